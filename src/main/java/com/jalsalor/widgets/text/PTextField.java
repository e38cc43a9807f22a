package com.jalsalor.widgets.text;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import com.jalsalor.widgets.icons.CrossIcon;
import com.jalsalor.widgets.icons.IconFactory;
import com.jalsalor.widgets.util.ComponentUtils;

/**
 * Text field of the widgets: shows a prompt while it is empty, can be emptied by its clear icon or with Escape when
 * clearable, runs its validators (on each change, or when it loses the focus) and shows a refused entry, keeps its
 * document listeners when its document is replaced and takes the font of a size variant.
 */
public class PTextField extends JTextField implements ValidationTarget {

	private static final String CLEAR_ACTION_KEY = "clearText";

	/**
	 * Client properties: set by ValidationTooltip while a validator refuses the entry (the look-and-feel's field
	 * border then shows its status icon); the mandatory flag MandatoryTextMonitor reads; the search icon at the left.
	 */
	private static final String INVALID_KEY = "showStatusIcon", MANDATORY_KEY = "mandatory", SEARCH_KEY = "leadingIcon";

	private static final CrossIcon CLEAR_ICON = new CrossIcon();

	static {
		CLEAR_ICON.setFilled(true);
		CLEAR_ICON.setFillColor(Color.GRAY);
		CLEAR_ICON.setCrossColor(Color.WHITE);
		CLEAR_ICON.setStrokeWidth(2);
	}

	/** Listeners added through {@link #addDocumentListener}; null while the JTextField constructor runs. */
	private List<DocumentListener> documentListeners = new ArrayList<DocumentListener>();

	private String prompt;

	private boolean clearable;

	private boolean validateOnFocusLost;

	private ValidationTooltip validationTooltip;

	private FlashTimer flashTimer;

	private final Action clearAction = new AbstractAction(CLEAR_ACTION_KEY) {

		@Override
		public boolean isEnabled() {
			return isEditable() && PTextField.this.isEnabled() && (getDocument().getLength() > 0);
		}

		public void actionPerformed(ActionEvent e) {
			setText("");
		}
	};

	public PTextField() {
		this(null, null, 0);
	}

	public PTextField(int columns) {
		this(null, null, columns);
	}

	public PTextField(String text) {
		this(null, text, 0);
	}

	public PTextField(String text, int columns) {
		this(null, text, columns);
	}

	public PTextField(Document doc, String text, int columns) {
		super(doc, text, columns);
		initField();
	}

