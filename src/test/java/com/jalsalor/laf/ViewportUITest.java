/*
 * Checks how ViewportUI chooses a border and paints the area below a table, and how
 * ArrowScrollPaneLayout places its arrow buttons for a view that implements IndexResolver. Each
 * test installs the custom Metal look and feel and then builds scroll panes on the event dispatch
 * thread.
 */
package com.jalsalor.laf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.scrollbar.ArrowScrollPaneLayout;
import com.jalsalor.widgets.IndexResolver;

class ViewportUITest {

    @BeforeEach
    void install() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
    }

    @Test
    void panelViewGetsThePanelBorderAndGivesItBack() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JScrollPane pane = new JScrollPane();
            assertInstanceOf(ViewportUI.class, pane.getViewport().getUI());
            // The border in place before any view is set is kept so the test can see that it is
            // restored when a table replaces the panel.
            Border before = pane.getViewportBorder();
            pane.setViewportView(new JPanel());
            assertSame(UIManager.getBorder("Viewport.panelBorder"), pane.getViewportBorder());
            pane.setViewportView(new JTable(1, 1));
            assertSame(before, pane.getViewportBorder());
            // Passing the panel to the constructor must give the same panel border as
            // setViewportView.
            assertSame(UIManager.getBorder("Viewport.panelBorder"), new JScrollPane(new JPanel()).getViewportBorder());
        });
    }

    @Test
    void viewportBelowATableShowsTheTableBackground() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // With a single row, the bottom of the 150-pixel pane is empty viewport. Three pixels
            // above its bottom edge must still show the table's pink.
            JTable table = new JTable(1, 2);
            table.setBackground(Color.PINK);
            JScrollPane pane = new JScrollPane(table);
            pane.setSize(200, 150);
            pane.doLayout();
            JViewport viewport = pane.getViewport();
            BufferedImage image = new BufferedImage(viewport.getWidth(), viewport.getHeight(), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            viewport.paint(g);
            g.dispose();
            assertEquals(Color.PINK.getRGB(), image.getRGB(viewport.getWidth() / 2, viewport.getHeight() - 3));
        });
    }

    static class IndexedPanel extends JPanel implements IndexResolver {
        public int indexAt(Rectangle shapeToCheck, int y) {
            // Every position resolves to index 50. Negative indexes get the title "previous" and
            // others "next".
            return 50;
        }

        public String getTitle(int index) {
            return index < 0 ? "previous" : "next";
        }
    }

    // the number of arrow buttons the layout placed with a size
    static int shownArrows(JScrollPane pane) {
        int n = 0;
        for (Component c : pane.getComponents()) {
            // Hidden arrows keep their place among the children but get a zero height, so only
            // buttons with height are counted.
            n += (c instanceof JButton) && c.getHeight() > 0 ? 1 : 0;
        }
        return n;
    }

    @Test
    void anIndexedViewGetsArrowButtonsBelowTheScrollBarUnlessTheyAreHidden() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            IndexedPanel view = new IndexedPanel();
            // A 1000-pixel view in a 200-pixel pane must scroll, which is when two arrows appear.
            // After setArrowsHidden(true) a new layout pass must show none.
            view.setPreferredSize(new Dimension(100, 1000));
            JScrollPane pane = new JScrollPane(view);
            ArrowScrollPaneLayout layout = new ArrowScrollPaneLayout();
            pane.setLayout(layout);
            pane.setSize(200, 200);
            pane.doLayout();
            assertEquals(2, shownArrows(pane));
            layout.setArrowsHidden(true);
            pane.doLayout();
            assertEquals(0, shownArrows(pane));
        });
    }
}
