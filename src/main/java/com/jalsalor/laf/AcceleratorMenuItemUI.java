/*
 * Paints Swing menu items with a check-indicator area, an item icon normalized to 16 pixels, the
 * label text and a right-aligned accelerator string built from the item's KeyStroke. paint applies
 * rendering hints, then paintMenuItem clears a set of static rectangles, fits them inside the
 * item's insets and fills them in layoutItem. It then paints the background, the checked
 * highlight, check icon, menu icon, text, accelerator and armed border in that order. The
 * rectangles are static and shared by every instance, so one item's layout and painting must
 * finish before another item's starts, as happens when Swing paints on its single event thread.
 * Several branches test CustomMetalLookAndFeel.guard: when it is zero they return or break early,
 * and when it is nonzero the later steps run as well.
 */
package com.jalsalor.laf;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicMenuItemUI;
import javax.swing.text.View;

import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.laf.util.UiRefreshListener;
import com.jalsalor.widgets.icons.IconScaler;
import com.jalsalor.widgets.util.ComponentUtils;
import com.jalsalor.widgets.util.ImageUtil;
import com.jalsalor.widgets.util.LayoutSettings;

/**
 * The UI registers itself as a property change listener on its own menu item, so propertyChange
 * reacts to that item's events only.
 */
public class AcceleratorMenuItemUI extends BasicMenuItemUI implements PropertyChangeListener {

    
    /**
     * Separator placed between the modifier text and the key text of the accelerator.
     */
    private String acceleratorDelimiter;

    
    //cached data
    private static final String marker;
    /**
     * Empty template copied into the other rectangles by resetBounds; no shown code changes it.
     */
    private static Rectangle zeroBounds;
    /**
     * Receives the icon rectangle that layoutCompoundLabel computes, because paintMenuItem passes
     * it as layoutItem's iconBounds argument; paintMenuIcon draws the item icon here and the
     * checked highlight is drawn around it.
     */
    private static Rectangle checkIconBounds;
    /**
     * Text rectangle from layoutCompoundLabel, shifted horizontally by layoutItem; paintHtmlText
     * and paintText draw at its origin.
     */
    private static Rectangle textBounds;
    /**
     * Accelerator rectangle sized and placed by layoutItem; paintAccelerator draws at its x minus
     * the alignment shift.
     */
    private static Rectangle acceleratorBounds;
    /**
     * Receives the check-indicator rectangle, because paintMenuItem passes it as layoutItem's
     * checkIconBounds argument; paintCheckIcon draws here.
     */
    private static Rectangle iconBounds;
    /**
     * Reset to a 32767-pixel square by resetBounds, then replaced in paintMenuItem by the item's
     * area inside its insets before layout.
     */
    private static Rectangle viewBounds;
 
    /**
     * Click listener that clears the menu selection when a disabled item is clicked.
     */
    protected MouseListener clickListener = null;
    
	/**
	 * Constructs an AcceleratorMenuItemUI.
	 */
    protected AcceleratorMenuItemUI() {}

    /**
     * Creates an AcceleratorMenuItemUI for a ui component.
     * 
     * @param component
     *            the component the UI is created for
     * @return new instance of AcceleratorMenuItemUI to be used.
     */
    public static ComponentUI createUI(JComponent component) {
        // Each call returns a new instance, so the delimiter and click listener are per item,
        // unlike the static rectangles.
        return new AcceleratorMenuItemUI();
    }

    /**
     * Installs the default values.
     * 
     * @see javax.swing.plaf.basic.BasicMenuItemUI#installDefaults()
     */
    @Override
    protected void installDefaults() {
        super.installDefaults();

        // Overrides the gap set by super.installDefaults with a fixed 5 pixels; paintMenuItem
        // passes it as the menu item gap to layoutItem.
        this.defaultTextIconGap = 5;
        GraphicsUtil.prepareComponent(this.menuItem);
        // May replace the item's icon through setIcon; BasicMenuItemUI installs defaults before
        // listeners, so this class's propertyChange is not yet registered to see that change.
        this.normalizeIconSize();

        // Delimiter comes from the UIManager key at stringTable[9]; the empty-string fallback
        // keeps acceleratorText from appending the word null when the key is missing.
        this.acceleratorDelimiter = UIManager.getString(AcceleratorMenuItemUI.stringTable[9]);
        if (this.acceleratorDelimiter == null)
            this.acceleratorDelimiter = "";

    } 

