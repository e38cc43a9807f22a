package com.jalsalor.widgets.tree;

import com.jalsalor.widgets.util.ComponentProperties;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * The <code>WidgetTree</code> class provide an extended tree component.
 */
public class WidgetTree extends JTree {
	private static final String[] S = decode(new String[] { "j~$~>OS.}:\016N\"i+v\\9z/NI", "PO$~>T",
			"RX-a+SU\007r7OH?\\ p\\\"}:", "EP;g7tX3g", "SI9z>EY", "RX-a+SU\007r7OH?\\ p\\\"}:" });

	/**
	 * Decodes the string table of this class.
	 */
	private static String[] decode(final String[] encoded) {
		final String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			final char[] chars = encoded[n].toCharArray();
			for (int k = 0; k < chars.length; k++) {
				chars[k] = (char) (chars[k] ^ keyAt(k));
			}
			decoded[n] = new String(chars).intern();
		}
		return decoded;
	}

	private static int keyAt(final int index) {
		switch (index % 5) {
		case 0:
			return 32;
		case 1:
			return 61;
		case 2:
			return 75;
		case 3:
			return 19;
		default:
			return 78;
		}
	}

	/**
	 * Creates a tree with the default data model.
	 */
	public WidgetTree() {
	}

	/**
	 * Creates a tree with the default data model.
	 * 
	 * @param value
	 *            Array of node objects.
	 */
	public WidgetTree(final Object[] value) {
		super(value);
	}

	/**
	 * Creates a tree with the default data model.
	 * 
	 * @param value
	 *            vector of node objects.
	 */
	public WidgetTree(final Vector<?> value) {
		super(value);
	}

	/**
	 * Creates a tree with the default data model.
	 * 
	 * @param value
	 *            hashtable of node objects.
	 */
	public WidgetTree(final Hashtable<?, ?> value) {
		super(value);
	}

	/**
	 * Creates a tree with the given root node.
	 * 
	 * @param parent
	 *            The root node of the tree.
	 */
	public WidgetTree(final TreeNode parent) {
		super(parent);
	}

	/**
	 * Creates a tree.
	 * 
	 * @param parent
	 *            The root node of the tree.
	 * @param asksAllowsChildren
	 *            whether nodes are asked if they allow children.
	 */
	public WidgetTree(final TreeNode parent, final boolean asksAllowsChildren) {
		super(parent, asksAllowsChildren);
	}

	/**
	 * Creates a tree specifying the tree model which will contain the data.
	 * 
	 * @param newModel
	 *            the tree model for the Tree.
	 */
	public WidgetTree(final TreeModel newModel) {
		super(newModel);
	}

	/**
	 * Applies the path state to the whole tree, starting at the root.
	 */
	public void refreshTree() {
		final TreeModel model = getModel();
		if (model != null && model.getRoot() != null) {
			applyPathState(new TreePath(model.getRoot()), true);
		}
	}

	public void rebuildLayout() {
		TreeUtils.collapseAll(this);
	}

	private void applyPathState(final TreePath path, final boolean expanded) {
		TreeUtils.setExpanded(this, path, expanded);
	}

	public void setRefreshTreeLayoutOnPaint(final boolean b) {
		putClientProperty(S[5], b);
	}

	public void setPrompt(final String value) {
		putClientProperty(S[1], value);
		repaint();
	}

	public void setAlternate(final boolean value) {
		putClientProperty(S[4], value);
	}

	public boolean isCustomLayout() {
		return ComponentProperties.getBooleanProperty(this, S[2]);
	}

	public void setEmptyText(final Object emptyString) {
		putClientProperty(S[3], emptyString);
		repaint();
	}

	/**
	 * Sets the sizeVariant attribute of the WidgetTree object
	 * 
	 * @param s
	 *            The new sizeVariant value
	 */
	public void setSizeVariant(final String s) {
		putClientProperty(S[0], s);
		repaint();
	}
}
