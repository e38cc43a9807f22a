/*
 * Handles OK in the color dialog by copying the shared chooser's current color into the owning
 * ColorCheckBox, which stores it and repaints.
 */
package com.jalsalor.widgets;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChooserListener implements ActionListener {
	
		final ColorCheckBox owner ;
		
		ChooserListener(ColorCheckBox owner) {
			this.owner = owner ;
		}
		
		public void actionPerformed(ActionEvent e) {
			Color c = ColorCheckBox.chooser.getColor() ;
			owner.setColor(c) ;
		}
	}
