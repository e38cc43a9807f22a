/*
 * Draws and lays out the divider of a split pane for this look and feel. The constructor installs
 * DividerLayout and, while shadowColor is still null, loads the shared colors and the arrow and
 * grip icons from names in a string table that the static block fills. paint draws the container's
 * look over the divider, centers a grip icon across it, then lets the base class paint the child
 * buttons. DividerLayout places the two one-touch buttons near the middle of the divider, or moves
 * them out of view when one-touch expansion is off, and the button classes draw arrow icons in
 * place of normal button content.
 */
package com.jalsalor.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;

/**
 * Split pane divider with a grip icon and small one-touch arrow buttons.
 */
public class OneTouchSplitPaneDivider extends BasicSplitPaneDivider
{
    /**
     * Nine entries from the static block; the constructor reads every index from 0 to 8.
     */
    private static final String[] strings;

    /**
     * These fields are static, so every divider shares the values set by the first constructor
     * that finds shadowColor null.
     */
    protected static Color focusColor;
    protected static Color backgroundColor;
    protected static Color shadowColor;
    protected static Color dividerHighlightColor;
    protected static Icon leftArrowIcon;
    protected static Icon rightArrowIcon;
    protected static Icon downArrowIcon;
    protected static Icon upArrowIcon;
    protected static Icon horizontalGripIcon;
    protected static Icon verticalGripIcon;

    /**
     * Pixel sizes: the thickness of the one-touch strip, the short button length, and the offset
     * used to place buttons and center the grip.
     */
    protected static final int ONE_TOUCH_THICKNESS = 4;
    protected static final int SHORT_BUTTON_LENGTH = 7;
    protected static final int BUTTON_LENGTH = 14;
    
    // -------------------------------------------------------------------------

    /**
     * Creates a new divider for the given split pane UI. The shared colors and
     * icons are loaded on first use.
     * 
     * @param ui
     *            the split pane UI
     */
    public OneTouchSplitPaneDivider(BasicSplitPaneUI ui)
    {
        super(ui);
        setLayout(new DividerLayout());

        // shadowColor serves as the loaded flag, so if UIManager has no value for its key the
        // whole block runs again on the next construction.
        if (shadowColor == null)
        {
            shadowColor = UIManager.getColor(strings[3]);
            dividerHighlightColor = UIManager.getColor(strings[2]);
            focusColor = UIManager.getColor(strings[0]);
            leftArrowIcon = GraphicsUtil.loadIcon(strings[4]);
            rightArrowIcon = GraphicsUtil.loadIcon(strings[8]);
            downArrowIcon = GraphicsUtil.loadIcon(strings[6]);
            upArrowIcon = GraphicsUtil.loadIcon(strings[1]);
            horizontalGripIcon = GraphicsUtil.loadIcon(strings[7]);
            verticalGripIcon = GraphicsUtil.loadIcon(strings[5]);
            // The background comes from the look and feel rather than from UIManager.
            backgroundColor = CustomMetalLookAndFeel.getWhite();
        }
    }

    // -------------------------------------------------------------------------

    /**
     * Paints the divider background and the grip icon.
     * 
     * @param graphics
     *            the graphics context
     * @see javax.swing.plaf.basic.BasicSplitPaneDivider#paint
     */
    @Override
    public void paint(Graphics graphics)
    {
        // The color stays set on this Graphics for the rest of the method, including super.paint.
        graphics.setColor(backgroundColor);

        Rectangle rectangle = new Rectangle(0, 0, getWidth(), getHeight());
        Insets insets = getInsets();

        // The container look covers the full divider bounds before the grip, so the grip sits on
        // top of it.
        GradientPaintUtils.paintContainerShape(this, graphics, rectangle);

        Icon icon = null;
        Dimension dimension = getSize();
        int xpos = 0;
        int ypos = 0;

        // With null insets the icon stays null and no grip is drawn.
        if (insets != null)
        {
            dimension.width -= (insets.left + insets.right);
            dimension.height -= (insets.top + insets.bottom);

            if (orientation == JSplitPane.HORIZONTAL_SPLIT)
            {
                // Horizontal split: x centers the 4-pixel strip across the divider size plus one,
                // y centers a 14-pixel span in the inner height; divider size 10 and inner height
                // 200 give x = (10 - 4) / 2 + 1 = 4 and y = top + 93.
                xpos = ((getDividerSize() - ONE_TOUCH_THICKNESS) / 2) + 1;
                ypos += insets.top + ((dimension.height - BUTTON_LENGTH) / 2);
                icon = verticalGripIcon;
            }
            else
            {
                // Vertical split mirrors this: x centers 14 pixels in the inner width, y centers
                // the strip without the extra pixel, so divider size 10 gives y = 3.
                xpos += insets.left + ((dimension.width - BUTTON_LENGTH) / 2);
                ypos = (getDividerSize() - ONE_TOUCH_THICKNESS) / 2;
                icon = horizontalGripIcon;
            }
        }

        if (icon != null)
        {
            icon.paintIcon(this, graphics, xpos, ypos);
        }

        // The base paint runs last so the one-touch buttons are drawn over the background and
        // grip.
        super.paint(graphics);
    }

