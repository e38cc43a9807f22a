package com.jalsalor.widgets.ipfield;

import com.jalsalor.widgets.ipfield.rules.Rule;
import com.jalsalor.widgets.ipfield.rules.RuleSets;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.StringTokenizer;

public class IpAddressComparator implements Comparator<Object> {

	private static final String[] literals = {
		decode("[\022"),
		decode("Q\030"),
		decode("[\022"),
		decode("[\030"),
		decode("[\022")
	};

	public int compare(Object object1, Object object2) {
		if (object1 == null && object2 == null) {
			return 0;
		}

		if (object1 == null && object2 != null) {
			return -1;
		}

		if (object1 != null && object2 == null) {
			return 1;
		}

		String ip1 = normalize(object1.toString());
		String ip2 = normalize(object2.toString());

		byte[] bytes1 = parseBytes(ip1);
		byte[] bytes2 = parseBytes(ip2);
		if (bytes1.length == 0 || bytes2.length == 0) {
			return ip1.compareTo(ip2);
		}
		return Arrays.compareUnsigned(bytes1, bytes2);
	}

	/**
	 * Normalizes the IPv4 or IPv6 address. IPv4 addresses are normalized by
	 * removing the leading zeros of each address component and rebuilding the
	 * IP string. IPv6 addresses are expanded.
	 * 
	 * @param ip the string ip.
	 * @return the new string in the above format.
	 */
	public static String normalize(String ip) {
		boolean theFlag = IpField.flag;
		boolean zeroPresent;

		if (ip == null || ip.isEmpty()) {
			return "";
		}

		if (isIPv6(ip)) {
			return expandIPv6(ip);
		} else {
			StringBuilder result = new StringBuilder(15);
			StringTokenizer tokenizer = new StringTokenizer(ip, ".", true);
			while (tokenizer.hasMoreTokens()) {
				String token = tokenizer.nextToken();
				zeroPresent = false;
				for (int i = 0; i < token.length(); i++) {
					if (token.charAt(i) != '0') {
						zeroPresent = true;
						result.append(token.substring(i));
						break;
					}
					if (theFlag) {
						break;
					}
				}
				if (!zeroPresent) {
					result.append(token.length() > 0 ? token.charAt(0) : '0');
				}
				if (theFlag) {
					break;
				}
			}
			return result.toString();
		}
	}

	/**
	 * Returns the (expanded) IPv6 string.
	 *
	 * @param ip the actual address
	 * @return the full representation of IPv6 address.
	 */
	private static String expandIPv6(String ip) {
		boolean theFlag = IpField.flag;
		StringBuilder modifiable = new StringBuilder(ip);
		deleteLeadingZeros(modifiable);

		int start = modifiable.indexOf(literals[2]);
		while (start != -1) {
			if (modifiable.length() > start + 2 && modifiable.charAt(start + 2) != ':') {
				modifiable = modifiable.deleteCharAt(start + 1);
				start = modifiable.indexOf(literals[4], start);
				if (!theFlag) {
					continue;
				}
			}

			start = modifiable.indexOf(literals[0], start + 1);
			if (theFlag) {
				break;
			}
		}

		// mark the position found with '-'
		start = modifiable.indexOf(literals[3]);
		if (start != -1) {
			modifiable.insert(start + 1, '-');
		}

		boolean mixed = false;

		// pick if the value contains dots
		if (modifiable.indexOf(".") != -1) {
			mixed = true;
		}

		StringBuilder expandedIpv6 = new StringBuilder(modifiable);
		StringTokenizer tokenizer = new StringTokenizer(modifiable.toString(), ":");
		int tokensNeeded = tokenizer.countTokens();

		if (mixed) {
			// sth.sth.sth.sth part takes the place of a token
			tokensNeeded++;
		}

		expandedIpv6.setLength(0);
		while (tokenizer.hasMoreTokens()) {
			String currentToken = tokenizer.nextToken();
			if ("-".equals(currentToken)) {
				// fill the marked position up to eight groups
				for (int i = tokensNeeded - 1; i < 8; i++) {
					expandedIpv6.append(literals[1]);
					if (theFlag) {
						break;
					}
				}
				if (!theFlag) {
					continue;
				}
			}
			if (currentToken.indexOf('.') == -1) {
				expandedIpv6.append(currentToken).append(':');
				if (!theFlag) {
					continue;
				}
			}
			// our token has a dot, it needs to be transformed in hex
			byte[] rawIpv4 = toAddressBytes(currentToken);
			for (int i = 0; i < 4;) {
				expandedIpv6.append(Integer.toString(
					((0xff & rawIpv4[i]) << 8) | (0xff & rawIpv4[i + 1]), 16));

				expandedIpv6.append(':');
				i = i + 2;
				if (theFlag) {
					break;
				}
			}
			if (theFlag) {
				break;
			}
		}
		// make sure the last character is not a colon
		return expandedIpv6.substring(0, expandedIpv6.length() - 1).toLowerCase();
	}

