/*
 * Lays out a scroll pane whose view may implement IndexResolver, adding two small arrow buttons
 * under the vertical scroll bar that move the view by a step the resolver computes. It also
 * reserves a strip at the bottom of the pane for a component stored as a client property,
 * shortening the viewport and vertical bar and moving the horizontal bar above that strip.
 * layoutContainer points the inherited viewport field at a wrapper while the layout runs, then
 * copies the final bounds onto the real viewport. The layout creates and removes the buttons
 * itself and also handles their clicks as their ActionListener.
 */
package com.jalsalor.laf.scrollbar;

import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.IndexResolver;
import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.icons.ArrowIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneLayout;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

/**
 * Implementing UIResource marks this layout as one installed by the look and feel rather than by
 * application code.
 */
public class ArrowScrollPaneLayout extends ScrollPaneLayout implements UIResource, ActionListener {

    /**
     * Height in pixels of each arrow button; the pair takes 24 pixels from the bottom of the
     * vertical scroll bar.
     */
    private static final int buttonSize = 12;
    /**
     * Both buttons are created and cleared together in toggleArrowButtons, so a null
     * decreaseButton means neither exists.
     */
    ArrowButton increaseButton;
    ArrowButton decreaseButton;

    private boolean arrowsHidden = false;
    /**
     * Holds the scroll pane's real viewport between replaceViewport and restoreViewport; outside a
     * layout pass it is not read.
     */
    private JViewport originalViewport;
    
	/**
	 * Static, so it is shared by every instance; ArrowButton's constructor toggles it. When true,
	 * layoutScrollBars, layoutBottomComponent, toggleArrowButtons and actionPerformed skip their
	 * early returns and run the steps that follow.
	 */
	public static boolean layoutFlag = false;

	// keys are stored XOR-encoded
	private static final String[] lookupKeys;
	static {
	   	// Each character is XORed with a five-character key that repeats by position; both entries
	   	// have the same encoded text, so both decode to the same client-property key.
	   	String[] k = new String[2];
	    k[0] = ":P\034FO5|\007_P7Q\015\\T";
	    k[1] = ":P\034FO5|\007_P7Q\015\\T";
	    for (int index = 0; index < k.length; index++) {
	    	char dummy[] = k[index].toCharArray();
	   		for (int w = 0; w < dummy.length; w++) {
	    		dummy[w] = (char) (dummy[w] ^ (w%5==0?'X':w%5==1?'?':w%5==2?'h':w%5==3?'2':' '));
	   		}
	    	k[index] = new String(dummy).intern();
	    }
	   	lookupKeys = k;
	}
	
	/**
	 * Removes the buttons from their parent but keeps the references, so toggleArrowButtons sees a
	 * non-null decreaseButton and will not create new ones.
	 */
	public void disposeButtons() {
		if (decreaseButton != null)
			decreaseButton.detach();
		if (increaseButton != null)
			increaseButton.detach();
	}

	/**
	 * Only read during the next layout pass; setting it does not itself trigger a new layout.
	 */
	public void setArrowsHidden(boolean arrowsHidden) {
		this.arrowsHidden = arrowsHidden;
	}

	public boolean isArrowsHidden() {
		return arrowsHidden;
	}

	@Override
	public void layoutContainer(Container parent) {
		replaceViewport();
		layoutScrollBars(parent);
		restoreViewport();
	}

	private void replaceViewport() {
		originalViewport = viewport;
		// The wrapper forwards getView, so the IndexResolver checks during layout still see the
		// real view.
		viewport = new ViewportWrapper(originalViewport);
	}

	private void restoreViewport() {
		originalViewport.setBounds(viewport.getBounds());
		viewport = originalViewport;
	}

