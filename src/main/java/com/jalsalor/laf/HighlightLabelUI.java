/*
 * Paints a Swing JLabel under a Metal-based look and feel, with extra modes chosen by client
 * properties: an underlay and overlay from an attached HighlightPainter, a highlighted character
 * range or pattern match, a spaced mode that stacks each text line as a vertical column of
 * characters, and plain or centered layout. One shared instance serves every label, so its
 * Rectangle and Insets fields are scratch space that paint and getPreferredSize refill on each
 * call. Both methods split the text into lines, find the widest one and hand it to layoutText,
 * which delegates to GraphicsUtil.layoutCompoundLabel. paint then draws each line through
 * paintText, paintTextRange or paintDisabledText. Property names and UI defaults keys come from
 * the decodedStrings table built when the class loads.
 */
package com.jalsalor.laf;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalLabelUI;
import javax.swing.text.View;

import com.jalsalor.laf.table.TableLabelSupport;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.WidgetKeys;
import com.jalsalor.widgets.labels.highlight.HighlightPainter;
import com.jalsalor.widgets.util.ComponentProperties;
import com.jalsalor.widgets.util.ImageUtil;
import com.jalsalor.widgets.util.PlatformUtil;

/**
 * <code>HighlightLabelUI</code> is a look and feel UI class for JLabel 
 * that provides some extra functionality for highlighting.
 * 
 * @see JLabel
 *
 */
public class HighlightLabelUI extends MetalLabelUI {
    /**
     * The default style key for this UI class.
     */
    private static String defaultStyleKey = decode("V\017v/o");
    /**
     * The default orientation key for this UI class.
     */
    private static String defaultOrientationKey = decode("G\027x\"`U\021}");
    /**
     * The default suffix for this UI class
     */
    private static String defaultSuffix = ""; //$NON-NLS-1$
    /**
     * The default prefix for this UI class
     */    
    private static String defaultPrefix = " ";

    /**
     * Scratch rectangle that getPreferredSize zeroes and passes to layoutText. It is reused across
     * calls and across every label sharing the singleton, so its contents mean something only
     * during one call.
     */
    private Rectangle preferredTextBounds = new Rectangle();

    /**
     * Companion scratch rectangle for getPreferredSize. The final size is the bounding box of this
     * rectangle and preferredTextBounds, so which of the two receives the icon or text bounds does
     * not change the result.
     */
    private Rectangle preferredIconBounds = new Rectangle();

    /**
     * View area for preferred-size layout. Its origin is at the summed insets and its width and
     * height are Short.MAX_VALUE, so the measured text is never clipped.
     */
    private Rectangle layoutBounds = new Rectangle();

    /**
     * Reused Insets that getInsets fills in getPreferredSize, so no new object is allocated on
     * each call.
     */
    private Insets preferredInsets = new Insets(0, 0, 0, 0);

    /**
     * Icon position from the main layout in paint. The icon is painted at its x and y, and it is
     * also passed to the layout-bounds debug painting.
     */
    private Rectangle iconBounds = new Rectangle();

    /**
     * Text area from the main layout in paint. Its x is the starting x, its y plus the font ascent
     * is the first baseline, its width limits centered clipping, and an attached View paints into
     * it.
     */
    private Rectangle textBounds = new Rectangle();

    /**
     * The label's area inside its insets. It is recomputed at the start of each paint and used as
     * the view rectangle for every layoutText call there.
     */
    private Rectangle contentBounds = new Rectangle();

    /**
     * Reused Insets that getInsets fills in paint.
     */
    private Insets paintInsets = new Insets(0, 0, 0, 0);

    /**
     * Icon output for the per-line layout in plain style. It is zeroed before each line and its
     * result is otherwise unused.
     */
    private Rectangle mnemonicIconBounds = new Rectangle();

    /**
     * Text output for the per-line layout in plain style. Its x (non-spaced mode) or y (spaced
     * mode) replaces the position taken from textBounds.
     */
    private Rectangle mnemonicTextBounds = new Rectangle();
    /**
     * The singleton instance of this ui class.
     */
    protected final static HighlightLabelUI instance = new HighlightLabelUI();

    /**
     * Created in installDefaults and attached to the component in installUI, and attached again on
     * one property change. uninstallDefaults removes it and sets the field to null. Because it is
     * a field of the shared instance, every label sees the same handler.
     */
    private ComponentHandler resizeHandler;

    /**
     * Read once from UIManager on the first installDefaults; later installs keep it.
     */
    private Pattern mnemonicPattern;

