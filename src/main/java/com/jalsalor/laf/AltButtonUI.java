/*
 * Paints buttons flagged as accent buttons as solid shapes. update fills the button outline first,
 * then calls paint, which draws the icon and text on top. The fill is the theme's accent colour,
 * its pressed variant while the button is armed and pressed, or the disabled colour.
 * paintButtonPressed only shifts the text, and paintText draws it in white unless the application
 * set its own foreground. One shared instance serves every button.
 */
package com.jalsalor.laf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

import com.jalsalor.laf.util.GraphicsUtil;

/**
 * Delegate of the buttons RolloverButtonUI finds flagged as accent buttons (client property "accent"): filled in
 * Button.accentColor (Button.accentPressedColor while pressed; the palette's accent where the theme has none) with
 * white text.
 */
public class AltButtonUI extends RolloverButtonUI
{
	private static final AltButtonUI instance = new AltButtonUI();

	public static ComponentUI createUI(JComponent jc)
	{
		return instance;
	}

	@Override
	public void update(Graphics g, JComponent c)
	{
		AbstractButton b = (AbstractButton) c;
		ButtonModel model = b.getModel();
		if (b.isContentAreaFilled())
		{
			// A copy keeps the antialiasing hint and fill colour from leaking into paint; it is
			// disposed once the fill is done.
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			boolean pressed = isArmedAndPressed(b);
			Color fill = UIManager.getColor(pressed ? "Button.accentPressedColor" : "Button.accentColor");
			if (fill == null)
			{
				fill = pressed ? ColorPalette.getAccentColor().darker() : ColorPalette.getAccentColor();
			}
			g2.setColor(model.isEnabled() ? fill : ColorPalette.getDisabledColor());
			g2.fill(GraphicsUtil.buttonOutline(b));
			g2.dispose();
		}
		// Runs whether or not the content area is filled, so an unfilled button still gets its
		// text and icon.
		paint(g, c);
	}

	/**
	 * The fill for the pressed state is already painted by update, so this only sets the text
	 * offset that paintText adds to x and y.
	 */
	@Override
	protected void paintButtonPressed(Graphics g, AbstractButton b)
	{
		// the pressed fill is painted by update
		setTextShiftOffset();
	}

	@Override
	protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text)
	{
		AbstractButton b = (AbstractButton) c;
		// A UIResource foreground came from the defaults and is swapped for white; an
		// application-set colour is kept.
		Color fg = (b.getForeground() instanceof UIResource) ? CustomMetalLookAndFeel.getWhite() : b.getForeground();
		// A mnemonic index of -1 draws no underline on a disabled button; the baseline is the text
		// rectangle's top plus the font ascent.
		GraphicsUtil.drawText(g, text, b.isEnabled() ? b.getDisplayedMnemonicIndex() : -1,
				textRect.x + getTextShiftOffset(), textRect.y + g.getFontMetrics().getAscent() + getTextShiftOffset(),
				b.isEnabled() ? fg : getDisabledTextColor(), null, 1);
	}
}
