/*
 * A JTextField that keeps a reference to its owning IconTextField and installs
 * IconTextPanel.StyledTextFieldUI on every updateUI call.
 */
package com.jalsalor.widgets.labels;

import javax.swing.JTextField;

class StyledTextField extends JTextField {
	
	final IconTextField itf;

	StyledTextField(IconTextField itf, String initialString, final int columns) {
		super(initialString, columns);
		this.itf = itf;
	}
	
	/**
	 * Overridden to set new style-based UI.
	 */
	@Override
	public void updateUI() {
		setUI(new IconTextPanel.StyledTextFieldUI());
		invalidate();
	}
}
