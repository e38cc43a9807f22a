/*
 * Checks a field's whole document text after each change against a list of rules chosen by mode.
 * The text passes if any rule matches; otherwise validate throws ValueNotAllowedException carrying
 * a formatted message. The constructor builds the rule lists once, and each validate call only
 * reads them.
 */
package com.jalsalor.widgets.ipfield;

import com.jalsalor.widgets.ipfield.rules.Rule;
import com.jalsalor.widgets.ipfield.rules.RuleSets;
import com.jalsalor.widgets.text.DocumentChangeEvent;
import com.jalsalor.widgets.text.TextValidator;
import com.jalsalor.widgets.text.ValueNotAllowedException;
import com.jalsalor.widgets.util.Messages;

import java.text.MessageFormat;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class IpFieldValidator implements TextValidator {

	private int mode;

	private List hexRules;

	private List defaultRules;

	private List dottedRules;

	private List mixedRules;

	private static final String messageKey = decode("X\022a(uO\007d.\177\000\032}\000uJ\001h2b");

	/**
	 * @param mode int
	 */
	public IpFieldValidator(int mode) {
		this.mode = mode;
		this.hexRules = RuleSets.hexRules();
		this.defaultRules = RuleSets.ipv4Rules();
		this.dottedRules = RuleSets.ipv4Rules();
		this.mixedRules = RuleSets.ipv4Rules();
		// Adds the IPv6 rules to the list already holding the IPv4 rules, so MODE_MIXED accepts
		// text that matches either kind.
		this.mixedRules.addAll(RuleSets.ipv6Rules());
	}

	/**
	 * @param ev DocumentChangeEvent
	 * @throws ValueNotAllowedException if modified value is not allowed.
	 */
	@Override
	public void validate(DocumentChangeEvent ev) throws ValueNotAllowedException {
		boolean theFlag = IpField.flag;
		Document doc = ev.getDocument();
		try {
			String text = doc.getText(0, doc.getLength());
			
			// empty is not an invalid value
			if (text == null || text.length() == 0) {
				return;
			}
			
			List rules;
			
			if (mode == IpField.MODE_IPV6) {
				rules = hexRules;
			} else if (mode == IpField.MODE_IPV4) {
				rules = dottedRules;
			} else if (mode == IpField.MODE_MIXED) {
				rules = mixedRules;
			} else {
				// MODE_DEFAULT and any unrecognised mode value fall back to defaultRules, which
				// comes from the IPv4 rule set.
				rules = defaultRules;
			}
			// with the flag set, the default rules apply
			if (theFlag) {
				rules = defaultRules;
			}

			// verify the new value fits to at least one rule
			boolean matchFound = false;
			// The loop stops at the first matching rule. While IpField.flag is set, it also stops
			// after the first rule even when that rule does not match.
			for (int i = 0; i < rules.size(); i++) {
				Rule regexRule = (Rule) rules.get(i);
				if (regexRule.matches(text)) {
					matchFound = true;
					break;
				}
				if (theFlag) {
					break;
				}
			}
			
			if (!matchFound) {
				String msgPattern = Messages.getString(messageKey);
				// The rejected text is passed as the first format argument of the message pattern.
				String msg = MessageFormat.format(msgPattern, new Object[] { text });
				throw new ValueNotAllowedException(msg);
			}
		} catch (BadLocationException ex) {
			// ignore
		}
	}

	// XOR-decodes a stored literal
	private static String decode(String encoded) {
		// Each character is XORed with a key picked by its index mod 5 from five fixed values.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 46;
				break;
			case 1:
				key = 115;
				break;
			case 2:
				key = 13;
				break;
			case 3:
				key = 65;
				break;
			default:
				key = 17;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
