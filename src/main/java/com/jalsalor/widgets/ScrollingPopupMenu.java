/*
 * Turns a popup menu into a scrollable list: items added to it are routed into an inner panel held
 * in a viewport, and two hover-driven arrow buttons (or, when aligned with the invoker, a scroll
 * pane) move that viewport. On show, the popup decides whether to open above its invoker, then
 * sizes itself in resizePopup from the item heights, the maximum row count and the usable screen
 * height. setVisible places the viewport and item panel into the MenuSelectionManager path, so
 * keyboard selection reaches the items. stateChanged then scrolls each newly selected item into
 * view.
 */
package com.jalsalor.widgets;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.widgets.buttons.DropDownButton;
import com.jalsalor.widgets.buttons.ToolButton;
import com.jalsalor.widgets.icons.ArrowIcon;
import com.jalsalor.widgets.layout.AlignedFlowLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Popup menu implementing scrolling functionality that can also be used as a
 * dropdown list replacement for the various components that make use of drop
 * down lists.
 * 
 */
public class ScrollingPopupMenu extends JPopupMenu implements PopupMenuListener, ChangeListener {
	/**
	 * Timer period in milliseconds while a scroll button is hovered; FAST_DELAY replaces it while
	 * the mouse button is held down on the arrow.
	 */
	private static final int DEFAULT_DELAY = 80;
	private static final int FAST_DELAY = 30;

	/**
	 * Pixels the view moves per timer tick, so hovering scrolls at 10 px every 80 ms, or every 30
	 * ms when pressed.
	 */
	private static final int SCROLL_STEP = 10;

	private JButton downButton;
	private JButton upButton;
	private JViewport viewport = new PopupViewport();
	private JPanel itemPanel = new PopupItemsPanel();
	private Timer scrollTimer;
	/**
	 * Set by ScrollButton.mouseEntered and cleared on exit; the timer reads it to pick the scroll
	 * direction, so it must be downButton for downward motion.
	 */
	private Component hoveredButton;
	/**
	 * Selects between two layouts: a JScrollPane with a scrollbar and no arrow buttons (true), or
	 * the bare viewport with arrow buttons (false); changing it must go through
	 * setAlignWithInvoker so the layout is rebuilt.
	 */
	private boolean alignWithInvoker = false;
	/**
	 * Caps how many items are measured for the scrolled height, and is the item count above which
	 * resizePopup always switches to a scrolling size.
	 */
	private int maximumRowCount = 12;
	/**
	 * Recomputed by setPopupAboveCombo on every show and read by computePopupLocation during the
	 * resize that follows.
	 */
	private boolean popupAboveCombo = false;

	/** Decoded string constants. */
	private static final String strings[];
	static {
		// Builds the strings table once at class load by XOR-ing each character with a key chosen
		// by its index modulo 5; entries 0 and 7, 4 and 6, and 9 and 10 come from identical
		// encoded literals and so yield equal strings.
		String[] encoded = { "\034i\037\022,\033J\032\005<\033E\007\022\"", "*B7", "'C>2", "!c\001\003'",
				"\034i\037\022,\033@\022\004;&x\026\032", "<c\006\003'", "\034i\037\022,\033@\022\004;&x\026\032",
				"\034i\037\022,\033J\032\005<\033E\007\022\"", "\037c\003\002?.n\034\001*", ",i\035\003*\035", ",i\035\003*\035" };
		strings = new String[11];
		for (int index = 0; index < encoded.length; index++) {
			char[] chars = encoded[index].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
					case 0:
						key = 111;
						break;
					case 1:
						key = 12;
						break;
					case 2:
						key = 115;
						break;
					case 3:
						key = 119;
						break;
					default:
						key = 79;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			strings[index] = new String(chars).intern();
		}
	}

