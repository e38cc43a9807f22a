/*
 * Swing table-header UI delegate that adds up to three bands to the basic header: a group row
 * above the column titles, a value row below them, and a row of TableComboBox filters at the
 * bottom. installUI reads table client properties and builds the renderers, action map, popup and
 * filter boxes. Listeners on the header, table and model (propertyChange, onAdded/onRemoved,
 * tableChanged) keep the filter boxes, key bindings, cursor and selection in step with changes.
 * computeHeaderHeight sets the band heights groupHeaderHeight, filterHeight and filterRowHeight,
 * which paint, paintHeaderCell and both mouse handlers use to split each column's rectangle.
 * onRemoved only restores a selection after onAdded has stored a snapshot of it.
 */
package com.jalsalor.laf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentInputMapUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import com.jalsalor.laf.table.TableComboBox;
import com.jalsalor.laf.table.ClearFilterPanel;
import com.jalsalor.laf.table.TableHeaderPopupMenu;
import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.table.ExtendedTable;
import com.jalsalor.widgets.table.TableChangeEvent;
import com.jalsalor.widgets.table.TableChangeListener;
import com.jalsalor.widgets.table.ColumnSettings;
import com.jalsalor.widgets.table.SortableTableModel;
import com.jalsalor.widgets.table.ObservableTableModel;
import com.jalsalor.widgets.table.GroupCellRenderer;
import com.jalsalor.widgets.table.HeaderCellRenderer;
import com.jalsalor.widgets.table.CellStateTableModel;
import com.jalsalor.widgets.table.CompositeRowFilter;
import com.jalsalor.widgets.util.ComponentProperties;
import com.jalsalor.widgets.util.ScaleUtils;
import com.jalsalor.widgets.util.TableUtils;

public class FilterHeaderUI extends BasicTableHeaderUI implements PropertyChangeListener, TableChangeListener, TableModelListener {

    /**
     * Filled by the static block at the end of the class; its entries serve as client-property
     * names, property-change names, scroll-pane corner keys and action keys, chosen by index.
     */
    private static final String[] strings;

	/**
	 * Values for the value row, indexed by model column; read from a table client property in
	 * installUI and replaced by propertyChange.
	 */
	protected Object[] headerValues;
	/**
	 * Height of the value row. computeHeaderHeight recomputes it and leaves it zero unless
	 * headerValues is non-null and filterEnabled is true.
	 */
	protected int filterHeight;
	protected boolean filterEnabled;
	/**
	 * Renders the value row through getHeaderRendererComponent.
	 */
	protected TableCellRenderer headerRenderer;
	/**
	 * Renders group labels from getGroupMap in the group row.
	 */
	protected TableCellRenderer groupRenderer;
	/**
	 * Header default renderer captured in installUI, so uninstallUI can put it back.
	 */
	protected TableCellRenderer defaultRenderer;
	/**
	 * Installed as the header default only when the current default is a UIResource, so a renderer
	 * set by the application is kept.
	 */
	protected TableCellRenderer defaultHeaderRenderer;
	/**
	 * Height of the group row. It is zero without a group map; otherwise it is at least
	 * ScaleUtils.scale(21), or the tallest group component if that is taller.
	 */
	private int groupHeaderHeight;
    /**
     * One Rectangle shared by every instance and reused for each column in paint; its bounds are
     * overwritten before each cell is painted.
     */
    private static final Rectangle cellBounds;
    /**
     * Created lazily by addKeyBinding and registered as the WHEN_IN_FOCUSED_WINDOW UI input map of
     * the header.
     */
    private InputMap inputMap;
    /**
     * Maps key codes to column indices, filled by addKeyBinding and read by HeaderKeyAction; it is
     * cleared together with inputMap.
     */
    private Map keyColumns;
    /**
     * Popup installed by installUI; uninstallUI removes it only while the header still shows this
     * exact instance.
     */
    private TableHeaderPopupMenu popupMenu;
    /**
     * Height of the combo-box filter row, zero when the table's filter-row property is off;
     * getFilterHeight returns this value, not filterHeight.
     */
    private int filterRowHeight;
    /**
     * Filter boxes keyed by model column index; installModel adds each one as a child component of
     * the header.
     */
    private Map<Integer, TableComboBox> renderersByColumn;
    /**
     * Combines the row filter of every filter box. uninstallModel sets it to null, which also
     * marks that no filters are installed.
     */
    private CompositeRowFilter filterModel;
    /**
     * Swapped with the header cursor by restoreCursor, so it always holds the cursor that will be
     * shown next.
     */
    private Cursor savedCursor;
    /**
     * Read only through getResizeColumnIndex, which clamps it to the current column count.
     */
    private int resizeColumnIndex;
    /**
     * Selection snapshot taken by onAdded: rows hold model indices and columns hold view indices.
     * onRemoved consumes it; a null selectedRows makes onRemoved do nothing.
     */
    private int[] selectedRows;
    private int leadRow;
    private int[] selectedColumns;
    private int leadColumn;
    /**
     * Tracks hover and clickable state; it is registered in addition to the ResizeMouseHandler
     * that the basic UI obtains from createMouseInputListener.
     */
    private MouseInputAdapter mouseHandler;

	/**
	 * Leaves the lead row and lead column at -1, meaning no lead, until onAdded captures a
	 * selection; filterModel starts non-null, so the first uninstallModel call always runs.
	 */
	public FilterHeaderUI() {
        headerValues = null;
        filterHeight = 0;
        filterEnabled = false;
        defaultHeaderRenderer = new HeaderRenderers.DefaultRenderer();
        keyColumns = new HashMap();
        renderersByColumn = new HashMap<Integer, TableComboBox>();
        filterModel = new CompositeRowFilter();
        resizeColumnIndex = 0;
        leadRow = -1;
        leadColumn = -1;
        mouseHandler = new HoverMouseHandler();
	}

	/**
	 * Returns a fresh delegate for every component, so only the static fields are shared between
	 * headers.
	 */
	public static ComponentUI createUI(JComponent jcomponent) {
		return new FilterHeaderUI();
	}

	/**
	 * super.installUI sets the header field and calls installListeners, so the listeners are
	 * already attached when the code below reads the table and its properties.
	 */
	public void installUI(JComponent jcomponent) {
		super.installUI(jcomponent);
		jcomponent.putClientProperty(strings[15], Boolean.TRUE);
		jcomponent.setOpaque(false);
		// Stores a mutable Point in a header client property; the hover handlers later move this
		// Point in place instead of replacing it.
		header.putClientProperty(strings[12], new Point(-1, -1));
		// The original default renderer must be captured before it may be replaced two lines
		// below.
		defaultRenderer = header.getDefaultRenderer();
		headerRenderer = createDefaultRenderer();
		groupRenderer = createGroupHeaderRenderer();
		JTable jtable = header.getTable();
		ActionMap actionmap = createActionMap();
		SwingUtilities.replaceUIActionMap(header, actionmap);
		if(defaultRenderer instanceof UIResource)
			header.setDefaultRenderer(defaultHeaderRenderer);
		if(jtable != null) {
			headerValues = (Object[])jtable.getClientProperty(strings[16]);
			filterEnabled = Boolean.TRUE.equals(jtable.getClientProperty(strings[14]));
			// installFilters always rebuilds the key bindings for a sortable model, but the filter
			// boxes and row filter are installed only when the table's boolean property is set.
			if(jtable.getModel() instanceof SortableTableModel) {
				installFilters((SortableTableModel)jtable.getModel());
				if(ComponentProperties.getBooleanProperty(jtable, strings[11]))
					installModel((SortableTableModel)jtable.getModel());
			}
		}
		// A popup is installed only when filtering is possible and the application has not set its
		// own, non-UIResource popup.
		if(getFilterModel() != null && (header.getComponentPopupMenu() == null || header.getComponentPopupMenu() instanceof UIResource)) {
			popupMenu = new TableHeaderPopupMenu(header);
			header.setComponentPopupMenu(popupMenu);
		}
		header.putClientProperty(strings[13], new Point(-1, -1));
		updateCursor();
		// The resize cursor set here is what restoreCursor swaps in the first time it runs.
		savedCursor = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
	}

	/**
	 * Sums preferred widths into a long while guard is zero, so wide tables cannot overflow int;
	 * getDimensionForWidth clamps the sum and computes the height. Two columns of
	 * Integer.MAX_VALUE sum to 4294967294, which is clamped to 2147483647.
	 */
	public Dimension getPreferredSize(JComponent jcomponent) {
		int guard = CustomMetalLookAndFeel.guard;
		long totalWidth = 0L;
		Enumeration enumeration = header.getColumnModel().getColumns();
		do {
			if(!enumeration.hasMoreElements())
                break;
            totalWidth += ((TableColumn) enumeration.nextElement()).getPreferredWidth();
        } while(guard == 0);
		Dimension dimension = getDimensionForWidth(totalWidth);
		Insets insets = header.getInsets();
		dimension.width += insets.left + insets.right;
        return dimension;
	}

	/**
	 * Adds the horizontal insets and only the top inset to the basic minimum size.
	 */
	public Dimension getMinimumSize(JComponent jcomponent) {
		Dimension dimension = super.getMinimumSize(jcomponent);
		Insets insets = header.getInsets();
		dimension.width += insets.left + insets.right;
		dimension.height += insets.top;
		return dimension;
	}

	/**
	 * Returns a copy, so callers cannot change the map itself, although the TableComboBox
	 * instances in it are shared.
	 */
	public Map<Integer, TableComboBox> getRenderers() {
		return new HashMap<Integer, TableComboBox>(renderersByColumn);
	}

	/**
	 * Clears the selection of every filter box while guard is zero; iterating a copy from
	 * getRenderers keeps the loop unaffected if the map changes.
	 */
	public void resetRenderers() {
		int guard = CustomMetalLookAndFeel.guard;
		Iterator iterator = getRenderers().values().iterator();
		do {
			if(!iterator.hasNext())
                break;
            TableComboBox filterBox = (TableComboBox)iterator.next();
			filterBox.clearSelection();
        } while(guard == 0);
	}

    public int getFilterHeight() {
        return filterRowHeight;
    }

    /**
     * Undoes installUI step by step. The renderer is restored only if the current default is still
     * a UIResource, and uninstallModel removes the filter boxes and detaches the row filter before
     * super.uninstallUI runs.
     */
    public void uninstallUI(JComponent jcomponent) {
		if(header.getDefaultRenderer() instanceof UIResource)
            header.setDefaultRenderer(defaultRenderer);
		if(popupMenu != null && header.getComponentPopupMenu() == popupMenu) {
            popupMenu.removeHeaderListener();
            header.setComponentPopupMenu(null);
        }
		headerValues = null;
		clearInputMap();
		JTable jtable = header.getTable();
		if(jtable != null && (jtable.getModel() instanceof SortableTableModel))
            uninstallModel((SortableTableModel)jtable.getModel());
		SwingUtilities.replaceUIActionMap(jcomponent, null);
		SwingUtilities.replaceUIInputMap(jcomponent, JComponent.WHEN_IN_FOCUSED_WINDOW, null);
		super.uninstallUI(jcomponent);
	}

