/*
 * Paints and animates a sliding on/off switch for a ToggleButton under the Metal look and feel.
 * Releasing an armed mouse press or the space key calls startAnimation, which places the thumb,
 * sets a moving state and starts a 10 ms Swing timer. On each tick, SlideTimerListener moves
 * thumbPosition by step pixels until it reaches an end, then sets a resting state and stops the
 * timer. update paints the track gradient, then the label through paint, then the thumb at
 * thumbPosition. It picks gradient resource keys from the state, the model and the static
 * flipFlag.
 */
package com.jalsalor.widgets.toggle;

import com.jalsalor.laf.ColorPalette;
import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.laf.util.GradientPaintUtils;
import com.jalsalor.laf.util.GraphicsUtil;
import com.jalsalor.widgets.WidgetConfig;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.metal.MetalButtonUI;

public class ToggleButtonUI extends MetalButtonUI
{
	private static final String uiKey = decode("tRu#\017Ene-\027CUG\015");
    /**
     * With flipFlag false the states cycle: STATE_SLIDING_OFF (resting, thumb at x 2),
     * STATE_SLIDING_ON (moving right), STATE_OFF (resting, thumb at width/2), STATE_ON (moving
     * left), then back to STATE_SLIDING_OFF.
     */
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;
    public static final int STATE_SLIDING_OFF = 2;
    public static final int STATE_SLIDING_ON = 3;
    
    private int state = STATE_SLIDING_OFF;
    
    private static final double ANIMATION_DISTANCE = 150.0;
    private static final int TIMER_DELAY = 10;
    
    /**
     * Left x of the thumb in pixels, kept between 2 and half the component width; update snaps it
     * to a resting end whenever the timer is idle.
     */
    private int thumbPosition;
    
    /**
     * Pixels per tick; stays 0 until the first startAnimation, which computes it once from the
     * width at that moment.
     */
    private int step;
    private Timer animationTimer;   
    private ToggleButtonListener buttonListener;
	
    /**
     * Each button gets its own instance because the state, thumb position and timer are held per
     * UI object.
     */
    public static ComponentUI createUI(JComponent c)
    {
    	return new ToggleButtonUI();
    }
    
    /**
     * Reverses the XOR encoding of the string constants.
     */
    private static String decode(String encoded)
    {
        // Each char is XORed with a key picked by its index mod 5 from the cycle 32, 61, 18, 68,
        // 99, so index 7 uses 18; XOR undoes itself, so one pass restores the text.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0:
                    key = 32;
                    break;
                case 1:
                    key = 61;
                    break;
                case 2:
                    key = 18;
                    break;
                case 3:
                    key = 68;
                    break;
                default:
                    key = 99;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
	@Override
	public void installDefaults(AbstractButton b)
	{
		// Opacity is turned off so areas outside the painted gradient shapes show the parent.
		super.installDefaults(b);
		
		GraphicsUtil.installButtonDefaults(b);
		b.setRolloverEnabled(true);
		b.setOpaque(false);
		LookAndFeel.installBorder(b, strings[3]);
		GraphicsUtil.applyButtonLabel(b, strings[4]);
		
		animationTimer = new Timer(TIMER_DELAY, new SlideTimerListener(b));
		// With coalescing off, ticks that fall behind are each delivered instead of merged, so the
		// thumb still takes every step.
		animationTimer.setCoalesce(false);
	}
	
    @Override
    public void installListeners(AbstractButton b)
    {
        // Super must run first, because BasicButtonUI.installListeners calls createButtonListener,
        // which fills buttonListener before it is added here as the key listener.
        super.installListeners(b);
        b.addKeyListener(buttonListener);
    }
    
    @Override
    public void uninstallListeners(AbstractButton b)
    {
        super.uninstallListeners(b);
        b.removeKeyListener(buttonListener);
    }
    
    public void setState(int newState)
    {
        if(state == newState)
            return;
        
        state = newState;
    }
    
    public int getState()
    {
        return state;
    }
    
    /**
     * Left empty so Metal's focus rectangle is not drawn.
     */
    @Override
    protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect)
    {
    }
        
