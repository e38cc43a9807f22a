package com.jalsalor.widgets.table;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Table cell editor on a text field, framed by the look-and-feel's Table.cellEditorBorder.
 */
public class TextCellEditor extends DefaultCellEditor {

    /** The border the field shows while it edits a cell. */
    protected Border editorBorder = UIManager.getBorder("Table.cellEditorBorder");

    public TextCellEditor(JTextField field) {
        super(field);
        field.setBorder(editorBorder);
    }
}
