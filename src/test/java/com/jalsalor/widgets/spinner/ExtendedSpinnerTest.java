/*
 * Exercises ExtendedSpinner with integer, decimal and plain number models. The tests cover the
 * editor it picks for each model, stepping on a grid and at bounds, typed text reaching the value,
 * and validation of entries off the step grid. They also cover putting a caller's text field into
 * the editor. The custom look and feel is installed once before all tests.
 */
package com.jalsalor.widgets.spinner;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class ExtendedSpinnerTest {

	@BeforeAll
	static void install() {
		CustomMetalLookAndFeel.installLookAndFeel();
	}

	@Test
	void integerSpinnerTakesTypedValuesAndStepsOnItsGrid() {
		// With minimum 0 and step 2 the grid is 0, 2, 4 and so on. From 5 the next value is 6 and
		// the previous is 4, not 7 and 3.
		ExtendedSpinner spinner = new ExtendedSpinner(new IntegerSpinnerModel(5, 0, 10, 2));
		IntegerSpinnerField field = (IntegerSpinnerField) spinner.getEditor();
		assertEquals("5", field.getText());
		assertEquals(6, spinner.getNextValue());
		assertEquals(4, spinner.getPreviousValue());
		// Setting the text alone updates the spinner's value, with no commit step.
		field.setText("8");
		assertEquals(8, spinner.getValue());
		spinner.setValue(10);
		assertEquals("10", field.getText());
		// At the maximum of 10 there is no next value, so null is returned.
		assertNull(spinner.getNextValue());
	}

	@Test
	void integerFieldTakesBoundsTheModelIsGivenLaterOrNone() {
		IntegerSpinnerModel model = new IntegerSpinnerModel(100, 0, 100, 1);
		ExtendedSpinner spinner = new ExtendedSpinner(model);
		// The maximum is raised after the spinner was built. The field still takes 101 and the
		// entry stays valid.
		model.setMaximum(200);
		spinner.setValue(spinner.getNextValue());
		assertEquals(101, spinner.getValue());
		assertEquals("101", ((IntegerSpinnerField) spinner.getEditor()).getText());
		spinner.revalidateEntry();
		assertTrue(spinner.isEntryValid());

		// A model built without arguments has no bounds, so stepping down yields a negative value
		// that the field shows.
		ExtendedSpinner unbounded = new ExtendedSpinner(new IntegerSpinnerModel());
		unbounded.setValue(unbounded.getPreviousValue());
		assertEquals("-1", ((IntegerSpinnerField) unbounded.getEditor()).getText());
	}

	@Test
	void entryOffTheStepsMakesTheSpinnerInvalid() {
		ExtendedSpinner spinner = new ExtendedSpinner(new IntegerSpinnerModel(4, 0, 10, 2));
		((IntegerSpinnerField) spinner.getEditor()).setText("7");
		// 7 is off the grid of 2 from 0, so revalidation marks the entry invalid.
		spinner.revalidateEntry();
		assertFalse(spinner.isEntryValid());
		assertNotNull(spinner.getEditor().getBorder(), "the field's border paints the warning mark");
		// 6 lies on the grid, so the entry is valid again.
		spinner.setValue(6);
		spinner.revalidateEntry();
		assertTrue(spinner.isEntryValid());
	}

	@Test
	void decimalModelStepsInItsScaleUpToItsMaximum() {
		// Values carry scale 2. BigDecimal.equals compares scale, so the next value must be
		// exactly 1.75 with two digits.
		ExtendedSpinner spinner = new ExtendedSpinner(new DecimalSpinnerModel(1.5, 0, 2, 0.25, 2));
		assertTrue(spinner.getEditor() instanceof DecimalSpinnerField);
		assertEquals(new BigDecimal("1.75"), spinner.getNextValue());
		spinner.setValue(2.0);
		// At the maximum 2.0 there is no next value, but stepping back still yields 1.75.
		assertNull(spinner.getNextValue());
		assertEquals(new BigDecimal("1.75"), spinner.getPreviousValue());
	}

	@Test
	void replacedTextFieldTakesOverTheValue() {
		ExtendedSpinner spinner = new ExtendedSpinner(new SpinnerNumberModel(3, 0, 9, 1));
		JFormattedTextField field = new JFormattedTextField();
		// The given field goes into the default editor and takes the current value 3. A null field
		// is rejected with IllegalArgumentException.
		spinner.setTextFieldToEditor(field);
		assertSame(field, ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField());
		assertEquals(3, field.getValue());
		assertThrows(IllegalArgumentException.class, () -> spinner.setTextFieldToEditor(null));

		JFormattedTextField own = new JFormattedTextField();
		// A field passed to the constructor replaces the IntegerSpinnerField, and later values
		// still reach it.
		ExtendedSpinner integral = new ExtendedSpinner(new IntegerSpinnerModel(5, 0, 10, 1), own);
		assertSame(own, ((JSpinner.DefaultEditor) integral.getEditor()).getTextField());
		integral.setValue(7);
		assertEquals(7, own.getValue());
	}
}
