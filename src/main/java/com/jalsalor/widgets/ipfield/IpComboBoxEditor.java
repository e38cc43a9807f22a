package com.jalsalor.widgets.ipfield;

import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalComboBoxEditor;

/**
 * An <code>editor</code> for an <code>IpComboBox</code> object.
 */
public class IpComboBoxEditor extends MetalComboBoxEditor {

	/**
	 * Constructor with no parameters.
	 */
	public IpComboBoxEditor() {
		editor = new EditorIpField();
	}

	// Implementation of internal classes --------------------------------------

	/**
	 * Internal implementation of IpField editor.
	 */
	private static class EditorIpField extends IpField {

		private static final String borderKey = decode("\010`]\007\177\011`HKu/fD\012b\011`B\001u9");

		private static final Insets margin = new Insets(0, 3, 0, 6);

		public EditorIpField() {
			super("");
			setBorder(UIManager.getBorder(borderKey));
			setMargin(margin);
		}

		/**
		 * Sets the text only if it changed.
		 * 
		 * @param value String
		 */
		public void setText(String value) {
			if (getText().equals(value)) {
				// Don't do anything. The text has not changed.
			} else {
				super.setText(value);
			}
		}

		// XOR-decodes a stored literal
		private static String decode(String encoded) {
			char[] chars = encoded.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
				case 0:
					key = 75;
					break;
				case 1:
					key = 15;
					break;
				case 2:
					key = 48;
					break;
				case 3:
					key = 101;
					break;
				default:
					key = 16;
					break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			return new String(chars).intern();
		}
	}

}
