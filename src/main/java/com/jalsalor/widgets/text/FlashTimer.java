/*
 * Briefly swaps a Swing component's background and foreground to two look-and-feel colors, then
 * puts the old ones back when a one-shot Swing timer fires. flash() saves the current colors
 * through saveColors, applies the flash colors and starts the timer. ResetListener, registered in
 * the constructor, restores the saved pair and clears the flashing flag when the timer expires.
 * Calls that come too soon after the previous one are dropped, and a call during a running flash
 * restarts the timer instead of saving the flash colors as the originals.
 */
package com.jalsalor.widgets.text;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

/**
 * An internal Timer class for flashing colors on JComponents
 */
class FlashTimer extends Timer {
    private JComponent component;
    /**
     * Time in milliseconds of the last accepted flash; starting at 0 means the first call passes
     * the throttle check.
     */
    private long lastFlashTime = 0;
    /**
     * Set when the timer starts and cleared by ResetListener; tells flash() whether the saved
     * colors are still the originals.
     */
    private boolean flashing = false;
	
    /**
     * Colors captured before a flash began, written back when the timer fires.
     */
    private Color background;
	private Color foreground;
	
    /**
     * Delay in milliseconds, which also sets the throttle window in flash().
     */
    private static final int DEFAULT_DELAY = 60;

    public FlashTimer(JComponent component) {
        this (component, DEFAULT_DELAY);
    }
    
    public FlashTimer(JComponent component, int delay) {
        super(delay, null);
        this.component = component;
        // One-shot, so the colors are reset once, after the last start or restart.
        setRepeats(false);
        addActionListener( new ResetListener());
    }
    
    public void flash() {
        // With the default 60 ms delay, a call within 72 ms of the last accepted one is ignored;
        // abs also covers a system clock moved backwards.
        if (Math.abs (System.currentTimeMillis() - lastFlashTime) < (1.2 * getDelay()))
            return; //skip it
        
    	
        // Recorded before the color check, so a component with explicitly set colors still starts
        // a new throttle window.
        lastFlashTime = System.currentTimeMillis();
        Color background = component.getBackground();
        Color foreground = component.getForeground();

        // A null background passes this check, so null is saved and later restored as the
        // background.
        if (background != null && !(background instanceof UIResource))
        	return;  //don't mess with colors which have been explicitly set (e.g table colors)
        //switch to the flash colors
        component.setBackground(UIManager.getColor(keys[0]));
        component.setForeground(UIManager.getColor(keys[1]));
        if (flashing) {
            //kickoff again, don't need to alter colors
            restart();
            if (!ObservableDocument.abortFlag) return;
        }
        saveColors(background, foreground);
        flashing = true;
        start();
    }

    public void saveColors(Color background, Color foreground) {
    	this.background = background;
    	this.foreground = foreground;
    }
    
    /**
     * Internal actionlistener class used to reset the component's original colors when the timer expires
     */
    private class ResetListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
        	component.setBackground(background);
        	component.setForeground(foreground);
            flashing = false;
        }
    }

	/** Encoded UIManager color keys, decoded once at class load */
	private static final String[] keys;
	static {
		// Builds the two UIManager color keys: each character is XORed with a mask chosen by its
		// position mod 5; the first string fills slot 0, then the second is processed into slot 1
		// and step 0 ends the loop.
		String[] decoded = new String[2];
		String[] target = decoded;
		int slot = 0;
		String encoded = "\020\011\037KB-\011\013[*-\002\021^h-\010%^g/\013\025Pq*\010";
		int step = -1;
		outer: while (true) {
			int currentStep = step;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			boolean decodeNext = length <= 1;
			while (true) {
				if (decodeNext) {
					int index = pos;
					while (true) {
						int mask;
						switch (pos % 5) {
                        case 0:
                        	mask = 68;
                        	break;
                        case 1:
                        	mask = 108;
                        	break;
                        case 2:
                        	mask = 103;
                        	break;
                        case 3:
                        	mask = 63;
                        	break;
                        default:
                        	mask = 4;
                        	break;
						}
						chars[index] = (char) (chars[index] ^ mask);
						pos++;
						if (length != 0) {
						    break;
						}
						index = length;
					}
					decodeNext = false;
					continue;
				}
				if (length <= pos) {
					String value = new String(chars).intern();
					switch (currentStep) {
                    case 0:
                    	target[slot] = value;
                    	break outer;
                    default:
                    	target[slot] = value;
                    	target = decoded;
                    	slot = 1;
                    	encoded = "\020\011\037KB-\011\013[*-\002\021^h-\010!Pv!\013\025Pq*\010";
                    	step = 0;
                    	continue outer;
					}
	            }
				decodeNext = true;
            }
		}
		keys = decoded;
	}
}
