package com.jalsalor.widgets.util;

import java.util.EventListener;
import javax.swing.SwingUtilities;
import javax.swing.JToolBar;
import javax.swing.JSpinner;
import javax.swing.JPopupMenu;
import javax.swing.AbstractButton;
import java.awt.Component;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.JTableHeader;

import com.jalsalor.widgets.table.SortableTableModel;
import com.jalsalor.widgets.WidgetKeys;
import com.jalsalor.laf.ColorPalette;
import java.awt.Color;
import java.awt.Font;
import javax.swing.UIManager;

/**
 * Answers questions about the state and display mode of components from their client properties.
 */
public class ComponentUtils {

    private static final String[] strings = { decode("*s\010Jp*h"), decode("/s\006Ob\014d\006Vd-y\001"),
            decode(";y\004^^'p\034") };

    // Decodes an obfuscated string constant.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0:
                key = 73;
                break;
            case 1:
                key = 28;
                break;
            case 2:
                key = 101;
                break;
            case 3:
                key = 58;
                break;
            default:
                key = 17;
                break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private ComponentUtils() {
    }

    /**
     * @param component the component to check
     * @return {@code true} if the component is marked to be shown in compact size
     */
    public static boolean isCompact(Component component) {
        return component instanceof JComponent
                && ComponentProperties.getBooleanProperty((JComponent) component, strings[0]);
    }

    /**
     * @param component the component to check
     * @return {@code true} if the component is marked to be left out of focus traversal
     */
    public static boolean isFocusExcluded(JComponent component) {
        return ComponentProperties.getBooleanProperty(component, strings[1]);
    }

    /**
     * @param component the component to check
     * @return {@code true} if the component is marked to show its value without letting the user change it
     */
    public static boolean isReadOnly(JComponent component) {
        return ComponentProperties.getBooleanProperty(component, strings[2]);
    }

    /**
     * @param header the table header
     * @param column the view index of the column
     * @return {@code true} if the table is sorted by the given column
     */
    public static boolean isSortColumn(JTableHeader header, int column) {
        JTable table = header.getTable();
        if (table == null || column < 0 || column >= table.getColumnCount())
            return false;
        int modelColumn = table.convertColumnIndexToModel(column);
        if (table.getModel() instanceof SortableTableModel
                && ((SortableTableModel) table.getModel()).getSortDirection(modelColumn) != SortableTableModel.UNSORTED)
            return true;
        RowSorter<?> sorter = table.getRowSorter();
        if (sorter != null) {
            for (RowSorter.SortKey key : sorter.getSortKeys()) {
                if (key.getColumn() == modelColumn && key.getSortOrder() != SortOrder.UNSORTED)
                    return true;
            }
        }
        return false;
    }

    /** @return true if the field shows an arrow area at its right end */
    public static boolean hasArrowArea(JComponent component) {
        return ComponentProperties.getBooleanProperty(component, "arrowArea");
    }


    /** @return true if the field shows the busy indicator instead of its adornments */
    public static boolean isBusy(JComponent component) {
        return ComponentProperties.getBooleanProperty(component, "busy");
    }


    /** @return true if the component is outlined to draw attention to it */
    public static boolean isOutlined(JComponent component) {
        return ComponentProperties.getBooleanProperty(component, "outlined");
    }


    /** @return true if the scroll pane around the table draws a full frame */
    public static boolean hasFullBorder(JTable table) {
        return ComponentProperties.getBooleanProperty(table, "fullBorder");
    }


    /** @return true if the spinner hides its arrow buttons */
    public static boolean isSpinnerSuppressed(JSpinner spinner) {
        return ComponentProperties.getBooleanProperty(spinner, "hideButtons");
    }


    /** @return true if the button sits in a popup that was opened from a tool bar */
    public static boolean isToolbarPopup(AbstractButton button) {
        JPopupMenu popup = (JPopupMenu) SwingUtilities.getAncestorOfClass(JPopupMenu.class, button);
        return popup != null && popup.getInvoker() != null
                && (popup.getInvoker() instanceof JToolBar
                        || SwingUtilities.getAncestorOfClass(JToolBar.class, popup.getInvoker()) != null);
    }

    /** @return true if the component is laid out left to right, so that e.g. a combo box has its arrow at the right */
    public static boolean isLeftToRight(Component component) {
        return component.getComponentOrientation().isLeftToRight();
    }

    /** @return true if the component is marked (client property "disabled") as disabled while it stays enabled */
    public static boolean isDisabled(JComponent component) {
        return ComponentProperties.getBooleanProperty(component, "disabled");
    }

    /** @return true if the component is embedded in another control and drawn without frame of its own */
    public static boolean isEmbedded(JComponent component) {
        return ComponentProperties.getBooleanProperty(component, "embedded");
    }

    /** @return true if the component lies inside a table, as its cell editor or painted as one of its cells */
    public static boolean isInTable(JComponent component) {
        return SwingUtilities.getAncestorOfClass(JTable.class, component) != null;
    }

    /** @return true if the combo box is marked as table cell editor (Swing's "JComboBox.isTableCellEditor") */
    public static boolean isTableCell(JComponent component) {
        return Boolean.TRUE.equals(component.getClientProperty("JComboBox.isTableCellEditor"));
    }

