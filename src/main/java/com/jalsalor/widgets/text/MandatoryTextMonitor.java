/*
 * Keeps a text component's error flag and background in step with its content: the component is in
 * error when it is flagged mandatory and its document is empty. The constructor subscribes to
 * property and document events and computes the initial state. Every document edit, and a change
 * to one watched property, recomputes the state through updateErrorState.
 */
package com.jalsalor.widgets.text;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * A document monitor which determines if a document
 * should be marked as mandatory.
 */
public class MandatoryTextMonitor implements PropertyChangeListener, DocumentListener {

	private JTextComponent textComponent; 

	private static final String[] STRINGS;

	static {
		// These are client property and UIManager keys: entry 1 is read by isMandatory, entry 2
		// holds the computed error flag, and entries 3 and 4 name the normal and marked background
		// colors.
		STRINGS = new String[] { decode(")q??\0100\177#\""), decode(")q??\0100\177#\""), decode(")q??\0100\177#\",)`%\""),
				decode("\020u)//-u=?G&q20\0166\177$5\015"), decode("\020u)//-u=?G)q??\0100\177#\"+%s:<\033+e??") };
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
				key = 68;
				break;
			case 1:
				key = 16;
				break;
			case 2:
				key = 81;
				break;
			case 3:
				key = 91;
				break;
			default:
				key = 105;
				break;
			}
			chars[position] = (char) (chars[position] ^ key);
			position++;
		} while (position < chars.length);
		return new String(chars).intern();
	}
	
	public MandatoryTextMonitor(JTextComponent textComponent) {
		this.textComponent = textComponent;
		this.textComponent.addPropertyChangeListener(this);
		this.textComponent.getDocument().addDocumentListener(this);
		updateErrorState();
	}
	
	public boolean isMandatory() {
		// Only a Boolean.TRUE value counts; a missing property or any other value means not
		// mandatory.
		return Boolean.TRUE.equals(textComponent.getClientProperty(STRINGS[1]));
	}
	
	public void changedUpdate(DocumentEvent documentevent) {
		updateErrorState();
	}

	public void insertUpdate(DocumentEvent documentevent) {
		updateErrorState();
	}

	public void propertyChange(PropertyChangeEvent propertychangeevent) {
		if (propertychangeevent.getPropertyName().equals(STRINGS[0])) {
			updateErrorState();
		}
	}
	
	public void removeUpdate(DocumentEvent documentevent) {
		updateErrorState();
	}
	
	private void updateErrorState() {
		textComponent.putClientProperty(STRINGS[2], Boolean.valueOf(isMandatory()
						&& textComponent.getDocument().getLength() == 0));
		Color background = textComponent.getBackground(), normal = UIManager.getColor(STRINGS[3]), mark = UIManager.getColor(STRINGS[4]);
		// The background is replaced only when it is the very same Color object as the normal or
		// marked color, so a color set by other code is left untouched. When no marked color is
		// defined, nothing is recolored.
		if ((mark != null) && ((background == normal) || (background == mark))) {
			textComponent.setBackground(Boolean.TRUE.equals(textComponent.getClientProperty(STRINGS[2])) ? mark : normal);
		}
		textComponent.repaint();
	}
}
