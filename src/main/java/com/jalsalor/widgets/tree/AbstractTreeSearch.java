package com.jalsalor.widgets.tree;

import com.jalsalor.widgets.text.SearchTextField;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**This abstract class contains common functionality for tree display
 * purposes*/

public abstract class AbstractTreeSearch extends SearchTextField implements PropertyChangeListener
{
    private ParentResolver parentResolver = new DefaultParentResolver();
    /**Sets the parent resolver for the given class. Since a tree can be based on custom classes, the
     * resolver will help link children classes to parents.
     * @param parentResolver
     */
    public void setParentNodeResolver( ParentResolver parentResolver )
    {
        ParentResolver old = this.parentResolver;
        this.parentResolver = parentResolver;
        firePropertyChange( propertyName, old, this.parentResolver );
    }
    protected Object findParent( Object node )
    {
        return parentResolver.resolveParent( node );
    }
    protected TreePath getPathTo( Object node )
    {
        return new TreePath( buildPathArray( node, 0 ) );
    }
    private Object[] buildPathArray( Object node, int depth )
    {
        Object[] path;
        if ( node != null )
        {
            path = buildPathArray( findParent( node ), depth + 1 );
            path[ path.length - ( depth + 1 ) ] = node;
        }
        else
        {
            if ( depth == 0 )
            {
                path = null;
            }
            else
            {
                path = new Object[ depth ];
            }
        }
        return path;
    }

    /**Default implementation that will use TreeNodes as the underlying data*/
    protected class DefaultParentResolver implements ParentResolver
    {
        @Override
        public TreeNode resolveParent( Object node )
        {
            return node instanceof TreeNode ? ( (TreeNode) node ).getParent() : null;
        }
    }

    /**Runs the search again when the searched component it listens to changes, e.g. gets a new model, since the
     * old hits may be gone.
     */
    @Override
    public void propertyChange( PropertyChangeEvent event )
    {
        if ( !getText().isEmpty() )
        {
            createActionListener().actionPerformed( new ActionEvent( this, ActionEvent.ACTION_PERFORMED, null ) );
        }
    }

    public static boolean interrupted = false;

	public AbstractTreeSearch( Component parent ) {
		super( parent );
	}

    /**Reverses the XOR encoding of the stored strings.*/
    private static String decode( String encoded )
    {
        int[] key = { 10, 77, 93, 105, 64 };
        char[] chars = encoded.toCharArray();
        for ( int i = 0; i < chars.length; i++ )
        {
            chars[i] = (char) ( chars[i] ^ key[i % 5] );
        }
        return new String( chars ).intern();
    }

    private static final String propertyName = decode( "z,/\014.~\0032\015%X(.\006,|(/" );

}
