/*
 * A Swing UI delegate for JMenu components. It gives top-level menus a rollover highlight and a
 * rounded background, draws labels with a one-pixel shadow or an embossed disabled look, and keeps
 * menu icons wrapped in IconWrapper so they paint against the right inset, or against the left
 * inset in right-to-left layouts. installDefaults wraps the icons present at install time, and
 * installListeners registers the delegate as a property listener so that icons set later are
 * wrapped too. All instances share the class-level state: the decoded lookup keys, the text indent
 * fixed at class load, and one stateless mouse listener.
 */
package com.jalsalor.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicMenuUI;

import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.ToolBarMenuBar;
import com.jalsalor.widgets.util.ComponentUtils;
import com.jalsalor.widgets.util.PlatformUtil;

public class ThemedMenuUI extends BasicMenuUI implements PropertyChangeListener {

    /**
     * This is the extra horizontal offset paintText gives submenu text: 2 pixels, or 32 when the
     * platform uses the wide menu layout. The static block sets it once.
     */
    protected static int textIndent;

    protected static final int ICON_AREA_WIDTH = 22;
    /**
     * A single instance serves every menu because it keeps no state and reads everything from the
     * event source.
     */
    protected static final MouseListener mouseHandler = new RolloverMouseListener();
    /**
     * Entries 0 and 2 name icon properties watched in propertyChange, 1 names a property that
     * triggers the opacity check, 3 and 4 are UIManager keys for the disabled text colour, and 5
     * is a client property that marks a custom container.
     */
    private static final String[] lookupKeys;
    static {
        // XOR-decodes the lookup keys with a five-value rolling key
        String[] encoded = { "\0268xy", "\0365trg\0134e", "\0332dvv\023>s^w\0205", "2>yb:\0332dvv\023>sQ{\015>pe{\0125s",
                "2>yb:\0332dvv\023>sQ{\015>pe{\0125s", "\0134x{V\036)Ry`\015\"" };
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int length = chars.length;
            int index = 0;
            do {
                int key;
                switch (index % 5) {
                case 0:
                    key = 127;
                    break;
                case 1:
                    key = 91;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 23;
                    break;
                default:
                    key = 20;
                    break;
                }
                chars[index] = (char) (chars[index] ^ key);
                index++;
            } while (index < length);
            decoded[n] = new String(chars).intern();
        }
        lookupKeys = decoded;

