/*
 * Tests that ListSelectionView shows the view of the selected ViewItem and removes the previous
 * one, and that it sets the title label to the item's title. It also checks that a selection
 * change fires a "selection" event with the item, followed by a VIEW_PROPERTY event with the new
 * view.
 */
package com.jalsalor.widgets.viewselection;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class ListSelectionViewTest {

    @Test
    void selectingAnItemShowsItsViewAndTitle() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        JLabel first = new JLabel("first view");
        JLabel second = new JLabel("second view");
        DefaultListModel<ViewItem> model = new DefaultListModel<>();
        model.addElement(new ViewItem("a", "Alpha", first));
        model.addElement(new ViewItem("b", "Beta", second));
        ListSelectionView view = new ListSelectionView("Items", "", model, null);
        // Before any selection call, the first item's view is already shown.
        assertTrue(SwingUtilities.isDescendingFrom(first, view));
        List<Object> selections = new ArrayList<>();
        // Both listeners add to one list, so the last assertion checks the order of the two events
        // as well as their values.
        view.addPropertyChangeListener("selection", e -> selections.add(e.getNewValue()));
        view.addPropertyChangeListener(SelectionView.VIEW_PROPERTY, e -> selections.add(e.getNewValue()));

        view.setSelectedIndex(1);

        assertTrue(SwingUtilities.isDescendingFrom(second, view));
        // The previous view is taken off its parent, not just hidden.
        assertNull(first.getParent());
        // The title component is a label showing the selected item's title, "Beta".
        assertEquals("Beta", ((JLabel) view.getViewTitleComponent()).getText());
        assertEquals(List.of(model.get(1), second), selections);
    }
}
