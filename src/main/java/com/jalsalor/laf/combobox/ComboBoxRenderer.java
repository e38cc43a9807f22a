package com.jalsalor.laf.combobox;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.widgets.WidgetKeys;
import com.jalsalor.widgets.util.ComponentProperties;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * Renders the items of a styled combo box's list and its selected value: a label in the combo box's font, colours
 * and alignment (client property "horizontalAlignment") that shows a selected value too long for the box as tool tip.
 */
public class ComboBoxRenderer extends BasicComboBoxRenderer {

	/**
	 * The combo box whose font, enabled state and alignment every rendered cell takes over,
	 * whatever list it is drawn in.
	 */
	protected final JComboBox comboBox;

	public ComboBoxRenderer(JComboBox comboBox) {
		this.comboBox = comboBox;
		setBorder(UIManager.getBorder("ComboBox.rendererBorder"));
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
		boolean cellHasFocus) {
		// Runs first because it sets the text and its own colours from the value; the lines below
		// then override font and colours, so moving it down would undo them.
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

		setFont(comboBox.getFont());
		setEnabled(comboBox.isEnabled());
		setBackground(UIManager.getColor(isSelected ? "ComboBox.selectionBackground" : "ComboBox.listBackground"));
		setForeground(UIManager.getColor(isSelected ? "ComboBox.selectionForeground" : "ComboBox.listForeground"));

		Integer alignment = ComponentProperties.getIntegerProperty(comboBox, "horizontalAlignment");
		// The DEFAULT_INTEGER marker means no alignment was set, which gives leading alignment.
		setHorizontalAlignment(WidgetKeys.DEFAULT_INTEGER.equals(alignment) ? SwingConstants.LEADING
			: alignment.intValue());

		String text = getText();
		// Only index -1, the value shown in the box itself, can get a tool tip; list rows never
		// do. Example: a box 120 wide with a 20 pixel arrow and insets of 2 and 2 truncates text
		// wider than 96 pixels.
		boolean truncated = (index < 0) && (text != null) && (getFontMetrics(getFont()).stringWidth(text)
			> comboBox.getWidth() - ColorPalette.getArrowWidth(comboBox) - getInsets().left - getInsets().right);
		// The renderer is reused for every cell, so null clears a tool tip left from an earlier
		// value.
		setToolTipText(truncated ? text : null);
		return this;
	}
}