	/**
	 * Lets ScrollPaneLayout place everything first, then changes those bounds in place.
	 */
	private void layoutScrollBars(Container parent) {
		super.layoutContainer(parent);
		JScrollPane scrollPane = (JScrollPane) parent;

		boolean isIndexed = (viewport != null) && (viewport.getView() instanceof IndexResolver);
		toggleArrowButtons(scrollPane, isIndexed);

		// An absent or invisible bottom component gives a height of 0, so it reserves no space.
		JComponent bottomComponent = (JComponent) scrollPane.getClientProperty(lookupKeys[1]);
		int bottomComponentHeight = getVisibleHeight(bottomComponent);

		if (GraphicsUtil.isVisible(vsb) || bottomComponentHeight>0) {
			adjustViewportBounds(scrollPane, bottomComponentHeight);
			adjustVerticalScrollBar(scrollPane, bottomComponentHeight);

			// Arrows are laid out only when the bar is visible, the view is indexed and arrows are
			// not hidden; in every other case the buttons are moved off-screen. When layoutFlag is
			// true this branch continues to the final block, which calls hideArrowButtons.
			if ((GraphicsUtil.isVisible(vsb)) && isIndexed && !isArrowsHidden()) {
				layoutArrowButtons(scrollPane);
				if (!layoutFlag) {
					layoutBottomComponent(scrollPane, bottomComponent);
					adjustHorizontalScrollBar(bottomComponent);
					return;
				}
			} else {
				if (isIndexed)
					hideArrowButtons();
				layoutBottomComponent(scrollPane, bottomComponent);
				adjustHorizontalScrollBar(bottomComponent);
				return;
			}
		}

		if (isIndexed)
			hideArrowButtons();
		layoutBottomComponent(scrollPane, bottomComponent);
		adjustHorizontalScrollBar(bottomComponent);
	}

	/**
	 * Widens the viewport by one pixel when the vertical bar is visible and the viewport border
	 * has a left inset, then takes the bottom component's height off; for example, a height of 200
	 * with a 20-pixel component becomes 180.
	 */
	private void adjustViewportBounds(JScrollPane scrollPane, int bottomHeight) {
		Rectangle viewportBounds = viewport.getBounds();

		Border viewportBorder = scrollPane.getViewportBorder();
		if ((GraphicsUtil.isVisible(vsb)) && (viewportBorder != null)) {
			Insets vpBorderInsets = viewportBorder.getBorderInsets(scrollPane);
			if (vpBorderInsets.left > 0)
				viewportBounds.width += 1;
		}

		if (bottomHeight > 0)
			viewportBounds.height -= bottomHeight;

		viewport.setBounds(viewportBounds);
	}

	/**
	 * With a bottom component the viewport border must be non-null. For example, bottomHeight 20
	 * and a bottom inset of 1 shorten the bar by 20 + 1 - 1 = 20; one pixel is added back when the
	 * horizontal bar is visible and no lower-right corner is set.
	 */
	private void adjustVerticalScrollBar(JScrollPane scrollPane, int bottomHeight) {
		Rectangle vsbBounds = vsb.getBounds();
		if (bottomHeight > 0) {
			Border vsbBorder = scrollPane.getViewportBorder();
			Insets vsbBorderInsets = vsbBorder.getBorderInsets(scrollPane);
			int bottomBorder = vsbBorderInsets.bottom;
			vsbBounds.height -= bottomHeight + bottomBorder - 1;
		}
		if (GraphicsUtil.isVisible(hsb) && (lowerRight == null))
			vsbBounds.height += 1;
		vsb.setBounds(vsbBounds);
	}

	/**
	 * Moves the bar so its last row overlaps the bottom component's top row: a component at y 180
	 * and a bar 16 high give y = 180 - 16 + 1 = 165.
	 */
	private void adjustHorizontalScrollBar(Component bottomComponent) {
		if (GraphicsUtil.isVisible(hsb)) {
			Rectangle hsbBounds = hsb.getBounds();
			if (GraphicsUtil.isVisible(vsb) && (lowerRight == null))
				hsbBounds.width += 1;
			if (GraphicsUtil.isVisible(bottomComponent))
				hsbBounds.y = bottomComponent.getY() - hsbBounds.height + 1;
			hsb.setBounds(hsbBounds);
		}
	}

