/*
 * Checks that editing the tree column of a TreeTable opens a text field to the right of the node's
 * icon, and that stopping the edit writes the new text back to the model.
 */
package com.jalsalor.widgets.treetable;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class TreeTableCellEditorTest {

    @Test
    void editsTheNodeTextAfterItsIcon() throws Exception {
        CustomMetalLookAndFeel.installLookAndFeel();
        SwingUtilities.invokeAndWait(() -> {
            TreeTable table = new TreeTable(new TreeTableTest.Model(TreeTableTest.sample()));
            table.setSize(300, 100);
            table.setTreeEditable(true);
            // Row 1 of TreeTableTest's sample is the node docs.
            assertTrue(table.editCellAt(1, 0));
            JTextField field = (JTextField) table.getEditorComponent();
            assertEquals("docs", field.getText());
            // The editor must start to the right of where the tree row itself begins.
            assertTrue(field.getX() > table.getTree().getRowBounds(1).x, "the node's icon stays visible");
            field.setText("papers");
            table.getCellEditor().stopCellEditing();
            assertEquals("papers", table.getValueAt(1, 0));
        });
    }
}
