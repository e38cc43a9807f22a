package com.jalsalor.laf.combobox;

import com.jalsalor.widgets.util.ComponentProperties;

import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * The popup of a styled combo box: its list in a scroll pane, or for a while a stand-in component (e.g. a
 * "loading" note) in its place. The combo box's client property "popupWidthDelta" (Integer) makes the popup that
 * many pixels wider (narrower when negative), centred under it; "packPopupWidth" (Boolean) widens it to its items.
 */
public class ListPopup extends BasicComboPopup implements PropertyChangeListener {

	/**
	 * Read through ComponentProperties; unset means a delta of 0.
	 */
	private static final String WIDTH_DELTA_KEY = "popupWidthDelta";
	private static final String PACK_WIDTH_KEY = "packPopupWidth";

	/** The component shown in place of the list, or null while the list is shown. */
	private JComponent component;

	/**
	 * Sizing properties only take effect through computePopupBounds and refresh.
	 */
	public ListPopup(JComboBox comboBox) {
		super(comboBox);
	}

	public JComboBox getComboBox() {
		return comboBox;
	}

	/**
	 * Shows the given component in place of the list until {@link #refresh()} is called; null shows the list.
	 */
	public void setComponent(JComponent c) {
		component = c;
		removeAll();
		add((c == null) ? scroller : c);
		if (isVisible()) {
			// A closed popup is not packed here; it takes its size when it is next shown.
			pack();
		}
	}

	/** Shows the list again and fits the open popup to the list's current items. */
	public void refresh() {
		if (isVisible()) {
			Insets insets = getInsets();
			// Bounds are worked out as on opening: the combo box width less the popup's insets,
			// and the height of the maximum row count.
			Rectangle bounds = computePopupBounds(0, comboBox.getHeight(),
					comboBox.getWidth() - insets.left - insets.right,
					getPopupHeightForRowCount(comboBox.getMaximumRowCount()));
			// All three sizes are set so that the pack in setComponent(null) below takes exactly
			// these bounds.
			scroller.setMaximumSize(bounds.getSize());
			scroller.setPreferredSize(bounds.getSize());
			scroller.setMinimumSize(bounds.getSize());
			list.revalidate();
		}
		setComponent(null);
	}

	/** @return true if the popup is open and shows its list, so that the arrow keys move in the list */
	public boolean isNavigable() {
		return isVisible() && (component == null);
	}

	@Override
	protected Rectangle computePopupBounds(int px, int py, int pw, int ph) {
		// An unset delta counts as 0, so the popup is only as wide as the box.
		int delta = ComponentProperties.getIntegerPropertyOr(comboBox, WIDTH_DELTA_KEY, Integer.valueOf(0)).intValue();
		int width = pw + delta;
		if (ComponentProperties.getBooleanProperty(comboBox, PACK_WIDTH_KEY)) {
			int itemsWidth = list.getPreferredSize().width;
			// The list shows a scroll bar only when there are more items than rows, and only then
			// is its width added.
			if (comboBox.getItemCount() > comboBox.getMaximumRowCount()) {
				itemsWidth += scroller.getVerticalScrollBar().getPreferredSize().width;
			}
			// Packing only widens; a list narrower than the box plus delta leaves the width alone.
			width = Math.max(width, itemsWidth);
		}
		// Shifts left by half the delta to keep the popup centred: a delta of 20 moves it 10
		// pixels left. Growth from packing is not centred.
		return super.computePopupBounds(px - delta / 2, py, width, ph);
	}

	/** Keeps the list in the combo box's font and refits an open popup when its sizing properties change. */
	public void propertyChange(PropertyChangeEvent e) {
		String name = e.getPropertyName();
		if ("font".equals(name)) {
			// The list follows the combo box font, which the renderer also uses for every cell.
			list.setFont(comboBox.getFont());
		}
		if ((WIDTH_DELTA_KEY.equals(name) || PACK_WIDTH_KEY.equals(name)) && isNavigable()) {
			refresh();
		}
	}
}