    /**
     * Reusable matcher on mnemonicPattern. paint resets it to each line's text to find the range
     * to highlight when no explicit range is set.
     */
    protected Matcher mnemonicMatcher;

    /**
     * Static method used to create the ui delegate.
     * 
     * @param component -
     *            the component that will use this ui delegate.
     */
    public static ComponentUI createUI(JComponent component) {
        // The component is ignored and every label gets the same instance, which is why all
        // per-paint state lives in reusable fields.
        return instance;
    }

    /**
     * Protected constructor (no-public instantiation allowed) for creating the
     * ui delegate.
     */
    protected HighlightLabelUI() {
    }

    /**
     * @see MetalLabelUI#installDefaults(JLabel)
     */
    @Override
    public void installDefaults(JLabel c) {

        super.installDefaults(c);

        // The pattern and matcher are created only once for the shared instance. If UIManager
        // holds no value under this key, the cast yields null and the call to matcher throws
        // NullPointerException.
        if (mnemonicPattern == null) {
            mnemonicPattern = (Pattern) UIManager.get(decodedStrings[24]);
            mnemonicMatcher = mnemonicPattern.matcher(""); //$NON-NLS-1$
        }
        // A new handler is made only when none exists, which is the case again after
        // uninstallDefaults.
        if (resizeHandler == null) {
            resizeHandler = new ComponentHandler();
        }
    }

    /**
     * @see MetalLabelUI#installUI(JComponent)
     */
    @Override
    public void installUI(JComponent component) {
        // The inherited Basic label installUI calls installDefaults first, so the handler created
        // there exists before it is attached here.
        super.installUI(component);
        if (resizeHandler != null) {
            resizeHandler.install(component);
        }
    }

    /**
     * @see MetalLabelUI#uninstallDefaults(JLabel)
     */
    @Override
    public void uninstallDefaults(JLabel c) {
        super.uninstallDefaults(c);
        // The handler is detached before the field is cleared, so the next installDefaults starts
        // from a fresh handler.
        if (resizeHandler != null) {
            resizeHandler.uninstall();
        }
        resizeHandler = null;
    }

    /**
     * @see MetalLabelUI#propertyChange(PropertyChangeEvent)
     */
    @Override
    public void propertyChange(PropertyChangeEvent pce) {
        // Changes to any of these five client properties only trigger a repaint. The method
        // returns without calling super, so the inherited handling is skipped and the handler
        // reinstall below is never reached for them.
        if (pce.getPropertyName().equals(decodedStrings[21])
                || pce.getPropertyName().equals(decodedStrings[22])
                || pce.getPropertyName().equals(decodedStrings[20])
                || pce.getPropertyName().equals(decodedStrings[18])
                || pce.getPropertyName().equals(decodedStrings[19])) {
            ((JLabel) pce.getSource()).repaint();
            return;
        } else {
            super.propertyChange(pce);
        }
        // Reached only for other properties, after the inherited handling. When the property named
        // by entry 23 changes, the handler is installed on the source label again.
        if (pce.getPropertyName().equals(decodedStrings[23]) && resizeHandler != null) {
            resizeHandler.install((JComponent) pce.getSource());
        }
    }

    /**
     * @see MetalLabelUI#update(Graphics, JComponent)
     */
    @Override
    public void update(Graphics g, JComponent c) {

        // Opaque labels get a background first. With the boolean property at entry 13 set (default
        // false), TableLabelSupport paints the background and the method returns right after
        // paint, skipping the decoration. Otherwise the full bounds are filled with the background
        // colour. Non-opaque labels go straight to decoration and paint.
        if (c.isOpaque()) {
            if (ComponentProperties.getBooleanPropertyOr(c, decodedStrings[13], false)) {
                TableLabelSupport.paintBackground(g, c);
                paint(g, c);
                return;
            } else {
                g.setColor(c.getBackground());
                g.fillRect(0, 0, c.getWidth(), c.getHeight());
            }
        }
        GraphicsUtil.paintDecoration(g, c);
        paint(g, c);
    }

