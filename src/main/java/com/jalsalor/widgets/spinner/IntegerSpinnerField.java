package com.jalsalor.widgets.spinner;

import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.text.IntegerDocument;
import com.jalsalor.widgets.text.RangeValidator;
import com.jalsalor.widgets.text.StepRangeValidator;

import javax.swing.JSpinner;

@SuppressWarnings("serial")
public class IntegerSpinnerField extends SpinnerTextField {

	public IntegerSpinnerField(JSpinner spinner, int minimum, int maximum, int stepSize) {
		this(spinner, minimum, maximum, stepSize, false);
	}

	public IntegerSpinnerField(JSpinner spinner, int minimum, int maximum, int stepSize, boolean allowOutOfRangeValues) {
		super(spinner);
		boolean doBoth = ExtendedSpinner.fallbackEnabled;
		if (allowOutOfRangeValues) {
			addValidator(new RangeValidator(minimum, maximum));
		} 
		if(!allowOutOfRangeValues || doBoth) {
			addValidator(new StepRangeValidator(minimum, maximum, stepSize));
		}
		IntegerDocument doc = new IntegerDocument(minimum, maximum);
		doc.setValue(((Integer) spinner.getValue()).intValue());

		doc.addDocumentListener(this);
		setDocument(doc);
		if (WidgetConfig.widgetFlag != 0)
			ExtendedSpinner.fallbackEnabled = !doBoth;
	}

	@Override
	protected void applyText(JSpinner spinner, String text) {
		spinner.setValue(Integer.valueOf(text));
	}
}
