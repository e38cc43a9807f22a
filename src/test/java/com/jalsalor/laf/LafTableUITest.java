/*
 * Checks what LafTableUI and the table parts of the custom look and feel paint and do, using plain
 * JTables and ExtendedTables over small two-row models. The model classes supply the marked and
 * disabled cells. The table helper fixes a 200-pixel-wide, two-row size, so the pixel positions in
 * the tests fall in known cells. Each test installs the look and feel first and works on the event
 * dispatch thread. Some tests build a frame so the header, scroll pane corner or popup menu exist,
 * then dispose of it.
 */
package com.jalsalor.laf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.table.ClearFilterPanel;
import com.jalsalor.laf.table.TableComboBox;
import com.jalsalor.widgets.table.EnabledStateModel;
import com.jalsalor.widgets.table.ExtendedTable;
import com.jalsalor.widgets.table.MarkedCellModel;
import com.jalsalor.widgets.table.SortedTableModel;

class LafTableUITest {

    @BeforeEach
    void install() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
    }

    /**
     * Two rows, "Alpha" and "Beta", with a String column and an Integer column. Only cell (0, 0)
     * is checked and no cell is toggled.
     */
    static class Model extends DefaultTableModel implements MarkedCellModel {
        Model() {
            super(new Object[][] { { "Alpha", 1 }, { "Beta", 2 } }, new Object[] { "Name", "N" });
        }

        @Override
        public Class<?> getColumnClass(int column) {
            // The Integer class on column 1 is what makes the table pick the number editor that
            // numberEditorRefusesText tests.
            return column == 0 ? String.class : Integer.class;
        }

        public boolean isChecked(int row, int column) {
            return row == 0 && column == 0;
        }

        public boolean isToggled(int row, int column) {
            return false;
        }
    }

    /**
     * Only model cell (0, 0), "Alpha", is disabled, so the sorting test can follow it to a
     * different view position.
     */
    static class DisabledModel extends Model implements EnabledStateModel {
        public boolean isCellDisabled(int row, int column) {
            return row == 0 && column == 0;
        }
    }

    /**
     * The table's current size is used as is, so callers must size it first or image creation
     * fails on a zero dimension.
     */
    static BufferedImage paint(JTable table) {
        BufferedImage image = new BufferedImage(table.getWidth(), table.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        table.paint(g);
        g.dispose();
        return image;
    }

    static JTable table() {
        JTable table = new JTable(new Model());
        // The two columns share the 200 pixels, so x = 120 lies in the "N" column and x = 70 to 99
        // lies in the right part of the "Name" column.
        table.setSize(200, 2 * table.getRowHeight());
        table.doLayout();
        return table;
    }

    @Test
    void rowsAreStripedMarkedAndFollowTheMouse() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTable table = table();
            assertInstanceOf(LafTableUI.class, table.getUI());
            int h = table.getRowHeight();
            BufferedImage image = paint(table);
            // y = h / 2 is the middle of row 0, an even row, and h + h / 2 is the middle of row 1,
            // an odd row.
            assertEquals(UIManager.getColor("Table.background").getRGB(), image.getRGB(120, h / 2), "even row");
            assertEquals(UIManager.getColor("Table.stripeColor").getRGB(), image.getRGB(120, h + h / 2), "odd row");
            int green = 0;
            for (int x = 70; x < 100; x++) {
                for (int y = 0; y < h; y++) {
                    Color c = new Color(image.getRGB(x, y));
                    // A pixel counts as part of the check mark when its green channel exceeds its
                    // red by more than 40.
                    green += c.getGreen() > c.getRed() + 40 ? 1 : 0;
                }
            }
            assertTrue(green > 5, "check mark of the marked cell");

            // The move lands at y = h + 5, inside row 1, so that row's stripe must give way to the
            // rollover background.
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0, 0, 120, h + 5, 0, false));
            assertEquals(UIManager.getColor("Table.rolloverBackground").getRGB(), paint(table).getRGB(120, h + h / 2));
        });
    }

    @Test
    void emptyTableShowsItsText() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The table has no rows, so the emptyText client property is expected in inactive text
            // colour within the top 20 rows.
            JTable table = new JTable(0, 2);
            table.putClientProperty("emptyText", "Nothing here");
            table.setSize(200, 40);
            BufferedImage image = paint(table);
            Color text = UIManager.getColor("textInactiveText");
            int inked = 0;
            for (int x = 0; x < 200; x++) {
                for (int y = 0; y < 20; y++) {
                    inked += image.getRGB(x, y) == text.getRGB() ? 1 : 0;
                }
            }
            assertTrue(inked > 10);
        });
    }

    @Test
    void searchTextIsHighlightedInTheCells() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTable table = table();
            // "et" occurs only in "Beta", so only row 1 of the name column is scanned for
            // highlight background pixels.
            table.putClientProperty("searchText", "et");
            BufferedImage image = paint(table);
            int marked = 0;
            for (int x = 0; x < 100; x++) {
                for (int y = table.getRowHeight(); y < 2 * table.getRowHeight(); y++) {
                    marked += image.getRGB(x, y) == UIManager.getColor("HighlightLabel.highlightBackground").getRGB() ? 1 : 0;
                }
            }
            assertTrue(marked > 10, "\"et\" in \"Beta\"");
        });
    }

    @Test
    void filteringTableInAScrollPaneGetsTheClearAllCorner() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ExtendedTable table = new ExtendedTable(new SortedTableModel(new Model()));
            table.setSimpleFilteringEnabled(true);
            JFrame frame = new JFrame();
            // The vertical scroll bar is always present so that the upper right corner beside the
            // header can hold the clear panel. Its first child is the button that must empty the
            // filter field.
            JScrollPane pane = new JScrollPane(table, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            frame.add(pane);
            frame.pack();
            TableComboBox box = ((FilterHeaderUI) table.getTableHeader().getUI()).getRenderers().get(0);
            ((JTextField) box.getEditorField()).setText("Al");
            ((JButton) ((JComponent) pane.getCorner(JScrollPane.UPPER_RIGHT_CORNER)).getComponent(0)).doClick();
            assertEquals("", ((JTextField) box.getEditorField()).getText());
            frame.dispose();
        });
    }

    @Test
    void headerMenuSortsTheColumnItWasOpenedOn() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            SortedTableModel model = new SortedTableModel(new Model());
            ExtendedTable table = new ExtendedTable(model);
            JFrame frame = new JFrame();
            frame.add(new JScrollPane(table));
            frame.pack();
            frame.setVisible(true);
            // After the move, view column 0 is "N", so the menu opened over header rectangle 0
            // must sort that column. Item 1 of the first submenu sorts it, which leaves one sort
            // column.
            table.moveColumn(1, 0);
            JTableHeader header = table.getTableHeader();
            JPopupMenu menu = header.getComponentPopupMenu();
            menu.show(header, header.getHeaderRect(0).x + 5, 5);
            ((JMenu) menu.getComponent(0)).getItem(1).doClick();
            assertEquals(1, model.getSortColumnCount());
            // The menu is hidden and shown again, and then its second entry must be disabled
            // because the column is already the primary sort.
            menu.setVisible(false);
            menu.show(header, header.getHeaderRect(0).x + 5, 5);
            assertFalse(menu.getComponent(1).isEnabled(), "primary sort column cannot sort second");
            frame.dispose();
        });
    }

    @Test
    void headerUnderlinesTheSortLevelOfItsOwnColumnWhereItsNameHasRoom() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            SortedTableModel model = new SortedTableModel(new Model());
            ExtendedTable table = new ExtendedTable(model);
            // "N" is the primary sort column. Its name has no letter at index 1, which is the
            // level's index, so the underline stays at 0. After the move, view column 1 is "Name",
            // which is not sorted.
            model.sortByColumn(1);
            TableCellRenderer renderer = table.getTableHeader().getDefaultRenderer();
            AbstractButton n = (AbstractButton) renderer.getTableCellRendererComponent(table, "N", false, false, -1, 1);
            assertEquals(0, n.getDisplayedMnemonicIndex(), "\"N\" has no letter at the primary level's index 1");
            table.moveColumn(1, 0);
            AbstractButton name = (AbstractButton) renderer.getTableCellRendererComponent(table, "Name", false, false, -1, 1);
            assertEquals(0, name.getDisplayedMnemonicIndex(), "Name does not sort");
        });
    }

    @Test
    void disabledCellFollowsSortedRowsAndMovedColumns() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTable table = new JTable(new DisabledModel());
            table.setSize(200, 2 * table.getRowHeight());
            table.setAutoCreateRowSorter(true);
            // Toggling twice sorts column 0 descending, which puts "Alpha" in view row 1. Moving
            // column 0 to view index 1 then places model cell (0, 0) at view (1, 1).
            table.getRowSorter().toggleSortOrder(0);
            table.getRowSorter().toggleSortOrder(0);
            table.moveColumn(0, 1);
            paint(table);
            LafTableUI ui = (LafTableUI) table.getUI();
            assertFalse(ui.prepareCellComponent(table.getCellRenderer(1, 1), 1, 1, false).isEnabled(), "\"Alpha\"");
            assertTrue(ui.prepareCellComponent(table.getCellRenderer(0, 0), 0, 0, false).isEnabled());
        });
    }

    @Test
    void clearFilterPanelReplacesItsAuxiliaryComponent() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ClearFilterPanel panel = new ClearFilterPanel();
            JLabel first = new JLabel("a");
            panel.setAuxiliaryComponent(first);
            // Setting a second auxiliary component must detach the first, leaving one child.
            panel.setAuxiliaryComponent(new JLabel("b"));
            assertNull(first.getParent());
            assertEquals(1, panel.getComponentCount());
        });
    }

    @Test
    void numberEditorRefusesText() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTable table = table();
            // Column 1 holds Integers, so the editor must be right-aligned. It must reject "abc",
            // showing the invalid foreground, and then accept "42", storing it as the Integer 42.
            assertTrue(table.editCellAt(0, 1));
            JTextField field = (JTextField) table.getEditorComponent();
            assertEquals(JTextField.RIGHT, field.getHorizontalAlignment());
            field.setText("abc");
            assertFalse(table.getCellEditor().stopCellEditing());
            assertEquals(UIManager.getColor("TextField.invalidForeground"), field.getForeground());
            field.setText("42");
            assertTrue(table.getCellEditor().stopCellEditing());
            assertEquals(42, table.getValueAt(0, 1));
        });
    }
}