        textIndent = 2;
        if (PlatformUtil.isWideMenuLayout()) {
            textIndent += 30;
        }
    }

	public ThemedMenuUI() {

	}

	public static ComponentUI createUI(JComponent b) {
		return new ThemedMenuUI();
	}

    @Override
    protected void installDefaults() {
        super.installDefaults();
        GraphicsUtil.prepareComponent(menuItem);
        // Rollover must be enabled because RolloverMouseListener sets the rollover flag only when
        // isRolloverEnabled is true.
        menuItem.setRolloverEnabled(true);
        // Inside a ToolBarMenuBar or a marked container, the menu is made transparent so the
        // container's background shows through.
        if (isInCustomContainer(menuItem)) {
            menuItem.setOpaque(false);
        }
        // The instanceof checks stop an icon that is already wrapped from being wrapped twice.
        if (menuItem.getIcon() != null && !(menuItem.getIcon() instanceof IconWrapper)) {
            menuItem.setIcon(new IconWrapper(menuItem.getIcon()));
        }
        if (menuItem.getIcon() != null && !(menuItem.getDisabledIcon() instanceof IconWrapper)) {
            menuItem.setDisabledIcon(new IconWrapper(menuItem.getDisabledIcon()));
        }
    }

    @Override
    protected void installListeners() {
        super.installListeners();
        menuItem.addMouseListener(mouseHandler);
        menuItem.addPropertyChangeListener(this);
    }

    @Override
    protected void uninstallListeners() {
        super.uninstallListeners();
        // This removes the same shared listener and this delegate, mirroring installListeners so
        // that a UI swap leaves no stale handlers behind.
        menuItem.removeMouseListener(mouseHandler);
        menuItem.removePropertyChangeListener(this);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        // The hints are applied before super.paint so that all background, text and icon painting
        // uses them.
        CustomMetalLookAndFeel.applyRenderingHints(g);
        super.paint(g, c);
    }

    @Override
    protected Dimension getPreferredMenuItemSize(JComponent c, Icon checkIcon, Icon arrowIcon, int defaultTextIconGap) {
        Dimension dim = super.getPreferredMenuItemSize(c, checkIcon, arrowIcon, defaultTextIconGap);

        // This applies only without the wide layout, and the cast assumes the delegate sits on a
        // JMenu. A submenu with a check icon is made at least as tall as that icon plus its
        // vertical insets. For example, a 16-pixel icon with insets of 2 and 2 raises a height of
        // 18 to 20.
        if (!PlatformUtil.isWideMenuLayout()) {
            JMenu menu = (JMenu) menuItem;
            if (!menu.isTopLevelMenu() && checkIcon != null) {
                int dimWithIcon = checkIcon.getIconHeight();
                Insets insets = menu.getInsets();
                if (insets != null) {
                    dimWithIcon += insets.top + insets.bottom;
                }
                dim.height = Math.max(dim.height, dimWithIcon);
            }
        }

        int fontSizeDelta = CustomMetalLookAndFeel.getFontSizeDelta();
        // Font size deltas from 1 to 5 are added to submenu heights, so a height of 20 becomes 23
        // for a delta of 3. Zero, negative or larger deltas leave the height unchanged.
        if (isSubmenuItem() && fontSizeDelta > 0 && fontSizeDelta < 6) {
            dim.height += fontSizeDelta;
        }

        return dim;
    }

    private boolean isSubmenuItem() {
        // This is true for anything except a top-level JMenu, so items that are not a JMenu also
        // count.
        return !(menuItem instanceof JMenu && ((JMenu)menuItem).isTopLevelMenu());
    }

    @Override
    protected void paintBackground(Graphics g, JMenuItem menuItem, Color bg) {
        ButtonModel model = menuItem.getModel();
        int arc = ColorPalette.getArcSize(menuItem);
        // A top-level menu is filled when it is armed, selected or under the mouse, while every
        // other menu is left to the basic painting.
        boolean paintBackground = model.isArmed() || (menuItem instanceof JMenu && model.isSelected());
        if (((JMenu) menuItem).isTopLevelMenu()) {
            // The hints and colour are saved here and restored below so that the rounded fill
            // leaks no settings into the rest of paint.
            Object hint = GraphicsUtil.saveRenderingHints(g);
            Color oldColor = g.getColor();
            Container parent = menuItem.getParent();

            // An opaque menu first clears its whole area with the parent's background, so its
            // corners outside the rounded shape show the bar colour.
            if (menuItem.isOpaque()) {
                g.setColor(parent.getBackground());
                g.fillRect(0, 0, menuItem.getWidth(), menuItem.getHeight());
            }

            if (paintBackground || model.isRollover()) {
                g.setColor(bg);
                Shape shape = GraphicsUtil.createRoundedShape(menuItem, 4, 1, menuItem.getWidth() - arc, menuItem.getHeight(), arc, 5);
                ((Graphics2D) g).fill(shape);
            }
            
            g.setColor(oldColor);
            GraphicsUtil.restoreRenderingHints(g, hint);
        } else {
            super.paintBackground(g, menuItem, bg);
        }
    }

    private boolean isInCustomContainer(Component c) {
        // A component with no parent fails both instanceof tests and so returns false.
        return (c.getParent() instanceof ToolBarMenuBar)
            || (c.getParent() instanceof JComponent && ((JComponent) c.getParent()).getClientProperty(lookupKeys[5]) != null);
    }

    @Override
    protected void paintText(Graphics g, JMenuItem menuItem, Rectangle textRect, String text) {
        int guard = CustomMetalLookAndFeel.guard;
        // Right-to-left top-level text keeps its computed position, and right-to-left submenu text
        // is pinned at x 27. Left-to-right submenu text moves right by textIndent, so 30 becomes
        // 32. A nonzero guard lets the pinned case add textIndent as well.
        positionText: {
            if (!ComponentUtils.isLeftToRight(menuItem)) {
                if (((JMenu) menuItem).isTopLevelMenu()) {
                    break positionText;
                }
                textRect.x = 27;
                if (guard == 0) {
                    break positionText;
                }
            }
            if (!((JMenu) menuItem).isTopLevelMenu()) {
                textRect.x += textIndent;
            }
        }

        ButtonModel model = menuItem.getModel();
        FontMetrics fm = g.getFontMetrics(menuItem.getFont());
        // Disabled items pass -1, so no mnemonic is underlined.
        int mnemIndex = menuItem.isEnabled() ? menuItem.getDisplayedMnemonicIndex() : -1;
        
        paintLabel: {
	    	// Disabled text uses the UIManager colour when one is defined. Otherwise it is
	    	// embossed: drawn in a lighter background tone, then again one pixel up and left in a
	    	// darker one. With guard 0, the disabled path ends at a break and the normal label
	    	// pass below is skipped.
	    	if (!model.isEnabled()) {
	            if (UIManager.get(lookupKeys[4]) instanceof Color) {
	                g.setColor(UIManager.getColor(lookupKeys[3]));
	                BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemIndex, textRect.x, textRect.y + fm.getAscent());
	                if(guard == 0) {
	                	break paintLabel;
	                }
	            }
	            g.setColor(menuItem.getBackground().brighter());
	            BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemIndex, textRect.x, textRect.y + fm.getAscent());
	            g.setColor(menuItem.getBackground().darker());
	            BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemIndex, textRect.x - 1, textRect.y + fm.getAscent() - 1);
	            if(guard == 0) {
	            	break paintLabel;
	            }
	    	}
	    	paintShadow: {
		        // Because && binds tighter than ||, rollover alone qualifies, while armed or
		        // selected counts only below the top level. When guard is 0, such text is drawn in
		        // the selection foreground with no shadow.
		        if (model.isRollover() || !((JMenu)menuItem).isTopLevelMenu() && (model.isArmed() || model.isSelected())) {
		            g.setColor(selectionForeground);
		            if(guard == 0) {
		            	break paintShadow;
		            }
		        }
	        	// The shadow is drawn one pixel lower in the palette's shadow colour, and then the
	        	// previous colour is restored for the main pass.
	        	Color defaultColor = g.getColor();
	        	g.setColor(ColorPalette.getShadow());
		        // draw shadow to give text a shadow appearance
		        BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemIndex, textRect.x, textRect.y + fm.getAscent() + 1);
		        g.setColor(defaultColor);
	    	}
	        // This is the main text pass, drawn in whatever colour g holds at this point.
	        BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemIndex, textRect.x, textRect.y + fm.getAscent());
        }
        
        // Selected submenus get a selection border inset one pixel from the top-left and two from
        // the bottom-right edges.
        if ((!((JMenu) menuItem).isTopLevelMenu()) && (menuItem.isSelected())) {
            GraphicsUtil.paintSelectionBorder(g, menuItem, 1, 1, menuItem.getWidth() - 3, menuItem.getHeight() - 3);
        }
    }

    /**
     * Decorates another icon, taking its size from that icon but choosing its own horizontal
     * position. The UIResource marker tells Swing this value came from the look and feel rather
     * than the application.
     */
    public static class IconWrapper implements Icon, UIResource {

        Icon icon;

        public IconWrapper(Icon icon) {
            this.icon = icon;
        }

        public Icon getIcon() {
            return icon;
        }

        public int getIconHeight() {
            return icon.getIconHeight();
        }

        public int getIconWidth() {
            return icon.getIconWidth();
        }

        /**
         * The x argument is ignored. The icon sits at the left inset in right-to-left layouts, or
         * otherwise flush with the right inset; for a width of 200, a right inset of 4 and a
         * 16-pixel icon, x is 180. c must be a JComponent. A nonzero guard paints at both
         * positions.
         */
        public void paintIcon(Component c, Graphics g, int x, int y) {
            int guard = CustomMetalLookAndFeel.guard;
            Insets insets = ((JComponent) c).getInsets();
            if (!ComponentUtils.isLeftToRight(c)) {
                icon.paintIcon(c, g, insets.left, y);
            	if(guard == 0) {
            		return;
            	}
            }
            icon.paintIcon(c, g, c.getWidth() - insets.right - getIconWidth(), y);
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        int guard = CustomMetalLookAndFeel.guard;
        if (lookupKeys[0].equals(e.getPropertyName())) {
            // The delegate detaches itself around setIcon so that the property change this fires
            // does not re-enter the method, and the instanceof check also prevents double
            // wrapping.
            menuItem.removePropertyChangeListener(this);

            if ((menuItem.getIcon() != null) && !(menuItem.getIcon() instanceof IconWrapper)) {
                menuItem.setIcon(new IconWrapper(menuItem.getIcon()));
            }

            menuItem.addPropertyChangeListener(this);
            if(guard == 0) {
            	return;
            }
        }

        if (lookupKeys[2].equals(e.getPropertyName())) {
            // This works like the branch above but for the disabled icon, and it wraps only while
            // a regular icon is set. With a nonzero guard, every matching branch below also runs.
            menuItem.removePropertyChangeListener(this);

            if ((menuItem.getIcon() != null) && !(menuItem.getDisabledIcon() instanceof IconWrapper)) {
                menuItem.setDisabledIcon(new IconWrapper(menuItem.getDisabledIcon()));
            }

            menuItem.addPropertyChangeListener(this);
            if(guard == 0) {
            	return;
            }
        }

        // The opacity is rechecked when this property changes, so a menu that moves into a custom
        // container turns transparent.
        if (lookupKeys[1].equals(e.getPropertyName()) && isInCustomContainer(menuItem)) {
            menuItem.setOpaque(false);
        }
    }

    private static class RolloverMouseListener extends MouseAdapter {

        public void mouseEntered(MouseEvent e) {
            // Only top-level JMenu sources are handled, and events from any other source are
            // ignored.
            if (e.getSource() instanceof JMenu && ((JMenu) e.getSource()).isTopLevelMenu()) {
                AbstractButton b = (AbstractButton) e.getSource();
                ButtonModel model = b.getModel();

                // Rollover is not set while the left button is held, and a model that is already
                // pressed becomes armed on entry.
                if (b.isRolloverEnabled() && !SwingUtilities.isLeftMouseButton(e)) {
                    model.setRollover(true);
                }

                if (model.isPressed()) {
                    model.setArmed(true);
                }
            }
        }

        public void mouseExited(MouseEvent e) {
            if (e.getSource() instanceof JMenu && ((JMenu) e.getSource()).isTopLevelMenu()) {
                AbstractButton b = (AbstractButton) e.getSource();
                ButtonModel model = b.getModel();

                if (b.isRolloverEnabled()) {
                    model.setRollover(false);
                }

                // Leaving always disarms the model, even when rollover is disabled.
                model.setArmed(false);
            }
        }
    }
}