	/**
	 * Paints the columns that intersect the clip. A column index of -1 at either edge of the clip
	 * widens the range to the first or last column. The dragged column is skipped in the loop and
	 * painted last, at its dragged offset.
	 */
	public void paint(Graphics g, JComponent jcomponent) {
        int guard = CustomMetalLookAndFeel.guard;
		CustomMetalLookAndFeel.applyRenderingHints(g);
		if(header.getColumnModel().getColumnCount() <= 0)
            return;
		boolean leftToRight = header.getComponentOrientation().isLeftToRight();
		Rectangle clip = g.getClipBounds();
		Point clipStart = clip.getLocation();
		// The right end of the clip is its last pixel inside, x + width - 1.
		Point clipEnd = new Point((clip.x + clip.width) - 1, clip.y);
		TableColumnModel tablecolumnmodel = header.getColumnModel();
		// In right-to-left order the lowest index sits at the right, so the two clip corners swap
		// roles.
		int firstColumn = header.columnAtPoint(leftToRight ? clipStart : clipEnd);
		int lastColumn = header.columnAtPoint(leftToRight ? clipEnd : clipStart);
		if(firstColumn == -1)
            firstColumn = 0;
		if(lastColumn == -1)
            lastColumn = tablecolumnmodel.getColumnCount() - 1;
		TableColumn draggedColumn = header.getDraggedColumn();
		int columnMargin = tablecolumnmodel.getColumnMargin();
		Rectangle headerRect = header.getHeaderRect(firstColumn);
		boolean inViewport = header.getParent() instanceof JViewport;
		Container container = header.getParent().getParent();
		// True only when the header sits in a viewport inside a JScrollPane, the corner named by
		// strings[62] exists, and the corner named by strings[63] has positive width.
		boolean cornerShown = (inViewport && (container instanceof JScrollPane)) && ((JScrollPane)container).getCorner(strings[62]) != null && ((JScrollPane)container).getCorner(strings[63]).getWidth() > 0;
		Insets insets = header.getInsets();
		// Breaking out of this block after the left-to-right loop skips the right-to-left
		// painting.
		paintColumns: {
			if(leftToRight) {
				for(int column = firstColumn; column <= lastColumn; column++) {
					TableColumn tableColumn = tablecolumnmodel.getColumn(column);
					int width = tableColumn.getWidth();
					headerRect.width = width - columnMargin;
					// Starts from the header rectangle shifted by the insets, then takes its width
					// from the table's row-0 cell, which excludes the margin.
					cellBounds.setBounds(headerRect);
					cellBounds.y += insets.top;
					cellBounds.x += insets.left;
					cellBounds.width = header.getTable().getCellRect(0, column, false).width;
					boolean extendedTable = header.getTable() instanceof ExtendedTable;
					boolean tableInViewport = header.getTable().getParent() instanceof JViewport;
					if(column == header.getTable().getColumnCount() - 1 && extendedTable && tableInViewport)
                        cellBounds.width--;
					cellBounds.height -= insets.top + insets.bottom;
					// A table in a viewport, or an ExtendedTable, only widens by 2. Any other
					// table widens by 1 and shifts left by 3. After that, column 0 gets its x back
					// and loses 2 more, for a net -1, while other columns gain 1, for a net +2.
					// Example with width 100: column 0 becomes 99 at the same x; column 2 becomes
					// 102 at x - 3.
					widthAdjusted: {
						if(tableInViewport || extendedTable) {
							cellBounds.width += 2;
							if(guard == 0)
								break widthAdjusted;
						}
						cellBounds.width++;
						cellBounds.x -= 3;
						if(column == 0) {
							cellBounds.x += 3;
							cellBounds.width -= 2;
							if(guard != 0)
								cellBounds.width++;
						} else {
							cellBounds.width++;
						}
					}
					// Without grid lines, each column after the first moves left one pixel to
					// close the gap, and the last column narrows by one unless the scroll-pane
					// corner is shown.
					if(!TableUtils.isGridDrawn(header.getTable()) && column > 0) {
						if(column > 0)
							cellBounds.x--;
						if(column == header.getColumnModel().getColumnCount() - 1 && !cornerShown)
							cellBounds.width--;
					}
					lastColumnAdjusted: {
						if(column == tablecolumnmodel.getColumnCount() - 1) {
							if(cellBounds.x + cellBounds.width < header.getVisibleRect().width && inViewport || cornerShown) {
								cellBounds.width++;
								if(guard == 0)
									break lastColumnAdjusted;
							}
							if(!inViewport) {
								cellBounds.width--;
								if(header.getTable().getRowCount() == 0)
									cellBounds.width--;
							}
						}
					}
					if(!inViewport && column == tablecolumnmodel.getColumnCount() - 1)
						cellBounds.width++;
					if(tableColumn != draggedColumn)
						paintHeaderCell(g, cellBounds, column);
					// Advances by the full column width, including the margin that was subtracted
					// from the painted width.
					headerRect.x += width;
					if(guard != 0)
						break;
				}
				// With a filter row, a grid-colour line is drawn along the bottom edge of the
				// header.
				if(filterRowHeight <= 0)
					break paintColumns;
				g.setColor(header.getTable().getGridColor());
				g.drawLine(0, header.getHeight() - 1, header.getWidth() - 1, header.getHeight() - 1);
				if(guard == 0)
					break paintColumns;
			}
			// Right-to-left path: the first column is painted at the margin-shifted rectangle, and
			// each later column moves x left by its own width.
			TableColumn firstTableColumn = tablecolumnmodel.getColumn(firstColumn);
			if(firstTableColumn != draggedColumn) {
				headerRect.width = firstTableColumn.getWidth() - columnMargin;
				headerRect.x += columnMargin;
				cellBounds.setBounds(headerRect);
				cellBounds.width += 2;
				paintHeaderCell(g, cellBounds, firstColumn);
			}
			for(int column = firstColumn + 1; column <= lastColumn; column++) {
				TableColumn tableColumn = tablecolumnmodel.getColumn(column);
				int width = tableColumn.getWidth();
				headerRect.width = width - columnMargin;
				headerRect.x -= width;
				if(tableColumn != draggedColumn) {
					cellBounds.setBounds(headerRect);
					cellBounds.width += 2;
					paintHeaderCell(g, cellBounds, column);
				}
				if(guard != 0)
                    break;
			}
		}
		// Fills the dragged column's original slot with the parent background below the group row,
		// then paints the cell at the dragged distance. Its filter box is moved to follow it along
		// the bottom filterRowHeight pixels.
		if(draggedColumn != null) {
			int draggedIndex = getColumnIndex(draggedColumn);
			Rectangle draggedRect = header.getHeaderRect(draggedIndex);
			g.setColor(header.getParent().getBackground());
			g.fillRect(draggedRect.x, draggedRect.y + groupHeaderHeight, draggedRect.width - 1, draggedRect.height - groupHeaderHeight);
			draggedRect.x += header.getDraggedDistance();
			g.setColor(header.getBackground());
			g.fillRect(draggedRect.x, draggedRect.y + groupHeaderHeight, draggedRect.width, draggedRect.height - groupHeaderHeight);
			paintHeaderCell(g, draggedRect, draggedIndex);
			TableComboBox filterBox = renderersByColumn.get(header.getTable().convertColumnIndexToModel(draggedIndex));
			if(filterBox != null) {
				Rectangle filterRect = header.getHeaderRect(draggedIndex);
				filterRect.y = filterRect.height - filterRowHeight;
				filterRect.height = filterRowHeight;
				filterRect.width++;
				filterRect.x = draggedRect.x;
				filterBox.setBounds(filterRect);
				filterBox.doLayout();
			}
		}
		// Drops the renderer components that rendererPane collected while painting this pass.
		rendererPane.removeAll();
	}

	/**
	 * For opaque headers, a UIResource background gets the gradient and any other background gets
	 * a solid fill. The filter-row band is painted before paint, so the cells are drawn over it.
	 */
	public void update(Graphics g, JComponent jcomponent) {
		if(jcomponent.isOpaque()) {
			if((jcomponent.getBackground()) instanceof UIResource) {
				GradientPaintUtils.paintContainerBounds(jcomponent, g);
                if (CustomMetalLookAndFeel.guard != 0) {
                    g.setColor(jcomponent.getBackground());
                    g.fillRect(0, 0, jcomponent.getWidth(), jcomponent.getHeight());
                }
            } else {
				g.setColor(jcomponent.getBackground());
				g.fillRect(0, 0, jcomponent.getWidth(), jcomponent.getHeight());
			}
		}
		paintFilterRow(g, jcomponent);
		paint(g, jcomponent);
	}

	/**
	 * Fills from y = filterRowHeight - 4 for the whole component height; the Graphics clip cuts it
	 * off at the bottom. For example, filterRowHeight 24 starts the fill at y 20.
	 */
	private void paintFilterRow(Graphics g, JComponent jcomponent) {
		if(filterRowHeight > 0) {
			g.setColor(UIManager.getColor(strings[65]));
			g.fillRect(0, filterRowHeight-4, jcomponent.getWidth(), jcomponent.getHeight());
		}
	}

	/**
	 * Dispatches on the property name. Names that do not reach the final block return early, and
	 * the table and model branches set model for the key-binding rebuild at the end.
	 */
	public void propertyChange(PropertyChangeEvent propertychangeevent) {
        int guard = CustomMetalLookAndFeel.guard;
		String propertyName = propertychangeevent.getPropertyName();
		TableModel model = null;
		if(strings[58].equals(propertyName) && header != null)
            header.repaint();
		// TRUE installs the filter boxes and row filter on a sortable model; any other value
		// removes them.
		if(strings[57].equals(propertyName)) {
			if(header.getTable() != null && (header.getTable().getModel() instanceof SortableTableModel)) {
				SortableTableModel tableModel = (SortableTableModel)header.getTable().getModel();
				if(Boolean.TRUE.equals(propertychangeevent.getNewValue())) {
					installModel(tableModel);
					if(guard == 0)
                        return;
				}
				uninstallModel(tableModel);
			}
			return;
		}
		if(strings[55].equals(propertyName)) {
			if(header.getTable() != null && (header.getTable().getModel() instanceof SortableTableModel))
                updateFilterVisibility();
			return;
		}
		if(strings[53].equals(propertyName) && header != null)
            updateClearFilterButton(ComponentProperties.getBooleanProperty(header.getTable(), strings[54]));
		if(strings[52].equals(propertyName)) {
			updateCursor();
			return;
		}
		// Any name outside these four entries ends the handler here, so the branches below act
		// only on names that also pass this filter.
		if(!strings[48].equals(propertyName) && !strings[51].equals(propertyName) && !strings[47].equals(propertyName) && !strings[56].equals(propertyName))
            return;
		if(strings[50].equals(propertyName)) {
			headerValues = (Object[]) propertychangeevent.getNewValue();
			return;
		}
		if(strings[46].equals(propertyName)) {
			filterEnabled = Boolean.TRUE.equals(propertychangeevent.getNewValue());
			header.revalidate();
			return;
		}
		// A new table gets the property listener and the observable-model listener, and its model
		// is used below; the old table loses both.
		if(strings[59].equals(propertyName)) {
			updateCursor();
			JTable newTable = (JTable)propertychangeevent.getNewValue();
			JTable oldTable = (JTable)propertychangeevent.getOldValue();
			if(newTable != null) {
				newTable.addPropertyChangeListener(this);
				model = newTable.getModel();
				registerTable(newTable);
			}
			if(oldTable != null) {
				oldTable.removePropertyChangeListener(this);
				unregisterTable(oldTable);
			}
		} else
		if(strings[49].equals(propertyName)) {
			updateCursor();
			model = (TableModel)propertychangeevent.getNewValue();
			TableModel oldModel = (TableModel)propertychangeevent.getOldValue();
			if(header != null && header.getTable() != null) {
				if(oldModel != null)
                    unregisterTable(header.getTable());
				if(model != null)
                    registerTable(header.getTable());
			}
			if(oldModel instanceof CellStateTableModel)
                oldModel.removeTableModelListener(this);
			if(model instanceof CellStateTableModel)
                model.addTableModelListener(this);
		}
		// Runs only while the header uses a UIResource default renderer. A sortable model gets its
		// key bindings rebuilt; in any other case, including when model stayed null, the bindings
		// are cleared.
		if(header != null && (header.getDefaultRenderer() instanceof UIResource)) {
			if(model instanceof SortableTableModel) {
				installFilters((SortableTableModel)model);
				if(guard != 0)
                    clearInputMap();
            } else {
				clearInputMap();
			}
			header.repaint();
		}
	}

