/*
 * Integer counterpart of the decimal field. It installs range validators, an IntegerDocument
 * seeded from the spinner's Integer value, and itself as document listener. The validators are
 * registered as change listeners of the document, so bounds later pushed into the document from
 * the spinner's model reach them too. Typed text is parsed with Integer.valueOf and set on the
 * spinner.
 */
package com.jalsalor.widgets.spinner;

import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.text.IntegerDocument;
import com.jalsalor.widgets.text.RangeValidator;
import com.jalsalor.widgets.text.StepRangeValidator;
import com.jalsalor.widgets.text.TextValidator;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;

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
		// the range validators follow the document's bounds
		for (TextValidator validator : listenerList.getListeners(TextValidator.class))
			doc.addChangeListener((RangeValidator) validator);
		// The spinner must hold a non-null Integer, or this line throws.
		doc.setValue(((Integer) spinner.getValue()).intValue());

		doc.addDocumentListener(this);
		setDocument(doc);
		if (WidgetConfig.widgetFlag != 0)
			ExtendedSpinner.fallbackEnabled = !doBoth;
	}

	/** The document, and through it the range, take bounds that the model is given later. */
	@Override
	public void stateChanged(ChangeEvent e) {
		SpinnerNumberModel model = (SpinnerNumberModel) ((JSpinner) e.getSource()).getModel();
		// A bound that is not an Integer, such as the null bound of an unbounded model, leaves the
		// document's bound as it was.
		if (model.getMinimum() instanceof Integer)
			((IntegerDocument) getDocument()).setMinValue((Integer) model.getMinimum());
		if (model.getMaximum() instanceof Integer)
			((IntegerDocument) getDocument()).setMaxValue((Integer) model.getMaximum());
		super.stateChanged(e);
	}

	@Override
	protected void applyText(JSpinner spinner, String text) {
		spinner.setValue(Integer.valueOf(text));
	}
}
