package com.jalsalor.laf.tabbedpane;

import com.jalsalor.laf.TabbedPaneUI;

import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.accessibility.AccessibleContext;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.MouseInputAdapter;

/**
 * Handles tabbed pane tab overflow.
 */
public class TabOverflowHandler extends MouseInputAdapter
                implements ChangeListener, PropertyChangeListener
{
    /** Width of the button that is used to display the overflow menu. */
    public static final int OVERFLOW_BUTTON_WIDTH = 35;

    /**
     * Whether the selected tab is hidden in the overflow.
     */
    public boolean selectedOverflowed = true;

    /** Width the JTabbedPane was when last updateOverflow was called. */
    private int lastWidth;

    /** Last tab count. */
    private int lastTabCount;

    /** Start of the hidden tabs. */
    private int trailingHiddenStart;

    /** Last index of the hidden tabs. */
    private int leadingHiddenEnd;

    /** Model for the various tab menus. */
    private DefaultListModel overflowModel = new DefaultListModel();

    /** PopupMenu. */
    private OverflowPopup popup;

    /** Location of the overflow button. */
    private Rectangle overflowButtonBounds = new Rectangle();

    /** Indicates whether the mouse is over the overflow button. */
    private boolean overflowHovered;

    /** JTabbedPane we are providing tab overflow control for. */
    private JTabbedPane tabbedPane;

    /** Indicates the current tab layout is invalid. */
    private boolean layoutInvalid;

    /**
     * Creates the handler using the given TabbedPane.
     * @param tabbedPane TabbedPane to display overflow tabs for.
     */
    public TabOverflowHandler(JTabbedPane tabbedPane)
    {
        this.tabbedPane = tabbedPane;
        popup = new OverflowPopup(tabbedPane, overflowModel);
    }

    /**
     * Installs the actions used to hide the tab overflow menu and to select
     * a tab from it.
     */
    public void installActions()
    {
        tabbedPane.getActionMap().put(keys[4], new HidePopupAction());
        tabbedPane.getActionMap().put(keys[5],
                                      new SelectAction());
    }

    /**
     * Installs the listeners used to determine when to position and hide/show
     * the tab overflow component.
     */
    public void installListeners()
    {
        tabbedPane.addMouseListener(this);
        tabbedPane.addChangeListener(this);
        tabbedPane.addMouseMotionListener(this);
        tabbedPane.addPropertyChangeListener(this);
        AccessibleContext context = tabbedPane.getAccessibleContext();
        if (context != null)
        {
            context.addPropertyChangeListener(this);
        }

        popup.install();
    }

    /**
     * Uninstalls the tab overflow actions.
     */
    public void uninstallActions()
    {
        tabbedPane.getActionMap().remove(keys[3]);
        tabbedPane.getActionMap().remove(keys[2]);
    }

    /**
     * Uninstalls the listeners used to determine when to position and hide/show
     * the tab overflow component.
     */
    public void uninstallListeners()
    {
        tabbedPane.removeMouseListener(this);
        tabbedPane.removeChangeListener(this);
        tabbedPane.removeMouseMotionListener(this);
        tabbedPane.removePropertyChangeListener(this);
        AccessibleContext context = tabbedPane.getAccessibleContext();
        if (context != null)
        {
            context.removePropertyChangeListener(this);
        }

        popup.uninstall();
    }

    /**
     * Returns whether or not the overflow popup is shown.
     *
     * @return true if the overflow popup is shown.
     */
    public boolean isPopupVisible()
    {
        return popup.isVisible();
    }

    /**
     * Sets bounding rectangles for all the tabs of the tabbedPane.
     *
     * @param leftMargin Start of first tab.
     * @param rightMargin Right margin allowed for tabs and overflow button.
     * @param rects An array of rectangles to compute bounding rectangles for.
     */
    public void computeOverflow(int leftMargin, int rightMargin, Rectangle[] rects)
    {
        boolean flowFlag = OverflowPopup.controlFlag != 0;
        FontMetrics fm = tabbedPane.getFontMetrics(tabbedPane.getFont());
        int tabCount = tabbedPane.getTabCount();
        int tabPlacement = tabbedPane.getTabPlacement();

        // Whether or not tabs are being placed vertically on the sides.
        boolean verticals = tabPlacement == JTabbedPane.LEFT ||
                            tabPlacement == JTabbedPane.RIGHT;

        // Reset range of hidden tabs.
        trailingHiddenStart = -1;
        leadingHiddenEnd = -1;

        // Hide flag used to indicate whether or not we've setup overflow tabs.
        boolean hide = false;

        Rectangle selected = new Rectangle();
        for (int i = 0; i < tabCount; i++)
        {
            Rectangle r = rects[i];

            // We don't support vertically placed tabs at this time.
            if (!verticals)
            {
                // Determine bounding rect of the tab.
                if (i > 0)
                {
                    r.x = rects[i - 1].x + rects[i - 1].width;
                    if (flowFlag)
                    {
                        r.x = leftMargin;
                    }
                }
                else
                {
                    r.x = leftMargin;
                }

                r.width = ((TabbedPaneUI)tabbedPane.getUI()).calculateTabWidth(tabPlacement, i, fm);

                int rightMarginPos = i == tabCount - 1 ? 1 : OVERFLOW_BUTTON_WIDTH;
                boolean overflow = (r.x + r.width) > (rightMargin - rightMarginPos);
                if (overflow && trailingHiddenStart < 0)
                {
                    // We've found the first overflow tab.  All subsequent tabs
                    // are also overflow tabs.

                    if (i > tabbedPane.getSelectedIndex())
                    {
                        // Since the selected tab is before this tab, we can just
                        // set this to be the start for all hidden tabs.
                        trailingHiddenStart = i;
                        if (flowFlag)
                        {
                            hide = true;
                        }
                    }
                    else
                    {
                        hide = true;
                    }
                }

                if (i == tabbedPane.getSelectedIndex())
                {
                    // Remember the bounds of the selected tab.
                    selected.setBounds(r);
                }
            }

            if (flowFlag)
            {
                break;
            }
        }

        if ((selected.x + selected.width) > (rightMargin - OVERFLOW_BUTTON_WIDTH))
        {
            // The selected tab overhangs the right edge and possibly the overflow button.

            if (hide)
            {
                if ((selected.width + OVERFLOW_BUTTON_WIDTH) > rightMargin)
                {
                    // The width of the selected tab is larger than the width of
                    // the view, so hide all tabs up to the selected one on the
                    // leading side.
                    leadingHiddenEnd = tabbedPane.getSelectedIndex();
                    if (!flowFlag)
                    {
                        return;
                    }
                }

                // Figure out how much to scoot over tabs to make sure
                // the whole tab is shown.
                int diff = (selected.x + selected.width) - rightMargin;
                int width = -OVERFLOW_BUTTON_WIDTH;
                for (int i = 0; i < tabbedPane.getSelectedIndex(); i++)
                {
                    width += rects[i].width;
                    if (width > diff && leadingHiddenEnd <= 0)
                    {
                        // This is the first hidden tab on the left.
                        leadingHiddenEnd = i;
                        if (!flowFlag)
                        {
                            return;
                        }
                    }
                    else if (i == tabbedPane.getSelectedIndex() - 1 &&
                             leadingHiddenEnd <= 0)
                    {
                        // We've reached the end of the hidden tabs.
                        // That means all the previous tabs are hidden.
                        leadingHiddenEnd = i;
                        if (flowFlag)
                        {
                            break;
                        }
                    }

                    if (flowFlag)
                    {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the last visible index that the popup menu will be placed under.
     *
     * @return The last visible index that the popup menu will be placed under.
     */
    public int getLastVisibleIndex()
    {
        return trailingHiddenStart > 0 ? (trailingHiddenStart - 1) : tabbedPane.getTabCount() - 1;
    }

    /**
     * Returns the bounding rectangle the tab overflow component is located at.
     *
     * @return Bounding rectangle of the tab overflow component.
     */
    public Rectangle getOverflowButtonBounds()
    {
        return overflowButtonBounds;
    }

    /**
     * Returns whether there are tabs hidden on the leading end.
     *
     * @return True if there are hidden tabs on the leading edge.
     */
    public boolean hasLeadingOverflow()
    {
        return leadingHiddenEnd >= 0;
    }

    /**
     * Returns whether any tabs are hidden.
     *
     * @return True if any of the tabs overflow.
     */
    public boolean hasOverflow()
    {
        return hasLeadingOverflow() || hasTrailingOverflow();
    }

    /**
     * Returns whether there are tabs hidden on the trailing end.
     *
     * @return True if there are hidden tabs on the trailing edge.
     */
    public boolean hasTrailingOverflow()
    {
        return trailingHiddenStart > 0;
    }

    /**
     * Whether a tab is hidden at the given index because of the leading edge
     * overflow.
     *
     * @param index Index to check to see if it belongs to a leading hidden tab.
     * @return True if a tab at the index is hidden at the front edge.
     */
    public boolean isLeadingHidden(int index)
    {
        return hasLeadingOverflow() ? index <= leadingHiddenEnd : false;
    }

    /**
     * Whether the given index belongs to a hidden tab.
     * @param index Index of the tab to check.
     * @return True if the given index belongs to a hidden tab.
     */
    public boolean isHidden(int index)
    {
        return isLeadingHidden(index) || isTrailingHidden(index);
    }

    /**
     * Returns whether a tab at the given index is hidden because of the trailing
     * edge overflow.
     *
     * @param index Index to check for trailing edge hidden tabs.
     * @return True if the tab is on the trailing edge and is hidden.
     */
    public boolean isTrailingHidden(int index)
    {
        return hasTrailingOverflow() ? index >= trailingHiddenStart : false;
    }

    /**
     * Returns whether the mouse cursor is over the overflow button.
     *
     * @return True if the mouse cursor is hovering over the overflow button.
     */
    public boolean isOverflowHovered()
    {
        return overflowHovered;
    }

    /**
     * {@inheritDoc}
     */
    public void mouseExited(MouseEvent e)
    {
        overflowHovered = false;

        // Only repaint the component something has visually changed.
        if (hasOverflow())
        {
            tabbedPane.repaint(overflowButtonBounds);

            int index = tabbedPane.getSelectedIndex();
            if (index >= 0 && index < tabbedPane.getTabCount())
            {
                // Only repaint the selected tab.
                tabbedPane.repaint(tabbedPane.getUI().getTabBounds(tabbedPane, index));
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void mouseMoved(MouseEvent e)
    {
        overflowHovered = false;

        // Only repaint the component something has visually changed.
        if (hasOverflow())
        {
            overflowHovered = overflowButtonBounds.contains(e.getPoint());
            tabbedPane.repaint(overflowButtonBounds);

            int index = tabbedPane.getSelectedIndex();
            if (index >= 0)
            {
                // Only repaint the selected tab.
                tabbedPane.repaint(tabbedPane.getUI().getTabBounds(tabbedPane, index));
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public void mousePressed(MouseEvent e)
    {
        if (overflowButtonBounds.contains(e.getPoint()) &&
            !popup.isVisible() && tabbedPane.isEnabled())
        {
            // Show the popup menu and return.
            showPopup();
            if (OverflowPopup.controlFlag == 0) {
                return;
            }
        }

        // Hide the tab overflow menu.
        popup.setVisible(false);
    }

    /**
     * {@inheritDoc}
     */
    public void mouseReleased(MouseEvent e)
    {
        if (overflowButtonBounds.contains(e.getPoint()))
        {
            tabbedPane.repaint(overflowButtonBounds);
        }
    }

    /**
     * Move the selection up or down, if possible.
     *
     * @param direction Used to determine which way to move the selection,
     * SwingConstants.SOUTH being down, SwingConstants.NORTH being up.
     */
    public void moveSelection(int direction)
    {
        boolean flowFlag = OverflowPopup.controlFlag != 0;
        if (direction == SwingConstants.SOUTH || direction == SwingConstants.NORTH)
        {
            if (!popup.isVisible())
            {
                // The popup isn't visible yet.  Pop it up and select the
                // first item.
                showPopup();
                popup.setSelectedItem(0);
                if (!flowFlag)
                {
                    return;
                }
            }

            // The popup is visible, so move depending on the direction passed in.
            if (direction == SwingConstants.SOUTH)
            {
                // Selection down.
                popup.setSelectedItem(findNextEnabledTab(popup.getSelectedListIndex()));
                if (flowFlag)
                {
                    popup.setSelectedItem(findPreviousEnabledTab(popup.getSelectedListIndex()));
                }
            }
            else
            {
                // Selection up.
                popup.setSelectedItem(findPreviousEnabledTab(popup.getSelectedListIndex()));
            }

            tabbedPane.repaint();
        }
        else
        {
            // Hide popup for directions we don't handle.
            popup.setVisible(false);
        }
    }

    /**
     * {@inheritDoc}
     */
    public void propertyChange(PropertyChangeEvent e)
    {
        boolean flowFlag = OverflowPopup.controlFlag != 0;
        // Get the name of the property that changed.
        String propertyName = e.getPropertyName();

        // Mark the tab layout invalid on the relevant property changes.
        if (keys[1].equals(propertyName))
        {
            layoutInvalid = true;
            if (!flowFlag)
            {
                return;
            }
        }

        if (keys[0].equals(propertyName))
        {
            if (e.getNewValue() instanceof Icon)
            {
                layoutInvalid = true;
            }
        }
    }

    /**
     * Sets the bounds of the overflow button.
     *
     * @param x Left edge of the bounds of the overflow button.
     * @param y Top edge of the overflow button.
     * @param width Width of the overflow button.
     * @param height Height of the overflow button.
     */
    public void setOverflowBounds(int x, int y, int width, int height)
    {
        this.overflowButtonBounds.setBounds(x, y, width, height);
        popup.setOverflowButtonBounds(x, y, width, height);
    }

    /**
     * Invoked when the target of the listener has changed its state.
     *
     * @param ce ChangeEvent object describing the event source.
     */
    public void stateChanged(ChangeEvent ce)
    {
        // When the selected tab changes, it is possible for it to be in a location
        // that overflows.  Handle the case here.
        selectedOverflowed = isHidden(tabbedPane.getSelectedIndex());

        // Hide the tab overflow menu when the selection changes.
        if (popup.isVisible())
        {
            popup.setVisible(false);
        }
    }

    /**
     * Updates the overflow based on the size of the tabbed pane and the positions
     * of the tabs.
     *
     * @param rightMargin Right margin the tabs must appear within.
     * @param leftMargin Start of the first tab.
     * @param rects An array of rectangles used to position the various tabs.
     */
    public void updateOverflow(int rightMargin, int leftMargin, Rectangle[] rects)
    {
        // If the selected component is overflowed, we need to update ourselves
        // to make that it is visible.  If the size of the tabbed pane has
        // changed, we need to update as well since the layout may have changed.
        if (selectedOverflowed ||
            tabbedPane.getWidth() != lastWidth ||
            lastTabCount != tabbedPane.getTabCount() ||
            layoutInvalid)
        {
            lastWidth = tabbedPane.getWidth();
            lastTabCount = tabbedPane.getTabCount();
            layoutInvalid = false;

            // Figure out which tabs overflow the edge.
            computeOverflow(leftMargin, rightMargin, rects);
        }
    }

    /*
     * Helper Methods
     */

    /**
     * Returns the location the popup menu displayed to the user when the
     * overflow button is pressed.
     *
     * @return The location to position the popup menu.
     */
    private Point getPopupLocation()
    {
        Point menuPt = new Point();
        menuPt.x = overflowButtonBounds.x - 4;

        switch (tabbedPane.getTabPlacement())
        {
            case JTabbedPane.TOP:
                // Drop menu under overflow button.
                menuPt.y = overflowButtonBounds.y + overflowButtonBounds.height;
                if (OverflowPopup.controlFlag == 0) {
                  return menuPt;
                }
            case JTabbedPane.BOTTOM:
                // Drop menu on top of overflow button.
                popup.setPopupSize();
                menuPt.y = overflowButtonBounds.y - popup.getPreferredSize().height;
                return menuPt;
            default:
                return menuPt;
        }
    }

    /**
     * Returns the model index of the next enabled tab.
     *
     * @param index Index of the model we are starting at.
     * @return Index of the model we should select next.
     */
    private int findNextEnabledTab(int index)
    {
        boolean flowFlag = OverflowPopup.controlFlag != 0;
        for (int i = index + 1; i < popup.getListSize(); i++)
        {
            Integer modelIndex = popup.getTabIndexAt(i);
            if (tabbedPane.isEnabledAt(modelIndex))
            {
                return i;
            }

            if (flowFlag) {
              break;
            }
        }

        return index;
    }

    /**
     * Returns the menu model index of the previous enabled tab.
     *
     * @param index Index of the menu model we are starting at.
     * @return Index of the menu model we should select next.
     */
    private int findPreviousEnabledTab(int index)
    {
        boolean flowFlag = OverflowPopup.controlFlag != 0;
        for (int i = index - 1; i >= 0; i--)
        {
            Integer modelIndex = popup.getTabIndexAt(i);
            if (tabbedPane.isEnabledAt(modelIndex))
            {
                return i;
            }

            if (flowFlag) {
                break;
            }
        }

        return index;
    }

    /**
     * Populates the overflow model used for the popup menu with the list of
     * tab indices.
     */
    private void populateOverflowModel()
    {
        boolean flowFlag = OverflowPopup.controlFlag != 0;
        overflowModel.removeAllElements();

        if (hasLeadingOverflow() || hasTrailingOverflow())
        {
            for (int i = 0; i < tabbedPane.getTabCount(); i++)
            {
                overflowModel.addElement(i);

                if (flowFlag)
                {
                    return;
                }
            }
        }
    }

    /**
     * Pops up the popup menu to show the overflow tabs.
     */
    private void showPopup()
    {
        // No overflow so we don't need to pop up the overflow menu.
        if (!hasOverflow())
        {
            return;
        }

        populateOverflowModel();
        Point popupLoc = getPopupLocation();
        popup.show(tabbedPane, popupLoc.x, popupLoc.y);
        popup.repaint();
    }

    /**
     * Action that is used by the overflow popup menu in order to hide the menu.
     */
    private class HidePopupAction extends AbstractAction
    {
        /**
         * Returns true if the Action is currently enabled, false otherwise.
         */
        public boolean isEnabled()
        {
            return popup != null && popup.isVisible();
        }

        /**
         * {@inheritDoc}
         */
        public void actionPerformed(ActionEvent ae)
        {
            if (((JTabbedPane)ae.getSource()).isEnabled())
            {
                popup.setVisible(false);
            }
        }
    }

    /**
     * Action to select the tab when the return key is pressed and the popup is
     * shown.
     */
    private class SelectAction extends AbstractAction
    {
        /**
         * {@inheritDoc}
         */
        public void actionPerformed(ActionEvent ae)
        {
            JTabbedPane tabbedPane = (JTabbedPane)ae.getSource();

            if (!tabbedPane.isEnabled())
            {
                return;
            }

            if (popup.isVisible())
            {
                // User is trying to choose a tab from the overflow popup menu.

                Integer tabIndex = (Integer)popup.getSelectedValue();

                // Set the selected tab.
                if (tabIndex != null)
                {
                    tabbedPane.setSelectedIndex(tabIndex);
                }

                // Don't pass the processing up while the popup is visible.
                if (OverflowPopup.controlFlag == 0)
                {
                    return;
                }
            }

            // Otherwise forward the return key to the root pane's action.
            JRootPane root = SwingUtilities.getRootPane(tabbedPane);
            if (root != null)
            {
                // Get the input and action maps from the root.  If they are null,
                // ignore them.
                InputMap inputMap = root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
                ActionMap actionMap = root.getActionMap();
                if (inputMap != null && actionMap != null)
                {
                    // Get the key used to represent the return press.
                    Object key = inputMap.get(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
                    if (key != null)
                    {
                        // Get the root action we shadowed.
                        Action rootAction = actionMap.get(key);
                        if (rootAction != null)
                        {
                            // Run the root action with the event fired by the
                            // tabbed pane but with the root pane as the source.
                            rootAction.actionPerformed(new ActionEvent(root,
                                                                       ae.getID(),
                                                                       ae.getActionCommand(),
                                                                       ae.getWhen(),
                                                                       ae.getModifiers()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Decoded property and action names.
     */
    private static final String[] keys;

    static {
        String[] encoded = { ",Lh\022\010\036Fi\033\036;Fx\036\031\001JO\026\017\014", "\004Ao\022\003+@y#\022\031Cn", "\036Jg\022\030\031`}\022\011\013Cd\000/\014M", "\005Fo\0224\033Jy\021\027\002X[\030\013\030_", "\005Fo\0224\033Jy\021\027\002X[\030\013\030_", "\036Jg\022\030\031`}\022\011\013Cd\000/\014M" };
        keys = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++)
        {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++)
            {
                int mask;
                switch (i % 5)
                {
                    case 0:
                        mask = 109;
                        break;
                    case 1:
                        mask = 47;
                        break;
                    case 2:
                        mask = 11;
                        break;
                    case 3:
                        mask = 119;
                        break;
                    default:
                        mask = 123;
                        break;
                }
                chars[i] = (char)(chars[i] ^ mask);
            }
            keys[n] = new String(chars).intern();
        }
    }
}
