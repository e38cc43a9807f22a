/*
 * Checks that LongRangeDocument keeps typed text a whole number within its range. It refuses
 * letters, a minus sign when the minimum is 0, and a full-width digit when the third argument is
 * false.
 */
package com.jalsalor.widgets.text;

import static com.jalsalor.widgets.text.IntegerDocumentTest.type;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LongRangeDocumentTest {

	@Test
	void keepsWholeNumbersInRange() throws Exception {
		LongRangeDocument doc = new LongRangeDocument(-10, 10);
		assertEquals("-5", type(doc, "-5"));
		assertEquals(-5L, doc.getNumber());
		doc.setNumber(10);
		assertEquals("10", doc.getText(0, doc.getLength()));
		doc.replaceText("");
		// "a" is refused, and the second "1" would make 11, above 10.
		assertEquals("1", type(doc, "1a1"));
		doc.setMaxValue(20);
		// Once the maximum is 20, "11" fits.
		assertEquals("11", type(doc, "1"));
		assertEquals("", type(new LongRangeDocument(0, 10), "-"));
		assertEquals("", type(new LongRangeDocument(0, 100, false), "\uff11"));
	}
}
