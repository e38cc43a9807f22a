/*
 * Checks DecimalDocument, built from fraction digits, minimum and maximum, on typed input and on
 * values set directly. type is imported from IntegerDocumentTest, and its result is compared as
 * the document's text.
 */
package com.jalsalor.widgets.text;

import static com.jalsalor.widgets.text.IntegerDocumentTest.type;
import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class DecimalDocumentTest {

	@Test
	void keepsNumbersWithinRangeAndFractionDigits() throws Exception {
		DecimalDocument doc = new DecimalDocument(2, -100.0, 100.0);
		// The third fraction digit is refused rather than rounded, so the text stays -5.25.
		assertEquals("-5.25", type(doc, "-5.259"));
		assertEquals(-5.25, doc.getValue());
		// A BigDecimal is written at the full two-digit scale: 3.5 becomes 3.50, and 3.456 rounds
		// to 3.46.
		doc.setValue(new BigDecimal("3.5"));
		assertEquals("3.50", doc.getText(0, doc.getLength()));
		doc.setValue(new BigDecimal("3.456"));
		assertEquals("3.46", doc.getText(0, doc.getLength()));
		doc.setValue(3.456);
		assertEquals("3.46", doc.getText(0, doc.getLength()));
		// A double is not padded, so 2.5 stays 2.5, unlike the BigDecimal 3.50.
		doc.setValue(2.5);
		assertEquals("2.5", doc.getText(0, doc.getLength()));
		doc.replaceText("");
		// The letter d is refused.
		assertEquals("1.5", type(doc, "1.5d"));
		doc.replaceText("");
		// 123 would exceed the maximum 100, so the 3 is refused.
		assertEquals("12", type(doc, "123"));
		doc.replaceText("");
		doc.insertString(0, "4.200", null);
		assertEquals("4.20", doc.getText(0, doc.getLength()));
	}

	@Test
	void refusesSignAndSeparatorWhereNotAllowed() throws Exception {
		// A minimum of 0 refuses the minus sign. With no fraction digits the dot is refused, and
		// then 31 would exceed 10, so only 3 remains.
		assertEquals("", type(new DecimalDocument(2, 0.0, 10.0), "-"));
		assertEquals("3", type(new DecimalDocument(0, 0.0, 10.0), "3.1"));
		DecimalDocument whole = new DecimalDocument(0, 0.0, 10.0);
		whole.setValue(5.0);
		assertEquals("5", whole.getText(0, whole.getLength()));
		DecimalDocument doc = new DecimalDocument(1, 0.0, 10.0);
		// Raising the maximum to 50 lets 42.5 in.
		doc.setMaxValue(50.0);
		assertEquals("42.5", type(doc, "42.5"));
	}
}
