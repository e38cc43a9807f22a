/*
 * Lays out a JRootPane: the layered and glass panes fill the area inside the insets, while the
 * title pane (only when custom decorated), the menu bar and the content pane are stacked from the
 * top at full inner width. A resize grip is put in the bottom-right corner or parked out of view
 * with zero size. The three size methods combine the same parts: the widest width, the summed
 * heights, plus the insets. The maximum size treats Integer.MAX_VALUE as unbounded.
 */
package com.jalsalor.laf.rootpane;

import com.jalsalor.laf.JHighliteRootPaneUI;
import com.jalsalor.widgets.util.ComponentProperties;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The layout manager used by JHighliteRootPaneUI.
 */
public class RootPaneLayout implements LayoutManager
{
	/**
	 * Adding and removing are no-ops because every layout step reads its parts straight from the
	 * root pane.
	 */
	@Override
	public void addLayoutComponent(final String name, final Component comp) {}

	/**
	 * Returns a size that is as wide as the widest of content pane, menu bar and title pane, and as high as their
	 * heights together, plus the insets.
	 *
	 * @param parent
	 *            the parent container
	 */
	@Override
	public Dimension preferredLayoutSize(final Container parent)
	{
		// Example: content 400x300, menu bar 200x20, title pane 380x24 and insets of 1 on each
		// side give max(400, 200, 380) + 2 = 402 by 300 + 20 + 24 + 2 = 346.
		Dimension ret = null;
		int width = 0;
		int height = 0;
		Dimension size = null;
		JRootPane rootpane = (JRootPane) parent;

		if (rootpane.getContentPane() != null)
		{
			size = rootpane.getContentPane().getPreferredSize();
			if (RootPaneConfig.debugLevel != 0)
				size = rootpane.getSize();
		}
		else
		{
			// Without a content pane, the root pane's current size stands in for it.
			size = rootpane.getSize();
		}
		if (size != null)
		{
			width = size.width;
			height = size.height;
		}

		int menubarWidth = 0;
		int menubarHeight = 0;
		Dimension menuBarDim = null;
		if (rootpane.getJMenuBar() != null)
		{
			menuBarDim = rootpane.getJMenuBar().getPreferredSize();
			if (menuBarDim != null)
			{
				menubarWidth = menuBarDim.width;
				menubarHeight = menuBarDim.height;
			}
		}
		int titleBarWidth = 0;
		int titleBarHeight = 0;
		Dimension titleBarDim = null;
		if (isCustomDecorated(rootpane))
		{
			JHighliteRootPaneUI jHighliteRootPaneUI = (JHighliteRootPaneUI) rootpane.getUI();
			JComponent titlePane = jHighliteRootPaneUI.getTitlePane();

			if (titlePane != null)
			{
				titleBarDim = titlePane.getPreferredSize();
				if (titleBarDim != null)
				{
					titleBarWidth = titleBarDim.width;
					titleBarHeight = titleBarDim.height;
				}
			}
		}
		Insets insets = parent.getInsets();
		ret =
				new Dimension(Math.max(Math.max(width, menubarWidth), titleBarWidth) + insets.left + insets.right, height + menubarHeight + titleBarHeight
						+ insets.top + insets.bottom);

		return (ret);
	}

	/**
	 * Same combination as the preferred size, using minimum sizes instead.
	 */
	@Override
	public Dimension minimumLayoutSize(final Container parent)
	{
		Dimension ret = null;
		JRootPane rootpane = (JRootPane) parent;
		int width = 0;
		int height = 0;
		Dimension size = null;
		if (rootpane.getContentPane() != null)
		{
			size = rootpane.getContentPane().getMinimumSize();
			if (RootPaneConfig.debugLevel != 0)
				size = rootpane.getSize();
		}
		else
		{
			size = rootpane.getSize();
		}
		if (size != null)
		{
			width = size.width;
			height = size.height;
		}
		int menubarWidth = 0;
		int menubarHeight = 0;
		Dimension menuBarDim = null;
		if (rootpane.getJMenuBar() != null)
		{
			menuBarDim = rootpane.getJMenuBar().getMinimumSize();
			if (menuBarDim != null)
			{
				menubarWidth = menuBarDim.width;
				menubarHeight = menuBarDim.height;
			}
		}
		int titleBarWidth = 0;
		int titleBarHeight = 0;
		Dimension titleBarDim = null;
		if (isCustomDecorated(rootpane))
		{
			JHighliteRootPaneUI jHighliteRootPaneUI = (JHighliteRootPaneUI) rootpane.getUI();
			JComponent titlePane = jHighliteRootPaneUI.getTitlePane();
			if (titlePane != null)
			{
				titleBarDim = titlePane.getMinimumSize();
				if (titleBarDim != null)
				{
					titleBarWidth = titleBarDim.width;
					titleBarHeight = titleBarDim.height;
				}
			}
		}
		Insets insets = parent.getInsets();
		ret =
				new Dimension(Math.max(Math.max(width, menubarWidth), titleBarWidth) + insets.left + insets.right, height + menubarHeight + titleBarHeight
						+ insets.top + insets.bottom);
		return (ret);
	}

