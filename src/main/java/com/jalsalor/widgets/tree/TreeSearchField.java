/*
 * Abstract search field that turns edits into searches. Each document change runs a fresh listener
 * from createActionListener at once when the text is empty or the delay is 0. Otherwise it
 * restarts a one-shot Swing Timer, so the search runs autoDelay ms after the last edit. Subclasses
 * supply that listener, which also gets the field's own action events, and call fireSearchStarted
 * or fireSearchCleared to pass searchQuery to registered listeners. getTreePath builds a node's
 * path by walking the ParentResolver upward, so nodes that are not TreeNode can use a custom
 * resolver.
 */
package com.jalsalor.widgets.tree;

import com.jalsalor.widgets.text.PTextField;
import com.jalsalor.widgets.search.SearchEvent;
import com.jalsalor.widgets.search.SearchListener;
import com.jalsalor.widgets.util.Messages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public abstract class TreeSearchField extends PTextField {
	/**
	 * A HashSet ignores duplicates and notifies in no fixed order.
	 */
	protected Set<SearchListener> searchListeners = new HashSet<SearchListener>();

	protected SearchEvent searchQuery;

	/**
	 * Null while autoDelay is negative; typing then runs no search unless the text is cleared.
	 */
	protected Timer delayTimer = null;
	// Defaults to the maximum number of found occurrences to be shown
	protected int maxSearchCount = 200;

	/**
	 * Delay in milliseconds; 0 runs the search at once, and a negative value disables the timer.
	 */
	protected int autoDelay = 400;

	private ParentResolver parentNodeResolver = new DefaultParentResolver();

	/**
	 * Entries hold the size variant, a prompt message key, a property change name and a tooltip
	 * message key.
	 */
	private static final String[] S = decode(new String[] { "\021G<\"5", "\021O<<:\012\004-<6\017Z)",
			"\022K/+7\026d2*<0O.!5\024O/", "\021O<<:\012\004>\"<\003X" });

	/**
	 * Decodes the string table of this class.
	 */
	private static String[] decode(final String[] encoded) {
		final String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			final char[] chars = encoded[n].toCharArray();
			for (int k = 0; k < chars.length; k++) {
				// Same position-cycling XOR as the other tables, with its own five key values.
				chars[k] = (char) (chars[k] ^ keyAt(k));
			}
			decoded[n] = new String(chars).intern();
		}
		return decoded;
	}

	private static int keyAt(final int index) {
		switch (index % 5) {
		case 0:
			return 98;
		case 1:
			return 42;
		case 2:
			return 93;
		case 3:
			return 78;
		default:
			return 89;
		}
	}

	public TreeSearchField() {
		super(10);
		setSearchField(true);
		setClearable(true);
		// Calls the abstract createActionListener during construction, before subclass fields are
		// set, so an implementation must not rely on them.
		setAutoDelay(400);
		setSizeVariant(S[0]);
		setPrompt(Messages.getString(S[1]));
		addActionListener(createActionListener());
		addDocumentListener(new SearchDocumentListener());
	}

	public void addSearchListener(final SearchListener l) {
		// Null listeners are ignored.
		if (l != null) {
			this.searchListeners.add(l);
		}
	}

	public void removeSearchListener(final SearchListener l) {
		this.searchListeners.remove(l);
	}

	public void setAutoDelay(int ms) {
		this.autoDelay = ms;
		if (autoDelay < 0) {
			if (delayTimer != null) {
				delayTimer.stop();
			}
			delayTimer = null;
			return;
		}
		if (this.delayTimer == null) {
			// Non-repeating, so each restart() yields one run, e.g. edits at 0 and 300 ms with a
			// delay of 400 search once at 700 ms.
			this.delayTimer = new Timer(ms, createActionListener());
			this.delayTimer.setRepeats(false);
		} else {
			this.delayTimer.setDelay(ms);
		}
	}

	protected void fireSearchStarted() {
		for (final SearchListener l : this.searchListeners) {
			l.onSearchStart(this.searchQuery);
		}
	}

	protected void fireSearchCleared() {
		for (final SearchListener l : this.searchListeners) {
			l.onSearchEnd(this.searchQuery);
		}
	}

	@Override
	public String getToolTipText(final MouseEvent event) {
		// Points where isOverIcon holds get a fixed localized message; others use the normal
		// tooltip.
		if (isOverIcon(event.getPoint())) {
			return Messages.getString(S[3]);
		}
		return super.getToolTipText(event);
	}

	/**
	 * Called anew each time, so the action event, the timer and the empty-text path each get their
	 * own instance.
	 */
	protected abstract ActionListener createActionListener();

	public void setParentNodeResolver(final ParentResolver resolver) {
		final ParentResolver old = this.parentNodeResolver;
		this.parentNodeResolver = resolver;
		// A null resolver is accepted, but resolveParent would then throw NullPointerException.
		firePropertyChange(S[2], old, this.parentNodeResolver);
	}

	protected Object resolveParent(final Object value) {
		return this.parentNodeResolver.resolveParent(value);
	}

	protected TreePath getTreePath(final Object value) {
		// A null value makes getAncestors return null, and TreePath rejects a null array with
		// IllegalArgumentException.
		return new TreePath(getAncestors(value, 0));
	}

	/**
	 * Recursion counts the nodes up to the root, allocates an array of that size, then fills it
	 * from the end back. For C under B under root A, the frames store A at 0, B at 1 and C at 2. A
	 * resolver cycle recurses until StackOverflowError.
	 */
	private Object[] getAncestors(Object node, int depth) {
		if (node == null) {
			if (depth == 0) {
				return null;
			} else {
				return new Object[depth];
			}
		}
		++depth;
		final Object[] pathR = getAncestors(resolveParent(node), depth);
		pathR[pathR.length - depth] = node;
		return pathR;
	}

	/**
	 * Gets the max search count.
	 * 
	 * @return the max search count
	 */
	protected int getMaxSearchCount() {
		return this.maxSearchCount;
	}

	public void setMaxSearchCount(final int maxSearchCount) {
		this.maxSearchCount = maxSearchCount;
	}

	private final class SearchDocumentListener implements DocumentListener {
		public void removeUpdate(final DocumentEvent e) {
			// The ActionEvent's source is this inner listener, not the field.
			if (getText() == null || getText().length() == 0 || autoDelay == 0) {
				createActionListener().actionPerformed(
						new ActionEvent(this, 1, ""));
				return;
			}
			if (delayTimer != null) {
				delayTimer.restart();
			}
		}

		public void insertUpdate(final DocumentEvent e) {
			// Inserts, removals and attribute changes all share one rule.
			removeUpdate(e);
		}

		public void changedUpdate(final DocumentEvent e) {
			removeUpdate(e);
		}
	}

	/**
	 * Default parent resolver. Calls getParent() for instanceof
	 * <code>TreeNode</code>.
	 */
	protected class DefaultParentResolver implements ParentResolver {
		/**
		 * A value that is not a TreeNode has no parent, so its path holds only itself.
		 */
		public TreeNode resolveParent(final Object value) {
			return (value instanceof TreeNode) ? ((TreeNode) value).getParent()
					: null;
		}
	}
}
