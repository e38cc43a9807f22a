/*
 * Checks that MandatoryTextMonitor keeps the "mandatoryEmpty" client property true only while a
 * mandatory field is empty. A field is mandatory either through setMandatoryEntry or through a
 * "mandatory" property set before the monitor is created.
 */
package com.jalsalor.widgets.text;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class MandatoryTextMonitorTest {

	@Test
	void flagsAnEmptyMandatoryField() {
		PTextField field = new PTextField();
		MandatoryTextMonitor monitor = new MandatoryTextMonitor(field);
		field.setText("a");
		field.setMandatoryEntry(true);
		assertTrue(monitor.isMandatory());
		assertEquals(Boolean.FALSE, field.getClientProperty("mandatoryEmpty"));
		field.setText("");
		assertEquals(Boolean.TRUE, field.getClientProperty("mandatoryEmpty"));
		field.setMandatoryEntry(false);
		// Turning the mandatory setting off clears the flag even though the field is still empty.
		assertEquals(Boolean.FALSE, field.getClientProperty("mandatoryEmpty"));
		JTextField preset = new JTextField();
		preset.putClientProperty("mandatory", true);
		new MandatoryTextMonitor(preset);
		// The preset field is empty, so it is flagged as soon as the monitor is created.
		assertEquals(Boolean.TRUE, preset.getClientProperty("mandatoryEmpty"));
	}
}
