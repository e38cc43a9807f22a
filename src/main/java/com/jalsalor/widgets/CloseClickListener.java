/*
 * Forwards each action event to the MessagePanel it was built with by calling onCloseClicked,
 * which collapses that panel.
 */
package com.jalsalor.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseClickListener implements ActionListener {

	final MessagePanel messagePanel;

	CloseClickListener(MessagePanel messagePanel) {
		this.messagePanel = messagePanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		messagePanel.onCloseClicked();
	}

}
