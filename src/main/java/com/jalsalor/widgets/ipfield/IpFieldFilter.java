/*
 * Base DocumentFilter for IP fields. Each instance compiles two regex patterns from static texts
 * decoded once at class load. Subclasses test single characters against these patterns while
 * scanning edited text. When they reject an edit, they call notifyTarget, which calls the target's
 * revalidateEntry only while the filter is enabled.
 */
package com.jalsalor.widgets.ipfield;

import com.jalsalor.widgets.text.ValidationTarget;

import java.util.regex.Pattern;

import javax.swing.text.DocumentFilter;

public abstract class IpFieldFilter extends DocumentFilter {

	private static final String[] patternTexts;
	static {
		// The static texts are assigned in reverse order. Index 0 becomes the separator pattern in
		// the constructor and index 1 becomes the character pattern.
		String[] temp = new String[2];
		firstPatternText = decode("&Lbaf");
		secondPatternText = decode("&\035b>zP:\022");
		temp[0] = decode("&\035b>zP:\022");
		temp[1] = decode("&Lbaf");
		patternTexts = temp;
	}

	private static final String firstPatternText;

	private static final String secondPatternText;

	private Pattern separatorPattern;

	private Pattern charPattern;

	private ValidationTarget target;

	private boolean enabled = true;

	// the pattern texts are stored XOR-encoded
	private static String decode(String obf) {
		char[] arr = obf.toCharArray();
		int index = 0;
		do {
			char key;
			// The key cycles through five values by index modulo five, so the sixth char reuses
			// the first key.
			switch (index % 5) {
			case 0:
				key = 125;
				break;
			case 1:
				key = 124;
				break;
			case 2:
				key = 79;
				break;
			case 3:
				key = 88;
				break;
			default:
				key = 59;
			}
			arr[index] = (char) (arr[index] ^ key);
			++index;
		} while (index < arr.length);
		return new String(arr).intern();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public IpFieldFilter(ValidationTarget target) {
		this.target = target;
		this.separatorPattern = Pattern.compile(patternTexts[0]);
		this.charPattern = Pattern.compile(patternTexts[1]);
	}

	protected void notifyTarget() {
		if (enabled) {
			target.revalidateEntry();
		}
	}

	/**
	 * The char is wrapped in a one-char string, so matches() is true only if the pattern accepts
	 * that single char as a whole.
	 */
	protected boolean matchesCharPattern(char c) {
		return charPattern.matcher(new String(new char[] { c })).matches();
	}

	protected boolean matchesSeparatorPattern(char c) {
		return separatorPattern.matcher(new String(new char[] { c })).matches();
	}

}
