package com.jalsalor.laf.table;

import com.jalsalor.laf.util.PopupDismissListener;
import com.jalsalor.widgets.table.SortableTableModel;
import com.jalsalor.widgets.util.Messages;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTable;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.UIResource;
import javax.swing.table.JTableHeader;

/**
 * This class represents the pop-up menu that is displayed on the table header. Each of its three sub menus offers two
 * sort directions for the pressed column.
 */
public class TableHeaderPopupMenu extends JPopupMenu implements UIResource, PopupMenuListener {
    private JRadioButtonMenuItem firstGroupResetItem = new JRadioButtonMenuItem();
    private JRadioButtonMenuItem firstGroupFirstItem;
    private JRadioButtonMenuItem firstGroupSecondItem;
    private JRadioButtonMenuItem secondGroupResetItem = new JRadioButtonMenuItem();
    private JRadioButtonMenuItem secondGroupFirstItem;
    private JRadioButtonMenuItem secondGroupSecondItem;
    private JRadioButtonMenuItem thirdGroupResetItem = new JRadioButtonMenuItem();
    private JRadioButtonMenuItem thirdGroupFirstItem;
    private JRadioButtonMenuItem thirdGroupSecondItem;
    private JMenu firstMenu;
    private JMenu secondMenu;
    private JMenu thirdMenu;
    private int pressedColumn = -1;
    private static final int FIRST_GROUP = 1;
    private static final int SECOND_GROUP = 2;
    private static final int THIRD_GROUP = 3;
    private MouseListener headerListener;
    private PopupDismissListener popupDismissListener;
    private static final String[] STRINGS = {
            decode("\031\016\036xE\032\023\005a\012\030\030"), decode("\031\016\036xE\036\004\036x\002\013\023\025"), decode("\031\016\036xE\031\004\017c\005\016\000\036u")
    };

    /**
     * Reverses the XOR obfuscation of a string constant.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 97;
                    break;
                case 2:
                    key = 108;
                    break;
                case 3:
                    key = 12;
                    break;
                default:
                    key = 107;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Construct a new pop up menu
     *
     * @param header the associated {@link JTableHeader}
     */
    public TableHeaderPopupMenu(JTableHeader header) {
        addPopupMenuListener(this);
        setInvoker(header);
        headerListener = new HeaderPressTracker();
        header.addMouseListener(headerListener);
        popupDismissListener = new PopupDismissListener(this);
        firstMenu = new JMenu(Messages.getString(STRINGS[0]));
        firstGroupFirstItem = new JRadioButtonMenuItem(new HeaderMenuAction(1, FIRST_GROUP));
        firstGroupSecondItem = new JRadioButtonMenuItem(new HeaderMenuAction(2, FIRST_GROUP));
        new RadioButtonGroup(firstGroupFirstItem, firstGroupSecondItem, firstGroupResetItem);
        firstMenu.add(firstGroupFirstItem);
        firstMenu.add(firstGroupSecondItem);
        secondMenu = new JMenu(Messages.getString(STRINGS[2]));
        secondGroupFirstItem = new JRadioButtonMenuItem(new HeaderMenuAction(1, SECOND_GROUP));
        secondGroupSecondItem = new JRadioButtonMenuItem(new HeaderMenuAction(2, SECOND_GROUP));
        new RadioButtonGroup(secondGroupFirstItem, secondGroupSecondItem, secondGroupResetItem);
        secondMenu.add(secondGroupFirstItem);
        secondMenu.add(secondGroupSecondItem);
        thirdMenu = new JMenu(Messages.getString(STRINGS[1]));
        thirdGroupFirstItem = new JRadioButtonMenuItem(new HeaderMenuAction(1, THIRD_GROUP));
        thirdGroupSecondItem = new JRadioButtonMenuItem(new HeaderMenuAction(2, THIRD_GROUP));
        new RadioButtonGroup(thirdGroupFirstItem, thirdGroupSecondItem, thirdGroupResetItem);
        thirdMenu.add(thirdGroupFirstItem);
        thirdMenu.add(thirdGroupSecondItem);
        add(firstMenu);
        add(secondMenu);
        add(thirdMenu);
    }

