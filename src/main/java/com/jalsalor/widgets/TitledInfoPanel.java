/*
 * Draws a white panel with a title, an icon label and a close button in one grid row, over a
 * grey-to-white gradient band and a filled shadow shape. The constructor arranges the three cells
 * with CellConstraints. paintComponent paints the band and the shadow after the normal background.
 * The close button gets no listener here, so callers reach it through getButton.
 */
package com.jalsalor.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagLayout;
import java.awt.geom.GeneralPath;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.UIManager;

import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.icons.CrossIcon;
import com.jalsalor.widgets.labels.HighlightLabel;
import com.jalsalor.widgets.layout.CellConstraints;
import com.jalsalor.widgets.util.Messages;

public class TitledInfoPanel extends WidgetConfig {

	private JLabel titleLabel;
	private JLabel messageLabel;
	private JButton closeButton;

	public TitledInfoPanel(String title) {
		setLayout(new GridBagLayout());
		setBackground(Color.WHITE);
		setBorder(BorderFactory.createEmptyBorder(6, 0, 0, 6));

		titleLabel = HighlightLabel.createWarning(title);
		// The 22-pixel top inset plus the panel's 6-pixel top border make 28 pixels, more than the
		// 24-pixel band painted in paintComponent.
		titleLabel.setBorder(BorderFactory.createEmptyBorder(22, 0, 4, 12));
		// This label carries only an icon from the decoded table, with no text.
		messageLabel = new JLabel(Messages.loadIcon(strings[1]));
		messageLabel.setBorder(BorderFactory.createEmptyBorder(6, 64, 2, 12));
		CrossIcon crossIcon = new CrossIcon();
		crossIcon.setStrokeWidth(2);
		closeButton = new JButton(crossIcon);
		closeButton.setFocusable(false);
		closeButton.putClientProperty(strings[0], true);
		closeButton.setPreferredSize(new Dimension(22, 22));
		CellConstraints cc = new CellConstraints();
		cc.weightx = 1.0;
		cc.weighty = 0;
		cc.setAnchor(CellConstraints.EAST);
		cc.startRow();
		cc.weighty = 1.0;
		cc.setAnchor(CellConstraints.WEST);
		add(titleLabel, cc);
		cc.nextColumn();
		cc.setAnchor(CellConstraints.EAST);
		add(messageLabel, cc);
		cc.nextColumn();
		// The close button takes no extra width and sits at the top of its cell at its 22 by 22
		// preferred size.
		cc.anchor = CellConstraints.NORTH;
		cc.weightx = 0.0;
		add(closeButton, cc);
	}

	public JButton getButton() {
		return closeButton;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		GradientPaintUtils.paintBevelGradient(this, g, new Color[] { new Color(0xe6, 0xe6, 0xe6), new Color(0xff, 0xff, 0xff) }, 0, 0, getWidth(), 24);

		// Hints are saved before the shadow code runs and restored afterwards, so later painting
		// with this Graphics keeps its earlier hints.
		Object origin = GraphicsUtil.saveRenderingHints(g);
		// The shadow width is the larger of the title width and half the panel less 10. At 400
		// wide with a 150-pixel title, that is max(150, 190) = 190. Its height leaves out the
		// 24-pixel band.
		GeneralPath shadowShape = GraphicsUtil.createShadowPath(g, this, Math.max(titleLabel.getWidth(), getWidth() / 2 - 10), getHeight() - 24);
		g.setColor(UIManager.getColor(strings[2]));
		((Graphics2D) g).fill(shadowShape);
		GraphicsUtil.restoreRenderingHints(g, origin);
	}

	private static final String[] strings;
	static {
		// Decodes the string table: each character is XORed with a key that repeats every five positions
		String[] encoded = { "\025\000\012rJ\024\033\021qf", ".\037\021wg\017?\004pmO\006\013xg\023\002\004ja\016\001,}g\017", "5\006\021rm\005&\013xg1\016\013{dO\034\015\177l\016\030&qd\016\035" };
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 5) {
				case 0:
					key = 'a';
					break;
				case 1:
					key = 'o';
					break;
				case 2:
					key = 'e';
					break;
				case 3:
					key = 30;
					break;
				default:
					key = 8;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			decoded[index] = new String(chars).intern();
		}
		strings = decoded;
	}
}
