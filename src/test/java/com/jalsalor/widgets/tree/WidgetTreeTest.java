/*
 * Builds the sample tree shared by the other tree tests, and checks that refreshTree expands every
 * node while rebuildLayout collapses the tree to the root alone.
 */
package com.jalsalor.widgets.tree;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.jupiter.api.Test;

class WidgetTreeTest {

    /**
     * Root holds Fruit, with Apples and Pear, and Tools, with Hammer and Apple peeler; Apples
     * holds Red apple, for eight nodes in all.
     */
    static DefaultMutableTreeNode sample() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("Root");
        DefaultMutableTreeNode fruit = new DefaultMutableTreeNode("Fruit");
        DefaultMutableTreeNode apples = new DefaultMutableTreeNode("Apples");
        apples.add(new DefaultMutableTreeNode("Red apple"));
        fruit.add(apples);
        fruit.add(new DefaultMutableTreeNode("Pear"));
        root.add(fruit);
        DefaultMutableTreeNode tools = new DefaultMutableTreeNode("Tools");
        tools.add(new DefaultMutableTreeNode("Hammer"));
        tools.add(new DefaultMutableTreeNode("Apple peeler"));
        root.add(tools);
        return root;
    }

    @Test
    void expandsAndCollapsesTheWholeTree() {
        WidgetTree tree = new WidgetTree(sample());
        // At first only the root and its two children show.
        assertEquals(3, tree.getRowCount());
        tree.refreshTree();
        assertEquals(8, tree.getRowCount(), "every node shows");
        tree.rebuildLayout();
        assertEquals(1, tree.getRowCount(), "only the root shows");
    }
}
