/*
 * Provides the look-and-feel delegate for a Swing table. It installs its own renderers, editors,
 * row height, intercell spacing and borders, and paints the table itself instead of relying on the
 * base class painting. update refreshes the cached model casts, fills the background and calls
 * paint. paint turns the clip into a visible row and column range, draws grid lines and then each
 * cell through paintCell, which prepares the renderer component with client properties and colors
 * and overlays edit markers, icons and match highlights. Listeners keep hover, focus, borders, row
 * height and editor placement in step. All string keys come from masked static arrays that are
 * unmasked when each class initializes.
 */
package com.jalsalor.laf;

import com.jalsalor.laf.borders.TableBorder;
import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.laf.util.UiRefreshListener;
import com.jalsalor.widgets.icons.IconFactory;
import com.jalsalor.widgets.table.BaseCellRenderer;
import com.jalsalor.widgets.table.CellMatch;
import com.jalsalor.widgets.table.EditableTableModel;
import com.jalsalor.widgets.table.EnabledStateModel;
import com.jalsalor.widgets.table.ExtendedTable;
import com.jalsalor.widgets.table.MarkedCellModel;
import com.jalsalor.widgets.table.RowMappingModel;
import com.jalsalor.widgets.table.TextCellEditor;
import com.jalsalor.widgets.table.VariantCell;
import com.jalsalor.widgets.table.VariantCellRenderer;
import com.jalsalor.widgets.text.DecimalDocument;
import com.jalsalor.widgets.text.IntegerDocument;
import com.jalsalor.widgets.text.LongRangeDocument;
import com.jalsalor.widgets.util.ComponentProperties;
import com.jalsalor.widgets.util.ComponentUtils;
import com.jalsalor.widgets.util.PaletteColors;
import com.jalsalor.widgets.util.PlatformUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.MouseInputAdapter;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.DimensionUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.text.Document;

/**
 * One instance serves one table. The instance fields hold per-paint state and reflective
 * row-mapping lookups, while the static colors and icons are shared by every table using this UI.
 */
public class LafTableUI extends BasicTableUI {
    private PropertyChangeListener propertyListener = new PropertyHandler();
    private MouseInputAdapter mouseHandler = new MouseHandler();
    private ContainerListener containerListener = new ContainerHandler();
    private FocusListener focusListener = new FocusHandler();
    /**
     * Reused by paintCells through getInsets(Insets), so reading the insets does not allocate a
     * new object on every paint.
     */
    private Insets insetsCache = new Insets(0, 0, 0, 0);
    /**
     * Recomputed at the start of each non-empty paint and read by setCellBackground for every cell
     * in that pass.
     */
    private boolean striped = false;
    /**
     * Holds either the Method found in installDefaults or the new value of a property change;
     * convertRowIndex only checks it against null.
     */
    private Object rowMapping;
    /**
     * Looked up lazily by convertRowIndex and set back to null when the mapping property changes,
     * so the next conversion resolves it again.
     */
    private Method rowMappingMethod;
    /**
     * Reset to -1 at the start of each paint; the first painted cell whose x is below 4 claims it,
     * and prepareCellComponent treats that column as the left edge of a selection.
     */
    private int leadColumn = -1;
    /**
     * The static colors are read once in the static initializer from UIManager, so later changes
     * to those defaults do not reach them.
     */
    private static Color evenRowBackground;
    private static Color cellBackground;
    private static Color evenRowGridColor;
    private static Color oddRowGridColor;
    private static Color verticalLineColor;
    private static Color cellForeground;
    private static Color leadSelectionBackground;
    private static Color disabledForeground;
    private static Color disabledBackground;
    /**
     * Its width positions both the check and toggle icons in paintIcons.
     */
    private static Icon checkIcon;
    private static Icon toggleIcon;

    private EditableTableModel editableModel;
    private EnabledStateModel enabledModel;

    /**
     * A new delegate per component keeps the per-table fields above from being shared between
     * tables.
     */
    public static ComponentUI createUI(JComponent c) {
        return new LafTableUI();
    }

