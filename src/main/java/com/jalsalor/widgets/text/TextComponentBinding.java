/*
 * Reports a text component's text to the inherited binding, and refreshes on document edits only
 * while the component carries a particular client property. When the component's document is
 * replaced, propertyChange moves the document listener from the old document to the new one and
 * refreshes, so edits keep being seen. install and uninstall attach and detach the listener on
 * whatever document is current.
 */
package com.jalsalor.widgets.text;

import java.beans.PropertyChangeEvent;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

class TextComponentBinding extends ComponentValueBinding implements DocumentListener {
	private JTextComponent textComponent;

	private static final String[] STRINGS;

	static {
		// Entry 0 is the property name that signals a document swap; entry 1 is the client
		// property that gates refresh on edits.
		STRINGS = new String[] { decode("wP@L1vQW"), decode("fQNV8zYJ\\8E^OL9") };
	}

	/**
	 * Decodes an encoded string constant.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int position = 0;
		do {
			int key;
			switch (position % 5) {
			case 0:
				key = 19;
				break;
			case 1:
				key = 63;
				break;
			case 2:
				key = 35;
				break;
			case 3:
				key = 57;
				break;
			default:
				key = 92;
				break;
			}
			chars[position] = (char) (chars[position] ^ key);
			position++;
		} while (position < chars.length);
		return new String(chars).intern();
	}

	public TextComponentBinding(JTextComponent component) {
		super(component);
		textComponent = component;
		install();
	}

	public void changedUpdate(DocumentEvent documentevent) {
		// Any non-null value enables refresh; without the property, insertions, removals and
		// attribute changes are ignored here.
		if (textComponent.getClientProperty(STRINGS[1]) != null) {
			refresh();
		}
	}

	public void insertUpdate(DocumentEvent documentevent) {
		changedUpdate(documentevent);
	}

	public void removeUpdate(DocumentEvent documentevent) {
		changedUpdate(documentevent);
	}

	/**
	 * Tracks the document change
	 */
	public void propertyChange(PropertyChangeEvent event) {
		super.propertyChange(event);
		if (STRINGS[0].equals(event.getPropertyName())) {
			Document newDoc = (Document) event.getNewValue();
			if (newDoc != null) {
				newDoc.addDocumentListener(this);
			}
			Document oldDoc = (Document) event.getOldValue();
			if (oldDoc != null) {
				oldDoc.removeDocumentListener(this);
			}
			refresh();
		}
	}
	
	protected void install() {
		super.install();
		if (textComponent.getDocument() != null) {
			textComponent.getDocument().addDocumentListener(this);
		}
	}
	
	protected void uninstall() {
		super.uninstall();
		if (textComponent.getDocument() != null) {
			textComponent.getDocument().removeDocumentListener(this);
		}
	}
	
	@Override
	public Object computeValue() {
		return textComponent.getText();
	}
}
