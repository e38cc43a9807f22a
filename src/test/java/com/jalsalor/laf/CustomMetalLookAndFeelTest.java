/*
 * Exercises CustomMetalLookAndFeel's static settings and services. The tests cover a silent
 * install with non-blank name, ID, description and default keys; a font-size delta that scales the
 * font defaults and notifies theme listeners; text antialiasing hints; gray disabled icons; and
 * error feedback sent to a ValidationTarget. The delta is static, so it is reset to 0 before each
 * test, and the antialiasing flag is switched back on after it is changed.
 */
package com.jalsalor.laf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.widgets.text.TextValidator;
import com.jalsalor.widgets.text.ValidationTarget;

class CustomMetalLookAndFeelTest {

    @BeforeEach
    void install() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        // Resets the delta so that sizes recorded in one test are measured from a delta of 0,
        // whatever earlier tests set.
        CustomMetalLookAndFeel.resetFontSizeDelta();
    }

    @Test
    void installsQuietlyWithRealTextsAndKeys() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Captures stderr during installation and restores it in finally even if the install
        // throws; the install must print nothing.
        System.setErr(new PrintStream(captured, true));
        try {
            CustomMetalLookAndFeel.installLookAndFeel();
        } finally {
            System.setErr(err);
        }
        assertEquals("", captured.toString());
        CustomMetalLookAndFeel laf = (CustomMetalLookAndFeel) UIManager.getLookAndFeel();
        assertFalse(laf.getName().isBlank());
        assertFalse(laf.getID().isBlank());
        assertFalse(laf.getDescription().isBlank());
        UIDefaults defaults = laf.getDefaults();
        for (Object key : defaults.keySet()) {
            assertFalse(key.toString().isBlank(), "blank key");
        }
        // The ButtonUI entry must be a class-name String, not a Class or an instance.
        assertInstanceOf(String.class, defaults.get("ButtonUI"));
    }

    @Test
    void fontSizeDeltaScalesFontsAndNotifies() {
        List<PropertyChangeEvent> events = new ArrayList<>();
        // Collects every PropertyChangeEvent the theme listeners receive, so the number of
        // notifications can be counted.
        CustomMetalLookAndFeel.addThemeListener(events::add);
        UIDefaults defaults = UIManager.getLookAndFeelDefaults();
        Map<Object, Integer> sizes = new HashMap<>();
        for (Object key : defaults.keySet().toArray()) {
            // Records the size of each FontUIResource default before the delta changes.
            if (defaults.get(key) instanceof FontUIResource) {
                sizes.put(key, ((Font) defaults.get(key)).getSize());
            }
        }
        int base = CustomMetalLookAndFeel.getFontSize();

        CustomMetalLookAndFeel.setFontSizeDelta(2);
        for (Map.Entry<Object, Integer> e : sizes.entrySet()) {
            // Only keys ending in "font", in any case, are compared, so a 12-point "Label.font"
            // must become 14.
            if (e.getKey().toString().toLowerCase().endsWith("font")) {
                assertEquals(e.getValue() + 2, ((Font) defaults.get(e.getKey())).getSize(), e.getKey().toString());
            }
        }
        assertEquals(2, CustomMetalLookAndFeel.getFontSizeDelta());
        assertEquals(base + 2, CustomMetalLookAndFeel.getFontSize());
        // Setting the delta fires exactly one event, whose new value is 2.
        assertEquals(1, events.size());
        assertEquals(2, events.get(0).getNewValue());

        // The increase adds to the current delta, so 2 + 1 gives 3.
        CustomMetalLookAndFeel.increaseFontSizeDelta(1);
        assertEquals(3, CustomMetalLookAndFeel.getFontSizeDelta());
        assertEquals(base + 3, CustomMetalLookAndFeel.getFontSize());

        CustomMetalLookAndFeel.resetFontSizeDelta();
        assertEquals(0, CustomMetalLookAndFeel.getFontSizeDelta());
        assertEquals(base, CustomMetalLookAndFeel.getFontSize());
        // Set, increase and reset each notify once, giving three events in total.
        assertEquals(3, events.size());
    }

    @Test
    void renderingHintsFollowTextAntialiasing() {
        // The 4×4 image only supplies a Graphics2D for the hints to be applied to.
        Graphics2D g = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB).createGraphics();
        CustomMetalLookAndFeel.setTextAntialiasing(true);
        CustomMetalLookAndFeel.applyRenderingHints(g);
        assertEquals(RenderingHints.VALUE_TEXT_ANTIALIAS_ON, g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING));
        CustomMetalLookAndFeel.setTextAntialiasing(false);
        CustomMetalLookAndFeel.applyRenderingHints(g);
        assertEquals(RenderingHints.VALUE_TEXT_ANTIALIAS_OFF, g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING));
        assertFalse(CustomMetalLookAndFeel.isTextAntialiasing());
        // Switches antialiasing back on, because the setting is static and shared with later
        // tests.
        CustomMetalLookAndFeel.setTextAntialiasing(true);
    }

    @Test
    void disabledIconIsGrayAndErrorFeedbackMarksTarget() {
        // A solid red 8×8 image is the source of the disabled icon.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 8, 8);
        g.dispose();
        CustomMetalLookAndFeel laf = (CustomMetalLookAndFeel) UIManager.getLookAndFeel();
        Icon disabled = laf.getDisabledIcon(new JLabel(), new ImageIcon(image));
        BufferedImage out = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
        Graphics2D og = out.createGraphics();
        disabled.paintIcon(null, og, 0, 0);
        og.dispose();
        // Reads the centre pixel; new Color(int) ignores the alpha byte.
        Color c = new Color(out.getRGB(4, 4));
        // Equal red, green and blue mean the pixel is gray, and the range 180–245 requires a light
        // gray.
        assertEquals(c.getRed(), c.getGreen());
        assertEquals(c.getGreen(), c.getBlue());
        assertTrue(c.getRed() >= 180 && c.getRed() <= 245);

        Target target = new Target();
        // Error feedback on a ValidationTarget must call markInvalid exactly once.
        laf.provideErrorFeedback(target);
        assertEquals(1, target.marked);
    }

    /**
     * Text field that counts calls to markInvalid; its other ValidationTarget methods do nothing
     * or return fixed values.
     */
    private static class Target extends JTextField implements ValidationTarget {
        int marked;

        public void markInvalid() {
            marked++;
        }

        public void addValidator(TextValidator validator) {
        }

        public void removeValidator(TextValidator validator) {
        }

        public void setMandatoryEntry(boolean mandatory) {
        }

        public boolean isMandatoryEntry() {
            return false;
        }

        public boolean isEntryValid() {
            return true;
        }

        public void revalidateEntry() {
        }
    }
}
