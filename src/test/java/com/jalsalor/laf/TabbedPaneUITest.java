/*
 * Tests the tabbed pane delegate: the content border, single-row overflow that hides tabs at
 * either end while keeping the selected tab visible, and an overflow button whose popup lists the
 * tabs and is driven by the keyboard. It also covers close icons that consult listeners from a
 * client property before removing a tab, and the tab outline colours. The helpers build panes with
 * numbered titles and send button-1 mouse events at a rectangle's centre. The overflow tests rely
 * on ten such titles not fitting in 300 pixels.
 */
package com.jalsalor.laf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.tabbedpane.TabListRenderer;
import com.jalsalor.laf.tabbedpane.TabOverflowHandler;
import com.jalsalor.widgets.TabChangeListener;
import com.jalsalor.widgets.TabEvent;

class TabbedPaneUITest {

    @BeforeEach
    void install() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
    }

    /**
     * Titles run "Tab number 0" upward, each tab holding a label; the pane is 120 high and laid
     * out at once, so tab bounds can be read straight away.
     */
    static JTabbedPane tabs(int count, int width) {
        JTabbedPane pane = new JTabbedPane();
        for (int i = 0; i < count; i++) {
            pane.addTab("Tab number " + i, new JLabel("content " + i));
        }
        pane.setSize(width, 120);
        pane.doLayout();
        return pane;
    }

    /**
     * Events go to the pane itself at the rectangle's centre, so the delegate's mouse handling
     * decides what was hit.
     */
    static void mouse(JTabbedPane pane, int id, Rectangle r) {
        pane.dispatchEvent(new MouseEvent(pane, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK,
                (int) r.getCenterX(), (int) r.getCenterY(), 1, false, MouseEvent.BUTTON1));
    }

    @Test
    void theContentAreaIsFramedByTheContentBorder() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JPanel content = new JPanel();
            JTabbedPane pane = new JTabbedPane();
            pane.addTab("One", content);
            pane.setSize(200, 120);
            pane.doLayout();
            BufferedImage image = new BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            pane.paint(g);
            g.dispose();
            int framed = 0;
            // Scans the last four rows at x 100; at least one must differ from the content panel's
            // background, showing a border below the content.
            for (int y = 116; y < 120; y++) {
                framed += image.getRGB(100, y) != content.getBackground().getRGB() ? 1 : 0;
            }
            assertTrue(framed > 0, "the border shows below the content");
        });
    }

    @Test
    void tabsThatDoNotFitAreHiddenOnOneRowAndTheSelectedTabIsAlwaysShown() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTabbedPane pane = tabs(10, 300);
            TabOverflowHandler overflow = assertInstanceOf(TabbedPaneUI.class, pane.getUI()).getOverflowHandler();
            assertTrue(overflow.hasTrailingOverflow());
            // A hidden tab gets zero width; tabs 0 and 1 share a y, so the tabs stayed on one row
            // instead of wrapping.
            assertEquals(0, pane.getBoundsAt(9).width);
            assertEquals(pane.getBoundsAt(0).y, pane.getBoundsAt(1).y);
            Rectangle button = overflow.getOverflowButtonBounds();
            // The overflow button has the handler's fixed width and must end within the 300-pixel
            // pane.
            assertEquals(TabOverflowHandler.OVERFLOW_BUTTON_WIDTH, button.width);
            assertTrue(button.x + button.width <= 300);

            // Selecting the last tab and laying out again must bring it into view, with tabs now
            // hidden at the leading end, tab 0 among them.
            pane.setSelectedIndex(9);
            pane.doLayout();
            assertTrue(pane.getBoundsAt(9).width > 0);
            assertTrue(overflow.hasLeadingOverflow());
            assertEquals(0, pane.getBoundsAt(0).width);
        });
    }

    @Test
    void theOverflowButtonListsTheTabsAndTheKeyboardChoosesOne() throws Exception {
        // Declared outside the block so the finally clause can dispose the frame even if an
        // assertion throws.
        JFrame frame = new JFrame();
        try {
            SwingUtilities.invokeAndWait(() -> {
                JTabbedPane pane = tabs(10, 300);
                frame.add(pane);
                frame.setSize(300, 160);
                frame.setVisible(true);
                frame.validate();
                TabbedPaneUI ui = (TabbedPaneUI) pane.getUI();
                TabOverflowHandler overflow = ui.getOverflowHandler();
                // A press on the overflow button must open the popup that lists the tabs.
                mouse(pane, MouseEvent.MOUSE_PRESSED, overflow.getOverflowButtonBounds());
                assertTrue(overflow.isPopupVisible());

                // Two SOUTH steps followed by the ENTER action must select index 1 and close the
                // popup.
                ui.navigateSelectedTab(SwingConstants.SOUTH);
                ui.navigateSelectedTab(SwingConstants.SOUTH);
                // ENTER is looked up through the pane's own input and action maps, so the binding
                // installed by the delegate is what runs.
                Object enter = pane.getInputMap().get(KeyStroke.getKeyStroke("ENTER"));
                pane.getActionMap().get(enter).actionPerformed(new ActionEvent(pane, 0, null));
                assertEquals(1, pane.getSelectedIndex());
                assertFalse(overflow.isPopupVisible());

                // The renderer treats the value as a tab index, so a value of 7 must give tab 7's
                // title.
                JLabel entry = (JLabel) new TabListRenderer(pane).getListCellRendererComponent(new JList(), 7, 0,
                        false, false);
                assertEquals("Tab number 7", entry.getText());
            });
        } finally {
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }

    @Test
    void closeIconsCloseTabsUnlessAListenerVetoes() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTabbedPane pane = tabs(3, 600);
            TabbedPaneUI ui = (TabbedPaneUI) pane.getUI();
            // Without close listeners, tab 1 has no close bounds and null is returned.
            assertNull(ui.getCloseBounds(1));
            List<Integer> closed = new ArrayList<>();
            Set<TabChangeListener> listeners = new HashSet<>();
            // The listener vetoes closing tab 0 and allows any other tab; changed records each
            // index that was closed.
            listeners.add(new TabChangeListener() {
                public boolean allowChange(TabEvent e) {
                    return e.getTabIndex() != 0;
                }

                public void changed(TabEvent e) {
                    closed.add(e.getTabIndex());
                }
            });
            // The listener set is stored as a client property, and doLayout then computes the
            // close bounds.
            pane.putClientProperty(TabbedPaneUI.TAB_CLOSE_LISTENERS, listeners);
            pane.doLayout();

            // A release on tab 1's close icon removes it: two tabs remain, the former tab 2 moves
            // to index 1, and the listener saw index 1 once.
            mouse(pane, MouseEvent.MOUSE_RELEASED, ui.getCloseBounds(1));
            assertEquals(2, pane.getTabCount());
            assertEquals("Tab number 2", pane.getTitleAt(1));
            assertEquals(List.of(1), closed);

            // Laying out again refreshes the close bounds after the removal; the release on tab
            // 0's icon is vetoed, so the count stays at two.
            pane.doLayout();
            mouse(pane, MouseEvent.MOUSE_RELEASED, ui.getCloseBounds(0));
            assertEquals(2, pane.getTabCount());
        });
    }

    @Test
    void tabsArePaintedWithTheirOutlineColourTheSelectedOneWithItsOwn() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTabbedPane pane = tabs(2, 300);
            BufferedImage image = new BufferedImage(300, 120, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            pane.paint(g);
            g.dispose();
            Rectangle tab = pane.getBoundsAt(1);
            // Reads the pixel two rows above the bottom of each tab's bounds at its left edge;
            // unselected tab 1 must show the border colour and selected tab 0 the selected colour.
            assertEquals(UIManager.getColor("TabbedPane.tabBorderColor").getRGB(),
                    image.getRGB(tab.x, tab.y + tab.height - 2));
            Rectangle selected = pane.getBoundsAt(0);
            assertEquals(UIManager.getColor("TabbedPane.selected").getRGB(),
                    image.getRGB(selected.x, selected.y + selected.height - 2));
        });
    }
}
