package com.jalsalor.widgets.table;

/**
* CellFilter is a boolean test that accepts all, reject all, or selectively matches only the cells that pass the test.
*/
public interface CellFilter {
    public boolean accept(int row, int column);
}
