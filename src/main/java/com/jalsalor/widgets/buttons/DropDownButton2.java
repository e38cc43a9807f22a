package com.jalsalor.widgets.buttons;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.laf.RolloverButtonUI;
import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.icons.ArrowIcon;
import com.jalsalor.widgets.layout.ForwardingLayout2;
import com.jalsalor.widgets.util.ComponentUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

/**
 * A button that works like a drop down button. Clicking the button displays
 * a popup menu, which is attached to the button. The visual appearance is
 * pretty much the same as with a normal button, with a drop down arrow at the
 * right.
 * <p>
 * Add elements to the attached popup menu with the {@code addMenuItem} method.
 * </p>
 * <p>
 * With {@code setSplitButton(false)} a click anywhere in the button opens the
 * popup menu. With {@code setSplitButton(true)} the menu is only opened when
 * the user clicks into the arrow area at the far right.
 * </p>
 */
public class DropDownButton2 extends ToolButton  implements 
PopupMenuListener{

    /** Width of the area that contains the arrow for opening the popup menu */
    private static final int ARROW_WIDTH = 24;
    /** Margins added to the default margin of a button. */
    private static final Insets DEFAULT_MARGIN = new Insets( 6, 18, 8, 30);
    /** Margins added to the default margin of a button. */
    private static final Insets SPLIT_MARGIN   = new Insets( 6, 18, 8, 42);
    /** Compact margins */
    private static final Insets COMPACT_MARGIN = new Insets( 4, 10, 4, 22);
    /** Compact margins */
    private static final Insets COMPACT_SPLIT_MARGIN = new Insets( 4, 10, 4, 34);
    /** Margins added to the default margin of a button when in a toolbar. */
    private static final Insets TOOLBAR_MARGIN = new Insets( 0, 4, 0, 15);

    /** Encoded string constants, decoded once when the class is loaded. */
    private static final String[] strings = new String[ 17];
    /** Client property key set to true on the popup menu. */
    private static String popupMenuFlagKey;
    /** Client property key set to false on the popup menu. */
    private static String popupMenuAlternativeFlagKey;

    static {
        int idx = 0;
        strings[idx++] = decode( ",'vO=\035\"nR&1");
        strings[idx++] = decode( "0'\177H,;\025cd<+#uH");
        strings[idx++] = decode( "/%\177@,-%\177B\001:>}N=");
        strings[idx++] = decode( "-2{B\0061;c");
        strings[idx++] = decode( "\025\024uK909\177H=q$s\\,\0116hO(1#");
        strings[idx++] = decode( ",?uQ\0310'oV");
        strings[idx++] = decode( "\033\030Mh");
        strings[idx++] = decode( ",?uQ\0310'oV");
        strings[idx++] = decode( ";8TI=\0346tE,3\007uV</");
        strings[idx++] = decode( ";8TI=\0346tE,3\007uV</");
        strings[idx++] = decode( "18XI;;2h");
        strings[idx++] = decode( "18XI;;2h");
        strings[idx++] = decode( "18XI;;2h");
        strings[idx++] = decode( "18XI;;2h");
        strings[idx++] = decode( "18XI;;2h");
        strings[idx++] = decode( "\033%uV\0150 td<+#uHg;>iG+32~g;-8me&38h");
        strings[idx++] = decode( "\033%uV\0150 td<+#uHg>%hI>\0348vI;");
        popupMenuFlagKey = decode( ";%uV\0150 tk,1\"");
        popupMenuAlternativeFlagKey = decode( ">;nC;16nO?:\004n_%:");
    }

    /** Decodes a string constant by XOR-ing each character with a rotating key. */
    private static String decode( String encodedString) {
        int [] key = { 95, 87, 26, 38, 73 };
        char [] decodedChars = encodedString.toCharArray();
        for( int i = 0; i < decodedChars.length; i++) {
            decodedChars[ i] = (char)(decodedChars[ i] ^ key[ i % key.length]);
        }
        return (new String( decodedChars)).intern();
    }

 /** Popup menu for this button */
    protected JPopupMenu popupMenu;
    /** Set to true if this button should be rendered as a split button */
    public boolean splitButton = false;
    
    public DropDownButton2() {
        init2();
    }

    public DropDownButton2( String label) {
        super( label);
        init2();
    }

    public DropDownButton2( String label, Icon icon) {
        super( label, icon);
        init2();
    }

    public DropDownButton2( Icon icon) {
        super( icon);
        init2();
    }

    protected void init2() {
        setUI( DropDownButtonUI.createUI( this));
        popupMenu = new JPopupMenu();
        initPopupMenu();

        // Copy a client property of a combo-box to this button
        JComboBox<?> comboBox = new JComboBox<>();
        putClientProperty( strings[8], comboBox.getClientProperty( strings[9]));

        setMargin( DEFAULT_MARGIN);
        setToolButton( false);
        setHorizontalTextPosition( SwingConstants.LEADING);
        PopupMouseListener listener = new PopupMouseListener();
        removeDragListeners();
        addMouseListener( listener);
        addMouseMotionListener( listener);
        getInputMap( JComponent.WHEN_FOCUSED).put( KeyStroke.getKeyStroke( strings[6]), strings[7]);
        getActionMap().put( strings[5], new ShowPopupAction());
    }
    
    private void removeDragListeners() {
        boolean guard = showDisabledArrow;
        for( MouseListener listener : getListeners( MouseListener.class)) {
            if( listener instanceof PopupMouseListener) {
                removeMouseListener( listener);
            }
            if( guard) {
                break;
            }
        }
        
    }

    protected void initPopupMenu() {
        // replace the popup menu layout by a forwarding version (see below)
        LayoutManager layout = popupMenu.getLayout();
        if( layout instanceof LayoutManager2) {
            popupMenu.setLayout( new PopupLayoutManager( (LayoutManager2)layout));
        }

        popupMenu.setBorder( new RoundedBorder());
        popupMenu.putClientProperty( popupMenuFlagKey, true);
        popupMenu.putClientProperty( popupMenuAlternativeFlagKey, false);
        popupMenu.setInvoker( this);
        popupMenu.addPopupMenuListener( this);
    }

    @Override
    public void updateUI() {
        setUI( DropDownButtonUI.createUI( this));
    }

    /**
     * Marks the button to be a large or small variant of a button that can be
     * placed on a dialog.
     *
     * @param variant the size variant to store in the client properties
     *
     * @see ComponentUtils#isCompact
     */
    @Override
    public void setSizeVariant( String variant) {
        putClientProperty( strings[4], variant);

        // Update the margins according to the new variant.
        updateMargin();
    }

    /**
     * Sets the margins depending on the split-button state and the size variant.
     */
    private void updateMargin() {
        if( ComponentUtils.isCompact( this)) {
            setMargin( splitButton ? COMPACT_SPLIT_MARGIN : COMPACT_MARGIN);
            if( !showDisabledArrow) {
                return;
            }
        }
        setMargin( splitButton ? SPLIT_MARGIN : DEFAULT_MARGIN);
    }

    /**
     * Marks the button as read-only by setting a client property.
     */
    public void setReadOnly( boolean iReadOnly) {
        putClientProperty( strings[3], iReadOnly);
        // the delegate installs no mouse and key handling on a read-only button
        updateUI();
    }

    /**
     * Adjusts default margins once the button has been added to a container.
     */
    @Override
    public void addNotify() {
        super.addNotify();
        if( DEFAULT_MARGIN.equals( getMargin()) || TOOLBAR_MARGIN.equals( getMargin())) {
            // Special case: The component has been inserted into a toolbar
            if( getParent() instanceof JToolBar) {
                setMargin(TOOLBAR_MARGIN);
                if( !showDisabledArrow) {
                    return;
                }
            }
            // The margins set is the default margin. Update it according to the
            // current size. This is required because the parent is not known when
            // this instance is initialized.
            setMargin( ComponentUtils.isCompact( this) ? COMPACT_MARGIN : DEFAULT_MARGIN);
        }
    }

    /**
     * Adds a menu item to this button's popup menu. The newly added menu item
     * will be appended at the bottom of the menu item list.
     *
     * @param menuItem the menu item to add to the menu
     *
     * @return the <code>menuItem</code> argument
     *
     * @see javax.swing.JPopupMenu
     */
    public JMenuItem addMenuItem(JMenuItem menuItem) {
        return popupMenu.add(menuItem);
    }

    /**
     * This is just a shortcut for adding a separator in the popup menu.
     */
    public void addPopupSeparator() {
        popupMenu.addSeparator();
    }

    /**
     * Appends the specified component to the end of this popup menu. Calling
     * this method is equivalent to {@code getPopupMenu().add( comp)}.
     *
     * @param comp the component to add
     * @return the <code>Component</code> added
     */
    @Override
    public Component add(Component comp) {
        popupMenu.add( comp);

        return comp;
    }

    public JPopupMenu setPopupMenu(JPopupMenu newMenu) {
        if (popupMenu != null)
            popupMenu.removePopupMenuListener( this);
        popupMenu = newMenu;
        // Flag the popup menu
        popupMenu.putClientProperty( popupMenuFlagKey, true);
        if( popupMenu.getBorder() instanceof UIResource)
            popupMenu.setBorder( new RoundedBorder());
        // replace the popup menu layout by a forwarding version (see below)
        LayoutManager layout = newMenu.getLayout();
        if( layout instanceof LayoutManager2 && layout instanceof UIResource) {
            popupMenu.setLayout( new PopupLayoutManager( (LayoutManager2)layout));
        }

        popupMenu.setInvoker( this);
        popupMenu.addPopupMenuListener( this);
        return newMenu;
    }

    /**
     * Changes the behavior of this button to be rendered as a split button. A
     * split button will display a drop arrow at the far right. Clicking this
     * arrow will open the popup menu, whereas all other clicks inside the
     * button will be handled by the superclass. Furthermore, hovering the
     * mouse over the button will display a vertical line left of the arrow.
     * <p>
     * By default, split buttons are not active.
     *
     * @see #isSplitButton
     */
    public void setSplitButton( boolean splitButton) {

        boolean oldFlag = this.splitButton;
        this.splitButton = splitButton;

        if( this.splitButton) {
            setMargin( ComponentUtils.isCompact( this) ? COMPACT_SPLIT_MARGIN : SPLIT_MARGIN);
            if (showDisabledArrow ) {
                setMargin( COMPACT_MARGIN);
            }
        } else {
            setMargin( ComponentUtils.isCompact( this) ? COMPACT_MARGIN : DEFAULT_MARGIN);
        }

        // notify updated state to listeners
        if( oldFlag != splitButton) {
            revalidate();
            repaint();
        }
        firePropertyChange( strings[0], oldFlag, this.splitButton);
    }

    /**
     * Returns {@code true} if and only if this button is configured to show a
     * split button.
     *
     * @see #setSplitButton
     */
    public boolean isSplitButton() {
        return this.splitButton;
    }

    /**
     * Make the popup menu visible or invisible.
     *
     * @param visible {@code true} if the popup menu should be made visible
     *
     * @see #isPopupMenuVisible()
     */
    public void setPopupMenuVisible(boolean visible) {
        if (visible == isPopupMenuVisible())
            return;

        // Flag the popup menu to be opened by a button.
        getPopupMenu().putClientProperty( strings[1], true);

        // If the button is not enabled or read-only and the target state is
        // 'visible', the call will be ignored. If the target state is
        // 'not visible', the state change is always processed.
        if ((! isEnabled() || ComponentUtils.isReadOnly( this)) && visible) {
            return;
        }

        if ((visible) && (isShowing())) {
            Point aPt = computePopupLocation();
            // Store the preferred height of the popup menu
            getPopupMenu().putClientProperty( strings[2], getPopupMenu().getPreferredSize().height);
            getPopupMenu().show( this, aPt.x, aPt.y);
            if (showDisabledArrow)
            {
                 getPopupMenu().setVisible(false);
            }         
        } else {
            getPopupMenu().setVisible(false);
        }
    }

    /**
     * Returns <CODE>true</CODE> if the popup menu is visible on screen.
     */
    public boolean isPopupMenuVisible() {
        return popupMenu.isVisible();
    }

    /**
     * Returns the popup menu of this button.
     */
    public JPopupMenu getPopupMenu() {
        return popupMenu;
    }

    /**
     * Displays this button's popup menu.
     */
    public void showPopupMenu() {
        setPopupMenuVisible(true);
    }

    /**
     * Hides this button's popup menu.
     */
    public void hidePopupMenu() {
        setPopupMenuVisible(false);
    }

    private int lastMouseX = -1;

    private boolean isInArrowArea() {
        return isSplitButton() && lastMouseX > 0 && lastMouseX > getWidth() - ARROW_WIDTH;
    }

    private static ArrowIcon arrowIcon = new ArrowIcon( 9, 5, UIManager.getColor( strings[16]));
    private static ArrowIcon openArrowIcon = new ArrowIcon( 9, 5, ColorPalette.getRolloverColor());
    private static ArrowIcon disabledArrowIcon = new ArrowIcon( 9, 5, UIManager.getColor( strings[15]));
    private static ArrowIcon focusArrowIcon = new ArrowIcon( 9, 5, CustomMetalLookAndFeel.getWhite());

    @Override
    protected void paintComponent(Graphics g) {
        boolean guard = showDisabledArrow;
        super.paintComponent(g);        
        // Pick the arrow icon matching the state of the button
        ArrowIcon icon = arrowIcon;        

        selectIcon: {
            if (isEnabled()) {
                if (isFocusOwner()) {
                    icon = focusArrowIcon;
                    if(!guard)
                    {
                        break selectIcon;
                    }
                }
                if (isSplitButton()) {
                    // split buttons only highlight the arrow while the mouse is over it
                    if( !isInArrowArea()) {
                        break selectIcon;
                    }
                    icon = openArrowIcon;
                    if(!guard)
                    {
                        break selectIcon;
                    }
                }
                if (model.isRollover()) {
                    icon = openArrowIcon;
                    if (guard)
                    {
                        icon = disabledArrowIcon;
                    }
                }
            } else {
                icon = disabledArrowIcon;
            }
        }

        
        icon.setThickness( ComponentUtils.isCompact( this) ? 4 : 5);
        if( icon == arrowIcon)
        {
            focusArrowIcon.setThickness( ComponentUtils.isCompact( this) ? 4 : 5);
        
            focusArrowIcon.paintIcon( this, g, getWidth() - arrowIcon.getIconWidth() - 12, getHeight() / 2 - arrowIcon.getIconHeight() / 2);            
        
        }
        icon.paintIcon( this, g, getWidth() - arrowIcon.getIconWidth() - 12, getHeight() / 2 - arrowIcon.getIconHeight() / 2 - 1);
        
        if( isSplitButton()) {
            paintArrowSeparator(g);
        }

    }

    private void paintArrowSeparator(Graphics g) {

        // Non-tool buttons always get a separator. Tool buttons only get one
        // when rolled over and not pressed, or when armed and enabled.
        if( !isToolButton() || model.isRollover() && !model.isPressed() || model.isArmed() && isEnabled()) {
            // re-translate for depressed button
            int offset = (getModel().isPressed() && model.isArmed()) ? 0 : 0;

            int x = getWidth() - ARROW_WIDTH;
            if (getParent() instanceof JToolBar) {
                x += 1;
            }
            if ((model.isRollover()) && !model.isPressed()) {
                g.setColor( ColorPalette.getRolloverColor());
                if(showDisabledArrow)
                {
                    g.setColor( ColorPalette.getSeparatorColor());                    
                }
            } else {
                g.setColor( ColorPalette.getSeparatorColor());
            }
            g.drawLine(x + offset, 1 + offset, x + offset, getHeight() - 5 + offset);
        }
    }

    /**
     * Computes the location of the popup menu relative to this button.
     */
    protected Point computePopupLocation() {
        //
        // Initializations
        //
        boolean guard = showDisabledArrow;
        int extraX = -1;
        int extraY = 0;

        final JPopupMenu popup = getPopupMenu();
        final Dimension compSize = getSize();
        Dimension menu = popup.getSize();

        // Use the preferred size if the menu has not yet been displayed.
        if (menu.width == 0) {
            menu = popup.getPreferredSize();
        }

        // determine the menu location from this button's location
        final Point orgLocation = getLocationOnScreen();

        // Get the actual rectangle to use for the drop down.
        GraphicsConfiguration config = getGraphicsConfiguration();
        Rectangle screen = new Rectangle( Toolkit.getDefaultToolkit().getScreenSize());

        // Use the configuration of the raster screen that contains the button
        GraphicsDevice[] allScreens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
        for( int screenIndex = 0; screenIndex < allScreens.length; ++screenIndex) {
            if( allScreens[ screenIndex].getType() == GraphicsDevice.TYPE_RASTER_SCREEN) {
                GraphicsConfiguration conf = allScreens[ screenIndex].getDefaultConfiguration();
                if( conf.getBounds().contains( orgLocation)) {
                    config = conf;
                    if(!guard)
                    {
                        break;
                    }
                    WidgetConfig.counter++;                        
                }
            }
            if(guard)
            {
                break;
            }
        }
        if( config != null) {
            screen = config.getBounds();
            //Take into account screen insets, decrease viewport
            Insets insets = Toolkit.getDefaultToolkit().getScreenInsets( config);
            screen.width -= Math.abs( insets.left + insets.right);
            screen.height -= Math.abs( insets.top + insets.bottom);
            orgLocation.x -= Math.abs( insets.left);
            orgLocation.y -= Math.abs( insets.top);
        }
        // Compute the horizontal location of the menu. The popup menu is
        // placed underneath the button.
        placeHorizontally: {
            if( !ComponentUtils.isLeftToRight( this)) {
                if(    (orgLocation.x + extraX + menu.width < screen.width + screen.x)
                    || ((screen.width - compSize.width) >= 2 * (orgLocation.x - screen.x))) {
                    // menu will be wide enough: keep the initial offset
                    break placeHorizontally;
                }
                // align the menu with the right edge of the button
                extraX = compSize.width - menu.width - 1;
                if( !guard) {
                    break placeHorizontally;
                }
            }
            extraX = compSize.width - menu.width;
            if    ((orgLocation.x + extraX >= screen.x)
                || ((screen.width - compSize.width) <= 2 * (orgLocation.x - screen.x)))
            {
                // menu will be wide enough
            } else {
                // place the menu on the right side of the button
                extraX = 0;
            }
        }

        extraY = compSize.height - 4;
        if(    (orgLocation.y + extraY + menu.height < screen.height)
            || ((screen.height - compSize.height) >= 2 * (orgLocation.y - screen.y))) {
            // menu will be high enough or is higher than the vertical part above the button
        } else {
            // place the menu above the button
            extraY = -menu.height + 1;
        }

        return new Point( extraX, extraY);
    }

    /** In split mode a click on the arrow only opens the menu; it fires no action. */
    @Override
    protected void fireActionPerformed( ActionEvent event) {
        if( !isInArrowArea()) {
            super.fireActionPerformed( event);
        }
    }

    @Override
    protected void processKeyEvent( KeyEvent ev) {
        // do not react on anything in the arrow area
        lastMouseX = -1;
        super.processKeyEvent( ev);
    }

    @Override
    protected void processMouseEvent( MouseEvent ev) {
        lastMouseX = ev.getX();
        super.processMouseEvent( ev);
    }

    /** Action that trigger the opening of the popup menu. */
    protected class ShowPopupAction extends AbstractAction {

        @Override
        public void actionPerformed( ActionEvent e) {
            showPopupMenu();
        }
    }
    
    /**
     * A simple mouse listener used to manipulate the popup menu.
     */
    protected class PopupMouseListener extends MouseInputAdapter {

        boolean dragged = false;

        @Override
        public void mouseDragged( MouseEvent e) {
            dragged = true;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            // Toggle the menu on a click that was not part of a drag operation
            if( (! isSplitButton() || isInArrowArea()) && ! dragged) {
                setPopupMenuVisible( ! isPopupMenuVisible());
            }
        }

        @Override
        public void mouseReleased( MouseEvent e) {
            // Toggle the menu whenever a drag operation is finished
            if( (! isSplitButton() || isInArrowArea()) && dragged) {
                setPopupMenuVisible( ! isPopupMenuVisible());
            }
            dragged = false;

            // Hide the menu if the mouse is released outside of the button
            Rectangle bnds = SwingUtilities.getLocalBounds( e.getComponent());
            if( ! bnds.contains( e.getPoint())) {
                setPopupMenuVisible( false);
            }
        }

        /** Resets the mouse tracking flag */
        @Override
        public void mouseExited( MouseEvent e) {
            lastMouseX = -1;
            repaint();
        }

        /** Update the mouse tracking flag when the mouse is moved */
        @Override
        public void mouseMoved( MouseEvent e) {
            lastMouseX = e.getX();
            repaint();
        }
    }
    
    /** The UI for a drop down button. Keeps the button highlighted while its menu is open. */
    private static class DropDownButtonUI extends RolloverButtonUI {

        static DropDownButtonUI INSTANCE = new DropDownButtonUI();

        public static ComponentUI createUI( JComponent comp) {
            return INSTANCE;
        }

        @Override
        protected boolean isArmedAndPressed( AbstractButton button) {
            return super.isArmedAndPressed( button) || ((DropDownButton2)button).getPopupMenu().isVisible();
        }

    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        putClientProperty( strings[12], true);
        repaint();
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        putClientProperty( strings[11], false);
        putClientProperty( strings[10], false);
        repaint();
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
        putClientProperty( strings[14], false);
        putClientProperty( strings[13], false);
        repaint();
    }

    /** A layout for the popup menu that ensures a minimum width */
    private static class PopupLayoutManager extends ForwardingLayout2 {

        public PopupLayoutManager( LayoutManager2 real) {
            super( real);
        }

        @Override
        public Dimension preferredLayoutSize( Container parent) {
            Dimension dims = super.preferredLayoutSize( parent);
            // Ensure that the popup menu is at least a little wider than the invoker
            Component invoker = ((JPopupMenu)parent).getInvoker();
            dims.width = Math.max( dims.width, invoker.getWidth() + 3);
            return dims;
        }

    }
}
