/*
 * Checks that ValidationTooltip shows a failing validator's message only while the pointer is over
 * the status icon at the field's right edge. Whether the tip is showing is found by searching
 * every open window for a visible label with the message text.
 */
package com.jalsalor.widgets.text;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class ValidationTooltipTest {

	@BeforeAll
	static void install() {
		CustomMetalLookAndFeel.installLookAndFeel();
	}

	/**
	 * Searches the component tree depth first for a showing JLabel whose text equals the message
	 * exactly.
	 */
	static boolean showsLabel(Component c, String text) {
		if ((c instanceof JLabel) && text.equals(((JLabel) c).getText()) && c.isShowing()) {
			return true;
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				if (showsLabel(child, text)) {
					return true;
				}
			}
		}
		return false;
	}

	static boolean tipShown(String text) {
		boolean shown = false;
		// Checks every window, not only the frame that holds the field.
		for (Window window : Window.getWindows()) {
			shown |= showsLabel(window, text);
		}
		return shown;
	}

	@Test
	void showsTheValidatorsMessageInAnInfoTipOverTheStatusIcon() throws Exception {
		JFrame frame = new JFrame();
		try {
			SwingUtilities.invokeAndWait(() -> {
				PTextField field = new PTextField("12", 12);
				field.setValidateOnFocusLost(true);
				field.addValidator(e -> {
					throw new ValueNotAllowedException("Too big");
				});
				frame.add(field);
				frame.setSize(300, 100);
				frame.setVisible(true);
				// The test expects updateTooltip to run the validator, which leaves the field
				// invalid.
				new ValidationTooltip(field).updateTooltip();
				assertFalse(field.isEntryValid());
				int y = field.getHeight() / 2;
				// A move 20 pixels in from the left edge shows no tip; a move 4 pixels from the
				// right edge shows one.
				field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_MOVED, 0, 0, 20, y, 0, false));
				assertFalse(tipShown("Too big"));
				field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_MOVED, 0, 0, field.getWidth() - 4, y, 0, false));
				assertTrue(tipShown("Too big"));
			});
		} finally {
			SwingUtilities.invokeAndWait(frame::dispose);
		}
	}
}