    /**
     * @see javax.swing.plaf.basic.BasicMenuItemUI#installListeners()
     */
    @Override
    protected void installListeners() {
        //disabled items drop the default mouse and key handling and only clear the selection on click
        super.installListeners();
        // The disabled test runs only when listeners are installed; an item that is disabled at
        // that moment gets only the selection-clearing click listener.
        if (ComponentUtils.isDisabled(this.menuItem)) {
            // Both mouse and motion events come from the same mouseInputListener, so it is removed
            // from both lists.
            this.menuItem.removeMouseListener(this.mouseInputListener);
            this.menuItem.removeMouseMotionListener(this.mouseInputListener);
            this.menuItem.removeMenuDragMouseListener(this.menuDragMouseListener);
            this.menuItem.removeMenuKeyListener(this.menuKeyListener);
            // The listener is created once and reused, so uninstallListeners removes the same
            // object that was added.
            if (this.clickListener == null)
            	this.clickListener = new ClearSelectionListener();
            this.menuItem.addMouseListener(this.clickListener);
        }
        // Routes this item's property events to propertyChange; uninstallListeners removes it
        // again.
        this.menuItem.addPropertyChangeListener(this);

        // Paired with the uninstall call in uninstallListeners on the shared UiRefreshListener
        // instance.
        UiRefreshListener.getInstance().install(this.menuItem);
        GraphicsUtil.prepareComponent(this.menuItem);
    } //end of installListeners

    /**
     * @see javax.swing.plaf.basic.BasicMenuItemUI#uninstallListeners()
     */
    @Override
    protected void uninstallListeners() {
        super.uninstallListeners();
        this.menuItem.removePropertyChangeListener(this);
        // The click listener may exist without being registered, when the item was not disabled at
        // install; AWT ignores removing a listener that is not present.
        if (this.clickListener != null)
        	this.menuItem.removeMouseListener(this.clickListener);
        UiRefreshListener.getInstance().uninstall(this.menuItem);
    } //end of uninstallListeners
    
    /**
     * Clears the rectangles left from the previously painted item, since they are shared statics;
     * viewBounds is widened to 32767, the largest short, until paintMenuItem sets the real area.
     */
    private void resetBounds() {

        AcceleratorMenuItemUI.checkIconBounds.setBounds(AcceleratorMenuItemUI.zeroBounds);
        AcceleratorMenuItemUI.textBounds.setBounds(AcceleratorMenuItemUI.zeroBounds);
        AcceleratorMenuItemUI.acceleratorBounds.setBounds(AcceleratorMenuItemUI.zeroBounds);
        AcceleratorMenuItemUI.iconBounds.setBounds(AcceleratorMenuItemUI.zeroBounds);
        AcceleratorMenuItemUI.viewBounds.setBounds(0, 0, 32767, 32767);
    } 

    /**
     * @see javax.swing.plaf.basic.BasicMenuItemUI#paint(java.awt.Graphics, javax.swing.JComponent)
     */
    @Override
    public void paint(Graphics graphics, JComponent component) {
        // Hints are set on the whole Graphics before any painting; paintAccelerator additionally
        // saves and restores hints around its own drawing.
        CustomMetalLookAndFeel.applyRenderingHints(graphics);
        this.paintMenuItem(graphics, component, this.checkIcon, this.arrowIcon, this.selectionBackground,
                this.selectionForeground, this.defaultTextIconGap);
    } 

    /**
     * @see javax.swing.plaf.basic.BasicMenuItemUI#getPreferredMenuItemSize(javax.swing.JComponent,
     *      javax.swing.Icon, javax.swing.Icon, int)
     */
    @Override
    protected Dimension getPreferredMenuItemSize(JComponent component, Icon checkIcon, Icon arrowIcon,
            int defaultTextIconGap) {

        // Starts from the basic size and trims one pixel from the height.
        Dimension size = super.getPreferredMenuItemSize(component, checkIcon, arrowIcon, defaultTextIconGap);
        size.height--;
     		
        // Outside compact layout the height is at least the check icon plus vertical insets, e.g.
        // a 16-pixel check icon with insets 2 and 2 gives at least 20.
        if ( !LayoutSettings.isCompact()) {
            if (checkIcon != null) {
                int height = checkIcon.getIconHeight();
                Insets insets = this.menuItem.getInsets();
                if (insets != null)
                    height += insets.top + insets.bottom;
                size.height = Math.max(size.height, height);
            } 
        }

        // Only a font size delta from 1 to 5 adds height; e.g. delta 3 turns 20 into 23, while 0
        // or 6 and above add nothing.
        if (CustomMetalLookAndFeel.getFontSizeDelta() > 0 && CustomMetalLookAndFeel.getFontSizeDelta() < 6) {
            size.height += CustomMetalLookAndFeel.getFontSizeDelta();
        }
        return size;
    } 

