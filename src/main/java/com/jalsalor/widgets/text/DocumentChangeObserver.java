package com.jalsalor.widgets.text;

import javax.swing.event.DocumentListener;

/**
 * A {@link DocumentListener} that additionally receives a general change notification.
 *
 */
public interface DocumentChangeObserver extends DocumentListener {
    void onChange();
}
