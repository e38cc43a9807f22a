package com.jalsalor.laf.table;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.UIManager;

import com.jalsalor.laf.util.GradientPaintUtils;

/**
 * Background of labels that mark a highlighted table cell (e.g. a search hit): the Table.highlightGradient.
 */
public class TableLabelSupport {

    /**
     * Static methods only; no instances.
     */
    private TableLabelSupport() {
    }

    /** Fills the label with Table.highlightGradient, or with its background where the defaults hold no gradient. */
    public static void paintBackground(Graphics g, JComponent c) {
        // The key must hold a Color array if it is set; any other value throws ClassCastException.
        Color[] colors = (Color[]) UIManager.get("Table.highlightGradient");
        // With no gradient in the defaults, the label's own background is used as a plain fill.
        if (colors == null) {
            g.setColor(c.getBackground());
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
            return;
        }
        GradientPaintUtils.paintVerticalGradientShape(c, g, colors, new Rectangle(0, 0, c.getWidth(), c.getHeight()));
    }
}
