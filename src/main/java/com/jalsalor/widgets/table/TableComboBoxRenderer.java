/*
 * Renders the entries of a combo box tied to one table column, given as a model index. Index 0 and
 * the displayed value (index -1) show a localized message, and the underline flag is set when that
 * entry is not selected. An entry with empty text shows a second message. Other entries take their
 * text from the table model for the row holding that value. In Boolean columns the table's own
 * cell renderer draws the entry, and its component is returned instead of this one. The showLine
 * flag set while rendering is read by paintComponent, which Swing calls after the renderer has
 * been configured.
 */
package com.jalsalor.widgets.table;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import com.jalsalor.laf.combobox.ComboBoxRenderer;
import com.jalsalor.widgets.util.Messages;

public class TableComboBoxRenderer extends ComboBoxRenderer {

	private JTable table;

	/**
	 * Model column index; converted to a view index wherever JTable needs one.
	 */
	private int column;

	/**
	 * Set per rendered entry and read during the paint that follows.
	 */
	private boolean showLine = false;

	public TableComboBoxRenderer(JComboBox box, JTable table, int column) {
		super(box);
		this.table = table;
		this.column = column;
	}

	/** {@inheritDoc} */
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// Reset first because the same renderer instance is reused for every entry, and a stale
		// true would underline unrelated rows.
		showLine = false;
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

		// JComboBox passes -1 when painting its current value, so both the closed box and the
		// first list entry show the strings[1] message.
		if (index <= 0) {
			setText(Messages.getString(TableComboBoxRenderer.strings[1]));
			showLine = !isSelected;
			return this;
		}
		if ("".equals(getText())) {
			setText(Messages.getString(TableComboBoxRenderer.strings[0]));
			return this;
		}
		int viewColumn = table.convertColumnIndexToView(column);
		Class columnClass = table.getColumnClass(viewColumn);
		// The table model must be a SortableTableModel or this cast throws ClassCastException.
		SortableTableModel tableModel = (SortableTableModel) table.getModel();
		int row = tableModel.findRow(value, column);
		if (columnClass != Boolean.class) {
			// Text is replaced only when both the row lookup and the model-row mapping give
			// non-negative indexes; otherwise the superclass text stays.
			if (row >= 0) {
				int modelRow = tableModel.getModelRowAt(row);
				if (modelRow >= 0) {
					setText(tableModel.getValueAsText(modelRow, column));
				}
			}
			return this;
		}
		TableCellRenderer renderer = table.getCellRenderer(index, viewColumn);
		Component comp = renderer.getTableCellRendererComponent(table, value, isSelected, cellHasFocus, row, viewColumn);
		// Copies the list background so the table renderer's component matches the list's
		// selection highlight.
		comp.setBackground(getBackground());
		return comp;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		if (showLine) {
			g.setColor(UIManager.getColor(TableComboBoxRenderer.strings[2]));
			// Underline one pixel above the bottom edge, inset 3 px on the left and 4 px on the
			// right; for a width of 100 it runs from x=3 to x=96.
			g.drawLine(3, getHeight() - 1, getWidth() - 4, getHeight() - 1);
		}
	}

	/**
	 * Three message keys and a UIManager key, filled by the XOR loop below that uses the same
	 * scheme as the other renderers.
	 */
	private static final String[] strings = new String[3];
	static {
		String[] strs = TableComboBoxRenderer.strings;
		int i = 0;
		String tmp = "\017Wi\023w\033\020`\012b\035GS\006~\034[";
		int step = -1;
		decode: while (true) {
			int lastStep = step;
			char[] ch = tmp.toCharArray();
			int len = ch.length;
			int k = 0;
			int end = len;
			char[] chars = ch;
			int done;
			if (len <= 1) {
				done = 0;
			} else {
				done = 1;
			}
			while (true) {
				if (done == 0) {
					char[] target = chars;
					int pos = k;
					while (true) {
						char current = target[pos];
						int key;
						switch (k % 5) {
							case 0:
								key = 105;
								break;
							case 1:
								key = 62;
								break;
							case 2:
								key = 5;
								break;
							case 3:
								key = 103;
								break;
							default:
								key = 18;
								break;
						}
						target[pos] = (char) (current ^ key);
						k++;
						if (end != 0) {
							break;
						}
						target = chars;
						pos = end;
					}
					done = 1;
					continue;
				}
				if (end <= k) {
					String value = new String(chars).intern();
					switch (lastStep) {
						case 0:
							strs[i] = value;
							strs = TableComboBoxRenderer.strings;
							i = 2;
							tmp = ":[u\006`\010Jj\025<\017Qw\002u\033Qp\011v";
							step = 1;
							continue decode;
						case 1:
							strs[i] = value;
							break decode;
						default:
							strs[i] = value;
							strs = TableComboBoxRenderer.strings;
							i = 1;
							tmp = "\017Wi\023w\033\020d\013~";
							step = 0;
							continue decode;
					}
				}
				done = 0;
			}
		}
	}
}
