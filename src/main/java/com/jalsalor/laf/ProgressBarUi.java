/*
 * Paints a Swing JProgressBar as a rounded, gradient-filled bar, and animates a moving segment
 * when the bar is indeterminate. installUI reads a border, colors, cell sizes and client-property
 * defaults from UIManager and attaches change, property and hierarchy listeners. For an
 * indeterminate bar it also builds the animation state and starts a Swing Timer once the bar is
 * displayable. Each timer tick advances an integer position; getAnimationBounds turns that
 * position into a segment rectangle, and setPosition repaints the union of the old and new
 * rectangles. paint draws an icon, the animated track or the determinate fill, then the optional
 * string and percent text, using UIManager keys and client-property names decoded once when the
 * class loads.
 */
package com.jalsalor.laf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BoundedRangeModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.ProgressBarUI;
import javax.swing.plaf.UIResource;

import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.icons.IconFactory;
import com.jalsalor.widgets.util.ComponentProperties;
import com.jalsalor.widgets.util.ComponentUtils;
import com.jalsalor.widgets.util.PlatformUtil;

/**
 * One instance serves one progress bar. createUI returns a fresh object because the fields hold
 * per-bar animation and listener state.
 */
public class ProgressBarUi extends ProgressBarUI {
	
	/**
	 * How far the segment starts before the track's leading edge: two thirds of the track length,
	 * set by computeAnimation and subtracted from the segment's x so it can slide in from off the
	 * left edge.
	 */
	private int segmentOffset = 0;
	private static final Dimension horizontalPreferredSize = new Dimension(146, 15);
	private static final Dimension verticalPreferredSize = new Dimension(15, 146);
	private static final Dimension horizontalIndeterminateSize = new Dimension(146, 10);
	private static final Dimension verticalIndeterminateSize = new Dimension(10, 146);
	/**
	 * Last integer percentage seen by ValueChangeHandler. It is used to skip repaints when the
	 * model changes without changing the whole percent, and it is the number drawn by
	 * paintPercentText.
	 */
	private int percent;
	private int cellSpacing;
	private int cellThickness;
	private Color trackColor;
	private Color fillColor;
	/**
	 * Cached copy of progressBar.isIndeterminate(). It is updated in installUI and by
	 * PropertyHandler, and it picks the paint path and whether uninstallUI must tear down the
	 * animation.
	 */
	private boolean indeterminate = false;
	private AnimationTimer animator;
	private PropertyChangeListener propertyListener;
	protected JProgressBar progressBar;
	protected ChangeListener changeListener;
	protected HierarchyHandler hierarchyListener;
	/**
	 * Animation step, counted from 0 up to cycleLength / 2 - 1 by advancePosition before it wraps
	 * to 0.
	 */
	private int position = 0;
	/**
	 * Number of granularity steps in maximumValue. computeLengths makes maximumValue an even
	 * multiple of granularity, so this value is always even.
	 */
	private int cycleLength;
	/**
	 * Timer delay in milliseconds, read from UIManager; computeLengths replaces values of zero or
	 * less with 100.
	 */
	private int granularity;
	private int maximumValue;
	/**
	 * While true, the timer runs one shot at a time and each tick re-arms it with a
	 * drift-corrected delay instead of repeating at a fixed rate.
	 */
	private static boolean coalescingTimers = true;
	/**
	 * These four rectangles are allocated by setupAnimation and set to null by tearDownAnimation.
	 * trackBounds is the bar's inner area, and previousBounds is its value before the last
	 * boundsChanged call.
	 */
	private Rectangle animationBounds;
	private Rectangle dirtyRect;
	private Rectangle trackBounds;
	private Rectangle previousBounds;
	/**
	 * Pixels the segment moves per position step; a value of 0 means computeAnimation has to run
	 * again before the next bounds are computed.
	 */
	private double animationProgress = 0.0;
	/**
	 * Far end of the segment's travel (track end plus segmentOffset). Like animationProgress, a
	 * value of 0 forces a recompute.
	 */
	private int animationEdge = 0;
	/**
	 * Set by setBorderless. Once true, paint draws an icon instead of the bar, and
	 * getPreferredSize returns a fixed square plus insets.
	 */
	private boolean borderRemoved = false;
	private static Icon baseIcon;
	private static Icon overlayIcon;
	/**
	 * Size style compared by getHorizontalSize and getVerticalSize. The default entry at index 4
	 * has the same encoded text as the entries at indexes 2 and 20, so the default style selects
	 * the larger preferred sizes.
	 */
	private String style = lookupStrings[4];
	private static final String[] lookupStrings;
	
	public static ComponentUI createUI(JComponent component) {
		return new ProgressBarUi();
	}
	
	@Override
	public void installUI(JComponent component) {
		// The bar must be stored first because every install step reads this.progressBar.
		this.progressBar = (JProgressBar)component;
		installDefaults();
		// installListeners must run before setupAnimation, because setupAnimation registers the
		// hierarchyListener that installListeners creates.
		installListeners();
		this.indeterminate = this.progressBar.isIndeterminate();
		if (this.indeterminate) {
			setupAnimation();
			// The borderless client property is checked only here, for a bar that is already
			// indeterminate; later changes reach setBorderless through PropertyHandler.
			Boolean borderless = (Boolean)this.progressBar.getClientProperty(lookupStrings[23]);
			if (borderless != null && borderless.booleanValue())
				setBorderless();
		} 
	}
	
	@Override
	public void uninstallUI(JComponent component) {
		// Animation is torn down while progressBar is still set, because tearDownAnimation reads
		// it to stop the timer and remove the hierarchy listener.
		if (this.indeterminate)
			tearDownAnimation(); 
		uninstallDefaults();
		uninstallListeners();
		this.animator = null;
		this.progressBar = null;
	}
	
