/*
 * Tests that FolderBrowserTree creates, renames and deletes folders, using a fresh temporary
 * directory on disk. Each case drives the tree on the event dispatch thread. The editor helper
 * finds the in-place editor's text field, so a test can read or change the name before stopEditing
 * commits it.
 */
package com.jalsalor.widgets.folderbrowser;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class FolderBrowserTreeTest {

    /**
     * JUnit creates a new empty directory for each test and removes it afterwards.
     */
    @TempDir
    File dir;

    @BeforeEach
    void install() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
    }

    /**
     * Searches the child components depth first and returns the first JTextField found, or null
     * when there is none.
     */
    static JTextField editor(Container parent) {
        for (Component c : parent.getComponents()) {
            JTextField found = (c instanceof JTextField) ? (JTextField) c
                    : (c instanceof Container) ? editor((Container) c) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    void createsANewFolderInTheSelectedOne() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            FolderBrowserTree tree = new FolderBrowserTree();
            tree.setSelectedDirectory(dir);
            assertEquals(dir, tree.getSelectedFile());
            // Starting a new folder puts the tree into editing with a default name, and the folder
            // exists on disk only after editing stops.
            tree.newFolder(null);
            assertTrue(tree.isEditing());
            assertEquals("New Folder", editor(tree).getText());
            tree.stopEditing();
            assertTrue(new File(dir, "New Folder").isDirectory());
            // Reads the tree's creating field directly. It must be cleared once the new folder has
            // been committed.
            assertFalse(tree.creating);
        });
    }

    @Test
    void renamesTheSelectedFolder() throws Exception {
        // The folder is made before the tree opens, off the event thread, so the tree can select
        // it at once.
        File old = new File(dir, "old");
        assertTrue(old.mkdir());
        SwingUtilities.invokeAndWait(() -> {
            FolderBrowserTree tree = new FolderBrowserTree();
            tree.setSelectedDirectory(old);
            // Editing starts on the selected folder. The text set next becomes its new name when
            // stopEditing commits it.
            tree.editNode(null);
            editor(tree).setText("renamed");
            tree.stopEditing();
            assertFalse(old.exists());
            assertTrue(new File(dir, "renamed").isDirectory());
            assertEquals(new File(dir, "renamed"), tree.getSelectedFile());
        });
    }

    @Test
    void deletesNothingWhenNothingIsSelected() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            FolderBrowserTree tree = new FolderBrowserTree();
            tree.clearSelection();
            // With no selection, deleteSelected is expected to report false.
            assertFalse(tree.deleteSelected());
        });
    }
}
