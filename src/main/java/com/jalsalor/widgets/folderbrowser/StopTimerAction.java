package com.jalsalor.widgets.folderbrowser;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Stops the tree's timer and its wait cursor once the lazy loading of a folder is done. */
class StopTimerAction implements ActionListener {
    private final FolderBrowserTree tree;

    StopTimerAction( FolderBrowserTree tree ) {
        this.tree = tree;
    }

    public void actionPerformed( ActionEvent e ) {
        if ( ! tree.loading ) {
            tree.stopTimer();
            tree.setCursor( Cursor.getDefaultCursor() );
        }
    }
}
