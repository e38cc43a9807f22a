package com.jalsalor.laf;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

import com.jalsalor.laf.tabbedpane.TabCloser;
import com.jalsalor.laf.tabbedpane.TabOverflowHandler;
import com.jalsalor.laf.tabbedpane.TabPainter;
import com.jalsalor.widgets.icons.ArrowIcon;

/**
 * Tabbed pane delegate: paints the tabs with TabPainter, keeps a top or bottom tab row on one line and lists the
 * tabs that do not fit in a popup behind an overflow button (TabOverflowHandler), and gives every tab a close icon
 * while the tabbed pane holds a set of TabChangeListeners under {@link #TAB_CLOSE_LISTENERS} (TabCloser).
 */
public class TabbedPaneUI extends BasicTabbedPaneUI {

	/** Client property of the tabbed pane: the Set of TabChangeListeners asked before a tab closes. */
	public static final String TAB_CLOSE_LISTENERS = "tabCloseListeners";

	private TabOverflowHandler overflow;
	private TabCloser closer;
	private final CloseHandler closeHandler = new CloseHandler();
	private int closeHover = -1;

	public static ComponentUI createUI(JComponent c) {
		return new TabbedPaneUI();
	}

	@Override
	protected void installListeners() {
		super.installListeners();
		overflow = new TabOverflowHandler(tabPane);
		overflow.installListeners();
		closer = new TabCloser(tabPane);
		tabPane.addMouseListener(closeHandler);
		tabPane.addMouseMotionListener(closeHandler);
	}

	@Override
	protected void uninstallListeners() {
		overflow.uninstallListeners();
		tabPane.removeMouseListener(closeHandler);
		tabPane.removeMouseMotionListener(closeHandler);
		super.uninstallListeners();
	}

	@Override
	protected void installKeyboardActions() {
		super.installKeyboardActions();
		overflow.installActions();
	}

	@Override
	protected void uninstallKeyboardActions() {
		overflow.uninstallActions();
		super.uninstallKeyboardActions();
	}

	@Override
	protected LayoutManager createLayoutManager() {
		if (tabPane.getTabLayoutPolicy() == JTabbedPane.SCROLL_TAB_LAYOUT) {
			return super.createLayoutManager();
		}
		return new OverflowLayout();
	}

	/** @return the tab's width, with room for its close icon while the tabs can be closed */
	@Override
	public int calculateTabWidth(int placement, int tabIndex, FontMetrics metrics) {
		int width = super.calculateTabWidth(placement, tabIndex, metrics);
		if (isClosable()) {
			Insets insets = UIManager.getInsets("TabbedPane.closeButtonInsets");
			width += getCloseIcon(tabIndex).getIconWidth() + insets.left + insets.right;
		}
		return width;
	}

	/** @return the overflow handler of the tabbed pane */
	public TabOverflowHandler getOverflowHandler() {
		return overflow;
	}

	/** @return the bounds of the close icon of the tab, or null while the tabs cannot be closed */
	public Rectangle getCloseBounds(int tabIndex) {
		if (!isClosable() || tabIndex >= rects.length || rects[tabIndex].width == 0) {
			return null;
		}
		Rectangle tab = rects[tabIndex];
		Icon icon = getCloseIcon(tabIndex);
		Insets insets = UIManager.getInsets("TabbedPane.closeButtonInsets");
		return new Rectangle(tab.x + tab.width - insets.right - icon.getIconWidth(),
				tab.y + (tab.height - icon.getIconHeight()) / 2, icon.getIconWidth(), icon.getIconHeight());
	}

	@Override
	protected void navigateSelectedTab(int direction) {
		boolean vertical = direction == NORTH || direction == SOUTH;
		if (overflow.isPopupVisible() || (vertical && overflows())) {
			overflow.moveSelection(direction);
			if (vertical) {
				return;
			}
		}
		super.navigateSelectedTab(direction);
	}

	@Override
	protected void paintTab(Graphics g, int placement, Rectangle[] rects, int tabIndex, Rectangle iconRect,
			Rectangle textRect) {
		// tabs hidden in the overflow have empty bounds
		if (rects[tabIndex].width > 0) {
			super.paintTab(g, placement, rects, tabIndex, iconRect, textRect);
		}
	}

	/** Lays the title and icon out in the part of the tab left of its close icon. */
	@Override
	protected void layoutLabel(int placement, FontMetrics metrics, int tabIndex, String title, Icon icon,
			Rectangle tabRect, Rectangle iconRect, Rectangle textRect, boolean isSelected) {
		Rectangle label = new Rectangle(tabRect);
		Rectangle close = getCloseBounds(tabIndex);
		if (close != null) {
			label.width = close.x - label.x;
		}
		super.layoutLabel(placement, metrics, tabIndex, title, icon, label, iconRect, textRect, isSelected);
	}

	@Override
	protected void paintTabBackground(Graphics g, int placement, int tabIndex, int x, int y, int w, int h,
			boolean isSelected) {
		TabPainter.paintTab(tabPane, placement, (Graphics2D) g, x, y, w, h, isSelected,
				UIManager.getColor("TabbedPane.selected"));
	}

