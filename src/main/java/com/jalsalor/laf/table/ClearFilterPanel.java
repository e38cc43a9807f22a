/*
 * Serves as a header cell renderer that can host a clear-all-filters button and one auxiliary
 * component, both placed by hand in setBounds because the layout is null. When added to a parent,
 * addNotify stores the parent's root pane as a client property. If the parent scroll pane's column
 * header uses a FilterHeaderUI that already has renderers, addNotify also creates the button.
 * Clicking the button calls resetRenderers on that header UI. setClearAllButtonActive switches the
 * icon's fill between two UIManager colors.
 */
package com.jalsalor.laf.table;

import com.jalsalor.laf.FilterHeaderUI;
import com.jalsalor.laf.borders.FocusBorder;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.icons.CrossIcon;
import com.jalsalor.widgets.table.HeaderCellRenderer;
import com.jalsalor.widgets.util.Messages;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.table.JTableHeader;

public class ClearFilterPanel extends HeaderCellRenderer implements UIResource {
    private JButton clearFilterButton;
    private CrossIcon clearIcon;
    private JComponent auxiliaryComponent;
    /**
     * Keys decoded once at class load and used for client properties, UIManager colors and the
     * tooltip message; entries 0 and 6 are the same literal, so the initial fill color equals the
     * inactive one.
     */
    private static final String[] STRINGS = {
            decode("|}Wq6H\\^d7_f\025c<Hq\\w<Oz_"), decode("|}Wq6H\\^d7_f\025d0N}M`\020UxTw"), decode("\\}Wq6H:Xi6[fzi?"), decode("H{Tq\003[z^"), decode("VuHq\020UxNh="), decode("nuYi6rqZa6H:Yd0QsIj&Tp"), decode("|}Wq6H\\^d7_f\025c<Hq\\w<Oz_")
    };

    /**
     * Reverses the XOR obfuscation of a string constant.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key repeats every five characters: index 7 gives 7 % 5 = 2, so key 59. XOR with
            // the same key is its own inverse.
            switch (index % 5) {
                case 0:
                    key = 58;
                    break;
                case 1:
                    key = 20;
                    break;
                case 2:
                    key = 59;
                    break;
                case 3:
                    key = 5;
                    break;
                default:
                    key = 83;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }

    /**
     * Constructs a new {@link ClearFilterPanel}
     */
    public ClearFilterPanel() {
        setEnabled(false);
        // With no layout manager, children only get size and position from the setBounds override
        // below.
        setLayout(null);
        setOpaque(false);
        // Marks this component with a client property whose value is always true.
        putClientProperty(STRINGS[4], true);
        setBorder(BorderFactory.createCompoundBorder(new FocusBorder(false), BorderFactory.createEmptyBorder()));
        // Create and prepare an icon
        this.clearIcon = new CrossIcon();
        this.clearIcon.setSize(13);
        this.clearIcon.setFilled(true);
        // Fill and cross colors are read from UIManager once, when the panel is built; later
        // changes come only through setClearAllButtonActive.
        this.clearIcon.setFillColor(UIManager.getColor(STRINGS[6]));
        this.clearIcon.setCrossColor(UIManager.getColor(STRINGS[5]));
    }
    /**
     * Stores the root pane of the parent as a client property.
     */
    @Override
    public void addNotify() {
        super.addNotify();
        Container parent = getParent();
        if (parent instanceof JComponent) {
            // The root pane is recomputed on each addNotify, so moving the panel to another
            // hierarchy refreshes it.
            putClientProperty(STRINGS[3], SwingUtilities.getRootPane(parent));
        }
        // the header may have installed its filters before this corner was put in place
        if (clearFilterButton == null && parent instanceof JScrollPane && ((JScrollPane) parent).getColumnHeader() != null
                && ((JScrollPane) parent).getColumnHeader().getView() instanceof JTableHeader) {
            JTableHeader header = (JTableHeader) ((JScrollPane) parent).getColumnHeader().getView();
            if (header.getUI() instanceof FilterHeaderUI && !((FilterHeaderUI) header.getUI()).getRenderers().isEmpty())
                setClearFilterButtonShown(true);
        }
    }

