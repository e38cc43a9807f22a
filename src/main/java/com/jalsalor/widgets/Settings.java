package com.jalsalor.widgets;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;

import com.jalsalor.widgets.util.ComponentUtils;

/**
 * Base combo box of the library's widgets; its settings are client properties the look-and-feel reads.
 * Also holds the static guard field the widgets read.
 */
public class Settings extends JComboBox implements PropertyChangeListener {

    public static int mode;

    /**
     * @param variant the size variant ("mini", "small", "regular", "large")
     */
    public void setSizeVariant(String variant) {
        ComponentUtils.applySizeVariant(this, variant);
    }

    /**
     * @param pack true to size the popup to its widest item instead of the combo box's width
     */
    public void setPackPopupWidth(boolean pack) {
        // Stored as a Boolean client property. The look-and-feel reads it; nothing in this class
        // does.
        putClientProperty("packPopupWidth", pack);
    }

    /**
     * @param alignment the alignment of the editor text, a {@link javax.swing.SwingConstants} value
     */
    public void setHorizontalAlignment(int alignment) {
        // Stored as an Integer client property for the look-and-feel.
        putClientProperty("horizontalAlignment", alignment);
    }

    /**
     * @return the editor's component, or null while no editor is installed
     */
    public Component getEditorField() {
        ComboBoxEditor editor = getEditor();
        return editor == null ? null : editor.getEditorComponent();
    }

    /**
     * A property of a watched component changed: lays the combo box out again and repaints it.
     */
    public void propertyChange(PropertyChangeEvent event) {
        // Any property change lands here because the event is not inspected. Revalidate lets a
        // changed size take effect, and repaint covers changes that keep the size.
        revalidate();
        repaint();
    }
}