    // -------------------------------------------------------------------------

    protected class DividerLayout implements LayoutManager
    {
        /** {@inheritDoc} */
        public void layoutContainer(Container container)
        {
            // When guard is zero each orientation branch returns after placing the buttons;
            // otherwise control falls through, and each later setBounds replaces the earlier
            // bounds.
            int guard = CustomMetalLookAndFeel.guard;
            Insets insets = getInsets();

            // Nothing is placed until both buttons exist, and only when laying out this divider
            // itself.
            if (leftButton != null && rightButton != null && container == OneTouchSplitPaneDivider.this)
            {
                if (splitPane.isOneTouchExpandable())
                {
                    if (orientation == JSplitPane.VERTICAL_SPLIT)
                    {
                        // Vertical split: the buttons sit side by side from 14 pixels right of
                        // center; width 300 and divider size 10 give extraX = 164 and extraY = (10
                        // - 4) / 2 - 1 = 2, so the right button gets (164, 2, 9, 4).
                        int extraX = (getWidth() / 2) + (BUTTON_LENGTH);
                        int blockSize = getDividerSize();

                        if (insets != null)
                        {
                            blockSize -= (insets.top + insets.bottom);
                        }

                        blockSize = Math.min(blockSize, ONE_TOUCH_THICKNESS * 3 / 2);

                        int extraY = (getDividerSize() - ONE_TOUCH_THICKNESS) / 2 - 1;

                        rightButton.setBounds(extraX, extraY, 9,
                            ONE_TOUCH_THICKNESS);
                        // The left button's x uses the right button's width, so the right button
                        // has to be placed first; here it lands at (173, 2, 7, 4).
                        leftButton.setBounds(extraX + rightButton.getWidth(), extraY, SHORT_BUTTON_LENGTH, ONE_TOUCH_THICKNESS);
                        if (guard == 0) return;
                    }

                    // Horizontal split: the buttons stack from 14 pixels below center; height 300
                    // and divider size 10 give the left button (2, 164, 4, 9) and the right one
                    // (2, 173, 4, 7).
                    int extraY = (getHeight() / 2) + BUTTON_LENGTH;
                    int blockSize = getDividerSize();

                    if (insets != null)
                    {
                        blockSize -= (insets.left + insets.right);
                    }

                    blockSize = Math.min(blockSize, ONE_TOUCH_THICKNESS * 3 / 2);

                    int extraX = (getDividerSize() - ONE_TOUCH_THICKNESS) / 2 - 1;

                    leftButton.setBounds(extraX, extraY, ONE_TOUCH_THICKNESS, 9);
                    rightButton.setBounds(extraX, extraY + leftButton.getHeight(), ONE_TOUCH_THICKNESS, SHORT_BUTTON_LENGTH);
                    if (guard == 0) return;
                }

                // Reached when one-touch expansion is off, or after the branches above when guard
                // is not zero; a 1 by 1 size at -5 puts both buttons outside the divider, present
                // but unseen.
                leftButton.setBounds(-5, -5, 1, 1);
                rightButton.setBounds(-5, -5, 1, 1);
            }
        }

        /** {@inheritDoc} */
        public Dimension minimumLayoutSize(Container container)
        {
            // Minimum equals preferred, zero by zero, so this layout never asks for space of its
            // own.
            return preferredLayoutSize(container);
        }

        /** {@inheritDoc} */
        public Dimension preferredLayoutSize(Container container)
        {
            return new Dimension(0, 0);
        }

        /** {@inheritDoc} */
        public void addLayoutComponent(String string, Component component)
        {
            // no-op
        }

        /** {@inheritDoc} */
        public void removeLayoutComponent(Component component)
        {
            // no-op
        }
    }

    // -------------------------------------------------------------------------

    @Override
    protected JButton createLeftOneTouchButton()
    {
        // Called by the base divider when it builds its one-touch buttons; the arrow drawing is in
        // the subclass.
        return new LeftOneTouchButton();
    }

    /** {@inheritDoc} */
    @Override
    protected JButton createRightOneTouchButton()
    {
        return new RightOneTouchButton();
    }

    // -------------------------------------------------------------------------

    protected class OneTouchButton extends JButton
    {
        /**
         * Creates a transparent, non-focusable button without border.
         */
        public OneTouchButton()
        {
            // length and thick only set the minimum size: 4 by 6 for a horizontal split when guard
            // is zero, otherwise 6 by 4.
            int length;
            int thick;

            if (orientation == JSplitPane.HORIZONTAL_SPLIT)
            {
                length = ONE_TOUCH_THICKNESS;
                thick = 6;
                if (CustomMetalLookAndFeel.guard != 0)
                {
                    length = 6;
                    thick = ONE_TOUCH_THICKNESS;
                }
            }
            else
            {
                length = 6;
                thick = ONE_TOUCH_THICKNESS;
            }

            // Transparent, with no focus or border painting, so only the arrow icon shows over the
            // divider.
            setOpaque(false);
            setMinimumSize(new Dimension(length, thick));
            setFocusPainted(false);
            setBorderPainted(false);
            setRequestFocusEnabled(false);
        }

