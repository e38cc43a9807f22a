/*
 * Checks that ElapsedTimeLabel shows seconds as minutes and two-digit seconds, and that its timer
 * counts up from zero between a restart and a stop made on the event thread.
 */
package com.jalsalor.widgets.labels;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class ElapsedTimeLabelTest {

    @Test
    void countsMinutesAndSecondsWhileRunning() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        ElapsedTimeLabel label = new ElapsedTimeLabel();
        assertEquals("0:00", label.getText());
        label.setTimeInSeconds(125);
        // 125 seconds is 2 minutes and 5 seconds, and the seconds are padded to two digits.
        assertEquals("2:05", label.getText());
        SwingUtilities.invokeAndWait(label::restartTimer);
        assertEquals("0:00", label.getText());
        // Sleeps for more than one second but less than two, so the stopped label should show one
        // whole second.
        Thread.sleep(1300);
        SwingUtilities.invokeAndWait(label::stopTimer);
        assertEquals("0:01", label.getText());
    }
}
