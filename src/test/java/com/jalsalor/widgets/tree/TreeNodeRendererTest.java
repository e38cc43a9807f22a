/*
 * Checks that TreeNodeRenderer fills a selected row with the inactive selection colour while the
 * tree has no focus, and fills a plain row with the tree's text background.
 */
package com.jalsalor.widgets.tree;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class TreeNodeRendererTest {

    @Test
    void paintsSelectedAndPlainNodesInTheTreeColours() throws Exception {
        CustomMetalLookAndFeel.installLookAndFeel();
        SwingUtilities.invokeAndWait(() -> {
            WidgetTree tree = new WidgetTree(WidgetTreeTest.sample());
            tree.setCellRenderer(new TreeNodeRenderer());
            tree.setSize(200, 100);
            // The sample shows three rows, Root, Fruit and Tools, so this selects Fruit and leaves
            // Tools plain.
            tree.setSelectionRow(1);
            BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
            tree.paint(image.getGraphics());
            Rectangle selected = tree.getRowBounds(1), plain = tree.getRowBounds(2);
            // Sampled two pixels in from the right end of the row bounds and one down, away from
            // the icon on the left.
            assertEquals(UIManager.getColor("Tree.selectionInactiveBackground").getRGB(),
                    image.getRGB(selected.x + selected.width - 2, selected.y + 1), "selected, tree without focus");
            assertEquals(UIManager.getColor("Tree.textBackground").getRGB(),
                    image.getRGB(plain.x + plain.width - 2, plain.y + 1));
        });
    }
}