    /**
     * @see javax.swing.plaf.basic.BasicMenuItemUI#paintMenuItem(java.awt.Graphics,
     *      javax.swing.JComponent, javax.swing.Icon, javax.swing.Icon,
     *      java.awt.Color, java.awt.Color, int)
     */
    @Override
    protected void paintMenuItem(Graphics graphics, JComponent component, Icon checkIcon, Icon arrowIcon, Color background,
            Color foreground, int defaultTextIconGap) {
   	
        JMenuItem item = (JMenuItem) component;
        ButtonModel model = item.getModel();

        int itemWidth = item.getWidth();
        int itemHeight = item.getHeight();
        Insets insets = component.getInsets();

        // Must run first so no rectangle keeps values from another item, which would misplace
        // icons and text.
        this.resetBounds();

        // Example: a 200x22 item with insets top 2, left 3, bottom 2, right 3 gives viewBounds x
        // 3, y 2, width 200 - (3 + 3) = 194, height 22 - (2 + 2) = 18.
        AcceleratorMenuItemUI.viewBounds.setBounds(0, 0, itemWidth, itemHeight);

        AcceleratorMenuItemUI.viewBounds.x += insets.left;
        AcceleratorMenuItemUI.viewBounds.y += insets.top;
        AcceleratorMenuItemUI.viewBounds.width -= insets.right + AcceleratorMenuItemUI.viewBounds.x;
        AcceleratorMenuItemUI.viewBounds.height -= insets.bottom + AcceleratorMenuItemUI.viewBounds.y;

        FontMetrics fm = graphics.getFontMetrics(component.getFont());
        FontMetrics fmAccelerator = graphics.getFontMetrics(this.acceleratorFont);

        // Empty when the item has no accelerator, which layoutItem and paintAccelerator both treat
        // as no accelerator.
        String acceleratorText = this.acceleratorText(item);

        // Static checkIconBounds lands in layoutItem's iconBounds slot and static iconBounds in
        // its checkIconBounds slot, so the paint methods below use them that way round; the text
        // gap is 0 for items without text.
        String text = this.layoutItem(fm, item.getText(), fmAccelerator, acceleratorText, item.getIcon(), checkIcon,
                item.getVerticalAlignment(), item.getHorizontalAlignment(), item.getVerticalTextPosition(),
                item.getHorizontalTextPosition(), AcceleratorMenuItemUI.viewBounds, AcceleratorMenuItemUI.checkIconBounds,
                AcceleratorMenuItemUI.textBounds, AcceleratorMenuItemUI.acceleratorBounds,
                AcceleratorMenuItemUI.iconBounds, item.getText() == null ? 0: defaultTextIconGap, defaultTextIconGap);

        this.paintBackground(graphics, item, background);
        // Only radio and check box items with their own icons, and only while selected, get the
        // highlight and the extra lines below.
        boolean checked = this.usesCheckIndicator() && model.isSelected();
        if (checked) {
            // Fills a rounded shape, arc 7, around the item icon, extended 2 pixels left, 1 up, 4
            // wider and 3 taller, with the gradient named at stringTable[5].
            GradientPaintUtils.paintVerticalGradientShape(this.menuItem, graphics, 
            		AcceleratorMenuItemUI.stringTable[5], 
            		GraphicsUtil.createRoundRect(
            				component, 
            				AcceleratorMenuItemUI.checkIconBounds.x - 2, 
            				AcceleratorMenuItemUI.checkIconBounds.y - 1, 
            				AcceleratorMenuItemUI.checkIconBounds.width + 4, 
            				AcceleratorMenuItemUI.checkIconBounds.height + 3, 
            				7
            		));
        } 

        // Order matters: icons and text are drawn over the background and highlight, and the armed
        // border is drawn over all of them.
        this.paintCheckIcon(graphics, checkIcon, item);
        this.paintMenuIcon(graphics, item);
        this.paintHtmlText(graphics, item, text);
        this.paintAccelerator(graphics, item, fmAccelerator, acceleratorText);

        if (this.menuItem.getModel().isArmed()) {
            // Checked items start the border at x 3 instead of 1; e.g. a 200-pixel checked item
            // gets a border 194 pixels wide, and an unchecked one 196.
            int offset = checked ? 3 : 1;
            GraphicsUtil.paintSelectionBorder(graphics, this.menuItem, offset, 1, this.menuItem.getWidth() - 3 - offset,
                    this.menuItem.getHeight() - 3);
        }
        if (checked) {
            // The current color is saved because the two lines below use colors from UIManager
            // keys stringTable[7] and stringTable[8].
            Color c = graphics.getColor();
            graphics.setColor(UIManager.getColor(AcceleratorMenuItemUI.stringTable[7]));
            graphics.drawLine(AcceleratorMenuItemUI.checkIconBounds.x + 1, 
            		AcceleratorMenuItemUI.checkIconBounds.y - 1,
                    AcceleratorMenuItemUI.checkIconBounds.x + AcceleratorMenuItemUI.checkIconBounds.width - 2,
                    AcceleratorMenuItemUI.checkIconBounds.y - 1);

            graphics.setColor(UIManager.getColor(AcceleratorMenuItemUI.stringTable[8]));
            graphics.drawLine(AcceleratorMenuItemUI.checkIconBounds.x, 
            		AcceleratorMenuItemUI.checkIconBounds.y,
                    AcceleratorMenuItemUI.checkIconBounds.x + AcceleratorMenuItemUI.checkIconBounds.width,
                    AcceleratorMenuItemUI.checkIconBounds.y);
            
            graphics.setColor(c);
            // Outlines the highlight with a rounded border in the color at stringTable[6], one
            // pixel smaller in width than the filled shape.
            GraphicsUtil.paintRoundedBorder(graphics, UIManager.getColor(AcceleratorMenuItemUI.stringTable[6]), 
            		AcceleratorMenuItemUI.checkIconBounds.x - 2,
                    AcceleratorMenuItemUI.checkIconBounds.y - 2, 
                    AcceleratorMenuItemUI.checkIconBounds.width + 3,
                    AcceleratorMenuItemUI.checkIconBounds.height + 3, 7);
        } 
    }