	/**
	 * Unlike the other two size methods, an absent part counts as Integer.MAX_VALUE, which makes
	 * that axis unbounded.
	 */
	public Dimension maximumLayoutSize(final Container parent)
	{
		Dimension ret = null;
		JRootPane rootpane = (JRootPane) parent;
		int width = Integer.MAX_VALUE;
		int height = Integer.MAX_VALUE;
		Dimension size = null;
		if (rootpane.getContentPane() != null)
		{
			size = rootpane.getContentPane().getMaximumSize();
			if (size != null)
			{
				width = size.width;
				height = size.height;
			}
		}
		int menubarWidth = Integer.MAX_VALUE;
		int menubarHeight = Integer.MAX_VALUE;
		Dimension menuBarDim = null;
		if (rootpane.getJMenuBar() != null)
		{
			menuBarDim = rootpane.getJMenuBar().getMaximumSize();
			if (menuBarDim != null)
			{
				menubarWidth = menuBarDim.width;
				menubarHeight = menuBarDim.height;
			}
		}

		// The title values stay at Integer.MAX_VALUE when the pane is not custom decorated or has
		// no title pane, so both axes of the result are then unbounded.
		int titleBarWidth = Integer.MAX_VALUE;
		int titleBarHeight = Integer.MAX_VALUE;

		Dimension titleBarDim = null;
		if (isCustomDecorated(rootpane))
		{
			JHighliteRootPaneUI jHighliteRootPaneUI = (JHighliteRootPaneUI) rootpane.getUI();
			JComponent titlePane = jHighliteRootPaneUI.getTitlePane();

			if (titlePane != null)
			{
				titleBarDim = titlePane.getMaximumSize();
				if (titleBarDim != null)
				{
					titleBarWidth = titleBarDim.width;
					titleBarHeight = titleBarDim.height;
				}
			}
		}
		Insets insets = parent.getInsets();

		int maxHeight = Math.max(Math.max(height, menubarHeight), titleBarHeight);
		// Heights and insets are summed only when no part is unbounded; otherwise the height stays
		// Integer.MAX_VALUE.
		if (maxHeight != Integer.MAX_VALUE)
		{
			maxHeight = height + menubarHeight + titleBarHeight + insets.top + insets.bottom;
		}
		width = Math.max(Math.max(width, menubarWidth), titleBarWidth);
		if (width != Integer.MAX_VALUE)
		{
			width += (insets.left + insets.right);
		}
		ret = new Dimension(width, maxHeight);
		return (ret);
	}

	@Override
	public void removeLayoutComponent(final Component comp) {}

