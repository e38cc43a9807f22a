package com.jalsalor.widgets.ipfield.rules;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules of the IP address forms; each call returns a new list the caller may extend.
 */
public class RuleSets {

	/**
	 * Matches 0 to 255 with up to three digits, so leading zeros as in "007" pass, while "256"
	 * matches none of the alternatives.
	 */
	private static final String OCTET = "(25[0-5]|2[0-4]\\d|[01]?\\d?\\d)";

	/**
	 * Four octets joined by literal dots; the dot is escaped because a bare one would match any
	 * character.
	 */
	private static final String IPV4 = OCTET + "(\\." + OCTET + "){3}";

	private static final String H = "[0-9a-fA-F]{1,4}";

	/** IPv6 in hex groups: eight groups, or fewer with one "::" standing for the missing zero groups. */
	private static final String[] HEX_FORMS = {
		"(" + H + ":){7}" + H, "(" + H + ":){1,7}:", "(" + H + ":){1,6}:" + H, "(" + H + ":){1,5}(:" + H + "){1,2}",
		"(" + H + ":){1,4}(:" + H + "){1,3}", "(" + H + ":){1,3}(:" + H + "){1,4}", "(" + H + ":){1,2}(:" + H + "){1,5}",
		H + ":(:" + H + "){1,6}", ":((:" + H + "){1,7}|:)"
	};

	/** IPv6 whose last 32 bits are written as an IPv4 address. */
	private static final String[] EMBEDDED_FORMS = {
		"(" + H + ":){6}" + IPV4, "(" + H + ":){1}:(" + H + ":){0,4}" + IPV4, "(" + H + ":){2}:(" + H + ":){0,3}" + IPV4,
		"(" + H + ":){3}:(" + H + ":){0,2}" + IPV4, "(" + H + ":){4}:(" + H + ":){0,1}" + IPV4, "(" + H + ":){5}:" + IPV4,
		"::(" + H + ":){0,5}" + IPV4
	};

	/** @return the rules of IPv4 addresses in dotted decimal notation */
	public static List<Rule> ipv4Rules() {
		return rules(IPV4);
	}

	/** @return the rules of IPv6 addresses written in hex groups only */
	public static List<Rule> hexRules() {
		return rules(HEX_FORMS);
	}

	/** @return the rules of all IPv6 addresses: hex groups, also with an embedded IPv4 address */
	public static List<Rule> ipv6Rules() {
		// hexRules returns a new list, so adding the embedded forms here changes no other caller's
		// list.
		List<Rule> rules = hexRules();
		rules.addAll(rules(EMBEDDED_FORMS));
		return rules;
	}

	/**
	 * One Rule per form, in the order given.
	 */
	private static List<Rule> rules(String... forms) {
		List<Rule> rules = new ArrayList<Rule>();
		for (String form : forms) {
			rules.add(new Rule(form));
		}
		return rules;
	}
}