	/**
	 * Fills the four output rectangles in place and returns the text argument unchanged; the
	 * rectangles it writes are the statics passed by paintMenuItem.
	 */
	private String layoutItem(FontMetrics textMetrics, String text, FontMetrics acceleratorMetrics, String accText, 
            Icon icon, Icon checkIcon, int verticalAlignment, int horizontalAlignment, int verticalTextPosition,
            int horizontalTextPosition, Rectangle viewBounds, Rectangle iconBounds, Rectangle textBounds,
            Rectangle acceleratorTextBounds, Rectangle checkIconBounds, 
            int textIconGap,     int menuItemGap) {
        
        int guard = CustomMetalLookAndFeel.guard;
        // Places icon and text inside viewBounds with zero gap; the horizontal shifts for the
        // check column and gaps are applied afterwards.
        SwingUtilities.layoutCompoundLabel(this.menuItem, textMetrics, text, icon, verticalAlignment, horizontalAlignment,
                verticalTextPosition, horizontalTextPosition, viewBounds, iconBounds, textBounds, 0);

        
        // An empty or null accelerator takes no space; with a nonzero guard its size is measured
        // again from the empty string.
        if (accText == null || accText.equals("")) {
            acceleratorTextBounds.height = 0;
            acceleratorTextBounds.width = 0;
            accText = "";



            if (guard != 0) {

                acceleratorTextBounds.width = SwingUtilities.computeStringWidth(acceleratorMetrics, accText);
                acceleratorTextBounds.height = acceleratorMetrics.getHeight();
            } 

        } else {
            acceleratorTextBounds.width = SwingUtilities.computeStringWidth(acceleratorMetrics, accText);
            acceleratorTextBounds.height = acceleratorMetrics.getHeight();
        } 

        // The check column gets its full width only when the item has no icon and guard is zero;
        // in every other case with a check icon its width is 0 and only the height is kept for
        // centering.
        if (icon == null && 
        		checkIcon != null) { 
            
        	checkIconBounds.width = checkIcon.getIconWidth();
            checkIconBounds.height = checkIcon.getIconHeight();
            if (guard != 0) {

                if (checkIcon != null) {

                    checkIconBounds.width = 0;
                    checkIconBounds.height = checkIcon.getIconHeight();
                } 
            } 
        } else if (checkIcon != null) {
            checkIconBounds.width = 0;
            checkIconBounds.height = checkIcon.getIconHeight();
        } 

        // The union is taken before any x shift, so only its y and height are used, for vertical
        // centering below.
        Rectangle labelR = iconBounds.union(textBounds);
        boolean layoutRightToLeft = !ComponentUtils.isLeftToRight(this.menuItem);
        if (!layoutRightToLeft) {
            // Right-aligns the accelerator, e.g. view x 3, width 194, gap 5 and accelerator width
            // 40 give 3 + 194 - 5 - 40 - 2 = 150.
            acceleratorTextBounds.x = viewBounds.x + viewBounds.width - menuItemGap - acceleratorTextBounds.width - 2;
            checkIconBounds.x = viewBounds.x;
            textBounds.x += menuItemGap;

            // Items without their own check icons move the text past the check column as well.
            if (!this.usesCheckIndicator())
                textBounds.x += checkIconBounds.width;

            if (checkIconBounds.width > 0)
                iconBounds.x += menuItemGap + checkIconBounds.width;

            // With text before the icon, the icon moves past two gaps and the check icon width,
            // and the text past the check icon width; a nonzero guard then also runs the
            // right-to-left block below.
            if (horizontalTextPosition == SwingConstants.LEFT || horizontalTextPosition == SwingConstants.LEADING) {
                iconBounds.x += 2 * menuItemGap;
                if (checkIcon != null) {
                    iconBounds.x += checkIcon.getIconWidth();

                    textBounds.x += checkIcon.getIconWidth();
                    layoutRightToLeft = guard != 0;
                } 

            }



        }
        
        // Mirrors the layout: accelerator at the left edge plus one gap, check column at the right
        // edge, and text moved left by two gaps.
        if (layoutRightToLeft) {
            textBounds.x -= menuItemGap;
            acceleratorTextBounds.x = viewBounds.x + menuItemGap;
            checkIconBounds.x = viewBounds.x + viewBounds.width - checkIconBounds.width;
            textBounds.x -= menuItemGap;

            if (!this.usesCheckIndicator())
                textBounds.x -= checkIconBounds.width;

            if (checkIconBounds.width > 0)
                iconBounds.x -= menuItemGap + checkIconBounds.width;

        } 

        // Centers the accelerator on the label, e.g. label y 2, height 18 and accelerator height
        // 14 give 2 + (18 - 14) / 2 = 4.
        acceleratorTextBounds.y = labelR.y + (labelR.height - acceleratorTextBounds.height) / 2;
        checkIconBounds.y = labelR.y + (labelR.height - checkIconBounds.height) / 2;
        // For items with their own check icons, the check rectangle is centered using the label
        // icon's height instead of the check icon's.
        if (this.usesCheckIndicator()) {
            checkIconBounds.y = labelR.y + (labelR.height - iconBounds.height) / 2;
        }
        return text;
    } 

