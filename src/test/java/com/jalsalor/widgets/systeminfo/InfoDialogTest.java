/*
 * Builds the system information dialog for an owner frame and checks its position, title, six-line
 * text, default button and Copy button, and that Copy puts the text on the system clipboard. A
 * second test checks the runtime line. The first test runs entirely on the event dispatch thread
 * and uses find to reach the Copy button inside the content pane.
 */
package com.jalsalor.widgets.systeminfo;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class InfoDialogTest {

    @Test
    void showsAndCopiesTheSystemInformation() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            SystemInfoController controller = new SystemInfoController();
            JFrame owner = new JFrame();
            owner.setBounds(100, 80, 900, 700);
            InfoDialog dialog = new InfoDialog(controller, owner);
            // The owner spans x 100 to 1000 and y 80 to 780, so its centre is (550, 430). The
            // dialog is expected to be centred on it, within 1 pixel for rounding.
            assertEquals(550, dialog.getBounds().getCenterX(), 1);
            assertEquals(430, dialog.getBounds().getCenterY(), 1);
            assertEquals("System Information", dialog.getTitle());
            String text = dialog.getInfoText();
            // The text is split on the platform line separator, so its lines are expected to be
            // joined with that separator.
            String[] lines = text.split(System.lineSeparator());
            assertEquals(6, lines.length);
            assertEquals("Operating system: " + System.getProperty("os.name") + " " + System.getProperty("os.version"),
                    lines[3]);
            assertEquals("File encoding: " + System.getProperty("file.encoding"), lines[5]);
            assertEquals("OK", dialog.getRootPane().getDefaultButton().getText());
            AbstractButton copy = find(dialog.getContentPane(), "Copy");
            assertEquals(KeyEvent.VK_C, copy.getMnemonic());
            copy.doClick();
            // getData throws checked exceptions that the Runnable cannot pass on, so any such
            // exception is turned into a test failure.
            try {
                assertEquals(text, Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
            } catch (Exception e) {
                fail(e);
            }
            owner.dispose();
        });
    }

    /**
     * Depth-first search for the first AbstractButton whose text equals the given text; returns
     * null when none matches. A button whose text differs is itself a Container, so its children
     * are searched too.
     */
    static AbstractButton find(Container parent, String text) {
        for (Component c : parent.getComponents()) {
            AbstractButton found = (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
                    ? (AbstractButton) c : (c instanceof Container) ? find((Container) c, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    void runtimeInfoNamesTheJavaVersion() {
        String info = SystemInfo.getInstance().getRuntimeInfo();
        // An architecture name containing "64", such as "amd64", makes the expected line start
        // with "64-bit Java ".
        String prefix = System.getProperty("os.arch").contains("64") ? "64-bit Java " : "Java ";
        assertEquals(prefix + System.getProperty("java.version"), info);
    }
}
