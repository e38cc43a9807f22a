/*
 * Paints a button's border, focus ring, highlight and fill, choosing colours from the button
 * model's enabled, rollover, pressed, armed and selected states and from client properties named
 * in a key table. The static initializer fills that table once. getBorderInsets swaps in a compact
 * 4-pixel inset or trims the bottom. paintBorder narrows the clip, picks fill and border colours,
 * and paints a focus or flat border. It then hands off to paintHighlight and paintButtonBase
 * before restoring the original clip.
 */
package com.jalsalor.laf.borders;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.WidgetKeys;
import com.jalsalor.widgets.buttons.DropDownButton2;
import com.jalsalor.widgets.util.ComponentProperties;
import com.jalsalor.widgets.util.ComponentUtils;
import com.jalsalor.widgets.util.PlatformUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;

public class ButtonBorder extends AbstractInsetsBorder {

    /**
     * Twelve UIManager and client-property keys, filled once by the static initializer; the
     * indexes used below refer to this table.
     */
    private static final String keys[];

    // Decodes the string table.
    static {
        String[] strings = new String[12];
        String[] target = strings;
        int index = 0;
        // Each pass of the decode loop turns one literal into a string, stores it at index, then
        // loads the next literal and step. Because next starts at -1, the default case fills slot
        // 0; step 10 fills slot 11, publishes the array and exits.
        String encoded = "pnX\015$\\5\\\013.AhI\035\011]iH\0349uiM\035\"WuX";
        int next = -1;
        decode: while (true) {
            int step = next;
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int limit = length;
            char[] buffer = chars;
            int mode;
            // Both starting modes end the same way: mode 1 only checks whether every character is
            // done and otherwise drops to mode 0.
            if (length <= 1) {
                mode = 0;
            } else {
                mode = 1;
            }
            while (true) {
                if (mode == 0) {
                    char[] work = buffer;
                    int at = pos;
                    while (true) {
                        char ch = work[at];
                        int key;
                        // The XOR key cycles through five values by position; the character at
                        // position 7, for example, uses the key in case 7 % 5 = 2.
                        switch (pos % 5) {
                            case 0:
                                key = 50;
                                break;
                            case 1:
                                key = 27;
                                break;
                            case 2:
                                key = 44;
                                break;
                            case 3:
                                key = 121;
                                break;
                            default:
                                key = 75;
                                break;
                        }
                        work[at] = (char) (ch ^ key);
                        pos++;
                        // limit is the string length and is nonzero here, so exactly one character
                        // is XORed per visit before control returns to the completion check.
                        if (limit != 0) {
                            break;
                        }
                        work = buffer;
                        at = limit;
                    }
                    mode = 1;
                    continue;
                }
                if (limit <= pos) {
                    // Interning makes equal decoded keys share one String instance.
                    String value = new String(buffer).intern();
                    switch (step) {
                        case 0:
                            target[index] = value;
                            target = strings;
                            index = 2;
                            encoded = "XtE\027.VOC\011";
                            next = 1;
                            continue decode;
                        case 1:
                            target[index] = value;
                            target = strings;
                            index = 3;
                            encoded = "pnX\015$\\5_\034'WxX\034/pt^\035.@XC\025$@";
                            next = 2;
                            continue decode;
                        case 2:
                            target[index] = value;
                            target = strings;
                            index = 4;
                            encoded = "pnX\015$\\5F\026\"\\~H;$@\177I\013\010]wC\013";
                            next = 3;
                            continue decode;
                        case 3:
                            target[index] = value;
                            target = strings;
                            index = 5;
                            encoded = "pnX\015$\\5J\026(Gh~\020%UXC\025$@h";
                            next = 4;
                            continue decode;
                        case 4:
                            target[index] = value;
                            target = strings;
                            index = 6;
                            encoded = "pnX\015$\\5N\030(Y|^\026>\\\177";
                            next = 5;
                            continue decode;
                        case 5:
                            target[index] = value;
                            target = strings;
                            index = 7;
                            encoded = "XtE\027.VYC\015?]v";
                            next = 6;
                            continue decode;
                        case 6:
                            target[index] = value;
                            target = strings;
                            index = 8;
                            encoded = "pnX\015$\\5\\\013.AhI\035\003[|D\025\"UsX";
                            next = 7;
                            continue decode;
                        case 7:
                            target[index] = value;
                            target = strings;
                            index = 9;
                            encoded = "pnX\015$\\5\\\013.AhI\035\030ZzH\026<";
                            next = 8;
                            continue decode;
                        case 8:
                            target[index] = value;
                            target = strings;
                            index = 10;
                            encoded = "pnX\015$\\5\\\013.AhI\035\011]iH\0349qt@\0269";
                            next = 9;
                            continue decode;
                        case 9:
                            target[index] = value;
                            target = strings;
                            index = 11;
                            encoded = "XtE\027.VYC\015?]v";
                            next = 10;
                            continue decode;
                        case 10:
                            target[index] = value;
                            keys = strings;
                            break decode;
                        default:
                            target[index] = value;
                            target = strings;
                            index = 1;
                            encoded = "pnX\015$\\5_\034'WxX";
                            next = 0;
                            continue decode;
                    }
                }
                mode = 0;
            }
        }
    }

