/*
 * Paints and lays out a Swing scroll bar with a gradient track and a rounded, antialiased thumb,
 * building on the basic scroll bar delegate. installDefaults reads the button size and unit
 * increment from UIManager and marks the bar with client properties. update fills the strip
 * between the arrow buttons, then paint runs the base painting, which calls back into paintTrack
 * and paintThumb. The two layout methods place buttons, track and thumb from the model's minimum,
 * maximum, extent and value. The inner listener keeps the pressed and hovered flags that
 * paintThumb reads to choose colors, and every lookup key comes from a string table built once
 * when the class loads.
 */
package com.jalsalor.laf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.RoundRectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicScrollBarUI;

import com.jalsalor.laf.combobox.ListPopup;
import com.jalsalor.laf.scrollbar.ScrollArrowButton;
import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.util.ComponentProperties;

public class ThemedScrollBarUI extends BasicScrollBarUI implements PropertyChangeListener {
	/**
	 * Set by the track listener while the pointer is over the thumb; paintThumb uses it to pick
	 * hover colors and to leave out the edge line.
	 */
	protected boolean thumbHovered = false;
	/**
	 * Hover state that the last thumb repaint was issued for; comparing it with thumbHovered keeps
	 * every mouse move from repainting the thumb.
	 */
	protected boolean thumbHoveredPrev = false;
	/**
	 * True from a press that lands inside the thumb until release; its colors take precedence over
	 * the hover colors.
	 */
	protected boolean thumbPressed = false;
	/**
	 * Gap kept on both sides across the bar; a 17-pixel-wide vertical track gives rounded shapes
	 * 17 - 2*5 = 7 pixels wide.
	 */
	protected static final int ARC_INSET = 5;
	/**
	 * Read once from the palette when the class loads and shared by every instance.
	 */
	protected static final int arcSize = ColorPalette.getArcSize();
	private JButton decreaseBtn;
	private JButton increaseBtn;
	/**
	 * Static, so the first instance to configure colors sets it for all later instances.
	 */
	private static Color themeTrackColor;
	/**
	 * Length of each arrow button along the bar, used both to create the buttons and to keep them
	 * out of the fill in update.
	 */
	private int buttonSize;

	/**
	 * Each scroll bar gets its own instance, because the hover and press flags belong to one bar.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new ThemedScrollBarUI();
	}

	protected void installDefaults() {
		// UIManager.getInt gives 0 for a missing key, so a missing or non-positive value falls
		// back to 17 pixels; the arrow buttons are created with this size later during
		// installation.
		buttonSize = UIManager.getInt(stringTable[8]);
		if (buttonSize <= 0) {
			buttonSize = 17;
		}
		super.installDefaults();
		// The unit increment from the defaults applies only when the bar does not carry the client
		// property checked here set to TRUE, and only when it is positive.
		if (!Boolean.TRUE.equals(scrollbar.getClientProperty(stringTable[9]))) {
			int scrollIncrement = UIManager.getInt(stringTable[7]);
			if (scrollIncrement > 0) {
				// keep propertyChange from reacting to this change
				scrollbar.removePropertyChangeListener(this);
				scrollbar.setUnitIncrement(scrollIncrement);
				scrollbar.addPropertyChangeListener(this);
			}
		}
		// Non-opaque lets the container show through, so update paints the container bounds only
		// if the bar is made opaque again later.
		scrollbar.putClientProperty(stringTable[10], Boolean.TRUE);
		scrollbar.setOpaque(false);
	}

	/**
	 * Removing the listener is harmless when installDefaults never added it.
	 */
	protected void uninstallDefaults() {
		super.uninstallDefaults();
		if (scrollbar != null) {
			scrollbar.removePropertyChangeListener(this);
		}
	}

	/**
	 * Replaces the default opaque fill: container background if needed, then a gradient strip
	 * between the buttons, then restores the caller's color before paint.
	 */
	public void update(Graphics g, JComponent c) {
		if (scrollbar.isOpaque() && !ComponentProperties.getBooleanProperty(c, stringTable[2])) {
			GradientPaintUtils.paintContainerBounds(c, g);
		}
		Color color = g.getColor();
		g.setColor(c.getBackground());
		// Fill track except the two buttons.
		if (isVertical()) {
			// With height 100 and buttonSize 17 the strip starts at y 16 and is 100 - 34 + 1 = 67
			// tall, covering rows 16 through 82.
			GradientPaintUtils.paintVerticalGradient2(c, g, stringTable[0], 1, buttonSize - 1, c.getWidth() - 1,
					c.getHeight() - 2 * buttonSize + 1);
			// When guard is 0 a vertical bar stops here; otherwise it also receives the horizontal
			// bevel fill below.
			if (CustomMetalLookAndFeel.guard == 0) {
				g.setColor(color);
				paint(g, c);
				return;
			}
		}
		GradientPaintUtils.paintBevelGradient(c, g, stringTable[1], buttonSize - 1, 1,
				c.getWidth() - 2 * buttonSize + 1, c.getHeight() - 2);
		g.setColor(color);
		paint(g, c);
	}