	/** TabPainter draws the tab's outline with its background; the border shows the tab's close icon. */
	@Override
	protected void paintTabBorder(Graphics g, int placement, int tabIndex, int x, int y, int w, int h,
			boolean isSelected) {
		Rectangle bounds = getCloseBounds(tabIndex);
		if (bounds != null) {
			getCloseIcon(tabIndex).paintIcon(tabPane, g, bounds.x, bounds.y);
		}
	}

	@Override
	protected void paintTabArea(Graphics g, int placement, int selectedIndex) {
		super.paintTabArea(g, placement, selectedIndex);
		if (overflows()) {
			Rectangle button = overflow.getOverflowButtonBounds();
			if (overflow.isOverflowHovered()) {
				g.setColor(UIManager.getColor("TabbedPane.tabRolloverBackground"));
				g.fillRect(button.x, button.y, button.width, button.height);
			}
			int size = Math.min(16, button.height);
			new ArrowIcon(size, 4, tabPane.getForeground(), placement == BOTTOM ? SwingConstants.NORTH
					: SwingConstants.SOUTH).paintIcon(tabPane, g, button.x + (button.width - size) / 2,
					button.y + (button.height - size) / 2);
		}
	}

	/** The content area leaves room for the border the defaults hold under TabbedPane.contentBorder. */
	@Override
	protected Insets getContentBorderInsets(int placement) {
		return UIManager.getBorder("TabbedPane.contentBorder").getBorderInsets(tabPane);
	}

	/** Frames the content area with TabbedPane.contentBorder. */
	@Override
	protected void paintContentBorder(Graphics g, int placement, int selectedIndex) {
		Rectangle area = SwingUtilities.calculateInnerArea(tabPane, null);
		if (placement == LEFT || placement == RIGHT) {
			int tabs = calculateTabAreaWidth(placement, runCount, maxTabWidth);
			area.x += placement == LEFT ? tabs : 0;
			area.width -= tabs;
		} else {
			int tabs = calculateTabAreaHeight(placement, runCount, maxTabHeight);
			area.y += placement == TOP ? tabs : 0;
			area.height -= tabs;
		}
		UIManager.getBorder("TabbedPane.contentBorder").paintBorder(tabPane, g, area.x, area.y, area.width, area.height);
	}

	/** @return true if tabs are hidden in the overflow; only a wrapping top or bottom tab row has one */
	private boolean overflows() {
		int placement = tabPane.getTabPlacement();
		return tabPane.getTabLayoutPolicy() == JTabbedPane.WRAP_TAB_LAYOUT && (placement == TOP || placement == BOTTOM)
				&& overflow.hasOverflow();
	}

	private boolean isClosable() {
		return tabPane.getClientProperty(TAB_CLOSE_LISTENERS) != null;
	}

	private Icon getCloseIcon(int tabIndex) {
		return UIManager.getIcon(tabIndex == closeHover ? "TabbedPane.closeHoverIcon" : "TabbedPane.closeIcon");
	}

	/** Keeps the tabs of a top or bottom tab area on one line; the ones that do not fit go to the overflow popup. */
	private class OverflowLayout extends TabbedPaneLayout {
		@Override
		protected void calculateTabRects(int placement, int tabCount) {
			super.calculateTabRects(placement, tabCount);
			if (placement == LEFT || placement == RIGHT || tabCount == 0) {
				return;
			}
			Insets insets = tabPane.getInsets();
			Insets area = getTabAreaInsets(placement);
			int left = insets.left + area.left;
			int right = tabPane.getWidth() - insets.right - area.right;
			int y = placement == TOP ? insets.top + area.top
					: tabPane.getHeight() - insets.bottom - area.bottom - maxTabHeight;
			runCount = 1;
			selectedRun = 0;
			tabRuns[0] = 0;
			overflow.updateOverflow(right, left, rects);
			FontMetrics metrics = getFontMetrics();
			int x = left;
			for (int i = 0; i < tabCount; i++) {
				int width = overflow.isHidden(i) ? 0 : calculateTabWidth(placement, i, metrics);
				rects[i].setBounds(x, y, width, width == 0 ? 0 : maxTabHeight);
				x += width;
			}
			if (overflow.hasOverflow()) {
				Rectangle last = rects[overflow.getLastVisibleIndex()];
				overflow.setOverflowBounds(last.x + last.width, y, TabOverflowHandler.OVERFLOW_BUTTON_WIDTH, maxTabHeight);
			} else {
				overflow.setOverflowBounds(0, 0, 0, 0);
			}
		}
	}

	/** Closes a tab when its close icon is clicked and shows the hover icon under the mouse. */
	private class CloseHandler extends MouseAdapter {
		@Override
		public void mouseMoved(MouseEvent e) {
			int hover = closeIconAt(e);
			if (hover != closeHover) {
				closeHover = hover;
				tabPane.repaint();
			}
		}

		@Override
		public void mouseExited(MouseEvent e) {
			mouseMoved(e);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			int tab = closeIconAt(e);
			if (tab >= 0 && SwingUtilities.isLeftMouseButton(e)) {
				closeHover = -1;
				closer.closeTab(tab);
			}
		}

		private int closeIconAt(MouseEvent e) {
			for (int i = 0; i < tabPane.getTabCount(); i++) {
				Rectangle bounds = getCloseBounds(i);
				if (bounds != null && bounds.contains(e.getPoint())) {
					return i;
				}
			}
			return -1;
		}
	}
}
