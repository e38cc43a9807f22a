/*
 * Tests ToolbarLayout.separatorLayout(): hidden children take no room and do not drop the visible
 * children after them, and the children between separators are wrapped onto the next row as one
 * group once an "availableWidth" client property is too narrow for the row.
 */
package com.jalsalor.laf.toolbar;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import org.junit.jupiter.api.Test;

class ToolbarLayoutTest {

    /**
     * Adds a 20 by 10 rigid area with the given visibility and returns it.
     */
    private static Component box(JPanel panel, boolean visible) {
        Component c = panel.add(Box.createRigidArea(new Dimension(20, 10)));
        c.setVisible(visible);
        return c;
    }

    @Test
    void hiddenChildrenNeitherShiftNorDropTheOthersAndGroupsWrapAtSeparators() {
        JPanel panel = new JPanel(ToolbarLayout.separatorLayout());
        // The border is removed so that the sizes and positions below carry no insets.
        panel.setBorder(null);
        Component a = box(panel, true);
        box(panel, false);
        Component b = box(panel, true);
        panel.add(new JToolBar.Separator(new Dimension(4, 10)));
        Component c = box(panel, true);
        box(panel, false);

        // Only the visible children count: a, b and c are 20 each and the separator is 4, so 20 +
        // 20 + 4 + 20 = 64 wide and 10 high.
        assertEquals(new Dimension(64, 10), panel.getPreferredSize());
        panel.setSize(panel.getPreferredSize());
        panel.doLayout();
        assertEquals(20, b.getX() - a.getX(), "the hidden child takes no room");
        // c ends at 64, showing that the trailing hidden box did not shorten the group.
        assertEquals(64, c.getX() + c.getWidth(), "the group after the separator is laid out up to its last child");
        assertEquals(a.getY(), c.getY());

        panel.putClientProperty("availableWidth", Integer.valueOf(50));
        // With 50 available, a, b and the separator take 44, and c's 20 would reach 64, so c wraps
        // to a second row, giving 50 by 20.
        assertEquals(new Dimension(50, 20), panel.getPreferredSize());
        panel.setSize(panel.getPreferredSize());
        panel.doLayout();
        // The wrapped group starts at y = 10, just below the first row, while a and b stay
        // together above.
        assertEquals(10, c.getY(), "the group after the separator wraps as a whole");
        assertEquals(a.getY(), b.getY());
    }
}