    /**
     * Sets the auxiliary component
     *
     * @param component the component to be set
     */
    public void setAuxiliaryComponent(JComponent component) {
        // A null argument only removes the current component; passing the same instance again does
        // nothing.
        if (component == null) {
            if (this.auxiliaryComponent != null) {
                remove(this.auxiliaryComponent);
                this.auxiliaryComponent = null;
                revalidate();
                repaint();
            }
            return;
        }
        if (component != this.auxiliaryComponent) {
            if (this.auxiliaryComponent != null) {
                remove(this.auxiliaryComponent);
            }
            this.auxiliaryComponent = component;
            add(this.auxiliaryComponent);
            revalidate();
            repaint();
        }
    }

    /**
     * Override {@link HeaderCellRenderer#setBounds(int, int, int, int)} to position the clear-all button according to the
     * position and size of the vertical scroll bar.
     */
    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);

        // set bounds of clear-all button
        if (clearFilterButton != null) {
            JScrollPane pane = (JScrollPane) getParent();
            // The button shows at the bottom right only when the vertical scroll bar policy is
            // ALWAYS. For a 20x30 panel and a 15x15 button, x = 20 - 15 - 2 = 3 and y = 30 - 15 -
            // 7 = 8.
            if (pane != null && pane.getVerticalScrollBarPolicy() == JScrollPane.VERTICAL_SCROLLBAR_ALWAYS) {
                Dimension buttonDims = clearFilterButton.getPreferredSize();
                clearFilterButton.setBounds((int) (getWidth() - buttonDims.getWidth()) - 2, getHeight() - buttonDims.height - 7, buttonDims.width, buttonDims.height);
            } else {
                // do not show clear-all button
                clearFilterButton.setBounds(-1, -1, 0, 0);
            }
            // set bounds of auxiliary component, if set
        }
        if (auxiliaryComponent != null) {
			Dimension prefSize = auxiliaryComponent.getPreferredSize();
			// Centered horizontally, 3 pixels from the top. A 100-wide panel and a 40-wide
			// preferred size give x = (100 - 40) / 2 = 30.
			auxiliaryComponent.setBounds((int) (getWidth()-prefSize.getWidth())/2, 3, prefSize.width, prefSize.height);
        }
    }
    /**
     * Sets the notification of a filter
     *
     * @param value true used to notify a filter
     */
    public void setClearAllButtonActive(boolean value) {
        // Only the shared icon's fill color changes here; the caller must repaint to see it.
        clearIcon.setFillColor(value ? UIManager.getColor(STRINGS[1]) : UIManager.getColor(STRINGS[0]));
    }

    /**
     * Method to set the value to display the clear-all button
     *
     * @param shown true if button should be shown
     */
    public void setClearFilterButtonShown(boolean shown) {
        if (shown) {
            // Every call with true builds a fresh button around the same clearIcon, so the icon
            // state set by setClearAllButtonActive carries over.
            clearFilterButton = new JButton(clearIcon);
            clearFilterButton.setRolloverIcon(clearIcon);
            clearFilterButton.setFocusable(false);
            GraphicsUtil.prepareButton(clearFilterButton);
            clearFilterButton.setToolTipText(Messages.getString(STRINGS[2]));
            clearFilterButton.setBorder(BorderFactory.createEmptyBorder());

            clearFilterButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // The parent chain is checked again at click time because the panel may have
                    // moved since the button was created.
                    if (!(ClearFilterPanel.this.getParent() instanceof JScrollPane)) {
                        return;
                    }
                    JScrollPane scrollPane = (JScrollPane) ClearFilterPanel.this.getParent();
                    if (!(scrollPane.getViewport().getView() instanceof JTable) || !(scrollPane.getColumnHeader().getView() instanceof JTableHeader)) {
                        return;
                    }
                    JTableHeader header = (JTableHeader) scrollPane.getColumnHeader().getView();
                    if (header.getUI() instanceof FilterHeaderUI) { // get filter header ui delegate
                        ((FilterHeaderUI) header.getUI()).resetRenderers();
                        ClearFilterPanel.this.repaint();
                    }
                }
            });
            add(clearFilterButton);
            revalidate();
            repaint();
        } else if (clearFilterButton != null) {
            remove(clearFilterButton);
            clearFilterButton = null;
            revalidate();
            repaint();
        }
    }
}
