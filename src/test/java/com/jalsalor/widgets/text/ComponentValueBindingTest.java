/*
 * Checks that ComponentValueBinding watches text fields, spinners, combo boxes and buttons. It
 * keeps the "flagged" client property true only while the current value differs from the one
 * stored under "unmodifiedValue". assertTracked stores that reference value, then changes and
 * restores the component, checking the flag after each step.
 */
package com.jalsalor.widgets.text;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import org.junit.jupiter.api.Test;

class ComponentValueBindingTest {

	/**
	 * Storing the reference value alone is expected to set the flag, which reads FALSE before any
	 * change.
	 */
	static void assertTracked(JComponent c, Object initial, Runnable change, Runnable restore) {
		c.putClientProperty("unmodifiedValue", initial);
		assertEquals(Boolean.FALSE, c.getClientProperty("flagged"));
		change.run();
		assertEquals(Boolean.TRUE, c.getClientProperty("flagged"));
		restore.run();
		assertEquals(Boolean.FALSE, c.getClientProperty("flagged"));
	}

	@Test
	void marksAComponentChangedWhileItsValueDiffersFromTheInitialOne() {
		JTextField text = new JTextField("a");
		ComponentValueBinding.forTextComponent(text);
		assertTracked(text, "a", () -> text.setText("b"), () -> text.setText("a"));
		JSpinner spinner = new JSpinner(new SpinnerNumberModel(5, 0, 10, 1));
		ComponentValueBinding.forSpinner(spinner);
		assertTracked(spinner, 5, () -> spinner.setValue(6), () -> spinner.setValue(5));
		JComboBox<String> combo = new JComboBox<>(new String[] { "x", "y" });
		ComponentValueBinding.forComboBox(combo);
		assertTracked(combo, "x", () -> combo.setSelectedItem("y"), () -> combo.setSelectedItem("x"));
		JCheckBox box = new JCheckBox();
		ComponentValueBinding.forButton(box);
		// For a check box the tracked value is its selected state, which starts as false.
		assertTracked(box, false, () -> box.setSelected(true), () -> box.setSelected(false));
	}

	@Test
	void numbersCompareByValueAndNoInitialValueClearsTheMark() {
		JTextField text = new JTextField("1.50");
		ComponentValueBinding.forTextComponent(text);
		// "1.50" and "1.5" are expected to count as equal, because text is compared by numeric
		// value.
		text.putClientProperty("unmodifiedValue", "1.5");
		assertEquals(Boolean.FALSE, text.getClientProperty("flagged"));
		text.setText("2");
		// Removing the reference value is expected to remove the flag entirely, leaving null
		// rather than FALSE.
		text.putClientProperty("unmodifiedValue", null);
		assertNull(text.getClientProperty("flagged"));
	}
}