	@Override
	public void layoutContainer(final Container parent)
	{
		JRootPane rootPane = (JRootPane) parent;
		Rectangle b = rootPane.getBounds();
		Insets insets = rootPane.getInsets();
		// nextY is the top of the next stacked part; each part advances it by its preferred
		// height.
		int nextY = 0;
		int w = b.width - insets.right - insets.left;
		int h = b.height - insets.top - insets.bottom;

		// The layered and glass panes both cover the whole area inside the insets.
		if (rootPane.getLayeredPane() != null)
		{
			rootPane.getLayeredPane()
					.setBounds(insets.left, insets.top, w, h);
		}
		if (rootPane.getGlassPane() != null)
		{
			rootPane.getGlassPane()
					.setBounds(insets.left, insets.top, w, h);
		}

		if (isCustomDecorated(rootPane))
		{
			JHighliteRootPaneUI jHighliteRootPaneUI = (JHighliteRootPaneUI) rootPane.getUI();
			JComponent titlePane = jHighliteRootPaneUI.getTitlePane();

			if (titlePane != null)
			{
				Dimension tpd = titlePane.getPreferredSize();

				if (tpd != null)
				{
					int titlePaneHeight = tpd.height;

					titlePane.setBounds(0, 0, w, titlePaneHeight);
					nextY += titlePaneHeight;
				}
			}
		}

		if (rootPane.getJMenuBar() != null)
		{
			Dimension mbd = rootPane.getJMenuBar().getPreferredSize();

			rootPane.getJMenuBar()
					.setBounds(0, nextY, w, mbd.height);

			nextY += mbd.height;
		}

		if (rootPane.getContentPane() != null)
		{
			// The content pane gets what is left; example: inner height 300, title 24 and menu bar
			// 20 put it at y 44 with height 256, and a negative remainder is clamped to 0.
			rootPane.getContentPane()
					.setBounds(0, nextY, w, h < nextY ? 0 : h - nextY);
		}

		// This cast is unconditional, so the root pane's UI must be a JHighliteRootPaneUI with a
		// non-null resize frame.
		JHighliteRootPaneUI jHighliteRootPaneUI = (JHighliteRootPaneUI) rootPane.getUI();
		Component resizeFrame = jHighliteRootPaneUI.getResizeFrame();

		if (isResizableWindow(rootPane))
		{
			// Example: a 500x400 frame with a 12x12 grip puts it at (489, 388); in a dialog it
			// moves 9 pixels left and up, to (480, 379).
			Dimension rfd = resizeFrame.getPreferredSize();
			Window frame = SwingUtilities.getWindowAncestor(rootPane);
			int plusx = 0;

			if (frame instanceof Dialog)
			{
				plusx = 9;
			}
			resizeFrame.setBounds((parent.getWidth() - rfd.width) + 1 - plusx, parent.getHeight() - rfd.height - plusx, rfd.width, rfd.height);

			if (RootPaneConfig.debugLevel == 0)
				return;
		}

		// A non-resizable window gets a zero-sized grip at (-1, -1).
		resizeFrame.setBounds(-1, -1, 0, 0);
	}

	/**
	 * Returns true if the root pane has a window decoration style and uses JHighliteRootPaneUI.
	 */
	private boolean isCustomDecorated(final JRootPane root)
	{
		// JRootPane.NONE means the root pane supplies no decorations, so no custom title pane is
		// laid out.
		int wds = root.getWindowDecorationStyle();

		return wds != JRootPane.NONE
				&& root.getUI() instanceof JHighliteRootPaneUI;
	}

	/**
	 * Returns true if can offer interactive resize support.
	 */
	private boolean isResizableWindow(final JRootPane aRootPane)
	{
		// UIManager.getBoolean returns false for a missing key, so the grip is off unless the look
		// and feel enables interactive resize.
		if (!UIManager.getBoolean(lookupStrings[0]))
		{
			return (false);
		}

		// The root pane's client property is read with true as the fallback.
		if (!ComponentProperties.getBooleanPropertyOr(aRootPane, lookupStrings[1], true))
		{
			return (false);
		}

		// Only a root pane that sits directly in a Window qualifies; a dialog must be resizable,
		// and a frame must be resizable and not maximized horizontally or vertically, because
		// MAXIMIZED_BOTH covers both bits.
		Container container = aRootPane.getParent();

		if (!(container instanceof Window))
		{
			return false;
		}
		else
		{
			Window window = SwingUtilities.getWindowAncestor(aRootPane);

			if (window instanceof Dialog)
			{
				Dialog d = (Dialog) window;

				return d.isResizable();
			}
			else if (window instanceof Frame)
			{
				Frame f = (Frame) window;
				int state = f.getExtendedState();

				return f.isResizable() && (state & Frame.MAXIMIZED_BOTH) == 0;
			}
		}

		return false;
	}

	/**
	 * Keys for the UIManager interactive-resize setting and the root pane's grip property.
	 */
	private static final String[] lookupStrings = new String[2];
	static {
	    lookupStrings[0] = "RootPane.interactiveResize";
	    lookupStrings[1] = "showResizeGrip";
	}
}