    /** @return true if the editor is showing and being edited: it owns the focus */
    public static boolean isEditorVisible(JComponent editor) {
        return editor.isShowing() && editor.isFocusOwner();
    }

    // the font keys of the label types, indexed by type (WidgetKeys.TITLED .. UPPER); 0 is a plain label
    private static final String[] labelFonts = { "Label.font", "Label.smallTitleFont", "Label.titleFont", "Label.font",
            "Label.smallBoldFont", "Label.smallBoldFont", "Label.mediumFont", "Label.smallBoldFont" };

    /**
     * Gives the component the font and text colour of a label type (WidgetKeys.TITLED .. UPPER; null or another
     * value: a plain label) and keeps the type as client property "labelType".
     */
    public static void applyLabelType(Integer type, JComponent component) {
        component.putClientProperty("labelType", type);
        int index = (type == null || type.intValue() < 0 || type.intValue() >= labelFonts.length) ? 0 : type.intValue();
        Font font = UIManager.getFont(labelFonts[index]);
        if (font != null) {
            component.setFont(font.deriveFont(font.getStyle())); // not a UIResource: kept when the UI is updated
        }
        Color color = WidgetKeys.NOTE.equals(type) ? ColorPalette.darkColor
                : WidgetKeys.WARNING.equals(type) ? ColorPalette.ACCENT
                : WidgetKeys.ERROR.equals(type) ? ColorPalette.errorColor : UIManager.getColor("Label.foreground");
        if (color != null) {
            component.setForeground(new Color(color.getRGB(), true));
        }
    }

    /** @return the label type given by {@link #applyLabelType(Integer, JComponent)}, or null */
    public static Integer getLabelType(JComponent component) {
        return (Integer) component.getClientProperty("labelType");
    }

    /**
     * Sets Swing's "JComponent.sizeVariant" ("mini", "small", "regular", "large") and scales the look-and-feel's font
     * of the component (e.g. TextField.font) to it, as 9, 11, 13 and 15 points relate.
     */
    public static void applySizeVariant(JComponent component, String variant) {
        component.putClientProperty("JComponent.sizeVariant", variant);
        String id = component.getUIClassID();
        Font base = id.endsWith("UI") ? UIManager.getFont(id.substring(0, id.length() - 2) + ".font") : null;
        if (base == null) {
            base = component.getFont();
        }
        if (base != null) {
            float points = "mini".equals(variant) ? 9f : "small".equals(variant) ? 11f : "large".equals(variant) ? 15f : 13f;
            component.setFont(base.deriveFont(base.getSize2D() * points / 13f));
        }
    }

    /** @return true if the listener is registered on the component as a listener of the given type */
    public static <T extends EventListener> boolean hasListener(JComponent component, Class<T> type, Object listener) {
        for (T registered : component.getListeners(type)) {
            if (registered == listener) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return true if the mouse (header client property "mousePosition") is over the check box of the given column's
     *         header renderer (header client property "headerCheckBoxHit")
     */
    public static boolean isHeaderCheckBoxHit(JTableHeader header, int column) {
        Object position = header.getClientProperty("mousePosition");
        return ComponentProperties.getBooleanProperty(header, "headerCheckBoxHit") && position instanceof Point
                && header.columnAtPoint((Point) position) == column;
    }

    /**
     * @return true if the component shows the status icon at its right end, over which an info tip can show: an
     *         editable text field whose adornments are not hidden (client property "hideAdornments")
     */
    public static boolean isInfoTipSupported(JComponent component) {
        return (component instanceof javax.swing.JTextField) && ((javax.swing.JTextField) component).isEditable()
                && !ComponentProperties.getBooleanProperty(component, "hideAdornments");
    }

    /**
     * @return true if the look-and-feel gives the buttons of the component's size (Button.margin, or
     *         Button.smallMargin when compact) 12 or more pixels of margin top and bottom together, so that a
     *         panel of such buttons needs less margin of its own
     */
    public static boolean usesWideMargins(Component component) {
        java.awt.Insets margin = UIManager.getInsets(isCompact(component) ? "Button.smallMargin" : "Button.margin");
        return margin != null && margin.top + margin.bottom >= 12;
    }

    /**
     * @return true if the mouse is over the table's cell: its table UI keeps the mouse position, in table
     *         coordinates and (-1, -1) while the mouse is outside, in the client property "mousePosition"
     */
    public static boolean isRolloverCell(JTable table, int row, int column) {
        Object mouse = table.getClientProperty("mousePosition");
        return (row >= 0) && (mouse instanceof Point) && (table.rowAtPoint((Point) mouse) == row)
                && (table.columnAtPoint((Point) mouse) == column);
    }

    /** @return true if the mouse (client property "mousePosition", see isRolloverCell) is over the table's row */
    public static boolean isRolloverRow(JTable table, int row) {
        Object mouse = table.getClientProperty("mousePosition");
        return (row >= 0) && (mouse instanceof Point) && (((Point) mouse).y >= 0)
                && (table.rowAtPoint((Point) mouse) == row);
    }

    /** @return true unless the table is marked (client property "striped" false) to paint its rows in one colour */
    public static boolean isStriped(JTable table) {
        return ComponentProperties.getBooleanPropertyOr(table, "striped", true);
    }

}
