/*
 * Checks that IpAddressComparator compares addresses by value: different spellings of one address
 * compare equal, order is numeric within each part, and null sorts first. Its static normalize
 * expands IPv6 text to eight hex groups without leading zeros. A dotted tail is turned into two of
 * those groups.
 */
package com.jalsalor.widgets.ipfield;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class IpAddressComparatorTest {

	@Test
	void sameAddressWrittenOtherwiseComparesEqual() {
		IpAddressComparator comparator = new IpAddressComparator();
		assertEquals(0, comparator.compare("010.000.000.001", "10.0.0.1"));
		assertEquals(0, comparator.compare("fe80::1", "FE80:0:0:0:0:0:0:0001"));
		// The dotted bytes 1, 2, 3, 4 become the groups 0x0102 and 0x0304, written as 102:304.
		assertEquals("0:0:0:0:0:ffff:102:304", IpAddressComparator.normalize("::ffff:1.2.3.4"));
		assertEquals("64:ff9b:0:0:0:1:a00:1", IpAddressComparator.normalize("64:ff9b::1:10.0.0.1"));
		// A single leading colon does not make the text IPv6.
		assertFalse(IpAddressComparator.isIPv6(":10.0.0.1"));
		assertNotEquals(0, comparator.compare("10.0.0.1", "10.0.0.2"));
		assertTrue(comparator.compare(null, "10.0.0.1") < 0);
	}

	@Test
	void sortsInNumericOrder() {
		IpAddressComparator comparator = new IpAddressComparator();
		assertTrue(comparator.compare("192.168.1.3", "192.168.1.20") < 0);
		// Order is numeric, not by string: 9 comes before 100 even though the character 9 sorts
		// after 1.
		assertTrue(comparator.compare("9.255.255.255", "100.1.1.1") < 0);
		// Groups are compared as hex numbers after expansion, so 2 comes before 0x10.
		assertTrue(comparator.compare("2001:db8::2", "2001:db8::10") < 0);
	}
}