    /**
     * @see MetalLabelUI#paint(Graphics, JComponent)
     */
    @Override
    public void paint(Graphics g, JComponent c) {
        CustomMetalLookAndFeel.applyRenderingHints(g);
        JLabel label = (JLabel) c;
        // An optional painter stored as a client property. When present, GraphicsUtil.layoutLabel
        // lays the label out into highlightBounds and the underlay is drawn before the icon and
        // text, even for a label with neither.
        HighlightPainter painter = (HighlightPainter) label.getClientProperty(decodedStrings[11]);
        FontMetrics fm = g.getFontMetrics();
        Rectangle highlightBounds = null;
        if (painter != null) {
            highlightBounds = new Rectangle();
            GraphicsUtil.layoutLabel(label, fm, new Rectangle(), new Rectangle(), highlightBounds, false);
            painter.paintUnderlay(g, label, highlightBounds);
        }
        String text = label.getText();
        // Disabled labels use getDisabledIcon. When both icon and text are null nothing more is
        // drawn, including the layout-bounds debug pass at the end.
        Icon icon = (label.isEnabled()) ? label.getIcon() : label.getDisabledIcon();
        if ((icon == null) && (text == null)) {
            return;
        }

        int lineHeight = fm.getHeight();
        int ascent = fm.getAscent();
        int lines = 1;
        int longestLineIndex = 0;
        String[] split;
        int longestLineWidth = 0;
        // Each line is measured and the index of the first widest line is kept; ties keep the
        // earlier line because the comparison is strict. Example: lines "ab" (12 px) and "abcd"
        // (24 px) give index 1. The layout sizes the text block from this line alone.
        if (text != null) {
            split = GraphicsUtil.splitLines(text);
            lines = split.length;
            for (int i = 0; i < lines; i++) {
                int width = SwingUtilities.computeStringWidth(fm, split[i]);
                if (width > longestLineWidth) {
                    longestLineWidth = width;
                    longestLineIndex = i;
                }
            }
        } else {
            // With no text the array holds one null entry, so split[longestLineIndex] can still be
            // passed to layoutText for an icon-only layout.
            split = new String[] { null };
        }
        boolean isCentered = isCenteredStyle(label);
        boolean isSpaced = isSpacedText(label);
        boolean isPlain = isPlainStyle(label);

        paintInsets = c.getInsets(paintInsets);

        // Example: a 100x20 label with insets of 2 on every side gives x=2, y=2, width 96 and
        // height 16.
        contentBounds.x = paintInsets.left;
        contentBounds.y = paintInsets.top;
        contentBounds.width = c.getWidth() - (paintInsets.left + paintInsets.right);
        contentBounds.height = c.getHeight() - (paintInsets.top + paintInsets.bottom);

        // Both output rectangles are zeroed before layout because the shared instance keeps values
        // from the previous paint of any label.
        textBounds.x = iconBounds.x = iconBounds.y = iconBounds.width = iconBounds.height = 0;
        textBounds.x = textBounds.y = textBounds.width = textBounds.height = 0;

        // In spaced mode each line becomes a column. The layout text is the string from
        // buildSpacedText, and the height is the widest line's character count times the line
        // height, e.g. 5 characters at 16 px gives 80. Centering is turned off in this mode.
        // Otherwise the widest line is laid out with a height of lines times line height.
        if (isSpaced && text != null) {
            String aux = buildSpacedText(label, lines);
            isCentered = false;
            layoutText(label, fm, aux, icon, contentBounds, iconBounds,
                    textBounds, split[longestLineIndex].length() * lineHeight, isCentered);
        } else {
            layoutText(label, fm, split[longestLineIndex], icon,
                    contentBounds, iconBounds, textBounds, lines * lineHeight, isCentered);
        }

        // Icons with zero width or height are not painted. If entry 12 is set the icon is tinted.
        // Otherwise, if entry 7 is set, it is replaced by a disabled rendering, but only where
        // PlatformUtil reports that icon effects are supported.
        if ((icon != null) && (icon.getIconHeight() > 0) && (icon.getIconWidth() > 0)) {

            if (ComponentProperties.getBooleanProperty(label, decodedStrings[12])) {
                icon = ImageUtil.tintIconWithDefault(label, icon);
            } else if (ComponentProperties.getBooleanProperty(label, decodedStrings[7])) {
                if (PlatformUtil.supportsIconEffects()) {
                    icon = ImageUtil.toDisabledIcon(label, icon);
                }
            }
            icon.paintIcon(c, g, iconBounds.x, iconBounds.y);
        }
        if (text != null) {
            // The mnemonic character and index are read once. After a draw call reports that it
            // painted the mnemonic, mnemonicIndex is set to 0 for the remaining calls.
            int mnemonicIndex = label.getDisplayedMnemonic();
            int mnemonicContainedIndex = label.getDisplayedMnemonicIndex();

            int x = textBounds.x;
            // The first baseline is the top of the text area plus the ascent; each later line adds
            // one line height.
            int y = textBounds.y + ascent;
            int availableWidth = textBounds.width;

            // A View stored under entry 6 paints the text into textBounds on its own, bypassing
            // all the line, spacing and highlight code below.
            View v = (View) c.getClientProperty(decodedStrings[6]);
            if (v != null) {
                v.paint(g, textBounds);
            } else {
                if (isSpaced) {
                    String spacingPrefix = getPrefix(label);
                    String spacingSuffix = getSuffix(label);

                    // The column step is the prefix width plus the suffix width, and each column
                    // advances x by this amount. Example: a 4 px prefix and an 8 px suffix give a
                    // 12 px step.
                    int preffixLength = fm.stringWidth(spacingPrefix);
                    int suffixLength = fm.stringWidth(spacingSuffix);
                    int spaceLen = preffixLength + suffixLength;

                    // One-character buffer reused to build a String for each letter.
                    char[] letterAux = new char[1];

                    for (int lineIndex = 0; lineIndex < lines; lineIndex++) {
                        
                        int charLen = split[lineIndex].length();
                        // In plain style the column is laid out again with the prefix string as
                        // text and the mnemonic rectangles reset. Only the resulting y is used,
                        // which gives each column its own vertical start.
                        if (isPlain) {
                            // All three names refer to mnemonicIconBounds, so these four
                            // assignments zero its height, width, y and x. The same holds for
                            // mnemonicTextBounds below.
                            Rectangle aIcon = this.mnemonicIconBounds;
                            Rectangle tIcon = this.mnemonicIconBounds;
                            Rectangle cIcon = this.mnemonicIconBounds;
                            this.mnemonicIconBounds.height = 0;
                            cIcon.width = 0;
                            tIcon.y = 0;
                            aIcon.x = 0;

                            Rectangle aText = this.mnemonicTextBounds;
                            Rectangle tText = this.mnemonicTextBounds;
                            Rectangle cText = this.mnemonicTextBounds;
                            this.mnemonicTextBounds.height = 0;
                            cText.width = 0;
                            tText.y = 0;
                            aText.x = 0;

                            layoutText(label, fm, spacingPrefix, icon,
                                    contentBounds, mnemonicIconBounds, mnemonicTextBounds,
                                    charLen * lineHeight, isCentered);

                            y = mnemonicTextBounds.y + ascent;
                        }

                        // every line starts again at the top of the column
                        int letterY = y;
                        // Letters are drawn top to bottom, one line height apart. Each letter is
                        // shifted right by half the difference between the suffix width and its
                        // own width, centering it in a suffix-wide slot; e.g. a 10 px suffix and a
                        // 6 px letter give a shift of 2. A letter wider than the suffix gets a
                        // negative shift.
                        for (int letterIndex = 0; letterIndex < charLen; letterIndex++) {
                            letterAux[0] = split[lineIndex].charAt(letterIndex);
                            String aux = new String(letterAux);

                            int leftSpaceShift = (suffixLength - fm
                                    .stringWidth(aux)) / 2;
                            if (label.isEnabled()) {
                                if (paintText(label, g, aux,
                                        x + leftSpaceShift, letterY, mnemonicIndex,
                                        mnemonicContainedIndex)) {
                                    mnemonicIndex = 0;
                                }
                            } else {
                                if (paintDisabledText(label, g, aux,
                                        x + leftSpaceShift, letterY, mnemonicIndex,
                                        mnemonicContainedIndex)) {
                                    mnemonicIndex = 0;
                                }
                            }
                            letterY += lineHeight;
                        }
                        x += spaceLen;
                    }
                } else {
                    // Non-spaced mode draws one text line per iteration at the current baseline.
                    for (int lineIndex = 0; lineIndex < lines; lineIndex++) {
                        String auxString = split[lineIndex];

                        // Plain style lays out each line on its own. The returned string, which
                        // the layout may have clipped, replaces the line, and x comes from that
                        // layout while y keeps advancing from textBounds.
                        if (isPlain) {
                            Rectangle aIcon = this.mnemonicIconBounds;
                            Rectangle tIcon = this.mnemonicIconBounds;
                            Rectangle cIcon = this.mnemonicIconBounds;
                            this.mnemonicIconBounds.height = 0;
                            cIcon.width = 0;
                            tIcon.y = 0;
                            aIcon.x = 0;

                            Rectangle aText = this.mnemonicTextBounds;
                            Rectangle tText = this.mnemonicTextBounds;
                            Rectangle cText = this.mnemonicTextBounds;
                            this.mnemonicTextBounds.height = 0;
                            cText.width = 0;
                            tText.y = 0;
                            aText.x = 0;

                            auxString = layoutText(label, fm, auxString, icon,
                                    contentBounds, mnemonicIconBounds, mnemonicTextBounds,
                                    lines * lineHeight, isCentered);
                            x = mnemonicTextBounds.x;
                        } else if (isCentered) {
                            int stringWidth = SwingUtilities.computeStringWidth(fm, auxString);
                            if (stringWidth > availableWidth) {
                                auxString = GraphicsUtil.clipText(auxString, fm, availableWidth, 
                                    ComponentProperties.getIntegerProperty(label, decodedStrings[9]).intValue());
                            }
                        }

                        if (label.isEnabled()) {
                            // Highlighting applies only to enabled labels whose property at entry
                            // 5 equals WidgetKeys.ACCENT.
                            if (WidgetKeys.ACCENT.equals(label.getClientProperty(decodedStrings[5]))) {
                                int minHightlight = 0;
                                int maxHightlight = 0;
                                // An explicit range from entry 8 is clamped to the drawn string:
                                // the start to between 0 and the length, the end to at most the
                                // length, and a one-element array runs to the end. Example on
                                // "Hello": {2} gives 2..5 and {-1, 10} gives 0..5. The same range
                                // applies to every line.
                                int[] rangeHilit = (int[]) label.getClientProperty(decodedStrings[8]);
                                if ((rangeHilit != null) && (rangeHilit.length > 0)) {
                                    minHightlight = Math.max(rangeHilit[0], 0);
                                    minHightlight = Math.min(minHightlight, auxString.length());
                                    //has the end limit been pre-set
                                    if (rangeHilit.length == 1) {
                                        maxHightlight = auxString.length();
                                    } else {
                                        maxHightlight = Math.min(rangeHilit[1], auxString.length());
                                    }
                                } else {
                                    //Search for mnemonic to highlight.
                                    mnemonicMatcher.reset(split[lineIndex]);
                                    // The matcher searches the unclipped line, but the end is
                                    // clamped to the drawn string's length. With no match both
                                    // bounds stay 0, and paintTextRange then draws the line
                                    // normally.
                                    if (mnemonicMatcher.find()) {
                                        minHightlight = mnemonicMatcher.start();
                                        maxHightlight = Math.min(mnemonicMatcher.end(), auxString.length());
                                    }
                                }

                                if (paintTextRange(label, g, auxString, x, y, mnemonicIndex, mnemonicContainedIndex, minHightlight, maxHightlight)) {
                                    mnemonicIndex = 0;
                                }
                            } else if (paintText(label, g, auxString, x, y, mnemonicIndex, mnemonicContainedIndex)) {
                                mnemonicIndex = 0;
                            }
                        } else if (paintDisabledText(label, g, auxString, x, y, mnemonicIndex, mnemonicContainedIndex)) {
                            mnemonicIndex = 0;
                        }
                        // In this branch the painter's overlay is drawn after each line with the
                        // same bounds, so a multi-line label gets it once per line. The spaced and
                        // View paths do not draw it.
                        if (highlightBounds != null) {
                            painter.paintOverlay(g, label, highlightBounds);
                        }
                        y += lineHeight;
                    }
                }
            }

        }
        // When the boolean property at entry 10 is set, the layout bounds are drawn over the label
        // from contentBounds and iconBounds.
        if (ComponentProperties.getBooleanProperty(label, decodedStrings[10])) {
            GraphicsUtil.paintLayoutBounds(g, c, text, icon, label.getHorizontalTextPosition(),
                    contentBounds, iconBounds, label.getIconTextGap());
        }
    }

