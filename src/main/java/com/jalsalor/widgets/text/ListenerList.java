package com.jalsalor.widgets.text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Validates document change event by checking if any of the listeners accepts the event.
 * At least one listener must accept the event.
 * 
 *
 */
public class ListenerList implements TextValidator {

	private final List listeners = new ArrayList();

	/**
	 * Add another validator to be used validating input content. All validators
	 * are used and the value is accepted into text component if at least
	 * one of them accept it.
	 * 
	 * @param listener to check
	 */
	public void addListener(TextValidator listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	/**
	 * Remove listener from validator list.
	 * @param listener to remove
	 */
	public void removeListener(TextValidator listener) {
		listeners.remove(listener);
	}
	
	/**
	 * Validator pass-through method.
	 */
	@Override
	public void validate(DocumentChangeEvent evt) throws ValueNotAllowedException {
		if (listeners.isEmpty())
			return;
		boolean allow = false;
		for (Iterator iter = listeners.iterator(); iter.hasNext();) {
			TextValidator element = (TextValidator) iter.next();
			try {
				element.validate(evt);
				allow = true;
			} catch (ValueNotAllowedException e) {
				// Ignore
			}
		}

		if (!allow) {
			// All listeners rejected it
			throw new ValueNotAllowedException();
		}
	}
};
