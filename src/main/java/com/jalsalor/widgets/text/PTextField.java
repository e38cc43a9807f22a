package com.jalsalor.widgets.text;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import com.jalsalor.widgets.util.ComponentUtils;

/**
 * Text field of the widgets: shows a prompt while it is empty, can be emptied with Escape when clearable, keeps its
 * document listeners when its document is replaced and takes the font of a size variant.
 */
public class PTextField extends JTextField {

	private static final String CLEAR_ACTION_KEY = "clearText";

	/** Listeners added through {@link #addDocumentListener}; null while the JTextField constructor runs. */
	private List<DocumentListener> documentListeners = new ArrayList<DocumentListener>();

	private String prompt;

	private final Action clearAction = new AbstractAction(CLEAR_ACTION_KEY) {

		@Override
		public boolean isEnabled() {
			return isEditable() && (getDocument().getLength() > 0);
		}

		public void actionPerformed(ActionEvent e) {
			setText("");
		}
	};

	public PTextField() {
		this(null, 0);
	}

	public PTextField(String text, int columns) {
		super(text, columns);
		getActionMap().put(CLEAR_ACTION_KEY, clearAction);
	}

	/** Adds the listener to the field's document, and to every document the field gets later. */
	public void addDocumentListener(DocumentListener listener) {
		documentListeners.add(listener);
		getDocument().addDocumentListener(listener);
	}

	public void removeDocumentListener(DocumentListener listener) {
		documentListeners.remove(listener);
		getDocument().removeDocumentListener(listener);
	}

	@Override
	public void setDocument(Document doc) {
		Document old = getDocument();
		if ((documentListeners != null) && (old != null)) {
			for (DocumentListener listener : documentListeners) {
				old.removeDocumentListener(listener);
			}
		}
		super.setDocument(doc);
		if ((documentListeners != null) && (doc != null)) {
			for (DocumentListener listener : documentListeners) {
				doc.addDocumentListener(listener);
			}
		}
	}

	/** Sets the text shown, in the disabled text colour, while the field is empty; null shows none. */
	public void setPrompt(String prompt) {
		this.prompt = prompt;
		repaint();
	}

	/** A clearable field is emptied by Escape; an empty one lets Escape pass on to its parents. */
	public void setClearable(boolean clearable) {
		getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), clearable ? CLEAR_ACTION_KEY : null);
	}

	/** Sets the size variant ("mini", "small", "regular", "large") and the font of that size. */
	public void setSizeVariant(String variant) {
		ComponentUtils.applySizeVariant(this, variant);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if ((prompt == null) || (getDocument().getLength() > 0)) {
			return;
		}
		Insets insets = getInsets();
		FontMetrics fm = g.getFontMetrics(getFont());
		int free = getWidth() - insets.left - insets.right - fm.stringWidth(prompt);
		int alignment = getHorizontalAlignment();
		if (alignment == SwingConstants.LEADING || alignment == SwingConstants.TRAILING) {
			boolean leading = (alignment == SwingConstants.LEADING) == getComponentOrientation().isLeftToRight();
			alignment = leading ? SwingConstants.LEFT : SwingConstants.RIGHT;
		}
		int x = insets.left + ((alignment == SwingConstants.RIGHT) ? free : (alignment == SwingConstants.CENTER) ? free / 2 : 0);
		int y = insets.top + (getHeight() - insets.top - insets.bottom - fm.getHeight()) / 2 + fm.getAscent();
		g.setColor(getDisabledTextColor());
		g.setFont(getFont());
		g.drawString(prompt, x, y);
	}
}