    /**
     * @see MetalLabelUI#getPreferredSize(JComponent)
     */
    @Override
    public Dimension getPreferredSize(JComponent c) {
        JLabel label = (JLabel) c;
        String text = label.getText();
        Icon icon = label.getIcon();
        Insets insets = label.getInsets(preferredInsets);
        Font font = label.getFont();

        int dx = insets.left + insets.right;
        int dy = insets.top + insets.bottom;
        // Case order: with no icon and either no text or no font, the size is just the insets.
        // Otherwise, with no text, or with an icon but no font, it is the icon size plus insets.
        // Text is measured only when text and font are both present. Example: a 16x16 icon, no
        // text and insets of 2 all round give 20x20.
        if ((icon == null) && ((text == null || ((text != null) && (font == null))))) {
            return new Dimension(dx, dy);
        } else if ((text == null) || ((icon != null) && (font == null))) {
            return new Dimension(icon.getIconWidth() + dx,
                    icon.getIconHeight() + dy);
        } else {
            FontMetrics fm = label.getFontMetrics(label.getFont());
            int lineHeight = fm.getHeight();
            String[] split = GraphicsUtil.splitLines(text);
            int lines = split.length;
            int longestLine = 0;
            // Starts empty, so if every line measures 0 px wide the empty string is laid out.
            String longestLineStringValue = ""; //$NON-NLS-1$
            boolean isCentered = isCenteredStyle(label);
            boolean isSpaced = isSpacedText(label);
            // Uses stringWidth where paint uses SwingUtilities.computeStringWidth; both keep the
            // first widest line.
            for (int i = 0; i < lines; i++) {
                int width = fm.stringWidth(split[i]);
                if (width > longestLine) {
                    longestLine = width;
                    longestLineStringValue = split[i];
                }
            }

            // Zeroed because these rectangles keep values from the previous call on any label.
            preferredTextBounds.x = preferredTextBounds.y = preferredTextBounds.width = preferredTextBounds.height = 0;
            preferredIconBounds.x = preferredIconBounds.y = preferredIconBounds.width = preferredIconBounds.height = 0;

            layoutBounds.x = dx;
            layoutBounds.y = dy;
            layoutBounds.width = layoutBounds.height = Short.MAX_VALUE;

            // Mirrors the layout choice in paint so the preferred size matches what is drawn:
            // spaced text uses the string from buildSpacedText, the character-count height and no
            // centering.
            if (isSpaced) {
                layoutText(label, fm, buildSpacedText(label, lines), icon,
                        layoutBounds, preferredTextBounds, preferredIconBounds, longestLineStringValue.length()
                                * lineHeight, false);
            } else {
                layoutText(label, fm, longestLineStringValue, icon,
                        layoutBounds, preferredTextBounds, preferredIconBounds, lines
                                * lineHeight, isCentered);
            }

            // The result is the bounding box of the two rectangles plus insets. Example: text
            // spanning x 20..80 and an icon at x 0..16 give width 80, and left and right insets of
            // 3 make it 86.
            int minX = Math.min(preferredTextBounds.x, preferredIconBounds.x);
            int maxX = Math.max(preferredTextBounds.x
                    + preferredTextBounds.width, preferredIconBounds.x
                    + preferredIconBounds.width);
            int minY = Math.min(preferredTextBounds.y, preferredIconBounds.y);
            int maxY = Math.max(preferredTextBounds.y
                    + preferredTextBounds.height, preferredIconBounds.y
                    + preferredIconBounds.height);
            Dimension rv = new Dimension(maxX - minX, maxY - minY);
            rv.width += dx;
            rv.height += dy;

            return rv;
        }
    }

