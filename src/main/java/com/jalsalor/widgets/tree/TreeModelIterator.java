package com.jalsalor.widgets.tree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import javax.swing.tree.TreeModel;

/**
 * Like an iterator for a collection, this iterator iterates over, one-by-one, every node in a TreeModel.
 * Unlike some iterators, this iterator cannot alter the tree it is iterating over. If elements are
 * removed or added during iteration, the results are undefined. 
 *
 */
public class TreeModelIterator implements Iterator<Object> 
{
	// To do the traversal, we simply keep a stack of depth-first iterators and "walk" them.
	private Stack<Iterator<Object>> stack;
	public TreeModel model;
	private static final String unsupportedMessage = decode( "aQzw\010\\MvvIAVa$LZ\\`$FZM3w]EI|v\\\025KviGC\\", new int[] { 53, 57, 19, 4, 40 } );
	
	public TreeModelIterator(TreeModel model)
	{
		List<Object> list = new ArrayList<Object>( 1 ); 
		this.model = model;
		list.add( model.getRoot() );
		stack = new Stack<Iterator<Object>>();
		stack.push( list.iterator() );
	}
	@Override
	public boolean hasNext() {

		if( stack.empty() ) {
			return false;
		} else {

			Iterator<Object> iterator = stack.peek();

			if( iterator.hasNext() == true ) return true;

			else return false;

		}

	}
	@Override
	public Object next() {

		Object o;
		ChildIterator childIterator;
		Iterator<Object> iterator = stack.peek();

		o = iterator.next();

		childIterator = new ChildIterator( o );

		if( iterator.hasNext() == false ) {

			stack.pop();

		}

		if( childIterator.hasNext() == true ) {

			stack.push( childIterator );

		}

		return o;
	}
	@Override
	public void remove() {

		throw new UnsupportedOperationException( unsupportedMessage );
	}

	/*
	 * Reverses the XOR encoding of the stored strings.
	 */
	private static String decode( String encoded, int[] key ) {

		char[] chars = encoded.toCharArray();

		for( int i = 0; i < chars.length; i++ ) {

			chars[i] = (char) ( chars[i] ^ key[i % 5] );
		}

		return new String( chars ).intern();
	}

	/*
	 * Returns an Iterator of immediate children.
	 */
	class ChildIterator implements Iterator<Object> {

		private Object node;
		private int index = 0;
		private static final String unsupportedMessage = decode( "\0010DhY<,Hi\030!7_;\035:=^;\027:,\015h\014%(Bi\015u*Hv\026#=", new int[] { 85, 88, 45, 27, 121 } );

		public ChildIterator(Object node) {

			this.node = node;
		}

		@Override
		public boolean hasNext() {

			if( index < model.getChildCount( node ) ) {

				return true;
			} else return false;
		}

		@Override
		public Object next() {

			return model.getChild( node, index++ );
		}

		@Override
		public void remove() {

			throw new UnsupportedOperationException( unsupportedMessage );
		}
	}
}