	protected void installDefaults() {
		// The bar is forced opaque so that update takes the branch that paints the container
		// background before the bar.
		this.progressBar.setOpaque(true);
		LookAndFeel.installBorder(this.progressBar, lookupStrings[38]);
		LookAndFeel.installColorsAndFont(this.progressBar, lookupStrings[35], lookupStrings[33], lookupStrings[34]);
		this.cellSpacing = UIManager.getInt(lookupStrings[31]);
		this.cellThickness = UIManager.getInt(lookupStrings[36]);
		this.trackColor = UIManager.getColor(lookupStrings[30]);
		this.fillColor = UIManager.getColor(lookupStrings[32]);
		ComponentProperties.installDefault(this.progressBar, lookupStrings[37]);
		ComponentProperties.installDefault(this.progressBar, lookupStrings[29]);
		// A relayout is requested because the installed border and font change the insets and the
		// preferred size.
		revalidateAndRepaint();
	}
	
	protected void uninstallDefaults() {
		LookAndFeel.uninstallBorder(this.progressBar);
		this.trackColor = null;
		this.fillColor = null;
	}
	
	protected void installListeners() {
		this.changeListener = new ValueChangeHandler();
		this.progressBar.addChangeListener(this.changeListener);
		this.propertyListener = new PropertyHandler();
		this.progressBar.addPropertyChangeListener(this.propertyListener);
		// The hierarchy listener is only created here. setupAnimation adds it to the bar, so
		// displayability changes are watched only while the bar is indeterminate.
		this.hierarchyListener = new HierarchyHandler();
	}
	
	protected void uninstallListeners() {
		this.progressBar.removePropertyChangeListener(this.propertyListener);
		this.propertyListener = null;
		this.progressBar.removeChangeListener(this.changeListener);
		this.changeListener = null;
		this.progressBar.removeHierarchyListener(this.hierarchyListener);
		this.hierarchyListener = null;
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		// Three paint paths: a borderless indeterminate bar shows an icon, any other indeterminate
		// bar shows the moving segment, and a determinate bar shows a fill proportional to the
		// model.
		if (indeterminate) {
			if (borderRemoved) {
				paintIcon(g, c);
				return;
			} 
			paintIndeterminate(g, c);
			return;
		} 
		paintDeterminate(g, c);
	}

