/*
 * Tests TreeSearchFilter, a text field that searches the node labels of a tree. Matches are listed
 * in depth-first order with their offset in the label, found regardless of case and without regex,
 * and the tree expands to show them. A last test searches a model whose nodes are plain strings
 * and supplies a resolver that names each node's parent, so that full match paths can be built.
 */
package com.jalsalor.widgets.tree;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class TreeSearchFilterTest {

    /**
     * Turns each match into the node label, an @ sign and the offset of the found text within the
     * label.
     */
    private static List<String> hits(TreeSearchFilter filter) {
        return filter.getMatches().stream().map(h -> h.getPath().getLastPathComponent() + "@" + h.getIndex())
                .collect(Collectors.toList());
    }

    @Test
    void findsEveryMatchingNodeAndShowsIt() throws Exception {
        CustomMetalLookAndFeel.installLookAndFeel();
        SwingUtilities.invokeAndWait(() -> {
            JTree tree = new WidgetTree(WidgetTreeTest.sample());
            TreeSearchFilter filter = new TreeSearchFilter(tree);
            // With a zero delay, setText searches at once, inside the same event-thread task.
            filter.setAutoDelay(0);
            filter.setText("apple");
            // Red apple@4 because apple starts at index 4 of Red apple; Pear and Hammer do not
            // contain it.
            assertEquals(List.of("Apples@0", "Red apple@4", "Apple peeler@0"), hits(filter), "ignores case");
            // The match's text is expected upper-cased, APPLE, not as typed or as in the label.
            assertEquals("APPLE", filter.getMatches().get(0).getText());
            assertTrue(tree.isVisible(filter.getMatches().get(1).getPath()), "parents of a match are expanded");
            filter.setText("");
            assertTrue(filter.getMatches().isEmpty());
        });
    }

    @Test
    void searchesTheTextLiterallyNotAsARegularExpression() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            TreeSearchFilter filter = new TreeSearchFilter(new WidgetTree(WidgetTreeTest.sample()));
            filter.setAutoDelay(0);
            filter.setText("p.ar");
            // Pear would match p.ar only if the dot worked as a wildcard.
            assertTrue(filter.getMatches().isEmpty(), "'.' does not stand for any character");
        });
    }

    @Test
    void aParentResolverLinksNodesOfOtherTypes() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Nodes are path strings: / has the single child /a, and /a has the single child /a/b.
            TreeModel model = new DefaultTreeModel(null) {
                public Object getRoot() { return "/"; }
                public int getChildCount(Object parent) { return parent.equals("/") ? 1 : parent.equals("/a") ? 1 : 0; }
                public Object getChild(Object parent, int index) { return parent + (parent.equals("/") ? "a" : "/b"); }
                public boolean isLeaf(Object node) { return getChildCount(node) == 0; }
                public int getIndexOfChild(Object parent, Object child) { return isLeaf(parent) ? -1 : 0; }
            };
            TreeSearchFilter filter = new TreeSearchFilter(new JTree(model));
            // The resolver returns null for the root and the enclosing path for the other nodes,
            // so the filter can rebuild a match's path up to the root.
            filter.setParentNodeResolver(node -> node.equals("/") ? null : node.equals("/a") ? "/" : "/a");
            filter.setAutoDelay(0);
            filter.setText("b");
            // Only /a/b contains b, and its rebuilt path runs from the root down.
            assertEquals(new TreePath(new Object[] { "/", "/a", "/a/b" }), filter.getMatches().get(0).getPath());
        });
    }
}
