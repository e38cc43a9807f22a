package com.jalsalor.laf.text;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.Element;
import javax.swing.text.FieldView;

import com.jalsalor.laf.util.GraphicsUtil;

/**
 * Implements a custom field view with added left/right padding.
 * Vertical padding is added to the preferred height.
 */
public class PaddedFieldView extends FieldView
{
	/**
	 * Horizontal padding.
	 */
	private int horizontalPadding = 3;

	/**
	 * Vertical padding.
	 */
	private int verticalPadding = 2;

	/**
	 * Creates an instance of a PaddedFieldView with the default vertical/horizontal padding.
	 */
	public PaddedFieldView(final Element element)
	{
		super(element);
	}

	/**
	 * Creates an instance of a PaddedFieldView with the given vertical padding.
	 */
	public PaddedFieldView(final Element element, final int verticalPadding)
	{
		super(element);
		this.verticalPadding = verticalPadding;
	}

	/**
	 * Creates an instance of a PaddedFieldView with the given vertical and horizontal padding.
	 */
	public PaddedFieldView(final Element element, final int verticalPadding, final int horizontalPadding)
	{
		super(element);
		this.verticalPadding = verticalPadding;
		this.horizontalPadding = horizontalPadding;
	}

	/**
	 * Gets called by {@link javax.swing.text.FieldView#paint}/other methods to determine the position of where text
	 * will be drawn.
	 */
	@Override
	protected Rectangle lineToRect(final Shape shape, final int line)
	{
		// Retrieve the default rectangle for the line.
		// 
		// Requests a rectangle for a one-line document, so the line can be ignored.
		final Rectangle bounds = super.lineToRect(shape, line);

		// Shift the rectangle by the horizontal padding.
		bounds.x += horizontalPadding;

		final Container container = getContainer();
		if (container instanceof JTextField)
		{
			final JTextField textfield = (JTextField) container;
			if (GraphicsUtil.needsTextOffset(textfield))
			{
				final boolean rightAligned =
					textfield.getHorizontalAlignment() == SwingConstants.RIGHT ||
						textfield.getHorizontalAlignment() == SwingConstants.TRAILING;

				bounds.y += 1;

				// Right-aligned text moves right (less inside a combo box), other text one pixel left.
				final int adjust = textfield.getParent() instanceof JComboBox ? 1 : 3;

				bounds.x += rightAligned ? adjust : -1;
			}
		}

		return bounds;
	}

	/**
	 * Returns the preferred span for the view on the given axis.
	 */
	@Override
	public float getPreferredSpan(final int axis)
	{
		final boolean strict = LayoutFlags.strictMode;

		// Ask for the preferred span and adjust it accordingly.
		float result = super.getPreferredSpan(axis);

		// The inherited method doesn't factor in the insets amount so add an extra few pixels.
		if (axis == X_AXIS)
		{
			// Add the horizontal padding on both sides, at least two pixels.
			result += Math.max(2 * horizontalPadding, 2);
			if (!strict)
			{
				return result;
			}
		}

		if (axis == Y_AXIS)
		{
			result += verticalPadding;
		}

		return result;
	}
}