    /**
     * Checks whether the menu item uses a checkbox or a radiobutton to encode selection state.
     * 
     * @return is CheckBox
     */
    protected boolean usesCheckIndicator() {
        // True only for radio and check box menu items that have a normal or selected icon; such
        // items show state through their own icons, and paintMenuIcon skips them.
        return (this.menuItem.getIcon() != null || this.menuItem.getSelectedIcon() != null) && 
        (this.menuItem instanceof JRadioButtonMenuItem || this.menuItem instanceof JCheckBoxMenuItem);
    } 

    /**
     * Gets the accelerator text with modifiers as a string.
     * 
     * @param item
     *            the item selected
     * @return the string with the accelerator key shortcut
     */
    private String acceleratorText(JMenuItem item) {

        // Builds modifier text, delimiter and key name, e.g. modifiers Ctrl and key S with a
        // delimiter of + give Ctrl+S.
        KeyStroke accelerator = item.getAccelerator();
        String text = "";
        if (accelerator != null) {
            int modifiers = accelerator.getModifiers();
            // A zero modifier mask adds neither modifier text nor delimiter.
            if (modifiers > 0) {
                text = KeyEvent.getKeyModifiersText(modifiers);
                text = text + this.acceleratorDelimiter;
            } 

            int keyCode = accelerator.getKeyCode();
            // Typed-key strokes have key code VK_UNDEFINED, which is 0, so they fall through to
            // the key character instead.
            if (keyCode != 0) {
                text = text + KeyEvent.getKeyText(keyCode);
                if (CustomMetalLookAndFeel.guard == 0)
                    return text;
            } 

            // Reached for key code 0, or after a key name when guard is nonzero, in which case the
            // character is appended after the name.
            text = text + accelerator.getKeyChar();
        } 
        return text;
    } 

    /**
     * Paints the check indicator.
     * 
     * @param graphics
     *            the graphics to be changed
     * @param checkIcon
     *            the icon used to check
     * @param item
     *            the item selected
     */
    private void paintCheckIcon(Graphics graphics, Icon checkIcon, JMenuItem item) {

        // Nothing is painted when there is no check icon, even for items that have their own
        // icons.
        if (checkIcon != null) {

        	Icon currentIcon = null;

            // Own-icon choice: selected and enabled uses the selected icon, selected and disabled
            // the disabled-selected icon, unselected and disabled the disabled icon, and any null
            // falls back to the plain icon.
            if (this.usesCheckIndicator()) {

                if (this.menuItem.isSelected()) {
                    if (this.menuItem.isEnabled()) {
                        currentIcon = item.getSelectedIcon();
                    } else {
                        currentIcon = item.getDisabledSelectedIcon();
                    } 
                } else {
                    if (!this.menuItem.isEnabled()) {
                        currentIcon = item.getDisabledIcon();
                    } 
                } 
                if (currentIcon == null) {
                    currentIcon = item.getIcon();
                } 
                // An armed item shows its rollover icon, if it has one, in place of whatever was
                // chosen above.
                if (this.menuItem.getModel().isArmed()) {
                    Icon tempIcon = item.getRolloverIcon();
                    if ( tempIcon != null)
                        currentIcon = tempIcon;
                } 

                if (currentIcon != null) {
                    currentIcon.paintIcon(item, graphics, AcceleratorMenuItemUI.iconBounds.x, AcceleratorMenuItemUI.iconBounds.y);
                } 
                // With guard zero the item's own icon replaces the check icon; otherwise the check
                // icon is drawn over it.
                if (CustomMetalLookAndFeel.guard == 0)
                    return;
            } 

            // Drawn at the check-indicator rectangle, which layoutItem filled for this item.
            checkIcon.paintIcon(item, graphics, AcceleratorMenuItemUI.iconBounds.x, AcceleratorMenuItemUI.iconBounds.y);
        } //end of if != null
    } //end of paintCheckIcon
    
