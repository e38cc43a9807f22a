/*
 * Tests the refusal messages of range, step and list validators and of a ListenerList that
 * combines them. Each check puts the text into a fresh document, wraps it in a
 * DocumentChangeEvent, and either expects validate to return or reads the message of the
 * ValueNotAllowedException it throws.
 */
package com.jalsalor.widgets.text;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class RangeValidatorTest {

	@BeforeAll
	static void loadMessages() {
		CustomMetalLookAndFeel.installLookAndFeel();
	}

	/**
	 * Inserts the text at offset 0 and wraps a checked insertion error in an unchecked one, so the
	 * helper works inside lambdas; the document is passed as both event arguments.
	 */
	static DocumentChangeEvent event(Document doc, String text) {
		try {
			doc.insertString(0, text, null);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return new DocumentChangeEvent(doc, doc);
	}

	static String refusal(TextValidator validator, String text) {
		// Returns the message of the exception that validate must throw; the test fails if
		// validate returns normally.
		return assertThrows(ValueNotAllowedException.class, () -> validator.validate(event(new PlainDocument(), text)))
				.getMessage();
	}

	@Test
	void rangeAndStepValidatorsExplainTheRefusal() throws Exception {
		RangeValidator range = new RangeValidator(0, 10);
		range.validate(event(new PlainDocument(), "10"));
		// A plain document gives decimal bounds, 0.0 and 10.0, while an IntegerDocument gives
		// whole-number bounds, 0 and 10.
		assertEquals("The value 11.5 lies outside the range from 0.0 to 10.0.", refusal(range, "11.5"));
		assertEquals("The value 12 lies outside the range from 0 to 10.",
				assertThrows(ValueNotAllowedException.class, () -> range.validate(event(new IntegerDocument(0, 99), "12"))).getMessage());
		StepRangeValidator step = new StepRangeValidator(0, 10, 2.5);
		step.validate(event(new PlainDocument(), "7.5"));
		// The allowed values are 0, 2.5, 5, 7.5 and 10, so 7.5 passes and 6, which lies between 5
		// and 7.5, is refused.
		assertEquals("The value 6 is not allowed: allowed are 0.0, 2.5 and on in the same steps up to 10.0.", refusal(step, "6"));
		// A zero step is rejected in the constructor.
		assertThrows(IllegalArgumentException.class, () -> new StepRangeValidator(0, 10, 0));
	}

	@Test
	void listValidatorsRefuseValuesNotInTheList() throws Exception {
		String message = "This value is not allowed.";
		new IntegerListValidator(new int[] { 1, 3 }).validate(event(new PlainDocument(), "3"));
		assertEquals(message, refusal(new IntegerListValidator(new int[] { 1, 3 }), "2"));
		assertEquals(message, refusal(new LongListValidator(new long[] { 5L }), "6"));
		// Text that is not a number is refused with the same message.
		assertEquals(message, refusal(new DoubleListValidator(new double[] { 0.5 }), "x"));
		// A list that holds a non-integer element is rejected.
		assertThrows(IllegalArgumentException.class, () -> new IntegerListValidator(Arrays.asList(1, "2")));
	}

	@Test
	void listenerListPassesWhenOneValidatorPasses() throws Exception {
		ListenerList any = new ListenerList();
		any.addListener(new IntegerListValidator(new int[] { 1 }));
		any.addListener(new RangeValidator(5, 9));
		// 1 passes only the list validator and 7 only the range; 3 fails both, and the message
		// reported is the list validator's.
		any.validate(event(new PlainDocument(), "1"));
		any.validate(event(new PlainDocument(), "7"));
		assertEquals("This value is not allowed.", refusal(any, "3"));
	}
}
