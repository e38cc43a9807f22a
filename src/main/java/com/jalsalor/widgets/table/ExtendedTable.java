package com.jalsalor.widgets.table;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import com.jalsalor.laf.FilterHeaderUI;
import com.jalsalor.widgets.util.ComponentProperties;
import com.jalsalor.widgets.util.ComponentUtils;

/**
 * This table adds following features to {@link JTable}:<br>
 * <ul>
 * <li>Filtering (plus alternate row color support for filter list,<br>
 * {@link #setSimpleFilteringEnabled(boolean)})
 * <li>Readonly mode {@link #setReadOnly(boolean)}
 * <li>Special tooltip behaviour when tooltip is set
 * <li>wrapped headers {@link #isHeaderWrapped()}
 * <li>GUI changes that affect client properties can be combined into one
 * {@link #refreshHeaderUI()} call to avoid unnecessary GUI repaints
 * </ul>
 */
public class ExtendedTable extends JTable {

	public static final int TOOLTIP_Y_OFFSET = 20;

	//autosized with methods autoSizeColumns(), autoSizeColumnsAndRows() or fitColumnWidths()
	private boolean autoSized = false;

	//remember last toolTip cell, don't move tooltip in multiple cells
	private Point lastToolTipCell = new Point(-1, -1);

	/**
	 * Single pass mode works massively faster in the auto sizers, but gives wrong results, if there are
	 * multiple renderers in the column.
	 *
	 * Suitable only with static (or very good) renderers in the columns.
	 */
	public static boolean singlePassMode = false;

	static final private String[] PROPERTY_KEYS;
	static {
		// property keys are stored XOR-encoded
		String[] encoded = new String[] {
				"DZ6Nn^h%K{\\Z3", "HP>Dl`^.E~X", "HP>Dl`^.E~X", "IR'^rxZ/^", "IG4F~HZ\036DxIK$", "_K%C{I[", "_V:ZgIy>F\177IM>Dl", "DZ6Nn^x%E~\\L", "JV;^n^l2^\177EQ0Y", "JV;^n^l2^\177EQ0Y",
				"JV;^n^~4^bZZ", "IR'^rxZ/^", "DZ6Nn^w2ClDK\021XdAm2DoIM2Xx", "DZ6Nn^x%E~\\L", "DZ6Nn^x%E~\\L", "DZ6Nn^x%E~\\L", "DZ6Nn^x%E~\\L", "_W8]N^M8XHCJ9^x", "O^'^bCQ", "JV;^n^l2^\177EQ0Y",
				"JV;^n^l2^\177EQ0Y", "^Z6NDBS.", "_K6DoMS8Dn", "JV;^n^l2^\177EQ0Y", "JV;^n^~;Fd[Z3", "JV;^n^~;Fd[Z3", "DP%CqCQ#KgjV;F", "KM8_{dZ6Nn^y8D\177" };
		String[] keys = new String[encoded.length];
		for (int i = 0; i < encoded.length; i++) {
			keys[i] = decode(encoded[i]);
		}
		PROPERTY_KEYS = keys;
	}

