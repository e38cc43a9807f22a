/*
 * Exercises PTextField by painting fields into off-screen images and comparing pixels: a prompt or
 * the mandatory marker must change an empty field's image and disappear once text is entered.
 * Other tests find the clear icon by scanning, press it to empty the field, run validators through
 * the field's own focus listeners, and check that document listeners carry over to a new document.
 */
package com.jalsalor.widgets.text;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.event.DocumentEvent;
import javax.swing.text.PlainDocument;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class PTextFieldTest {

	/**
	 * Runs once for the class, before any field is created, so delegates and colours come from
	 * this look and feel.
	 */
	@BeforeAll
	static void install() {
		CustomMetalLookAndFeel.installLookAndFeel();
	}

	/**
	 * Paints the field at 160 by 26 and returns its pixels row by row, so two fields compare equal
	 * only if every pixel matches.
	 */
	static int[] paint(PTextField field) {
		field.setSize(160, 26);
		BufferedImage image = new BufferedImage(160, 26, BufferedImage.TYPE_INT_RGB);
		field.paint(image.getGraphics());
		return image.getRGB(0, 0, 160, 26, null, 0, 160);
	}

	@Test
	void promptShowsWhileEmptyOnly() {
		PTextField plain = new PTextField(), prompted = new PTextField();
		prompted.setPrompt("Search");
		assertFalse(Arrays.equals(paint(plain), paint(prompted)));
		plain.setText("x");
		prompted.setText("x");
		assertArrayEquals(paint(plain), paint(prompted));
	}

	@Test
	void anEmptyMandatoryFieldIsMarked() {
		PTextField plain = new PTextField(), mandatory = new PTextField();
		mandatory.setMandatoryEntry(true);
		assertFalse(Arrays.equals(paint(plain), paint(mandatory)));
		plain.setText("x");
		mandatory.setText("x");
		assertArrayEquals(paint(plain), paint(mandatory));
	}

	@Test
	void clearIconEmptiesTheField() {
		PTextField field = new PTextField("abc", 10);
		field.setClearable(true);
		field.setSize(160, 26);
		Point icon = null;
		// Scans leftward from the right edge along the middle row, y 13 of 26, and stops at the
		// first point the field reports as over its icon.
		for (int x = 159; (x > 0) && (icon == null); x--) {
			icon = field.isOverIcon(new Point(x, 13)) ? new Point(x, 13) : null;
		}
		assertNotNull(icon);
		// A left press dispatched straight to the field, with no window shown.
		field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_PRESSED, 0, 0, icon.x, icon.y, 1, false, MouseEvent.BUTTON1));
		assertEquals("", field.getText());
		// Once the field is empty, the icon no longer answers at that point.
		assertFalse(field.isOverIcon(icon));
	}

	@Test
	void validatorsRunOnFocusLossAndMarkTheFieldInvalid() {
		PTextField field = new PTextField();
		field.setValidateOnFocusLost(true);
		field.addValidator(e -> {
			if (field.getText().equals("bad")) {
				throw new ValueNotAllowedException("no");
			}
		});
		field.setText("bad");
		// Setting text alone does not validate here; only focus loss does.
		assertTrue(field.isEntryValid());
		// Calls the field's registered focus listeners directly instead of moving real focus.
		for (FocusListener listener : field.getFocusListeners()) {
			listener.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
		}
		assertFalse(field.isEntryValid());
		// An invalid field paints differently from a plain field with the same text.
		assertFalse(Arrays.equals(paint(new PTextField("bad")), paint(field)));
		field.setValidateOnFocusLost(false);
		// With focus-loss validation off, setting text makes the entry valid again.
		field.setText("good");
		assertTrue(field.isEntryValid());
	}

	@Test
	void documentListenersFollowANewDocument() {
		PTextField field = new PTextField();
		int[] changes = { 0 };
		field.addDocumentListener(new DocumentUpdateListener() {
			protected void documentChanged(DocumentEvent e) {
				changes[0]++;
			}
		});
		// The listener was added before the swap, so exactly one change shows that it now hears
		// the new document.
		field.setDocument(new PlainDocument());
		field.setText("a");
		assertEquals(1, changes[0]);
	}
}
