/*
 * Checks that input refused by a field's document makes the field briefly take the look and feel's
 * invalid colours and then return to its own. The flash is checked on the event dispatch thread.
 * The test thread then polls for up to 5 s for the background to come back, and checks the final
 * state on that thread.
 */
package com.jalsalor.widgets.text;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class FlashTimerTest {

	@BeforeAll
	static void install() {
		CustomMetalLookAndFeel.installLookAndFeel();
	}

	@Test
	void refusedInputFlashesTheFieldAndRestoresItsColours() throws Exception {
		PTextField field = new PTextField(new IntegerDocument(0, 9), null, 3);
		Color background = field.getBackground(), foreground = field.getForeground();
		SwingUtilities.invokeAndWait(() -> {
			// "x" is not a digit, so IntegerDocument(0, 9) refuses it, which is expected to start
			// the flash.
			field.replaceSelection("x");
			assertEquals(UIManager.getColor("TextField.invalidBackground"), field.getBackground());
			assertEquals(UIManager.getColor("TextField.invalidForeground"), field.getForeground());
		});
		// Reading the background here only decides when to stop polling; the assertions run on the
		// event dispatch thread.
		for (long end = System.currentTimeMillis() + 5000; !background.equals(field.getBackground())
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(20);
		}
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(background, field.getBackground());
			assertEquals(foreground, field.getForeground());
			// The refused character leaves the field empty.
			assertEquals("", field.getText());
		});
	}
}
