/*
 * Renders tree cells with a background picked from UIManager colors by selection and focus, and
 * flags a row as rollover when the tree's Point client property has an x equal to that row.
 * getTreeCellRendererComponent must run before painting, because it stores the tree and sets the
 * rollover and tooltip flags that paintComponent reads. On a rollover row, paintComponent lays out
 * the label to find where its text lands. updateTooltip then shows the full text as tooltip only
 * when that area is not wholly inside the tree's visible rectangle.
 */
package com.jalsalor.widgets.tree;

import com.jalsalor.laf.util.GraphicsUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * The <code>TreeNodeRenderer</code> class paints the values of cells in a
 * <code>WidgetTree</code>.
 * 
 * @see WidgetTree
 */
public class TreeNodeRenderer extends DefaultTreeCellRenderer {
	/**
	 * True only while rendering the row named by the mouse point in an enabled tree; protected, so
	 * subclasses can read it.
	 */
	protected boolean rollover = false;
	private boolean hasTooltip = false;
	/**
	 * Static, so all instances share iconRect and textBounds; both are rewritten on each tooltip
	 * layout. labelRect is per instance because updateTooltip reads it after the layout.
	 */
	private static Rectangle iconRect = new Rectangle();
	private static Rectangle textBounds = new Rectangle();
	private Rectangle labelRect = new Rectangle();

	private JTree tree;

	/**
	 * Entries 3 to 5 serve as UIManager color keys and entries 0 to 2 as client property keys.
	 */
	private static final String[] S = decode(new String[] { "0\0307`r%\036'jE!\0226Z~+\0066ga",
			"0\0307`r%\036'jE!\0226Z~+\0066ga", "6\005.b~2\0170Mt(\006",
			"\020\030'k?0\017:zS%\011)ic+\037,j",
			"\020\030'k?7\017.kr0\003-`X*\013!zx2\017\000or/\0150ad*\016",
			"\020\030'k?7\017.kr0\003-`S%\011)ic+\037,j" });

	/**
	 * Decodes the string table of this class.
	 */
	private static String[] decode(final String[] encoded) {
		final String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			final char[] chars = encoded[n].toCharArray();
			for (int k = 0; k < chars.length; k++) {
				// Each char is XORed with a key that cycles through five values by position, e.g.
				// position 7 uses keyAt(2), which is 66.
				chars[k] = (char) (chars[k] ^ keyAt(k));
			}
			decoded[n] = new String(chars).intern();
		}
		return decoded;
	}

	private static int keyAt(final int index) {
		switch (index % 5) {
		case 0:
			return 68;
		case 1:
			return 106;
		case 2:
			return 66;
		case 3:
			return 14;
		default:
			return 17;
		}
	}

	public TreeNodeRenderer() {
		// Makes the painted background fill the whole cell, so the color chosen per row is
		// visible.
		setOpaque(true);
	}

	@Override
	public Component getTreeCellRendererComponent(final JTree tree,
			final Object value, final boolean selected, final boolean expanded,
			final boolean leaf, final int row, final boolean hasFocus) {
		// Super sets text, icon and colors first; the background set below replaces the one it
		// chose.
		super.getTreeCellRendererComponent(tree, value, selected, expanded,
				leaf, row, hasFocus);
		this.tree = tree;

		Color bg = null;
		if (selected) {
			if (hasFocus) {
				bg = UIManager.getColor(S[5]);
			} else {
				bg = UIManager.getColor(S[4]);
			}
		} else {
			bg = UIManager.getColor(S[3]);
		}
		// a plain copy: DefaultTreeCellRenderer drops UIResource backgrounds
		setBackground(bg == null ? null : new Color(bg.getRGB()));

		// Any other non-null type here throws ClassCastException; an x of 3 makes row 3 the
		// rollover row.
		Point mouse = (Point) tree.getClientProperty(S[2]);
		if (mouse != null) {
			this.rollover = ((row == (int) mouse.getX()) && tree.isEnabled());
		} else {
			this.rollover = false;
		}

		// Only the rollover row pays for the label layout in paintComponent.
		this.hasTooltip = this.rollover;

		return this;
	}

	@Override
	protected void paintComponent(final Graphics g) {
		super.paintComponent(g);
		if (hasTooltip) {
			final Insets i = getInsets();
			// The text area is the component minus insets, e.g. width 120 with left and right
			// insets of 2 gives 116.
			textBounds.x = i.left;
			textBounds.y = i.top;
			textBounds.width = getWidth() - i.left - i.right;
			textBounds.height = getHeight() - i.top - i.bottom;

			GraphicsUtil.clearRectangle(iconRect);
			GraphicsUtil.clearRectangle(labelRect);
			FontMetrics fm = getFontMetrics(getFont());
			GraphicsUtil.layoutCompoundLabel(this, fm, getText(), getIcon(),
					getVerticalAlignment(), getHorizontalAlignment(),
					getVerticalTextPosition(), getHorizontalTextPosition(),
					textBounds, iconRect, labelRect, getIconTextGap(),
					fm.getHeight(), false);
			updateTooltip();
		}
	}

	private void updateTooltip() {
		// When disabled, returns without touching any tooltip text set earlier.
		if (!isTooltipEnabled())
			return;

		// labelRect is in renderer coordinates and is mapped into the tree's space; if the text
		// sticks out of view, the whole text becomes the tooltip.
		if (!tree.getVisibleRect().contains(
				SwingUtilities.convertRectangle(this, labelRect, tree))) {
			setToolTipText(getText());
		} else {
			setToolTipText(null);
		}
	}

	private boolean isTooltipEnabled() {
		// tree stays null until the first render call; only an explicit Boolean.FALSE disables,
		// checked on the tree first, then on the renderer.
		if (tree != null) {
			if (Boolean.FALSE.equals(tree.getClientProperty(S[1]))) {
				return false;
			}
		}
		if (Boolean.FALSE.equals(getClientProperty(S[0]))) {
			return false;
		}
		return true;
	}

	/**
	 * Implementing UIResource marks this renderer as a look-and-feel default under the usual Swing
	 * convention.
	 */
	public static class UIResourceCellRenderer extends TreeNodeRenderer
			implements UIResource {
	}

}
