/*
 * Checks that an editable IpComboBox edits through an IpField. Selecting an item puts its address
 * in the field, and text with a non-numeric part leaves that address unchanged.
 */
package com.jalsalor.widgets.ipfield;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class IpComboBoxTest {

	@BeforeAll
	static void install() {
		CustomMetalLookAndFeel.installLookAndFeel();
	}

	@Test
	void editableComboEditsAddressesInAnIpField() {
		IpComboBox box = new IpComboBox(new Object[] { "10.0.0.1", "10.0.0.2" });
		box.setEditable(true);
		IpField field = (IpField) box.getEditor().getEditorComponent();
		box.setSelectedIndex(1);
		assertEquals("10.0.0.2", field.getAddress());
		field.setText("10.0.0.x");
		// A non-numeric last part is refused, and the field keeps the address it had.
		assertEquals("10.0.0.2", field.getAddress());
	}
}
