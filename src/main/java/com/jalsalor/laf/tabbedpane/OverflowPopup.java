package com.jalsalor.laf.tabbedpane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.MouseInputAdapter;

/**
 * Popup that lists the tabs of a tabbed pane whose tabs overflow; choosing an entry selects its tab.
 */
public class OverflowPopup extends JPopupMenu
{
    /** Guard flag read by the overflow handler; it stays 0. */
    public static int controlFlag;

    /** Most rows shown before the list scrolls. */
    private static final int MAX_ROWS = 12;

    /**
     * Only read to check that a tab is enabled and to select it.
     */
    private final JTabbedPane tabbedPane;
    private final JList list;
    /**
     * Stays empty until setOverflowButtonBounds is called; only its width is used, as the least
     * popup width.
     */
    private final Rectangle buttonBounds = new Rectangle();

    /** Selects the entry under the mouse and, on release, its tab. */
    private final MouseInputAdapter listHandler = new MouseInputAdapter()
    {
        public void mouseMoved(MouseEvent e)
        {
            // locationToIndex gives the nearest row, so the pointer below the last row selects the
            // last row; it is -1 only for an empty list.
            int index = list.locationToIndex(e.getPoint());
            if (index >= 0)
            {
                list.setSelectedIndex(index);
            }
        }

        public void mouseReleased(MouseEvent e)
        {
            // List rows hold Integer tab indices; null means no row is selected.
            Integer tab = (Integer) list.getSelectedValue();
            // A disabled tab is not selected, but the popup still closes.
            if (tab != null && tabbedPane.isEnabledAt(tab))
            {
                tabbedPane.setSelectedIndex(tab);
            }
            // Every release closes the popup, including one that chose nothing.
            setVisible(false);
        }
    };

    public OverflowPopup(JTabbedPane tabbedPane, DefaultListModel model)
    {
        this.tabbedPane = tabbedPane;
        // The list shares the caller's model, so entries the caller adds or removes show at once.
        list = new JList(model);
        list.setCellRenderer(new TabListRenderer(tabbedPane));
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Neither the list nor the popup takes focus, so focus stays where it was; keyboard choice
        // goes through setSelectedItem.
        list.setFocusable(false);
        JScrollPane scroller = new JScrollPane(list, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                               JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scroller.setBorder(null);
        setLayout(new BorderLayout());
        add(scroller, BorderLayout.CENTER);
        setFocusable(false);
    }

    /** Lets the mouse choose entries of the list. */
    public void install()
    {
        // Each call adds the handler again; pair every install with one uninstall.
        list.addMouseListener(listHandler);
        list.addMouseMotionListener(listHandler);
    }

    /** Hides the popup and stops listening to the mouse. */
    public void uninstall()
    {
        setVisible(false);
        list.removeMouseListener(listHandler);
        list.removeMouseMotionListener(listHandler);
    }

    public void setSelectedItem(int index)
    {
        list.setSelectedIndex(index);
        // Scrolls the chosen row into view when the list holds more than MAX_ROWS rows.
        list.ensureIndexIsVisible(index);
    }

    public int getSelectedListIndex()
    {
        return list.getSelectedIndex();
    }

    public Object getSelectedValue()
    {
        return list.getSelectedValue();
    }

    public int getListSize()
    {
        return list.getModel().getSize();
    }

    /** @return the index of the tab listed in the given row */
    public Integer getTabIndexAt(int index)
    {
        // The row must hold an Integer; anything else throws ClassCastException.
        return (Integer) list.getModel().getElementAt(index);
    }

    /** Remembers where the overflow button is: the popup is at least as wide. */
    public void setOverflowButtonBounds(int x, int y, int width, int height)
    {
        buttonBounds.setBounds(x, y, width, height);
    }

    /** Sizes the popup to its list, at most MAX_ROWS rows high and at least as wide as the overflow button. */
    public void setPopupSize()
    {
        // Visible rows are kept between 1 and MAX_ROWS: an empty list keeps one row, 30 entries
        // show 12 and scroll.
        list.setVisibleRowCount(Math.max(1, Math.min(getListSize(), MAX_ROWS)));
        // setPopupSize stores a preferred size, so it is cleared first; otherwise the last size
        // would be measured again and the popup would never shrink.
        setPreferredSize(null);
        Dimension size = getPreferredSize();
        setPopupSize(Math.max(size.width, buttonBounds.width), size.height);
    }

    @Override
    public void show(Component invoker, int x, int y)
    {
        // Sized on every show, so entries added since the last one count.
        setPopupSize();
        super.show(invoker, x, y);
    }
}
