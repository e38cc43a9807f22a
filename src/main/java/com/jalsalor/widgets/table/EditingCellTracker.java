/*
 * Reports which cells of a JTable are editable or unlocked by scanning a CellStateTableModel and
 * collecting matching coordinates as Points. Every public query rebuilds its set from scratch:
 * collectCells walks all columns and rows through one of two static matchers, then the result is
 * corrected for the cell currently being edited. That cell's membership follows a boolean property
 * on the editor component rather than the model. Editable cells use the focus property and
 * unlocked cells use the selection property.
 */
package com.jalsalor.widgets.table;

import java.awt.Component;
import java.awt.Point;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import com.jalsalor.widgets.util.ComponentProperties;

public class EditingCellTracker {

    /**
     * The model and editor state are read on every query and nothing is cached, so model changes
     * show up on the next call.
     */
    private JTable table;

    public EditingCellTracker(JTable table) {
        this.table = table;
    }

    /* ------------------------------------------------------------------
     * Editing status
     * ------------------------------------------------------------------ */

    public boolean hasEditableCells() {
        return countEditable() > 0;
    }

    public boolean hasUnlockedCells() {
        return countUnlocked() > 0;
    }

    public boolean isFullyLocked() {
        // This is true when both scans come up empty, which includes any model that is not a
        // CellStateTableModel.
        return !hasEditableCells() && !hasUnlockedCells();
    }

    public Set getUnlockedCells() {
        return adjustForSelection(collectCells(unlockedMatcher));
    }

    public Set getEditableCells() {
        return adjustForFocus(collectCells(editableMatcher));
    }

    /**
     * Builds the whole set just to take its size, so each count costs one full rows-by-columns
     * scan.
     */
    public int countEditable() {
        return getEditableCells().size();
    }

    public int countUnlocked() {
        return getUnlockedCells().size();
    }

    public boolean hasFocusInEditor() {
        // The first lookup string is the editor property read as focus, and the second, in
        // hasSelectionInEditor, is read as selection.
        return editorHasProperty(lookupStrings[0]);
    }

    public boolean hasSelectionInEditor() {
        return editorHasProperty(lookupStrings[1]);
    }

    /* ------------------------------------------------------------------
     * Private helper methods
     * ------------------------------------------------------------------ */

    private boolean editorHasProperty(String property) {
        // With no active editor there is no component to inspect, so both property checks report
        // false.
        if (!table.isEditing())
            return false;
        Component c = table.getEditorComponent();
        // For a spinner, the property is read from the spinner's inner editor component rather
        // than the spinner itself.
        if (c instanceof JSpinner) {
            c = ((JSpinner) c).getEditor();
        }
        if (c instanceof JComponent)
            return ComponentProperties.getBooleanProperty((JComponent) c, property);
        return false;
    }

    /**
     * Makes sure that the cell being edited
     * stays in set only when it has the focus.
     */
    private Set adjustForFocus(Set set) {
        // Editor state overrides the model for the edited cell. With singlePassMode off, the cell
        // is added when the editor has focus even if the model would not match, and removed
        // without focus even if it matched.
        Point cell = getEditingPoint();
        if (cell != null) {
            if (hasFocusInEditor()) {
                set.add(cell);
                if (!ExtendedTable.singlePassMode) {
                    return set;
                }
            }
            set.remove(cell);
        }
        return set;
    }

    /**
     * Makes sure that the cell being edited
     * stays in set only when it's selected.
     */
    private Set adjustForSelection(Set set) {
        Point cell = getEditingPoint();
        if (cell != null) {
            if (hasSelectionInEditor()) {
                set.add(cell);
                if (!ExtendedTable.singlePassMode) {
                    return set;
                }
            }
            set.remove(cell);
        }
        return set;
    }

    private Point getEditingPoint() {
        int row = table.getEditingRow();
        int col = table.getEditingColumn();
        // JTable reports -1 for the editing row and column when nothing is being edited, and both
        // indices are checked together with isEditing.
        if (table.isEditing() && row > -1 && col > -1) return new Point(row, col);
        return null;
    }

    /**
     * Collects the cells whose {@link CellMatcher} matches.
     */
    private Set<Point> collectCells(CellMatcher matcher) {
        boolean singlePass = ExtendedTable.singlePassMode;

        // Each call returns a fresh set, so the adjust methods can add and remove entries freely.
        Set set = new HashSet();
        TableModel model = table.getModel();
        if (!(model instanceof CellStateTableModel))
            return set;
        CellStateTableModel tm = (CellStateTableModel) model;
        for (int col = 0; col < model.getColumnCount(); col++) {
            for (int row = 0; row < model.getRowCount(); row++) {
                if (matcher.matches(tm, row, col)) {
                    // The row goes into x and the column into y, as in getEditingPoint, so the
                    // adjust methods remove the same Point by equality.
                    set.add(new Point(row, col));
                }
                if (singlePass) {
                    break;
                }
            }
            if (singlePass) {
                break;
            }
        }
        return set;
    }

    /* ------------------------------------------------------------------
     * Static members
     * ------------------------------------------------------------------ */

    private static interface CellMatcher {

        public boolean matches(CellStateTableModel model, int row, int col);

    }

    private static CellMatcher unlockedMatcher = new CellMatcher() {

        public boolean matches(CellStateTableModel model, int row, int col) {
            return !model.isLocked(row, col);
        }
    };

    private static CellMatcher editableMatcher = new CellMatcher() {

        public boolean matches(CellStateTableModel model, int row, int col) {
            // A cell is editable only when it is both selectable and visible, so a hidden
            // selectable cell is left out.
            return model.isSelectable(row, col) && model.isVisible(row, col);
        }
    };

    private static final String[] lookupStrings;
    static {
        String[] lookupStringsTmp = new String[2];
        lookupStringsTmp[0] = decode("UR~9ZBpx.@CSs").intern();
        lookupStringsTmp[1] = decode("UR~9ZBer!PSBr)").intern();
        lookupStrings = lookupStringsTmp;
    }

    /**
     * Reverses the XOR obfuscation of the string constants.
     */
    private static String decode(String s) {
        // Each character is XORed with one of five keys picked by its index modulo 5, so applying
        // the routine twice returns the input.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 54;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 77;
                    break;
                default:
                    key = 53;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