    //Custom methods to manage painting icons, text and so on
    /**
     * Paints the text, using the View stored as client property when there is one.
     * 
     * @param graphics
     *            the graphics to be changed by the method
     * @param item
     *            the JMenuItem
     * @param text
     *            the text to be inserted
     */
    protected void paintHtmlText(Graphics graphics, JMenuItem item, String text) {
    	
        if (text != null) {
            // A View stored on the item under the key at stringTable[0] paints the text inside
            // textBounds instead of a plain string.
            View v = (View) item.getClientProperty(AcceleratorMenuItemUI.stringTable[0]);
            if (v != null) {
                v.paint(graphics, AcceleratorMenuItemUI.textBounds);
                // With guard zero the View is the only rendering; otherwise paintText also draws
                // the plain text over it.
                if (CustomMetalLookAndFeel.guard == 0) {
                    return;
                }
            } 
            paintText(graphics, item, AcceleratorMenuItemUI.textBounds, text);
        } 
    } //end of paintHtmlText

    /**
     * Paints the menu icon.
     * 
     * @param g
     *            the graphics to be changed by the method
     * @param item
     *            the JMenuItem
     */
    protected void paintMenuIcon(Graphics g, JMenuItem item) {
        // A nonzero guard also lets disabled items run the enabled branch below, which replaces
        // the disabled icon.
        boolean guarded = CustomMetalLookAndFeel.guard != 0;

        ButtonModel model = item.getModel();

        // Only items with an icon that do not use a check indicator draw here; the others draw
        // their icons in paintCheckIcon.
        if (item.getIcon() != null && !this.usesCheckIndicator()) {

            Icon currentIcon = null;
            if (!model.isEnabled()) {
                currentIcon= item.getDisabledIcon();
            }
            if (model.isEnabled() || guarded) {
                // The pressed icon is used only while the item is both pressed and armed, falling
                // back to the plain icon.
                if (model.isPressed() && model.isArmed()) {
                    currentIcon= item.getPressedIcon();
                    if ( currentIcon == null) {
                        currentIcon= item.getIcon();
                         if (guarded) {
                            currentIcon= item.getIcon();
                         }
                    } 
                } else {//not pressed or not armed
                    currentIcon= item.getIcon();
                } 
            }
            // Rollover applies to disabled items too, since only the armed state is tested.
            if (model.isArmed()) {
            	Icon tmpIcon = item.getRolloverIcon();
                if (tmpIcon != null)
                	currentIcon = tmpIcon;
            } 
            if (currentIcon != null) {
            	// Drawn at the label icon rectangle, which is also where the checked highlight is
            	// placed.
            	currentIcon.paintIcon(item, g, AcceleratorMenuItemUI.checkIconBounds.x, AcceleratorMenuItemUI.checkIconBounds.y);
            } 
        } 
    } 

    /**
     * Paints the accelerator using a foreground color depending on the selection state.
     * 
     * @param g
     *            the graphics to be changed by the method
     * @param item
     *            the JMenuItem
     * @param acceleratorFontMetrics
     *            the font metrics to be used
     * @param acceleratorText
     *            the text to be shown
     */
    protected void paintAccelerator(Graphics g, JMenuItem item, FontMetrics acceleratorFontMetrics,
            String acceleratorText) {

        boolean guarded = CustomMetalLookAndFeel.guard != 0;

        // Returns before the hints are saved, so there is nothing to restore on this path.
        if (acceleratorText == null || acceleratorText.equals("")) {
            return;
        } 
        Object oldRenderingHint= GraphicsUtil.saveRenderingHints(g);
        CustomMetalLookAndFeel.applyRenderingHints(g);

        ButtonModel model = item.getModel();        
        int alignmentShift = 0;
        Container parent = this.menuItem.getParent();
        if (parent != null && parent instanceof JComponent) {
            // A parent may store the widest accelerator width under the key at stringTable[10];
            // without it the shift is 0.
            Integer alignedWidth = (Integer) ((JComponent) parent).getClientProperty(AcceleratorMenuItemUI.stringTable[10]);
            int maxAcceleratorWidth = alignedWidth != null ? alignedWidth.intValue() : AcceleratorMenuItemUI.acceleratorBounds.width;
            // Subtracting the shift aligns the left edges of all accelerators in the parent, e.g.
            // a stored width of 60 and an own width of 40 move this text 20 pixels left.
            alignmentShift = maxAcceleratorWidth - AcceleratorMenuItemUI.acceleratorBounds.width;
        }

        g.setFont(this.acceleratorFont);

        // Exits from this block use break, never return, so the rendering hints below are always
        // restored.
        paint: {
            // A disabled item with a disabled foreground gets one flat string; without one it is
            // drawn embossed, a brighter copy and then a darker copy offset one pixel up and left.
            if (!model.isEnabled()) {
                //paint back in disabled state
                if (this.disabledForeground != null) {
                    g.setColor(this.disabledForeground);
                    BasicGraphicsUtils.drawString(g, acceleratorText, 0, AcceleratorMenuItemUI.acceleratorBounds.x 
                    		- alignmentShift,
                            AcceleratorMenuItemUI.acceleratorBounds.y + 
                            acceleratorFontMetrics.getAscent());                
                    if (!guarded) {
                        break paint;
                    }
                }
                //paint front in disabled state
                g.setColor(item.getBackground().brighter());
                BasicGraphicsUtils.drawString(g, acceleratorText, 0, AcceleratorMenuItemUI.acceleratorBounds.x 
                		- alignmentShift,
                        AcceleratorMenuItemUI.acceleratorBounds.y + acceleratorFontMetrics.getAscent());
                
                g.setColor(item.getBackground().darker());
                BasicGraphicsUtils.drawString(g, acceleratorText, 0, AcceleratorMenuItemUI.acceleratorBounds.x 
                		- alignmentShift
                         - 1,
                        AcceleratorMenuItemUI.acceleratorBounds.y + acceleratorFontMetrics.getAscent() 
                         - 1);
                if (!guarded) {
                    break paint;
                }
            }
            if (model.isArmed()) {
                g.setColor(this.acceleratorSelectionForeground);
                // With a nonzero guard armed items use the normal accelerator color instead of the
                // selection color.
                if (CustomMetalLookAndFeel.guard != 0) {
                    g.setColor(this.acceleratorForeground);
                } 
            } else {
                g.setColor(this.acceleratorForeground);
            } 

            BasicGraphicsUtils.drawString(g, acceleratorText, 0, AcceleratorMenuItemUI.acceleratorBounds.x - alignmentShift, 
            		AcceleratorMenuItemUI.acceleratorBounds.y + acceleratorFontMetrics.getAscent());
        }

        GraphicsUtil.restoreRenderingHints(g, oldRenderingHint);

    } 

