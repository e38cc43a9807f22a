/*
 * Checks that IconTextField reports the text of its inner text field and places the icon before
 * the field. It also checks that the information icon is painted, and that createHinted shows
 * lighter text than the plain constructor.
 */
package com.jalsalor.widgets.labels;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.widgets.icons.IconFactory;

class IconTextFieldTest {

    @Test
    void showsIconAndText() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        SwingUtilities.invokeAndWait(() -> {
            IconTextField field = new IconTextField("Some text", 12, IconFactory.getInformationIcon());
            assertEquals("Some text", field.getDisplayText());
            field.getTextField().setText("Changed");
            // The display text follows edits made to the inner field.
            assertEquals("Changed", field.getDisplayText());
            field.setSize(field.getPreferredSize());
            field.doLayout();
            // The field must start at or after the icon's width.
            assertTrue(field.getTextField().getX() >= IconFactory.getInformationIcon().getIconWidth(), "the icon leads");
            BufferedImage image = HighlightLabelTest.paint(field);
            // Samples a pixel 6 from the left at mid-height, inside the icon area, and expects
            // blue to exceed red by more than 60.
            Color icon = new Color(image.getRGB(6, image.getHeight() / 2));
            assertTrue(icon.getBlue() > icon.getRed() + 60, "the blue information icon is painted");

            Color plain = new IconTextField("Text").getTextField().getForeground();
            Color hint = IconTextField.createHinted("Hint").getTextField().getForeground();
            // Lighter is measured on the red channel: more red is nearer white.
            assertTrue(hint.getRed() > plain.getRed(), "a hint is lighter");
        });
    }
}
