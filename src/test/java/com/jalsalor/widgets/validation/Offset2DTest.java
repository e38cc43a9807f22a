/*
 * Checks that Offset2D values add up axis by axis, and that the horizontal, vertical and zero
 * checks match the parts that are set.
 */
package com.jalsalor.widgets.validation;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class Offset2DTest {

    @Test
    void offsetsOfNestedComponentsAddUp() {
        Offset2D offset = Offset2D.createHorizontal().add(Offset2D.createVertical()).add(new Offset2D(2, 3));
        // The totals come from the two presets plus (2, 3), added axis by axis.
        assertEquals(4, offset.getHorizontal());
        assertEquals(3, offset.getVertical());
        assertTrue(offset.isHorizontal() && offset.isVertical());
        assertTrue(Offset2D.createZero().isZero());
        assertFalse(Offset2D.createHorizontal().isVertical());
    }
}