    /**
     * Paints the text depending on the enabled state.
     * 
     * @param g
     *            the graphics to be changed by the method
     * @param item
     *            the JMenuItem
     * @param textRect
     *            the rectangle the text is painted in
     * @param text
     *            the text to be shown
     */
    @Override
    protected void paintText(Graphics g, JMenuItem item, Rectangle textRect, String text) {

        boolean guarded = CustomMetalLookAndFeel.guard != 0;
        
        ButtonModel model = item.getModel();
        FontMetrics fontMetrics = g.getFontMetrics();
        // Disabled items get index -1, so no mnemonic character is underlined.
        int mnemonicIndex = item.isEnabled() ? item.getDisplayedMnemonicIndex() : -1;

        g.setColor(item.getForeground());        
        // Both the model's enabled flag and ComponentUtils' disabled test lead to disabled
        // rendering.
        if (!model.isEnabled() || ComponentUtils.isDisabled(item)) {
            //paint text if not enabled            
            if (UIManager.get(AcceleratorMenuItemUI.stringTable[2]) instanceof Color) {
                //paint background in disabled state
                g.setColor(UIManager.getColor(AcceleratorMenuItemUI.stringTable[1]));
                // When the value at stringTable[2] is a Color, disabled text is drawn flat in the
                // color at stringTable[1]; with guard zero that is the only drawing.
                BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemonicIndex, 
                		textRect.x,
                        textRect.y + fontMetrics.getAscent());
                if (!guarded) {
                    return;
                }
            }
            // paint text
            g.setColor(item.getBackground().brighter());
            BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemonicIndex, textRect.x, 
            		textRect.y + fontMetrics.getAscent());