	protected void configureScrollBarColors() {
		super.configureScrollBarColors();
		if (themeTrackColor == null) {
			themeTrackColor = UIManager.getColor(stringTable[6]);
		}
	}

	protected JButton createDecreaseButton(int orientation) {
		decreaseBtn = new ScrollArrowButton(orientation, buttonSize);
		return decreaseBtn;
	}

	protected JButton createIncreaseButton(int orientation) {
		increaseBtn = new ScrollArrowButton(orientation, buttonSize);
		return increaseBtn;
	}

	/**
	 * Antialiasing covers the whole base paint pass, including paintTrack and paintThumb, and is
	 * switched off afterwards rather than restored to its earlier value.
	 */
	public void paint(Graphics g, JComponent c) {
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		super.paint(g, c);
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
	}

	/**
	 * Paints the track
	 */
	protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
		// Makes the track's corner the origin so the helpers draw in track-local coordinates; the
		// last translate undoes it.
		g.translate(trackBounds.x, trackBounds.y);
		Color trackColor = getTrackColor(c);
		Color trackFillColor = getTrackFillColor(c);
		if (isVertical()) {
			paintVerticalTrack(g, c, trackBounds, trackColor, trackFillColor);
			if (CustomMetalLookAndFeel.guard != 0) {
				paintHorizontalTrack(g, c, trackBounds, trackColor, trackFillColor);
			}
		} else {
			paintHorizontalTrack(g, c, trackBounds, trackColor, trackFillColor);
		}
		g.translate(-trackBounds.x, -trackBounds.y);
	}

	private Color getTrackColor(JComponent c) {
		return c.isEnabled() ? themeTrackColor : themeTrackColor;
	}

	/**
	 * Chooses the second edge color in three cases: the pane color when the bar sits directly in a
	 * scroll pane that shows a table, the theme focus color when the flag property is set and the
	 * enclosing popup's combo box shows a focus ring, and the track color otherwise.
	 */
	private Color getTrackFillColor(JComponent c) {
		if (c.getParent() instanceof JScrollPane) {
			JScrollPane scrollPane = (JScrollPane) c.getParent();
			if (scrollPane.getViewport().getView() instanceof JTable) {
				return GraphicsUtil.getPaneColor(scrollPane);
			}
		}
		if (ComponentProperties.getBooleanProperty(c, stringTable[5]) && (c.getParent() != null)
				&& (c.getParent().getParent() instanceof ListPopup)
				&& GraphicsUtil.isFocusRingVisible(
						((ListPopup) c.getParent().getParent()).getComboBox())) {
			return CustomMetalLookAndFeel.getCurrentTheme().getFocusColor();
		}
		return getTrackColor(c);
	}

	/**
	 * Draws the top edge in the track color and the bottom edge in the fill color, then a rounded
	 * gradient band inset ARC_INSET from top and bottom.
	 */
	private void paintHorizontalTrack(Graphics g, JComponent c, Rectangle trackBounds, Color trackColor,
			Color trackFillColor) {
		g.setColor(trackColor);
		int innerLength = getInnerLength(trackBounds);
		g.drawLine(0, 0, trackBounds.width, 0);
		g.setColor(trackFillColor);
		g.drawLine(0, trackBounds.height - 1, trackBounds.width, trackBounds.height - 1);

		g.setColor(UIManager.getColor(stringTable[19]));
		RoundRectangle2D.Double trackShape = new RoundRectangle2D.Double(0, ARC_INSET, trackBounds.width,
				innerLength, arcSize, arcSize);
		GradientPaintUtils.paintVerticalGradientShape(c, g, stringTable[18], trackShape);
	}

	/**
	 * Mirror of the horizontal case: left edge in the track color, right edge in the fill color,
	 * and a band inset from both sides.
	 */
	private void paintVerticalTrack(Graphics g, JComponent c, Rectangle trackBounds, Color trackColor,
			Color trackFillColor) {
		g.setColor(trackColor);
		int innerLength = getInnerLength(trackBounds);
		g.drawLine(0, 0, 0, trackBounds.height);
		g.setColor(trackFillColor);
		g.drawLine(trackBounds.width - 1, 0, trackBounds.width - 1, trackBounds.height);
		g.setColor(UIManager.getColor(stringTable[16]));
		RoundRectangle2D.Double trackShape = new RoundRectangle2D.Double(ARC_INSET, 0, innerLength,
				trackBounds.height, arcSize, arcSize);
		GradientPaintUtils.paintHorizontalGradientShape(c, g, stringTable[17], trackShape);
	}

	/**
	 * Measures across the bar, not along it; a bar thinner than 10 pixels gives zero or a negative
	 * length.
	 */
	private int getInnerLength(Rectangle bounds) {
		if (isVertical()) {
			return bounds.width - ARC_INSET * 2;
		}
		return bounds.height - ARC_INSET * 2;
	}

	/**
	 * Color precedence is press, then hover, then normal; antialiasing is left on here and paint
	 * switches it off once the base pass returns.
	 */
	protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.translate(thumbBounds.x, thumbBounds.y);
		Color[] fillColors;
		if (thumbHovered) {
			fillColors = (Color[]) UIManager.get(stringTable[14]);
		} else {
			fillColors = (Color[]) UIManager.get(stringTable[13]);
		}
		if (thumbPressed) {
			fillColors = (Color[]) UIManager.get(stringTable[15]);
		}
		int innerLength = getInnerLength(thumbBounds);
		if (isVertical()) {
			GradientPaintUtils.paintHorizontalGradientShape(c, g, fillColors,
					new RoundRectangle2D.Double(ARC_INSET, 0, innerLength, thumbBounds.height, arcSize, arcSize));
			if (!thumbHovered) {
				// line along the thumb's edge
				g.setColor(UIManager.getColor(stringTable[12]));
				// The line runs from y 3 to height - 4, inside both ends of the thumb.
				g.drawLine(ARC_INSET, 3, ARC_INSET, thumbBounds.height - 4);
			}
			// As in update, guard 0 ends the vertical case after undoing the translation.
			if (CustomMetalLookAndFeel.guard == 0) {
				g.translate(-thumbBounds.x, -thumbBounds.y);
				return;
			}
		}
		GradientPaintUtils.paintVerticalGradientShape(c, g, fillColors,
				new RoundRectangle2D.Double(0, ARC_INSET, thumbBounds.width, innerLength, arcSize, arcSize));
		if (!thumbHovered) {
			// line along the thumb's edge
			g.setColor(UIManager.getColor(stringTable[11]));
			g.drawLine(3, ARC_INSET, thumbBounds.width - 4, ARC_INSET);
		}
		g.translate(-thumbBounds.x, -thumbBounds.y);
	}

	private boolean isVertical() {
		return scrollbar.getOrientation() == SwingConstants.VERTICAL;
	}

	/**
	 * Installs the listener that tracks press and hover on the thumb while keeping the base drag
	 * and track-click behavior.
	 */
	protected BasicScrollBarUI.TrackListener createTrackListener() {
		return new ThemedScrollBarUI.ThumbTrackListener();
	}

	/**
	 * installDefaults detaches this listener while it sets the unit increment, so that change
	 * never sets the flag here.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if (stringTable[4].equals(evt.getPropertyName()) && scrollbar != null) {
			scrollbar.putClientProperty(stringTable[3], Boolean.TRUE);
		}
	}

	/**
	 * Repaints the whole bar after each unit step so track and thumb are redrawn together.
	 */
	protected void scrollByUnit(int direction) {
		super.scrollByUnit(direction);
		scrollbar.repaint();
	}

	/**
	 * Lays out the buttons, the track and the thumb of a vertical scroll bar.
	 */
	protected void layoutVScrollbar(JScrollBar scrollbar) {
		Dimension sbSize = scrollbar.getSize();
		Insets sbInsets = scrollbar.getInsets();

		/*
		 * Width and left edge of the buttons and thumb.
		 */
		int itemW = sbSize.width - (sbInsets.left + sbInsets.right);
		int itemX = sbInsets.left;

		/*
		 * Nominal locations of the buttons, assuming their preferred size will
		 * fit.
		 */
		int decrButtonH = decrButton.getPreferredSize().height;
		int decrButtonY = sbInsets.top;

		int incrButtonH = incrButton.getPreferredSize().height;
		int incrButtonY = sbSize.height - (sbInsets.bottom + incrButtonH);

		/*
		 * The thumb must fit within the height left over after we subtract the
		 * preferredSize of the buttons and the insets.
		 */
		int sbInsetsH = sbInsets.top + sbInsets.bottom;
		int sbButtonsH = decrButtonH + incrButtonH;

		// With height 100, zero insets and two 17-pixel buttons, the track is 66 pixels.
		float trackH = sbSize.height - (sbInsetsH + sbButtonsH);

		/*
		 * Compute the height and origin of the thumb. The case where the thumb
		 * is at the bottom edge is handled specially. Enforce the thumbs min/max
		 * dimensions.
		 */
		float min = scrollbar.getMinimum();
		float extent = scrollbar.getVisibleAmount();
		float range = scrollbar.getMaximum() - min;
		float value = scrollbar.getValue();

		// An empty or inverted range gives the maximum thumb size; otherwise the thumb takes the
		// track share equal to extent / range, for example 25/100 of 66 giving 16 after
		// truncation.
		int thumbH = (range <= 0) ? getMaximumThumbSize().height
				: (int) ((extent / range) * trackH);
		thumbH = Math.min(Math.max(getMinimumThumbSize().height, thumbH), getMaximumThumbSize().height);

		// Default position flush against the increase button, kept when value has reached max -
		// extent.
		int thumbY = incrButtonY - thumbH;

		if (scrollbar.getValue() < (scrollbar.getMaximum() - scrollbar.getVisibleAmount())) {
			float thumbRange = trackH - thumbH;
			// Continuing the example with value 30 and a 16-pixel thumb: 0.5 + 50 * 30/75 = 20.5
			// truncates to 20, plus 17 gives y 37, ignoring the minimum thumb size.
			thumbY = (int) (0.5f + (thumbRange * ((value - min) / (range - extent))));
			thumbY += decrButtonY + decrButtonH;
		}

		/*
		 * If the buttons don't fit, allocate half of the available space to
		 * each and move the lower one (incrButton) down.
		 */
		int sbAvailButtonH = (sbSize.height - sbInsetsH);
		// With height 30 and two 17-pixel buttons, each button gets 15 and the increase button
		// moves to y 15.
		if (sbAvailButtonH < sbButtonsH) {
			incrButtonH = decrButtonH = sbAvailButtonH / 2;
			incrButtonY = sbSize.height - (sbInsets.bottom + incrButtonH);
		}
		decrButton.setBounds(itemX, decrButtonY, itemW, decrButtonH);
		incrButton.setBounds(itemX, incrButtonY, itemW, incrButtonH);

		// Update the trackRect field.
		int itrackY = decrButtonY + decrButtonH;
		int itrackH = incrButtonY - itrackY;
		trackRect.setBounds(itemX, itrackY, itemW, itrackH);

		// If the thumb is the "normal" size check it's position,
		// or if it doesn't fit at all disable it.
		if (thumbH >= (int) trackH) {
			setThumbBounds(0, 0, 0, 0);
			if (CustomMetalLookAndFeel.guard == 0) {
				return;
			}
		}
		// Both clamps keep a one-pixel gap between the thumb and each button.
		if ((thumbY + thumbH) > incrButtonY - 1) {
			thumbY = (incrButtonY - 1) - thumbH;
		}
		if ((thumbY) < (decrButtonY + decrButtonH + 1)) {
			thumbY = decrButtonY + decrButtonH + 1;
		}

		setThumbBounds(itemX, thumbY, itemW, thumbH);
	}

	protected void layoutHScrollbar(JScrollBar scrollbar) {
		int flag = CustomMetalLookAndFeel.guard;
		// The base layout runs first; the bounds computed below then overwrite its button, track
		// and thumb results.
		super.layoutHScrollbar(scrollbar);
		Dimension sbSize = scrollbar.getSize();
		Insets sbInsets = scrollbar.getInsets();

		/*
		 * Height and top edge of the buttons and thumb.
		 */
		int itemH = sbSize.height - (sbInsets.top + sbInsets.bottom);
		int itemY = sbInsets.top;

		boolean ltr = scrollbar.getComponentOrientation().isLeftToRight();

		/*
		 * Nominal locations of the buttons, assuming their preferred size will
		 * fit.
		 */
		JButton decrButton, incrButton;
		// In right-to-left orientation the buttons swap so that the local decrButton is always the
		// left one.
		if (ltr) {
			decrButton = this.decrButton;
			incrButton = this.incrButton;
		} else {
			decrButton = this.incrButton;
			incrButton = this.decrButton;
		}

		int decrButtonW = decrButton.getPreferredSize().width;
		int decrButtonX = sbInsets.left;

		int incrButtonW = incrButton.getPreferredSize().width;
		int incrButtonX = sbSize.width - (sbInsets.right + incrButtonW);

		/*
		 * The thumb must fit within the width left over after we subtract the
		 * preferredSize of the buttons and the insets.
		 */
		int sbInsetsW = sbInsets.left + sbInsets.right;
		int sbButtonsW = decrButtonW + incrButtonW;

		float trackW = sbSize.width - (sbInsetsW + sbButtonsW);

		/*
		 * Compute the width and origin of the thumb. The case where the thumb
		 * is at the right edge is handled specially. Enforce the thumbs min/max
		 * dimensions. If the thumb doesn't fit in the track then hide it.
		 */
		float min = scrollbar.getMinimum();
		float max = scrollbar.getMaximum();
		float extent = scrollbar.getVisibleAmount();
		float range = max - min;
		float value = scrollbar.getValue();

		int thumbW = (range <= 0) ? getMaximumThumbSize().width
				: (int) ((extent / range) * trackW);
		thumbW = Math.min(Math.max(getMinimumThumbSize().width, thumbW), getMaximumThumbSize().width);
		int thumbX;
		if (ltr) {
			thumbX = incrButtonX - thumbW;
		} else {
			thumbX = decrButtonX + decrButtonW;
		}
		// Compares with max, so when value is at or past max - extent the default position stands:
		// next to the right button in left-to-right, next to the left button otherwise.
		if (scrollbar.getValue() < (max - scrollbar.getVisibleAmount())) {
			float thumbRange = trackW - thumbW;
			if (ltr) {
				// For range 0 to 100, extent 25 and value 30, the left-to-right fraction is 30/75
				// = 0.4, while the mirrored form below gives 45/75 = 0.6.
				thumbX = (int) (0.5f + (thumbRange * ((value - min) / (range - extent))));
				// A nonzero guard mirrors the position even in left-to-right orientation.
				if (flag != 0) {
					thumbX = (int) (0.5f + (thumbRange * ((max - extent - value) / (range - extent))));
				}
			} else {
				thumbX = (int) (0.5f + (thumbRange * ((max - extent - value) / (range - extent))));
			}
			thumbX += decrButtonX + decrButtonW;
		}

		/*
		 * If the buttons don't fit, allocate half of the available space to
		 * each and move the right one over.
		 */
		int sbAvailButtonW = (sbSize.width - sbInsetsW);
		if (sbAvailButtonW < sbButtonsW) {
			incrButtonW = decrButtonW = sbAvailButtonW / 2;
			incrButtonX = sbSize.width - (sbInsets.right + incrButtonW);
		}
		decrButton.setBounds(decrButtonX, itemY, decrButtonW, itemH);
		incrButton.setBounds(incrButtonX, itemY, incrButtonW, itemH);

		// Update the trackRect field.
		int itrackX, itrackW;
		itrackX = decrButtonX + decrButtonW;
		itrackW = incrButtonX - itrackX;
		trackRect.setBounds(itrackX, itemY, itrackW, itemH);

		// If the thumb is the "normal" size check it's position,
		// or if it doesn't fit at all disable it.
		if (thumbW >= (int) trackW) {
			setThumbBounds(0, 0, 0, 0);
			if (flag == 0) {
				return;
			}
		}
		if ((thumbX + thumbW) > incrButtonX - 1) {
			thumbX = (incrButtonX - 1) - thumbW;
		}
		if ((thumbX) < (decrButtonX + decrButtonW + 1)) {
			thumbX = decrButtonX + decrButtonW + 1;
		}
		setThumbBounds(thumbX, itemY, thumbW, itemH);
	}

	/**
	 * Keeps the thumb flags in step with the mouse and repaints only the thumb area where it can.
	 */
	protected class ThumbTrackListener extends BasicScrollBarUI.TrackListener {
		public void mousePressed(MouseEvent e) {
			super.mousePressed(e);
			if (!scrollbar.isEnabled()) {
				return;
			}
			// currentMouseX and currentMouseY were just set by super.mousePressed, so the press
			// test uses the same point as the base class.
			thumbPressed = thumbRect.contains(currentMouseX, currentMouseY);
			scrollbar.repaint(thumbRect);
		}

		public void mouseReleased(MouseEvent e) {
			super.mouseReleased(e);
			thumbPressed = false;
			scrollbar.repaint(thumbRect);
		}

		/**
		 * Resets both flags and sets hover only if the pointer enters directly over the thumb; no
		 * repaint is issued here.
		 */
		public void mouseEntered(MouseEvent e) {
			thumbHovered = false;
			thumbHoveredPrev = false;
			if (getThumbBounds().contains(e.getX(), e.getY())) {
				thumbHovered = true;
			}
		}

		/**
		 * Repaints only when the thumb was last painted as hovered.
		 */
		public void mouseExited(MouseEvent e) {
			thumbHovered = false;
			if (thumbHovered != thumbHoveredPrev) {
				scrollbar.repaint(thumbRect);
				thumbHoveredPrev = thumbHovered;
			}
		}

		/**
		 * Keeps hover colors while dragging over the thumb; horizontal bars are repainted whole
		 * after each drag step.
		 */
		public void mouseDragged(MouseEvent e) {
			if (getThumbBounds().contains(e.getX(), e.getY())) {
				thumbHovered = true;
			}
			super.mouseDragged(e);
			if (scrollbar.getOrientation() == SwingConstants.HORIZONTAL) {
				scrollbar.repaint();
			}
		}

		/**
		 * Repaints only when the hover state changes; with guard 0 a hit returns after repainting,
		 * otherwise control falls through and clears the hover flag again.
		 */
		public void mouseMoved(MouseEvent e) {
			if (getThumbBounds().contains(e.getX(), e.getY())) {
				thumbHovered = true;
				if (thumbHovered == thumbHoveredPrev) {
					return;
				}
				scrollbar.repaint(thumbRect);
				thumbHoveredPrev = thumbHovered;
				if (CustomMetalLookAndFeel.guard == 0) {
					return;
				}
			}
			thumbHovered = false;
			if (thumbHovered != thumbHoveredPrev) {
				scrollbar.repaint(thumbRect);
				thumbHoveredPrev = thumbHovered;
			}
		}
	}

	/**
	 * Lookup keys used throughout this class, filled once by the static initializer below.
	 */
	private static final String[] stringTable;
	static {
		// strings are stored XOR-encoded
		String[] encoded = { "s>(\030mL\037;\005/T/;\024jg/;\023hE3.", "s>(\030mL\037;\005/T/;\024jg/;\023hE3.", "N2\030\026bK:(\030tN9", "U33\003HN>(\022lE3.$dT", "U33\003HN>(\022lE3.", "F1/\004ie9=\022", "s>(\030mL\037;\005/T/;\024jc26\030s", "s>(\030mL\037;\005/U33\003HN>(\022lE3.", "s>(\030mL\037;\005/W4>\003i", "U33\003HN>(\022lE3.$dT", "A).\026bH8>", "s>(\030mL\037;\005/T5/\032cl44\022BO15\005", "s>(\030mL\037;\005/T5/\032cv8(\003hC<6;hN8\031\030mO/", "s>(\030mL\037;\005/T5/\032cg/;\023hE3.", "s>(\030mL\037;\005/T5/\032cr26\033nV8(0sA93\022oT", "s>(\030mL\037;\005/T5/\032cp/?\004rE9\035\005`D4?\031u", "s>(\030mL\037;\005/T/;\024jb2(\023dR\0365\033nR", "s>(\030mL\037;\005/G/5\030wE\032(\026eI84\003", "s>(\030mL\037;\005/G/5\030wE\032(\026eI84\003", "s>(\030mL\037;\005/T/;\024jb2(\023dR\0365\033nR" };
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				// The key depends only on the character's position modulo 5 and restarts at
				// position 0 for each entry.
				switch (pos % 5) {
				case 0:
					key = 32;
					break;
				case 1:
					key = 93;
					break;
				case 2:
					key = 90;
					break;
				case 3:
					key = 119;
					break;
				default:
					key = 1;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			// Interning makes equal entries share one String instance.
			decoded[index] = new String(chars).intern();
		}
		stringTable = decoded;
	}
}