	private void paintIcon(Graphics g, JComponent c) {
		// Compact bars use the overlay icon from IconFactory, and all others use the icon read
		// from UIManager at class load. Both are painted at the component origin.
		if (ComponentUtils.isCompact(this.progressBar)) {
			overlayIcon.paintIcon(c, g, 0, 0);
			return;
		} 
		baseIcon.paintIcon(c, g, 0, 0);
	}
	
	
	/**
	 * Draws the rounded track, two highlight lines just under the top inset and the outline. It
	 * then paints the segment from getAnimationBounds, clipped to the rounded track shape so its
	 * ends follow the corners, and finally the string and percent text.
	 */
	public void paintIndeterminate(Graphics graphics, JComponent c) {
		if (!(graphics instanceof Graphics2D))
			return; 
		Insets insets = this.progressBar.getInsets();
		int barRectWidth = this.progressBar.getWidth() - (insets.left + insets.right);
		int barRectHeight = this.progressBar.getHeight() - (insets.top + insets.bottom);
		// The filled length is still computed from the model; paintContents uses it for
		// right-to-left or vertical strings and ignores it for the left-to-right horizontal
		// string, which follows the segment instead.
		int amountFull = getFilledLength(insets, barRectWidth, barRectHeight);
		Rectangle boxRect = getAnimationBounds(null);
		boolean leftToRight = ComponentUtils.isLeftToRight(c);
		int cornerRadius = ComponentUtils.isCompact(c) ? ColorPalette.getCompactArcSize() : ColorPalette.getArcSize();
		if (isHorizontal()) {
			graphics.setColor(UIManager.getColor(lookupStrings[14]));
			((Graphics2D)graphics).fillRoundRect(0, insets.top, c.getWidth() - 1, c.getHeight() - 1 - insets.top, cornerRadius, cornerRadius);
			graphics.setColor(UIManager.getColor(lookupStrings[19]));
			graphics.drawLine(2, insets.top + 1, c.getWidth() - 3, insets.top + 1);
			graphics.setColor(UIManager.getColor(lookupStrings[17]));
			graphics.drawLine(2, insets.top + 2, c.getWidth() - 3, insets.top + 2);
			if (this.progressBar.isEnabled()) {
				GradientPaintUtils.paintShape(c, graphics, lookupStrings[15], new RoundRectangle2D.Double(0.0D, insets.top, (c.getWidth() - 1), (c.getHeight() - 1 - insets.top), cornerRadius, cornerRadius));
			} else {
				((Graphics2D)graphics).drawRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, cornerRadius, cornerRadius);
			} 

			// The clip rectangle is one pixel taller than the inner height so the segment's
			// gradient reaches the bottom of the rounded shape.
			Area clipArea = new Area(new Rectangle(boxRect.x, insets.top, boxRect.width, barRectHeight + 1));
			Area area2 = new Area(new RoundRectangle2D.Double(0.0D, insets.top, c.getWidth(), c.getHeight() - insets.top, cornerRadius, cornerRadius));
			area2.intersect(clipArea);
			GradientPaintUtils.paintVerticalGradientShape(this.progressBar, graphics, lookupStrings[16], area2);
			paintEdgeLines(graphics, boxRect.x, 0, boxRect.width, area2);
		} else {
			// A vertical bar gets no rounded clip here; the gradient covers the full inner width
			// over the segment's y and height.
			GradientPaintUtils.paintStatefulGradient(this.progressBar, graphics, lookupStrings[18], true, leftToRight, false, insets.left, boxRect.y, barRectWidth, boxRect.height);
		} 
		
		
		paintContents(graphics, insets, barRectWidth, barRectHeight, amountFull);
	}
	
	@Override
	public Dimension getPreferredSize(JComponent component) {
		Dimension dimension = null;
		Insets insets = this.progressBar.getInsets();
		// Font size and metrics are read up front because both the horizontal and vertical
		// branches size the bar to the painted string.
		int fontSize = this.progressBar.getFont().getSize();
		FontMetrics fontMetrics = this.progressBar.getFontMetrics(this.progressBar.getFont());
		if (this.borderRemoved) {
			// A borderless bar only shows an icon, so it gets a fixed 37 by 37 box plus insets,
			// regardless of orientation or string.
			dimension = new Dimension(37, 37);
			dimension.width += insets.left + insets.right;
			dimension.height += insets.top + insets.bottom;
			return dimension;
		} 
		if (isHorizontal()) {
			dimension = new Dimension(getHorizontalSize());
			// With the fit-to-font property set and a painted string, the bar grows taller when
			// the font does not fit. Example: a base height of 15 and a 14 point font gives 14 >
			// 12, so the height becomes 18 before the insets are added.
			boolean fitToFont = ComponentProperties.getBooleanProperty(this.progressBar, lookupStrings[3]);
			if (this.progressBar.isStringPainted()) {
				int stringWidth = fontMetrics.stringWidth(this.progressBar.getString());
				if (stringWidth > dimension.width)
					dimension.width = stringWidth; 
				if (fitToFont) {
					if (fontSize > dimension.height - 3) {
						dimension.height = fontSize + 4;
					} 
				} 
			} 
			dimension.width += insets.left + insets.right;
			dimension.height += insets.top + insets.bottom;
			return dimension;
		} 
		// For a vertical bar the string is drawn rotated, so the font size limits the width and
		// the string width limits the height.
		dimension = new Dimension(getVerticalSize());
		if (this.progressBar.isStringPainted()) {
			String rotated = this.progressBar.getString();
			if (fontSize > dimension.width) {
				dimension.width = fontSize;
			} 
			int stringWidth = fontMetrics.stringWidth(rotated);
			if (stringWidth > dimension.height) {
				dimension.height = stringWidth;
			} 
		} 
		dimension.width += insets.left + insets.right;
		dimension.height += insets.top + insets.bottom;
		return dimension;
	}
	
	@Override
	public Dimension getMinimumSize(JComponent c) {
		// Only the length along the orientation is relaxed, so the bar can shrink to 10 pixels
		// long but keeps its preferred thickness.
		Dimension dimension = getPreferredSize(this.progressBar);
		if (this.progressBar.getOrientation() == JProgressBar.HORIZONTAL) {
			dimension.width = 10;
		} else {
			dimension.height = 10;
		} 
		return dimension;
	}
	
	@Override
	public Dimension getMaximumSize(JComponent c) {
		Dimension dimension = getPreferredSize(this.progressBar);
		if (this.progressBar.getOrientation() == JProgressBar.HORIZONTAL) {
			// 32767 lets a layout stretch the bar along its orientation while the thickness stays
			// at the preferred value.
			dimension.width = 32767;
		} else {
			dimension.height = 32767;
		} 
		return dimension;
	}
	
	protected void startAnimation() {
		// The AnimationTimer is created on first use and reused, so a restart after a
		// displayability change keeps the same Swing Timer.
		if (this.animator == null)
			this.animator = new AnimationTimer(); 
		this.animator.startTimer(getAnimationDelay());
	}
	
	protected void stopAnimation() {
		// The check keeps stop from failing when the bar became non-displayable before any timer
		// had been created.
		if (this.animator != null)
			this.animator.stopTimer(); 
	}
	
	protected Dimension getHorizontalSize() {
		if (this.style.equals(lookupStrings[20]))
			return horizontalPreferredSize; 
		return horizontalIndeterminateSize;
	}
	
	protected Dimension getVerticalSize() {
		if (this.style.equals(lookupStrings[2]))
			return verticalPreferredSize; 
		return verticalIndeterminateSize;
	}
	
	protected Color getTrackColor() {
		return this.trackColor;
	}
	
	protected Color getFillColor() {
		return this.fillColor;
	}
	
	protected int getCellSpacing() {
		// When a string is painted, the cells collapse to spacing 1 and thickness 0, whatever
		// values UIManager supplied.
		if (this.progressBar.isStringPainted())
			return 1; 
		return this.cellSpacing;
	}
	
	protected void setCellSpacing(int cellSpacing) {
		this.cellSpacing = cellSpacing;
	}
	
	protected int getCellThickness() {
		if (this.progressBar.isStringPainted())
			return 0; 
		return this.cellThickness;
	}
	
	protected void setCellThickness(int cellThickness) {
		this.cellThickness = cellThickness;
	}
	
	/**
	 * Scales the inner length along the orientation by the model's percent complete and rounds to
	 * the nearest pixel. Example: a width of 140 at 0.5 gives 70. A zero range leaves 0, so an
	 * empty model paints no fill.
	 */
	protected int getFilledLength(Insets insets, int width, int height) {
		int filledLength = 0;
		BoundedRangeModel model = this.progressBar.getModel();
		if (model.getMaximum() - model.getMinimum() != 0)
			if (isHorizontal()) {
				filledLength = (int)Math.round(width * this.progressBar.getPercentComplete());
			} else {
				filledLength = (int)Math.round(height * this.progressBar.getPercentComplete());
			} 
		return filledLength;
	}
	
	/**
	 * Turns the current position into a segment rectangle. It reuses the given rectangle when one
	 * is passed, and returns null when the segment length is negative or the cycle is empty.
	 */
	protected Rectangle getAnimationBounds(Rectangle rectangle) {
		int position = getPosition();
		int length = this.cycleLength / 2;
		// boundsChanged also refreshes trackBounds as a side effect, so it is evaluated first. The
		// zero checks pick up the reset done by setPosition and tearDownAnimation.
		if (boundsChanged() || PlatformUtil.isEqual(this.animationProgress, 0.0D) || PlatformUtil.isEqual(this.animationEdge, 0.0D))
			computeAnimation(); 
		rectangle = computeBounds(rectangle);
		if (rectangle == null || length <= 0)
			return null; 
		// Example: a track at x 2 with width 150 gives a segment of 100, an edge of 252 and, with
		// cycleLength 20, 25.2 pixels per step. At position 9 the offset is 227 and x is 2 + 227 -
		// 100 = 129.
		int offset = (int)Math.round(this.animationProgress * position);
		if (isHorizontal()) {
			rectangle.x = this.trackBounds.x + offset - this.segmentOffset;
		} else {
			// A vertical segment is placed measured up from the bottom of the track, so a larger
			// offset moves it higher.
			rectangle.y = this.trackBounds.y + (this.trackBounds.height - offset);
		} 
		return rectangle;
	}
	
	/**
	 * Draws the track and the highlight lines when enabled, and the outline in both states. It
	 * then fills the done portion: horizontal from the left inset and clipped to the rounded
	 * shape, vertical from the bottom up.
	 */
	protected void paintDeterminate(Graphics g, JComponent c) {
		if (!(g instanceof Graphics2D))
			return; 
		Insets insets = this.progressBar.getInsets();
		int barRectWidth = this.progressBar.getWidth() - (insets.left + insets.right);
		int barRectHeight = this.progressBar.getHeight() - (insets.top + insets.bottom);
		int amountFull = getFilledLength(insets, barRectWidth, barRectHeight);
		Shape oldClip = g.getClip();
		// These radii are fixed, unlike the indeterminate path, which reads them from
		// ColorPalette.
		int cornerRadius = ComponentUtils.isCompact(c) ? 8 : 10;
		if (this.progressBar.isEnabled()) {
			g.setColor(UIManager.getColor(lookupStrings[25]));

			((Graphics2D)g).fillRoundRect(0, insets.top, c.getWidth() - 1, c.getHeight() - 1 - insets.top, cornerRadius, cornerRadius);
			g.setColor(UIManager.getColor(lookupStrings[28]));
			g.drawLine(2, insets.top + 1, c.getWidth() - 3, insets.top + 1);
			g.setColor(UIManager.getColor(lookupStrings[26]));
			g.drawLine(2, insets.top + 2, c.getWidth() - 3, insets.top + 2);
			
		}
		
		paintBorderIcon(g, c, cornerRadius);
		if (isHorizontal()) {
			// Intersecting the fill rectangle with the rounded component shape keeps rounded
			// corners at the bar's ends while the inner edge of the fill stays square.
			Area clipArea = new Area(new Rectangle(insets.left, insets.top, amountFull + insets.left, barRectHeight));
			Area area2 = new Area(new RoundRectangle2D.Double(0.0D, insets.top, c.getWidth(), c.getHeight() - insets.top, cornerRadius, cornerRadius));
			area2.intersect(clipArea);
			GradientPaintUtils.paintVerticalGradientShape(this.progressBar, g, lookupStrings[27], area2);
			paintEdgeLines(g, insets.left, insets.top, amountFull, area2);
			// The clip is restored before the text is drawn, so the string is not cut to the
			// filled area.
			g.setClip(oldClip);
			paintContents(g, insets, barRectWidth, barRectHeight, amountFull);
		} else {
			g.setClip(new RoundRectangle2D.Double(0.0D, 0.0D, c.getWidth(), c.getHeight(), cornerRadius, cornerRadius));
			// The gradient starts at insets.top + barRectHeight - amountFull, so the fill grows
			// upward. Example: an inner height of 100 at 30 percent starts 70 pixels below the top
			// inset.
			GradientPaintUtils.paintStatefulGradient(this.progressBar, g, lookupStrings[24], true, false, true, insets.left, insets.top + (barRectHeight - amountFull) - 0, barRectWidth, barRectHeight + 0);
			
			g.setClip(oldClip);
			paintContents(g, insets, barRectWidth, barRectHeight, amountFull);
		} 
	}
	
	/**
	 * Draws two one-pixel lines in different UIManager colors along the top of the shape. They are
	 * extended one pixel left and two right so they reach the clip's edges, and the caller's clip
	 * is put back afterwards.
	 */
	private void paintEdgeLines(Graphics graphics, int x, int y, int width, Shape clip) {
		Shape oldClip = graphics.getClip();
		graphics.setClip(clip);
		graphics.setColor(UIManager.getColor(lookupStrings[22]));
		graphics.drawLine(x - 1, y, x + width + 2, y);
		graphics.setColor(UIManager.getColor(lookupStrings[21]));
		graphics.drawLine(x - 1, y + 1, x + width + 2, y + 1);
		graphics.setClip(oldClip);
	}
	
	/**
	 * An enabled bar gets a gradient outline. A disabled bar gets a plain rounded outline in the
	 * disabled border color, with the caller's color and rendering hints restored afterwards.
	 */
	private void paintBorderIcon(Graphics g, JComponent c, int cornerRadius) {
		Insets insets = c.getInsets();
		if (this.progressBar.isEnabled()) {
			GradientPaintUtils.paintShape(c, g, lookupStrings[13], new RoundRectangle2D.Double(0.0D, insets.top, (c.getWidth() - 1), (c.getHeight() - 1 - insets.top), cornerRadius, cornerRadius));
			return;
		}
		Object antialiasHints = GraphicsUtil.saveRenderingHints(g);
		Color color = g.getColor();
		g.setColor(ColorPalette.getDisabledBorderColor());
		((Graphics2D)g).drawRoundRect(0, insets.top, c.getWidth() - 1, c.getHeight() - 1 - insets.top, cornerRadius, cornerRadius);
		g.setColor(color);
		GraphicsUtil.restoreRenderingHints(g, antialiasHints);
	}
	
	private void paintContents(Graphics g, Insets insets, int width, int height, int filledLength) {
		Color oldColor = g.getColor();
		// The text color depends on the enabled state. The previous color is saved so the caller's
		// graphics state is unchanged on return.
		g.setColor(this.progressBar.isEnabled() ? getFillColor() : UIManager.getColor(lookupStrings[40]));
		if (this.progressBar.isStringPainted())
			paintSegments(g, insets.left, insets.top, width, height, filledLength, insets); 
		// Percent text is drawn only for horizontal bars, and only when the boolean client
		// property at lookupStrings[39] is true.
		if (this.progressBar.getOrientation() == JProgressBar.HORIZONTAL && ComponentProperties.getBooleanProperty(this.progressBar, lookupStrings[39]))
			paintPercentText(g, insets.left, insets.top, width, height); 
		g.setColor(oldColor);
	}
	
	/**
	 * Works out where the filled run lies for paintString: the animated segment for an
	 * indeterminate bar; for a determinate bar, the left end when left-to-right, the right end
	 * otherwise, and the bottom end when vertical. The run is also where the alternate text color
	 * applies.
	 */
	protected void paintSegments(Graphics graphics, int barRectX, int barRectY, int barRectWidth, int barRectHeight, int amountFull, Insets insets) {
		if (isHorizontal()) {
			if (ComponentUtils.isLeftToRight(this.progressBar)) {
				if (this.progressBar.isIndeterminate()) {
					this.animationBounds = getAnimationBounds(this.animationBounds);
					paintString(graphics, barRectX, barRectY, barRectWidth, barRectHeight, this.animationBounds.x, this.animationBounds.width, insets);
					return;
				} 
				paintString(graphics, barRectX, barRectY, barRectWidth, barRectHeight, barRectX, amountFull, insets);
				return;
			} 
			paintString(graphics, barRectX, barRectY, barRectWidth, barRectHeight, barRectX + barRectWidth - amountFull, amountFull, insets);
			return;
		}
		if (this.progressBar.isIndeterminate()) {
			this.animationBounds = getAnimationBounds(this.animationBounds);
			paintString(graphics, barRectX, barRectY, barRectWidth, barRectHeight, this.animationBounds.y, this.animationBounds.height, insets);
			return;
		}
		paintString(graphics, barRectX, barRectY, barRectWidth, barRectHeight, barRectY + barRectHeight - amountFull, amountFull, insets);
	}
	
	/**
	 * Horizontal text is baseline-centered vertically, and horizontally centered only when the
	 * centering property is set. Vertical text, drawn with a rotated font, is centered along the
	 * height and offset across the width by the font's ascent.
	 */
	protected Point getStringLocation(Graphics g, String string, int x, int y, int w, int h) {
		FontMetrics metrics = this.progressBar.getFontMetrics(this.progressBar.getFont());
		int stringWidth = metrics.stringWidth(string);
		boolean centered = ComponentProperties.getBooleanProperty(this.progressBar, lookupStrings[1]);
		if (isHorizontal()) {
			if (centered)
				return new Point(x + Math.round(w / 2.0F - stringWidth / 2.0F), y + (h + metrics.getAscent() - metrics.getLeading() - metrics.getDescent()) / 2); 
			return new Point(x , y + (h + metrics.getAscent() - metrics.getLeading() - metrics.getDescent()) / 2);
		} else {
			return new Point(x + (w - metrics.getAscent() + metrics.getLeading() + metrics.getDescent()) / 2 + 1, y + Math.round(h / 2.0F - stringWidth / 2.0F));													
		} 
	}
	
	protected int getPosition() {
		return this.position;
	}
	
	/**
	 * Equal positions do nothing. If the track moved, the cached geometry is zeroed and the whole
	 * bar repainted; otherwise only the union of the old and new segment rectangles is repainted,
	 * falling back to the old rectangle or the full bar when one is null.
	 */
	protected void setPosition(int newPosition) {
		if (this.position != newPosition) {
			if (boundsChanged()) {
				this.position = newPosition;
				this.animationEdge = 0;
				this.animationProgress = 0.0D;
				this.progressBar.repaint();
			} else {
				// The old segment bounds must be captured before the position changes so that the
				// area it leaves behind gets repainted.
				this.dirtyRect = getAnimationBounds(this.dirtyRect);
				this.position = newPosition;
				if (this.dirtyRect != null && 
					null != (this.animationBounds = getAnimationBounds(this.animationBounds))) {
					this.dirtyRect.add(this.animationBounds);
					this.progressBar.repaint(this.dirtyRect);
				} else if (null != this.dirtyRect) {
					this.progressBar.repaint(this.dirtyRect);
				} else {
					this.progressBar.repaint();
				} 
			} 
		} 
	}
	
	protected void advancePosition() {
		int position = getPosition() + 1;
		// Positions run 0 to cycleLength / 2 - 1 and wrap. Example: with cycleLength 20 the
		// sequence is 0 to 9, then 0 again.
		setPosition((position < this.cycleLength / 2) ? position : 0);
	}
	
	private int getPercent() {
		return this.percent;
	}
	
	private void setPercent(int percent) {
		this.percent = percent;
	}
	
	/**
	 * Must run after boundsChanged has refreshed trackBounds. The factor 2 / cycleLength spreads
	 * the travel from the track start to animationEdge over cycleLength / 2 steps.
	 */
	private void computeAnimation() {
		if (isHorizontal()) {
			this.segmentOffset = scaleSegment(this.trackBounds.width, this.trackBounds.height);
			this.animationEdge = this.trackBounds.x + this.trackBounds.width + this.segmentOffset;
		} else {
			this.segmentOffset = scaleSegment(this.trackBounds.height, this.trackBounds.width);
			this.animationEdge = this.trackBounds.y + this.trackBounds.height + this.segmentOffset;
		} 
		this.animationProgress = 2.0D * this.animationEdge / this.cycleLength;
	}
	
	/**
	 * Only the length and the cross-axis position are set here; getAnimationBounds fills in the
	 * position along the orientation.
	 */
	private Rectangle computeBounds(Rectangle rectangle) {
		if (rectangle == null)
			rectangle = new Rectangle(); 
		if (isHorizontal()) {
			rectangle.width = scaleSegment(this.trackBounds.width, this.trackBounds.height);
			if (rectangle.width < 0) {
				rectangle = null;
			} else {
				rectangle.height = this.trackBounds.height;
				rectangle.y = this.trackBounds.y;
			} 
		} else {
			rectangle.height = scaleSegment(this.trackBounds.height, this.trackBounds.width);
			if (rectangle.height < 0) {
				rectangle = null;
			} else {
				rectangle.width = this.trackBounds.width;
				rectangle.x = this.trackBounds.x;
			} 
		} 
		return rectangle;
	}
	
	/**
	 * The segment is two thirds of the track length, rounded. Example: a track length of 150 gives
	 * 100.
	 */
	private int scaleSegment(int length, int mySpacing) {
		return (int)Math.round(length / 1.5D);
	}
	
	/**
	 * Uses the bar's string and font, but a UI-default font is swapped for the UIManager font at
	 * lookupStrings[7] when the bar is vertical or the property at lookupStrings[10] is set. The
	 * text color depends on whether the bar is enabled.
	 */
	private void paintString(Graphics g, int x, int y, int w, int h, int fillStart, int amountFull, Insets insets) {
		if (!(g instanceof Graphics2D))
			return; 
		CustomMetalLookAndFeel.applyRenderingHints(g);
		Graphics2D g2 = (Graphics2D)g;
		String progressString = this.progressBar.getString();
		Font font = this.progressBar.getFont();
		if (font instanceof UIResource && (!isHorizontal() || ComponentProperties.getBooleanProperty(this.progressBar, lookupStrings[10])))
			font = UIManager.getFont(lookupStrings[7]);
		g2.setFont(font);
		Point point = getStringLocation(g2, progressString, x, y, w, h);
		g2.setColor(this.progressBar.isEnabled() ? UIManager.getColor(lookupStrings[9]) : UIManager.getColor(lookupStrings[5]));
		
		if (isHorizontal()) {
			// The string is drawn twice: once in the normal color, then again in white, clipped to
			// the filled run, so the characters over the fill change color at the fill edge.
			if (ComponentProperties.getBooleanProperty(this.progressBar, lookupStrings[6])) {
				g2.drawString(progressString, point.x, point.y);
				Shape clip = g.getClip();
				g.clipRect(fillStart, y, amountFull, h);
				g.setColor(CustomMetalLookAndFeel.getWhite());
				g2.drawString(progressString, point.x, point.y);
				g.setClip(clip);
				return;
			} 
			// Otherwise the string is drawn above the bar, shifted up by the font height plus 2
			// pixels, and the translation is undone so later painting is not offset.
			int stringHeight = g2.getFontMetrics().getHeight();
			Color color = g2.getColor();
			g2.setColor(UIManager.getColor(lookupStrings[8]));
			g2.translate(0, -stringHeight - 2);
			g2.drawString(progressString, point.x, point.y);
			g2.translate(0, stringHeight + 2);
			g2.setColor(color);
			return;
		} 
		// A vertical bar draws the string with a font rotated a quarter turn, and the location is
		// computed again because the graphics now holds that font.
		g2.setFont(font.deriveFont(AffineTransform.getRotateInstance(Math.PI / 2)));
		Point point1 = getStringLocation(g2, progressString, x, y, w, h);
		g2.drawString(progressString, point1.x, point1.y);
	}
	
	private void paintPercentText(Graphics g, int x, int y, int w, int h) {
		FontMetrics metrics = this.progressBar.getFontMetrics(this.progressBar.getFont());
		g.setFont(this.progressBar.getFont());
		int height = metrics.getHeight();
		// Draws the number without a percent sign. The right-aligned variant places it where the
		// sample string lookupStrings[12] would end at the component's right edge, vertically
		// centered. The other variant places it below the bar's inner area.
		String text = getPercent() + "";
		if (ComponentProperties.getBooleanProperty(this.progressBar, lookupStrings[11])) {
			g.drawString(text, this.progressBar.getWidth() - metrics.stringWidth(lookupStrings[12]), y + (h - height) / 2 + metrics.getAscent());
		} else {
			g.drawString(text, x, y + h + metrics.getHeight());
		} 
	}
	
	/**
	 * Copies the current trackBounds into previousBounds, recomputes the inner area into
	 * trackBounds, and compares the two. It reports true whenever either rectangle is null, which
	 * is the case before setupAnimation or after tearDownAnimation.
	 */
	private boolean boundsChanged() {
		if (this.previousBounds != null && this.trackBounds != null) {
			this.previousBounds.setRect(this.trackBounds);
			this.trackBounds = SwingUtilities.calculateInnerArea(this.progressBar, this.trackBounds);
			return !this.previousBounds.equals(this.trackBounds);
		}
		return true;
	}
	
	private int getAnimationDelay() {
		return this.granularity;
	}
	
	private int loadGranularity() {
		this.granularity = UIManager.getInt(lookupStrings[0]);
		return this.granularity;
	}
	
	private int loadMaximum() {
		this.maximumValue = UIManager.getInt(lookupStrings[41]);
		return this.maximumValue;
	}
	
	/**
	 * Makes maximumValue an even multiple of the delay. Example: a delay of 100 and a maximum of
	 * 250 give ceil(250 / 200) = 2, so the maximum becomes 400. A delay larger than the maximum
	 * first raises the maximum to 20 times the delay.
	 */
	private void computeLengths() {
		loadGranularity();
		loadMaximum();
		if (this.granularity <= 0)
			this.granularity = 100; 
		if (this.granularity > this.maximumValue)
			this.maximumValue = this.granularity * 20; 
		int division = (int)Math.ceil(this.maximumValue / (this.granularity * 2.0D));
		this.maximumValue = this.granularity * division * 2;
	}
	
	private void setupAnimation() {
		computeLengths();
		// Example: a delay of 100 and a maximum of 2000 give cycleLength 20, which is 10 animation
		// steps of 100 ms each.
		this.cycleLength = this.maximumValue / this.granularity;
		// This runs before the rectangles exist, so boundsChanged reports a change and setPosition
		// only does a full repaint.
		resetPosition();
		this.animationBounds = new Rectangle();
		this.dirtyRect = new Rectangle();
		this.trackBounds = new Rectangle();
		this.previousBounds = new Rectangle();
		this.progressBar.addHierarchyListener(this.hierarchyListener);
		// The timer starts only once the bar can be shown; otherwise HierarchyHandler starts it
		// when displayability changes.
		if (this.progressBar.isDisplayable())
			startAnimation(); 
	}
	
	private void tearDownAnimation() {
		if (this.progressBar.isDisplayable()) {
			stopAnimation();
		} 
		// Zeroing cycleLength makes getAnimationBounds return null, and zeroing animationEdge and
		// animationProgress forces computeAnimation on the next setup.
		this.granularity = 0;
		this.maximumValue = 0;
		this.position = 0;
		this.cycleLength = 0;
		this.animationEdge = 0;
		this.animationProgress = 0.0D;
		this.dirtyRect = null;
		this.animationBounds = null;
		this.previousBounds = null;
		this.trackBounds = null;
		this.progressBar.removeHierarchyListener(this.hierarchyListener);
	}
	
	private boolean isHorizontal() {
		return (this.progressBar.getOrientation() == JProgressBar.HORIZONTAL);
	}
	
	private void resetPosition() {
		if (isHorizontal()) {
			setPosition(0);
		} else {
			setPosition(this.cycleLength);
		} 
	}
	
	private void revalidateAndRepaint() {
		this.progressBar.revalidate();
		this.progressBar.repaint();
	}
	
	private void setBorderless() {
		// A borderless bar is non-opaque with no border, so update skips the background fill and
		// only the icon shows.
		this.progressBar.setOpaque(false);
		LookAndFeel.uninstallBorder(this.progressBar);
		this.borderRemoved = true;
	}
	
	@Override
	public void update(Graphics g, JComponent c) {
		// Only an opaque bar with a UI-default background gets the container background painted by
		// GradientPaintUtils; others fall back to the standard update, which fills with the
		// background color.
		if (c.isOpaque() && c.getBackground() instanceof UIResource) {
			GradientPaintUtils.paintContainerBounds(c, g);
			paint(g, c);
		} else {
			super.update(g, c);
		} 
	}
	
	// Reverses the XOR masking applied to the embedded lookup strings.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			// The mask repeats every five characters, and because XOR undoes itself, running the
			// loop on its output gives back the input.
			switch (index % 5) {
				case 0:
					mask = 9;
					break;
				case 1:
					mask = 38;
					break;
				case 2:
					mask = 7;
					break;
				case 3:
					mask = 123;
					break;
				default:
					mask = 30;
					break;
			}
			chars[index] = (char) (chars[index] ^ mask);
		}
		return new String(chars).intern();
	}
	
	// Reverses the XOR masking applied to the embedded property names.
	private static String decodePropertyName(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 5) {
				case 0:
					mask = 119;
					break;
				case 1:
					mask = 70;
					break;
				case 2:
					mask = 122;
					break;
				case 3:
					mask = 27;
					break;
				default:
					mask = 53;
					break;
			}
			chars[index] = (char) (chars[index] ^ mask);
		}
		return new String(chars).intern();
	}
	
	/**
	 * Drives the indeterminate animation by calling advancePosition on every timer tick.
	 */
	private class AnimationTimer implements ActionListener {
		private Timer timer;
		private long delay;
		private long lastTick;
		/**
		 * Lower bound in milliseconds for a rescheduled tick, so a late tick never asks for a zero
		 * or negative delay.
		 */
		private int minDelay = 5;
		
		private AnimationTimer() {}
		
		private void startTimer(int delay) {
			this.delay = delay;
			this.lastTick = 0L;
			if (this.timer == null) {
				this.timer = new Timer(delay, this);
			}
			else {
				this.timer.setDelay(delay);
			}
			// With coalescing enabled the timer fires once per start, and actionPerformed restarts
			// it after each tick.
			if (ProgressBarUi.coalescingTimers) {
				this.timer.setRepeats(false);
				this.timer.setCoalesce(false);
			}
			this.timer.start();
		}
		
		private void stopTimer() {
			this.timer.stop();
		}
		
		@Override
		public void actionPerformed(ActionEvent actionEvent) {
			if (ProgressBarUi.coalescingTimers) {
				long now = System.currentTimeMillis();
				if (this.lastTick > 0L) {
					// Subtracts the time since the last tick from the previous delay and adds the
					// base delay. Example: a previous delay of 100, a base delay of 100 and 120 ms
					// elapsed give 80 ms, which pulls the next tick back on schedule.
					int initialDelay = (int)(this.delay - now + this.lastTick + ProgressBarUi.this.getAnimationDelay());
					if (initialDelay < this.minDelay)
						initialDelay = this.minDelay; 
					this.timer.setInitialDelay(initialDelay);
					this.delay = initialDelay;
				} 
				// The timer is restarted before advancePosition so painting time does not add to
				// the interval.
				this.timer.start();
				this.lastTick = now;
			} 
			ProgressBarUi.this.advancePosition();
		}
	}
	
	private class PropertyHandler implements PropertyChangeListener {
		private static final String[] propertyNames;
		
		static {
			// The entries at indexes 2 and 4 have the same encoded text, as do those at indexes 0
			// and 5. So the borderless branch reads the property whose change triggered it, and
			// the style branch reads the property it reacts to.
			propertyNames = new String[] {
				decodePropertyName("\0074\025|G\0225\011HA\016*\037"), decodePropertyName("\0304\023~[\003'\016rZ\031"), decodePropertyName("\025)\010\177P\005*\037hF"), decodePropertyName("\036(\036~A\0224\027r[\0262\037"),
				decodePropertyName("\025)\010\177P\005*\037hF"), decodePropertyName("\0074\025|G\0225\011HA\016*\037"), decodePropertyName("\0042\010r[\020\026\033r[\003#\036")
			};
		}
		
		private PropertyHandler() {}
		
		@Override
		public void propertyChange(PropertyChangeEvent event) {
			String propertyName = event.getPropertyName();
			if (propertyNames[3].equals(propertyName)) {
				// Switching the indeterminate flag builds or discards all animation state and the
				// timer, then repaints to switch between the segment and the fill.
				ProgressBarUi.this.indeterminate = ProgressBarUi.this.progressBar.isIndeterminate();
				if (ProgressBarUi.this.indeterminate) {
					ProgressBarUi.this.setupAnimation();
				} else {
					ProgressBarUi.this.tearDownAnimation();
				} 
				ProgressBarUi.this.progressBar.repaint();
			} else if (propertyNames[1].equals(propertyName)) {
				ProgressBarUi.this.revalidateAndRepaint();
			} else if (propertyNames[6].equals(propertyName)) {
				ProgressBarUi.this.revalidateAndRepaint();
			} else if (propertyNames[4].equals(propertyName)
					&& Boolean.TRUE.equals(ProgressBarUi.this.progressBar.getClientProperty(propertyNames[2]))) {
				ProgressBarUi.this.setBorderless();
			} else if (propertyNames[5].equals(propertyName)) {
				ProgressBarUi.this.style = (String)ProgressBarUi.this.progressBar.getClientProperty(propertyNames[0]);
				// A removed or null style property falls back to the default entry, so the size
				// lookups never compare against null.
				if (ProgressBarUi.this.style == null)
					ProgressBarUi.this.style = lookupStrings[4];
				ProgressBarUi.this.revalidateAndRepaint();
			} 
		}
	}
	private class HierarchyHandler implements HierarchyListener {
		private HierarchyHandler() {}
		
		@Override
		public void hierarchyChanged(HierarchyEvent event) {
			// Reacts only to displayability changes, and only while the bar is indeterminate, so a
			// hidden bar keeps no running timer.
			if ((event.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) != 0 && 
				ProgressBarUi.this.progressBar.isIndeterminate()) {
				if (ProgressBarUi.this.progressBar.isDisplayable()) {
					ProgressBarUi.this.startAnimation();
					return;
				} 
				ProgressBarUi.this.stopAnimation();
			} 
		}
	}
	
	public class ValueChangeHandler implements ChangeListener {
		@Override
		public void stateChanged(ChangeEvent event) {
			BoundedRangeModel boundedRangeModel = ProgressBarUi.this.progressBar.getModel();
			// Computes the whole percent with a long product to avoid int overflow. Example: a
			// minimum of 0, a maximum of 200 and a value of 51 give 25. A non-positive range gives
			// 0.
			int range = boundedRangeModel.getMaximum() - boundedRangeModel.getMinimum();
			int percent = ProgressBarUi.this.getPercent();
			int tempPercent = 0;
			if (range > 0) {
				tempPercent = (int)(100L * (boundedRangeModel.getValue() - boundedRangeModel.getMinimum()) / range);
			} 
			// Repaints only when the whole percentage changes, which limits repaints for large
			// ranges.
			if (tempPercent != percent) {
				ProgressBarUi.this.setPercent(tempPercent);
				ProgressBarUi.this.progressBar.repaint();
			} 
		}
	}
		
	static {
		// Entries are decoded once at class load and looked up by index 0 to 41 throughout the
		// class, so changing the order or the count shifts every lookup.
		lookupStrings = new String[] {
			decode("YTh\034llUt9\177{\010u\036nhOi\017WgRb\011hhJ"), decode("jCi\017{{Cc"), decode("{C`\016rhT"), decode("oOs/qOIi\017"), decode("{C`\016rhT"), decode("EGe\036r'Bn\010\177kJb\037XfTb\034lfSi\037"),
			decode("zRu\022pnoi\010wmC"), decode("EGe\036r'Uj\032redh\027zOIi\017"), decode("EGe\036r'@h\011{nTh\016pm"), decode("YTh\034llUt9\177{\010t\036rlEs\022qgdf\030unTh\016pm"), decode("zKf\027rOIi\017"), decode("yCu\030{gRU\022yaR"),
			decode("8\0267"), decode("YTh\034llUt9\177{\010e\024lmCu<lhBn\036p}"), decode("YTh\034llUt9\177{\010s\011\177jME\032}bAu\024kgB"), decode("YTh\034llUt9\177{\010e\024lmCu<lhBn\036p}"), decode("YTh\034llUt9\177{\010a\022reau\032z`Ci\017"), decode("YTh\034llUt9\177{\010s\011\177jMK\022yaRT\023\177mIp8qeIu"),
			decode("YTh\034llUt9\177{\010a\022reau\032z`Ci\017"), decode("YTh\034llUt9\177{\010s\011\177jMT\023\177mIp8qeIu"), decode("{C`\016rhT"), decode("YTh\034llUt9\177{\010a\022renn\034veO`\023j"), decode("YTh\034llUt9\177{\010a\022renn\034veO`\023j"), decode("kIu\037{{Jb\010m"),
			decode("YTh\034llUt9\177{\010a\022reau\032z`Ci\017"), decode("YTh\034llUt9\177{\010s\011\177jME\032}bAu\024kgB"), decode("YTh\034llUt9\177{\010s\011\177jMK\022yaRT\023\177mIp8qeIu"), decode("YTh\034llUt9\177{\010a\022reau\032z`Ci\017"), decode("YTh\034llUt9\177{\010s\011\177jMT\023\177mIp8qeIu"), decode("kIu\037{{Jb\010m"),
			decode("YTh\034llUt9\177{\010s\011\177jME\032}bAu\024kgB"), decode("YTh\034llUt9\177{\010d\036reuw\032}`H`"), decode("YTh\034llUt9\177{\010a\024llAu\024kgB"), decode("YTh\034llUt9\177{\010a\024llAu\024kgB"), decode("YTh\034llUt9\177{\010a\024p}"), decode("YTh\034llUt9\177{\010e\032}bAu\024kgB"),
			decode("YTh\034llUt9\177{\010d\036rejb\025y}N"), decode("yTh\034llUt(jpJb"), decode("YTh\034llUt9\177{\010e\024lmCu"), decode("zNh\014NlTd\036p}"), decode("EGe\036r'Bn\010\177kJb\037XfTb\034lfSi\037"), decode("YTh\034llUt9\177{\010d\002}eCS\022sl")
		};
		// The base icon is read from UIManager when the class loads, so it reflects the defaults
		// installed at that moment, not later changes.
		ProgressBarUi.baseIcon = UIManager.getIcon(decode("YTh\034llUt9\177{\010e\016mpod\024p"));
		ProgressBarUi.overlayIcon = IconFactory.getCompactProgressIcon();
	}
}