    /**
     * Defines the default style key for this implementation.
     * 
     * @param key
     */
    public static void setDefaultStyleKey(String key) {
        // Changes the fallback that isPlainStyle compares for every label without its own style
        // property, from their next paint or size query on. Passing null makes that comparison
        // throw NullPointerException.
        defaultStyleKey = key;
    }

    /**
     * Defines the default orientation key for this implementation.
     * 
     * @param key
     */
    public static void setDefaultOrientationKey(String key) {
        // Changes the fallback that isCenteredStyle compares for every label without its own
        // orientation property. Passing null makes that comparison throw NullPointerException.
        defaultOrientationKey = key;
    }

    /**
     * Defines the default prefix for this implementation.
     * 
     * @param value
     */
    public static void setDefaultPrefix(String value) {
        // Becomes the result of getPrefix for every label without its own prefix property,
        // changing column spacing and spaced layout size for all of them.
        defaultPrefix = value;
    }

    /**
     * Defines the default suffix for this implementation.
     * 
     * @param value
     */
    public static void setDefaultSuffix(String value) {
        // Becomes the result of getSuffix for every label without its own suffix property. The
        // suffix width sets both the letter slot and part of the column step.
        defaultSuffix = value;
    }

    /**
     * Answers with a boolean value indicating whether this label would have a
     * plain style.
     * 
     * @param label
     * @return true if the label should be painted in plain style.
     */
    protected boolean isPlainStyle(JLabel label) {
        boolean rv = false;
        // A label's own style property decides when it is set; only when it is absent is the
        // static default key compared.
        String style = (String) label.getClientProperty(decodedStrings[4]);
        if (style != null) {
            rv = style.equals(decodedStrings[2]);
        } else {
            rv = defaultStyleKey.equals(decodedStrings[3]);
        }
        return rv;
    }

