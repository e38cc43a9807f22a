package com.jalsalor.widgets.table;

import com.jalsalor.laf.util.GraphicsUtil;

/**
 * Renders {@link VariantCell} values in their size variant, or in the renderer's own where a cell names none.
 */
public class VariantCellRenderer extends BaseCellRenderer {

    private String sizeVariant;

    /** @param sizeVariant the size variant of cells that name none ("mini", "small", "regular", "large") */
    public void setSizeVariant(String sizeVariant) {
        this.sizeVariant = sizeVariant;
    }

    @Override
    protected void setValue(Object value) {
        String variant = sizeVariant;
        if (value instanceof VariantCell) {
            VariantCell cell = (VariantCell) value;
            variant = (cell.getSizeVariant() != null) ? cell.getSizeVariant() : sizeVariant;
            value = cell.getValue();
        }
        putClientProperty("JComponent.sizeVariant", variant);
        GraphicsUtil.prepareComponent(this);
        super.setValue(value);
    }
}