	/**
	 * Applies the table's ColumnSettings to every filter box while guard is zero; if there is no
	 * header, table or settings, nothing changes.
	 */
	private void updateFilterVisibility() {
        int guard = CustomMetalLookAndFeel.guard;
		if(header == null || header.getTable() == null)
            return;
		ColumnSettings columnSettings = (ColumnSettings)header.getTable().getClientProperty(strings[42]);
		if(columnSettings == null)
            return;
		Iterator iterator = renderersByColumn.values().iterator();
		do {
			if(!iterator.hasNext())
                break;
            TableComboBox filterBox = (TableComboBox)iterator.next();
			applyRendererFilter(filterBox, columnSettings);
		} while(guard == 0);
	}

	/**
	 * A box is visible only for filterable columns, and its button only for sortable ones. The
	 * editor field gets the same sortable flag, and a renderer from the settings replaces the box
	 * renderer only when it is non-null.
	 */
	private void applyRendererFilter(TableComboBox filterBox, ColumnSettings columnSettings) {
		int column = filterBox.getColumn();
		filterBox.setVisible(columnSettings.isFilterable(column));
		boolean buttonVisible = columnSettings.isSortable(column);
		filterBox.setComboBoxButtonVisible(buttonVisible);
		JComponent jcomponent;
		if((jcomponent = (JComponent)filterBox.getEditorField()) != null)
			jcomponent.putClientProperty(strings[60], buttonVisible);
		ListCellRenderer listcellrenderer = columnSettings.getRenderer(column);
		if(listcellrenderer != null)
			filterBox.setRenderer(listcellrenderer);
	}

	/**
	 * Overrides the basic factory, so BasicTableHeaderUI.installListeners registers a
	 * ResizeMouseHandler as its mouse listener.
	 */
	protected MouseInputListener createMouseInputListener() {
		return new ResizeMouseHandler();
	}

	/**
	 * super.installListeners adds the ResizeMouseHandler first; the hover handler, two header
	 * property listeners and the table and model listeners follow.
	 */
	protected void installListeners() {
		super.installListeners();
		header.addMouseMotionListener(mouseHandler);
		header.addMouseListener(mouseHandler);
		header.addPropertyChangeListener(strings[5], this);
		header.addPropertyChangeListener(strings[4], this);
		JTable jtable = header.getTable();
		if(jtable != null) {
			jtable.addPropertyChangeListener(this);
			registerTable(jtable);
			if(jtable.getModel() instanceof CellStateTableModel)
                jtable.getModel().addTableModelListener(this);
		}
	}

	protected void uninstallListeners() {
		super.uninstallListeners();
		header.removeMouseMotionListener(mouseHandler);
		header.removeMouseListener(mouseHandler);
		header.removePropertyChangeListener(strings[2], this);
		header.removePropertyChangeListener(strings[3], this);
		JTable jtable = header.getTable();
		if(jtable != null) {
			jtable.removePropertyChangeListener(this);
			unregisterTable(jtable);
		}
	}

	/**
	 * Only an ObservableTableModel delivers onAdded and onRemoved to this UI.
	 */
	private void registerTable(JTable jtable) {
		if(jtable.getModel() instanceof ObservableTableModel)
            ((ObservableTableModel)jtable.getModel()).addTableChangeListener(this);
	}