    protected void installDefaults() {
        super.installDefaults();
        table.putClientProperty(strings[27], Boolean.TRUE);
        table.setSurrendersFocusOnKeystroke(true);
        // A missing UIManager value counts as true, so the client property is set unless the
        // default is explicitly something other than Boolean.TRUE.
        Object row = UIManager.get(strings[22]);
        if (row == null || Boolean.TRUE.equals(row)) {
            table.putClientProperty(strings[21], Boolean.TRUE);
        }

        // Renderers and editors are installed before row height and spacing are set.
        // configureIntercellSpacing sets the row height again.
        installRenderers();
        installEditors();
        updateRowHeight();
        // Seeds a point at (-1,-1), which lies outside every cell, under a table client property.
        table.putClientProperty(strings[24], new Point(-1, -1));
        configureIntercellSpacing();
        // Inside a scroll pane, the table's and header's own borders are removed. Elsewhere they
        // come from UIManager. PropertyHandler repeats this choice whenever the ancestor changes.
        if (table.getParent() instanceof JViewport && table.getParent().getParent() instanceof JScrollPane) {
            // table is inside scroll pane
            LookAndFeel.uninstallBorder(table);
            if (table.getTableHeader() != null) {
                LookAndFeel.uninstallBorder(table.getTableHeader());
            }
        } else {
            // table is not inside scroll pane
            LookAndFeel.installBorder(table, strings[26]);
            if (table.getTableHeader() != null) {
                LookAndFeel.installBorder(table.getTableHeader(), strings[23]);
            }
        }
        // If the platform check fails or the reflective lookup throws, rowMapping stays null and
        // convertRowIndex returns view rows unchanged.
        if (PlatformUtil.supportsRowConversion()) {
            try {
                // A null parameter-type array asks for a method that takes no arguments.
                rowMapping = table.getClass().getMethod(strings[25], (Class[]) null);
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * The horizontal gap is always 1 pixel. A 1-pixel vertical gap is kept only when horizontal
     * lines are shown and the grid is not simple, because only then does paintGridLines draw row
     * lines into that gap.
     */
    private void configureIntercellSpacing() {
        if (isSimpleGrid() || !table.getShowHorizontalLines()) {
            table.setIntercellSpacing(new DimensionUIResource(1, 0));
        } else {
            table.setIntercellSpacing(new DimensionUIResource(1, 1));
        }
        updateRowHeight();
    }

    /**
     * Scales the base height by the font delta and truncates the result. Example: compact base 20
     * with delta 2 gives 20 + 20/14*2 = 22.857, which becomes 22. Non-compact 26 with delta -1
     * gives 24.14, which becomes 24. Delta 0 leaves the base height.
     */
    private void updateRowHeight() {
        int delta = CustomMetalLookAndFeel.getFontSizeDelta();
        int rawrow = ComponentUtils.isCompact(table) ? 20 : 26;
        float precision = 14f;
        table.setRowHeight((int)(rawrow + rawrow / precision * delta));
    }

    private void installEditors() {
        // JTable looks default editors up along the superclass chain, so the Number entry also
        // serves Integer, Double and other Number columns.
        table.setDefaultEditor(Boolean.class, new CheckBoxEditor());
        table.setDefaultEditor(Object.class, new ObjectEditor());
        table.setDefaultEditor(Number.class, new IntegerEditor());
    }

    private void installRenderers() {
        // Integer has its own entry, Double and Float get the decimal renderer, and any other
        // Number subclass falls back to the Number entry through JTable's superclass lookup.
        table.setDefaultRenderer(Number.class, new NumberRenderer());
        table.setDefaultRenderer(Integer.class, new NumberRenderer());
        table.setDefaultRenderer(Double.class, new DecimalRenderer());
        table.setDefaultRenderer(Float.class, new DecimalRenderer());
        table.setDefaultRenderer(Object.class, new BaseCellRenderer());
        table.setDefaultRenderer(Icon.class, new IconRenderer());
        table.setDefaultRenderer(ImageIcon.class, new IconRenderer());
        table.setDefaultRenderer(Date.class, new DateRenderer());
        table.setDefaultRenderer(Boolean.class, new CheckBoxRenderer());
        // Cells of type VariantCell get a renderer set to the size variant held at strings[39].
        VariantCellRenderer r = new VariantCellRenderer();
        r.setSizeVariant(strings[39]);
        table.setDefaultRenderer(VariantCell.class, r);
    }

    /**
     * Keeps the input-map binding for the keystroke at strings[8] and replaces only the action it
     * points to with EnterAction, so the same key now runs the behaviour below.
     */
    protected void installKeyboardActions() {
        super.installKeyboardActions();
        // replace the action bound to the accept key
        InputMap inputMap = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        KeyStroke acceptKey = KeyStroke.getKeyStroke(strings[8]);
        Object key = inputMap.get(acceptKey);
        ActionMap actionMap = table.getActionMap();
        actionMap.put(key, new EnterAction());
    }

    protected void uninstallKeyboardActions() {
        InputMap inputMap = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // strings[20] holds the same masked literal as strings[8], so this removes the action that
        // installKeyboardActions replaced, before the base class uninstalls its own.
        KeyStroke acceptKey = KeyStroke.getKeyStroke(strings[20]);
        Object key = inputMap.get(acceptKey);
        ActionMap actionMap = table.getActionMap();
        actionMap.remove(key);
        
        super.uninstallKeyboardActions();
    }

    /**
     * The same handler instances are passed to uninstallListeners, which is what lets the removals
     * there match these additions.
     */
    protected void installListeners() {
        super.installListeners();
        table.addPropertyChangeListener(propertyListener);
        table.addMouseMotionListener(mouseHandler);
        table.addMouseListener(mouseHandler);
        table.addContainerListener(containerListener);
        table.addFocusListener(focusListener);
        UiRefreshListener.getInstance().install(table);
    }

    protected void uninstallListeners() {
        super.uninstallListeners();
        table.removePropertyChangeListener(propertyListener);
        table.removeMouseMotionListener(mouseHandler);
        table.removeMouseListener(mouseHandler);
        table.removeContainerListener(containerListener);
        table.removeFocusListener(focusListener);
        UiRefreshListener.getInstance().uninstall(table);
    }

    /**
     * Runs updateModels first on every repaint, so a model swapped on the table is picked up
     * without a model listener. Opaque tables are painted here layer by layer, and non-opaque ones
     * go through the base update.
     */
    public void update(Graphics g, JComponent c) {
        updateModels();
        if (c.isOpaque()) {
            Color tmp = g.getColor();

            // Inside a viewport the container fill gets 1 as its last argument; elsewhere it gets
            // 0.
            GradientPaintUtils.paintContainerBounds(c, g, c.getParent() instanceof JViewport ? 1 : 0);

            // Uses the default row height, for example 10 rows of 26 pixels gives 260. The area
            // below that is filled only when the viewport is taller than the rows.
            int tableHeight = table.getRowCount() * table.getRowHeight();
            if (c.getParent() instanceof JViewport && tableHeight < c.getParent().getHeight()) {
                // fill the area below the last row
                Shape clipRegion = g.getClip();
                // clipRect intersects with the current clip, so only the strip below the last row
                // is filled. The saved clip is restored right after.
                g.clipRect(0, tableHeight, table.getWidth(), table.getHeight());
                GraphicsUtil.paintTableArea((Graphics2D) g, table, SwingUtilities.getLocalBounds(c));
                g.setClip(clipRegion);
            }

            // A background set by the application rather than by the theme is painted over the
            // whole table on top of the theme fill.
            if (!(c.getBackground() instanceof UIResource)) {
                g.setColor(c.getBackground());
                g.fillRect(0, 0, table.getWidth(), table.getHeight());
            }
            // The caller's color is restored before painting cells.
            g.setColor(tmp);
            paint(g, c);
        } else {
            super.update(g, c);
        }
    }

    /**
     * Drops the cast when the model no longer implements the interface, so paintEditIcon,
     * applyEditableForeground and prepareCellComponent see null and skip their model-specific
     * work.
     */
    protected void updateModels() {
        TableModel model = table.getModel();
        editableModel = model instanceof EditableTableModel ? (EditableTableModel)model : null;
        enabledModel = model instanceof EnabledStateModel ? (EnabledStateModel)model : null;
    }

    public void paint(Graphics g, JComponent c) {
        CustomMetalLookAndFeel.applyRenderingHints(g);

        // An empty table shows only the optional empty text, with no grid or cells.
        if (table.getRowCount() <= 0 || table.getColumnCount() <= 0) {
            // If there are no rows or columns, paint the empty table text without any cells
            paintEmptyTable(g);
        } else {
            leadColumn = -1;
            striped = ComponentUtils.isStriped(table);

            Rectangle clip = g.getClipBounds();
            Point upperLeft = clip.getLocation();
            // Subtracting 1 keeps the lower-right point inside the clip rather than on its outer
            // edge.
            Point lowerRight = new Point(
                    clip.x + clip.width - 1,
                    clip.y + clip.height - 1);

            int rMin = table.rowAtPoint(upperLeft);
            int rMax = table.rowAtPoint(lowerRight);

            // rowAtPoint returns -1 outside the rows. A clip starting above row 0 starts at 0, and
            // a clip that runs past the last row ends at rowCount-1.
            if (rMin == -1) {
                rMin = 0;
            }
            if (rMax == -1) {
                rMax = table.getRowCount() - 1;
            }
            boolean ltr = table.getComponentOrientation().isLeftToRight();
            // In right-to-left order column 0 sits on the right, so the lower-right point gives
            // the lowest column index.
            int cMin = table.columnAtPoint(ltr ? upperLeft : lowerRight);
            int cMax = table.columnAtPoint(ltr ? lowerRight : upperLeft);

            if (cMin == -1) {
                cMin = 0;
            }
            if (cMax == -1) {
                cMax = table.getColumnCount() - 1;
            }

            // Grid lines go down first. Cells are painted narrower by the column margin, which
            // leaves the lines visible in the gaps.
            paintGridLines(g, rMin, rMax, cMin, cMax);

            paintCells(g, rMin, rMax, cMin, cMax);
        }
    }

    /**
     * Draws nothing when no empty text is configured. With a TableBorder and an enabled table it
     * first fills the inner area white. When the table has focus it draws the focus border around
     * the first text line. The text is drawn at x=10 on a baseline one pixel below the font's max
     * ascent.
     */
    protected void paintEmptyTable(Graphics g) {
        String str = getEmptyText();
        if (str == null) {
            return;
        }
        FontMetrics fm = g.getFontMetrics();

        Insets ins = table.getInsets();

        if (table.getBorder() instanceof TableBorder && table.isEnabled()) {
            g.setColor(CustomMetalLookAndFeel.getWhite());
            g.fillRect(ins.left, 0, table.getWidth() - 1 - (ins.left + ins.right), table.getHeight() - 1 - ins.bottom);
        }

        if (table.isFocusOwner()) {
            UIManager.getBorder(strings[43])
                    .paintBorder(table, g, ins.left, ins.top,
                            table.getWidth() - (ins.left + ins.right), fm.getHeight() + 1);
        }
        g.setColor(table.isEnabled() ? UIManager.getColor(strings[42]) : UIManager.getColor(strings[44]));
        g.drawString(str, 10, fm.getMaxAscent() + 1);
    }

    /**
     * For an empty table with empty text, adds one text line plus 1 pixel of height. Inside a
     * viewport it adds 1 more pixel, then the vertical insets. Horizontal insets are added unless
     * the boolean client property at strings[36] is set.
     */
    public Dimension getPreferredSize(JComponent c) {
        Dimension pref = super.getPreferredSize(c);

        if (table.getRowCount() <= 0 && getEmptyText() != null) {
            FontMetrics fm = table.getFontMetrics(table.getFont());
            pref.height += fm.getHeight() + 1;
        }

        Insets ins = table.getInsets();
        if (table.getParent() instanceof JViewport) {
            ++pref.height;
        }
        pref.height += ins.top + ins.bottom;
        if (!ComponentProperties.getBooleanProperty(table, strings[36])) {
            pref.width += ins.left + ins.right;
        }

        return pref;
    }

    /**
     * Unlike getPreferredSize, this always adds both horizontal insets and does not reserve room
     * for empty text.
     */
    public Dimension getMinimumSize(JComponent c) {
        Dimension min = super.getMinimumSize(c);

        Insets ins = table.getInsets();
        if (table.getParent() instanceof JViewport) {
            ++min.height;
        }
        min.height += ins.top + ins.bottom;
        min.width += ins.left + ins.right;

        return min;
    }

    /**
     * A client property on the table takes precedence over the UIManager default. Any object is
     * accepted and shown through its toString.
     */
    protected String getEmptyText() {
        Object clientProperty = table.getClientProperty(strings[41]);
        if (clientProperty == null) {
            clientProperty = UIManager.get(strings[40]);
        }
        return clientProperty == null ? null : clientProperty.toString();
    }

    /**
     * b is the union of the corner cells including margins, so lines span exactly the visible
     * range.
     */
    private void paintGridLines(Graphics g, int rMin, int rMax, int cMin, int cMax) {
        Color gridColor = null;

        Rectangle b;
        b = table.getCellRect(rMin, cMin, true).union(table.getCellRect(rMax, cMax, true));
        // A grid color set by the application overrides the per-row theme colors below.
        boolean customGrid = !(table.getGridColor() instanceof UIResource);
        boolean simpleGrid = isSimpleGrid();

        // Row lines are drawn only for non-simple grids, which matches the vertical gap set in
        // configureIntercellSpacing.
        if (table.getShowHorizontalLines() && !simpleGrid) {
            int tableWidth = b.x + b.width;
            int rowBottom = b.y;
            for (int row = rMin; row <= rMax; ++row) {

                if (customGrid) {
                    gridColor = table.getGridColor();
                } else if ((row % 2 == 0 || table.getColumnCount() > 1 && table.isCellEditable(row, 1)) && table.isEnabled()) {
                    gridColor = evenRowGridColor;
                } else {
                    gridColor = oddRowGridColor;
                }

                // Adds each row's own height, so the line lands on the last pixel row of that row
                // even when row heights differ.
                rowBottom += table.getRowHeight(row);
                g.setColor(gridColor);
                g.drawLine(b.x, rowBottom - 1, tableWidth - 1, rowBottom - 1);
            }
        }
        if (table.getShowVerticalLines()) {
            if (customGrid) {
                g.setColor(table.getGridColor());
            } else {
                // The disabled color comes straight from UIManager at paint time, while the
                // enabled color is the one cached at class load.
                g.setColor(table.isEnabled() ? verticalLineColor : UIManager.getColor(strings[32]));
            }
            TableColumnModel colModel = table.getColumnModel();
            int tableHeight = b.y + b.height;
            if (table.getComponentOrientation().isLeftToRight()) {
                // Left to right, each visible column gets a line at its right edge minus one,
                // except the table's last column.
                int cellRight = b.x;
                for (int column = cMin; column <= cMax; column++) {
                    // no line after the last column
                    if (column != table.getColumnCount() - 1) {
                        cellRight += colModel.getColumn(column).getWidth();
                        g.drawLine(cellRight - 1, 0, cellRight - 1, column < table.getColumnCount() - 1 ? tableHeight - 1 : tableHeight - 4);
                    }
                }
            } else {
                // Right to left, lines are drawn moving leftward from the union's right edge. The
                // final line for cMax sits at its left edge without the -1. Example: right edge
                // 300 and two 100-wide columns give a line at x=199 and then one at x=100.
                int cellLeft = b.x + b.width;
                for (int column = cMin; column < cMax; column++) {
                    cellLeft -= colModel.getColumn(column).getWidth();
                    g.drawLine(cellLeft - 1, 0, cellLeft - 1, tableHeight - 1);
                }
                cellLeft -= colModel.getColumn(cMax).getWidth();
                g.drawLine(cellLeft, 0, cellLeft, tableHeight - 1);
            }
        }
    }

    private void paintCells(Graphics g, int rMin, int rMax, int cMin, int cMax) {
        JTableHeader header = table.getTableHeader();
        TableColumn draggedColumn = header == null ? null : header.getDraggedColumn();

        TableColumnModel cm = table.getColumnModel();
        int columnMargin = cm.getColumnMargin();
        Rectangle cellRect = null;
        int xOffset = 0;

        // apply left inset on 1-st cell only if table is not an ExtendedTable
        if (!(table instanceof ExtendedTable)) {
            table.getInsets(insetsCache);
            xOffset = insetsCache.left;
        }
        String emptyText = (String) table.getClientProperty(strings[31]);

        if (table.getComponentOrientation().isLeftToRight()) {
            for (int row = rMin; row <= rMax; ++row) {
                // Only the first cell's rectangle comes from getCellRect. Each later column is
                // reached by adding the full column width to x.
                cellRect = table.getCellRect(row, cMin, false);
                for (int column = cMin; column <= cMax; ++column) {
                    TableColumn aColumn = cm.getColumn(column);
                    int columnWidth = aColumn.getWidth();
                    // Subtracting the margin leaves the 1-pixel gap where the vertical grid line
                    // is drawn.
                    cellRect.width = columnWidth - columnMargin;

                    // The last column of an ExtendedTable in a viewport gets its pixel back, since
                    // no vertical line is drawn after it.
                    if (column == table.getColumnCount() - 1 && table instanceof ExtendedTable && table.getParent() instanceof JViewport) {
                        ++cellRect.width;
                    }

                    boolean firstColumn = column == 0;
                    // Example: with a left inset of 2, column 0 at x=0 and width 99 is painted at
                    // x=2 with width 97. The shift is undone afterwards so the next column still
                    // starts at 0 plus the column width.
                    if (firstColumn) {
                        cellRect.x += xOffset;
                        cellRect.width -= xOffset;
                    }
                    // The dragged column is skipped here and painted by paintColumnDrag at its
                    // offset once the other cells are done.
                    if (aColumn != draggedColumn) {
                        paintCell(g, cellRect, emptyText, row, column);
                    }
                    if (firstColumn) {
                        cellRect.x -= xOffset;
                        cellRect.width += xOffset;
                    }
                    cellRect.x += columnWidth;
                }
            }
        } else {
            // Right to left, cMin is the rightmost visible column, and x moves left by each
            // following column's width.
            for (int row = rMin; row <= rMax; ++row) {
                cellRect = table.getCellRect(row, cMin, false);
                TableColumn aColumn = cm.getColumn(cMin);
                if (aColumn != draggedColumn) {
                    cellRect.width = aColumn.getWidth() - columnMargin;
                    paintCell(g, cellRect, emptyText, row, cMin);
                }
                for (int column = cMin + 1; column <= cMax; ++column) {
                    aColumn = cm.getColumn(column);
                    int columnWidth = aColumn.getWidth();
                    cellRect.width = columnWidth - columnMargin;
                    cellRect.x -= columnWidth;

                    if (aColumn != draggedColumn) {
                        paintCell(g, cellRect, emptyText, row, column);
                    }
                }
            }
        }

        // line below the last row
        if (table.getShowHorizontalLines()) {
            // cellRect still holds the last painted cell of row rMax, which paintLastRowLine uses
            // for the y position.
            paintLastRowLine(g, rMax, cellRect);
        }

        // When the vertical scroll bar is hidden and the table has no full border, side lines are
        // drawn at the table's left and right edges, stopping 2 pixels above the bottom.
        if (!ComponentUtils.hasFullBorder(table) && table.getParent() instanceof JViewport && table.getParent().getParent() instanceof JScrollPane) {
            JScrollPane scrollpane = (JScrollPane) table.getParent().getParent();
            if (!scrollpane.getVerticalScrollBar().isVisible() && table.getShowHorizontalLines()) {
                g.setColor(UIManager.getColor(strings[30]));
                g.drawLine(0, 0, 0, table.getHeight() - 2);
                g.drawLine(table.getWidth() - 1, 0, table.getWidth() - 1, table.getHeight() - 2);

            }
        }

        // The dragged column is painted last so it sits on top of the cells and lines already
        // drawn.
        if (draggedColumn != null) {
            paintColumnDrag(g, rMin, rMax, draggedColumn, header.getDraggedDistance());
        }

        // CellRendererPane adds each renderer component to itself while painting it. Clearing the
        // pane afterwards detaches them until the next pass.
        rendererPane.removeAll();
    }

    /**
     * Draws only when rMax is the table's last row. The line sits one pixel below that cell
     * rectangle and spans the width between the insets.
     */
    private void paintLastRowLine(Graphics g, int row, Rectangle rect) {
        if (table.getRowCount() == 0) {
            return;
        }

        if (rect != null && row == table.getRowCount() - 1) {
            Insets ins = table.getInsets();
            g.setColor(UIManager.getColor(strings[33]));
            g.drawLine(ins.left, rect.y + rect.height, table.getWidth() - 1 - ins.right, rect.y + rect.height);
        }
    }

    private void paintCell(Graphics g, Rectangle cellRect, String emptyText, int row, int column) {
        // With the inset shift in paintCells, the first cell starting within 4 pixels of the left
        // edge is taken as the leftmost visible column for this pass.
        if (leadColumn < 0 && cellRect.x < 4) {
            leadColumn = column;
        }

        ListSelectionModel rowSelectionModel = table.getSelectionModel();
        TableColumnModel colModel = table.getColumnModel();

        boolean leadRow = rowSelectionModel.getLeadSelectionIndex() == row;
        boolean leadCol = colModel.getSelectionModel().getLeadSelectionIndex() == column;

        // Focus is drawn on the lead cell while the table owns focus. If either lead index is
        // negative, focus is drawn on cell (0,0) instead, which FocusHandler repaints for that
        // case.
        boolean paintFocus = leadRow && leadCol && table.isFocusOwner();
        if (table.isFocusOwner() && (rowSelectionModel.getLeadSelectionIndex() < 0 || colModel.getSelectionModel().getLeadSelectionIndex() < 0)) {
            paintFocus = row == 0 && column == 0;
        }

        // The cell being edited is not rendered. Its editor component is moved onto this
        // rectangle, and the method returns before any markers or icons are drawn.
        if (table.isEditing() && table.getEditingRow() == row && table.getEditingColumn() == column) {
            Component component = table.getEditorComponent();
            component.setBounds(cellRect);
            component.validate();
            return;
        }
        TableCellRenderer renderer = table.getCellRenderer(row, column);

        Component component = prepareCellComponent(renderer, row, column, paintFocus);
        // True when the table or the prepared component is disabled.
        boolean forcedBorder = table != null && !table.isEnabled() || component != null && !component.isEnabled();

        // Editable-value styling is applied before label preparation so that painting uses the
        // adjusted foreground and font.
        applyEditableForeground(g, cellRect, row, column, component);
        JLabel label = null;
        // Empty text applies only to JLabel renderers. The label is prepared here and restored
        // after the icons are drawn, so the shared renderer does not carry that text into other
        // cells.
        if (emptyText != null && component instanceof JLabel) {
            label = (JLabel) component;
            GraphicsUtil.prepareLabel(label, emptyText);
            applyLabelHighlight(label, row, column);
        }

        rendererPane.paintComponent(g, component, table, cellRect.x,
                cellRect.y, cellRect.width,
                cellRect.height, true);

        // Adds horizontal lines around odd rows after the first in an enabled table when the
        // component is disabled, the cell is neither focused nor selected. Example: row 3 of 10
        // gets a top and a bottom line, while row 9, the last row, gets only the top line.
        if (table.isEnabled() && forcedBorder && row > 0 && !paintFocus && !table.isCellSelected(row, column) && row % 2 == 1) {
            g.setColor(UIManager.getColor(strings[7]));
            g.drawLine(cellRect.x, cellRect.y, cellRect.x + cellRect.width - 1, cellRect.y);
            if (row < table.getRowCount() - 1) {
                g.drawLine(cellRect.x, cellRect.y + cellRect.height - 1, cellRect.x + cellRect.width - 1, cellRect.y + cellRect.height - 1);
            }
        }

        if (component != null) {
            paintEditIcon(g, cellRect, row, column, component, paintFocus);
            paintIcons(g, cellRect, row, column, component, paintFocus);
            if (label != null) {
                GraphicsUtil.restoreLabel(label);
            }
        }
    }
    
    /**
     * The match holds model indices. Its row is converted to a view row only when the model is a
     * RowMappingModel, and its column always goes through convertColumnIndexToView, so only the
     * matching on-screen cell is styled.
     */
    protected void applyLabelHighlight(JLabel label, int row, int column) {
        CellMatch proposedSelection = (CellMatch) table.getClientProperty(strings[38]);
        if (proposedSelection == null) {
            return;
        }

        int valueModelRow = proposedSelection.getRow();
        if (table.getModel() instanceof RowMappingModel) {
            valueModelRow = ((RowMappingModel) table.getModel()).convertRowIndexToView(valueModelRow);
        }
        if (row == valueModelRow && column == table.convertColumnIndexToView(proposedSelection.getColumn())) {
            applyLabelStyle(label, proposedSelection);
        }
    }

    /**
     * Reads check and toggle state only for an enabled table whose model is a MarkedCellModel,
     * using model indices. A toggled cell shows only the toggle icon, even if it is also checked.
     */
    protected void paintIcons(Graphics g, Rectangle cellRect, int row, int column, Component component, boolean paintFocus) {
        MarkedCellModel model = null;
        if (table.isEnabled() && table.getModel() instanceof MarkedCellModel) {
            model = (MarkedCellModel) table.getModel();
        }
        int col = table.convertColumnIndexToModel(column);
        int realRow = convertRowIndex(row);
        boolean selected = model != null && model.isChecked(realRow, col),
                toggled = model != null && model.isToggled(realRow, col);

        // Example: a cell at x=100 with width 80 and a 12-pixel check icon gives offset 163. The
        // check icon is then drawn 3 pixels further right, at 166, and both icons are centred
        // vertically.
        int offset = cellRect.x + cellRect.width - checkIcon.getIconWidth() - 5;

        int widthAdjust = 0;
        // The extra shift is read from the client property at strings[3], but only when the
        // component has the client property at strings[4].
        if (component instanceof JComponent && ComponentProperties.hasClientProperty((JComponent) component, strings[4])) {
            widthAdjust = ComponentProperties.getIntProperty((JComponent) component, strings[3]);
        }

        if (toggled) {
            Shape clip = g.getClip();
            // Clipping to the cell keeps a shifted icon from spilling into the next cell. The
            // caller's clip is restored afterwards.
            g.setClip(cellRect);
            toggleIcon.paintIcon(table, g, offset + widthAdjust, cellRect.y + cellRect.height / 2 - toggleIcon.getIconHeight() / 2);
            g.setClip(clip);
            return;
        }

        if (selected) {
            Shape clip = g.getClip();
            g.setClip(cellRect);
            checkIcon.paintIcon(table, g, offset + widthAdjust + 3, cellRect.y + cellRect.height / 2 - checkIcon.getIconHeight() / 2);
            g.setClip(clip);
        }
    }

    /**
     * The marker is drawn only for an enabled table with an EditableTableModel, a cell the table
     * reports editable, and a model cell that is both a user cell and modifiable. It is placed 5
     * pixels past the cell's right edge plus any shift. Example: a cell at x=0, width 100 and
     * height 26 puts the size-8 marker at (105, 14).
     */
    protected void paintEditIcon(Graphics g, Rectangle cellRect, int row, int column, Component component, boolean paintFocus) {
        if (!table.isEnabled() || editableModel == null || !table.isCellEditable(row, column)) {
            return;
        }

        int col = table.convertColumnIndexToModel(column);
        int realRow = convertRowIndex(row);
        boolean isUser = editableModel.isUserCell(realRow, col),
                editable = editableModel.isModifiable(realRow, col);
        if (!isUser || !editable) {
            return;
        }

        int widthAdjust = 0;
        if (component instanceof JComponent && ComponentProperties.hasClientProperty((JComponent) component, strings[35])) {
            widthAdjust = ComponentProperties.getIntProperty((JComponent) component, strings[34]);
        }

        GraphicsUtil.paintEditMarker(g, (JComponent) component, cellRect.x + cellRect.width + 5 + widthAdjust, cellRect.y + cellRect.height / 2 + 1, 8);
    }

    /**
     * Cells whose value is not a user value, in an enabled table, get the theme foreground and
     * font from strings[29] and strings[28]. This happens only if their foreground is null or
     * theme-provided, so colors set by a renderer stay.
     */
    protected void applyEditableForeground(Graphics g, Rectangle cellRect, int row, int column, Component component) {
        if (editableModel == null || !table.isCellEditable(row, column)) {
            return;
        }

        int col = table.convertColumnIndexToModel(column);
        int realRow = convertRowIndex(row);
        boolean isUser = editableModel.isUserValue(realRow, col);

        if (!isUser && table.isEnabled()) {
            Color fgc = component.getForeground();
            if (fgc == null || fgc instanceof UIResource) {
                component.setForeground(UIManager.getColor(strings[29]));
                component.setFont(UIManager.getFont(strings[28]));
            }
        }
    }

    /**
     * Returns the view row unchanged unless the platform supports conversion and a mapping is
     * present. It otherwise invokes the int-taking method named at strings[5] on the table,
     * caching the Method. Any exception, including a failed lookup, falls back to the unconverted
     * row.
     */
    protected int convertRowIndex(int rawRow) {
        if (!PlatformUtil.supportsRowConversion() || rowMapping == null) {
            return rawRow;
        }
        try {
            if (rowMappingMethod == null) {
                rowMappingMethod = table.getClass().getMethod(strings[5], Integer.TYPE);
            }
            return ((Integer) rowMappingMethod.invoke(table, rawRow));
        } catch (Exception e) {
            return rawRow;
        }
    }

    /**
     * Lets the table prepare the renderer, then stores selection, input, edge, parity, rollover,
     * focus and enabled flags as client properties for the renderer to read. After that it applies
     * colors and the enabled state. A null component is returned as is without styling.
     */
    protected Component prepareCellComponent(TableCellRenderer renderer, int row, int column, boolean paintFocus) {
        Component component = table.prepareRenderer(renderer, row, column);
        if (component == null) {
            return null;
        }

        boolean editable = isEditableCell(table, row, column) && table.isEnabled();
        // Input is allowed by default when the client property at strings[14] is absent.
        boolean userInput = table.isCellEditable(row, column) && table.isEnabled() && ComponentProperties.getBooleanPropertyOr(table, strings[14], true);
        // The disabled state is asked of the EnabledStateModel in model indices, so it follows the
        // row conversion and column reordering.
        boolean disabled = !table.isEnabled() || enabledModel != null && enabledModel.isCellDisabled(convertRowIndex(row), table.convertColumnIndexToModel(column));

        boolean guideCell = false;
        if (component instanceof JComponent) {
            JComponent jc = ((JComponent) component);
            jc.putClientProperty(strings[10], table.isCellSelected(row, column));
            jc.putClientProperty(strings[11], userInput);
            // The left-edge flag is set for the leftmost painted column or when the cell to the
            // left is not selected. The right-edge flag is set for the last column or when the
            // cell to the right is not selected. Together they mark the ends of a selected run.
            jc.putClientProperty(strings[19], column == leadColumn || !table.isCellSelected(row, column - 1));
            jc.putClientProperty(strings[9], column >= table.getColumnCount() - 1 || !table.isCellSelected(row, column + 1));
            // Row parity flag: true for rows 0, 2, 4 and so on.
            jc.putClientProperty(strings[18], row % 2 == 0);
            jc.putClientProperty(strings[16], ComponentUtils.isRolloverCell(table, row, column));
            jc.putClientProperty(strings[17], paintFocus);
            jc.putClientProperty(strings[13], table.isEnabled());
            jc.putClientProperty(strings[12], table.getClientProperty(strings[15]));
            guideCell = !table.isEnabled() && GraphicsUtil.usesDisabledFill(table);
        }
        // Background comes before foreground, and each setter leaves alone a color set explicitly
        // by the renderer, meaning any non-null color that is not a UIResource.
        setCellBackground(row, column, paintFocus, component, editable, disabled);
        setCellForeground(row, column, component, editable, disabled, userInput);
        component.setEnabled(!disabled);
        // In a disabled table that uses the disabled fill, a background that is still
        // theme-provided after setCellBackground is replaced with the disabled background.
        if (guideCell && component.getBackground() instanceof UIResource) {
            component.setBackground(disabledBackground);
        }
        return component;
    }

    /**
     * Unselected cells are colored, in order of precedence, editable, then disabled, then normal.
     * Selected cells keep the normal foreground only when they are editable and accept input;
     * otherwise they take the table's selection foreground.
     */
    protected void setCellForeground(int row, int column, Component component, boolean editable, boolean disabled, boolean userInput) {
        // apply cell colors
        Color fgc = component.getForeground();
        if (fgc != null && !(fgc instanceof UIResource)) {
            return;
        }
        Color colorCandidate;
        if (!table.isCellSelected(row, column)) {
            if (editable) {
                colorCandidate = CustomMetalLookAndFeel.getControlInfo();
            } else if (disabled) {
                colorCandidate = disabledForeground;
            } else {
                colorCandidate = cellForeground;
            }
        } else if (editable && userInput) {
            colorCandidate = cellForeground;
        } else {
            colorCandidate = table.getSelectionForeground();
        }
        component.setForeground(colorCandidate);
    }        

    protected void setCellBackground(int row, int column, boolean paintFocus, Component component, boolean editable, boolean disabled) {
        // apply cell colors
        Color bgc = component.getBackground();
        if (bgc != null && !(bgc instanceof UIResource)) {
            return;
        }
        boolean simpleGrid = isSimpleGrid();
        // A hovered cell counts as a rollover. In row-selection mode without cell selection,
        // hovering anywhere in the row counts too, so the whole row lights up.
        boolean rolloverRow = ComponentUtils.isRolloverCell(table, row, column);
        rolloverRow = rolloverRow || table.getRowSelectionAllowed() && !table.getCellSelectionEnabled() && ComponentUtils.isRolloverRow(table, row);

        Color colorCandidate;
        if (table.isCellSelected(row, column)) {
            // The lead-selection background applies only to the focused, editable, selected cell
            // in a table with more than one column that is not striped. Other selected cells use
            // the table's selection background.
            if (editable && paintFocus && table.getColumnCount() > 1 && !striped) {
                colorCandidate = leadSelectionBackground;
            } else {
                colorCandidate = table.getSelectionBackground();
            }
        } else if (simpleGrid) {
            if (disabled) {
                colorCandidate = cellBackground;
            } else if (row % 2 == 0) {
                colorCandidate = rolloverRow ? UIManager.getColor(strings[0]) : evenRowBackground;
            } else {
                colorCandidate = rolloverRow ? UIManager.getColor(strings[1]) : cellBackground;
            }
        } else {
            // Non-simple grids use the plain cell background when striped. Otherwise they use
            // white, or the rollover color from strings[2] while hovered.
            if (striped) {
                colorCandidate = cellBackground;
            } else {
                colorCandidate = rolloverRow ? UIManager.getColor(strings[2]) : CustomMetalLookAndFeel.getWhite();
            }
        }

        component.setBackground(colorCandidate);
    }

    /**
     * A missing client property counts as a simple grid, so the simple look is the default.
     */
    protected boolean isSimpleGrid() {
        Object rawValue = table.getClientProperty(strings[6]);
        return rawValue == null || Boolean.TRUE.equals(rawValue);
    }

    /**
     * Protected so a subclass can change which cells count as editable for coloring. Here it
     * simply asks the given table.
     */
    protected boolean isEditableCell(JTable table, int row, int column) {
        return table.isCellEditable(row, column);
    }

    /**
     * First fills the column's original slot with the parent's background. It then fills the slot
     * shifted by the drag distance with the table background, draws side lines, and repaints every
     * visible cell of the column at that offset with a bottom line under each. The column index
     * comes from scanning the column model by identity.
     */
    private void paintColumnDrag(Graphics g, int rMin, int rMax, TableColumn draggedColumn, int xOffset) {
        int column = getColumnIndex(draggedColumn);
        String emptyText = (String) table.getClientProperty(strings[37]);

        // Fill the place of the moving column with the parent's background.
        Rectangle r = table.getCellRect(rMin, column, true).union(table.getCellRect(rMax, column, true));
        // Uses the parent's background so the vacated slot looks like empty space behind the
        // moving column.
        g.setColor(table.getParent().getBackground());
        g.fillRect(r.x, r.y, r.width, r.height);
        r.x += xOffset;

        // Fill the dragged column's new position with the table background.
        g.setColor(table.getBackground());
        g.fillRect(r.x, r.y, r.width, r.height);

        if (table.getShowVerticalLines()) {
            g.setColor(table.getGridColor());
            int x1 = r.x;
            int y1 = r.y;
            int x2 = x1 + r.width - 1;
            int y2 = y1 + r.height - 1;
            // The left line is drawn 1 pixel before the shifted rectangle so it sits in the margin
            // gap, matching how the grid lines sit between cells.
            g.drawLine(x1 - 1, y1, x1 - 1, y2);
            g.drawLine(x2, y1, x2, y2);
        }

        for (int row = rMin; row <= rMax; row++) {
            Rectangle cellRect = table.getCellRect(row, column, false);
            cellRect.x += xOffset;
            paintCell(g, cellRect, emptyText, row, column);
            if (table.getShowHorizontalLines()) {
                g.setColor(table.getGridColor());
                Rectangle rcr = table.getCellRect(row, column, true);
                rcr.x += xOffset;
                int x1 = rcr.x;
                int y1 = rcr.y;
                int x2 = x1 + rcr.width - 1;
                int y2 = y1 + rcr.height - 1;
                g.drawLine(x1, y2, x2, y2);
            }
        }
    }

    /**
     * Compares by identity and returns -1 when the column is not in the model.
     */
    private int getColumnIndex(TableColumn dragged) {
        TableColumnModel model = table.getColumnModel();
        for (int i = 0; i < model.getColumnCount(); i++) {
            TableColumn current = model.getColumn(i);
            if (current == dragged) {
                return i;
            }
        }
        return -1;
    }

    private void applyLabelStyle(JLabel label, CellMatch proposedSelection) {
        // Highlights from the match start up to the start plus the match text length. Example:
        // start 3 with a 3-character match covers characters 3 to 6.
        GraphicsUtil.addHighlight(label, proposedSelection.getStart(),
                proposedSelection.getStart() + proposedSelection.getText().length(), PaletteColors.getPurple());
    }

    // Each string constant is stored masked with a repeating five-value key.
    private static String unmask(String text, int key0, int key1, int key2, int key3, int key4) {
        // Each character is XORed with key0 at indices 0, 5, 10 and so on, key1 at 1, 6, 11, and
        // similarly through key4. Applying the same keys twice gives back the input, and interning
        // makes equal results share one instance.
        char[] chars = text.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = key0;
                    break;
                case 1:
                    key = key1;
                    break;
                case 2:
                    key = key2;
                    break;
                case 3:
                    key = key3;
                    break;
                default:
                    key = key4;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * This key set belongs to the outer class's array. Each nested class declares its own decode
     * with other keys, so every literal must go through the decode of the class that declares its
     * array.
     */
    private static String decode(String text) {
        return unmask(text, 105, 28, 119, 16, 16);
    }

    /**
     * While a cell is being edited, Enter commits the edit. Otherwise the event is forwarded to
     * whatever the root pane binds to plain VK_ENTER in its focused-window map, with the root pane
     * as the new source. A missing root pane, map, binding or action makes it do nothing.
     */
    private class EnterAction extends AbstractAction {
        public void actionPerformed(ActionEvent ev) {
            if (table == null) {
                return;
            }

            if (table.isEditing()) {
                table.getCellEditor().stopCellEditing();
            } else {
                JRootPane rootPane = table.getRootPane();
                if (rootPane != null) {
                    InputMap im = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
                    ActionMap am = rootPane.getActionMap();
                    if (im != null && am != null) {
                        Object obj = im.get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
                        if (obj != null) {
                            Action action = am.get(obj);
                            if (action != null) {
                                action.actionPerformed(new ActionEvent(rootPane, ev.getID(), ev.getActionCommand(), ev.getWhen(), ev.getModifiers()));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tracks the hovered cell in a mutable Point kept as a table client property. The point is
     * moved in place rather than replaced, so every reader of that property sees the change.
     */
    public class MouseHandler extends MouseInputAdapter {

        public void mouseEntered(MouseEvent ev) {
            // Entering is handled as a move so hover feedback starts without waiting for motion.
            mouseMoved(ev);
        }

        public void mouseExited(MouseEvent ev) {
            // strings[0] holds the same masked literal as strings[2], so this reads the point that
            // mouseMoved updates. It is copied before being reset to (-1,-1) so the old row can
            // still be located and repainted.
            Point scrMouse = (Point) table.getClientProperty(strings[0]);
            Point mouse = (Point) scrMouse.clone();
            scrMouse.move(-1, -1);
            int r = table.rowAtPoint(mouse);
            int c = table.columnAtPoint(mouse);
            Rectangle cellRect = table.getCellRect(r, c, true);
            // The repaint area is widened to the full table width because rollover backgrounds can
            // cover a whole row.
            cellRect.setFrame(0, cellRect.getY(), table.getWidth(), cellRect.getHeight());
            table.repaint(cellRect);
        }

        public void mouseMoved(MouseEvent ev) {
            Point oldMouse = (Point) table.getClientProperty(strings[2]);
            int r = table.rowAtPoint(oldMouse);
            int c = table.columnAtPoint(oldMouse);

            Point mouse = ev.getPoint();
            int newRow = table.rowAtPoint(mouse);
            int newColumn = table.columnAtPoint(mouse);
            // The clickable cursor state changes only while the pointer is over a real cell. It is
            // set for editable cells unless the client property at strings[1] is explicitly FALSE.
            if (newRow >= 0 && newColumn >= 0) {
                if (table.isCellEditable(newRow, newColumn) && !Boolean.FALSE.equals(table.getClientProperty(strings[1]))) {
                    GraphicsUtil.markClickable(table);
                } else {
                    GraphicsUtil.clearClickable(table);
                }
            }

            // The stored point moves before the repaints so the next paint sees the new hover
            // cell.
            oldMouse.move((int) mouse.getX(), (int) mouse.getY());

            // Both the previously hovered row and the new one are repainted across the full width,
            // so the old highlight is cleared and the new one drawn.
            Rectangle cellRect = table.getCellRect(r, c, true);
            cellRect.setFrame(0, cellRect.getY(), table.getWidth(), cellRect.getHeight());
            table.repaint(cellRect);

            cellRect = table.getCellRect(newRow, newColumn, true);
            cellRect.setFrame(0, cellRect.getY(), table.getWidth(), cellRect.getHeight());
            table.repaint(cellRect);
        }

        private static String decode(String text) {
            return unmask(text, 18, 34, 124, 8, 67);
        }

        /**
         * The first and third entries hold the same masked literal, which is why mouseExited and
         * mouseMoved reach the same client property through different indexes.
         */
        private static final String[] strings = {decode("\177M\011{&BM\017a7{M\022"), decode("aJ\023\177\006vK\010K6`Q\023z"), decode("\177M\011{&BM\017a7{M\022")};
    }

    static class CheckBoxEditor extends DefaultCellEditor {
        public CheckBoxEditor() {
            // The centered check box is given the client property at strings[0] with the value at
            // strings[1], and its focus painting is turned off.
            super(new JCheckBox());
            JCheckBox checkBox = ((JCheckBox) getComponent());
            checkBox.setHorizontalAlignment(SwingConstants.CENTER);
            checkBox.putClientProperty(strings[0], strings[1]);
            checkBox.setFocusPainted(false);
        }

        private static String decode(String text) {
            return unmask(text, 11, 99, 41, 81, 48);
        }

        private static final String[] strings = {decode("A F<@d\015L?D%\020@+U]\002[8Qe\027"), decode("x\016H=\\")};
    }

    /**
     * The check box is shown enabled only when the cell is editable and the table enabled.
     * Selection colors come from the table, and the model's rollover follows the hovered cell.
     * Implementing UIResource marks this renderer as a theme default.
     */
    static class CheckBoxRenderer extends JCheckBox implements TableCellRenderer, UIResource {

        public CheckBoxRenderer() {
            setHorizontalAlignment(SwingConstants.CENTER);
            putClientProperty(strings[1], strings[2]);
            setBorderPainted(true);
        }

        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean selected, boolean hasFocus, int row, int column) {
            boolean enabled = table.isCellEditable(row, column) && table.isEnabled();
            setEnabled(enabled);
            if (selected) {
                setForeground(table.getSelectionForeground());
                super.setBackground(table.getSelectionBackground());
            } else {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }
            // A null value shows an unchecked box.
            setSelected((value != null && (Boolean) value));

            boolean over = ComponentUtils.isRolloverCell(table, row, column);
            getModel().setRollover(over);
            getModel().setEnabled(enabled);

            // Non-focused cells get a 1-pixel empty border the same size as typical focus borders,
            // so the box does not jump when focus moves.
            if (hasFocus) {
                setBorder(UIManager.getBorder(strings[0]));
            } else {
                setBorder(NO_FOCUS_BORDER);
            }
            return this;
        }

        private static String decode(String text) {
            return unmask(text, 69, 109, 94, 76, 107);
        }

        private static final String[] strings = {decode("\021\014< \016k\0131/\0366.; \007\015\0049$\007,\01268)*\037:)\031"), decode("\017.1!\033*\003;\"\037k\03676\016\023\014,%\012+\031"), decode("6\000? \007")};
        private final static Border NO_FOCUS_BORDER = new EmptyBorder(1, 1, 1, 1);
    }

    static class NumberRenderer extends BaseCellRenderer.LabelRenderer {

        public NumberRenderer() {
            // Right-aligns number text, as the Number and Integer entries in installRenderers
            // expect.
            super(SwingConstants.RIGHT);
        }
    }

    static class DecimalRenderer extends NumberRenderer {

        NumberFormat format;

        /**
         * The default-locale NumberFormat is created on first use and then reused by this renderer
         * instance. A null value shows as empty text.
         */
        public void setValue(Object value) {
            if (format == null) {
                format = NumberFormat.getInstance();
            }
            setText(value == null ? "" : format.format(value));
        }
    }

    static class DateRenderer extends BaseCellRenderer.LabelRenderer {

        DateFormat formatter;

        /**
         * Uses the default date style and locale, created on first use. A null value shows empty
         * text.
         */
        public void setValue(Object value) {
            if (formatter == null) {
                formatter = DateFormat.getDateInstance();
            }
            setText(value == null ? "" : formatter.format(value));
        }
    }

    static class IconRenderer extends BaseCellRenderer.LabelRenderer {

        public void setValue(Object value) {
            // Values that are not icons clear the icon rather than keeping one from a previous
            // cell.
            setIcon((value instanceof Icon) ? (Icon) value : null);
        }
    }

    /**
     * Edits any value as text, then builds the column's class through its single-String
     * constructor when editing stops. The built object, not the text, is what the table stores.
     */
    static class ObjectEditor extends TextCellEditor {

        private Constructor<?> constructor;
        /**
         * Parameter types passed to getConstructor, so only a constructor taking one String
         * qualifies.
         */
        private Class<?>[] constructorArgs = {String.class};
        Object value;

        public ObjectEditor() {
            super(new JTextField());
            getComponent().setName(strings[2]);
        }

        public boolean stopCellEditing() {
            // For empty text, String columns store "". Other columns keep the null set when
            // editing began, so clearing a cell stores null.
            String s = (String) super.getCellEditorValue();
            if ("".equals(s)) {
                if (constructor.getDeclaringClass() == String.class) {
                    value = s;
                }
                return super.stopCellEditing();
            }
            // Example: in an Integer column "12" becomes Integer 12. Text such as "x" makes the
            // constructor throw, so the field turns the error color and false is returned, which
            // keeps the editor open.
            try {
                value = constructor.newInstance(new Object[]{s});
            } catch (Exception e) {
                ((JComponent) getComponent()).setForeground(UIManager.getColor(strings[1]));
                return false;
            }

            return super.stopCellEditing();
        }

        public Component getTableCellEditorComponent(JTable table, Object value,
                boolean isSelected, int row, int column) {
            // Clears the previous result and resets the foreground and border, because one editor
            // instance is reused for every cell.
            this.value = null;
            ((JComponent) getComponent()).setForeground(UIManager.getColor(strings[0]));
            ((JComponent) getComponent()).setBorder(editorBorder);
            try {
                Class<?> type = table.getColumnClass(column);
                // Object columns are edited as plain Strings.
                if (type == Object.class) {
                    type = String.class;
                }
                constructor = type.getConstructor(constructorArgs);
            } catch (Exception e) {
                // A column class without a public String constructor gets no editor component.
                return null;
            }
            return super.getTableCellEditorComponent(table, value, isSelected, row, column);
        }

        public Object getCellEditorValue() {
            // Returns the constructed object, or null when nothing was built.
            return value;
        }

        private static String decode(String text) {
            return unmask(text, 3, 34, 127, 7, 58);
        }

        private static final String[] strings = {decode("WG\007s|jG\023c\024eM\015b]qM\012i^"), decode("WG\007s|jG\023c\024jL\011fVjF9hHfE\015hOmF"), decode("WC\035k_-G\033nNlP")};
    }

    static class IntegerEditor extends ObjectEditor {

        /**
         * Same parsing as ObjectEditor, with right-aligned text. As the default Number editor it
         * builds whatever Number subclass the column reports.
         */
        public IntegerEditor() {
            ((JTextField) getComponent()).setHorizontalAlignment(SwingConstants.RIGHT);
        }
    }
    
    /**
     * Dispatches on the property name. Most branches return once handled, so at most one of the
     * later cases runs for an event.
     */
    public class PropertyHandler implements PropertyChangeListener {
        public void propertyChange(final PropertyChangeEvent ev) {
            if (table == null) {
                return;
            }
            // On an ancestor change this redoes the border choice made in installDefaults. When
            // the new value is null it also resets the hover point to (-1,-1).
            if (strings[5].equals(ev.getPropertyName())) {
                Component view = (Component) ev.getNewValue();
                if (view instanceof JViewport && view.getParent() instanceof JScrollPane) {
                    LookAndFeel.uninstallBorder(table);
                    if (table.getTableHeader() != null) {
                        LookAndFeel.uninstallBorder(table.getTableHeader());
                    }
                } else {
                    LookAndFeel.installBorder(table, strings[3]);
                    if (table.getTableHeader() != null) {
                        LookAndFeel.installBorder(table.getTableHeader(), strings[1]);
                    }
                }
                if (ev.getNewValue() == null && table != null) {
                    Point scrMouse = (Point) table.getClientProperty(strings[0]);
                    if (scrMouse != null) {
                        scrMouse.move(-1, -1);
                    }
                }
            }
            // A null new value is ignored and the current mapping kept. Any other value is stored
            // as the mapping, its flag is set on the table, and the cached Method is cleared so
            // convertRowIndex looks it up again.
            if (strings[4].equals(ev.getPropertyName())) {
                if (ev.getNewValue() == null) {
                    return;
                }
                table.putClientProperty(strings[9], ev.getNewValue() != null);
                rowMapping = ev.getNewValue();
                rowMappingMethod = null;
                return;
            }
            if (strings[8].equals(ev.getPropertyName())) {
                table.revalidate();
                table.repaint();
                return;
            }
            // Recomputes the row height and then lays out and repaints.
            if (strings[7].equals(ev.getPropertyName())) {
                updateRowHeight();
                table.revalidate();
                table.repaint();
                return;
            }
            // Either of these two properties changes whether row lines are drawn, so the intercell
            // spacing, and with it the row height, is recomputed.
            if (strings[6].equals(ev.getPropertyName()) || strings[10].equals(ev.getPropertyName())) {
                configureIntercellSpacing();
                table.revalidate();
                table.repaint();
                return;
            }
            // Repaints the enclosing scroll pane, which paints outside the table's own bounds,
            // when the table sits in one.
            if (strings[2].equals(ev.getPropertyName()) && table.getParent() != null && table.getParent().getParent() instanceof JScrollPane) {
                JScrollPane pane = (JScrollPane) table.getParent().getParent();
                pane.repaint();
            }
        }

        private static String decode(String text) {
            return unmask(text, 91, 14, 6, 120, 1);
        }

        private static final String[] strings = {
                decode("6as\013d\013au\021u2ah"), decode("\017od\024d\023kg\034d) d\027s?kt"), decode(">`g\032m>j"), decode("\017od\024duli\012e>|"), decode(")aq+n)zc\012"),
                decode(":`e\035r/at"), decode("(gk\010m>It\021e"), decode("8ak\010`8z"), decode(">cv\014x\017k~\014"), decode("(at\014h5iC\026`9bc\034"),
                decode("(fi\017I4|o\002n5zg\024M2`c\013")};
    }
    
    /**
     * Gaining and losing focus are handled the same way. The handler repaints only what shows
     * focus without a lead cell: cell (0,0), where paintCell draws focus in that case, or the
     * whole table when it is empty so the empty-text focus border updates.
     */
    public class FocusHandler implements java.awt.event.FocusListener {

        public void focusGained(FocusEvent ev) {
            int row = table.getSelectionModel().getLeadSelectionIndex();
            int col = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
            if (row < 0 || col < 0) {
                Rectangle rect = table.getCellRect(0, 0, true);
                if (rect != null) {
                    table.repaint(rect);
                }
            }
            
            if(table.getRowCount() <=0)
            	table.repaint();
        }

        public void focusLost(FocusEvent ev) {
            focusGained(ev);
        }
    }

    public class ContainerHandler extends ContainerAdapter {
        /**
         * Runs whenever a child is added to the table. In practice the child is the cell editor,
         * which JTable adds when editing starts.
         */
        public void componentAdded(final ContainerEvent e) {
            if (table == null) {
                return;
            }

            Component editorComponent = table.getEditorComponent();
            Insets insets = table.getInsets();

            // Tags the editor with the client property at strings[0] and the value at strings[1].
            if (editorComponent instanceof JComponent) {
                ((JComponent) editorComponent).putClientProperty(strings[0], strings[1]);
            }

            if (editorComponent instanceof JTextField) {
                JTextField textField = (JTextField) editorComponent;
                Document document = textField.getDocument(); 
                // Text fields holding integer, long-range or decimal documents are right-aligned
                // to match the number renderers.
                if (document instanceof IntegerDocument || document instanceof LongRangeDocument || document instanceof DecimalDocument) {
                    ((JTextField) editorComponent).setHorizontalAlignment(SwingConstants.RIGHT);
                }
            }
            // Only the editor itself is moved, and only when it starts inside the left inset.
            // Example: inset 3 with bounds x=0 and width 100 become x=3 and width 97, matching the
            // inset shift in paintCells.
            if (editorComponent != null && editorComponent == e.getChild()) {

                if (insets != null && insets.left > 0) {
                    Rectangle rect = editorComponent.getBounds();
                    if (rect.x < insets.left) {
                        rect.x += insets.left;
                        rect.width -= insets.left;
                        editorComponent.setBounds(rect);
                    }
                }
            }
        }

        private static String decode(String text) {
            return unmask(text, 19, 120, 80, 3, 10);
        }

        private static final String[] strings = {decode("Y;?nz|\0265m~=\0139yoE\031\"jk}\014"), decode("`\0251of")};
    }

    /**
     * Shared key table indexed throughout the outer class. Several indexes hold identical masked
     * literals, so different indexes can refer to the same key.
     */
    private static final String[] strings;

    static {
        // Runs once, when the class loads. The UIManager lookups below happen at that moment, so a
        // color whose key is not yet defined there stays null for every table.
        strings = new String[] {
                decode("=}\025|uGn\030||\006j\022bR\010\177\034wb\006i\031t"), decode("=}\025|uGn\030||\006j\022bR\010\177\034wb\006i\031t"), decode("=}\025|uGn\030||\006j\022bR\010\177\034wb\006i\031t"), decode("\004}\005{u\033S\021vc\014h"), decode("\004}\005{u\033S\021vc\014h"),
                decode("\012s\031fu\033h%\177g r\023uh=s:\177t\014p"), decode("\032u\032`|\014[\005yt"), decode("=}\025|uGx\036cq\013p\022tW\033u\023S\177\005s\005"), decode(",R#UB"), decode("\032y\033us\035u\030~U\007x"),
                decode("\012y\033|C\014p\022sd\014x"), decode("\012y\033|U\015u\003qr\005y"), decode("\035y\017dC\035e\033u"), decode("\035}\025|u,r\026r|\014x"), decode("\004}\005{U\015u\003qr\005y"),
                decode("\035y\017dC\035e\033u"), decode("\001s\001ub"), decode("\012y\033|V\006\177\002cu\015"), decode("\014j\022~B\006k"), decode("\032y\033us\035u\030~C\035}\005d"),
                decode(",R#UB"), decode("#H\026r|\0142\026ed\006O\003qb\035o2ty\035"), decode("=}\025|uG}\002d\177:h\026bd\032Y\023yd"), decode("=}\025|u!y\026tu\0332\025\177b\015y\005"), decode("\004s\002cu9s\004yd\000s\031"),
                decode("\016y\003B\177\036O\030bd\014n"), decode("=}\025|uG~\030bt\014n"), decode("\035y\005}y\007}\003uU\015u\003_~/s\024ec%s\004d"), decode("=}\025|uGz\030~d"), decode("\035y\017dY\007}\024dy\037y#uh\035"),
                decode("=}\025|uG~\030bt\014n4\177|\006n"), decode("\032y\026bs\001H\022hd"), decode("=}\025|uGx\036cq\013p\022tW\033u\023S\177\005s\005"), decode("=}\025|uG{\005yt*s\033\177b"), decode("\004}\005{u\033S\021vc\014h"),
                decode("\004}\005{u\033S\021vc\014h"), decode("\014d\024|e\015y>~c\014h\004"), decode("\032y\026bs\001H\022hd"), decode("\032y\033us\035y\023]q\035\177\037"), decode("\032q\026||"),
                decode("=}\025|uGy\032`d\020H\022hd"), decode("\014q\007di=y\017d"), decode("\035y\017dY\007}\024dy\037y#uh\035"), decode("=}\025|uGz\030se\032_\022||!u\020x|\000{\037dR\006n\023ub"), decode("%}\025u|Gx\036cq\013p\022tV\006n\022wb\006i\031t")};
        evenRowBackground = UIManager.getColor(decode("=}\025|uG~\026s{\016n\030e~\015"));
        cellBackground = UIManager.getColor(decode("=}\025|uGo\003by\031y4\177|\006n"));
        evenRowGridColor = UIManager.getColor(decode("=}\025|uG{\005yt*s\033\177b"));
        oddRowGridColor = UIManager.getColor(decode("=}\025|uGo\003by\031y0by\015_\030|\177\033"));
        verticalLineColor = UIManager.getColor(decode("=}\025|uGj\022bd\000\177\026|\\\000r\022S\177\005s\005"));
        cellForeground = UIManager.getColor(decode("=}\025|uGz\030bu\016n\030e~\015"));
        disabledForeground = UIManager.getColor(decode("%}\025u|Gx\036cq\013p\022tV\006n\022wb\006i\031t"));
        leadSelectionBackground = UIManager.getColor(decode("=}\025|uGz\030se\032_\022||+}\024{w\033s\002~t"));
        disabledBackground = UIManager.getColor(decode("=}\025|uGx\036cq\013p\022tR\010\177\034wb\006i\031t"));
        // Both icons are created once and shared by all instances, and paintIcons uses them
        // without a null check.
        checkIcon = IconFactory.getLevelIcon3();
        toggleIcon = IconFactory.createStateIcon();
    }
}
