package com.jalsalor.widgets.tristatecheckbox;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import com.jalsalor.widgets.util.ComponentUtils;

/**
 * Check box with a third, pending state (drawn as a dash) for a value that is partly selected, and a read-only mode
 * in which the user cannot change it.
 */
public class TriStateCheckBox extends JCheckBox {

    private boolean pending;

    /**
     * @param pending true to show the box as partly selected; it then shows unselected with a dash, and a click
     *            selects it
     */
    public void setPending(boolean pending) {
        if (pending) {
            setSelected(false);
        }
        if (this.pending != pending) {
            this.pending = pending;
            repaint();
        }
    }

    /**
     * @param readOnly true to show the value without letting the user change it (client property "readOnly")
     */
    public void setReadOnly(boolean readOnly) {
        putClientProperty("readOnly", readOnly);
    }

    public boolean isReadOnly() {
        return ComponentUtils.isReadOnly(this);
    }

    /**
     * @param variant the size variant ("mini", "small", "regular", "large")
     */
    public void setSizeVariant(String variant) {
        ComponentUtils.applySizeVariant(this, variant);
    }

    @Override
    protected void processMouseEvent(MouseEvent e) {
        if (!isReadOnly()) {
            super.processMouseEvent(e);
        }
    }

    @Override
    protected void processKeyEvent(KeyEvent e) {
        if (!isReadOnly()) {
            super.processKeyEvent(e);
        }
    }

    @Override
    protected void fireActionPerformed(ActionEvent event) {
        setPending(false);
        super.fireActionPerformed(event);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Icon icon = UIManager.getIcon("CheckBox.icon");
        if (!pending || icon == null) {
            return;
        }
        Insets insets = getInsets();
        Rectangle view = new Rectangle(insets.left, insets.top, getWidth() - insets.left - insets.right,
                getHeight() - insets.top - insets.bottom);
        Rectangle iconRect = new Rectangle();
        SwingUtilities.layoutCompoundLabel(this, getFontMetrics(getFont()), getText(), icon, getVerticalAlignment(),
                getHorizontalAlignment(), getVerticalTextPosition(), getHorizontalTextPosition(), view, iconRect,
                new Rectangle(), getText() == null ? 0 : getIconTextGap());
        g.setColor(isEnabled() ? getForeground() : UIManager.getColor("CheckBox.disabledText"));
        g.fillRect(iconRect.x + 3, iconRect.y + iconRect.height / 2 - 1, iconRect.width - 6, 2);
    }
}
