/*
 * Forwards each action event it receives to the copySelection method of the CopyableTable given at
 * construction.
 */
package com.jalsalor.widgets.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener{
        private final CopyableTable table;
		ActionForwarder(CopyableTable t){
			table = t;
		}
		public void actionPerformed(ActionEvent event){ 
			table.copySelection(event);
		}
	}