	/** Installs the clear action, the validation and the listeners of the field; subclasses add their settings. */
	protected void initField() {
		getActionMap().put(CLEAR_ACTION_KEY, clearAction);
		validationTooltip = new ValidationTooltip(this);
		flashTimer = new FlashTimer(this);
		new MandatoryTextMonitor(this);
		addDocumentListener(new EntryListener());
		IconListener iconListener = new IconListener();
		addMouseListener(iconListener);
		addMouseMotionListener(iconListener);
		addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				if (validateOnFocusLost) {
					revalidateEntry();
				}
			}
		});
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

	/**
	 * A clearable field shows a clear icon at its right end while it holds text; a click on the icon or Escape
	 * empties it (an empty field lets Escape pass on to its parents).
	 */
	public void setClearable(boolean clearable) {
		this.clearable = clearable;
		getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), clearable ? CLEAR_ACTION_KEY : null);
		revalidate();
		repaint();
	}

	/** A search field shows the search icon at its left end (painted by the look-and-feel's field border). */
	public void setSearchField(boolean searchField) {
		putClientProperty(SEARCH_KEY, searchField);
		revalidate();
		repaint();
	}

	/** Sets the size variant ("mini", "small", "regular", "large") and the font of that size. */
	public void setSizeVariant(String variant) {
		ComponentUtils.applySizeVariant(this, variant);
	}

	/** With true the validators run when the field loses the focus, else on every change of its text. */
	public void setValidateOnFocusLost(boolean validateOnFocusLost) {
		this.validateOnFocusLost = validateOnFocusLost;
	}

	public void addValidator(TextValidator validator) {
		listenerList.add(TextValidator.class, validator);
	}

	public void removeValidator(TextValidator validator) {
		listenerList.remove(TextValidator.class, validator);
	}

	/** Replaces the validators of the field by the one given (none for null). */
	public void setValidator(TextValidator validator) {
		for (TextValidator old : listenerList.getListeners(TextValidator.class)) {
			removeValidator(old);
		}
		if (validator != null) {
			addValidator(validator);
		}
	}

	/** Runs the validators: a refusal marks the field invalid and puts the validator's message in its info tip. */
	public void revalidateEntry() {
		validationTooltip.updateTooltip();
		repaint();
	}

	public boolean isEntryValid() {
		return !Boolean.TRUE.equals(getClientProperty(INVALID_KEY));
	}

	public void setMandatoryEntry(boolean mandatory) {
		putClientProperty(MANDATORY_KEY, mandatory);
	}

	public boolean isMandatoryEntry() {
		return Boolean.TRUE.equals(getClientProperty(MANDATORY_KEY));
	}

	/** Flashes the field in the look-and-feel's invalid colours. */
	public void markInvalid() {
		flashTimer.flash();
	}

	/** @return true if the point lies on the clear icon, which shows while a clearable field holds text */
	public boolean isOverIcon(Point point) {
		return clearable && clearAction.isEnabled() && getClearIconBounds().contains(point);
	}

	/** @return true if the point lies in the area at the field's right end where its icons are shown */
	public boolean isInTooltipArea(Point point) {
		return point.x >= getWidth() - getInsets().right;
	}

	/** @return true while the field may not open popups of its own: it is not showing, or a combo box holds it */
	public boolean isPopupBlocked() {
		return !isShowing() || (SwingUtilities.getAncestorOfClass(JComboBox.class, this) != null);
	}

	/** Paints the icon (greyed while the field is disabled) with its top left corner at the point. */
	public void paintArrow(Graphics g, Icon icon, Point location) {
		IconFactory.forComponent(this, icon).paintIcon(this, g, location.x, location.y);
	}

	/** Leaves room for the clear icon at the right end of a clearable field. */
	@Override
	public Insets getInsets() {
		Insets insets = super.getInsets();
		int room = CLEAR_ICON.getIconWidth() + 4;
		if (clearable && (insets.right < room)) {
			return new Insets(insets.top, insets.left, insets.bottom, room);
		}
		return insets;
	}

	private Rectangle getClearIconBounds() {
		int right = getInsets().right;
		int size = CLEAR_ICON.getIconWidth();
		return new Rectangle(getWidth() - right + (right - size) / 2, (getHeight() - size) / 2, size, size);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (clearable && clearAction.isEnabled()) {
			Rectangle icon = getClearIconBounds();
			CLEAR_ICON.paintIcon(this, g, icon.x, icon.y);
		}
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

	/** Validates on each change unless asked to wait for focus loss; a refused input gives error feedback. */
	private class EntryListener implements DocumentChangeObserver {

		public void insertUpdate(DocumentEvent e) {
			changedUpdate(e);
		}

		public void removeUpdate(DocumentEvent e) {
			changedUpdate(e);
		}

		public void changedUpdate(DocumentEvent e) {
			if (!validateOnFocusLost) {
				revalidateEntry();
			}
		}

		public void onChange() {
			UIManager.getLookAndFeel().provideErrorFeedback(PTextField.this);
		}
	}

	/** Empties the field on a click on its clear icon, over which the cursor is an arrow. */
	private class IconListener extends HoverClickListener {

		@Override
		public void mousePressed(MouseEvent e) {
			if (SwingUtilities.isLeftMouseButton(e) && isOverIcon(e.getPoint())) {
				clearAction.actionPerformed(null);
				requestFocusInWindow();
			}
		}

		@Override
		public void mouseMoved(MouseEvent e) {
			if (clearable) {
				setCursor(Cursor.getPredefinedCursor(isOverIcon(e.getPoint()) ? Cursor.DEFAULT_CURSOR : Cursor.TEXT_CURSOR));
			}
		}
	}
}
