package com.jalsalor.widgets.buttons;

import javax.swing.JButton;

import com.jalsalor.widgets.util.Messages;

/**
 * The "Help" button of a dialog's button bar; its action command is "help".
 */
public class HelpButton extends JButton {

	public HelpButton() {
		super(Messages.getString("button.help"));
		setActionCommand("help");
		// Only the first character counts; an empty mnemonic string throws here.
		setMnemonic(Messages.getString("button.help.mnemonic").charAt(0));
	}
}
