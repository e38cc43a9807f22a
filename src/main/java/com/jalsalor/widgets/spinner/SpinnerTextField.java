/*
 * Abstract text editor for a number spinner that keeps the field and the model in step both ways.
 * Spinner change events rewrite the text. Every document insert, removal or attribute change
 * passes the whole text to applyText, which subclasses use to parse the text and set the spinner
 * value. The field must sit directly inside the JSpinner, because edits find the spinner through
 * getParent. The increment and decrement actions are bound to a disabled action in the field, and
 * detach removes both listeners.
 */
package com.jalsalor.widgets.spinner;

import com.jalsalor.widgets.text.PTextField;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.NumberFormatter;

@SuppressWarnings("serial")
public abstract class SpinnerTextField extends PTextField implements ChangeListener, DocumentListener {

	private static final String[] actionKeys;

	static {
		actionKeys = new String[] { "increment", "decrement" };
	}

	private static final Action noOpAction = new NoOpAction();

	public SpinnerTextField(JSpinner spinner) {
		super();
		setValidateOnFocusLost(true);
		String tt = spinner.getToolTipText();
		if (tt != null)
			setToolTipText(tt);
		// Replacing the increment and decrement actions with a no-op action stops those actions
		// from stepping the spinner from inside this field.
		ActionMap am = getActionMap();
		if (am != null) {
			am.put(actionKeys[0], noOpAction);
			am.put(actionKeys[1], noOpAction);
		}
		spinner.addChangeListener(this);

		SpinnerNumberModel snm = (SpinnerNumberModel) spinner.getModel();
		setText(snm.getValue().toString());

		NumberFormatter nf = new NumberFormatter(
				NumberFormat.getNumberInstance(spinner.getLocale()));
		// If formatting a bound fails, the column count set by the superclass stays.
		try {
			String minStr = nf.valueToString(snm.getMinimum());
			String maxStr = nf.valueToString(snm.getMaximum());
			int cols = Math.max(minStr.length(), maxStr.length());
			setColumns(cols);
		} catch (ParseException e) {
		}
	}

	public void detach(JSpinner spinner) {
		spinner.removeChangeListener(this);
		if (getDocument() != null)
			getDocument().removeDocumentListener(this);
	}

	/**
	 * ChangeListener interface.
	 */
	public void stateChanged(ChangeEvent e) {
		Object value = ((JSpinner) e.getSource()).getValue();
		String text = "";
		if (value != null)
			text = value.toString();
		setText(text);
	}

	/**
	 * DocumentListener interface.
	 */
	public void insertUpdate(DocumentEvent e) {
		final JSpinner spinner = (JSpinner) getParent();
		Document doc = e.getDocument();
		String text = "";

		try {
			text = doc.getText(0, doc.getLength());
		} catch (BadLocationException e1) {
			text = "";
		}

		if (text.length() == 0) {
			// The listener is removed around each setValue so that the resulting change event does
			// not call setText while the document is still notifying its listeners.
			spinner.removeChangeListener(this);
			spinner.setValue(null);
			spinner.addChangeListener(this);
			if (!ExtendedSpinner.fallbackEnabled)
				return;
		}
		spinner.removeChangeListener(this);
		// Text that is not yet a number, such as a lone minus sign, leaves the spinner value
		// unchanged.
		try {
			applyText(spinner, text);
		} catch (NumberFormatException ex) {
			// Ignore trying to convert invalid input to a number.
		}
		spinner.addChangeListener(this);
	}

	protected abstract void applyText(JSpinner spinner, String text);

	public void removeUpdate(DocumentEvent e) {
		insertUpdate(e);
	}

	public void changedUpdate(DocumentEvent e) {
		insertUpdate(e);
	}

	private static class NoOpAction implements Action {

		public NoOpAction() {
		}

		public Object getValue(String s) {
			return null;
		}

		public void putValue(String s, Object obj) {
		}

		public void setEnabled(boolean flag) {
		}

		public boolean isEnabled() {
			return false;
		}

		public void actionPerformed(ActionEvent actionevent) {
		}

		public void addPropertyChangeListener(PropertyChangeListener propertychangelistener) {
		}

		public void removePropertyChangeListener(PropertyChangeListener propertychangelistener) {
		}
	}
}
