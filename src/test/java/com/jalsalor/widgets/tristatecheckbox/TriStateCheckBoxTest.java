/*
 * Checks that clicking a pending TriStateCheckBox selects it and clears the pending mark, by
 * comparing its painted pixels with those of a box that was only selected.
 */
package com.jalsalor.widgets.tristatecheckbox;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class TriStateCheckBoxTest {

	/**
	 * Paints the box at 20 by 20 and returns all 400 pixels row by row, so two boxes can be
	 * compared pixel for pixel.
	 */
	static int[] paint(TriStateCheckBox box) {
		box.setSize(20, 20);
		BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		box.paint(image.getGraphics());
		return image.getRGB(0, 0, 20, 20, null, 0, 20);
	}

	@Test
	void aClickSelectsAPendingBoxWithoutItsDash() {
		CustomMetalLookAndFeel.installLookAndFeel();
		TriStateCheckBox pending = new TriStateCheckBox(), checked = new TriStateCheckBox();
		pending.setPending(true);
		pending.doClick();
		checked.setSelected(true);
		assertTrue(pending.isSelected());
		// Equal pixels show that the clicked box no longer draws the pending dash.
		assertArrayEquals(paint(checked), paint(pending));
	}
}
