/*
 * Binds a decimal text field to a spinner whose value is a BigDecimal. The constructor builds a
 * range validator and a DecimalDocument from the given bounds, seeds the document from the
 * spinner, and listens to the document for edits. Spinner change events copy any new Double bounds
 * from a SpinnerNumberModel into both the validator and the document, then refresh the shown
 * value. Typed text goes back to the spinner as a Double.
 */
package com.jalsalor.widgets.spinner;

import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.text.DecimalDocument;
import com.jalsalor.widgets.text.RangeValidator;
import com.jalsalor.widgets.text.StepRangeValidator;
import com.jalsalor.widgets.text.NumberUtils;

import java.math.BigDecimal;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;

public class DecimalSpinnerField extends SpinnerTextField {

	private RangeValidator range;
	
	private DecimalDocument doc;

	public DecimalSpinnerField(ExtendedSpinner spinner, int scale, double minimum, double maximum, double stepSize) {
		this(spinner, scale, minimum, maximum, stepSize, false);
	}

	public DecimalSpinnerField(ExtendedSpinner spinner, int scale, double minimum, double maximum, double stepSize, boolean allowOutOfRangeValues) {
		super(spinner);
		boolean doBoth = ExtendedSpinner.fallbackEnabled;
		// The column count comes from the scale and both bounds, and replaces the count the
		// superclass set.
		setColumns(NumberUtils.maxWidthWithPrefix(scale, minimum, maximum, new double[0]));
		if (allowOutOfRangeValues) {
			range = new RangeValidator(minimum, maximum);
			if (doBoth)
				WidgetConfig.widgetFlag++;
		}
		if (!allowOutOfRangeValues || doBoth) {
			range = new StepRangeValidator(minimum, maximum, stepSize);
		}

		addValidator(range);
		doc = new DecimalDocument(scale, minimum, maximum);
		// The spinner's model must hold a BigDecimal or null here, or the cast throws.
		BigDecimal value = (BigDecimal) spinner.getValue();
		if (value != null)
			doc.setValue(value);
		doc.addDocumentListener(this);
		setDocument(doc);
	}

	@Override
	protected int getColumnWidth() {
		// One column is the width of the digit zero plus one pixel, so the column count reads as a
		// digit count.
		return getFontMetrics(getFont()).charWidth('0') + 1;
	}

	public void stateChanged(ChangeEvent e) {
		JSpinner spinner = (JSpinner) e.getSource();
		Object value = spinner.getValue();

		// updates minimum and maximum value
		if (spinner.getModel() instanceof SpinnerNumberModel) {
			SpinnerNumberModel model = (SpinnerNumberModel) spinner.getModel();
			// The casts require the model's bounds to be Double or null. A null bound fails both
			// the equals test and the instanceof test, so it leaves the current range and document
			// bound alone.
			Double min = (Double) model.getMinimum();
			Double max = (Double) model.getMaximum();

			if (!new Double(range.getMinimum()).equals(min) && min instanceof Double) {
				double minimum = min;
				range.setMinimum(minimum);
				doc.setMinValue(minimum);
			}

			if (!new Double(range.getMaximum()).equals(max) && max instanceof Double) {
				double maximum = max;
				range.setMaximum(maximum);
				doc.setMaxValue(maximum);
			}
		}

		if (getDocument() instanceof DecimalDocument && value != null) {
			((DecimalDocument) getDocument()).setValue((BigDecimal) value);
			if (!ExtendedSpinner.fallbackEnabled)
				return;
		}
		super.stateChanged(e);
	}

	@Override
	protected void applyText(JSpinner spinner, String text) {
		spinner.setValue(Double.valueOf(text));
	}
}
