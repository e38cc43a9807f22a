package com.jalsalor.widgets.text;

import java.util.EventListener;

public interface TextValidator extends EventListener{

	/**
	 * Validates the content of the changed document. Throws a ValueNotAllowedException whenever
	 * the value is not allowed by this validator. This exception may contain a message
	 * describing the error.
	 * 
	 * @param modificationEvent
	 * @throws ValueNotAllowedException 
	 */
	public void validate(DocumentChangeEvent modificationEvent) throws ValueNotAllowedException;

}