	/**
	 * Shows the hand cursor for an observable model or a clickable table, but only when the
	 * current cursor is the default one, so cursors set by the application stay. Otherwise a hand
	 * cursor is reset to null. The identity comparisons work because getPredefinedCursor returns
	 * shared instances.
	 */
	private void updateCursor() {
		if(header == null)
            return;
		JTable jtable = header.getTable();
		if(jtable == null) {
			if(header.getCursor() == Cursor.getPredefinedCursor(Cursor.HAND_CURSOR))
                header.setCursor(null);
			return;
		}
		boolean clickable = ComponentProperties.getBooleanProperty(jtable, strings[7]);
		if((jtable.getModel() instanceof ObservableTableModel) || clickable) {
			if(header.getCursor() != Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR))
                return;
			header.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			if(CustomMetalLookAndFeel.guard == 0)
                return;
		}
		if(header.getCursor() == Cursor.getPredefinedCursor(Cursor.HAND_CURSOR))
            header.setCursor(null);
	}

	private void unregisterTable(JTable jtable) {
		if(jtable.getModel() instanceof ObservableTableModel)
            ((ObservableTableModel)jtable.getModel()).removeTableChangeListener(this);
	}

	/**
	 * Holds a single HeaderKeyAction; the key strokes that addKeyBinding puts into the input map
	 * select it by action key.
	 */
	protected ActionMap createActionMap() {
		ActionMapUIResource actionmapuiresource = new ActionMapUIResource();
		actionmapuiresource.put(strings[39], new HeaderKeyAction());
		return actionmapuiresource;
	}

	protected TableCellRenderer createDefaultRenderer() {
		return new HeaderValueRenderer();
	}

    protected TableCellRenderer createGroupRenderer() {
		return new GroupCellRenderer(true);
	}

	protected TableCellRenderer createGroupHeaderRenderer() {
		HeaderCellRenderer renderer = new HeaderCellRenderer();
		renderer.setGroupHeaderRenderer();
		return renderer;
	}

    /**
     * Converts the view column to a model index and uses that index into headerValues, passing
     * null when the array is shorter. For example, with 3 values and model column 5, the value is
     * null. headerValues must be non-null, which every caller checks first.
     */
    protected Component getHeaderRendererComponent(int i) {
		Object obj = null;
		int j = header.getTable().convertColumnIndexToModel(i);
		if(j < headerValues.length)
            obj = headerValues[j];
		return headerRenderer.getTableCellRendererComponent(header.getTable(), obj, false, false, -1, i);
	}

	/**
	 * The group map is keyed by view column index; null comes back when no group starts at column
	 * i.
	 */
	protected Component getGroupRendererComponent(int i) {
		Map map = getGroupMap();
		if(map != null && map.containsKey(i))
            return groupRenderer.getTableCellRendererComponent(header.getTable(), map.get(i), false, false, -1, i);
		else
			return null;
	}

	/**
	 * Despite its name, this returns the table's model when it is sortable and null otherwise;
	 * installUI uses it to decide whether to install the popup.
	 */
	private SortableTableModel getFilterModel() {
		if(header != null && header.getTable() != null && (header.getTable().getModel() instanceof SortableTableModel))
            return (SortableTableModel)header.getTable().getModel();
		else
			return null;
	}

	private static boolean canResize(TableColumn tablecolumn, JTableHeader jtableheader) {
		return tablecolumn != null && jtableheader.getResizingAllowed() && tablecolumn.getResizable();
	}

	/**
	 * Looks up a list renderer for a model column in the table's ColumnSettings; it returns null
	 * when no settings are present.
	 */
	private ListCellRenderer getRendererFor(int i) {
		ColumnSettings columnSettings = (ColumnSettings)header.getTable().getClientProperty(strings[64]);
		if(columnSettings == null)
            return null;
		else
            return columnSettings.getRenderer(i);
	}

	/**
	 * Always sets the new width. Only for a right-to-left header in a right-to-left JScrollPane
	 * does it also grow the table by the difference, and with AUTO_RESIZE_OFF shift the view so it
	 * keeps its place and return that difference. Example: 100 to 101, table 500, viewport 400,
	 * view x 50 gives table 501 and x = max(0, min(101, 51)) = 51.
	 */
	private int setColumnWidth(TableColumn tablecolumn, JTableHeader jtableheader, int oldWidth, int newWidth) {
		tablecolumn.setWidth(newWidth);
		Container container;
		JTable jtable;
		if(jtableheader.getParent() != null && (container = jtableheader.getParent().getParent()) != null && (container instanceof JScrollPane) && (jtable = jtableheader.getTable()) != null) {
			if(!container.getComponentOrientation().isLeftToRight() && !jtableheader.getComponentOrientation().isLeftToRight()) {
				JViewport jviewport = ((JScrollPane)container).getViewport();
				int viewportWidth = jviewport.getWidth();
				int delta = newWidth - oldWidth;
				int newTableWidth = jtable.getWidth() + delta;
				Dimension dimension = jtable.getSize();
				dimension.width += delta;
				jtable.setSize(dimension);
				if(newTableWidth >= viewportWidth && jtable.getAutoResizeMode() == JTable.AUTO_RESIZE_OFF) {
					Point point = jviewport.getViewPosition();
					point.x = Math.max(0, Math.min(newTableWidth - viewportWidth, point.x + delta));
					jviewport.setViewPosition(point);
					return delta;
				}
			}
			return 0;
		}
		return 0;
	}

	/**
	 * A stored index past the last column is pulled back to the last one. With zero columns the
	 * index is returned unchanged, and getColumn would then fail for the caller.
	 */
	private int getResizeColumnIndex() {
		int columnCount = header.getColumnModel().getColumnCount();
		if(resizeColumnIndex >= columnCount && columnCount > 0)
            resizeColumnIndex = columnCount - 1;
		return resizeColumnIndex;
	}

    /**
     * Changes the width by one pixel. In left-to-right order a shrink subtracts 1, and a nonzero
     * guard cancels that step; in right-to-left the sign is reversed. The column stays set as the
     * header's resizing column afterwards.
     */
    private void resizeColumn(boolean shrink, JTableHeader jtableheader, FilterHeaderUI filterheaderui) {
        int column = filterheaderui.getResizeColumnIndex();
        TableColumn tablecolumn = jtableheader.getColumnModel().getColumn(column);
        jtableheader.setResizingColumn(tablecolumn);
        int oldWidth = tablecolumn.getWidth();
        int newWidth = oldWidth;
        if (jtableheader.getComponentOrientation().isLeftToRight()) {
            newWidth += shrink ? -1 : 1;
            if (CustomMetalLookAndFeel.guard != 0) {
                newWidth += shrink ? 1 : -1;
            }
        } else {
            newWidth += shrink ? 1 : -1;
        }
        filterheaderui.setColumnWidth(tablecolumn, jtableheader, oldWidth, newWidth);
    }

	/**
	 * Builds a fresh composite filter. While guard is zero, one filter box is created for each
	 * view column, keyed and created by model index, added to the header and contributing its row
	 * filter. The composite is then installed on the model and the clear button is shown.
	 */
	private void installModel(SortableTableModel tableModel) {
        int guard = CustomMetalLookAndFeel.guard;
		filterModel = new CompositeRowFilter();
		int i = 0;
		do {
			if(i >= header.getTable().getColumnCount())
			   break;
		    int j = header.getTable().convertColumnIndexToModel(i);
			TableComboBox filterBox = createFilterRenderer(j);
			header.add(filterBox);
			renderersByColumn.put(j, filterBox);
			ListCellRenderer listcellrenderer = getRendererFor(j);
			if(listcellrenderer != null)
				filterBox.setRenderer(listcellrenderer);
			filterModel.addFilter(filterBox.createRowFilter());
			i++;
			if(guard != 0)
                break;
		} while(true);
		tableModel.addRowFilter(filterModel);
		updateClearFilterButton(true);
	}

	private void updateClearFilterButton(boolean shown) {
		if(header == null)
            return;
		ClearFilterPanel filterpanel = getFilterPanel();
		if(filterpanel != null)
            filterpanel.setClearFilterButtonShown(shown);
	}

	/**
	 * Returns the corner of the nearest JScrollPane ancestor when it is a ClearFilterPanel; it
	 * checks the corner under strings[37] but returns the one under strings[36].
	 */
	private ClearFilterPanel getFilterPanel() {
		JScrollPane jscrollpane = (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, header);
		if(jscrollpane != null) {
			if(jscrollpane.getCorner(strings[37]) instanceof ClearFilterPanel)
				return (ClearFilterPanel)jscrollpane.getCorner(strings[36]);
		}
		return null;
	}

	/**
	 * Returns at once when filterModel is already null, so a second call changes nothing.
	 * Otherwise it removes the boxes from the header, empties the map, detaches the row filter by
	 * passing null to the model and hides the clear button.
	 */
	private void uninstallModel(SortableTableModel tableModel) {
        int guard = CustomMetalLookAndFeel.guard;
		if(filterModel == null)
            return;
		for(TableComboBox filterBox : renderersByColumn.values()) {
			header.remove(filterBox);
			if(guard != 0)
                break;
		}
		renderersByColumn.clear();
		filterModel.clearFilters();
		filterModel = null;
		tableModel.addRowFilter(null);
		updateClearFilterButton(false);
	}

	/**
	 * Order of work: renderer flags first, then the filter-row box and separators, then the title,
	 * value row and group label. The title gets the height left after the three bands; a height of
	 * 70 with group 21, value 0 and filter 24 draws the title at y + 21, 25 pixels high.
	 */
	private void paintHeaderCell(Graphics g, Rectangle rectangle, int i) {
		Component component = getHeaderComponent(i);
		if(component instanceof JComponent) {
			setCellProperties(rectangle, i, component);
        }
		if(filterRowHeight > 0) {
			paintCellContent(g, i, component);
			paintColumnSeparators(g, rectangle, i);
		}
        rendererPane.paintComponent(g, component, header, rectangle.x, (rectangle.y + groupHeaderHeight), rectangle.width, ((rectangle.height - filterHeight) - groupHeaderHeight) - filterRowHeight, true);
		if(headerValues != null && filterEnabled)
			paintFilterCell(g, rectangle, i);
		if(groupHeaderHeight > 0)
			paintGroupCell(g, rectangle, i);
	}

	/**
	 * The x < 4 checks detect the first column; the title flag applies only without a group row,
	 * the group flag only with one.
	 */
	private void setCellProperties(Rectangle rectangle, int i, Component component) {
		JComponent jcomponent = (JComponent)component;
		jcomponent.putClientProperty(strings[34], true);
		jcomponent.putClientProperty(strings[24], rectangle.x < 4 && groupHeaderHeight <= 0);
		jcomponent.putClientProperty(strings[22], groupHeaderHeight > 0 && rectangle.x < 4);
		JTable jtable = header.getTable();
		if(jtable != null) {
            jcomponent.putClientProperty(strings[21], jtable.getClientProperty(strings[29]));
            jcomponent.putClientProperty(strings[20], jtable.isEnabled());
            jcomponent.putClientProperty(strings[19], jtable.getRowCount() == 0);
            jcomponent.putClientProperty(strings[27], jtable.isFocusOwner() && jtable.getSelectedRowCount() == 0 && jtable.getSelectedColumnCount() == 0);
            jcomponent.putClientProperty(strings[26], jtable.getClientProperty(strings[31]));
            jcomponent.putClientProperty(strings[28], jtable.getClientProperty(strings[32]));
            jcomponent.putClientProperty(strings[25], TableUtils.getColumnProperty(header, i));
            jcomponent.putClientProperty(strings[18], false);
        }
		if(header.getParent().getParent() instanceof JScrollPane) {
            JScrollPane jscrollpane = (JScrollPane) header.getParent().getParent();
            jcomponent.putClientProperty(strings[33], true);
            jcomponent.putClientProperty(strings[30], jscrollpane.getClientProperty(strings[17]));
        }
		// The last-column flag is set only when no vertical scroll bar is showing and there is no
		// group row.
		jcomponent.putClientProperty(strings[23], i >= header.getColumnModel().getColumnCount() - 1 && !isVerticalScrollBarVisible() && groupHeaderHeight <= 0);
	}

	private boolean isVerticalScrollBarVisible() {
		Container container = header.getParent().getParent();
		if((container instanceof JScrollPane) && ((JScrollPane)container).getVerticalScrollBar().isVisible()) {
            return true;
        }
		return false;
	}

    /**
     * Places the value row directly above the filter row. A height of 70 with filterHeight 18 and
     * filterRowHeight 24 gives y = 28.
     */
    private void paintFilterCell(Graphics g, Rectangle rectangle, int i) {
		Component component = getHeaderRendererComponent(i);
        rendererPane.paintComponent(g, component, header, rectangle.x, (rectangle.y + rectangle.height) - filterHeight - filterRowHeight, rectangle.width, filterHeight, true);
	}

	/**
	 * Draws the group label across getGroupWidth pixels, one pixel wider and taller than the band.
	 * If the column where the group starts is being dragged, the label moves left by the drag
	 * distance.
	 */
	private void paintGroupCell(Graphics g, Rectangle rectangle, int i) {
		Component component = getGroupRendererComponent(i);
		if(component != null) {
			int groupWidth = getGroupWidth(i);
			if(component instanceof JComponent) {
				JComponent jcomponent = (JComponent)component;
                jcomponent.putClientProperty(strings[44], rectangle.x < 4);
                jcomponent.putClientProperty(strings[43], !isVerticalScrollBarVisible() && rectangle.x + groupWidth > header.getWidth() - 4);
                jcomponent.putClientProperty(strings[45], true);
            }
            if(groupWidth > 0) {
				int draggedDistance = 0;
				// Compares the dragged column's current view index with the group's starting
				// column.
				if(header.getDraggedColumn() != null && header.getTable().convertColumnIndexToView(header.getDraggedColumn().getModelIndex()) == i)
					draggedDistance = header.getDraggedDistance();
                rendererPane.paintComponent(g, component, header, rectangle.x - draggedDistance, rectangle.y, groupWidth + 1, groupHeaderHeight + 1, true);
            }
        }
	}

    /**
     * Draws a vertical separator at the left edge from the top of the filter row down past the
     * bottom; the last column also gets one at its right edge.
     */
    private void paintColumnSeparators(Graphics g, Rectangle rectangle, int i) {
		g.setColor(GraphicsUtil.getSeparatorColor(header.getTable()));
		g.drawLine(rectangle.x, (rectangle.y + rectangle.height) - filterRowHeight, rectangle.x, rectangle.y + rectangle.height + filterRowHeight);
		if(i == header.getColumnModel().getColumnCount() - 1)
			g.drawLine((rectangle.x + rectangle.width) - 1, (rectangle.y + rectangle.height) - filterRowHeight, (rectangle.x + rectangle.width) - 1, rectangle.y + rectangle.height + filterRowHeight);
	}

	/**
	 * Uses the stored box for the model column. If there is none, a new box is made for view index
	 * i but neither stored nor added to the header. With settings present, the box alignment is
	 * set and every box's visibility is refreshed. The box is moved only when its bounds changed,
	 * and the renderer is flagged when the box's filter is active.
	 */
	private void paintCellContent(Graphics g, int i, Component component) {
        ColumnSettings columnSettings = (ColumnSettings)header.getTable().getClientProperty(strings[8]);
		int j = header.getTable().convertColumnIndexToModel(i);
		if(component instanceof JComponent)
			((JComponent)component).putClientProperty(strings[9], false);
		TableComboBox filterBox = renderersByColumn.get(j);
        if(filterBox == null)
            filterBox = createFilterRenderer(i);
        if(columnSettings != null) {
            filterBox.setHorizontalAlignment();
            updateFilterVisibility();
        }
        Rectangle rectangle = getCellBounds(i);
        if(!rectangle.equals(filterBox.getBounds())) {
            filterBox.setBounds(rectangle);
            filterBox.doLayout();
        }
        if(component instanceof JComponent)
            ((JComponent)component).putClientProperty(strings[10], filterBox.createRowFilter().isActive());
        paintCellGridLines(g, rectangle);
    }

	/**
	 * Derives the filter box area from the header rectangle. Example: x 100, width 80, height 70,
	 * filterRowHeight 24 gives x 102, y 48, width 78, height 22; the last column gets one pixel
	 * more width.
	 */
	private Rectangle getCellBounds(int i) {
		Rectangle rectangle = header.getHeaderRect(i);
		rectangle.y = (rectangle.height - filterRowHeight) + 2;
		rectangle.height = filterRowHeight - 2;
		rectangle.width -= 2;
		rectangle.x += 2;
		if(i == header.getColumnModel().getColumnCount() - 1)
            rectangle.width++;
		return rectangle;
	}

	private void paintCellGridLines(Graphics g, Rectangle rectangle) {
		int i = (rectangle.y - 2);
		g.setColor(CustomMetalLookAndFeel.getWhite());
		g.drawLine(rectangle.x, i, rectangle.x + rectangle.width, i);
		g.setColor(header.getTable().getGridColor());
		g.drawLine(rectangle.x, (rectangle.y + rectangle.height) - 1, (rectangle.x + rectangle.width), (rectangle.y + rectangle.height) - 1);
	}

	protected TableComboBox createFilterRenderer(int i) {
		return new TableComboBox(header.getTable(), i);
	}

	/**
	 * Sums the widths of the cells, including margins, from column i until the next group key. The
	 * sum starts at -1 and adds 2 when another group follows, or 1 at the last column. Groups at 0
	 * and 3 with columns 50 wide give 49, 99, 149 and then 151. No group at i returns -1.
	 */
	private int getGroupWidth(int i) {
        int guard = CustomMetalLookAndFeel.guard;
		int j = -1;
		Map map = getGroupMap();
		if(map == null || map.get(i) == null)
            return -1;
        for(int k = i; k < header.getColumnModel().getColumnCount(); k++) {
            j += header.getTable().getCellRect(0, k, true).width;

            if(map.get(k+1) != null) {
                return j + 2;
            }

            if(guard != 0)
                return j + 1;
        }
		return j + 1;
	}

	/**
	 * Finds the column by identity while guard is zero, returning -1 if it is not in the model.
	 */
	private int getColumnIndex(TableColumn tablecolumn) {
		int guard = CustomMetalLookAndFeel.guard;
		TableColumnModel tablecolumnmodel = header.getColumnModel();
        int i = 0;

        do {
            if(i >= tablecolumnmodel.getColumnCount())
                break;
            if(tablecolumnmodel.getColumn(i) == tablecolumn)
                return i;
            i++;
        } while(guard == 0);
		return -1;
	}

	/**
	 * The column's own header renderer wins; otherwise the header default renderer draws the
	 * title.
	 */
	private Component getHeaderComponent(int i) {
		TableColumn tablecolumn = header.getColumnModel().getColumn(i);
		TableCellRenderer tablecellrenderer = tablecolumn.getHeaderRenderer();
		if(tablecellrenderer == null)
            tablecellrenderer = header.getDefaultRenderer();
		return tablecellrenderer.getTableCellRendererComponent(header.getTable(), tablecolumn.getHeaderValue(), false, false, -1, i);
	}

	/**
	 * Clears old bindings, then walks the columns from last to first and binds every getSortedRow
	 * value above zero. When two columns yield the same key, the later put wins, which is the
	 * lower column index.
	 */
	private void installFilters(SortableTableModel tableModel) {
        int guard = CustomMetalLookAndFeel.guard;
		clearInputMap();
		int i = header.getColumnModel().getColumnCount() - 1;
		do {
			if(i < 0)
                break;
            int j = tableModel.getSortedRow(i);
			if(j > 0)
                addKeyBinding(i, j);
            i--;
            if(guard != 0)
                break;
        } while(true);
	}

	/**
	 * Uses modifier mask 8, which is InputEvent.ALT_MASK, with the key code j, and maps j back to
	 * column i for HeaderKeyAction.
	 */
	private void addKeyBinding(int i, int j) {
		if(inputMap == null)
            installInputMap();
		inputMap.put(KeyStroke.getKeyStroke(j, 8), strings[35]);
		keyColumns.put(j, i);
	}

	/**
	 * The UI input map already on the header becomes the parent, so bindings that were there
	 * before still resolve.
	 */
	private void installInputMap() {
		inputMap = new ComponentInputMapUIResource(header);
		inputMap.setParent(SwingUtilities.getUIInputMap(header, JComponent.WHEN_IN_FOCUSED_WINDOW));
		SwingUtilities.replaceUIInputMap(header, JComponent.WHEN_IN_FOCUSED_WINDOW, inputMap);
	}

	/**
	 * keyColumns is cleared only when an input map exists; entries are only ever added after one
	 * was created.
	 */
	private void clearInputMap() {
		if(inputMap != null) {
			keyColumns.clear();
			inputMap.clear();
		}
	}

	/**
	 * Clamps the summed width to Integer.MAX_VALUE before narrowing it to int.
	 */
	private Dimension getDimensionForWidth(long width) {
		if(width > 0x7fffffffL)
            width = 0x7fffffffL;
		return new Dimension((int)width, computeHeaderHeight());
	}

	/**
	 * Resets and recomputes all three band heights, which paint and the mouse handlers read later,
	 * then returns title height plus insets plus the bands. Example with a scale that returns its
	 * argument: title 20, insets 0 and 1, group 21, row height 16 giving filter row 19, total 61.
	 */
	private int computeHeaderHeight() {
        int guard = CustomMetalLookAndFeel.guard;
		int i = 0;
		if(header == null || header.getTable() == null)
            return i;
		boolean contentFound = false;
		TableColumnModel tablecolumnmodel = header.getColumnModel();
		filterHeight = 0;
		filterRowHeight = 0;
		groupHeaderHeight = 0;
		// Only columns whose group renderer component is non-null raise the group height, starting
		// from the scaled minimum of 21.
		if(getGroupMap() != null) {
			for(int k = 0; k < tablecolumnmodel.getColumnCount(); k++) {
				Component component = getGroupRendererComponent(k);
				if(component != null) {
					if(groupHeaderHeight <= 0)
                        groupHeaderHeight = ScaleUtils.scale(21);
					groupHeaderHeight = Math.max(groupHeaderHeight, component.getPreferredSize().height);
				}
				if(guard != 0)
                    break;
			}
		}
		if(ComponentProperties.getBooleanProperty(header.getTable(), strings[0]))
			filterRowHeight = ScaleUtils.scale(header.getTable().getRowHeight() + 3);
		for(int l = 0; l < tablecolumnmodel.getColumnCount(); l++) {
            if(headerValues != null && filterEnabled) {
                int valueHeight = getHeaderRendererComponent(l).getPreferredSize().height;
                filterHeight = Math.max(filterHeight, valueHeight);
            }
            TableColumn tablecolumn = tablecolumnmodel.getColumn(l);
			boolean measureAll = header.getTable() != null && Boolean.TRUE.equals(header.getTable().getClientProperty(strings[1]));
			// A column is measured if it has its own header renderer, if the table property asks
			// for every column, or while no column has shown content yet. Content means a
			// preferred height greater than the vertical insets.
			if(tablecolumn.getHeaderRenderer() != null || measureAll || !contentFound) {
                Component component1 = getHeaderComponent(l);
                int insetsHeight = 0;
                if(component1 instanceof JComponent) {
                    Insets insets;
                    if((insets = ((JComponent)component1).getInsets()) != null)
                        insetsHeight = insets.top + insets.bottom;
                }

                int componentHeight = component1.getPreferredSize().height;
                i = Math.max(i, componentHeight);
                if(componentHeight > insetsHeight)
                    contentFound = true;
            }
            if(guard != 0)
                break;
        }
		Insets insets1 = header.getInsets();
		return i + (insets1.top + insets1.bottom) + filterHeight + groupHeaderHeight + filterRowHeight;
	}

	/**
	 * Re-sorts by column i and keeps the selection on the same data rows. Selected rows and the
	 * lead are converted to model rows, the model is re-sorted, and they are mapped to their new
	 * sort positions and reselected. It returns at once for a missing or disabled table, i < 0 or
	 * a column the model does not report as sorted. An edit that cannot stop is cancelled first.
	 */
	private void handleSelection(JTableHeader jtableheader, SortableTableModel tableModel, int i, boolean controlDown) {
        int guard = CustomMetalLookAndFeel.guard;
		JTable jtable = jtableheader.getTable();
		if(jtable == null || !jtable.isEnabled() || i < 0 || !tableModel.isSorted(i))
            return;
		if(jtable.isEditing() && jtable.getCellEditor() != null && !jtable.getCellEditor().stopCellEditing())
            jtable.getCellEditor().cancelCellEditing();
		int rows[] = jtable.getSelectedRows();
		for(int j = 0; j < rows.length; j++) {
            rows[j] = tableModel.getModelRowAt(rows[j]);
            if(guard != 0)
                break;
        }
		int leadRowIndex = jtable.getSelectionModel().getLeadSelectionIndex();
		if(leadRowIndex > -1)
            leadRowIndex = tableModel.getModelRowAt(leadRowIndex);
		int columns[] = jtable.getSelectedColumns();
		int leadColumnIndex = jtable.getColumnModel().getSelectionModel().getLeadSelectionIndex();
		jtableheader.repaint();
		if(controlDown) {
			tableModel.toViewIndex(true, i);
			if(guard != 0)
                tableModel.toModelIndex(true, i);
		} else {
			tableModel.toModelIndex(true, i);
		}
		jtableheader.getTable().clearSelection();
		for(int i1 = 0; i1 < rows.length; i1++) {
            rows[i1] = tableModel.getSortPosition(rows[i1]);
            if(guard != 0)
                break;
        }
		if(leadRowIndex > -1)
            leadRowIndex = tableModel.getSortPosition(leadRowIndex);
		// A contiguous selection is restored as a single interval. When the lead was the first
		// element, the interval is added in reverse, so addRowSelectionInterval leaves the lead on
		// that element. Empty, negative or out-of-range ends return without reselecting.
		if(isContiguous(rows) && isContiguous(columns)) {
			if(rows.length <= 0 || rows[0] <= -1 || rows[rows.length - 1] <= -1 || columns.length <= 0 || columns[0] <= -1 || columns[columns.length - 1] <= -1 || rows[rows.length - 1] >= jtable.getRowCount() || rows[0] >= jtable.getRowCount())
                return;
			if(rows[0] == leadRowIndex) {
				jtable.addRowSelectionInterval(rows[rows.length - 1], rows[0]);
				if(guard != 0)
                    jtable.addRowSelectionInterval(rows[0], rows[rows.length - 1]);
            } else {
				jtable.addRowSelectionInterval(rows[0], rows[rows.length - 1]);
			}
			if(columns[0] == leadColumnIndex) {
				jtable.addColumnSelectionInterval(columns[columns.length - 1], columns[0]);
				if(guard == 0)
                    return;
            }
			jtable.addColumnSelectionInterval(columns[0], columns[columns.length - 1]);
			if(guard == 0)
                return;
		}
		// Scattered rows cannot be rebuilt in single-interval mode, so the selection stays
		// cleared.
		if(jtable.getSelectionModel().getSelectionMode() == ListSelectionModel.SINGLE_INTERVAL_SELECTION)
            return;
		// Adds every row except the lead one at a time, then the lead last, so it becomes the lead
		// selection index again; columns follow the same pattern.
		for(int j1 = 0; j1 < rows.length; j1++) {
			if(rows[j1] > -1 && rows[j1] != leadRowIndex && rows[j1] < jtable.getRowCount())
                jtable.addRowSelectionInterval(rows[j1], rows[j1]);
            if(guard != 0)
                break;
        }
		if(leadRowIndex > -1 && rows.length > 0 && leadRowIndex < jtable.getRowCount())
            jtable.addRowSelectionInterval(leadRowIndex, leadRowIndex);
		for(int k1 = 0; k1 < columns.length; k1++) {
			if(columns[k1] > -1 && columns[k1] != leadColumnIndex)
                jtable.addColumnSelectionInterval(columns[k1], columns[k1]);
            if(guard != 0)
                break;
        }
		if(leadColumnIndex > -1 && columns.length > 0)
            jtable.addColumnSelectionInterval(leadColumnIndex, leadColumnIndex);
	}

	/**
	 * True when each neighbour differs by exactly 1 in either direction, so [5, 4, 3] is
	 * contiguous and [2, 4] is not. Empty and single-element arrays count as contiguous.
	 */
	private boolean isContiguous(int values[]) {
        int guard = CustomMetalLookAndFeel.guard;
		for(int i = 0; i < values.length; i++) {
            if(i > 0 && Math.abs(values[i - 1] - values[i]) != 1)
                return false;
            if(guard != 0)
                break;
        }
		return true;
	}

	/**
	 * Reads the x of the Point client property as a column index, because setHoverColumn stores
	 * (i, 0); it returns -1 when the property is absent.
	 */
	int getHoverColumn() {
		Point hoverPoint;
		if((hoverPoint = (Point)header.getClientProperty(strings[40])) != null)
            return (int)hoverPoint.getX();
		else
			return -1;
	}

	/**
	 * Moves the existing Point in place and does nothing if the property was never set.
	 */
	void setHoverColumn(int i) {
        Point hoverPoint;
		if((hoverPoint = (Point)header.getClientProperty(strings[6])) != null)
            hoverPoint.setLocation(i, 0);
	}

	/**
	 * Restores the selection saved by onAdded after the model has changed. The saved model rows
	 * are turned into sort positions in place, so the snapshot then holds view rows. It does
	 * nothing without a snapshot or when the table's property is false. It finishes by scrolling
	 * to the lead cell and repainting.
	 */
	@Override
	public void onRemoved(TableChangeEvent event) {
        int guard = CustomMetalLookAndFeel.guard;
		if(selectedRows == null || selectedColumns == null)
            return;
        JTable jtable = header.getTable();
        if(!ComponentProperties.getBooleanPropertyOr(jtable, strings[61], true))
            return;
        jtable.clearSelection();
        SortableTableModel tableModel = (SortableTableModel)header.getTable().getModel();
        for(int i = 0; i < selectedRows.length; i++) {
            selectedRows[i] = tableModel.getSortPosition(selectedRows[i]);
            if(guard != 0)
                break;
        }
        // After a filter change, the clear-all button reflects whether the row filter is active.
        // Rows with negative positions, no longer visible, are dropped; if none remain, the
        // selection stays cleared.
        if(event.getType() == TableChangeEvent.FILTER_CHANGED) {
            ClearFilterPanel filterpanel = getFilterPanel();
            if(filterpanel != null && getFilterModel() != null && getFilterModel().getRowFilter() != null) {
                filterpanel.setClearAllButtonActive(getFilterModel().getRowFilter().isActive());
                filterpanel.repaint();
            }
            List<Integer> validRows = new ArrayList<Integer>();
            int rows[] = selectedRows;
            int j = rows.length;
            for(int k = 0; k < j; k++) {
                int row = rows[k];
                if(row >= 0)
                    validRows.add(row);
                if(guard != 0)
                    break;
            }
            if(validRows.size() == 0) {
                jtable.repaint();
                return;
            }
            selectedRows = new int[validRows.size()];
            int l = 0;
            Iterator<Integer> iterator = validRows.iterator();
            do {
                if(!iterator.hasNext())
                    break;
                int row = iterator.next().intValue();
                selectedRows[l++] = row;
            } while(guard == 0);
        }
        if(leadRow > -1)
            leadRow = tableModel.getSortPosition(leadRow);
        // Same restore rules as handleSelection: one interval for a contiguous selection,
        // otherwise each index with the lead added last. If the ends are invalid, it only scrolls
        // and repaints.
        if(isContiguous(selectedRows) && isContiguous(selectedColumns)) {
            if(selectedRows.length <= 0 || selectedRows[0] <= -1 || selectedRows[selectedRows.length - 1] <= -1 || selectedColumns.length <= 0 || selectedColumns[0] <= -1 || selectedColumns[selectedColumns.length - 1] <= -1) {
                jtable.scrollRectToVisible(jtable.getCellRect(leadRow, leadColumn, true));
                jtable.repaint();
                return;
            }
            if(selectedRows[0] == leadRow) {
                jtable.addRowSelectionInterval(selectedRows[selectedRows.length - 1], selectedRows[0]);
                if(guard != 0)
                    jtable.addRowSelectionInterval(selectedRows[0], selectedRows[selectedRows.length - 1]);
            } else {
                jtable.addRowSelectionInterval(selectedRows[0], selectedRows[selectedRows.length - 1]);
            }
            if(selectedColumns[0] == leadColumn) {
                jtable.addColumnSelectionInterval(selectedColumns[selectedColumns.length - 1], selectedColumns[0]);
                if(guard == 0) {
                    jtable.scrollRectToVisible(jtable.getCellRect(leadRow, leadColumn, true));
                    jtable.repaint();
                    return;
                }
            }
            jtable.addColumnSelectionInterval(selectedColumns[0], selectedColumns[selectedColumns.length - 1]);
            if(guard == 0) {
                jtable.scrollRectToVisible(jtable.getCellRect(leadRow, leadColumn, true));
                jtable.repaint();
                return;
            }
        }
        if(jtable.getSelectionModel().getSelectionMode() == ListSelectionModel.SINGLE_INTERVAL_SELECTION)
            return;
        for(int i1 = 0; i1 < selectedRows.length; i1++) {
            if(selectedRows[i1] > -1 && selectedRows[i1] != leadRow)
                jtable.addRowSelectionInterval(selectedRows[i1], selectedRows[i1]);
            if(guard != 0)
                break;
        }
        if(leadRow > -1 && selectedRows.length > 0)
            jtable.addRowSelectionInterval(leadRow, leadRow);
        for(int j1 = 0; j1 < selectedColumns.length; j1++) {
            if(selectedColumns[j1] > -1 && selectedColumns[j1] != leadColumn)
                jtable.addColumnSelectionInterval(selectedColumns[j1], selectedColumns[j1]);
            if(guard != 0)
                break;
        }
        if(leadColumn > -1 && selectedColumns.length > 0)
            jtable.addColumnSelectionInterval(leadColumn, leadColumn);
        jtable.scrollRectToVisible(jtable.getCellRect(leadRow, leadColumn, true));
        jtable.repaint();
    }

	/**
	 * Snapshots the selection before the model changes: rows and the lead row as model indices,
	 * columns and the lead column as view indices. Any exception, including a model that is not
	 * sortable, clears selectedRows and leadRow, so the next onRemoved returns early.
	 */
	@Override
	public void onAdded(TableChangeEvent event) {
        int guard = CustomMetalLookAndFeel.guard;
		try {
			JTable jtable = header.getTable();
			if(!ComponentProperties.getBooleanPropertyOr(jtable, strings[38], true))
                return;
			SortableTableModel tableModel = (SortableTableModel)header.getTable().getModel();
			selectedRows = jtable.getSelectedRows();
			for(int i = 0; i < selectedRows.length; i++) {
                selectedRows[i] = tableModel.getModelRowAt(selectedRows[i]);
                if(guard != 0)
                    break;
            }
			try {
				leadRow = jtable.getSelectionModel().getLeadSelectionIndex();
				if(leadRow > -1)
                	leadRow = tableModel.getModelRowAt(leadRow);
			}
			catch (Exception e) {
				throw e;
            }
            selectedColumns = jtable.getSelectedColumns();
			leadColumn = jtable.getColumnModel().getSelectionModel().getLeadSelectionIndex();
		}
		catch(Exception e) {
			selectedRows = null;
			leadRow = -1;
		}
	}

	/**
	 * Group labels keyed by view column index, stored as a table client property; the cast is
	 * unchecked.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private Map<Integer, Object> getGroupMap() {
		return (Map)header.getTable().getClientProperty(strings[41]);
	}

	/**
	 * Registered only on a CellStateTableModel; any model event repaints the header.
	 */
	public void tableChanged(TableModelEvent tablemodelevent) {
		if(header != null)
            header.repaint();
	}

	/**
	 * Renders the value a table shows for each column (client property "headerValues") in a row below the titles.
	 */
	protected static class HeaderValueRenderer extends DefaultTableCellRenderer implements UIResource {

		/**
		 * Ignores isSelected and hasFocus, draws without its own background, and aligns Number
		 * values to the right and everything else to the leading edge; the foreground depends on
		 * whether the table is enabled.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			super.getTableCellRendererComponent(table, value, false, false, row, column);
			setOpaque(false);
			setFont(UIManager.getFont("TableHeader.font"));
			setForeground(UIManager.getColor(table.isEnabled() ? "FilterHeader.foreground" : "TableHeader.disabledForeground"));
			setBorder(UIManager.getBorder("Table.textCellBorder"));
			setHorizontalAlignment(value instanceof Number ? RIGHT : LEADING);
			return this;
		}
	}

	/**
	 * Keeps a Point client property at the current mouse position and marks the header clickable
	 * or not, depending on whether the pointer is in the group row and whether the model is
	 * sortable.
	 */
	public class HoverMouseHandler extends MouseInputAdapter {

        private static final String[] strings;

        // Decodes the string table.
        static {
            String[] encoded = {
                "\033_\022\005\016&_\024\037\037\037_\011", "\033_\022\005\016&_\024\037\037\037_\011",
                "\036U\006\022\016\004s\017\023\010\035r\010\016#\037D"
            };
            String[] values = new String[encoded.length];
            for(int index = 0; index < values.length; index++) {
                char[] chars = encoded[index].toCharArray();
                int position = 0;
                do {
                    int key;
                    // Each character is XORed with a key picked by its position modulo 5, and the
                    // result is interned.
                    switch(position % 5) {
                        case 0:
                            key = 118;
                            break;
                        case 1:
                            key = 48;
                            break;
                        case 2:
                            key = 103;
                            break;
                        case 3:
                            key = 118;
                            break;
                        default:
                            key = 107;
                            break;
                    }
                    chars[position] = (char) (chars[position] ^ key);
                    position++;
                } while(position < chars.length);
                values[index] = new String(chars).intern();
            }
            strings = values;
        }

        /**
         * Entering the header is handled exactly like a move, so the hover state is correct at
         * once.
         */
        public void mouseEntered(MouseEvent mouseevent) {
			mouseMoved(mouseevent);
		}

		/**
		 * Resets the stored Point to (-1, -1) and repaints only the column under the previous
		 * position.
		 */
		public void mouseExited(MouseEvent mouseevent) {
			Point hoverPoint = (Point)header.getClientProperty(strings[0]);
			Point previousPoint = (Point)hoverPoint.clone();
			hoverPoint.move(-1, -1);
			int i = header.columnAtPoint(previousPoint);
			header.repaint(header.getHeaderRect(i));
		}

		/**
		 * The column under the previous point is looked up before the Point moves, so the repaint
		 * below covers the old hover column as well.
		 */
		public void mouseMoved(MouseEvent mouseevent) {
            int guard = CustomMetalLookAndFeel.guard;
			Point hoverPoint = (Point)header.getClientProperty(strings[1]);
			int hoverColumn = header.columnAtPoint(hoverPoint);
			Point mousePoint = mouseevent.getPoint();
			boolean clickable = ComponentProperties.getBooleanProperty(header, strings[2]);
			groupCheck: {
				// Inside the group row the header is never clickable; below it, a sortable model
				// makes it clickable.
				if(groupHeaderHeight > 0) {
	                if(mouseevent.getY() < groupHeaderHeight) {
	                    GraphicsUtil.clearClickable(header);
	                    if(guard == 0)
	                        break groupCheck;
	                }
	                if(header.getTable().getModel() instanceof SortableTableModel)
	                    GraphicsUtil.markClickable(header);
	            }
			}
            if(clickable) {
                GraphicsUtil.markClickable(header);
				if(guard == 0) {
                    hoverPoint.move((int)mousePoint.getX(), (int)mousePoint.getY());
                    header.repaint(header.getHeaderRect(hoverColumn));
                    header.repaint();
                    return;
                }
			}
			// For a table whose model cannot sort, clickable marking is removed before the point
			// is updated.
			if(header.getTable() != null && !(header.getTable().getModel() instanceof SortableTableModel))
                GraphicsUtil.clearClickable(header);
			hoverPoint.move((int)mousePoint.getX(), (int)mousePoint.getY());
            header.repaint(header.getHeaderRect(hoverColumn));
            header.repaint();
		}
	}

	/**
	 * Runs for the Alt-key bindings from installFilters. The first character of the action command
	 * is matched against the key codes in keyColumns.
	 */
	private class HeaderKeyAction extends AbstractAction {

		public void actionPerformed(ActionEvent actionevent) {
			if(!(actionevent.getSource() instanceof JTableHeader))
                return;
			JTableHeader jtableheader = (JTableHeader)actionevent.getSource();
			if(!jtableheader.isEnabled())
                return;
			TableModel tablemodel = jtableheader.getTable().getModel();
			if(!(tablemodel instanceof SortableTableModel))
                return;
			SortableTableModel tableModel = (SortableTableModel)tablemodel;
			String command = actionevent.getActionCommand();
			int column = -1;
			if(command != null && command.length() > 0) {
				int keyChar;
				// Upper-cases a-z by subtracting 32, matching the VK_A to VK_Z key codes; 'c' (99)
				// becomes 67.
				if('a' <= (keyChar = command.charAt(0)) && keyChar <= 'z')
                    keyChar -= 32;
				Integer mapped;
				if((mapped = (Integer)keyColumns.get(keyChar)) != null)
                    column = mapped;
            }
			// An unmapped key leaves column at -1, which handleSelection rejects.
			handleSelection(jtableheader, tableModel, column, false);
		}

        private HeaderKeyAction() {
        }

    }

	/**
	 * Extends the basic header mouse handler with double-click auto-fit, hover tracking and
	 * awareness of the group, value and filter rows.
	 */
	public class ResizeMouseHandler extends MouseInputHandler {
		private static final String[] strings;

		// Decodes the string table.
		static {
			String[] encoded = { "\032ny]G\000Hp\\A\031IwAj\033\177", "\007bHKG\024njKG\026XqCG" };
			String[] values = new String[encoded.length];
			for(int index = 0; index < values.length; index++) {
				char[] chars = encoded[index].toCharArray();
				int position = 0;
				do {
					int key;
					// Same decoding scheme as the outer table: each character is XORed with a key
					// chosen by its position modulo 5.
					switch(position % 5) {
						case 0:
							key = 114;
							break;
						case 1:
							key = 11;
							break;
						case 2:
							key = 24;
							break;
						case 3:
							key = 57;
							break;
						default:
							key = 34;
							break;
					}
					chars[position] = (char) (chars[position] ^ key);
					position++;
				} while(position < chars.length);
				values[index] = new String(chars).intern();
			}
			strings = values;
		}
	
		public ResizeMouseHandler() {
		}
	
		/**
		 * With a group row present, only the repaint and hover reset happen; the cursor restore
		 * and the basic handler are skipped.
		 */
		public void mouseExited(MouseEvent mouseevent) {
			if(groupHeaderHeight > 0) {
				header.repaint();
				setHoverColumn(-1);
				return;
			}
			if(getHoverColumn() != -1 && getHoverColumn() < header.getColumnModel().getColumnCount()) {
				header.repaint();
				setHoverColumn(-1);
			}
			if(header.getCursor() == Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR))
				restoreCursor();
			super.mouseExited(mouseevent);
		}
	
		/**
		 * Swaps the header cursor with savedCursor, so two calls in a row return to the starting
		 * cursor. Default shown with resize saved becomes resize shown with default saved.
		 */
		public void restoreCursor() {
			Cursor cursor = header.getCursor();
			header.setCursor(savedCursor);
			savedCursor = cursor;
		}
	
		private boolean canResizeColumn(TableColumn tablecolumn, JTableHeader jtableheader)
		{
			return tablecolumn != null && jtableheader.getResizingAllowed() && tablecolumn.getResizable();
		}
	
		/**
		 * A point within 3 pixels of either edge is on a border; interior points return null. In
		 * left-to-right order the right half selects column i and the left half column i - 1.
		 * Column 2 spanning 100 to 179 gives middle 140, so x 178 selects 2 and x 101 selects 1.
		 */
		private TableColumn getResizingColumn(Point point, int i)
		{
			if(i == -1)
				return null;
			Rectangle rectangle = header.getHeaderRect(i);
			rectangle.grow(-3, 0);
			if(rectangle.contains(point))
				return null;
			int middle = rectangle.x + rectangle.width / 2;
			int index;
			if(header.getComponentOrientation().isLeftToRight())
			{
				index = point.x >= middle ? i : i - 1;
				if(CustomMetalLookAndFeel.guard != 0)
					index = point.x < middle ? i : i - 1;
			} else
			{
				index = point.x >= middle ? i - 1 : i;
			}
			if(index == -1)
				return null;
			else
				return header.getColumnModel().getColumn(index);
		}
	
		/**
		 * Restores the cursor whenever the resize state under the pointer differs from the cursor
		 * shown. The basic handler runs only outside the interior of the group row, or while the
		 * resize cursor is up.
		 */
		public void mouseMoved(MouseEvent mouseevent)
		{
			if(header == null || !header.isEnabled())
				return;
			TableColumn tablecolumn = getResizingColumn(mouseevent.getPoint(), header.columnAtPoint(mouseevent.getPoint()));
			boolean resizable = canResizeColumn(tablecolumn, header);
			boolean resizeCursorShown = header.getCursor() == Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
			if(resizable != resizeCursorShown)
				restoreCursor();
			Rectangle rectangle = getHeaderBounds(header.getTable().columnAtPoint(mouseevent.getPoint()));
			rectangle.grow(-3, 0);
			if(!rectangle.contains(mouseevent.getPoint()) || header.getCursor() == Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR))
				super.mouseMoved(mouseevent);
			if(groupHeaderHeight > 0)
				header.repaint();
			int i = header.getTable().columnAtPoint(mouseevent.getPoint());
			// Hover is only tracked over the title band; the value, group and filter rows clear
			// it.
			boolean inValueRow = mouseevent.getY() > header.getSize().height - filterHeight;
			boolean inGroupRow = mouseevent.getY() < groupHeaderHeight;
			boolean inFilterRow = mouseevent.getY() > header.getHeight() - filterRowHeight;
			if(inValueRow || inGroupRow || inFilterRow)
			{
				setHoverColumn(-1);
				header.repaint();
				return;
			}
			if(i != getHoverColumn() && getHoverColumn() != -1)
			{
				if(getHoverColumn() >= 0 && getHoverColumn() < header.getColumnModel().getColumnCount())
				{
					Rectangle hoverRect = header.getHeaderRect(getHoverColumn());
					header.repaint(hoverRect.x, hoverRect.y, hoverRect.width + 2, hoverRect.height);
				}
				if(i == -1)
					setHoverColumn(-1);
			}
			if(i >= 0 && i < header.getColumnModel().getColumnCount() && i != getHoverColumn())
			{
				setHoverColumn(i);
				header.repaint();
			}
		}
	
		/**
		 * Starts at 10 and takes the widest rendered cell of column i, using the label UI's own
		 * size for labels with the property set. The title width and intercell spacing are added,
		 * the last column gets spacing + 1 more, and 1 more on return. Example: cells 80, title
		 * 60, spacing 1, not last gives 81 and returns 82.
		 */
		public int getPreferredColumnWidth(int i)
		{
            int guard = CustomMetalLookAndFeel.guard;
			JTable jtable = header.getTable();
			int width = 10;
			if(jtable != null && jtable.getModel() != null)
			{
				for(int k = 0; k < jtable.getRowCount(); k++)
				{
					Component component = jtable.prepareRenderer(jtable.getCellRenderer(k, i), k, i);
					if(component instanceof JLabel && ComponentProperties.getBooleanProperty((JLabel)component, strings[1]))
					{
						JLabel jlabel = (JLabel)component;
						if(jlabel.getUI().getPreferredSize(jlabel) != null)
							width = Math.max(width, jlabel.getUI().getPreferredSize(jlabel).width);
						if(guard != 0)
	                        width = Math.max(width, component.getPreferredSize().width);
	                } else
					{
						width = Math.max(width, component.getPreferredSize().width);
					}
					if(guard != 0)
	                    break;
				}
				width = Math.max(width, getHeaderComponent(i).getPreferredSize().width) + jtable.getIntercellSpacing().width;
				if(i == header.getColumnModel().getColumnCount() - 1)
					width += jtable.getIntercellSpacing().width + 1;
			}
			return width + 1;
		}
	
		/**
		 * Counts how much the columns right of i can give up (width minus minimum) or take on
		 * (maximum minus width). Any column with an unbounded maximum returns Integer.MAX_VALUE at
		 * once, and the last column returns 0.
		 */
		public int getExtraWidth(int i, boolean shrinking)
		{
            int guard = CustomMetalLookAndFeel.guard;
			int j = 0;
			if(i == header.getColumnModel().getColumnCount() - 1)
				return 0;
			for(int k = i + 1; k < header.getColumnModel().getColumnCount(); k++)
			{
				TableColumn tablecolumn = header.getColumnModel().getColumn(k);
				int delta;
				if(shrinking && guard == 0)
				{
					delta = tablecolumn.getWidth() - tablecolumn.getMinWidth();
				} else
				{
					if(tablecolumn.getMaxWidth() == 0x7fffffff)
						return 0x7fffffff;
					delta = tablecolumn.getMaxWidth() - tablecolumn.getWidth();
				}
				j += delta;
				if(guard != 0)
                    break;
			}
			return j;
		}
	
		/**
		 * Returns the column whose right border lies under the pointer, using the 3-pixel edge
		 * zone. It returns -1 inside a column, on the left edge of column 0, or when that column
		 * cannot be resized.
		 */
		private int getResizeColumnAt(MouseEvent mouseevent)
		{
			Point point = mouseevent.getPoint();
			int i = header.columnAtPoint(point);
			if(i < 0)
				return -1;
			Rectangle rectangle = header.getHeaderRect(i);
			rectangle.grow(-3, 0);
			if(rectangle.contains(point))
				return -1;
			if(point.getX() < rectangle.getX() + rectangle.getWidth() / 2D)
			{
				if(i <= 0)
					return -1;
				i--;
			}
			TableColumn tablecolumn = header.getColumnModel().getColumn(i);
			if(!canResize(tablecolumn, header))
				return -1;
			else
				return i;
		}
	
		private Component getHeaderComponent(int i)
		{
			TableColumn tablecolumn = header.getColumnModel().getColumn(i);
			TableCellRenderer tablecellrenderer = tablecolumn.getHeaderRenderer();
			if(tablecellrenderer == null)
				tablecellrenderer = header.getDefaultRenderer();
			return tablecellrenderer.getTableCellRendererComponent(header.getTable(), tablecolumn.getHeaderValue(), false, false, -1, i);
		}
	
		/**
		 * Clicks away from a border go to the basic handler. A left double-click auto-fits the
		 * column at the border; with a filter row it also runs resizeColumn on the index from
		 * getResizeColumnIndex. A single click in the title band sorts via handleSelection, Ctrl
		 * choosing the other model call, or clicks the header button when that property is set.
		 */
		public void mouseClicked(MouseEvent mouseevent)
		{
            int guard = CustomMetalLookAndFeel.guard;
			int resizeIndex = getResizeColumnAt(mouseevent);
			if(resizeIndex < 0)
				super.mouseClicked(mouseevent);
			if(mouseevent.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(mouseevent))
			{
				resizeColumnAt(resizeIndex);
				if(resizeIndex >= 0 && filterRowHeight > 0)
				{
					resizeColumn(true, header, FilterHeaderUI.this);
					header.revalidate();
					header.doLayout();
					header.repaint();
				}
				return;
			}
			TableModel model = header.getTable().getModel();
			int j = header.columnAtPoint(mouseevent.getPoint());
			boolean inGroupRow = mouseevent.getY() < groupHeaderHeight;
			if(!inGroupRow)
			{
				// Repaints the clicked title area at once, leaving out the group row and reaching
				// 2 pixels into the left neighbour.
				Rectangle rectangle = header.getHeaderRect(j);
				rectangle.y += groupHeaderHeight;
				rectangle.height -= groupHeaderHeight;
				rectangle.x -= 2;
				rectangle.width += 2;
				header.paintImmediately(rectangle);
			}
			boolean headerButtons = ComponentProperties.getBooleanProperty(header, strings[0]);
			if((model instanceof SortableTableModel) && resizeIndex < 0)
			{
				SortableTableModel tableModel = (SortableTableModel)model;
				JTableHeader jtableheader = (JTableHeader)mouseevent.getSource();
				if(!jtableheader.isEnabled() || SwingUtilities.isRightMouseButton(mouseevent))
					return;
				int k = jtableheader.getTable().convertColumnIndexToModel(j);
				boolean inValueRow = mouseevent.getY() > jtableheader.getSize().height - filterHeight;
				
				if(!inValueRow && !inGroupRow && !headerButtons && mouseevent.getY() < jtableheader.getSize().height - filterRowHeight)
				{
					handleSelection(jtableheader, tableModel, k, mouseevent.isControlDown());
					if(guard == 0)
                        return;
                }
				if(headerButtons)
					clickHeaderButton(j);
				return;
			}
			if(headerButtons)
				clickHeaderButton(j);
		}
	
		/**
		 * Clicks the first child when the header renderer component is a container whose first
		 * child is an AbstractButton.
		 */
		private void clickHeaderButton(int i) {
			Component component = getHeaderComponent(i);
			if(component instanceof Container) {
				Container container = (Container)component;
				if(container.getComponentCount() > 0 && (container.getComponent(0) instanceof AbstractButton))
				{
					((AbstractButton)container.getComponent(0)).doClick();
					header.repaint(header.getHeaderRect(i));
				}
			}
		}
	
		/**
		 * A press inside the interior of the group row is swallowed, so no drag or resize starts
		 * there. With no group row the rectangle has zero height and every press is passed on.
		 */
		public void mousePressed(MouseEvent mouseevent)
		{
			Point point = mouseevent.getPoint();
			Rectangle rectangle = getHeaderBounds(header.columnAtPoint(point));
			rectangle.grow(-3, 0);
			if(rectangle.contains(point))
				return;
			super.mousePressed(mouseevent);
		}
	
		/**
		 * Stops at the first key greater than i, so the result is the greatest key not above i
		 * only when the map iterates its keys in ascending order. It returns 0 when the first key
		 * already exceeds i.
		 */
		private int findGroupKey(int i)
		{
            int guard = CustomMetalLookAndFeel.guard;
			Map map = getGroupMap();
			if(map == null)
				return -1;
			int k = 0;
			for(Iterator iterator = map.keySet().iterator(); iterator.hasNext();)
			{
				int j = ((Integer)iterator.next()).intValue();
				if(j <= i)
				{
					k = j;
					if(guard != 0)
                        break;
                } else
				{
					break;
				}
			}
	
			return k;
		}
	
		/**
		 * Covers the group row across the group containing column i. If getGroupWidth returns -1,
		 * the width becomes -1, the later grow makes it negative, and contains is then false.
		 */
		private Rectangle getHeaderBounds(int i)
		{
			int groupKey = findGroupKey(i);
			Rectangle rectangle = header.getHeaderRect(groupKey);
			rectangle.width = getGroupWidth(groupKey);
			rectangle.height = groupHeaderHeight;
			return rectangle;
		}
	
		/**
		 * Resizes column i to its preferred width. With AUTO_RESIZE_OFF the table grows by the
		 * same difference. Otherwise, if the columns to the right cannot absorb the change, the
		 * table switches to AUTO_RESIZE_ALL_COLUMNS for the layout and back afterwards.
		 */
		protected void resizeColumnAt(int i)
		{
            int guard = CustomMetalLookAndFeel.guard;
			if(i < 0)
				return;
			TableColumn tablecolumn = header.getColumnModel().getColumn(i);
			int preferredWidth = getPreferredColumnWidth(i);
			int delta = preferredWidth - tablecolumn.getWidth();
			if(delta == 0)
				return;
			
			if(header.getTable().getAutoResizeMode() == JTable.AUTO_RESIZE_OFF)
			{
				header.setResizingColumn(tablecolumn);
				tablecolumn.setWidth(preferredWidth);
				Dimension dimension = header.getTable().getSize();
				dimension.width += delta;
				header.getTable().setSize(dimension);
				header.setResizingColumn(null);
				header.revalidate();
				header.getTable().repaint();
				header.repaint();
				return;
			}
			boolean shrinking = delta > 0;
			int savedAutoResizeMode = -1;
			if(Math.abs(getExtraWidth(i, shrinking)) < Math.abs(delta))
			{
				savedAutoResizeMode = header.getTable().getAutoResizeMode();
				header.getTable().setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
			}
			header.setResizingColumn(tablecolumn);
			// Up to ten passes while guard is zero each reapply the target width after doLayout
			// has redistributed the widths.
			for(int i1 = 0; i1 < 10; i1++)
			{
				tablecolumn.setWidth(preferredWidth);
				tablecolumn.setPreferredWidth(preferredWidth);
				header.getTable().doLayout();
				if(guard != 0)
                    break;
			}
	
			header.revalidate();
			header.getTable().repaint();
			header.repaint();
			header.setResizingColumn(null);
			if(savedAutoResizeMode != -1)
				header.getTable().setAutoResizeMode(savedAutoResizeMode);
		}
	}

    // Decodes the string table.
    static {
        String[] encoded = {
            "Q\017x}?G |a'G\024|c4", "J\003ti6P.pd4J\022S\177<O4pc7G\024p\177 ", "V\007wa6", "G\010to?G\002",
            "G\010to?G\002", "V\007wa6", "P\011ya<T\003gN<N\023xc", "A\012|n8C\004yh\033G\007qh!",
            "D\017yy6P5py'K\010r~", "@\011ay<O*|c6", "D\017yy6P'vy:T\003", "Q\017x}?G |a'G\024|c4",
            "P\011ya<T\003gN<N\023xc", "O\011`~6r\011fd'K\011{", "Q\016zz\033G\007qh!t\007yx6Q",
            "D\017yy6P.pl7G\024", "J\003ti6P0ta&G\025", "@\011gi6P\012p~ ", "P\011bE6C\002p\177", "G\013ey*v\007wa6",
            "V\007wa6g\010to?G\002", "J\003ti6P1gl#R\003q", "D\017g~'e\024zx#a\011yx>L", "N\007fy\020M\012``=",
            "D\017g~'a\011yx>L", "A\011yx>L/qh=V\017sd6P", "Q\022tc7C\012zc6", "V\007wa6d\011vx G\002",
            "Q\016zz\026P\024z\177\020M\023{y ", "J\003ti6P1gl#R\003q", "@\011gi6P\012p~ ", "Q\022tc7C\012zc6",
            "Q\016zz\026P\024z\177\020M\023{y ", "K\010Fn!M\012y]2L\003", "V\024`c0C\022pi\007G\036aY<M\012ad#",
            "Q\011gy\020M\012``=", "w6EH\001}4\\J\033v9VB\001l#G", "w6EH\001}4\\J\033v9VB\001l#G",
            "R\024p~6P\020p^6N\003vy:M\010", "Q\011gy\020M\012``=", "P\011ya<T\003gN<N\023xc", "J\003ti6P!gb&R\025",
            "D\017yy6P5py'K\010r~", "N\007fy\020M\012``=", "D\017g~'a\011yx>L",
            "V\024`c0C\022pi\007G\036aY<M\012ad#", "Q\016zz\033G\007qh!t\007yx6Q", "J\003ti6P0ta&G\025", "V\007wa6",
            "O\011qh?", "J\003ti6P0ta&G\025", "O\011qh?", "A\012|n8C\004yh\033G\007qh!", "D\017yy6P'ya<U\003q",
            "D\017yy6P'ya<U\003q", "D\017yy6P5py'K\010r~", "Q\016zz\033G\007qh!t\007yx6Q", "Q\017x}?G |a'G\024|c4",
            "G\010to?G\002", "V\007wa6", "A\011xo<`\011mO&V\022zc\005K\025|o?G", "R\024p~6P\020p^6N\003vy:M\010",
            "w6EH\001}4\\J\033v9VB\001l#G", "w6EH\001}4\\J\033v9VB\001l#G", "D\017yy6P5py'K\010r~",
            "d\017yy6P.pl7G\024;}2L\003yO2A\015r\177<W\010q"
        };
        String[] values = new String[encoded.length];
        for(int index = 0; index < values.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int position = 0;
            do {
                int key;
                switch(position % 5) {
                    case 0:
                        key = 34;
                        break;
                    case 1:
                        key = 102;
                        break;
                    case 2:
                        key = 21;
                        break;
                    case 3:
                        key = 13;
                        break;
                    default:
                        key = 83;
                        break;
                }
                chars[position] = (char) (chars[position] ^ key);
                position++;
            } while(position < chars.length);
            values[index] = new String(chars).intern();
        }
        strings = values;
        // Created once for the class and shared by every delegate's paint method.
        cellBounds = new Rectangle();
    }

}
