/*
 * Draws a rounded gradient frame around a component, with extra decoration for panel-like content.
 * `paintBorder` paints the outline from a `Color[]` looked up in `UIManager`, then a white
 * highlight along the top. Only panels, and scroll panes whose view is a panel, button or tree,
 * also get a filled rounded interior. Panels and panel or button views then get a separator line
 * near the bottom. Rendering hints are saved before the fill and restored after the line.
 */
package com.jalsalor.laf.borders;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.RoundRectangle2D;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

/**
 * Keys in `uiKeys`: index 0 names the interior fill, 1 the separator color, and 2 the outline
 * `Color[]`.
 */
public class PanelBorder extends AbstractBorder {

	// insets of the gradient outline
	private static final Insets panelInsets = new Insets(1, 2, 3, 2);

	private static final String[] uiKeys = uiKeys();

	/**
	 * Fixed insets for every component, each 2 pixels wider than `panelInsets`, so content sits
	 * clear of the painted outline.
	 */
	public Insets getBorderInsets(Component c, Insets insets) {
		insets.top = 3;
		insets.left = 4;
		insets.bottom = 5;
		insets.right = 4;
		return insets;
	}

	public Insets getBorderInsets(Component c) {
		return getBorderInsets(c, new Insets(0, 0, 0, 0));
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
		int arc = ColorPalette.getArcSize();

		// The outline uses `arc + 1` while the interior fill below uses `arc - 1`, so the fill's
		// corners curve inside the frame.
		GraphicsUtil.paintGradientBorder((Graphics2D) g, (Color[]) UIManager.get(uiKeys[2]), panelInsets, x, y, w, h, arc + 1);
		paintTopHighlight(c, g, w);
		// Components without rounded content return here, before any hints are saved, so there is
		// nothing to restore.
		if (!hasRoundedContent(c))
			return;
		Object rh = GraphicsUtil.saveRenderingHints(g);
		// Placed at (2, 1) in component coordinates, ignoring `x` and `y`; a 100-wide component
		// gives a 95-wide fill ending at x = 97.
		RoundRectangle2D panelBounds = new RoundRectangle2D.Double(2D, 1D, c.getWidth() - 5, c.getHeight() - 5, arc - 1, arc - 1);
		GradientPaintUtils.paintShape((JComponent) c, g, uiKeys[0], panelBounds);
		if (hasPanelContent(c)) {
			// With w = 100 and h = 50, the separator runs from x + 7 to 91 at y = 45.
			g.setColor(UIManager.getColor(uiKeys[1]));
			((Graphics2D) g).drawLine(x + 7, h - 5, w - 9, h - 5);
		}
		GraphicsUtil.restoreRenderingHints(g, rh);
	}

	private boolean hasPanelContent(Component c) {
		if (c instanceof JPanel)
			return true;
		if (c instanceof JScrollPane) {
			Component view = ((JScrollPane) c).getViewport().getView();
			return (view instanceof JPanel) || (view instanceof AbstractButton);
		}
		return false;
	}

	/**
	 * Same test as `hasPanelContent`, except that a `JTree` view also qualifies.
	 */
	private boolean hasRoundedContent(Component c) {
		if (c instanceof JPanel)
			return true;
		if (c instanceof JScrollPane) {
			Component view = ((JScrollPane) c).getViewport().getView();
			return (view instanceof JPanel) || (view instanceof AbstractButton) || (view instanceof JTree);
		}
		return false;
	}

	/**
	 * Two white rows at y = 1 and y = 2; for w = 100 they span 9..90 and 8..92.
	 */
	private void paintTopHighlight(Component c, Graphics g, int w) {
		if (c instanceof JPanel || (c instanceof JScrollPane && ((JScrollPane) c).getViewport().getView() instanceof JPanel)) {
			g.setColor(CustomMetalLookAndFeel.getWhite());
			g.drawLine(9, 1, w - 10, 1);
			g.drawLine(8, 2, w - 8, 2);
		}
	}

	private static String[] uiKeys() {
		return new String[] { crypt("V\036\0239B(\030\017=Jo\032\023("), crypt("U\032\015=\\g\013\022.\000u\027\0348Aq"), crypt("V\036\0239B(\014\025=Ji\010>3Bi\015\016") };
	}

	/**
	 * Builds each key by XORing every char with one of five constants chosen by index mod 5, then
	 * interns the result.
	 */
	private static String crypt(String s) {
		char[] buf = s.toCharArray();
		for (int i = 0; i < buf.length; i++) {
			int pass = i % 5;
			int key;

			switch (pass) {
			case 0:
				key = 6;
				break;
			case 1:
				key = 127;
				break;
			case 2:
				key = 125;
				break;
			case 3:
				key = 92;
				break;
			default:
				key = 46;
			}
			buf[i] = (char) (buf[i] ^ key);
		}
		return new String(buf).intern();
	}
}