            // The darker copy is offset one pixel up and left of the brighter one, giving an
            // embossed look.
            g.setColor(item.getBackground().darker());
            BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemonicIndex, textRect.x 
            		- 1,
                    textRect.y + fontMetrics.getAscent() - 1);
            if (!guarded) {
                return;
            }
        }
        //menuItem enabled
        ColorUIResource colorShadow = ColorPalette.getShadow();
        // Armed text uses the selection foreground and no shadow; otherwise the item foreground
        // set above is drawn with the palette shadow.
        if (model.isArmed()) {
            g.setColor(this.selectionForeground);
            colorShadow = null;
        } 
        GraphicsUtil.drawText(g, text, mnemonicIndex, textRect.x, textRect.y 
        		+ fontMetrics.getAscent(), 
        		g.getColor(), colorShadow, 1);
    } //end of paintText


	@Override
	public void propertyChange(PropertyChangeEvent event) {

		boolean guarded = CustomMetalLookAndFeel.guard != 0;
		
	    // normalizeIconSize may call setIcon, which fires property events; detaching the listener
	    // first keeps those from re-entering this method, and it is reattached right after.
	    if (AcceleratorMenuItemUI.stringTable[4].equals(event.getPropertyName())) {
	        this.menuItem.removePropertyChangeListener(this);
	        this.normalizeIconSize();
	        this.menuItem.addPropertyChangeListener(this);
	        // With guard zero the event name at stringTable[3] is not checked after handling the
	        // one at stringTable[4].
	        if (!guarded) {
	            return;
	        }
	    } 
	    if (AcceleratorMenuItemUI.stringTable[3].equals(event.getPropertyName()))
	    	GraphicsUtil.prepareComponent(this.menuItem);
	} 

    /**
     * Scales icons wider than 16 pixels and centers narrower ones on a 16x16 image.
     */
    private void normalizeIconSize() {
        Icon icon = this.menuItem.getIcon();
        if (icon != null) {
            // Icons wider than 16 are scaled to 16; with a nonzero guard the code continues but
            // the original icon is still wider than 16, so the centering branch is skipped.
            if (icon.getIconWidth() > 16) {
                this.menuItem.setIcon(
                		IconScaler.scale(icon, 16));
                if (CustomMetalLookAndFeel.guard == 0) {
                    return;
                }
            } 
            // Narrower icons are painted centered on a blank 16x16 image, e.g. a 10x12 icon gets
            // offsets 3 and 2; an icon exactly 16 wide is left unchanged whatever its height.
            if (icon.getIconWidth() < 16) {
                //centered
                BufferedImage bgImage = ImageUtil.createBlankImage(16, 16);
                int offsetX = (16 - icon.getIconWidth()) / 2;
                int offsetY = (16 - icon.getIconHeight()) / 2;
                icon.paintIcon(this.menuItem, bgImage.getGraphics(), offsetX, offsetY);
                this.menuItem.setIcon(new ImageIcon(bgImage));
                return;
            }//end of centering
        }//end of if icon != null
    }//end of normalizeIconSize
    
    
    /* clears the menu selection when a disabled item is clicked */
    private class ClearSelectionListener extends MouseAdapter {
        /**
         * Checks the disabled state again at click time, since the listener stays registered after
         * install.
         */
        @Override
        public void mouseClicked(MouseEvent event) {
        	//disabled items clear the selected path themselves
            if (ComponentUtils.isDisabled(AcceleratorMenuItemUI.this.menuItem)) {
                // Clearing the selected path of the shared selection manager closes the open menu
                // hierarchy.
                MenuSelectionManager.defaultManager().clearSelectedPath();
            }
        }
    }        

    /**
     * Keys decoded once at class load; other methods refer to them by index, so the order of
     * entries matters.
     */
    private static final String[] stringTable;
    static {
        marker = decodeString("&\035K'F\002\014I6E\0253M,_.\012M/\177.");
        stringTable = new String[] {
                decodeString("\017\012E."),
                decodeString("*\033F7c\023\033ElN\016\015I F\002\032n-X\002\031Z-_\011\032"),
                decodeString("*\033F7c\023\033ElN\016\015I F\002\032n-X\002\031Z-_\011\032"),
                decodeString("-=G/Z\010\020M,^I\015A8O1\037Z+K\011\012"),
                decodeString("\016\035G,"),
                decodeString("*\033F7c\023\033ElI\017\033K)O\0039Z#N\016\033F6"),
                decodeString("*\033F7c\023\033ElY\002\022M!^\016\021F\000E\025\032M0i\010\022G0"),
                decodeString("*\033F7c\023\033ElY\002\022M!^\016\021F\021B\006\032G5i\010\022G0"),
                decodeString("*\033F7c\023\033ElX\010\022D-\\\002\014j-X\003\033Z\001E\013\021Z"),
                decodeString("*\033F7c\023\033ElK\004\035M.O\025\037\\-X#\033D+G\016\012M0"),
                decodeString("\012\037P\003I\004)A&^\017")
        };
        // Created in the static block so resetBounds and paintMenuItem can reuse the same objects
        // without allocating during painting.
        zeroBounds = new Rectangle(0, 0, 0, 0);
        checkIconBounds = new Rectangle();
        textBounds = new Rectangle();
        acceleratorBounds = new Rectangle();
        iconBounds = new Rectangle();
        viewBounds = new Rectangle(32767, 32767);
    } //end of static

    /**
     * Decodes a string by XOR-ing each character with a repeating five-value key.
     * 
     * @param x
     *            the string to be decoded
     * @return the decoded string
     */
    private static String decodeString(String x) {
        // Each character is XORed with one of five keys chosen by its position modulo 5, e.g.
        // index 7 uses case 2; applying the function twice returns the input.
        char _ac[] = x.toCharArray();
        for (int _i = 0; _i < _ac.length; _i++) {
            int key;
            switch (_i % 5) {
                case 0:
                    key = 103;
                    break;
                case 1:
                    key = 126;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 66;
                    break;
                default:
                    key = 42;
                    break;
            }
            _ac[_i] = (char) (_ac[_i] ^ key);
        } 

        // Interning makes equal decoded strings share one instance.
        return new String(_ac).intern();
    } //end of decodeString



    
}// AcceleratorMenuItemUI