    /**
     * Answers with a boolean value indicating whether this label could have a
     * centered orientation.
     * 
     * @param label
     * @return true if the label should be painted centered.
     */
    protected boolean isCenteredStyle(JLabel label) {
        boolean rv = false;
        // The label's own orientation property decides when it is set; otherwise the static
        // default orientation key is compared.
        String orientation = (String) label.getClientProperty(decodedStrings[17]);
        if (orientation != null) {
            rv = orientation.equals(decodedStrings[15]);
        } else {
            rv = defaultOrientationKey.equals(decodedStrings[16]);
        }
        return rv;
    }

    /**
     * Spaced mode has no static default: it is on only when the label's property at entry 25
     * equals entry 26.
     */
    protected boolean isSpacedText(JLabel label) {
        boolean rv = false;
        String textKey = (String) label.getClientProperty(decodedStrings[25]);
        if (textKey != null) {
            rv = textKey.equals(decodedStrings[26]);
        }
        return rv;
    }

    /**
     * Answers with the prefix that must be used when painting this label.
     * 
     * @param label
     * @return the prefix which should be used when painting this label.
     */
    protected String getPrefix(JLabel label) {
        // A label value, even an empty string, overrides the default; an empty prefix gives a
        // prefix width of 0 in paint.
        String value = (String) label.getClientProperty(decodedStrings[0]);
        if (value != null) {
            return value;
        } else {
            return defaultPrefix;
        }
    }

