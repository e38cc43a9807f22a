package com.jalsalor.widgets.table;

/**
 * A hit of a text search in a table: the text found in the cell at a model row and column, from a character index.
 */
public class CellMatch {

    /**
     * Row and column are model indices; turning them into view indices is left to the caller.
     */
    private final int row;
    private final int column;
    private final int start;
    private final String text;

    /**
     * @param row the model row of the cell
     * @param column the model column of the cell
     * @param start the index of the first matching character in the cell's text
     * @param text the text that was found
     */
    public CellMatch(int row, int column, int start, String text) {
        this.row = row;
        this.column = column;
        // start counts characters in the cell's text. The match runs to start + text.length(), so
        // 3 with "abc" covers indices 3 to 5.
        this.start = start;
        this.text = text;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public int getStart() {
        return start;
    }

    public String getText() {
        return text;
    }
}
