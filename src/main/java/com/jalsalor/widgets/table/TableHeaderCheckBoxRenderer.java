/*
 * Renders a Boolean column's header with a tri-state check box that sums up the column: checked
 * when every editable value is true, unchecked when every editable value is not true, and pending
 * otherwise. Clicking it writes the box's selected state into every editable cell of that column
 * in the underlying model. Listeners keep the header current: data changes repaint the column's
 * header, child changes on the table repaint the whole header, and a model swap moves the data
 * listener to the new model. The column field is set each time the header is rendered, and the
 * listeners, painting and click handling all use it. The static ExtendedTable.singlePassMode flag,
 * when true, stops each row loop after one row and skips several early exits.
 */
package com.jalsalor.widgets.table;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.tristatecheckbox.TriStateCheckBox;
import com.jalsalor.widgets.util.ComponentUtils;

/**
 * <p>Header renderer showing a tri-state check box for a Boolean column.</p>
 */
public class TableHeaderCheckBoxRenderer extends HeaderCellRenderer implements ActionListener, PropertyChangeListener {

	/**
	 * Margins for headers with text versus empty headers, in left-to-right and right-to-left
	 * variants; chosen in getTableCellRendererComponent.
	 */
	private static final Insets textMarginLtr = new Insets(4, 24, 3, 3);

	private static final Insets textMarginRtl = new Insets(3, 19, 1, 4);

	private static final Insets emptyMarginLtr = new Insets(4, 38, 3, 8);

	private static final Insets emptyMarginRtl = new Insets(2, 34, 2, 4);

	/**
	 * A single box shared by all renders; paintComponent sets its bounds, and isColumnSorted uses
	 * them for hit tests.
	 */
	private TriStateCheckBox checkBox = new TriStateCheckBox();

	private JTable table;

	/**
	 * Model index of the column rendered last; 0 until the first render.
	 */
	private int column;

	/**
	 * Repaints just this column's header rectangle instead of the whole header.
	 */
	private class TableModelRepaintListener implements TableModelListener {
		/** {@inheritDoc} */
		@Override
		public void tableChanged(TableModelEvent e) {
			JTableHeader header = table.getTableHeader();
			header.repaint(header.getHeaderRect(table.convertColumnIndexToView(column)));
		}
	}

	/**
	 * Kept in a field so the very same instance can be removed from an old model in
	 * propertyChange.
	 */
	private TableModelListener modelListener = new TableModelRepaintListener();

	/**
	 * <p>Constructor for TableHeaderCheckBoxRenderer.</p>
	 *
	 * @param table a {@link javax.swing.JTable} object.
	 */
	public TableHeaderCheckBoxRenderer(JTable table) {
		this.table = table;
		checkBox.setOpaque(false);
		// The box is added as a child so it is painted with this renderer.
		checkBox.setSizeVariant(TableHeaderCheckBoxRenderer.strings[0]);
		checkBox.setBorder(BorderFactory.createEmptyBorder());
		add(checkBox);
		checkBox.addActionListener(this);

		this.table.addContainerListener(new ContainerListener() {
			/** {@inheritDoc} */
			@Override
			public void componentRemoved(ContainerEvent e) {
				TableHeaderCheckBoxRenderer.this.table.getTableHeader().repaint();
			}

			/** {@inheritDoc} */
			@Override
			public void componentAdded(ContainerEvent e) {
				TableHeaderCheckBoxRenderer.this.table.getTableHeader().repaint();
			}
		});

		// Registers only on the model present now; later model swaps are handled by
		// propertyChange.
		this.table.getModel().addTableModelListener(modelListener);
		this.table.addPropertyChangeListener(this);
	}

	/**
	 * Getter for the field <code>checkBox</code>.
	 *
	 * @return the header check box.
	 */
	public TriStateCheckBox getCheckBox() {
		return checkBox;
	}

	@Override
	protected boolean isColumnSorted(int column, JTableHeader header) {
		// The header client property holds a point in header coordinates. The box bounds are
		// shifted by the column's x: with box x 4 to 18 and the column starting at 200, hits fall
		// in 204 to 218. A hit sets rollover unless the box is read-only, stores the hit flag on
		// the header and reports the column as not sorted.
		Point p = (Point) header.getClientProperty(TableHeaderCheckBoxRenderer.strings[1]);
		Rectangle rect = header.getHeaderRect(column);
		if (p != null) {
			Rectangle r = checkBox.getBounds();
			r.translate(rect.x, 0);
			boolean inside = r.contains(p);
			checkBox.getModel().setRollover(inside && !checkBox.isReadOnly());
			header.putClientProperty(TableHeaderCheckBoxRenderer.strings[2], inside);
			if (inside) {
				return false;
			}
		}

		return super.isColumnSorted(column, header);
	}

