package com.jalsalor.widgets.buttons;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.util.GraphicsUtil;

/** A one-pixel rounded frame in the look-and-feel's border colour, as around drop-down popups; its insets are half the arc. */
public class RoundedBorder extends AbstractBorder {

	private final int arc;

	public RoundedBorder() {
		this(6);
	}

	/** @param arc the diameter of the rounded corners */
	public RoundedBorder(int arc) {
		this.arc = arc;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		// Width and height less one keep the one-pixel line inside the component.
		GraphicsUtil.paintRoundedBorder(g, ColorPalette.getBorderColor(), x, y, width - 1, height - 1, arc);
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		// Half the arc, but at least 1: arc 6 gives 3, and arc 0 or 1 gives 1.
		int inset = Math.max(1, arc / 2);
		// Fills the given Insets object instead of allocating a new one.
		insets.set(inset, inset, inset, inset);
		return insets;
	}
}
