/*
 * Extends JTable with copy-to-clipboard support: a one-item popup menu, a key listener and a
 * right-click selection handler are installed from initializeLocalVars. Menu actions arrive
 * through ActionForwarder and key presses through CopyKeyHandler, and both end in copySelection.
 * That method checks for a copy request and exports the selection to the system clipboard through
 * the table's transfer handler.
 */
package com.jalsalor.widgets.table;

import java.awt.AWTEvent;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.table.TableModel;

import com.jalsalor.widgets.util.Messages;

public class CopyableTable extends JTable {

	/**
	 * Both entries come from the same encoded literal, so they hold equal strings: the menu item
	 * text and the command checked in isCopyActionEvent use the same message key.
	 */
	private static final String[] lookupStrings;

	// Lookup strings are stored XOR-encoded with a five-value key.
	static {
		String[] encoded = { "mN\012!u7L\007=i", "mN\012!u7L\007=i" };
		String[] values = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
				case 0:
					key = 25;
					break;
				case 1:
					key = 47;
					break;
				case 2:
					key = 104;
					break;
				case 3:
					key = 77;
					break;
				default:
					key = 16;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			values[n] = new String(chars).intern();
		}
		lookupStrings = values;
	}


	public CopyableTable() {
		super();
	}

	public CopyableTable(TableModel tableModel) {
		super(tableModel);
	}

	public CopyableTable(Object[][] rowData, String[] columnNames) {
		super(rowData, columnNames);
	}

	/**
	 * JTable's constructors call this method, so every constructor path installs the popup menu
	 * and listeners.
	 */
	protected void initializeLocalVars() {
		super.initializeLocalVars();

		
		initPopupMenu();
	}

	protected void initPopupMenu() {
		JPopupMenu popMenu = new JPopupMenu();

		// A JMenuItem with no explicit action command reports its text as the command, which is
		// why isCopyActionEvent compares against the same message.
		JMenuItem menuItem = new JMenuItem(Messages.getString(lookupStrings[0]));   

		popMenu.add(menuItem);
		menuItem.addActionListener(new ActionForwarder(this) ); 
		setComponentPopupMenu(popMenu);

		//Required support for copy-to-clipboard
		setTransferHandler(new TableTransferHandler());
		addMouseListener(new PopupMouseHandler());
		addKeyListener(new CopyKeyHandler()); 

	}

	@Override
	public Point getPopupLocation(MouseEvent event) {
		// With no mouse event the popup is placed inside the selected cell: a cell at (100, 32)
		// sized 80x16 gives (100 + 20, 32 + 8) = (120, 40).
		if(event == null){
			int row = getSelectedRow();
			int col = getSelectedColumn();

			Rectangle r = getCellRect(row, col, false);
			int x = (int) (r.getX() + r.width/4);
			int y = (int) (r.getY() + r.height/2); 
			return new Point(x, y);
		}
		return super.getPopupLocation(event);
	}       


	final void copySelection(final AWTEvent e) {  
		try {
			// Every key press arrives here, so anything other than the menu action or Ctrl+C is
			// ignored.
			if ( !isCopyActionEvent(e) && !isCopyKeyEvent(e)){
				return;
			} 
		} catch (Exception ex) { 
			throw ex;
		}


		//put highlighted selection onto the system clipboard for pasting
		try { 
			final Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			// An exception from the clipboard lookup or the export is printed and not passed on to
			// the caller.
			getTransferHandler().exportToClipboard(this, clipboard, TransferHandler.COPY);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	} 

	private class CopyKeyHandler extends KeyAdapter {
		public void keyPressed(KeyEvent keyEvent) {
			copySelection(keyEvent);
		}
	}

	private class PopupMouseHandler extends MouseAdapter {
		@Override
		public void mousePressed(MouseEvent event) {
			handlePopupTrigger(event);
		}

		@Override
		public void mouseReleased(MouseEvent event) {
			handlePopupTrigger(event);
		}

		private void handlePopupTrigger(MouseEvent event) {
			// Both press and release are checked because platforms differ in which one reports
			// isPopupTrigger; a right button counts either way.
			if (event.isPopupTrigger() || SwingUtilities.isRightMouseButton(event)) {
				requestFocusInWindow();

				//Modify selection, but not if the row is already selected
				int row = rowAtPoint(event.getPoint());
				int col = columnAtPoint(event.getPoint());

				int[] selectedRows = getSelectedRows();

				// getSelectedRows is ascending, so binary search works. With rows 2-4 selected,
				// right-clicking row 3 keeps the selection for copying, while row 7 replaces it
				// with that cell; a click outside any cell gives -1 and changes nothing.
				if (Arrays.binarySearch(selectedRows, row) < 0 && row > -1 && col > -1) {
					changeSelection(row, col, false, false);
					if(!ExtendedTable.singlePassMode){
						return;
					}
					changeSelection(row, col, true, true);
				}
			}
		}
	}

	/** 
	 * Ctrl-C was pressed
	 */
	protected boolean isCopyKeyEvent(AWTEvent event) {
		if (event instanceof KeyEvent){ 
			KeyEvent k = (KeyEvent)event;			
			return (k.isControlDown() && KeyEvent.VK_C == k.getKeyCode() );
		} 
		return false;
	}

	protected boolean isCopyActionEvent(AWTEvent event) {
		if (event instanceof ActionEvent && ((ActionEvent )event).getActionCommand().equals(Messages.getString(lookupStrings[1])) ) {
			return true;
		} 
		return false;
	}
}