    /**
     * Top 2, sides 3, bottom 4 apply unless the button is compact or the keys[11] property is set.
     */
    public ButtonBorder() {
        super(new Insets(2, 3, 4, 3));
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        Insets answer;
        // Compact buttons get a uniform 4 on every side, ignoring both the stored insets and the
        // bottom override.
        if (ComponentUtils.isCompact(c)) {
            insets.top = 4;
            insets.bottom = 4;
            insets.left = 4;
            insets.right = 4;
            return insets;
        }
        answer = super.getBorderInsets(c, insets);
        // Copies the stored insets first, then lowers only the bottom to 3 when this boolean
        // client property is true; the cast requires c to be a JComponent.
        if (ComponentProperties.getBooleanProperty((JComponent) c, keys[11])) {
            answer.bottom = 3;
        }
        return answer;
    }

    @Override
    public Insets getBorderInsets(Component c) {
        // Compact buttons get a fresh Insets, while other buttons get the stored field itself;
        // unlike the two-argument form, this one does not apply the keys[11] bottom override.
        if (ComponentUtils.isCompact(c)) {
            return new Insets(4, 4, 4, 4);
        } else {
            return super.getBorderInsets(c);
        }
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
        boolean fillRequired;
        int i;
        Shape clip;
        boolean top;
        boolean bottom;
        // i copies the shared tallyEnabled flag. With its starting value of zero, the branches
        // guarded by i != 0 are skipped and the i == 0 exits are taken.
        i = (int) tallyEnabled;
        // The starting clip is kept so it can be restored at the end, after clipRect and
        // clipSegmentJoints have narrowed it.
        clip = g.getClip();
        bottom = ComponentProperties.getBooleanProperty((JComponent) c, keys[7]);
        top = ComponentProperties.getBooleanProperty((JComponent) c, keys[2]);
        // When this property is Boolean.TRUE, the highlight and the pressed outline are skipped,
        // but the base fill is still painted.
        fillRequired = Boolean.TRUE.equals(((JComponent) c).getClientProperty(WidgetKeys.noBorderKey));
        // The bottom flag trims the last 4 pixels of height (h 30 becomes 26). With i at zero that
        // ends the block, so the top flag's 1-pixel top trim applies only when the bottom flag is
        // off or i is nonzero.
        clipping: {
            if (bottom) {
                g.clipRect(x, y, w, h - 4);
                if (i == 0) {
                    break clipping;
                }
            }
            if (top) {
                g.clipRect(x, y + 1, w, h);
            }
        }
        GraphicsUtil.clipSegmentJoints(g, (JComponent) c, x, y, w, h);
        AbstractButton button = (AbstractButton) c;
        ButtonModel buttonModel = button.getModel();

        Color fill = UIManager.getColor(keys[6]);

        Color border = ColorPalette.getBorderColor();
        boolean armedAndPressed = isPressedArmed(button);
        boolean selected = isPressedButton(c);
        boolean skipHighlight = ComponentUtils.isToolbarPopup(button);
        // Enabled, editable buttons get state-dependent colours. Disabled or read-only buttons use
        // the disabled fill and no border colour, so no highlight is painted.
        if (buttonModel.isEnabled() && !ComponentUtils.isReadOnly(button)) {
            boolean rollover = buttonModel.isRollover();

            if (bottom) {
                border = UIManager.getColor(keys[4]);
            }
            // Rollover changes the fill only when the button is not both pressed and armed, so
            // pressing a hovered button keeps the default fill.
            if (rollover && !armedAndPressed) {
                fill = ColorPalette.getRolloverColor();
            }
            if (armedAndPressed) {
                border = UIManager.getColor(keys[10]);
            }

            // Selection overrides the earlier border choice. There is no border colour when
            // pressed and armed (unless the button is a DropDownButton2) or in a toolbar popup;
            // otherwise the selected colour applies. The selected fill applies unless the pointer
            // hovers without pressing.
            if (selected) {
                if (armedAndPressed && !(c instanceof DropDownButton2) || skipHighlight) {
                    border = null;
                } else {
                    border = UIManager.getColor(keys[3]);
                }
                if (!rollover || armedAndPressed) {
                    fill = UIManager.getColor(keys[1]);
                }
            }
        } else {
            fill = ColorPalette.getDisabledColor();
            border = null;
        }
        // The focus ring or flat border is painted only when the button is not pressed-and-armed,
        // is enabled and editable, and is not in a toolbar popup.
        if (!armedAndPressed) {

            if (button.isEnabled() && !ComponentUtils.isReadOnly(button) && !skipHighlight) {
                // A visible focus ring is drawn as a gradient with insets 1,1,2,1, one pixel
                // taller than h, with corner size 8. The flat border is then added on top only
                // when i is nonzero.
                if (GraphicsUtil.isFocusRingVisible(button)) {
                    GraphicsUtil.paintGradientBorder((Graphics2D) g, (Color[]) UIManager.get(keys[5]), new Insets(1, 1, 2,
                            1), x, y, w, h + 1, 8);
                    if (i != 0) {
                        GraphicsUtil.paintFlatBorder(g, button, x, y, w, h);
                    }
                } else {
                    GraphicsUtil.paintFlatBorder(g, button, x, y, w, h);
                }
            }
        }
        if (border != null && !fillRequired) {
            paintHighlight(g, button, w, h, button, border, skipHighlight);
        }
        // A pressed, armed, unselected button gets two inner lines and a vertical gradient
        // outline. The lines sit at y=3 and y=h-5 (19 for h 24), in component coordinates that
        // ignore x and y. The base fill follows only when i is nonzero; every other case paints
        // the base fill.
        if (armedAndPressed && !selected && !fillRequired) {
            g.setColor(UIManager.getColor(keys[9]));
            g.drawLine(5, 3, w - 6, 3);
            g.setColor(UIManager.getColor(keys[8]));
            g.drawLine(7, h - 5, w - 9, h - 5);
            Graphics2D g2 = (Graphics2D) g;
            Color colors[] = (Color[]) UIManager.get(keys[0]);
            g2.setPaint(new GradientPaint(0.0F, 0.0F, colors[0], 0.0F, h - 1, colors[1]));
            // Hints are saved around the outline draw so the caller's Graphics keeps its original
            // hints.
            Object renderingHint = GraphicsUtil.saveRenderingHints(g2);
            g2.draw(GraphicsUtil.buttonOutline(button));
            GraphicsUtil.restoreRenderingHints(g2, renderingHint);
            if (i != 0) {
                paintButtonBase(g, button, fill, x, y, w, h);
            }
        } else {
            paintButtonBase(g, button, fill, x, y, w, h);
        }
        // Puts back the clip captured at the start, so later painting of the button is not limited
        // by the clips set above.
        g.setClip(clip);
    }