	/** {@inheritDoc} */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// Stored as a model index so listeners and actionPerformed survive column reordering.
		this.column = table.convertColumnIndexToModel(column);

		updateCheckState(table, table.convertColumnIndexToModel(column));
		if (getText() != null && getText().length() > 0) {
			// With text the text margin is used; without text, or when singlePassMode falls
			// through, the empty margin replaces it.
			setMargin(!ComponentUtils.isLeftToRight(table) ? textMarginRtl : textMarginLtr);
			if (!ExtendedTable.singlePassMode) {
				return this;
			}
		}
		setMargin(!ComponentUtils.isLeftToRight(table) ? emptyMarginRtl : emptyMarginLtr);
		return this;
	}

	/** {@inheritDoc} */
	@Override
	public Dimension getPreferredSize() {
		// Uses the icon-text gap.
		return GraphicsUtil.computePreferredSize(this, getIconTextGap(), false);
	}

	/**
	 * Update check state for given column.
	 *
	 * @param table a {@link javax.swing.JTable} object.
	 * @param column a int.
	 */
	protected void updateCheckState(JTable table, int column) {
		boolean singlePassMode = ExtendedTable.singlePassMode;
		// Reads this.table rather than the table parameter, and column must be a model index.
		// Non-Boolean columns leave the box untouched.
		TableModel model = this.table.getModel();
		if (model.getColumnClass(column) != Boolean.class) {
			return;
		}
		int unchecked = 0;
		int checked = 0;
		int uncheckedLocked = 0;
		int checkedLocked = 0;

		for (int i = 0, count = model.getRowCount(); i < count; i++) {
			Object value = model.getValueAt(i, column);
			countRow: {
				// Null values count nowhere. Locked cells feed the checkedLocked and
				// uncheckedLocked counts, and editable cells feed checked and unchecked.
				if (value != null || singlePassMode) {
					if (!model.isCellEditable(i, column)) {
						if (isCheckedValue(i, column, value)) {
							checkedLocked++;
							if (!singlePassMode) {
								break countRow;
							}
						}
						uncheckedLocked++;
						if (!singlePassMode) {
							break countRow;
						}
					}
					if (isCheckedValue(i, column, value)) {
						checked++;
						if (singlePassMode) {
							unchecked++;
						}
					} else {
						unchecked++;
					}
				}
			}
			if (singlePassMode) {
				break;
			}
		}

		// Editable rows, including ones holding null. For example, three editable rows holding
		// true, true and null give checked 2, unchecked 0 and total 3, so the box ends pending.
		int total = countEditableRows(column);

		updateState: {
			// A disabled table disables the box, a read-only table makes it read-only, and
			// otherwise it is enabled and writable.
			if (!this.table.isEnabled()) {
				checkBox.setEnabled(false);
				if (!singlePassMode) {
					break updateState;
				}
			}
			if (ComponentUtils.isReadOnly(this.table)) {
				checkBox.setReadOnly(true);
				if (singlePassMode) {
					checkBox.setEnabled(true);
					checkBox.setReadOnly(false);
				}
			} else {
				checkBox.setEnabled(true);
				checkBox.setReadOnly(false);
			}
		}
		// Re-applies the table's enabled state after the block above.
		checkBox.setEnabled(this.table.isEnabled());

		// With no editable rows the box is disabled and shows checked or unchecked only when every
		// row of the table is locked with that value; otherwise its selection is left as it was.
		if (total == 0) {
			checkBox.setPending(false);
			checkBox.setEnabled(false);
			if (this.table.getRowCount() == uncheckedLocked) {
				checkBox.setSelected(false);
				if (!singlePassMode) {
					return;
				}
			}
			if (this.table.getRowCount() != checkedLocked) {
				return;
			}
			checkBox.setSelected(true);
			if (!singlePassMode) {
				return;
			}
		}

		// All editable values true means checked, all not true means unchecked, and any mix falls
		// through to pending.
		if (checked == total) {
			checkBox.setPending(false);
			checkBox.setSelected(true);
			if (!singlePassMode) {
				return;
			}
		}
		if (unchecked == total) {
			checkBox.setPending(false);
			checkBox.setSelected(false);
			if (!singlePassMode) {
				return;
			}
		}
		checkBox.setPending(true);
	}

	/**
	 * Counts rows whose cell in the given model column is editable; an empty model gives 0.
	 */
	private int countEditableRows(int column) {
		boolean singlePassMode = ExtendedTable.singlePassMode;
		int total = 0;
		for (int i = 0; i < table.getModel().getRowCount(); i++) {
			if (table.getModel().isCellEditable(i, column)) {
				total++;
			}
			if (singlePassMode) {
				break;
			}
		}
		return total;
	}

	/**
	 * <p>isCheckedValue.</p>
	 *
	 * @param row a int.
	 * @param column a int.
	 * @param value a {@link java.lang.Object} object.
	 * @return a boolean.
	 */
	protected boolean isCheckedValue(int row, int column, Object value) {
		return Boolean.TRUE.equals(value);
	}

	/** {@inheritDoc} */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Centres a 14 by 17 rectangle in the renderer, then shifts it into header coordinates by
		// the column's rectangle minus the header's top inset. When text is present it is pinned
		// to x=4 instead. These bounds are what isColumnSorted tests against.
		Rectangle r = GraphicsUtil.getCenteredRect(getBounds(), 14, 17, null);
		Rectangle h = table.getTableHeader().getHeaderRect(table.convertColumnIndexToView(column));
		Insets insets = table.getTableHeader().getInsets();
		r.translate(h.x, h.y - insets.top);
		if (getText() != null && getText().length() > 0) {
			r.x = 4;
		}
		r.y += 2;
		checkBox.setBounds(r);
	}

	/** {@inheritDoc} */
	@Override
	public void actionPerformed(ActionEvent e) {
		boolean singlePassMode = ExtendedTable.singlePassMode;
		// Clicks are ignored on a disabled or read-only table.
		if (!table.isEnabled() || ComponentUtils.isReadOnly(table)) {
			return;
		}
		// Unwraps a SortableTableModel so that the model column index and row loop address the
		// underlying model directly.
		TableModel model =
				table.getModel() instanceof SortableTableModel ? ((SortableTableModel) table.getModel()).getModel()
						: table.getModel();
		if (!ComponentUtils.isHeaderCheckBoxHit(table.getTableHeader(), table.convertColumnIndexToView(column))
				|| model.getColumnClass(column) != Boolean.class) {
			return;
		}
		// Stops any active edit first, so an open editor cannot write its old value back over the
		// bulk update.
		if (table.getCellEditor() != null) {
			table.getCellEditor().stopCellEditing();
		}
		// Every editable row receives the same value; locked rows keep theirs.
		boolean selected = checkBox.isSelected();
		for (int i = 0; i < model.getRowCount(); i++) {
			if (model.isCellEditable(i, column)) {
				model.setValueAt(selected, i, column);
			}
			if (singlePassMode) {
				break;
			}
		}
		table.repaint();
	}

	// Re-register table model listener if model has changed
	/** {@inheritDoc} */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		// The property name at strings[3] is checked before the old and new values are cast to
		// TableModel, and a null on either side is skipped.
		if (TableHeaderCheckBoxRenderer.strings[3].equals(event.getPropertyName())) {
			TableModel oldModel = (TableModel) event.getOldValue();
			if (oldModel != null) {
				oldModel.removeTableModelListener(modelListener);
			}
			TableModel newModel = (TableModel) event.getNewValue();
			if (newModel != null) {
				newModel.addTableModelListener(modelListener);
			}
		}
	}

	/**
	 * Four keys: the box size variant, the header point property, the hit flag property and the
	 * model property name; filled by the XOR loop below.
	 */
	private static final String[] strings = new String[4];
	static {
		String[] strs = TableHeaderCheckBoxRenderer.strings;
		int i = 0;
		String tmp = "\0264F53";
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
								key = 101;
								break;
							case 1:
								key = 89;
								break;
							case 2:
								key = 39;
								break;
							case 3:
								key = 89;
								break;
							default:
								key = 95;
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
							strs = TableHeaderCheckBoxRenderer.strings;
							i = 2;
							tmp = "\015<F=:\027\032O<<\016\033H!\027\014-";
							step = 1;
							continue decode;
						case 1:
							strs[i] = value;
							strs = TableHeaderCheckBoxRenderer.strings;
							i = 3;
							tmp = "\0106C<3";
							step = 2;
							continue decode;
						case 2:
							strs[i] = value;
							break decode;
						default:
							strs[i] = value;
							strs = TableHeaderCheckBoxRenderer.strings;
							i = 1;
							tmp = "\0106R*:56T0+\0146I";
							step = 0;
							continue decode;
					}
				}
				done = 0;
			}
		}
	}
}
