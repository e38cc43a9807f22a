package com.jalsalor.widgets.buttons;

import javax.swing.JButton;

/**
 * A dialog button that can be made the default button of its root pane, also before it is added to one.
 */
public class ActionButton extends JButton {

	public ActionButton() {
		this(null);
	}

	public ActionButton(String text) {
		super(text);
	}

	/**
	 * Makes this button the default button of its root pane (or of the one it is added to later), or takes that
	 * role back; the look-and-feel's button delegate acts on the client property "defaultButton".
	 */
	public void setDefaultButton(boolean isDefault) {
		// A client property, so it takes effect once a root pane appears; false hands the role
		// back.
		putClientProperty("defaultButton", isDefault);
	}
}
