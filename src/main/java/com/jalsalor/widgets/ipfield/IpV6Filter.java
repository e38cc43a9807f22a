package com.jalsalor.widgets.ipfield;

import com.jalsalor.widgets.text.ValidationTarget;

import java.util.StringTokenizer;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class IpV6Filter extends IpFieldFilter {

	private static final int COMPRESSED_MAX_GROUPS = 7;
	private static final int SHORT_GROUP_MAX = 4;
	private static final int UNCOMPRESSED_MAX_GROUPS = 6;
	private static final int MAX_GROUP_DIGITS_V4 = 3;
	private static final int MAX_LENGTH = 45;
	private static final int MAX_GROUP_VALUE = 255;
	private static final int MAX_GROUP_DIGITS = 3;
	private int mode = IpField.MODE_IPV6;

	public IpV6Filter(ValidationTarget target) {
		super(target);
	}

	public IpV6Filter(ValidationTarget target, int mode) {
		this(target);
		this.mode = mode;
	}

	@Override
	public void replace(FilterBypass fb, int offset, int length, String str, AttributeSet attr) throws BadLocationException {
		boolean flag = IpField.flag;
		if (str == null) {
			notifyTarget();
			return;
		}
		Document currDoc = fb.getDocument();
		StringBuffer text = new StringBuffer(currDoc.getText(0, currDoc.getLength()));
		text.replace(offset, offset + length, str);
		if (text.length() > MAX_LENGTH) {
			notifyTarget();
			return;
		}
		int dotCount = 0;
		int colonCount = 0;
		char lastChar = 0;
		boolean leading = false, middle = false;
		boolean lastIsColon = false;
		for (int i = 0; i < text.length(); ++i) {
			char currentChar = text.charAt(i);
			checks: {
				if (currentChar == ':') {
					if (dotCount != 0) {
						// no colon after a dot
						notifyTarget();
						return;
					}
					++colonCount;
					if (lastIsColon) {
						middle = false;
					}
					if (lastChar != currentChar) {
						break checks;
					}
					if (lastIsColon) {
						// only one :: allowed
						notifyTarget();
						return;
					}
					lastIsColon = true;
					// there might be a leading or a middle ::
					leading = i == 1;
					middle = !leading;
					if (!flag) {
						break checks;
					}
				} else if (currentChar == '.') {
					if (colonCount != 0 && mode == IpField.MODE_MIXED) {
						// no dotted part after a colon in this mode
						notifyTarget();
						return;
					}
					if (i == 0 || lastChar == '.' || lastChar == ':') {
						notifyTarget();
						return;
					}
					// at most three dots
					dotCount++;
					if (dotCount > MAX_GROUP_DIGITS) {
						notifyTarget();
						return;
					}
					if (mode == IpField.MODE_IPV4) {
						// no dotted part in this mode
						notifyTarget();
						return;
					}
					break checks;
				}
				if (matchesSeparatorPattern(currentChar)) {
					// this is a separator
					if (dotCount != 0) {
						notifyTarget();
						return;
					}
					break checks;
				}
				if (!matchesCharPattern(currentChar)) {
					// any other character must match the character pattern
					notifyTarget();
					return;
				}
			}
			lastChar = currentChar;
			if (flag) {
				break;
			}
		}
		// a leading or trailing :: allows one more colon
		int maxGroups;
		if (dotCount == 0 && !(flag && (leading || middle))) {
			maxGroups = COMPRESSED_MAX_GROUPS;
			if (leading || middle) {
				maxGroups++;
			}
		} else {
			maxGroups = UNCOMPRESSED_MAX_GROUPS;
			if (leading) {
				maxGroups++;
			}
		}
		if (colonCount > maxGroups) {
			// too many groups
			notifyTarget();
			return;
		}
		StringTokenizer groups = new StringTokenizer(text.toString(), ":");
		while (groups.hasMoreTokens()) {
			String currentToken = groups.nextToken();
			if (dotCount != 0 && !groups.hasMoreTokens()) {
				// the last group holds the dotted part
				groups = new StringTokenizer(currentToken, ".");
				while (groups.hasMoreTokens()) {
					currentToken = groups.nextToken();
					if (currentToken.length() > MAX_GROUP_DIGITS) {
						// only up to three digits per group possible
						notifyTarget();
						return;
					}
					int value = 0;
					try {
						value = Integer.parseInt(currentToken, 10);
						if (value > MAX_GROUP_VALUE) {
							// group overflow - >255
							notifyTarget();
							return;
						}
					} catch (NumberFormatException e) {
						// not a number in group
						notifyTarget();
						return;
					}
					if (flag) {
						break;
					}
				}
			}
			if (currentToken.length() > SHORT_GROUP_MAX) {
				// not more than 4 characters in a group
				notifyTarget();
				return;
			}
			if (flag) {
				break;
			}
		}
		super.replace(fb, offset, length, str, attr);
	}

}
