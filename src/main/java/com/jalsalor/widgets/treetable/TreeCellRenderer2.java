package com.jalsalor.widgets.treetable;

import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.tree.TreeNodeRenderer;
import com.jalsalor.widgets.util.PaletteColors;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Objects;

import javax.swing.JTree;

/**
 * Special renderer for first column of table, which contains widget tree.
 */
public class TreeCellRenderer2 extends TreeNodeRenderer {

    /** reference to the treetable */
    private TreeTable table;

    /**
     * Creates new TreeCellRenderer2.
     * @param table the treetable
     */
    public TreeCellRenderer2(TreeTable table) {
        this.table = table;
    }

    /**
     * Overridden to prevent background setting.
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean sel, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        setBackground(null);
        // the search's matches, and its current hit, highlighted as in the other columns
        GraphicsUtil.restoreLabel(this);
        GraphicsUtil.prepareLabel(this, Objects.toString(tree.getClientProperty("searchText"), ""));
        SearchHit hit = (SearchHit) tree.getClientProperty("selectedSearchHit");
        if (hit != null && hit.getPath().getLastPathComponent().equals(value)) {
            GraphicsUtil.addHighlight(this, hit.getIndex(), hit.getIndex() + hit.getText().length(), PaletteColors.getPurple());
        }
        return this;
    }

    /**
     * Overridden to get width directly from the table.
     */
    public Dimension getPreferredSize() {
        Dimension dim = super.getPreferredSize();
        return new Dimension(table.getWidth(), dim.height);
    }
}