	/**
	 * Spans the inner width between scroll pane insets plus viewport border insets, flush with the
	 * bottom. For example, a 300x200 pane with both insets 1 on every side and a 20-high component
	 * gives x 2, y 200 - 2 - 20 = 178 and width 296.
	 */
	private void layoutBottomComponent(JScrollPane scrollPane, JComponent bottomComponent) {
		int bottomComponentHeight = getVisibleHeight(bottomComponent);
		if (bottomComponentHeight > 0) {
			Insets scrollPaneInsets = scrollPane.getInsets();
			Border vpBorder = scrollPane.getViewportBorder();
			Insets vpBorderInsets = vpBorder.getBorderInsets(scrollPane);

			int leftBorder = vpBorderInsets.left + scrollPaneInsets.left;
			int rightBorder = vpBorderInsets.right + scrollPaneInsets.right;
			int bottomBorder = vpBorderInsets.bottom + scrollPaneInsets.bottom;

			bottomComponent.setBounds(scrollPaneInsets.left + vpBorderInsets.left, scrollPane.getHeight() - bottomBorder
					- bottomComponentHeight, scrollPane.getWidth() - (leftBorder + rightBorder), bottomComponentHeight);
			
			if (!layoutFlag) return;
		}

		// An invisible component is moved to a zero-size rectangle off the top-left corner so it
		// occupies no space.
		if (bottomComponent != null) {
			bottomComponent.setBounds(-1, -1, 0, 0);
		}
	}

	private int getVisibleHeight(JComponent c) {
		if ((c != null) && (c.isVisible()))
			return c.getPreferredSize().height;
		else
			return 0;
	}

	@Override
	public Dimension preferredLayoutSize(Container parent) {
		Dimension preferredSize = super.preferredLayoutSize(parent);
		JScrollPane scrollPane = (JScrollPane) parent;
		JComponent bottomComponent = (JComponent) scrollPane.getClientProperty(lookupKeys[0]);
		if ((bottomComponent != null) && (bottomComponent.isVisible()))
			preferredSize.height += bottomComponent.getPreferredSize().height;
		return preferredSize;
	}

	/**
	 * Creates the pair once and adds them to the scroll pane; if the view is not indexed, it
	 * detaches both and clears the fields.
	 */
	private void toggleArrowButtons(JScrollPane scrollPane, boolean isIndexed) {
		if (isIndexed) {
			if (decreaseButton != null)
				return;
			// Each ArrowButton constructor toggles layoutFlag when WidgetConfig.counter is
			// non-zero, so creating the pair toggles it twice.
			increaseButton = new ArrowButton(1, this);
			scrollPane.add(increaseButton);
			decreaseButton = new ArrowButton(-1, this);
			scrollPane.add(decreaseButton);
			if (!layoutFlag) return;
		}

		if (decreaseButton != null) {
			decreaseButton.detach();
			decreaseButton = null;
			increaseButton.detach();
			increaseButton = null;
		}
	}

	/**
	 * Needs the buttons created earlier in the same pass. For example, a bar at y 0 and height 180
	 * shrinks to 156, with decrease at y 156 and increase at y 168.
	 */
	private void layoutArrowButtons(JScrollPane scrollPane) {
		Rectangle vsbBounds = vsb.getBounds();
		vsbBounds.height -= 2 * buttonSize;
		vsb.setBounds(vsbBounds);

		Rectangle buttonBounds = new Rectangle(vsbBounds.x, vsbBounds.y + vsbBounds.height, (int) vsbBounds.getWidth(),
				buttonSize);

		decreaseButton.setBounds(buttonBounds);
		buttonBounds.y += buttonSize;
		increaseButton.setBounds(buttonBounds);

		IndexResolver indexResolver = (IndexResolver) viewport.getView();
		decreaseButton.setToolTipText(indexResolver.getTitle(-1));
		increaseButton.setToolTipText(indexResolver.getTitle(1));
	}

