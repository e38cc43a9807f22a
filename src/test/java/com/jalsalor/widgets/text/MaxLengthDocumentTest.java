/*
 * Checks that MaxLengthDocument cuts inserted text at its limit and trims existing text when the
 * limit is lowered.
 */
package com.jalsalor.widgets.text;

import static com.jalsalor.widgets.text.IntegerDocumentTest.type;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MaxLengthDocumentTest {

	@Test
	void cutsAtTheMaximum() throws Exception {
		MaxLengthDocument doc = new MaxLengthDocument(5);
		doc.insertString(0, "abcdefgh", null);
		assertEquals("abcde", doc.getTextContent());
		// The document is full at five characters, so typing x changes nothing.
		assertEquals("abcde", type(doc, "x"));
		doc.setMaxLength(3);
		assertEquals("abc", doc.getTextContent());
	}
}