	private static String decode(String aEncoded) {
		char[] chars = aEncoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 44;
				break;
			case 1:
				key = 63;
				break;
			case 2:
				key = 87;
				break;
			case 3:
				key = 42;
				break;
			default:
				key = 11;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Constructs a <code>ExtendedTable</code> that is initialized with a
	 * default data model, a default column model, and a default selection
	 * model.
	 *
	 * @see #createDefaultDataModel
	 * @see #createDefaultColumnModel
	 * @see #createDefaultSelectionModel
	 */
	public ExtendedTable() {
		super();
	}

	/**
	 * Constructs a <code>ExtendedTable</code> with <code>aTableModel</code> as the <code>TableModel</code>,
	 * a default column model, and a default selection model.
	 *
	 * @param aTableModel the data model for the table
	 * @see #createDefaultColumnModel
	 * @see #createDefaultSelectionModel
	 */
	public ExtendedTable(TableModel aTableModel) {
		super(aTableModel);
	}

	/**
	 * Constructs a <code>ExtendedTable</code> with <code>aTableModel</code> as the data model,
	 * <code>aColumnModel</code> as the column model and a default selection model.
	 *
	 * @param aTableModel the data model for the table
	 * @param aColumnModel the column model for the table
	 * @see #createDefaultSelectionModel
	 */
	public ExtendedTable(TableModel aTableModel, TableColumnModel aColumnModel) {
		super(aTableModel, aColumnModel);
	}

	/**
	 * Constructs a ExtendedTable with <code>aTableModel</code>,
	 * <code>aColumnModel</code>, and <code>aListSelectionModel</code>.
	 *
	 * @param aTableModel data model for the table
	 * @param aColumnModel the column model for the table
	 * @param aListSelectionModel the row selection model for the table
	 */
	public ExtendedTable(
			TableModel aTableModel,
			TableColumnModel aColumnModel,
			ListSelectionModel aListSelectionModel) {
		super(aTableModel, aColumnModel, aListSelectionModel);
	}

	/**
	 * See {@link JTable#JTable(int, int)}
	 *
	 * @param aNumRows
	 * @param aNumColumns
	 *
	 */
	public ExtendedTable(int aNumRows, int aNumColumns) {
		super(aNumRows, aNumColumns);
	}

	/**
	 * See {@link JTable#JTable(Vector, Vector)}
	 *
	 * @param data
	 * @param columnNames
	 */
	public ExtendedTable(Vector<? extends Vector> data, Vector<?> columnNames) {
		super(data, columnNames);
	}

	/**
	 * @param data row data
	 * @param columnNames column header captions
	 *
	 */
	public ExtendedTable(Object[][] data, Object[] columnNames) {
		super(data, columnNames);
	}

	/**
	 * @param aRow in view coordinates
	 * @return aRow in model coordinates (if sortable model is used)
	 */
	public int toModelRow(int aRow) {
		if (aRow < 0) {
			return aRow;
		}
		if (getModel() instanceof SortableTableModel) {
			SortableTableModel model = (SortableTableModel) getModel();
			return model.getModelRowAt(aRow);
		} else {
			return aRow;
		}
	}

	/**
	 * Returns rows in view coordinates.<br>
	 * See also {@link #toModelRow(int)}
	 *
	 * @param aRow in model coordinates
	 * @return row in view coordinates (if sortable model is used)
	 */
	public int toViewRow(int aRow) {
		if (aRow < 0) {
			return aRow;
		}
		if (getModel() instanceof SortableTableModel) {
			SortableTableModel model = (SortableTableModel) getModel();
			return model.getSortPosition(aRow);
		} else {
			return aRow;
		}
	}

	/**
	 * Sets alternate row color mode to this table.
	 *
	 * @param isAlternate <code>true</code> to alternate row colors,
	 *          else <code>false</code>
	 */
	public void setAlternate(boolean isAlternate) {
		this.putClientProperty(PROPERTY_KEYS[5], isAlternate);
	}

	/**
	 * Sets client properties that mark the layout in progress around the superclass layout.
	 **/
	@Override
	public void doLayout() {
		putClientProperty(PROPERTY_KEYS[1], true);
		super.doLayout();
		putClientProperty(PROPERTY_KEYS[2], false);
	}

	@Override
	public Rectangle getCellRect(int row, int col, boolean includeSpacing) {
		Rectangle r = super.getCellRect(row, col, includeSpacing);
		r.x += getInsets().left;
		if (col == getColumnCount() - 1) {
			if (getParent() instanceof JViewport) {
				r.width++;
			}
		}
		return r;
	}

	@Override
	public int getWidth() {
		int w = super.getWidth();
		if (ComponentProperties.getBooleanProperty(this, PROPERTY_KEYS[4])) {
			Insets i = getInsets();
			return w - (i.left + i.right);
		}
		return w;
	}

	/**
	 * @return true, if filter selected in table model and this table
	 *         instance allows it also. Otherwise false.
	 */
	public boolean isFilterAllowed() {
		Object allowProperty = this.getClientProperty(PROPERTY_KEYS[25]);
		if (allowProperty == null) {
			return true; // filtering always allowed by default
		}

		return Boolean.TRUE.equals(this.getClientProperty(PROPERTY_KEYS[24]));
	}

	/**
	 * Activates filtering rendering.
	 * It is activated only if {@code isSimpleFilteringEnabled == true}
	 * and current table model supports simple filtering.
	 * @param active activates filter mode
	 */
	public void setSimpleFilteringEnabled(boolean active) {
		this.putClientProperty(PROPERTY_KEYS[6], active);
	}

	/**
	 * Filter is applied to current table model.
	 * The renderer underlines column header when filter settings exist.
	 *
	 * @return true when filter is applied.
	 */
	public boolean isFilterActive() {
		return Boolean.TRUE.equals(this.getClientProperty(PROPERTY_KEYS[10]));
	}

	/**
	 * Activates filtering combobox rendering for a column.
	 *
	 * @param aColumn
	 * @param aEnabled
	 */
	public void setFilteringEnabled(int aColumn, boolean aEnabled) {
		ColumnSettings state = getFilterState();

		if (state.setFilterable(aColumn, aEnabled)) {
			this.firePropertyChange(PROPERTY_KEYS[20], null, state);
		}
	}

	public void setFilterComboBoxVisible(int aColumn, boolean aVisible) {
		ColumnSettings state = getFilterState();

		if (state.setSortable(aColumn, aVisible)) {
			this.firePropertyChange(PROPERTY_KEYS[19], null, state);
		}
	}

	/**
	 * Sets a renderer for the filter combobox of a filterable column.
	 *
	 * @param aColumn model column
	 * @param aRenderer
	 */
	public void setSimpleFilterRenderer(int aColumn, ListCellRenderer aRenderer) {
		ColumnSettings state = getFilterState();

		if (state.setRenderer(aColumn, aRenderer)) {
			this.firePropertyChange(PROPERTY_KEYS[23], null, state);
		}
	}

	/**
	 * Sets a header group value for a column.
	 */
	@SuppressWarnings("unchecked")
	public void setHeaderGroupValue(int aColumn, Object aHeaderText) {
		Map<Integer, Object> groups = (Map<Integer, Object>) this.getClientProperty(PROPERTY_KEYS[13]);
		if (groups == null) {
			groups = new TreeMap<>();
			this.putClientProperty(PROPERTY_KEYS[14], groups);
		}
		groups.put(aColumn, aHeaderText);
		if (getTableHeader() != null) {
			getTableHeader().revalidate();
			getTableHeader().repaint();
		}
	}

	/**
	 * Sets the font of the header groups.
	 */
	public void setHeaderGroupFont(Font aFont) {
		this.putClientProperty(PROPERTY_KEYS[27], aFont);
	}

	/**
	 * Removes a header group value from a column.
	 *
	 * @param aColumn
	 */
	@SuppressWarnings("unchecked")
	public void removeHeaderGroupValue(int aColumn) {
		Map<Integer, Object> groups = (Map<Integer, Object>) this.getClientProperty(PROPERTY_KEYS[7]);
		if (groups != null && groups.remove(aColumn) != null) {
			if (getTableHeader() != null) {
				getTableHeader().revalidate();
				getTableHeader().repaint();
			}
		}
	}

	/**
	 * Removes all header group values.
	 */
	public void clearHeaderGroupValues() {
		if (this.getClientProperty(PROPERTY_KEYS[15]) != null) {
			this.putClientProperty(PROPERTY_KEYS[16], null);
			if (getTableHeader() != null) {
				getTableHeader().revalidate();
				getTableHeader().repaint();
			}
		}
	}

	/**
	 * Makes table read only.
	 *
	 * @param aReadOnly
	 */
	public void setReadOnly(boolean aReadOnly) {
		this.putClientProperty(PROPERTY_KEYS[21], aReadOnly);
	}

	/**
	 * @return true if headers are wrapped
	 */
	public boolean isHeaderWrapped() {
		return ComponentProperties.getBooleanProperty(this, PROPERTY_KEYS[0]);
	}

	/**
	 * Sets table empty text.
	 *
	 * @param aEmptyText
	 */
	public void setEmptyText(Object aEmptyText) {
		this.putClientProperty(PROPERTY_KEYS[3], aEmptyText);
	}

	/**
	 * @return table empty text
	 */
	public Object getEmptyText() {
		return getClientProperty(PROPERTY_KEYS[11]);
	}


	/**
	 * Sets that the height of the header will be calculated even if there are non-string contents
	 * (now the default text icon hight is set as the min height)
	 *
	 * @param aCalculateFromRenderer
	 */
	public void setCalculateHeaderHeightFromRendererHeights(boolean aCalculateFromRenderer) {
		this.putClientProperty(PROPERTY_KEYS[12], aCalculateFromRenderer);
	}

	public boolean isHorizontalFillEnabled() {
		Object fillProperty = this.getClientProperty(PROPERTY_KEYS[26]);

		return Boolean.TRUE.equals(fillProperty);
	}

	/**
	 * Sets the initial preferred column width based on the content (may be too wide if the window is larger)
	 *
	 * @param aMargin this amount of pixels is added to the optimal size
	 */
	public void autoSizeColumns(int aMargin) {
		boolean singlePass = singlePassMode;
		autoSized = true;
		TableColumnModel columnModel = getColumnModel();

		for (int x = 0; x < getColumnCount(); x++) {
			TableColumn tableColumn = columnModel.getColumn(x);
			int w = getHeaderWidth(tableColumn);
			for (int y = 0; y < getRowCount(); y++) {
				w = Math.max(w, getCellRenderer(y, x).getTableCellRendererComponent(
						this, getValueAt(y, x), false, false, y, x).getPreferredSize().width);
				if (singlePass) {
					break;
				}
			}
			tableColumn.setPreferredWidth(w + (columnModel.getColumnMargin() + aMargin));

			if (singlePass) {
				break;
			}
		}
	} //autoSizeColumns

	/**
	 * See {@link #autoSizeColumns(int)}
	 */
	public void autoSizeColumns() {
		autoSizeColumns(0);
	}

	/**
	 * Autosizes row heights for the available rect.
	 * The width of the table can be set with
	 * table.getColumn(&lt;column&gt;).setPreferredWidth(PIXELS).<br>
	 * To apply this effect, call after every column change.
	 *
	 */
	public void autoSizeRowHeights() {

		boolean singlePass = singlePassMode;

		for (int y = 0; y < getRowCount(); y++) {
			int h = 0;
			for (int x = 0; x < getColumnCount(); x++) {
				h = Math.max(h, getCellRenderer(y, x).getTableCellRendererComponent(
						this, getValueAt(y, x), false, false, y, x).getPreferredSize().height);

				if (singlePass) {
					break;
				}
			}

			int minHeight = h + getRowMargin();
			if (getRowHeight(y) < minHeight) {
				setRowHeight(y, minHeight);
			}

			if (singlePass) {
				break;
			}
		}
	}

	/**
	 * See {@link #autoSizeColumnsAndRows(int)}
	 */
	public void autoSizeColumnsAndRows() {
		autoSizeColumnsAndRows(0);
	}

	/**
	 * Sets the initial preferred column widths and the row heights based on the content
	 * (may be too wide if the window is larger)
	 *
	 * @param aMargin this amount of pixels is added to the optimal column size
	 */
	public void autoSizeColumnsAndRows(int aMargin) {

		boolean singlePass = singlePassMode;
		autoSized = true;
		TableColumnModel columnModel = getColumnModel();

		int[] rowHeights = new int[getRowCount()];

		for (int x = 0; x < getColumnCount(); x++) {
			TableColumn tableColumn = columnModel.getColumn(x);
			int w = getHeaderWidth(tableColumn);
			for (int y = 0; y < getRowCount(); y++) {
				Component c = getCellRenderer(y, x).getTableCellRendererComponent(
					this, getValueAt(y, x), false, false, y, x);
				w = Math.max(w, c.getPreferredSize().width);
				rowHeights[y] = Math.max(rowHeights[y], c.getPreferredSize().height);

				if (singlePass) {
					break;
				}
			}
			tableColumn.setPreferredWidth(w + (columnModel.getColumnMargin() + aMargin));

			if (singlePass) {
				break;
			}
		}

		int rowMargin = getRowMargin();
		for (int y = 0; y < getRowCount(); y++) {
			int minHeight = rowHeights[y] + rowMargin;
			if (getRowHeight(y) < minHeight) {
				setRowHeight(y, minHeight);
			}

			if (singlePass) {
				break;
			}
		}
	} //autoSizeColumnsAndRows

	/**
	 * See {@link JTable#getPreferredScrollableViewportSize()}
	 */
	@Override
	public Dimension getPreferredScrollableViewportSize() {

		// After auto sizing, the preferred width of the table is used as the viewport width.
		Dimension dim = super.getPreferredScrollableViewportSize();
		if (autoSized) {
			Dimension prefSize = getPreferredSize();
			dim.width = prefSize.width;
		}
		return dim;
	}

	/**
	 * Sets the preferred width of each column to the width of its header.
	 *
	 * @param aMargin this amount of pixels is added to the header width
	 */
	public void fitColumnWidths(int aMargin) {
		boolean singlePass = singlePassMode;
		autoSized = true;
		TableColumnModel columnModel = getColumnModel();

		for (int x = 0; x < getColumnCount(); x++) {
			TableColumn tableColumn = columnModel.getColumn(x);
			tableColumn.setPreferredWidth(getHeaderWidth(tableColumn) + (columnModel.getColumnMargin() + aMargin));
			if (singlePass) {
				break;
			}
		}
	}

	/**
	 * See {@link #fitColumnWidths(int)}
	 */
	public void fitColumnWidths() {
		fitColumnWidths(0);
	}

	public void setCaption(String aCaption) {
		this.putClientProperty(PROPERTY_KEYS[18], aCaption);
		this.repaint();
	}

	private int getHeaderWidth(TableColumn tc) {
		TableCellRenderer renderer = tc.getHeaderRenderer();
		if (renderer == null && getTableHeader() != null) {
			//get the default renderer, if the renderer is not set
			renderer = getTableHeader().getDefaultRenderer();
		}
		if (renderer != null) {
			Component comp = renderer.getTableCellRendererComponent(this, tc
					.getHeaderValue(), false, false, -1, tc.getModelIndex());
			return comp.getPreferredSize().width;
		}
		return 0;
	}

	/**
	 * Replaces the existing table columns with the given set of columns
	 *
	 * @param freshColumns
	 */
	public void setTableColumnArray(TableColumn[] freshColumns) {

		boolean singlePass = singlePassMode;

		int columnCount = getColumnCount();
		for (int i = 0; i < columnCount; i++) {
			TableColumnModel cm = getColumnModel();
			removeColumn(cm.getColumn(getColumnCount() - 1));
			if (singlePass) {
				break;
			}
		}
		for (int i = 0; i < freshColumns.length; i++) {
			addColumn(freshColumns[i]);

			if (singlePass) {
				break;
			}
		}
	} //setTableColumnArray

	@Override
	public boolean isCellEditable(int row, int column) {
		if (ComponentUtils.isReadOnly(this)) {
			return false;
		}
		return super.isCellEditable(row, column);
	}

	@Override
	public boolean editCellAt(int row, int column, EventObject e) {
		if (ComponentUtils.isReadOnly(this)) {
			return false;
		}
		return super.editCellAt(row, column, e);
	}

	/**
	 * See {@link JTable#processKeyBinding(KeyStroke, KeyEvent, int, boolean)}
	 */
	@Override
	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition,
			boolean pressed) {

		// Alt, Ctrl and F1 keystrokes are not handled by the table
		if (e.isAltDown() || e.isControlDown() || e.getKeyCode() == KeyEvent.VK_F1) {
			return false;
		}

		if (e.getKeyChar() == KeyEvent.VK_ESCAPE && !isEditing()) {
			return false;
		}

		return super.processKeyBinding(ks, e, condition, pressed);
	}

