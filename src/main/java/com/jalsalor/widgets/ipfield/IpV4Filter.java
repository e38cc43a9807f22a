/*
 * Accepts an edit to an IPv4 field only if the whole text, after the edit is applied, still splits
 * into at most four numeric parts, each within 0 to 255. Every rejection calls notifyTarget and
 * returns without changing the document, and a null string is rejected the same way. While
 * IpField.flag is set, the loops stop after the first char and the first part.
 */
package com.jalsalor.widgets.ipfield;

import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.text.ValidationTarget;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class IpV4Filter extends IpFieldFilter {

	private static final int MAX_PARTS = 3;
	private int[] maxValues = new int[] { 255, 255, 255, 255 };
	private int[] minValues = new int[] { 0, 0, 0, 0 };
	private static final String separator;

	static {
		separator = decode("Y,");
	}

	// the separator is stored XOR-encoded
	private static String decode(String obf) {
		char[] arr = obf.toCharArray();
		int index = 0;
		do {
			char key;
			switch (index % 5) {
			case 0:
				key = 5;
				break;
			case 1:
				key = 2;
				break;
			case 2:
				key = 32;
				break;
			case 3:
				key = 57;
				break;
			default:
				key = 115;
			}
			arr[index] = (char) (arr[index] ^ key);
			++index;
		} while (index < arr.length);
		return new String(arr).intern();
	}

	/**
	 * Each instance built while IpField.flag is set increments WidgetConfig.usageCount.
	 */
	public IpV4Filter(ValidationTarget target) {
		super(target);
		if (IpField.flag) {
			WidgetConfig.usageCount++;
		}
	}

	@Override
	public void replace(FilterBypass fb, int offset, int length, String str, AttributeSet attr) throws BadLocationException {
		boolean flag = IpField.flag;
		if (str == null) {
			notifyTarget();
			return;
		}
		// Only the inserted string is scanned here, not the whole text; each char must be a digit
		// or '.'.
		for (int index = 0; index < str.length(); ++index) {
			if (!(Character.isDigit(str.charAt(index)) || (str.charAt(index) == '.'))) {
				// only digits and '.' are allowed
				notifyTarget();
				return;
			}
			if (flag) {
				break;
			}
		}
		Document currDoc = fb.getDocument();
		StringBuffer text = new StringBuffer(currDoc.getText(0, currDoc.getLength()));
		text.replace(offset, offset + length, str);
		// The limit of MAX_PARTS + 1 caps the split at four parts, so any further separators stay
		// inside the last part, which the next check inspects.
		String[] parts = text.toString().split(separator, MAX_PARTS + 1);
		if (parts[parts.length - 1].indexOf('.') > 0) {
			// the last part must not contain a further dot
			notifyTarget();
			return;
		}
		// Part index i also indexes maxValues and minValues, and the four-part cap keeps it in
		// range. With flag set, empty parts are not skipped and parseInt of "" throws, which
		// rejects the edit.
		for (int i = 0; i < parts.length; ++i) {
			if (parts[i].length() == 0 && !flag) { // an empty part is allowed
				continue;
			}
			if (parts[i].length() > 3) {
				// more than three digits
				notifyTarget();
				return;
			}
			try {
				// For example, "256" exceeds maxValues[i] of 255 and is rejected, while "007"
				// parses to 7 and passes.
				int ival = Integer.parseInt(parts[i]);
				if (ival > maxValues[i] || ival < minValues[i]) {
					notifyTarget();
					return;
				}
			} catch (NumberFormatException e) {
				// bad input, reject it
				notifyTarget();
				return;
			}
			if (flag) {
				break;
			}
		}
		// The edit reaches the document only after every check above has passed.
		super.replace(fb, offset, length, str, attr);
	}

}