        /** {@inheritDoc} */
        @Override
        public void setBorder(final Border border)
        {
            // no-op
        }

        /** {@inheritDoc} */
        @Override
        public boolean isFocusable()
        {
            // Always false, so keyboard focus never lands on these buttons.
            return false;
        }
    }

    // -------------------------------------------------------------------------

    protected class LeftOneTouchButton extends OneTouchButton
    {
        protected LeftOneTouchButton()
        {
            super();
        }

        /** {@inheritDoc} */
        @Override
        public void paint(final Graphics graphics)
        {
            // Nothing is painted until the divider has a split pane.
            if (splitPane != null)
            {
                Icon icon;
                int x;
                int y;

                // Horizontal split: the down arrow is drawn right-aligned at the top edge; when
                // guard is not zero the left arrow below is drawn as well.
                if (orientation == JSplitPane.HORIZONTAL_SPLIT)
                {
                    icon = downArrowIcon;
                    x = icon.getIconWidth();
                    y = 0;
                    icon.paintIcon(this, graphics, getWidth() - x, y);
                    if (CustomMetalLookAndFeel.guard == 0) return;
                }

                icon = OneTouchSplitPaneDivider.leftArrowIcon;
                x = 0;
                // y is the icon height, so the icon's bottom edge meets the button's bottom edge.
                y = icon.getIconHeight();
                icon.paintIcon(this, graphics, x, getHeight() - y);
            }
        }
    }

    // -------------------------------------------------------------------------

    protected class RightOneTouchButton extends OneTouchButton
    {
        protected RightOneTouchButton()
        {
            super();
        }

        /** {@inheritDoc} */
        @Override
        public void paint(final Graphics graphics)
        {
            if (splitPane != null)
            {
                final Icon icon;
                int x;
                int y;

                // Horizontal split: the up arrow goes at (1, 0); when guard is not zero the right
                // arrow at (0, 1) is also drawn.
                if (orientation == JSplitPane.HORIZONTAL_SPLIT)
                {
                    icon = OneTouchSplitPaneDivider.upArrowIcon;
                    x = 1;
                    y = 0;
                    icon.paintIcon(this, graphics, x, y);
                    if (CustomMetalLookAndFeel.guard == 0) return;
                }

                x = 0;
                y = 1;
                OneTouchSplitPaneDivider.rightArrowIcon.paintIcon(this, graphics, x, y);
            }
        }
    }

    // Decodes the obfuscated string table.
    static
    {
        // Every entry is decoded with positions restarting at zero, each character XORed with one
        // of five keys by position mod 5; position 9 gives 9 % 5 = 4 and the default key 102.
        String[] encoded = { "4\002 .\0227\023\"\"H\003\033:.\002\002\000\012(\005\022\001\017(\012\010\000", "H\021#*I\015\023 4\007\013\035>h\012\006\024c.\005\010\034?h\025\027\036%3\026\006\034)\030\007\025\000#09\022\002b7\010\000", "4\002 .\0227\023\"\"H\017\033+/\012\016\025$3", "4\002 .\0227\023\"\"H\024\032-#\011\020", "H\021#*I\015\023 4\007\013\035>h\012\006\024c.\005\010\034?h\025\027\036%3\026\006\034)\030\007\025\000#09\013\027*3H\027\034+", "H\021#*I\015\023 4\007\013\035>h\012\006\024c.\005\010\034?h\025\027\036%3\026\006\034)\030\001\025\033<\030\020\002\0008.\005\006\036b7\010\000", "H\021#*I\015\023 4\007\013\035>h\012\006\024c.\005\010\034?h\025\027\036%3\026\006\034)\030\007\025\000#09\003\035;)H\027\034+", "H\021#*I\015\023 4\007\013\035>h\012\006\024c.\005\010\034?h\025\027\036%3\026\006\034)\030\001\025\033<\030\016\010\000%=\011\011\006-+H\027\034+", "H\021#*I\015\023 4\007\013\035>h\012\006\024c.\005\010\034?h\025\027\036%3\026\006\034)\030\007\025\000#09\025\033+/\022I\002\" " };
        strings = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++)
        {
            char[] chars = encoded[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++)
            {
                int mask;
                switch (pos % 5)
                {
                    case 0:
                        mask = 103;
                        break;
                    case 1:
                        mask = 114;
                        break;
                    case 2:
                        mask = 76;
                        break;
                    case 3:
                        mask = 71;
                        break;
                    default:
                        mask = 102;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
            }
            // Interned strings kept in the same order as the encoded entries, matching the
            // constructor's indices.
            strings[index] = new String(chars).intern();
        }
    }
}