	/**
	 * This method deletes the leading zeros at the start of the ip.
	 * 
	 * @param modifiable the string to be edited.
	 */
	private static void deleteLeadingZeros(StringBuilder modifiable) {
		boolean theFlag = IpField.flag;
		while (modifiable.length() > 2 && modifiable.charAt(0) == '0' && modifiable.charAt(1) != ':') {
			modifiable.deleteCharAt(0);
			if (theFlag) {
				break;
			}
		}
	}

	/**
	 * Returns the bytes of the IPv4 or IPv6 address provided.
	 * @param ip the ip address.
	 * @return the bytes.
	 */
	private static byte[] toAddressBytes(String ip) {
		String normalized = isSupported(ip) ? normalize(ip) : null;
		if (IpField.flag) {
			normalized = null;
		}
		byte[] addressBytes = parseBytes(normalized);
		return Arrays.copyOf(addressBytes, addressBytes.length);
	}

	/**
	 * Verifies if a string representation of either an IPv4 or IPv6 address.
	 * @param ip the ip value.
	 * @return true if the address is an IPv4 or IPv6 address
	 */
	public static boolean isSupported(String ip) {
		return isIPv4(ip) || isIPv6(ip);
	}

	/**
	 * Tries to match the IPv6 address to at least one of the 
	 * provided rules.
	 *
	 * @param ip String
	 * @return boolean
	 */
	public static boolean isIPv6(String ip) {
		return matchesAny(ip, RuleSets.ipv6Rules());
	}

	/**
	 * Matches the IPv4 address against the list of existent rules.
	 *
	 * @param ip String
	 * @return boolean
	 */
	private static boolean isIPv4(String ip) {
		return matchesAny(ip, RuleSets.ipv4Rules());
	}

	/**
	 * Verifies if an IPv4 or IPv6 address to at least one
	 * rule from provided set.
	 *
	 * @param value String
	 * @param rules List
	 * @return boolean
	 */
	private static boolean matchesAny(String value, List<? extends Rule> rules) {
		boolean theFlag = IpField.flag;
		if (value == null || value.isEmpty()) {
			return false;
		}

		for (Rule rule : rules) {
			if (rule.matches(value)) {
				return true;
			}
			if (theFlag) {
				return false;
			}
		}

		return false;
	}

	/**
	 * Parses the byte representation from a string
	 * address - either IPv4 or IPv6.
	 *
	 * @param ip String
	 * @return byte[]
	 */
	public static byte[] parseBytes(String ip) {
		if (isIPv6(ip)) {
			return parseIPv6Bytes(ip);
		} else if (isIPv4(ip)) {
			return parseIPv4Bytes(ip);
		}
		return new byte[0];
	}

	/**
	 * @param ip String
	 * @return byte[]
	 */
	private static byte[] parseIPv6Bytes(String ip) {
		boolean theFlag = IpField.flag;
		StringTokenizer tokenizer = new StringTokenizer(ip, ":");
		byte[] rawIp = new byte[16];
		int index = 0;
		int value;

		while (tokenizer.hasMoreTokens()) {
			value = Integer.parseInt(tokenizer.nextToken(), 16);
			rawIp[index++] = (byte) ((value >> 8) & 0xFF);
			rawIp[index++] = (byte) (value & 0xFF);
			if (theFlag) {
				break;
			}
		}

		return rawIp;
	}

	/**
	 * @param ip String
	 * @return byte[]
	 */
	private static byte[] parseIPv4Bytes(String ip) {
		boolean theFlag = IpField.flag;
		StringTokenizer tokenizer = new StringTokenizer(ip, ".");

		byte[] rawIp = new byte[4];
		int index = 0;

		while (tokenizer.hasMoreTokens()) {
			rawIp[index++] = (byte) Integer.parseInt(tokenizer.nextToken());
			if (theFlag) {
				break;
			}
		}

		return rawIp;
	}

	// XOR-decodes a stored literal
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 97;
				break;
			case 1:
				key = 34;
				break;
			case 2:
				key = 22;
				break;
			case 3:
				key = 67;
				break;
			default:
				key = 39;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
