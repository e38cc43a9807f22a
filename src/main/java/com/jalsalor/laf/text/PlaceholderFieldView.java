package com.jalsalor.laf.text;

import java.awt.Container;
import java.awt.Graphics;

import javax.swing.JTextField;
import javax.swing.text.Element;

import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.WidgetKeys;
import com.jalsalor.widgets.util.ComponentProperties;

/**
 * Draws the field text with placeholder styling when the field is in a placeholder state.
 */
public class PlaceholderFieldView extends PaddedFieldView
{
	/**
	 * State key.
	 */
	private static final String stateKey = "placeholderState".intern();

	/**
	 * Creates an instance of a PlaceholderFieldView with the default vertical/horizontal padding.
	 */
	public PlaceholderFieldView(final Element elementToView)
	{
		super(elementToView);
	}

	/**
	 * Creates an instance of a PlaceholderFieldView with the given vertical padding and no horizontal padding.
	 */
	public PlaceholderFieldView(final Element elementToView, final int verticalPadding)
	{
		super(elementToView, verticalPadding, 0);
	}

	@Override
	protected void drawLine(final int token, final Graphics graphic, final int x, final int y)
	{
		final boolean strict = LayoutFlags.strictMode;

		final Container container = getContainer();
		if (container instanceof JTextField)
		{
			final JTextField textField = (JTextField) container;
			final Integer state = ComponentProperties.getIntegerProperty(textField, stateKey);

			// if there is no selected text and the state has been set to placeholder...
			// -> draw the text using placeholder styling
			if ((textField.getSelectedText() == null)
				&& (state.equals(WidgetKeys.PLACEHOLDER_STATE) || state.equals(WidgetKeys.SECONDARY_PLACEHOLDER_STATE)))
			{
				GraphicsUtil.drawText(graphic, textField.getText(), -1, x, y, textField.getDisabledTextColor(), null, 0);
				if (strict)
				{
					super.drawLine(token, graphic, x, y);
				}
			}
			else
			{
				super.drawLine(token, graphic, x, y);
			}
			if (!strict)
			{
				return;
			}
		}

		super.drawLine(token, graphic, x, y);
	}
}
