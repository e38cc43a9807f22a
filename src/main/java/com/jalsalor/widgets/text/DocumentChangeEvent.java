package com.jalsalor.widgets.text;

import java.util.EventObject;

import javax.swing.text.Document;

/**
 * Event with information about current document state.
 * 
 *
 */
public class DocumentChangeEvent extends EventObject {

	private Document document;

	/**
	 * Constructor.
	 * 
	 * @param source
	 *            for event.
	 * @param doc
	 *            document to validate against.
	 */
	public DocumentChangeEvent(Object source, Document doc) {
		super(source);
		this.document = doc;
	}

	/**
	 * @return document associated with this event.
	 */
	public Document getDocument() {
		return document;
	}
	
};
