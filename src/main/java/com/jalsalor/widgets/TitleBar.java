package com.jalsalor.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.border.AbstractBorder;

/**
 * A title bar to be displayed at top of the frame dialog.
 * 
 */
public class TitleBar extends JPanel {

	/** Area to put any user components */
	private JPanel userArea = null;

	/** Area to place window bar */
	private WindowResizeGrip resizeGrip = null;

	/**
	 * Creates a new instance of Title bar
	 */
	public TitleBar() {
		this(null);
	}//TitleBar()

	/**
	 * Creates a new instance of Title bar.
	 * 
	 * @param parentFrame Specifies the parent frame.
	 */
	public TitleBar(Window parentFrame) {
		// Set layout.
		this.setLayout(new GridBagLayout());
		this.setBorder(new TitleBarBorder());

		// Create userarea.
		JPanel panel = new JPanel();
		panel.setMinimumSize(new Dimension(0, 14));
		panel.setLayout(new FlowLayout(FlowLayout.LEADING, 4, 2));
		this.setUserArea(panel);
		// Setup the constraints.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 0;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.anchor = GridBagConstraints.LAST_LINE_END;
		gbc.fill = GridBagConstraints.NONE;

		// Add window resize grip
		resizeGrip = new WindowResizeGrip(parentFrame);
		this.add(resizeGrip, gbc);

	}//TitleBar()

	/**
	 * Sets the user area panel.
	 * 
	 */
	public void setUserArea(JPanel panel) {
		if (userArea != null) {
			this.remove(userArea);
		}

		userArea = panel;

		// Setup the constraints.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.LAST_LINE_START;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.fill = GridBagConstraints.BOTH;

		this.add(userArea, gbc);

		this.validate();
	}//setUserArea()

	public JPanel getUserArea() {
		return userArea;
	}//getUserArea()

	public void setParentFrame(Window parentFrame) {
		resizeGrip.setParent(parentFrame);
	}//setParentFrame()

	/**
	 * This class draws a flat border without 3D effects. Two lines are drawn
	 * at the top and one line at the bottom.
	 * 
	 */
	private static class TitleBarBorder extends AbstractBorder {
		/** The color used to draw the dark bottom line */
		private Color shadowColor = new Color(214, 211, 206);

		/** The color used to draw the bright part of the line */
		private Color highlightColor = new Color(240, 240, 240);

		/**
		 * The borderInsets fields indicates how much space belongs to the
		 * border.
		 */
		protected Insets borderInsets = new Insets(2, 1, 1, 1);

		/**
		 * Creates the border.
		 */
		public TitleBarBorder() {
			;
		}//TitleBarBorder()

		/**
		 * Draws the top lines in white and the highlight color and the bottom
		 * line in the shadow color.
		 */
		@Override
		public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
			Color oldColor = g.getColor();
			g.setColor(Color.WHITE);

			g.translate(x, y);

			// First white.
			// Top side
			g.drawLine(0, 0, w - 1, 0);
			// Now highlight.
			g.setColor(highlightColor);
			g.drawLine(0, 1, w - 1, 1);
			// Bottom side.
			g.setColor(shadowColor);
			g.drawLine(0, h - 1, w - 1, h - 1);

			g.translate(-x, -y);
			g.setColor(oldColor);
		}// paintBorder()

		/**
		 * Returns a fixed Insets value that corresponds with the border as it
		 * is drawn.
		 */
		@Override
		public Insets getBorderInsets(Component c) {
			return borderInsets;
		}//getBorderInsets()

	}//class TitleBarBorder

}//class TitleBar
