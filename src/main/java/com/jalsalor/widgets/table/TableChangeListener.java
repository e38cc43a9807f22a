/*
 * Receives a TableChangeEvent whenever table entries are added or removed.
 */
package com.jalsalor.widgets.table;

import java.util.EventListener;

/**
 * Table event listener
 */
public interface TableChangeListener extends EventListener {
    public void onAdded(TableChangeEvent event);
    public void onRemoved(TableChangeEvent event);
}