    /**
     * Answers with the suffix that must be used when painting this label.
     * 
     * @param label
     * @return the suffix which should be used when painting this label.
     */
    protected String getSuffix(JLabel label) {
        // A label value, even an empty string, overrides the default suffix; an empty suffix gives
        // zero-width letter slots.
        String value = (String) label.getClientProperty(decodedStrings[1]);
        if (value != null) {
            return value;
        } else {
            return defaultSuffix;
        }
    }

    /**
     * Method to insert spaces in between the label characters for the highlighted ones.
     * @param label
     * @param lineNumber
     * @return the character spaced String.
     */
    protected String buildSpacedText(JLabel label, int lineNumber) {
        // Builds lineNumber copies of the suffix separated by lineNumber-1 copies of the prefix.
        // Example: suffix "ab", prefix " " and 3 lines give 3*2+2*1=8 chars, with suffixes at
        // offsets 0, 3 and 6 and prefixes at 2 and 5: "ab ab ab". Callers in this class pass it
        // only to layoutText.
        char[] spaceAux = getPrefix(label).toCharArray();
        int spaceLen = spaceAux.length;

        char[] lineSpacingAux = getSuffix(label).toCharArray();
        int lineSpacingLen = lineSpacingAux.length;

        // With lineNumber 0 the size is minus the prefix length, so a non-empty prefix makes array
        // creation throw NegativeArraySizeException.
        char[] auxString = new char[(lineNumber * lineSpacingLen)
                + ((lineNumber - 1) * spaceLen)];
        for (int index = 0; index < lineNumber; index++) {
            System.arraycopy(lineSpacingAux, 0, auxString, index
                    * (lineSpacingLen + spaceLen), lineSpacingLen);
            if (index != (lineNumber - 1)) {
                System.arraycopy(spaceAux, 0, auxString, index
                        * (lineSpacingLen + spaceLen) + lineSpacingLen,
                        spaceLen);
            }
        }
        return new String(auxString);
    }

    /**
     * Answers with a String value that must be painted, the String value may
     * have been changed by clipping.
     * 
     * @param label
     * @param fm
     * @param text
     * @param icon
     * @param viewR
     * @param iconR
     * @param textR
     * @param textHeight
     * @param isCentered
     * @return The adjusted string.
     */

    protected String layoutText(JLabel label, FontMetrics fm, String text,
            Icon icon, Rectangle viewR, Rectangle iconR, Rectangle textR,
            int textHeight, boolean isCentered) {
        // Reads the alignments, text positions and icon-text gap from the label at call time and
        // forwards the caller's textHeight and isCentered unchanged.
        return GraphicsUtil.layoutCompoundLabel(label, fm, text, icon, label
                .getVerticalAlignment(), label.getHorizontalAlignment(), label
                .getVerticalTextPosition(), label.getHorizontalTextPosition(),
                viewR, iconR, textR, label.getIconTextGap(), textHeight,
                isCentered);
    }

