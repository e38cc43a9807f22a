package com.jalsalor.widgets.text;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * <p>A {@link DocumentListener} which delegates all events to an abstract {@link #documentChanged(DocumentEvent)} method.</p>
 * <p>Rather than reacting to specific events, custom document listeners can extend <code>DocumentUpdateListener</code>
 * and update in response to any document changes.</p>
 *
 */
public abstract class DocumentUpdateListener implements DocumentListener {

    @Override
    public final void insertUpdate(DocumentEvent e) {
        documentChanged(e);
    }

    @Override
    public final void removeUpdate(DocumentEvent e) {
        documentChanged(e);
    }

    @Override
    public final void changedUpdate(DocumentEvent e) {
        documentChanged(e);
    }

    protected abstract void documentChanged(DocumentEvent e);

}
