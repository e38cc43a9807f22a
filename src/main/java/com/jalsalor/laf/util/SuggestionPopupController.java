/*
 * Links a text field to a popup list of suggestions. install attaches a MouseHandler to the list
 * and a FocusHandler and KeyHandler to the field, and does nothing if any of the three is null.
 * uninstall removes the stored handler instances. The handlers share the package-visible list and
 * popup: keys and the mouse move the selection, chosen values go to onSelect, and several keys or
 * focus loss hide the popup.
 */
package com.jalsalor.laf.util;

import com.jalsalor.widgets.text.PTextField;

import java.awt.event.FocusAdapter;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;

import javax.swing.JList;
import javax.swing.JPopupMenu;

public class SuggestionPopupController {
    protected MouseAdapter mouseHandler;
    protected FocusAdapter focusHandler;
    protected KeyAdapter keyHandler;

    /**
     * Package-visible so MouseHandler and FocusHandler can use the list and popup directly.
     */
    JList list;
    JPopupMenu popup;
    private PTextField textField;

    public SuggestionPopupController(PTextField textField, JList list, JPopupMenu popup) {
        this.textField = textField;
        this.list = list;
        this.popup = popup;
    }

    public void install() {
        if ((textField == null) || (list == null) || (popup == null)) {
            return;
        }

        mouseHandler = createMouseHandler();
        list.addMouseMotionListener(mouseHandler);
        list.addMouseListener(mouseHandler);

        textField.addFocusListener(createFocusHandler());
        textField.addKeyListener(createKeyHandler());
    }

    /**
     * Removes the handler instances stored by the create methods.
     */
    public void uninstall() {
        list.removeMouseMotionListener(mouseHandler);
        list.removeMouseListener(mouseHandler);

        textField.removeFocusListener(focusHandler);
        textField.removeKeyListener(keyHandler);
    }

    private MouseAdapter createMouseHandler() {
        return new MouseHandler(this);
    }

    private FocusAdapter createFocusHandler() {
        focusHandler = new FocusHandler(this);

        return focusHandler;
    }

    /**
     * A subclass overriding this must still assign keyHandler, or uninstall cannot remove the
     * listener it added.
     */
    protected KeyAdapter createKeyHandler() {
        keyHandler = new KeyHandler();

        return keyHandler;
    }

    public class KeyHandler extends KeyAdapter {
        protected KeyHandler() {
        }

        @Override
        public void keyPressed(KeyEvent e) {
            // While this is clear, each case returns after its own action, so the check after the
            // switch only sees keys pressed while the popup is hidden.
            boolean branchFlag = GraphicsUtil.branchFlag;

            if (popup.isShowing()) {
                // Each case only continues into the next one while the shared flag is set.
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_UP:
                        moveSelection(-1);
                        e.consume();

                        if (!branchFlag) {
                            return;
                        }

                    // Page keys move by the visible row count, e.g. 8 rows moves from index 10 to
                    // 2.
                    case KeyEvent.VK_PAGE_UP:
                        moveSelection(-list.getVisibleRowCount());
                        e.consume();

                        if (!branchFlag) {
                            return;
                        }

                    case KeyEvent.VK_DOWN:
                        moveSelection(1);
                        e.consume();

                        if (!branchFlag) {
                            return;
                        }

                    case KeyEvent.VK_PAGE_DOWN:
                        moveSelection(list.getVisibleRowCount());
                        e.consume();

                        if (!branchFlag) {
                            return;
                        }

                    // Reports getCurrentText, which is null unless overridden, to the controller's
                    // onSelect.
                    case KeyEvent.VK_ESCAPE:
                        popup.setVisible(false);
                        e.consume();
                        SuggestionPopupController.this.onSelect(getCurrentText());

                        if (!branchFlag) {
                            return;
                        }

                    // These keys only hide the popup and report nothing.
                    case KeyEvent.VK_ENTER:
                    case KeyEvent.VK_RIGHT:
                    case KeyEvent.VK_LEFT:
                        popup.setVisible(false);
                        e.consume();

                        if (!branchFlag) {
                            return;
                        }

                    default:
                        if (!branchFlag) {
                            return;
                        }
                }
            }

            // the list is not displayed and navigation keys are pressed
            int keyCode = e.getKeyCode();
            if ((keyCode == KeyEvent.VK_DOWN) ||
                    (keyCode == KeyEvent.VK_UP) ||
                    (keyCode == KeyEvent.VK_PAGE_UP) ||
                    (keyCode == KeyEvent.VK_PAGE_DOWN)) {
                e.consume();
                // Unqualified onSelect and onDismiss resolve to KeyHandler's own hooks, not the
                // controller's onSelect.
                onSelect(textField.getText());
                onDismiss();
            }
        }

        private void moveSelection(int delta) {
            boolean branchFlag = GraphicsUtil.branchFlag;
            int size = list.getModel().getSize();
            int start = list.getSelectedIndex();

            int stop = -1;
            // With no selection, a forward move starts at the first item and a backward move at
            // the last.
            if (start < 0) {
                stop = (delta > 0) ? 0 : size - 1;
                stop = (branchFlag) ? start + delta : stop;
            } else {
                stop = start + delta;
            }

            if ((stop >= size) || (stop < 0)) {
                stop = (stop < 0) ? 0 : size - 1;
                // Clamping onto the current index leaves nowhere to go, so -1 marks the selection
                // for clearing. Example with 5 items: from 4 with delta 1, stop 5 clamps to 4,
                // equals start, becomes -1. An empty list moved forward ends here too.
                stop = (start == stop) ? -1 : stop;
            }

            // Clearing scrolls to the top and reports getCurrentText instead of a list value.
            if (stop < 0) {
                list.getSelectionModel().clearSelection();
                list.ensureIndexIsVisible(0);
                SuggestionPopupController.this.onSelect(getCurrentText());

                if (!branchFlag) {
                    return;
                }
            }

            list.setSelectedIndex(stop);
            list.ensureIndexIsVisible(stop);

            // The cast requires the list model to hold strings or null.
            SuggestionPopupController.this.onSelect((String) list.getSelectedValue());
        } // end moveSelection

        protected String getCurrentText() {
            return null;
        }

        protected void onSelect(String text) {
            // empty implementation
        }

        protected void onDismiss() {
            // empty implementation
        }
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    protected void onSelect(String text) {
        // empty implementation
    }
}