    /**
     * Left empty so Metal's pressed fill is not drawn; the pressed look comes from the thumb
     * gradient in update.
     */
    @Override
    protected void paintButtonPressed(Graphics g, AbstractButton b)
    {
    }
        
    @Override
    protected void paintText(Graphics g, JComponent c, Rectangle t, String s)
    {
        AbstractButton button = (AbstractButton)c;
        ButtonModel model = button.getModel();
        FontMetrics fm = g.getFontMetrics();
        int mnemonicIndex = button.getDisplayedMnemonicIndex();
        ColorUIResource shadowColor = ColorPalette.getShadow();
        Color enabledColor = UIManager.getColor(strings[1]);
        // Enabled text is drawn with the foreground, a shadow and a color looked up under a
        // UIManager key; with flipFlag false that single pass ends the method.
        if(model.isEnabled())
        {
            g.setColor(button.getForeground());
            GraphicsUtil.drawText(g, s, mnemonicIndex, t.x + getTextShiftOffset(), (t.y + fm.getAscent()) + getTextShiftOffset(), shadowColor, enabledColor, -1);
            if(!ToggleButtonUI.flipFlag)
                return;
        }
        // Reached when the button is disabled, or after the enabled pass when flipFlag is true,
        // drawing the same text with a color from another key.
        GraphicsUtil.drawText(g, s, mnemonicIndex, t.x + getTextShiftOffset(), (t.y + fm.getAscent()) + getTextShiftOffset(), UIManager.getColor(strings[0]), null, -1);
    }
    
    @Override
    protected BasicButtonListener createButtonListener(AbstractButton b)
    {
    	buttonListener = new ToggleButtonListener(b, strings[2]);
    	return buttonListener;
    }
    
    @Override
    public void update(Graphics g, JComponent c) 
    {
    	CustomMetalLookAndFeel.applyRenderingHints(g);
    	AbstractButton b = (AbstractButton)c;
    	ButtonModel model = b.getModel();
    	// The component must be a ToggleButton; any other AbstractButton throws ClassCastException
    	// here.
    	ToggleButton tb = (ToggleButton)c;
    	boolean enabled = model.isEnabled();
    	boolean animateTowardsOff = state == STATE_SLIDING_OFF;
    	boolean animateTowardsOn = state == STATE_SLIDING_ON;
    	
    	Shape oldClip = g.getClip();
    	
    	// While idle, the thumb snaps to x 2 in STATE_SLIDING_OFF and to half the width otherwise;
    	// the clip trims 10 px from the left in STATE_SLIDING_OFF and from the right otherwise.
    	if( ! animationTimer.isRunning() )
    	{	
    		g.clipRect( animateTowardsOff ? 10 : 0, 0, c.getWidth() - 10, c.getHeight() );
        	thumbPosition = animateTowardsOff ? 2 : c.getWidth() / 2;
    	}
    	
    	String gradResKey = "";
    	// When the button reports on and flipFlag is false, the track key depends on enabled and
    	// the state; otherwise it depends on enabled alone.
    	if( tb.isOn() && !flipFlag )
    	{
    		if( enabled )	    		
	    		gradResKey = strings[16] + (animateTowardsOff || animateTowardsOn ? strings[9] : strings[6]);
    		else
    			gradResKey = strings[10] + (animateTowardsOff ? strings[13] : strings[12]);
    	}
    	else
    	{
    		gradResKey = strings[11] + (enabled ? strings[14] : strings[15]);
    	}
    		
    	GradientPaintUtils.paintVerticalGradientShape( c, g, gradResKey, GraphicsUtil.buttonOutline( b ) );
    	
		// The label is painted under the trimmed clip, so the clip is restored only afterwards.
		paint( g, c );
					
		g.setClip( oldClip );
		// The thumb is drawn unclipped at thumbPosition, 1 px from the top, half the width minus 2
		// wide and 4 px shorter than the component.
		GradientPaintUtils.paintVerticalGradientShape( c, g, strings[8] + ( model.isPressed() ? strings[5] : strings[7]),
				                                       GraphicsUtil.getThumbShape( b, thumbPosition, 1, (c.getWidth() / 2) - 2, c.getHeight() - 4 ) );
		
		// flipFlag is static, so each paint of any toggle button inverts it for all of them.
		if(WidgetConfig.FLIP_ENABLED != 0)
            flipFlag = !flipFlag;
    }
    
