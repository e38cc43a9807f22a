/*
 * Checks that IntegerDocument refuses any character that would leave the text outside an integer
 * in its range. It also checks that changing the document's limits is passed on to a
 * RangeValidator listening to it. The type helper is shared with the other document tests.
 */
package com.jalsalor.widgets.text;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.junit.jupiter.api.Test;

class IntegerDocumentTest {

	/** Types the text one character at a time, as a user does. */
	static String type(Document doc, String text) throws BadLocationException {
		for (char c : text.toCharArray()) {
			doc.insertString(doc.getLength(), String.valueOf(c), null);
		}
		return doc.getText(0, doc.getLength());
	}

	@Test
	void keepsNumbersInRangeAndRefusesTheRest() throws Exception {
		IntegerDocument doc = new IntegerDocument(-10, 10);
		assertEquals("-5", type(doc, "-5"));
		assertEquals(-5, doc.getValue());
		doc.setValue(7);
		assertEquals("7", doc.getText(0, doc.getLength()));
		doc.replaceText("");
		// The second "1" would make 11, above 10, so it is refused.
		assertEquals("1", type(doc, "11"));
		doc.replaceText("");
		assertEquals("", type(doc, "abc"));
		// A plus sign is refused, although a minus sign is accepted when the minimum is negative.
		assertEquals("", type(doc, "+"));
		// With a minimum of 0, a minus sign is refused.
		assertEquals("", type(new IntegerDocument(0, 10), "-"));
	}

	@Test
	void newMaximumIsHeardByTheRangeValidator() throws Exception {
		IntegerDocument doc = new IntegerDocument(0, 10);
		RangeValidator range = new RangeValidator(0, 10);
		doc.addChangeListener(range);
		// Raising the maximum first means the minimum never passes the maximum.
		doc.setMaxValue(50);
		doc.setMinValue(20);
		// "4" alone is below the new minimum of 20 but is still accepted while typing, so 45 can
		// be entered.
		assertEquals("45", type(doc, "45"));
		assertEquals(50, range.getMaximum());
		assertEquals(20, range.getMinimum());
	}
}