	private ColumnSettings getFilterState() {
		Object property = this.getClientProperty(PROPERTY_KEYS[8]);
		if (property == null) {
			ColumnSettings state = new ColumnSettings();
			this.putClientProperty(PROPERTY_KEYS[9], state);
			return state;
		} else {
			return (ColumnSettings) property;
		}
	}

	/**
	 * Resets the header renderers and repaints the table.
	 * Meant to be called in batch mode if the UI changes are made
	 * in batch mode without showing them.
	 */
	public void refreshHeaderUI() {
		JTableHeader tableHeader = getTableHeader();
		if (tableHeader.getUI() instanceof FilterHeaderUI) {
			FilterHeaderUI filterUi = (FilterHeaderUI) tableHeader.getUI();
			filterUi.resetRenderers();

			this.repaint();
		}
	}

	public void setErrorCountsVisibleInHeader(boolean aErrorsVisible) {
		this.putClientProperty(PROPERTY_KEYS[17], aErrorsVisible);
	}

	public void setStandalone(boolean aStandalone) {
		this.putClientProperty(PROPERTY_KEYS[22], aStandalone);
	}

	@Override
	public Point getToolTipLocation(MouseEvent aEvent) {
		Point mousePoint = aEvent.getPoint();

		int r = rowAtPoint(mousePoint);
		int c = columnAtPoint(mousePoint);

		String tip = getToolTipText(aEvent); //tooltip text must be non_empty in order to override this

		if (tip != null && !tip.isEmpty() && (r != lastToolTipCell.x || c != lastToolTipCell.y)) {
			lastToolTipCell.setLocation(r, c);
			return new Point(mousePoint.x, mousePoint.y + TOOLTIP_Y_OFFSET);
		}

		return super.getToolTipLocation(aEvent);
	}
}
