package com.jalsalor.widgets.ipfield.rules;

import java.util.regex.Pattern;

/**
 * One written form of an address: a regular expression the whole text must match.
 */
public class Rule {

	private final Pattern pattern;

	public Rule(String regex) {
		this.pattern = Pattern.compile(regex);
	}

	/**
	 * @param text the address text
	 * @return true if the whole text has this rule's form
	 */
	public boolean matches(String text) {
		return text != null && pattern.matcher(text).matches();
	}
}
