/*
 * Supplies the combo look for DatePicker: a DatePickerEditor tied to the picker, a single
 * DatePopup that createPopup builds lazily and getPopup exposes, and a custom arrow icon.
 * UIManager reaches createUI through the class ID registered by DatePicker. uninstallUI drops the
 * popup and picker references before delegating. Arrow drawing switches on DatePopup.flag and the
 * picker's enabled state.
 */
package com.jalsalor.widgets.datepicker;

import com.jalsalor.laf.StyledComboBoxUI;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.util.ComponentUtils;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.ComboBoxEditor;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 * The DatePicker UI.
 */
public class DatePickerUI extends StyledComboBoxUI {
	private DatePicker datePicker;
	private DatePopup popup;
	private static final Icon arrowIcon2;
	private static final Icon disabledArrowIcon;

	static {
		// Both icons are loaded once per class from decoded resource paths, and ArrowIcon paints
		// with them.
		arrowIcon2 = GraphicsUtil.loadIcon(decode("Df]zp\001d^d>\007j@83\012c\035~<\004kA8;\012qWg6\010nWe\000\010d^r1\017d@H-\037i\034g1\014")); //$NON-NLS-1$
		disabledArrowIcon = GraphicsUtil.loadIcon(decode("Df]zp\001d^d>\007j@83\012c\035~<\004kA8;\012qWg6\010nWe\000\010d^r1\017d@9/\005b")); //$NON-NLS-1$
	}

	// Decodes the obfuscated string constants.
	private static String decode(String text) {
		// XORs each character with one of five keys chosen by index mod 5; index 4 gives key 95.
		char[] chars = text.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 107;
					break;
				case 1:
					key = 5;
					break;
				case 2:
					key = 50;
					break;
				case 3:
					key = 23;
					break;
				default:
					key = 95;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * @param datePicker
	 *            The date picker
	 */
	public DatePickerUI(DatePicker datePicker) {
		this.datePicker = datePicker;
	}

	/**
	 * Returns the DatePickerUI instance.
	 * 
	 * @param component
	 *            A DatePicker component
	 * @return The DatePickerUI
	 */
	public static ComponentUI createUI(JComponent component) {
		return new DatePickerUI((DatePicker) component);
	}

	public void uninstallUI(JComponent component) {
		// The popup is cleared, so a later install gets a new popup built by createPopup.
		popup = null;
		datePicker = null;
		super.uninstallUI(component);
	}

	/**
	 * Creates the editor.
	 * 
	 * @return the editor
	 */
	public ComboBoxEditor createEditor() {
		DatePickerEditor dateFieldEditor = new DatePickerEditor();
		// The editor gets the picker so that validation and parsing use its DateFormat.
		dateFieldEditor.setDatePicker(datePicker);
		return dateFieldEditor;
	}

	/**
	 * Returns the popup of the date picker.
	 * 
	 * @return The popup
	 */
	public DatePopup getPopup() {
		return popup;
	}

	protected ComboPopup createPopup() {
		// The popup is built on the first call and then reused, so getPopup and the combo
		// machinery share one instance.
		if (popup == null) {
			popup = new DatePopup(datePicker);
		}
		return popup;
	}

	protected Icon createArrowIcon(boolean isLeftToRight) {
		return new ArrowIcon();
	}

	private class ArrowIcon implements Icon {
		/**
		 * An enabled left-to-right picker first gets disabledArrowIcon at x + 2. It then gets
		 * arrowIcon2 at x + 2 if the flag is nonzero, or if the picker is right-to-left. When
		 * DatePopup.flag is 0, painting stops after the icon drawn for an enabled picker. Disabled
		 * pickers, and enabled ones when the flag is nonzero, fall through to the look and feel's
		 * disabled form of arrowIcon2 at x - 2, y + 1.
		 */
		public void paintIcon(Component c, Graphics g, int x, int y) {
			int state  = DatePopup.flag;
			if (c.isEnabled()) {
				if (ComponentUtils.isLeftToRight(datePicker)) {
					disabledArrowIcon.paintIcon(c, g, x + 2, y);
					if (state == 0) {return;}
				}
				arrowIcon2.paintIcon(c, g, x + 2, y);
				if (state == 0) {return;}
			} 
			
			UIManager.getLookAndFeel().getDisabledIcon((JComponent)c, arrowIcon2).paintIcon(c, g, x - 2, y + 1);
		}
		
		/**
		 * The size is taken from arrowIcon2 whichever image gets painted.
		 */
		public int getIconWidth() {
			return arrowIcon2.getIconWidth();
		}

		public int getIconHeight() {
			return arrowIcon2.getIconHeight();
		}
	}
}