    protected int getThumbPosition()
    {
    	return thumbPosition;
    }
    
    protected void setThumbPosition( int pos )
    {
    	thumbPosition = pos;
    }
    
    private int getStep()
    {
    	return step;
    }
    
    private void setStep( int step )
    {
    	this.step = step;
    }
    
    public Timer getAnimationTimer()
    {
    	return animationTimer;
    }
    
    /**
     * Moves left by step, clamped at 2; the tick after reaching 2 rests and stops. Example: from
     * 32 with step 5, the thumb goes 27, 22, 17, 12, 7, 2, then stops.
     */
    private void stepTowardsStart()
    {
    	if( thumbPosition <= 2 )
    	{
    		setState(STATE_SLIDING_OFF);
    		animationTimer.stop();
    		return;
    	}
    	
    	thumbPosition -= step;
    	if( thumbPosition < 2 )
    	{
    		thumbPosition = 2;
    	}
    }
    
    /**
     * Reads width/2 on every tick, so a resize moves the end point. Example: width 100 and step 4
     * take the thumb from 2 to 50 in 12 ticks.
     */
    private void stepTowardsEnd( ToggleButton tb )
    {
    	int maxPos = tb.getWidth() / 2;
    	if( thumbPosition >= maxPos )
    	{
    		setState( STATE_OFF );
    		animationTimer.stop();
    		return;
    	}
    	
    	thumbPosition += step;
    	if( thumbPosition > maxPos )
    	{
    		thumbPosition = maxPos;
    	}
    }
    
    /**
     * Gets mouse and property events from Basic, and key releases once installListeners registers
     * it as a key listener.
     */
    protected static class ToggleButtonListener extends BasicButtonListener implements KeyListener
    {
    	private String label;
        private ToggleButton toggleButton;
        
        
        public ToggleButtonListener(AbstractButton b, String label)
        {
            super(b);
            toggleButton = (ToggleButton)b;
            this.label = label;
        }
 
