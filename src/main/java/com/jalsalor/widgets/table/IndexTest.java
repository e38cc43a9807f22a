package com.jalsalor.widgets.table;

/**
* IndexTest is a test that is used to test a pair of row and column indeces.
*/
public interface IndexTest {
    public boolean test(int row, int column);
}