    /**
     * Draws the top highlight, clipped to the top 5 pixels; c supplies the arc size and focus
     * state. The colour is set on g even when skip returns early.
     */
    private void paintHighlight(Graphics g, JComponent c, int width, int height, AbstractButton b, Color color,
            boolean skip) {
        int k;
        k = (int) tallyEnabled;
        g.setColor(color);

        if (skip) {
            return;
        }

        // A pressed button gets a single line at y=2 instead of the rounded highlight; with k at
        // zero the method stops there.
        if (b.getModel().isPressed()) {
            g.drawLine(5, 2, width - 6, 2);
            if (k == 0) {
                return;
            }
        }

        // On non-legacy platforms, default and focused JButtons get no rounded highlight.
        boolean defaultOrFocused = b instanceof JButton
                && (((JButton) b).isDefaultButton() || ((JButton) b).isFocusOwner());

        if (defaultOrFocused && !PlatformUtil.isLegacyPlatform()) {
            return;
        }
        Shape clip = g.getClip();
        g.clipRect(0, 0, width, 5);
        Object renderingHint = GraphicsUtil.saveRenderingHints(g);

        int diameter = ColorPalette.getArcSize(c);
        // A visible focus ring moves the white line up and left by one pixel and widens it. With
        // width 80 and diameter 8, the line runs from x=6 to 75 at y=1 when grow is 1, versus x=7
        // to 73 at y=2 without it.
        int grow = GraphicsUtil.isFocusRingVisible(c) ? 1 : 0;
        // A white colour gives a straight line. Other colours draw a rounded rectangle inset 3
        // pixels, of which only the top edge survives the 5-pixel clip.
        if (CustomMetalLookAndFeel.getWhite().equals(color)) {
            g.drawLine(diameter / 2 + 3 - grow, 2 - grow, width - diameter + 1 + 2 * grow, 2 - grow);
            if (k != 0) {
                g.drawRoundRect(3, 2, width - 6, height, diameter - 2, diameter - 2);
            }
        } else {
            g.drawRoundRect(3, 2, width - 6, height, diameter - 2, diameter - 2);
        }
        GraphicsUtil.restoreRenderingHints(g, renderingHint);
        g.setClip(clip);
    }

    /**
     * True only when the model is both pressed and armed.
     */
    protected boolean isPressedArmed(AbstractButton button) {
        ButtonModel buttonModel = button.getModel();
        return buttonModel.isPressed() && buttonModel.isArmed();
    }

    /**
     * Components that are not buttons count as unselected; subclasses may override this test.
     */
    protected boolean isPressedButton(Component c) {
        return c instanceof AbstractButton ? ((AbstractButton) c).isSelected() : false;
    }

    /**
     * Overridable hook: the default ignores x, y, w and h and lets GraphicsUtil fill the button
     * shape.
     */
    protected void paintButtonBase(Graphics g, AbstractButton b, Color fill, int x, int y, int w, int h) {
        GraphicsUtil.paintButtonFill(g, b, fill);
    }
}
