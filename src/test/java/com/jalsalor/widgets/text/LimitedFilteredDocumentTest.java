/*
 * Checks that LimitedFilteredDocument and SanitizingDocument keep only printable ASCII, up to a
 * length limit. They are expected to strip the characters named by the jalsalor.text.stripPattern
 * property, set in the static block, and to accept markup characters only when the boolean
 * constructor argument is true.
 */
package com.jalsalor.widgets.text;

import static com.jalsalor.widgets.text.IntegerDocumentTest.type;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LimitedFilteredDocumentTest {

	static {
		// read once, when the documents' classes are loaded
		System.setProperty("jalsalor.text.stripPattern", "#");
	}

	@Test
	void limitedFilteredDocumentKeepsPrintableAsciiOnly() throws Exception {
		LimitedFilteredDocument doc = new LimitedFilteredDocument(6);
		// The "#" characters are stripped and the newline is removed, leaving "abc".
		doc.insertString(0, "#a#b\nc", null);
		assertEquals("abc", doc.getTextContent());
		// Without the markup flag, both the non-ASCII "é" and "<" are refused.
		assertEquals("abc", type(doc, "\u00e9<"));
		// The four characters would take the length to 7, past the limit of 6, so the whole insert
		// is refused.
		doc.insertString(3, "1234", null);
		assertEquals("abc", doc.getTextContent());
		LimitedFilteredDocument markup = new LimitedFilteredDocument(6, true);
		assertEquals("<b>", type(markup, "<b>"));
	}

	@Test
	void sanitizingDocumentKeepsPrintableAsciiOnly() throws Exception {
		SanitizingDocument doc = new SanitizingDocument(4);
		doc.insertString(0, "#x#y\n", null);
		assertEquals("xy", doc.getTextContent());
		assertEquals("xy", type(doc, "\t&"));
		// The limit is 4, so "v" is dropped.
		assertEquals("xyzw", type(doc, "zwv"));
		assertEquals("a&", type(new SanitizingDocument(4, true), "a&"));
	}
}
