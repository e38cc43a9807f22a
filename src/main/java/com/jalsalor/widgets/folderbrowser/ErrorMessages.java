/*
 * Shows an error dialog when a folder name is rejected or a folder create or rename fails. Each
 * method passes its own message key to report, which looks up that message and a shared title in
 * Messages.
 */
package com.jalsalor.widgets.folderbrowser;

import com.jalsalor.widgets.util.Messages;

import java.awt.Component;

import javax.swing.JOptionPane;

/** Tells the user in an error dialog why a folder of the tree could not be created or renamed. */
final class ErrorMessages {

    /**
     * Holds only static methods, so no instances are made.
     */
    private ErrorMessages() {
    }

    /**
     * The first five methods cover creating a folder; the five after them report the same cases
     * for renaming one.
     */
    static void reportStartsWithDot( Component parent ) {
        report( parent, "folderBrowser.startsWithDot" );
    }

    static void reportEmptyName( Component parent ) {
        report( parent, "folderBrowser.emptyName" );
    }

    static void reportInvalidName( Component parent ) {
        report( parent, "folderBrowser.invalidName" );
    }

    static void reportExists( Component parent ) {
        report( parent, "folderBrowser.exists" );
    }

    static void reportCreateFailed( Component parent ) {
        report( parent, "folderBrowser.createFailed" );
    }

    static void reportRenameStartsWithDot( Component parent ) {
        report( parent, "folderBrowser.renameStartsWithDot" );
    }

    static void reportEmptyRename( Component parent ) {
        report( parent, "folderBrowser.emptyRename" );
    }

    static void reportInvalidRename( Component parent ) {
        report( parent, "folderBrowser.invalidRename" );
    }

    static void reportExistsRename( Component parent ) {
        report( parent, "folderBrowser.existsRename" );
    }

    static void reportRenameFailed( Component parent ) {
        report( parent, "folderBrowser.renameFailed" );
    }

    /**
     * showMessageDialog blocks until the user closes the dialog, which is placed relative to
     * parent.
     */
    private static void report( Component parent, String key ) {
        JOptionPane.showMessageDialog( parent, Messages.getString( key ),
                Messages.getString( "folderBrowser.errorTitle" ), JOptionPane.ERROR_MESSAGE );
    }
}
