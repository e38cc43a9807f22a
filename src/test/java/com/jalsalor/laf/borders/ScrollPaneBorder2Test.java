/*
 * Tests that ScrollPaneBorder2 changes its insets with the pane's place and content: 2 on every
 * side for a standalone pane, none at the top and 5 at the bottom for the upper pane of a vertical
 * split, and a single top line for a pane holding a table. It also checks that this line is
 * painted in the table grid colour.
 */
package com.jalsalor.laf.borders;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class ScrollPaneBorder2Test {

    @BeforeEach
    void install() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
    }

    @Test
    void borderFitsWhereThePaneSits() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ScrollPaneBorder2 border = new ScrollPaneBorder2();
            JScrollPane pane = new JScrollPane(new JList<String>());
            assertEquals(new Insets(2, 2, 2, 2), border.getBorderInsets(pane));
            // The split pane is not kept; building it only makes the scroll pane its top child,
            // and that alone changes the insets to (0, 2, 5, 2).
            new JSplitPane(JSplitPane.VERTICAL_SPLIT, pane, new JLabel());
            assertEquals(new Insets(0, 2, 5, 2), border.getBorderInsets(pane));

            JScrollPane tablePane = new JScrollPane(new JTable(1, 1));
            tablePane.setBorder(border);
            // For a table the border keeps only a 1-pixel top line and no sides, read here through
            // the pane's own insets.
            assertEquals(new Insets(1, 0, 0, 0), tablePane.getInsets());
            tablePane.setSize(100, 50);
            BufferedImage image = new BufferedImage(100, 50, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            border.paintBorder(tablePane, g, 0, 0, 100, 50);
            g.dispose();
            // The middle of the top row carries Table.gridColor.
            assertEquals(UIManager.getColor("Table.gridColor").getRGB(), image.getRGB(50, 0));
        });
    }
}
