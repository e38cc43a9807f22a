/*
 * Tracks a JComboBox's current value for the inherited binding, using the typed editor text when
 * the box is editable and the selected item otherwise. Item events, edits to the editor's document
 * and some property changes all end in refresh(). When the combo's editor is replaced,
 * propertyChange moves the document listener from the old editor's text component to the new one,
 * so typing keeps being observed. install and uninstall add and remove the same listeners as a
 * pair.
 */
package com.jalsalor.widgets.text;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

class ComboBoxBinding extends ComponentValueBinding implements ItemListener, DocumentListener {

	private JComboBox comboBox;

	private static final String[] STRINGS;

	static {
		// These are the property names compared in propertyChange: entries 0 and 1 trigger a
		// refresh, and entry 2 signals an editor swap.
		STRINGS = new String[] { decode("\034A\027{X"), decode("\024J\032jU\023B\026"), decode("\024J\032j[\003") };
	}

	/**
	 * Decodes an encoded string constant.
	 */
	private static String decode(String encoded) {
		// Each char is XORed with a key picked by its index modulo 5, and the result is interned.
		char[] chars = encoded.toCharArray();
		int position = 0;
		do {
			int key;
			switch (position % 5) {
			case 0:
				key = 113;
				break;
			case 1:
				key = 46;
				break;
			case 2:
				key = 115;
				break;
			case 3:
				key = 30;
				break;
			default:
				key = 52;
				break;
			}
			chars[position] = (char) (chars[position] ^ key);
			position++;
		} while (position < chars.length);
		return new String(chars).intern();
	}

	public ComboBoxBinding(JComboBox component) {
		super(component);
		this.comboBox = component;
		
		install();
	}

	public Object computeValue() {
		JTextComponent textComponent = getEditorTextComponent();
		
		// For an editable box whose editor text is "ab" while the selected item is "x", the result
		// is "ab". A non-editable box, or one whose editor is not a text component, gives the
		// selected item, which may be null.
		if (comboBox.isEditable() && textComponent != null) {
			return textComponent.getText();
		}
		return comboBox.getSelectedItem();
	}

	protected void install() {
		super.install();
		comboBox.addItemListener(this);
		JTextComponent textComponent = getEditorTextComponent();
		if (textComponent != null) {
			textComponent.getDocument().addDocumentListener(this);
		}
	}
	protected void uninstall() {
		super.uninstall();
		comboBox.removeItemListener(this);
		JTextComponent textComponent = getEditorTextComponent();
		if (textComponent != null) {
			textComponent.getDocument().removeDocumentListener(this);
		}
	}
	
	public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);
		if (STRINGS[2].equals(evt.getPropertyName())) {
			ComboBoxEditor oldEditor = (ComboBoxEditor)evt.getOldValue();
			ComboBoxEditor newEditor = (ComboBoxEditor)evt.getNewValue();
			JTextComponent t = extractTextComponent(oldEditor);
			if (t != null) {
				t.getDocument().removeDocumentListener(this);
			}
			t = extractTextComponent(newEditor);
			if (t != null) {
				t.getDocument().addDocumentListener(this);
			}
		}
		if (STRINGS[1].equals(evt.getPropertyName()) || STRINGS[0].equals(evt.getPropertyName())) {
			refresh();
		}
	}
	
	public void itemStateChanged(ItemEvent e) {
		refresh();
	}
	
	public void changedUpdate(DocumentEvent documentevent) {
		refresh();
	}
	public void insertUpdate(DocumentEvent documentevent) {
		changedUpdate(documentevent);
	}
	public void removeUpdate(DocumentEvent documentevent) {
		changedUpdate(documentevent);
	}
	
	private JTextComponent extractTextComponent(ComboBoxEditor editor) {
		if (editor != null && editor.getEditorComponent() instanceof JTextComponent) {
			return (JTextComponent)editor.getEditorComponent();
		}
		return null;
	}
	
	private JTextComponent getEditorTextComponent() {
		return extractTextComponent(comboBox.getEditor());
	}
}
