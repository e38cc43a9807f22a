/*
 * Copies the selected part of a JTable as plain text laid out in fixed-width columns.
 * createTransferable renders the selection through exportSelection, stores the text in
 * exportedText and returns the handler itself as the Transferable. getTransferData therefore hands
 * back whatever the most recent export produced. Widths come from scanning each column's header
 * and values, and the text is a header line followed by one line per selected row.
 */
package com.jalsalor.widgets.table;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

/**
 * This handler allows to copy/paste table data (selected rows and columns).
 */
public class TableTransferHandler extends TransferHandler implements Transferable {

    /**
     * Extra characters added to each column's widest entry so that neighbouring columns stay
     * apart.
     */
    private static final int PADDING = 3;
    private static final DataFlavor[] FLAVORS = {DataFlavor.stringFlavor};
    private String exportedText;

    public int getSourceActions(JComponent c) {
        // Copying is the only source action offered.
        return COPY;
    }

    public boolean canImport(JComponent c, DataFlavor[] flavors) {
        if (c instanceof JTable) {
            String text = exportSelection((JTable) c);

            // Builds the full export text just to test whether the selection yields anything.
            return text != null && !text.isEmpty();
        }

        return false;
    }

    public String exportSelection(JTable c) {
        boolean singlePass = ExtendedTable.singlePassMode;    

        // With neither row nor column selection allowed, there is no selection to export.
        if (!c.getRowSelectionAllowed() && !c.getColumnSelectionAllowed()) {
            return null;
        }

        int[] rows;
        // When rows cannot be selected, every row index is taken, so a column selection exports
        // whole columns. The column branch below does the same for a row selection, exporting
        // whole rows.
        if (!c.getRowSelectionAllowed()) {
            rows = new int[c.getRowCount()];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = i;
                if (singlePass) {
                    break;
                }
            }
            if (singlePass) {
                rows = c.getSelectedRows();
            }
        } else {
            rows = c.getSelectedRows();
        }

        int[] cols;
        if (!c.getColumnSelectionAllowed()) {
            cols = new int[c.getColumnCount()];
            for (int i = 0; i < cols.length; i++) {
                cols[i] = i;
                if (singlePass) {
                    break;
                }
            }
            if (singlePass) {
                cols = c.getSelectedColumns();
            }
        } else {
            cols = c.getSelectedColumns();
        }

        // An empty selection on either axis gives null, which createTransferable turns into no
        // transfer.
        if (rows == null || cols == null || rows.length == 0 || cols.length == 0) {
            return null;
        }

        int[] widths = columnWidths(c);
        return formatSelection(widths, c, rows, cols);
    }

    private String formatSelection(int[] widths, JTable c, int[] rows, int[] cols) {
        boolean singlePass = ExtendedTable.singlePassMode;  

        StringBuilder buf = new StringBuilder("");
        for (int col : cols) {
            String header = c.getColumnModel().getColumn(col).getHeaderValue().toString();
            // The format specifier is a constant prefix, the column width and "s", so each header
            // is padded to its column's computed width.
            buf.append(String.format(lookupStrings[1] + widths[col] + "s", header));
            if (singlePass) {
                break;
            }
        }
        buf.append("\n");

        for (int i = 0; i < rows.length; i++) {
            for (int j : cols) {
                // Null cells print as empty text but still take the full column width.
                Object value = c.getValueAt(rows[i], j);
                buf.append(String.format(lookupStrings[0] + widths[j] + "s", value == null ? "" : value.toString()));
                if (singlePass) {
                    break;
                }
            }
            buf.append("\n");
            if (singlePass) {
                break;
            }
        }

        return buf.toString();
    }

    private int[] columnWidths(JTable c) {
        boolean singlePass = ExtendedTable.singlePassMode;   
        
        // Widths are computed for every table column, not only the selected ones, and are indexed
        // by view column, the same index that formatSelection uses.
        int[] widths = new int[c.getColumnCount()];

        for (int col = 0; col < c.getColumnCount(); col++) {
            int max = 0;

            {
                // column header:
                int width = c.getColumnModel().getColumn(col).getHeaderValue().toString().length();
                if (width > max) {
                    max = width;
                }
            }

            for (int row = 0; row < c.getRowCount(); row++) {
                // Null values count as width 0, matching the empty text printed for them.
                int width = c.getValueAt(row, col) != null ? c.getValueAt(row, col).toString().length() : 0;
                if (width > max) {
                    max = width;
                }
                if (singlePass) {
                    break;
                }
            }

            // For example, header "Name" (4 characters) and longest value "Alexander" (9
            // characters) give 9 + PADDING = 12.
            widths[col] = max + PADDING;
            if (singlePass) {
                break;
            }
        }

        return widths;
    }

    protected Transferable createTransferable(JComponent c) {
        if (c instanceof JTable) {
            exportedText = exportSelection((JTable) c);
            // Returning null means no Transferable is handed over when the selection exports
            // nothing.
            if (exportedText == null || exportedText.isEmpty()) {
                return null;
            }
            return this;
        }
        return null;
    }

    public DataFlavor[] getTransferDataFlavors() {
        return FLAVORS;
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return true;
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
        // Returns the text from the last createTransferable call, whatever flavor is asked for.
        return exportedText;
    }

    private static final String[] lookupStrings;
    static {
        String[] lookupStringsTmp = new String[2];
        // Format-specifier prefixes for cells and headers, decoded once at class load.
        lookupStringsTmp[0] = decode("\011p").intern();
        lookupStringsTmp[1] = decode("\011p").intern();
        lookupStrings = lookupStringsTmp;
    }

    /**
     * Reverses the XOR obfuscation of the string constants.
     */
    private static String decode(String s) {
        // Each character is XORed with one of five keys chosen by its index modulo 5.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 44;
                    break;
                case 1:
                    key = 93;
                    break;
                case 2:
                    key = 50;
                    break;
                case 3:
                    key = 17;
                    break;
                default:
                    key = 112;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
