package com.jalsalor.widgets.table;

import java.util.EventObject;

/**
 * Event a table model sends to its {@link TableChangeListener}s before and after it re-orders or re-filters its rows.
 */
public class TableChangeEvent extends EventObject {

    /** Type of an event sent because the row filter changed. */
    public static final int FILTER_CHANGED = 1;

    private final int type;

    public TableChangeEvent(Object source, int type) {
        super(source);
        this.type = type;
    }

    /**
     * @return the kind of change, e.g. {@link #FILTER_CHANGED}
     */
    public int getType() {
        return type;
    }
}
