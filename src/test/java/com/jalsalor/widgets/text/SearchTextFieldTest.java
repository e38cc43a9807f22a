/*
 * Tests SearchTextField bound to a tree. An anonymous subclass replaces the search action with one
 * that only fires the start and end notifications, and a listener records each one together with
 * whether the event source is the tree. The latch lets the test thread wait for the end notice
 * that comes after the delay.
 */
package com.jalsalor.widgets.text;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.widgets.search.SearchEvent;
import com.jalsalor.widgets.search.SearchListener;

class SearchTextFieldTest {

    private final JTree tree = new JTree();
    /**
     * Filled on the event thread and read on the test thread, so a thread-safe list is used.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    /**
     * Released by the first end notification.
     */
    private final CountDownLatch ended = new CountDownLatch(1);
    private SearchTextField field;

    @BeforeEach
    void install() throws Exception {
        CustomMetalLookAndFeel.installLookAndFeel();
        SwingUtilities.invokeAndWait(() -> {
            field = new SearchTextField(tree) {
                @Override
                protected ActionListener createActionListener() {
                    return e -> {
                        notifySearchStart();
                        notifySearchEnd();
                    };
                }
            };
            field.addSearchListener(new SearchListener() {
                public void onSearchStart(SearchEvent event) {
                    heard.add("start " + (event.getSource() == tree));
                }

                public void onSearchEnd(SearchEvent event) {
                    heard.add("end " + (event.getSource() == tree));
                    ended.countDown();
                }
            });
        });
    }

    @Test
    void typingSearchesAfterTheDelayAndListenersHearStartAndEnd() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            field.setAutoDelay(100);
            field.setText("leaf");
            // Still inside the same invokeAndWait task, the delay cannot have passed yet, so
            // nothing has been heard.
            assertTrue(heard.isEmpty(), "not before the delay");
        });
        // Waits on the test thread, for up to five seconds, while the event thread runs the
        // delayed search.
        assertTrue(ended.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("start true", "end true"), heard);
    }

    @Test
    void emptyingTheFieldSearchesAtOnce() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            field.setAutoDelay(10000);
            field.setText("leaf");
            // With a ten-second delay the first search is still pending; clearing the field
            // searches at once, and exactly one start and end pair is heard.
            field.setText("");
            assertEquals(List.of("start true", "end true"), heard);
        });
    }

    @Test
    void theClearIconsTooltipCanShow() {
        // The shared tooltip manager among the mouse listeners shows that the field is registered
        // for tooltips.
        assertTrue(Arrays.asList(field.getMouseListeners()).contains(ToolTipManager.sharedInstance()));
    }
}