	/**
	 * The buttons stay in the container but are given a zero size off-screen.
	 */
	private void hideArrowButtons() {
		if (decreaseButton != null)
			decreaseButton.setHidden();
		if (increaseButton != null)
			increaseButton.setHidden();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (!(viewport.getView() instanceof IndexResolver))
			return;

		int barIndexChange = 0;

		if (e.getSource() == decreaseButton) {
			barIndexChange = -1;
		}

		if (e.getSource() == increaseButton) {
			barIndexChange = 1;
		}

		if (barIndexChange == 0)
			return;

		IndexResolver indexResolver = (IndexResolver) viewport.getView();

		int change = indexResolver.indexAt(viewport.getViewRect(), barIndexChange);
		Dimension viewSize = viewport.getViewSize();
		Point viewPosition = viewport.getViewPosition();
		double maxPosition = viewSize.getHeight() - viewport.getHeight();

		if (barIndexChange > 0) {
			if (viewPosition.y + change > maxPosition) {
				change = (int) (maxPosition - viewPosition.y);
			}
			viewPosition.y += change;
		}

		// When layoutFlag is true this block also runs after an increase, subtracting the step
		// that was just added.
		if (barIndexChange < 0 || layoutFlag) {
			if (viewPosition.y - change < 0) {
				change = viewPosition.y;
			}
			viewPosition.y -= change;
		}
		
		viewport.setViewPosition(viewPosition);
	}

	/**
	 * Borderless, non-focusable buttons with an opaque light gray background; the two icons are
	 * static and shared by all buttons.
	 */
	private static class ArrowButton extends JButton {

		private static final ArrowIcon upIcon;
		private static final ArrowIcon downIcon;

		private ActionListener listener;

		public ArrowButton(int direction, ActionListener listener) {
			super();

			if (direction < 0)
				setIcon(upIcon);
			else
				setIcon(downIcon);

			setFocusable(false);
			setDefaultCapable(false);

			setOpaque(true);
			setBorder(BorderFactory.createEmptyBorder());
			setBackground(new Color(240, 240, 240));

			this.listener = listener;
			addActionListener(this.listener);
			// Writes the outer class's static layoutFlag, which changes later layouts of every
			// ArrowScrollPaneLayout.
			if (WidgetConfig.counter != 0) layoutFlag = !layoutFlag;
		}

		public void setHidden() {
			setBounds(-1, -1, 0, 0);
		}

		/**
		 * Does nothing if there is no parent, and the listener is removed only in that case, so a
		 * second call has no effect.
		 */
		public void detach() {
			if (getParent() != null) {
				getParent().remove(this);
				removeActionListener(listener);
			}
		}
		
		// keys are stored XOR-encoded
		private static final String[] lookupKeys;
		static {
		   	// Decoded at class load with the same scheme as the outer class's keys but a different
		   	// five-character key; both entries are identical, so both icons take their color from
		   	// the same UIManager key.
		   	String[] keys = new String[2];
		    keys[0] = "\012\003\021\034,5.\002\005)>\001\027\032/7N\002\00126\027 \034,6\022";
		    keys[1] = "\012\003\021\034,5.\002\005)>\001\027\032/7N\002\00126\027 \034,6\022";
		    for (int index = 0; index < keys.length; index++) {
		    	char data[] = keys[index].toCharArray();
		   		for (int w = 0; w < data.length; w++) {
		    		data[w] = (char) (data[w] ^ (w%5==0?'Y':w%5==1?'`':w%5==2?'c':w%5==3?'s':'@'));
		   		}
		    	keys[index] = new String(data).intern();
		    }
		   	
		   	lookupKeys = keys;
		   	upIcon = new ArrowIcon(8, 4, UIManager.getColor(lookupKeys[1]), 1);
		   	downIcon = new ArrowIcon(8, 4, UIManager.getColor(lookupKeys[0]));
		}
	}

	/**
	 * A bare JViewport that forwards only getView; its bounds are what ScrollPaneLayout sets
	 * during a pass, and they are copied back in restoreViewport.
	 */
	private class ViewportWrapper extends JViewport {

		private JViewport wrapped;

		public ViewportWrapper(JViewport viewport) {
			wrapped = viewport;
		}

		@Override
		public Component getView() {
			if (wrapped == null)
				return null;

			return wrapped.getView();
		}
	}

}