    /**
     * Responsible for drawing the given text into the given coordinates, and
     * the given graphics area.
     * 
     * @param comp
     * @param g
     * @param text
     * @param x
     * @param y
     * @param mnemonicIndex
     * @param mnemonicContainedIndex
     * @return true it the text was painted with the mnemonic specified.
     */
    protected boolean paintText(JLabel comp, Graphics g, String text, int x,
            int y, int mnemonicIndex, int mnemonicContainedIndex) {
        // Enabled text drawing goes entirely through GraphicsUtil.drawText; subclasses can
        // override this hook.
        return GraphicsUtil.drawText(comp, g, text, x, y, mnemonicIndex,
                mnemonicContainedIndex);
    }

    /**
     * Responsible for drawing the given text into the range [start, end[ words
     * of the String into the given coordinates, and the given graphics area.
     */
    protected boolean paintTextRange(JLabel comp, Graphics g, String text,
            int x, int y, int mnemonicIndex, int mnemonicContainedIndex,
            int startIndex, int endIndex) {
        // Sets the foreground colour first. An empty or inverted range (start >= end) falls back
        // to paintText. The range path forwards only mnemonicContainedIndex, not mnemonicIndex.
        g.setColor(comp.getForeground());
        if (startIndex >= endIndex) {
            return paintText(comp, g, text, x, y, mnemonicIndex,
                    mnemonicContainedIndex);
        }
        return GraphicsUtil.drawTextRange(g, text, x, y,
                mnemonicContainedIndex, startIndex, endIndex);
    }

    /**
     * Responsible for drawing the given text into the given coordinates, and
     * the given graphics area.
     * 
     * @param label
     * @param g
     * @param text
     * @param x
     * @param y
     * @param mnemonicIndex
     * @param mnemonicContainedIndex
     * @return true it the text was painted with the mnemonic specified.
     */
    protected boolean paintDisabledText(JLabel label, Graphics g, String text,
            int x, int y, int mnemonicIndex, int mnemonicContainedIndex) {
        // The colour comes from the UIManager entry at 14, not from the label. The label and
        // mnemonicContainedIndex are not forwarded, and -1 is passed as the last argument.
        g.setColor(UIManager.getColor(decodedStrings[14]));
        return GraphicsUtil.drawDisabledText(g, text, mnemonicIndex, x, y, -1);
    }

    /**
     * Reverses the XOR masking applied to the stored string constants.
     */
    private static String decode(String encoded) {
        // Each character is XORed with a mask chosen by its position modulo 5 (52, 99, 25, 76 and
        // 4 for positions 0 to 4), so applying the function twice returns the input. The result is
        // interned.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
            case 0:
                mask = 52;
                break;
            case 1:
                mask = 99;
                break;
            case 2:
                mask = 25;
                break;
            case 3:
                mask = 76;
                break;
            default:
                mask = 4;
                break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * Keys for properties and UI defaults, decoded once in the static initializer. Methods refer
     * to entries by index, so reordering the array changes which key each caller reads. It is
     * assigned after the singleton instance is created, and the constructor does not read it.
     */
    private static final String[] decodedStrings;
    static {
        decodedStrings = new String[] {
                decode("@\006a8WD\002z%jS3k)b]\033"), decode("@\006a8WD\002z%jS0l*b]\033"), decode("D\017x%j"), decode("D\017x%j"), decode("X\002{)hg\027` a"),
                decode("@\006a8W@\032u)"), decode("\\\027t "), decode("S\021x5MW\014w"), decode("\\\012~$h]\004q8VU\015~)"), decode("@\006a8GX\012i\003v]\006w8e@\012v\""),
                decode("D\002p\"px\002`#q@!v9jP\020"), decode("\\\012~$h]\004q8aF"), decode("@\012w8MW\014w"), decode("@\002{ a|\012~$h]\004q8"), decode("x\002{)h\032\007p?eV\017|(B[\021|+v[\026w("),
                decode("W\006w8aF\006}"), decode("W\006w8aF\006}"), decode("@\006a8T[\020p8m[\015"), decode("@\006a8W@\032u)"), decode("\\\012~$h]\004q8VU\015~)"),
                decode("[\005\177?a@%v>aS\021v9jP"), decode("X\002{)hg\027` a"), decode("@\006a8T[\020p8m[\015"), decode("U\015z)w@\014k"), decode("|\012~$h]\004q8HU\001| *Y\015|!kZ\012z\034e@\027|>j"),
                decode("@\006a8HU\032v9p"), decode("B\006k8mW\002u") };
    }

}