        /**
         * Reverses the XOR encoding of the property name constant.
         */
        private static String decodeProperty(String encoded)
        {
            // Same scheme as decode, with the key cycle 90, 112, 111, 120, 20.
            char[] chars = encoded.toCharArray();
            for (int i = 0; i < chars.length; i++)
            {
                int key;
                switch (i % 5)
                {
                    case 0:
                        key = 90;
                        break;
                    case 1:
                        key = 112;
                        break;
                    case 2:
                        key = 111;
                        break;
                    case 3:
                        key = 120;
                        break;
                    default:
                        key = 20;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            return new String(chars).intern();
        }
 
       @Override
       public void propertyChange(PropertyChangeEvent event)
        {
            JComponent comp = (JComponent)event.getSource();
            String keyP = event.getPropertyName();
            
            // Every property change revalidates and repaints; only the property named by
            // propertyKey also re-applies the stored label.
            if(propertyKey.equals(keyP) && comp instanceof AbstractButton)
            	GraphicsUtil.applyButtonLabel((AbstractButton)comp, label );
            
            comp.revalidate();
            comp.repaint();
            
        }
       
       @Override
       public void keyTyped(KeyEvent e) 
   	   {      
   	   }

   	   @Override
   	   public void keyPressed(KeyEvent e) 
   	   {
   	   }

   	   @Override
   	   public void keyReleased(KeyEvent e) 
   	   {
   	    // Only a released space key starts a slide; key presses and typed keys are ignored.
   	    if (e.getKeyCode() == KeyEvent.VK_SPACE)
   	    {	
   	       	startAnimation();
   	    }	
   	   }
    	
    	
        /**
         * Starts the slide animation when an armed button is released.
         */
        @Override
        public void mouseReleased(MouseEvent e)
        {
            AbstractButton b = (AbstractButton)e.getSource();
            ButtonModel model = b.getModel();
 
            // An armed release starts the slide and resets the model; with flipFlag true the
            // method goes on and clears pressed again.
            if(model.isArmed()) {
                startAnimation();

                model.setPressed(false);
                model.setArmed(false);
                if(!flipFlag) return;                
            }
 
            model.setPressed(false);
        }
        
        /**
         * Helper method to start the slide animation.
         */
        public void startAnimation()
        {
            ToggleButtonUI ui = toggleButton.getUI();
            Timer timer = ui.getAnimationTimer();
            // Presses during a running slide, or on a disabled button, are ignored, so each slide
            // finishes before the next can start.
            if( timer.isRunning() )
            	return;
            
            if( ! toggleButton.isEnabled() ) return;
                        
            // With flipFlag true, the first case falls through into STATE_OFF, which sets STATE_ON
            // at width/2 and returns without starting the timer; moving states return at default.
            switch( ui.getState() )
	        {
	        	case STATE_SLIDING_OFF:
	        		ui.setThumbPosition(2);
	            	ui.setState( STATE_SLIDING_ON ); 
	            	if( !flipFlag )
	            		break;
	            	
	        	case STATE_OFF:
	        		ui.setThumbPosition( toggleButton.getWidth() / 2 );
	        		ui.setState( STATE_ON );
	        		if( flipFlag ) return;
	        		break;
	        		
	        	default:
	        		return;
	        }
            
            if( ui.getStep() == 0)
            {
            	// Computed only once: width 64 gives ceil(150 / 30) = 5, and width 100 gives
            	// ceil(150 / 48) = 4.
            	ui.setStep( (int)Math.ceil( ANIMATION_DISTANCE / ((toggleButton.getWidth() / 2.0) - 2) ) );
            }
            timer.start();
        }
                
        private static final String propertyKey = decodeProperty("6\037\014\031x?");
    }
    
    protected static class SlideTimerListener implements ActionListener
    {
        private ToggleButton toggleButton;
                
        public SlideTimerListener(AbstractButton b)
        {
            toggleButton = (ToggleButton)b;
        }
        
        @Override
        public void actionPerformed(ActionEvent e)
        {
            ToggleButtonUI ui = toggleButton.getUI();
            
            // With flipFlag true, STATE_SLIDING_ON falls through, so one tick runs both
            // stepTowardsEnd and stepTowardsStart without repainting.
            switch( ui.getState() )
        	{
            case STATE_SLIDING_ON:
            	ui.stepTowardsEnd( toggleButton );
            	if( !flipFlag )
            	{
                	toggleButton.repaint();
                	return;
            	}
            	
            case STATE_ON:
            	ui.stepTowardsStart();
            	if( !flipFlag )
            		toggleButton.repaint();
            	break;
            	
            default:
            	return;
        	}
        }
    }
    
    /**
     * Shared by every toggle button and read by painting, the listeners and the timer.
     */
    public static boolean flipFlag = false;
    
    /**
     * Decoded once when the class loads; callers look keys up by index, so reordering changes
     * which resource each use reads.
     */
    private static final String strings[] = new String[] {
    	decode("tRu#\017E\177g0\027OS< \012S\\p(\006Diw<\027"), decode("bHf0\014N\023a!\017E^f!\007tXj00H\\v+\024"), decode("TRu#\017Ene-\027CU<*\002MX"), decode("bHf0\014N\023p+\021DX`"), decode("TRu#\017Ene-\027CU<*\002MX"), decode("pOw7\020EYU6\002DTw*\027"),
    	decode("gOs \012ESf"), decode("gOs \012ESf"), decode("tRu#\017Ene-\027CU<0\013UPp"), decode("gOs \012ESf"), decode("tRu#\017Ene-\027CU< \012S\\p(\006Dr|"), decode("tRu#\017Ene-\027CU<+\005F"),
    	decode("gOs \012ESf"), decode("gOs \012ESf"), decode("gOs \012ESf"), decode("dTa%\001LXv\003\021AY{!\015T"), decode("tRu#\017Ene-\027CU<+\015")
    	};
}
