/*
 * Builds a text field with an optional icon on top of IconTextPanel. The shorter constructors fill
 * in null text, zero columns or a null icon, and the full constructor stores the column count
 * before calling init. createTextComponent reads that stored count when it builds a
 * StyledTextField.
 */
package com.jalsalor.widgets.labels;

import com.jalsalor.widgets.WidgetKeys;

import javax.swing.Icon;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * JTextField widget with optional integrated icon.
 */
public class IconTextField extends IconTextPanel {
	
	/**
	 * Both entries come from the same encoded literal. createHinted and createTitled therefore
	 * write to one client property on the inner field and differ only in the WidgetKeys value they
	 * store.
	 */
	private static final String[] strings = {
		decode("ZQ\030*\025ZM\014;"), decode("ZQ\030*\025ZM\014;")
	};
	
	public IconTextField() { this(null); }
	
	public IconTextField(String text) {
		this(text, 0);
	}
	
	public IconTextField(int columns) {
		this(null, columns);
	}
	
	public IconTextField(String text, int columns) {
		this(text, columns, null);
	}

	public IconTextField(String text, Icon icon) {
		this(text, 0, icon);
	}

	public IconTextField(String text, int columns, Icon icon) {
		super();
		this.columns = columns;
		init(text, icon);
	}

	public JTextField getTextField() {
		// This cast relies on the component being the one createTextComponent builds here, which
		// is a StyledTextField and therefore a JTextField.
		return (JTextField) getTextComponent();
	
	}

	public static IconTextField createHinted(String hint) {
		// The hint becomes the field's initial text, not a separate placeholder.
		IconTextField itf = new IconTextField(hint);
		itf.getTextField().putClientProperty(strings[1], WidgetKeys.TERTIARY);
		return itf; 
	}
	
	public static IconTextField createTitled(String hint) {
		IconTextField itf = new IconTextField(hint);
		itf.getTextField().putClientProperty(strings[0], WidgetKeys.QUATERNARY);
		return itf; 
	}
	
	@Override
	protected JTextComponent createTextComponent(String text) {
		return new StyledTextField(this, text, columns);
	}

	/**
	 * Decodes an XOR-encoded string constant.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 46;
				break;
			case 1:
				key = 52;
				break;
			case 2:
				key = 96;
				break;
			case 3:
				key = 94;
				break;
			default:
				key = 70;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