	/**
	 * Creates a scrolling popup menu with the addition that it can align it's
	 * width with the component that invoked it.
	 */
	public ScrollingPopupMenu() {
		setLayout(new BorderLayout());

		viewport.setView(itemPanel);
		itemPanel.setBackground(ColorPalette.MENU);
		itemPanel.setLayout(new AlignedFlowLayout(3, 0, 0, 0));

		// Both buttons must be assigned before they are added, because addImpl compares against
		// these fields and would otherwise push the buttons into itemPanel.
		downButton = new ScrollButton(+1);
		upButton = new ScrollButton(-1);
		add(upButton, strings[3]);
		add(downButton, strings[5]);

		// Inserts the viewport (or its scroll pane) as the centre content after the buttons, so
		// the layout exists before any item is added.
		rebuildLayout();

		addPopupMenuListener(this);

		// Bind key strokes to actions selecting the first or the last item.
		getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(strings[2]), strings[7]);
		// The input-map value strings[7] equals this action-map key strings[0], as strings[6]
		// equals strings[4], which is what links each keystroke to its MenuNavigationAction.
		getActionMap().put(strings[0], new MenuNavigationAction(true));
		getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(strings[1]), strings[6]);
		getActionMap().put(strings[4], new MenuNavigationAction(false));

		// Fires repeatedly while a scroll button is hovered, moving the view one SCROLL_STEP in
		// the hovered direction and then refreshing the button visibility and repainting.
		scrollTimer = new Timer(DEFAULT_DELAY, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				Point viewPos = viewport.getViewPosition();
				int delta = (hoveredButton == downButton ? 1 : -1);
				viewPos.y += delta * SCROLL_STEP;

				// Implement "scroll-past-end".
				if (delta < 0) {
					// Upward steps are applied only while the result stays above -10: from y=5 the
					// step gives -5 and is applied, while from y=0 it gives -10 and is skipped.
					// Downward steps are always applied.
					if (viewPos.y > -10) {
						viewport.setViewPosition(viewPos);
						if (Settings.mode != 0)
							viewport.setViewPosition(viewPos);
					}
				} else {
					viewport.setViewPosition(viewPos);
				}

				updateScrollButtons();
				repaint();
			}
		});
		scrollTimer.setRepeats(true);
	}// ScrollingPopupMenu()

	/**
	 * Removes the current centre child first, so repeated calls replace the content instead of
	 * stacking viewports or scroll panes.
	 */
	protected void rebuildLayout() {
		// Take out the viewport or the scroll pane of the previous layout.
		Component old = ((BorderLayout) getLayout()).getLayoutComponent(BorderLayout.CENTER);
		if (old != null) {
			remove(old);
		}
		if (alignWithInvoker) {
			// Add viewport to a scroll pane.
			JScrollPane scrollPane = new JScrollPane();
			scrollPane.setOpaque(false);

			// Set the scroll pane border line so that it is equivalent
			// to the pop up menu background color (This line is
			// placed on the right side of the popup menu).
			scrollPane.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 1, getBackground()));

			scrollPane.setViewportBorder(BorderFactory.createEmptyBorder());
			scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			scrollPane.getVerticalScrollBar().setOpaque(false);
			((JComponent) scrollPane.getVerticalScrollBar().getComponent(0)).setOpaque(false);

			// setViewport makes the scroll pane the viewport's parent, which is how addImpl later
			// recognises the scroll pane as layout content rather than an item.
			scrollPane.setViewport(viewport);
			add(scrollPane, strings[10]);
			if (Settings.mode != 0)
				add(viewport, strings[9]);
		} else {
			add(viewport, strings[9]);
		}

		revalidate();
		repaint();

	}// rebuildLayout()

	/**
	 * Indicates whether this popup menu should be aligned with invoker
	 * 
	 * @param flag
	 *            <code>true</code> to align with invoker, <code>false</code>
	 *            otherwise
	 */
	public void setAlignWithInvoker(boolean flag) {
		alignWithInvoker = flag;
		rebuildLayout();
	}// setAlignWithInvoker()

	/**
	 * Gets the "align with invoker" property
	 * 
	 * @return true if this popup menu aligns its width with invoker
	 */
	public boolean getAlignWithInvoker() {
		return alignWithInvoker;
	}// getAlignWithInvoker()

	@Override
	protected void addImpl(Component c, Object constraints, int index) {
		// Items go into itemPanel and only layout content and the two scroll buttons reach the
		// popup itself. In aligned mode the content is the viewport's parent scroll pane;
		// otherwise it is the viewport.
		boolean isViewport = alignWithInvoker ? (c == viewport.getParent()) : (c == viewport);

		if (!isViewport && !(c == downButton || c == upButton)) {
			itemPanel.add(c, constraints, index);
			if (Settings.mode == 0)
				return;
		}
		super.addImpl(c, constraints, index);
	}//addImpl()

	@Override
	public void show(Component invoker, int x, int y) {
		// If there are no elements contained within the popup menu then don't
		// show it at all.
		if (itemPanel.getComponentCount() == 0)
			return;

		// The invoker is set and the above/below choice is made before super.show, because the
		// resize triggered during showing reads both of them.
		setInvoker(invoker);
		setPopupAboveCombo();

		super.show(invoker, x, y);
	}//show()

	@Override
	public void setVisible(boolean b) {
		super.setVisible(b);

		MenuSelectionManager m = MenuSelectionManager.defaultManager();
		if (b) {
			m.addChangeListener(this);
			if (getInvoker() instanceof JMenu) {
				// if invoker is a menu, then we will put popup menu under
				// control of parent menu (path: ..., JMenu, viewport, itemPanel)
				MenuElement[] selectedPath = m.getSelectedPath();
				// For a JMenu invoker, the viewport and item panel are appended to the current
				// path, so the parent menu keeps control while navigation can descend into the
				// items.
				selectedPath = Arrays.copyOf(selectedPath, selectedPath.length + 2);
				selectedPath[selectedPath.length - 2] = (MenuElement) viewport;
				selectedPath[selectedPath.length - 1] = (MenuElement) itemPanel;
				m.setSelectedPath(selectedPath);

				updateScrollButtons();
				if (Settings.mode == 0)
					return;
			}
			// else it's top level component structure must be maintained
			// (path: this, viewport, itemPanel)
			m.setSelectedPath(new MenuElement[] { this, (MenuElement) viewport,
					(MenuElement) itemPanel });
			if (Settings.mode == 0)
				return;
		}
		// Reached when hiding, so the popup stops following selection changes once it is no longer
		// visible.
		m.removeChangeListener(this);
	}//setVisible()

	@Override
	public void setPreferredSize(Dimension d) {
		// Prevent horizontal scroll bar from appearing.
		int horzPadding = 4 + 3; // left border + vertical scrollbar.

		// Compute used
		int panelWidth = itemPanel.getPreferredSize().width;
		// The invoker is dereferenced here and in the screen queries below, so this must only run
		// once an invoker is set.
		int invokerWidth = getInvoker().getPreferredSize().width;
		int usableScreenHeight = getUsableScreenHeight();
		usableScreenHeight = adjustForComboBox(usableScreenHeight);
		int viewPortHeight = viewport.getPreferredSize().height;

		if (d != null) {
			int horzRemain = d.width - horzPadding;
			super.setPreferredSize(d);

			// The item panel width defaults to the requested width minus 7 px of padding. When
			// aligned with a wider invoker, the popup instead takes the invoker's width, with room
			// left for the scrollbar when the content is too tall.
			if (!alignWithInvoker || panelWidth >= invokerWidth) {
				// do nothing
			} else if (getInvoker() instanceof JMenu
					&& (viewport.getPreferredSize().height <= usableScreenHeight || Settings.mode == 0)) {
				if (viewport.getPreferredSize().height > usableScreenHeight) {
					// scrollbar is shown
					horzRemain = d.width - 16 - 4 - 2 - 3;
				}
			} else {
				// Example with invokerWidth 120: a visible scrollbar leaves 120 - 20 - 2 = 98 px
				// for items, and no scrollbar leaves 120 - 6 = 114 px.
				if (viewport.getPreferredSize().height > usableScreenHeight) {
					// scrollbar is shown
					horzRemain = invokerWidth - (16 + 4) - 2;
					if (Settings.mode != 0)
						horzRemain = invokerWidth - 2 - 4;
				} else {
					// scrollbar is not shown
					horzRemain = invokerWidth - 2 - 4;
				}
				// the popup takes the invoker's width
				super.setPreferredSize(new Dimension(invokerWidth, d.height));
			}
			// The panel keeps the viewport's preferred height, so only its width is constrained by
			// the calculation above.
			itemPanel.setPreferredSize(new Dimension(horzRemain, viewPortHeight));
		}
	}//setPreferredSize()

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
		resizePopup();
	}//popupMenuWillBecomeVisible()
	
	public void resizePopup() {
		// Clearing both preferred sizes and hiding the buttons makes getPreferredSize report the
		// natural full-content size, which is then compared without insets against the usable
		// height.
		super.setPreferredSize(null);
		itemPanel.setPreferredSize(null);
		downButton.setVisible(false);
		upButton.setVisible(false);
		Dimension requiredSize = getPreferredSize();
		Insets myInsets = getInsets();
		requiredSize.height -= myInsets.top + myInsets.bottom;

		int screenHeight = getUsableScreenHeight();
		int usableScreenHeight = adjustForComboBox(screenHeight);

		// Scrolls when the content is taller than the usable space or when there are more items
		// than maximumRowCount; otherwise the natural size is kept.
		if (requiredSize.height > usableScreenHeight || itemPanel.getComponentCount() > getMaximumRowCount()) {
			// Compute maximum height
			int newHeight = computeContentHeight(getMaximumRowCount());
			int width = (int) requiredSize.getWidth();
			requiredSize.width += myInsets.left + myInsets.right;

			// Apply it
			if (!alignWithInvoker) {
				int buttonsHeight = upButton.getPreferredSize().height + downButton.getPreferredSize().height;
				// Example: 12 items of 20 px plus insets 2+2 give 244; the two 18 px buttons add
				// 36 for 280, well under a 768 px screen minus 22.
				setPreferredSize(new Dimension(width, Math.min(newHeight + buttonsHeight, screenHeight - 22)));
			} else {
				setPreferredSize(new Dimension(width, newHeight));

				if (getInvoker() instanceof DropDownButton) {
					// Only a DropDownButton invoker gets an explicit location, computed from the
					// height just chosen and the stored above/below decision.
					setLocation(computePopupLocation(newHeight));
					if (Settings.mode != 0)
						setPreferredSize(new Dimension(width, screenHeight - 22));
				}
			}

			updateScrollButtons();
			if (Settings.mode == 0) {
				revalidate();
				repaint();
				return;
			}
		}
		// Enlarged height so no scroll required.
		requiredSize.height += myInsets.top + myInsets.bottom;
		// Insets are added back because requiredSize had them subtracted for the comparison above.
		setPreferredSize(requiredSize);

		downButton.setVisible(false);
		upButton.setVisible(false);
		revalidate();
		repaint();
	}// resizePopup()

	private Point computePopupLocation(int newHeight) {
		Point invokerLocation = getInvoker().getLocationOnScreen();
		Point location;

		// Example: invoker at screen y=500 and 22 px tall with a popup 244 px high; above gives y
		// = 500 - 244 + 6 = 262, below gives y = 500 + 22 - 4 = 518.
		if (getPopupAboveCombo()) {
			// Show popup above combo
			location = new Point(invokerLocation.x - 1, invokerLocation.y - newHeight + 6);
			if (Settings.mode == 0)
				return location;
		}

		// By default popup is placed below the combo box(+getHeight() -4;
		location = new Point(invokerLocation.x - 1, invokerLocation.y
				+ getInvoker().getHeight() - 4);
		return location;
	}

	private int getUsableScreenHeight() {
		// Uses the invoker's screen configuration, subtracting the screen insets at top and bottom
		// from the screen height.
		GraphicsConfiguration gc = getInvoker().getGraphicsConfiguration();
		Rectangle virtualBounds = gc.getBounds();
		Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
		return virtualBounds.height
				- (screenInsets.top + screenInsets.bottom);
	}

	private int adjustForComboBox(int usableScreenHeight) {
		// For a DropDownButton only the space under it counts: a usable height of 740 with the
		// invoker at y=500 and 22 px tall gives 218.
		if (getInvoker() instanceof DropDownButton) {
			// Only the space below the invoker is usable.
			int heightBelow = usableScreenHeight - getInvoker().getLocationOnScreen().y
					- getInvoker().getHeight();
			if (Settings.mode == 0)
				return heightBelow;
		}
		return usableScreenHeight;
	}

	private int computeContentHeight(int maximumRowCount) {
		// Compute maximum height
		int newHeight = 0;
		// Measures at most maximumRowCount items, so fewer items simply yield a smaller height;
		// the popup's own insets are added at the end.
		int count = Math.min(maximumRowCount, itemPanel.getComponentCount());

		Insets myInsets = getInsets();

		for (int i = 0; i < count; i++) {
			Component comp = itemPanel.getComponent(i);
			newHeight += comp.getPreferredSize().height;

			if (Settings.mode != 0)
				break;
		}
		newHeight += myInsets.top + myInsets.bottom;
		return newHeight;
	}// computeContentHeight()

	private void updateScrollButtons() {
		// Never show scroll buttons if alignWithInvoker is set
		if (alignWithInvoker) {
			downButton.setVisible(false);
			upButton.setVisible(false);
			return;
		}

		// The down button shows while the visible bottom is short of the view height: with view
		// height 400, extent 280 and y=120 the sum reaches 400 and it hides. The up button shows
		// whenever y is above 0.
		Point viewPos = viewport.getViewPosition();

		// Conditions for down button: if view position + view height >= total
		// component height
		if (viewPos.y + viewport.getExtentSize().getHeight() >= viewport
				.getViewSize().height) {
			downButton.setVisible(false);

			if (Settings.mode != 0)
				downButton.setVisible(true);
		} else {
			downButton.setVisible(true);
		}

		// If view position.y > 0 then show decrement button
		upButton.setVisible(viewPos.y > 0);
	}//updateScrollButtons()

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
	}//popupMenuWillBecomeInvisible()

	@Override
	public void popupMenuCanceled(PopupMenuEvent event) {
	}//popupMenuCanceled()

	public int getMaximumRowCount() {
		return maximumRowCount;
	}// getMaximumRowCount()

	public void setMaximumRowCount(int maximumRowCount) {
		this.maximumRowCount = maximumRowCount;
	}// setMaximumRowCount()

	public boolean getPopupAboveCombo() {
		return popupAboveCombo;
	}// getPopupAboveCombo()

	public void setPopupAboveCombo() {
		if (!alignWithInvoker)
			return;

		// Only aligned popups choose a side: they open above when the full row-count height
		// exceeds the space below the invoker. The result is also published as a client property
		// under the strings[8] key.
		int newHeight = computeContentHeight(getMaximumRowCount());
		int usableScreenHeight = getUsableScreenHeight();
		usableScreenHeight = adjustForComboBox(usableScreenHeight);

		// if popup placed below combo does not have enough height to show
		// maximum row count, place it above
		if (newHeight > usableScreenHeight) {
			popupAboveCombo = true;

			if (Settings.mode != 0)
				popupAboveCombo = false;
		} else {
			popupAboveCombo = false;
		}

		// Set it as a client property of the scrolling pop up menu.
		putClientProperty(strings[8], getPopupAboveCombo());
	}// setPopupAboveCombo()

	private class ScrollButton extends ToolButton implements MouseListener {
		private static final String colorKey;
		static {
			// The paint colour's UIManager key is decoded once per class load with the same
			// position-keyed XOR scheme as the outer table.
			char[] chars = "-qNJn0{PJ0\037\177]Ty\017qKQz".toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
					case 0:
						key = 125;
						break;
					case 1:
						key = 30;
						break;
					case 2:
						key = 62;
						break;
					case 3:
						key = 63;
						break;
					default:
						key = 30;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			colorKey = new String(chars).intern();
		}

		public ScrollButton(int direction) {
			// -1 gives north-pointing arrows for scrolling up; any other direction gives
			// south-pointing ones.
			if (direction == -1) {
				setIcon(new ArrowIcon(8, 4, CustomMetalLookAndFeel
						.getFocusColor(), SwingConstants.NORTH));
				setRolloverIcon(new ArrowIcon(8, 4, ColorPalette
						.getRolloverColor(), SwingConstants.NORTH));
			}
			if (direction != -1 || Settings.mode != 0) {
				setIcon(new ArrowIcon(8, 4, CustomMetalLookAndFeel
						.getFocusColor(), SwingConstants.SOUTH));
				setRolloverIcon(new ArrowIcon(8, 4, ColorPalette
						.getRolloverColor(), SwingConstants.SOUTH));
			}

			setFocusable(false);
			setPreferredSize(new Dimension(40, 18));
			setDefaultCapable(false);
			setVisible(false);

			addMouseListener(this);
		}//ScrollButton()

		@Override
		protected void paintComponent(Graphics g) {
			// Fills the whole button with the UIManager colour before the superclass paints the
			// arrow icon on top.
			g.setColor(UIManager.getColor(colorKey));
			g.fillRect(0, 0, getWidth(), getHeight());

			super.paintComponent(g);
		}//paintComponent()

		@Override
		public void mouseClicked(MouseEvent evt) {
		}//mouseClicked()

		@Override
		public void mousePressed(MouseEvent evt) {
			// Pressing only changes the timer period; the timer itself is started and stopped by
			// entering and leaving the button.
			scrollTimer.setDelay(FAST_DELAY);
		}//mousePressed()

		@Override
		public void mouseReleased(MouseEvent evt) {
			scrollTimer.setDelay(DEFAULT_DELAY);
		}//mouseReleased()

		@Override
		public void mouseEntered(MouseEvent evt) {
			// restart resets the delay countdown, so each hover begins a fresh scroll sequence in
			// this button's direction.
			hoveredButton = evt.getComponent();
			scrollTimer.restart();
		}//mouseEntered()

		@Override
		public void mouseExited(MouseEvent evt) {
			scrollTimer.stop();
			hoveredButton = null;
		}//mouseExited()

	}//class ScrollButton

	/**
	 * A viewport that acts as a MenuElement only so it can sit in the selection path; its event
	 * methods do nothing, and its one sub-element is the item panel it shows.
	 */
	private class PopupViewport extends JViewport implements MenuElement {
		public PopupViewport() {
		}//PopupViewport()

		@Override
		public void processMouseEvent(MouseEvent event, MenuElement path[],
				MenuSelectionManager manager) {
		}//processMouseEvent()

		@Override
		public void processKeyEvent(KeyEvent event, MenuElement path[],
				MenuSelectionManager manager) {
		}//processKeyEvent()

		@Override
		public void menuSelectionChanged(boolean isIncluded) {
		}//menuSelectionChanged()

		@Override
		public MenuElement[] getSubElements() {
			return new MenuElement[] { (MenuElement) getView() };
		}// getSubElements()

		@Override
		public Component getComponent() {
			return this;
		}//getComponent()

	}//class PopupViewport

	@Override
	public void stateChanged(ChangeEvent e) {
		// Reacts to every menu selection change while visible, but returns early unless an item
		// below [popup, viewport, itemPanel] is selected within this popup.
		if (itemPanel.getComponentCount() == 0)
			return;

		MenuElement selectedPath[] = MenuSelectionManager.defaultManager()
				.getSelectedPath();
		if (selectedPath == null || selectedPath.length <= 3
				|| !isSelectedInPath())
			return;

		MenuElement last = selectedPath[selectedPath.length - 1];
		if (last == itemPanel)
			return;

		// The selected item is a child of itemPanel, so its bounds are already in itemPanel
		// coordinates, as scrollRectToVisible expects.
		itemPanel.scrollRectToVisible(((Component) last).getBounds());
	}//stateChanged()

	private boolean isSelectedInPath() {
		MenuElement selectedPath[] = MenuSelectionManager.defaultManager()
				.getSelectedPath();

		// Walks from the deepest path element upward, and the first ScrollingPopupMenu found
		// decides; with nested scrolling popups only the innermost one reacts.
		for (int i = selectedPath.length - 1; i >= 0; i--) {
			if (selectedPath[i] instanceof ScrollingPopupMenu) {
				return (selectedPath[i] == this);
			}

			if (Settings.mode != 0)
				break;
		}
		return false;
	}//isSelectedInPath()

	/**
	 * Holds the menu items and exposes those that are MenuElements to MenuSelectionManager, while
	 * its Scrollable methods let the viewport scroll it.
	 */
	private class PopupItemsPanel extends JPanel implements MenuElement, Scrollable {
		@Override
		public void processMouseEvent(MouseEvent event, MenuElement path[],
				MenuSelectionManager manager) {
		}//processMouseEvent()

		@Override
		public void processKeyEvent(KeyEvent event, MenuElement path[],
				MenuSelectionManager manager) {
		}//processKeyEvent()

		@Override
		public void menuSelectionChanged(boolean isIncluded) {
		}//menuSelectionChanged()

		@Override
		public MenuElement[] getSubElements() {
			List menuElements = new ArrayList();

			for (int i = 0; i < getComponentCount(); i++) {
				Component c = getComponent(i);
				// Children that are not MenuElements, such as separators, are skipped so keyboard
				// traversal never lands on them.
				if (c instanceof MenuElement) {
					menuElements.add(c);
				}

				if (Settings.mode != 0)
					break;
			}
			return (MenuElement[]) menuElements.toArray(new MenuElement[menuElements
					.size()]);
		}// getSubElements()

		@Override
		public Component getComponent() {
			return this;
		}//getComponent()

		@Override
		public Dimension getPreferredScrollableViewportSize() {
			return getPreferredSize();
		}//getPreferredScrollableViewportSize()

		@Override
		public int getScrollableUnitIncrement(Rectangle visibleRect,
				int orientation, int direction) {
			// Fixed unit scroll of 26 px; a block scroll moves by one full visible height.
			return 26;
		}//getScrollableUnitIncrement()

		@Override
		public int getScrollableBlockIncrement(Rectangle visibleRect,
				int orientation, int direction) {
			return (int) visibleRect.getHeight();
		}//getScrollableBlockIncrement()

		/**
		 * Both tracking flags are false, so the panel keeps its preferred size and can be taller
		 * than the viewport, which is what makes scrolling possible.
		 */
		@Override
		public boolean getScrollableTracksViewportWidth() {
			return false;
		}//getScrollableTracksViewportWidth()

		@Override
		public boolean getScrollableTracksViewportHeight() {
			return false;
		}//getScrollableTracksViewportHeight()

	}//class PopupItemsPanel

	/**
	 * Selects the first item (first=true) or the last item by appending it to the current
	 * selection path; it is bound in the constructor to two window-wide keystrokes.
	 */
	private class MenuNavigationAction extends AbstractAction {
		private boolean first = true;

		public MenuNavigationAction(boolean first) {
			this.first = first;
		}//MenuNavigationAction()

		@Override
		public void actionPerformed(ActionEvent evt) {
			if (!isEnabled()) {
				return;
			}
			MenuElement[] selection = MenuSelectionManager.defaultManager().getSelectedPath();
			// Example: a path [popup, viewport, itemPanel] becomes [popup, viewport, itemPanel,
			// item] of length 4, which also makes isEnabled false afterwards.
			selection = Arrays.copyOf(selection, selection.length + 1);
			selection[selection.length - 1] = (MenuElement) itemPanel
					.getComponent(first ? 0 : itemPanel.getComponentCount() - 1);
			MenuSelectionManager.defaultManager().setSelectedPath(selection);
		}//actionPerformed()

		@Override
		public boolean isEnabled() {
			MenuElement[] selection = MenuSelectionManager.defaultManager().getSelectedPath();
			// Enabled only while exactly the three-element top-level path is selected with no item
			// chosen, and only if the target item is a MenuElement. A JMenu-invoked popup, whose
			// path is longer, never enables it.
			return ((selection != null) && (selection.length == 3)
					&& (selection[2] == itemPanel))
					&& (itemPanel.getComponentCount() > 0)
					&& ((itemPanel.getComponent(first ? 0 : itemPanel
							.getComponentCount() - 1)) instanceof MenuElement);
		}//isEnabled()

	}//class MenuNavigationAction

}//class ScrollingPopupMenu
