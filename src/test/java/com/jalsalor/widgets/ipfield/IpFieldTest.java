/*
 * Checks IpField's three modes and its validation. IPv4 mode takes dotted addresses and ignores
 * IPv6 text, IPv6 mode takes IPv6, and mixed takes both. Incomplete text fails, empty text passes,
 * and an octet over 255 clears the text.
 */
package com.jalsalor.widgets.ipfield;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class IpFieldTest {

	@BeforeAll
	static void install() {
		CustomMetalLookAndFeel.installLookAndFeel();
	}

	/**
	 * setText alone does not update validity; revalidateEntry runs the check that isEntryValid
	 * reports.
	 */
	static boolean valid(IpField field, String text) {
		field.setText(text);
		field.revalidateEntry();
		return field.isEntryValid();
	}

	@Test
	void eachModeTakesItsAddresses() {
		IpField v4 = new IpField(IpField.MODE_IPV4);
		assertTrue(valid(v4, "192.168.0.1"));
		v4.setText("fe80::1");
		// IPv4 mode refuses IPv6 text and keeps its previous address.
		assertEquals("192.168.0.1", v4.getAddress());
		IpField v6 = new IpField("fe80::1", IpField.MODE_IPV6);
		assertEquals("fe80::1", v6.getAddress());
		assertTrue(v6.isEntryValid());
		IpField mixed = new IpField(IpField.MODE_MIXED);
		assertTrue(valid(mixed, "10.0.0.1"));
		assertTrue(valid(mixed, "2001:db8::ff00:42:8329"));
		// The IPv6 field's preferred width is greater than the IPv4 field's.
		assertTrue(v6.getPreferredSize().width > v4.getPreferredSize().width);
	}

	@Test
	void incompleteOrOutOfRangeAddressIsRefused() {
		IpField field = new IpField();
		assertFalse(valid(field, "10.0.1"));
		// An empty entry counts as valid.
		assertTrue(valid(field, ""));
		field.setText("300.1.1.1");
		// 300 is out of range for an octet, so the text is cleared rather than kept.
		assertEquals("", field.getText());
		IpField v6 = new IpField(IpField.MODE_IPV6);
		assertFalse(valid(v6, "fe80:"));
	}
}