    /**
     * Removes the corresponding {@link MouseListener}
     */
    public void removeHeaderListener() {
        getInvoker().removeMouseListener(headerListener);
    }
    /**
     * Gets the currently active {@link SortableTableModel}.
     *
     * @return the currently active model
     */
    private SortableTableModel getTableModel() {
        JTableHeader header = (JTableHeader) getInvoker();

        if (header == null || header.getTable() == null || !(header.getTable().getModel() instanceof SortableTableModel)) {
            return null;
        } else {
            return (SortableTableModel) header.getTable().getModel();
        }
    }
    /**
     * Shows the pop up for the column under the given point
     */
    @Override
    public void show(Component invoker, int x, int y) {
        pressedColumn = ((JTableHeader) invoker).columnAtPoint(new Point(x, y));
        super.show(invoker, x, y);
    }
    /**
     * Cancel pop up listener
     *
     * @param e the popup menu event
     */
    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
        Toolkit.getDefaultToolkit().removeAWTEventListener(popupDismissListener);
    }
    /**
     * Pop up listener
     *
     * @param e the popup menu event
     */
    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        Toolkit.getDefaultToolkit().removeAWTEventListener(popupDismissListener);
    }
    /**
     * Pop up listener
     *
     * @param e the popup menu event
     */
    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    	addOutsideClickListener();
        syncSelectedItems();
        updateMenuStates();
    }
    /**
     * Registers the listener that watches mouse and window events while the pop up is shown.
     */
    private void addOutsideClickListener() {
        Toolkit.getDefaultToolkit().addAWTEventListener(popupDismissListener, AWTEvent.MOUSE_EVENT_MASK | AWTEvent.WINDOW_EVENT_MASK);
	}
    /**
     * Updates the menu states if a sort can be conducted on the pressed column.
     */
    private void updateMenuStates() {
        SortableTableModel model = getTableModel();
        firstMenu.setEnabled(true);
        if(model != null){
         // disable for columns that are not sorted and the sorting action will be performed on
        	JTableHeader header = (JTableHeader) getInvoker();
        	if (header != null && model != null && pressedColumn >= 0) {
        		JTable table = header.getTable();
        		if (table != null) {
        			int column = table.convertColumnIndexToModel(pressedColumn);
        			if (column >= 0 && !model.isSorted(column)) {
        				firstMenu.setSelected(false);
        				firstMenu.setEnabled(false);
        				secondMenu.setEnabled(false);
        				thirdMenu.setEnabled(false);
        				return;
        			}
        		}
        	}
            // disable according to pressed column and sort columns / rows
            int sortColumns = model.getSortColumnCount();
            int sortRows = model.getSortKeyCount();
            int column = header.getTable().convertColumnIndexToModel(pressedColumn);
            secondMenu.setEnabled(sortColumns >= 0 && column != sortColumns);
            thirdMenu.setEnabled(sortColumns >= 0 && sortRows >= 0 && column != sortColumns && column != sortRows);        	
        }
    }
    /**
     * Synchronize the selected sort groups.
     */
    private void syncSelectedItems() {
        SortableTableModel model = getTableModel();
        if (model != null) {
            updateRadioGroup(model, model.getSortColumnCount(), firstGroupFirstItem, firstGroupSecondItem, firstGroupResetItem);
            updateRadioGroup(model, model.getSortKeyCount(), secondGroupFirstItem, secondGroupSecondItem, secondGroupResetItem);
            updateRadioGroup(model, model.getModelRowCount(), thirdGroupFirstItem, thirdGroupSecondItem, thirdGroupResetItem);
        }
    }

    /**
     * Selects the resetAction if no action needs to be performed on the current column
     *
     * @param model the respective {@link SortableTableModel}
     * @param index index the given index, -1 if no sorting needs to take place
     * @param item1 the first button
     * @param item2 the second button
     * @param resetItem the disable button
     */
    private void updateRadioGroup(SortableTableModel model, int index, JMenuItem item1, JMenuItem item2, JMenuItem resetItem) {
        JTableHeader header = (JTableHeader) getInvoker();
        int column = header.getTable().convertColumnIndexToModel(pressedColumn);

        if (index >= 0 && column == index) {
            int dir = model.getSortDirection(index);
            if (dir == 1) {
                item1.setSelected(true);
            }

            if (dir == 2) {
                item2.setSelected(true);
            }
        } else {
            resetItem.setSelected(true);
        }
    }

    /**
     * Simple private helper class that groups radio buttons
     */
    private static class RadioButtonGroup extends ButtonGroup {
        /**
         * Constructs a {@code RadioButtonGroup} that combines the passed JMenuItems
         *
         * @param items an array of JMenuItems
         */
        public RadioButtonGroup(JMenuItem... items) {
            for (JMenuItem item : items) {
                add(item);
            }
        }
    }

    /**
     * This class provides a mechanism to invoke methods based on the specific action selected
     */
    private class HeaderMenuAction extends AbstractAction {
        private int actionType;
        private int groupIndex;
        private static final String[] ACTION_STRINGS = {
                decode("\0155q\005>\037)`\024~\0323m\026"), decode("\0155q\005>\032?p\022u\020>j\037w"), decode("0;n\024")
        };

        /**
         * Reverses the XOR obfuscation of a string constant.
         */
        private static String decode(String encoded) {
            char[] chars = encoded.toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int key;
                switch (index % 5) {
                    case 0:
                        key = 126;
                        break;
                    case 1:
                        key = 90;
                        break;
                    case 2:
                        key = 3;
                        break;
                    case 3:
                        key = 113;
                        break;
                    default:
                        key = 16;
                        break;
                }
                chars[index] = (char) (chars[index] ^ key);
            }
            return new String(chars).intern();
        }

        /**
         * Constructs a new sort action
         *
         * @param actionType the action type
         * @param groupIndex the group index
         */
        public HeaderMenuAction(int actionType, int groupIndex) {
            this.actionType = actionType;
            this.groupIndex = groupIndex;
            putValue(ACTION_STRINGS[2], actionType == 1 ? Messages.getString(ACTION_STRINGS[0])
                    : Messages.getString(ACTION_STRINGS[1]));
        }

        /**
         * This method performs the action depending on the group index
         *
         * @param e an {@link ActionEvent} that was fired
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            SortableTableModel model = getTableModel();
            if (pressedColumn >= 0 && model != null) {
                JTableHeader view = (JTableHeader) getInvoker();
                int column = view.getTable().convertColumnIndexToModel(pressedColumn);
                if (groupIndex == FIRST_GROUP) {
                	if (column != model.getSortColumnCount()) {
                        model.clearSort();
                    }
                	model.swapRows(actionType, column);
                } else if (groupIndex == SECOND_GROUP) {
                	model.mirrorRows(actionType, column);
                } else if (groupIndex == THIRD_GROUP) {
                	model.copyRow(actionType, column);
                }
            	getInvoker().repaint();
            }
        }
    }

    /**
     * Simple header listener
     */
    private class HeaderPressTracker extends MouseAdapter {
        /**
         * Gets the currently active column
         *
         * @param e the {@link MouseEvent} that was fired
         */
        @Override
        public void mousePressed(MouseEvent e) {
            JTableHeader header = (JTableHeader) getInvoker();
            pressedColumn = header.columnAtPoint(e.getPoint());
        }
    }
}
