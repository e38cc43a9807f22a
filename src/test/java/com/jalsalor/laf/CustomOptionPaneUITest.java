/*
 * Checks that option panes get CustomOptionPaneUI and that their buttons carry the right texts,
 * mnemonics, answers and placement. A pane is laid out at a fixed size, and its buttons are then
 * collected by walking the component tree. The tests cover the standard Yes/No/Cancel buttons and
 * an Action option marked "leftAligned".
 */
package com.jalsalor.laf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CustomOptionPaneUITest {

    @BeforeEach
    void install() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
    }

    /**
     * Lays out the container and then recurses into its child containers, so each nested panel is
     * laid out before its buttons are read; buttons are collected in depth-first component order.
     */
    static List<JButton> layOut(Container c, List<JButton> buttons) {
        c.doLayout();
        for (Component child : c.getComponents()) {
            if (child instanceof JButton) {
                buttons.add((JButton) child);
            } else if (child instanceof Container) {
                layOut((Container) child, buttons);
            }
        }
        return buttons;
    }

    @Test
    void anOptionPaneOffersItsOptionsAndAnswersWithTheChosenOne() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JOptionPane pane = new JOptionPane("Save the changes?", JOptionPane.QUESTION_MESSAGE,
                    JOptionPane.YES_NO_CANCEL_OPTION);
            assertInstanceOf(CustomOptionPaneUI.class, pane.getUI());
            // A fixed 400×200 size gives the layout room to place every button.
            pane.setSize(400, 200);
            List<JButton> buttons = layOut(pane, new ArrayList<>());
            assertEquals(List.of("Yes", "No", "Cancel"), buttons.stream().map(JButton::getText).toList());
            // The "No" button is expected to carry the mnemonic N.
            assertEquals('N', buttons.get(1).getMnemonic());
            buttons.get(1).doClick();
            // Clicking "No" must set the pane's value to NO_OPTION.
            assertEquals(JOptionPane.NO_OPTION, pane.getValue());
        });
    }

    @Test
    void actionOptionsMarkedLeftAlignedSitLeftOfTheOthers() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Action help = new AbstractAction("Help") {
                public void actionPerformed(ActionEvent e) {
                }
            };
            // The "leftAligned" value on the Action marks the option to be placed at the left.
            help.putValue("leftAligned", Boolean.TRUE);
            JOptionPane pane = new JOptionPane("Done.", JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION,
                    null, new Object[] { "OK", help });
            pane.setSize(400, 200);
            List<JButton> buttons = layOut(pane, new ArrayList<>());
            assertEquals("Help", buttons.get(1).getText());
            // Help is still second in component order, but its x must be smaller than OK's, so it
            // sits to the left.
            assertTrue(buttons.get(1).getX() < buttons.get(0).getX());
        });
    }
}
