/*
 * Paints Swing buttons for a Metal-based look and feel, filling the background with a vertical
 * gradient whose key is chosen from the button's model state. createUI hands out one shared
 * instance unless a client property asks for AltButtonUI, so the key fields and the two lazily
 * built listeners are shared by every button that receives that instance. update picks the
 * gradient key through getStateText, fills the shape from getBackgroundShape, then calls paint,
 * which draws the icon and text through paintIcon and paintText. Two nested listeners keep the
 * root pane's default button and the button margin in step with client properties.
 */
package com.jalsalor.laf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JToolBar;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.metal.MetalButtonUI;

import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.laf.util.UiRefreshListener;
import com.jalsalor.widgets.util.ComponentProperties;
import com.jalsalor.widgets.util.ComponentUtils;
import com.jalsalor.widgets.util.ImageUtil;
import com.jalsalor.widgets.util.PlatformUtil;

/**
 * Stateless per button apart from the lazily created listeners, which is what lets one instance
 * serve many buttons.
 */
public class RolloverButtonUI extends MetalButtonUI
{
    // string table, XOR-masked with a repeating five-value key
    private static final String[] strings = decodeStrings(new String[] {
            "\000*Vkh\010;r\177i\020 ^", "\011.Bmt\012", "\020 _f_\021;Des",
            "\020 _f_\005=reo\000*B", "0 _f_\005=\036h|\007$Wxr\021!T", "\002 Boz\026 Edy",
            "\015,_dI\0017DM|\024", "\020 _f_\005=c~d\010*", "\016 Ydx\000\033_z",
            "\016 Ydx\000\015_~i\013\"", "\016 Ydx\000\003Uli", "&:D~r\012aTcn\005-\\oy&.Saz\026 Edy",
            "\020 _f_\021;Des", "\014&ToO\013#\\ek\001=", "\000*Vkh\010;r\177i\020 ^",
            "\011.Bmt\012", "&:D~r\012aVe~\021<UnZ\026.Tcx\012;", "&:D~r\012aCoq\001,Doy#=Qnt\001!D",
            "&:D~r\012aTcn\005-\\oy#=Qnt\001!D", "&:D~r\012a@xx\027<UnZ\026.Tcx\012;", "&:D~r\012aBeq\010 Foo#=Qnt\001!D",
            "&:D~r\012aTcn\005-\\oy7*\\o~\020*TMo\005+Yos\020", "&:D~r\012aTo{\005:\\~M\026*Cyx\000\010Bky\015*^~", "&:D~r\012aRk~\017(Beh\012+wx|\000&Udi",
            "\005,Sos\020", "&:D~r\012aCoq\001,Doy6 \\fr\022*BMo\005+Yos\020", "&:D~r\012aVe~\021<UnZ\026.Tcx\012;",
            "&:D~r\012aTcn\005-\\oy7*\\o~\020*T^x\034;", "&:D~r\012aCoq\001,Doy0*H~N\014.Tej", "\024#Qcs7*\\o~\020*T^x\034;" },
            new int[] { 100, 79, 48, 10, 29 });

    // ---------------- CLASS FIELDS ---------------
	protected String normalKey = strings[23];
	/**
	 * Each key names a gradient for GradientPaintUtils; they are read from the static table, which
	 * must already be filled when instance is built, so strings has to stay declared above
	 * instance.
	 */
	protected String pressedKey = strings[19];
	protected String rolloverKey = strings[20];
	protected String selectedKey = strings[17];
	protected String focusRolloverKey = strings[16];
	protected String disabledKey = strings[18];
	protected String pressedDefaultKey = strings[22];
	protected String disabledFocusKey = strings[21];

	/**
	 * Created on first install and then reused for every later button handled by the same UI
	 * object.
	 */
	protected DefaultButtonListener defaultButtonListener;
	protected MarginListener marginListener;

    /**
     * Declared after strings on purpose: static initializers run in textual order, so moving this
     * line above strings would make every key field read from a null array.
     */
    private static final RolloverButtonUI instance = new RolloverButtonUI();

