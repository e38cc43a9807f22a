package com.jalsalor.widgets.treetable;

import javax.swing.tree.TreeModel;

/**
 * TreeTableModel is the model used by a tree table. It extends TreeModel
 * to add methods for getting information about the set of columns each
 * node in the TreeTableModel may have. Each column, like a column in
 * a TableModel, has a name and a type associated with it. Each
 * node in the TreeTableModel can return a value for each of the columns
 * and set that value if isCellEditable() returns true.
 */
@SuppressWarnings("rawtypes")
public interface TreeTableModel extends TreeModel {
    // Columns

    /**
     * Returns the number of columns in the model.
     * @return the number of columns in the model
     * @see #getColumnName
     * @see #getColumnClass
     */
    public abstract int getColumnCount();

    /**
     * Returns the name for column number <I>column</I>.
     * @param column the column being queried
     * @return a string containing the name of <I>column</I>
     */
    public String getColumnName(int column);

    /**
     * Returns the type for column number <I>column</I>.
     * @param column the column being queried
     * @return the class of the column
     */
    public Class getColumnClass(int column);

    /**
     * Returns the value to be displayed for node <I>node</I>, at
     * column number <I>column</I>.
     * @param node the node whose value is to be queried
     * @param column the column number whose value is to be queried
     * @return the value Object at the specified cell
     */
    public Object getValueAt(Object node, int column);

    /**
     * Sets the value for node <I>node</I>, at column number <I>column</I>.
     * Used to change the value of a node.
     * @param aValue the new value
     * @param node the node whose value is to be changed
     * @param column the column number of the cell to be changed
     */
    public void setValueAt(Object aValue, Object node, int column);

    /**
     * @param node
     *            the node whose cell is queried.
     * @param column
     *            the column number of the cell.
     * @return true if the cell is editable.
     */
    public boolean isCellEditable(Object node, int column);

}
