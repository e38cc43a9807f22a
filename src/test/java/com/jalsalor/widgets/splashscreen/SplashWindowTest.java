/*
 * Checks that SplashWindow honours a minimum display time given in milliseconds. A hide requested
 * before that time is deferred until it has passed. A hide requested after it takes effect at
 * once. onEdt runs each Swing call on the event dispatch thread and returns its result.
 */
package com.jalsalor.widgets.splashscreen;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class SplashWindowTest {

    static <T> T onEdt(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    @Test
    void staysUpForItsMinimumDuration() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        SplashWindow splash = onEdt(() -> {
            // The window is hidden right after it is shown, well inside its 400 ms minimum, so it
            // must still be visible afterwards.
            SplashWindow w = new SplashWindow(new JLabel("Loading"), 400);
            w.setVisible(true);
            w.setVisible(false);
            return w;
        });
        assertTrue(onEdt(splash::isVisible));
        // The test polls every 20 ms until the deferred hide happens, and fails if the window is
        // still shown after 3 s.
        long end = System.currentTimeMillis() + 3000;
        while (onEdt(splash::isVisible)) {
            assertTrue(System.currentTimeMillis() < end, "still shown");
            Thread.sleep(20);
        }
        SwingUtilities.invokeAndWait(splash::dispose);
    }

    @Test
    void staysUpWhileTheStartupTakesLongerThanItsMinimum() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        SplashWindow splash = onEdt(() -> {
            // The minimum is only 100 ms. After sleeping 500 ms nothing has hidden the window, and
            // the later hide applies immediately.
            SplashWindow w = new SplashWindow(new JLabel("Loading"), 100);
            w.setVisible(true);
            return w;
        });
        Thread.sleep(500);
        assertTrue(onEdt(splash::isVisible));
        SwingUtilities.invokeAndWait(() -> splash.setVisible(false));
        assertFalse(onEdt(splash::isVisible));
        SwingUtilities.invokeAndWait(splash::dispose);
    }
}