    /**
     * Each character is XORed with key[c % key.length], so the key repeats every five characters;
     * for example, character 7 uses key[2]. Results are interned so identical texts share one
     * String object.
     */
    private static String[] decodeStrings(String[] encoded, int[] key)
    {
        String[] decoded = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++)
        {
            char[] chars = encoded[n].toCharArray();
            for (int c = 0; c < chars.length; c++)
            {
                chars[c] = (char) (chars[c] ^ key[c % key.length]);
            }
            decoded[n] = new String(chars).intern();
        }
        return decoded;
    }

    // ---------------- STATIC METHODS ------------
    public static ComponentUI createUI(JComponent jc)
    {
    	// Only a client property value of Boolean.TRUE selects the alternate UI; null, FALSE or
    	// any other value falls back to the shared instance.
    	return (Boolean.TRUE.equals(jc.getClientProperty(strings[24])) ) ?
    			AltButtonUI.createUI(jc):
    				instance;
    }

    // ---------------- PUBLIC METHODS ------------
    @Override
    public void installDefaults(AbstractButton b)
    {
        super.installDefaults(b);

        // Runs after the Metal defaults so the shared GraphicsUtil settings can override them.
        GraphicsUtil.installButtonDefaults(b);

        LookAndFeel.installProperty(b, strings[6], 7);
        // Rollover must be on and opacity off, because update paints its own gradient and only
        // rollover state drives the toolbar branch.
        b.setRolloverEnabled(true);
        b.setOpaque(false);

		// Only buttons with this client property set to TRUE get the prefixed border and colors
		// and stop taking focus.
		if (Boolean.TRUE.equals(b.getClientProperty(strings[7])) ) {
			LookAndFeel.installBorder(b, this.getPropertyPrefix() + strings[3]);
			LookAndFeel.installColors(b, strings[4],
					this.getPropertyPrefix() + strings[5]);
			b.setFocusable(false);
		} 
		
        // Applied last so prefixed defaults win over everything installed above.
        GraphicsUtil.installPrefixedDefaults(b, this.getPropertyPrefix());
    }

    @Override
    protected void installListeners(AbstractButton b)
    {
    	BasicButtonListener listener = createButtonListener(b);

        if(listener != null)
        {
            // isFocusEnabled returns true in this class, so read-only buttons get no mouse, motion
            // or focus listener and cannot be pressed; a subclass returning false restores them.
            if( !ComponentUtils.isReadOnly(b) || !isFocusEnabled(b))
            {
	            b.addMouseListener(listener);
	            b.addMouseMotionListener(listener);
	            b.addFocusListener(listener);
            }

            // Property and change listeners are added whatever the read-only state, so model
            // changes still trigger repaints.
            b.addPropertyChangeListener(listener);
            b.addChangeListener(listener);
        }

        if ( defaultButtonListener == null ) {
        	defaultButtonListener = createDefaultButtonListener();
		}

		// The property names at strings[14] and strings[15] come from the same encoded text as
		// strings[0] and strings[1], so uninstallListeners removes exactly these registrations.
		b.addPropertyChangeListener(strings[14], defaultButtonListener);

		if ( marginListener == null ) {
			marginListener = createMarginListener();
		}

		b.addPropertyChangeListener(strings[15], marginListener);

		UiRefreshListener.getInstance().install(b);
    }

	@Override
	protected void installKeyboardActions(AbstractButton b)
	{
		// Read-only buttons get no key bindings, matching the mouse listeners skipped above.
		if( !ComponentUtils.isReadOnly(b) )
		{
			super.installKeyboardActions(b);
		}
	}

	@Override
	protected void uninstallListeners(AbstractButton b) {
		super.uninstallListeners(b);
		b.removePropertyChangeListener(strings[0], defaultButtonListener);
		b.removePropertyChangeListener(strings[1], marginListener);
		UiRefreshListener.getInstance().uninstall(b);
	}

	protected DefaultButtonListener createDefaultButtonListener()
	{
		return new DefaultButtonListener();
	}

	protected MarginListener createMarginListener() {
		return new MarginListener();
	}

	@Override
	public void paint(Graphics g, JComponent c)
	{
		super.paint(g, c);
		AbstractButton b = (AbstractButton)c;
		ButtonModel model = b.getModel();
		// paintRollover is an empty hook in this class; it runs only while hovering, not pressed,
		// and when the client property at strings[13] is absent.
		if ( model.isRollover() && ! model.isPressed() && null == b.getClientProperty(strings[13])) {
			paintRollover(b, g);
		}
	}

	//--------------------------------------------------------------------------
	//  paint a derived icon when the button is focused or selected and the
	//  platform supports it
	//
	@Override
	protected void paintIcon( Graphics g, JComponent c, Rectangle iconRect ) {
		AbstractButton b = (AbstractButton) c;
		Icon icon = b.getIcon();
		// A tinted copy is drawn only when shouldPaintIcon agrees and the platform reports
		// icon-effect support; otherwise Metal paints the normal or state-specific icon.
		if ( shouldPaintIcon( b, icon ) && PlatformUtil.supportsIconEffects() ) {
			icon = ImageUtil.tintIconWithDefault( c, icon );
			icon.paintIcon( b, g, iconRect.x, iconRect.y );
		}
		else {
			super.paintIcon( g, b, iconRect );
		}
	}

	protected boolean shouldPaintIcon( AbstractButton b, Icon icon)
	{
		// A null icon never qualifies; otherwise it takes a painted focus or a selected state.
		return null != icon
				&& ( ( b.isFocusOwner() && b.isFocusPainted() ) || isSelectedState( b ) );
	}

	@Override
	public Dimension getPreferredSize(JComponent c)
	{
		AbstractButton b = (AbstractButton)c;
		// Uses the icon-text gap so the size matches the layout the basic painter uses.
		return BasicGraphicsUtils.getPreferredButtonSize(b, b.getIconTextGap());
	}

	@Override
	public Dimension getMaximumSize(JComponent c)
	{
		Dimension d = super.getMaximumSize(c);
		AbstractButton b = (AbstractButton)c;
		// The height floor applies only to toolbar-style buttons that still have a look-and-feel
		// border; a border set by the application is left alone.
		if (
				(ComponentProperties.getBooleanProperty(c, strings[2]) || c.getParent() instanceof JToolBar )
				&& b.getBorder() instanceof UIResource)
		{
			Insets ins = b.getInsets();
			// Sixteen pixels of content plus the border insets; with insets 3 top and 3 bottom a
			// shorter maximum height is raised to 22.
			int h = ins.top + ins.bottom + 16;
			if(d.height < h)   {
				d.height = h;
			}
		}
		return d;
	}

	protected void paintRollover(AbstractButton b, Graphics g) {}

	@Override
	protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {}

	@Override
	protected void paintButtonPressed(Graphics g, AbstractButton b)
	{
		if (b.isContentAreaFilled())
		{
			String gradientKey = pressedKey;
			if (isSelectedState(b)) {
				// A selected button pressed uses its own pressed gradient.
				gradientKey = pressedDefaultKey;
			}
			GradientPaintUtils.paintVerticalGradientShape(b, g, gradientKey, getBackgroundShape(b));
			if ( CustomMetalLookAndFeel.guard != 0)
			{
				super.paintButtonPressed(g,b);
			}
		}
		else
		{
			super.paintButtonPressed(g,b);
		}
		// Lets the later text painting shift the label while the button is pressed.
		setTextShiftOffset();
	}

	@Override
	protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text)
	{
		AbstractButton b = (AbstractButton) c;
		ButtonModel model = b.getModel();
		FontMetrics fm = g.getFontMetrics();
		int mnemIndex = b.getDisplayedMnemonicIndex();
		Color fgc = b.getForeground();
		Color secondaryColor = ColorPalette.getHighlight();
		int labelMode = 1;
		// The selected-state text effect is suppressed when the boolean property at strings[29] is
		// set.
		boolean isSelected = isSelectedState(b);
		boolean noSelectedTextEffet = ComponentProperties.getBooleanProperty(b, strings[29]);

		if ( isSelected && !noSelectedTextEffet ) {
			// A foreground that came from the look and feel is swapped for white on selected
			// buttons; an application-set foreground is kept.
			fgc = (b.getForeground() instanceof UIResource) ? CustomMetalLookAndFeel.getWhite(): b.getForeground();
			secondaryColor = UIManager.getColor(strings[28]);
			// labelMode is passed to GraphicsUtil.drawText and flips from 1 to -1 for the selected
			// effect.
			labelMode = -1;
		}

		if (model.isEnabled())
		{
			/* paint the text normally */
			g.setColor(b.getForeground());
			GraphicsUtil.drawText(g, text, mnemIndex,
			             textRect.x + getTextShiftOffset(),
                         textRect.y + fm.getAscent() + getTextShiftOffset(), fgc, secondaryColor, labelMode);
			// When guard is zero, enabled text is drawn once and the disabled pass below is
			// skipped.
			if ( CustomMetalLookAndFeel.guard == 0)
			{
				return;
			}
		}

		Color shaddowColor;
		/* paint the text disabled  */
		if (isSelected){
			// Selected disabled text takes its color from UIManager, and the default disabled
			// color otherwise.
			shaddowColor = (UIManager.getColor(strings[27]));
			if(CustomMetalLookAndFeel.guard != 0)
			{
				shaddowColor = getDisabledTextColor();
			}
		}else{
			shaddowColor= getDisabledTextColor();
		}
		// The mnemonic index -1 means no underline in the disabled pass, and no secondary color is
		// passed.
		GraphicsUtil.drawText(g, text, -1,
				textRect.x + getTextShiftOffset(),
				textRect.y + fm.getAscent() + getTextShiftOffset(), shaddowColor,
				null, labelMode);
	}

	protected boolean isFocusEnabled(AbstractButton b)
	{
		// Always true here; subclasses can override it to keep mouse and focus listeners on
		// read-only buttons.
		return true;
	}

    @Override
    protected BasicButtonListener createButtonListener(AbstractButton b)
    {
        // The listener receives the property prefix so it can look up prefixed settings for this
        // button class.
        return new RolloverListener(b, getPropertyPrefix());
    }

    @Override
    public void update(Graphics g, JComponent c)
    {

    	if (c.isOpaque())
		{
			// Opaque buttons with a look-and-feel background get the container gradient behind
			// them instead of a flat fill.
			if (c.getBackground() instanceof UIResource)
			{
				GradientPaintUtils.paintContainerBounds(c, g);
				if ( CustomMetalLookAndFeel.guard != 0)
				{
					g.setColor(c.getBackground());
					g.fillRect(0, 0, c.getWidth(), c.getHeight());
				}
			}
		    else
		    {
		        g.setColor(c.getBackground());
		        g.fillRect(0, 0, c.getWidth(), c.getHeight());
		    }
		}

		CustomMetalLookAndFeel.applyRenderingHints(g);
		AbstractButton b = (AbstractButton)c;
		ButtonModel model = b.getModel();
		Color background = b.getBackground();
		// Toolbar mode is on when the client property at strings[12] is TRUE or when the parent is
		// a JToolBar.
		boolean inToolbar = Boolean.TRUE.equals(b.getClientProperty(strings[12])) || b.getParent() instanceof JToolBar;

		// A hovered toolbar button is filled with a focus or plain rollover gradient clipped to
		// the button outline, painted, and nothing else in update runs.
		if (inToolbar && model.isRollover())
		// handle toolbar
		{
			if (b.isContentAreaFilled())
			{
				String gradientKey = (b.isFocusOwner()) ? focusRolloverKey : rolloverKey;
				Shape clip = GraphicsUtil.buttonOutline(b);
				GradientPaintUtils.paintVerticalGradientShape(c, g, gradientKey, clip);
			}
			this.paint(g,c);
			return;
		}

		Shape backgroundShape = getBackgroundShape(c);

		// Disabled or read-only buttons outside a toolbar that use their own fill get a flat
		// UIManager color inside the background shape, with no state gradient.
		if ( !inToolbar && (!b.isEnabled() || ComponentUtils.isReadOnly(b)) && GraphicsUtil.usesDisabledFill(b))
		// handle disabled or inactive buttons that use their own fill color
		{
			GradientPaintUtils.paintContainerBounds(c, g);
			g.setColor(UIManager.getColor(strings[11]));
			((Graphics2D)g).fill(backgroundShape);
			this.paint(g,c);
			return;
		}

		// Hovering over an unselected, filled button paints the rollover gradient; an
		// application-set background gets a white fill instead.
		if (( model.isRollover() && !isSelectedState(b) && b.isContentAreaFilled()))
		{
        	Color oldcolor = g.getColor();
		  	if (background instanceof UIResource)
		  	{
		  		GradientPaintUtils.paintVerticalGradientShape(c, g, rolloverKey, backgroundShape);
		  		if ( CustomMetalLookAndFeel.guard != 0)
		  		{
		  	    	g.setColor(CustomMetalLookAndFeel.getWhite());
		  	    	g.fillRect(0, 0, c.getWidth(), c.getHeight());
		  		}
		  	}
		    else
		    {
		    	g.setColor(CustomMetalLookAndFeel.getWhite());
		    	g.fillRect(0, 0, c.getWidth(), c.getHeight());
		    }
		  	this.paint(g,c);
		  	// The caller's color is restored because paint changes it.
		  	g.setColor(oldcolor);
			if ( CustomMetalLookAndFeel.guard == 0)
			{
				return;
			}
		}

	  	if (background instanceof UIResource)
		{
		    Color oldcolor = g.getColor();
		    String state = getStateText(b, inToolbar);
		    // In a toolbar, a button in the normal state stays transparent so the toolbar shows
		    // through.
		    if ((!inToolbar || !state.equals(normalKey)) )
			{
				if (b.isContentAreaFilled())
				{
					GradientPaintUtils.paintVerticalGradientShape(c, g, state, backgroundShape);
				}
			}

		    this.paint(g,c);
		    g.setColor(oldcolor);
			if ( CustomMetalLookAndFeel.guard == 0)
			{
				return;
			}
		}
    	// Reached for application-set backgrounds, and also after the branches above when guard is
    	// non-zero, leaving the rest to Metal.
    	super.update(g,b);
    }

	private String getStateText(AbstractButton b, boolean inToolBar)
	{

		ButtonModel model = b.getModel();
		String state;
		state = normalKey;

		// Pressed counts only while also armed, so dragging off a pressed button drops the pressed
		// look.
		boolean pressed = isArmedAndPressed(b);
		boolean selected = isSelectedState(b);

		// With guard zero the first matching rule wins through break; with guard non-zero later
		// rules may overwrite an earlier choice.
		stateSelection:
		{
			// Disabled or read-only, outside a toolbar: disabledFocusKey when selected,
			// disabledKey otherwise.
			if( (!b.isEnabled() || ComponentUtils.isReadOnly(b)) && !inToolBar ) {
				state = selected ? disabledFocusKey : disabledKey;
				if( CustomMetalLookAndFeel.guard == 0 ) {
					break stateSelection;
				}
			}
			if( pressed && !selected )     {
				state = pressedKey;
				if( CustomMetalLookAndFeel.guard == 0 ) {
					break stateSelection;
				}
			}
			if( selected )     {
				if( pressed )      {
					state = pressedDefaultKey;
					if( CustomMetalLookAndFeel.guard != 0 )       {
						// With guard non-zero a selected, pressed button ends up with the selected
						// or selected-rollover key rather than pressedDefaultKey.
						state = model.isRollover() ? strings[25] : selectedKey;
					}
				}else {
					if( model.isRollover() )        {
						state = strings[25];
					}else {
						state = selectedKey;
					}
				}
			}
		}
		// Focus overrides every choice above; for example, a read-only but enabled focused button
		// first gets disabledKey and then selectedKey here.
		if( b.isFocusOwner() )   {
			if( b.isEnabled() ) {
				if( model.isRollover() ) {
					state = strings[26];
				}else {
					state = selectedKey;
				}
			}else {
				state = disabledFocusKey;
			}
		}
		return state;
	}

	protected boolean isArmedAndPressed(AbstractButton b)
	{
		ButtonModel model = b.getModel();
		return model.isPressed() && model.isArmed();
	}

	protected Shape getBackgroundShape(JComponent c)
	{
		Shape backgroundShape;

		// Checked in order, so the first boolean property set decides; on a 100 by 30 button the
		// first two shapes cover the rectangle at (2, 1) sized 97 by 27 and differ only in the
		// last argument.
		if (ComponentProperties.getBooleanProperty(c, strings[9]))
			backgroundShape = GraphicsUtil.createRoundedShape(c, 2, 1, c.getWidth()-3, c.getHeight()-3, 14, 5);
		else if (ComponentProperties.getBooleanProperty(c, strings[8]))
			backgroundShape = GraphicsUtil.createRoundedShape(c, 2, 1, c.getWidth()-3, c.getHeight()-3, 14, 1);
		else if (ComponentProperties.getBooleanProperty(c, strings[10]))
			backgroundShape = GraphicsUtil.createRoundedShape(c, 0, 0, c.getWidth()-1, c.getHeight()-1, c.getHeight()-4, 7);
		else
			backgroundShape = GraphicsUtil.segmentOutline((AbstractButton)c);
		return backgroundShape;
	}

	//--------------------------------------------------------------------------
	//  visual state for icon
	//
	protected boolean isSelectedState( AbstractButton b ) {
		// Used by icon tinting, text color and gradient choice, so all of them agree on what
		// counts as selected.
		return GraphicsUtil.isButtonSelected( b );
	}

    /**
     * Rewrites the margin when the property at strings[0] changes and the boolean property at
     * strings[1] is set.
     */
    protected static class MarginListener implements PropertyChangeListener
	{
		private static final String[] strings = decodeStrings(new String[] { "B9\026(TA", "A9\026=RX\025\005=ZF6" },
				new int[] { 47, 88, 100, 79, 61 });

		@Override
		public void propertyChange(PropertyChangeEvent e)
		{
			AbstractButton b = (AbstractButton)e.getSource();
			if ( strings[0].equals(e.getPropertyName()) &&
					ComponentProperties.getBooleanProperty(b, strings[1])) {
				Insets m = b.getMargin();

				// Top and bottom become 0 and 1, while left and right are kept from the current
				// margin.
				b.setMargin(new Insets(0, m.left, 1, m.right));
				// The margin changes the preferred size, so layout has to be redone before
				// repainting.
				b.revalidate();
				b.repaint();
			}
		}
	}

    /**
     * Tracks a boolean property on the button and makes the button the root pane's default button;
     * strings[0], [2], [4] and [5] share one encoded text, as do strings[1] and [3].
     */
    protected static class DefaultButtonListener implements PropertyChangeListener, HierarchyListener {
		private static final String[] strings = decodeStrings(new String[] { "\177[gf\030wJCr\031oQo", "k[oc\004uYEb\013zKms/nJuh\003", "\177[gf\030wJCr\031oQo",
					"k[oc\004uYEb\013zKms/nJuh\003", "\177[gf\030wJCr\031oQo", "\177[gf\030wJCr\031oQo" },
				new int[] { 27, 62, 1, 7, 109 });

   @Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Read once so every branch below uses the same value.
			int guard = CustomMetalLookAndFeel.guard;
			JComponent button = (JComponent) evt.getSource();
			if ((strings[0].equals(evt.getPropertyName()))) {
				// Only Boolean.TRUE counts; null or any other value takes the removal path.
				boolean isDefault = Boolean.TRUE.equals(evt.getNewValue());
				JRootPane root = SwingUtilities.getRootPane(button);
				if ((isDefault)) {
					if ((root != null)) {
						JComponent other = (JComponent) root.getClientProperty(strings[1]);
						if ((other != null && other != button)) {
							// Clearing the property on the button previously recorded in the root
							// pane fires this same property change on that button.
							other.putClientProperty(strings[2], null);
						}
						// If another default button currently holds focus, this button is only
						// recorded in a root property, and with guard zero the focused default is
						// kept.
						if ((root.getDefaultButton() != null && root.getDefaultButton() != button && root.getDefaultButton().isFocusOwner())) {
							root.putClientProperty(strings[3], button);
							if((0 != guard))    {
								root.setDefaultButton((JButton) button);
							}
						}
						else {
							root.setDefaultButton((JButton) button);
						}
					}
					// Returns early when this listener is already registered, so a button never
					// gets two hierarchy listeners.
					if ((ComponentUtils.hasListener(button, HierarchyListener.class, this))) {
						return;
					}
					button.addHierarchyListener(this);
					if (guard == 0) {
						return;
					}
				}
				if ((root != null)) {
					// A button that is not the current default leaves the root untouched; only the
					// current default is cleared.
					if (root.getDefaultButton() != button) {
						return;
					}
					root.setDefaultButton(null);
					if (guard == 0) {
						return;
					}
				}
				// The hierarchy listener is still added, so a later reparenting can make the
				// button default again.
				if (!(ComponentUtils.hasListener(button, HierarchyListener.class, this)))      {
					button.addHierarchyListener(this);
				}
			}
		}

        @Override
		public void hierarchyChanged(HierarchyEvent e) {
			// Only parent changes matter, since they are what move the button to a different root
			// pane.
			if( (e.getChangeFlags() & HierarchyEvent.PARENT_CHANGED ) != 0 ) {
				JButton button = (JButton) e.getComponent();
				JRootPane root = SwingUtilities.getRootPane(button);
				if( root != null ) {
					boolean isDefault = ComponentProperties.getBooleanProperty(button,
							strings[5]);
					if( isDefault ) {
						JButton oldDefault = root.getDefaultButton();
						// The previous default loses its property so two buttons in one root never
						// both claim it.
						if( oldDefault != null && oldDefault != button ) {
							oldDefault.putClientProperty(strings[4], null);
						}
						root.setDefaultButton(button);

						if( CustomMetalLookAndFeel.guard == 0 ) {
							return;
						}
					}

					// A button without the property that is still the root's default is removed as
					// default.
					if( root.getDefaultButton() == button ) {
						root.setDefaultButton(null);
					}
				}
			}
		}
	}
}
