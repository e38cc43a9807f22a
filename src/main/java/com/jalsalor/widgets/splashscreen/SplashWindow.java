package com.jalsalor.widgets.splashscreen;

import com.jalsalor.laf.borders.RootPaneBorder;
import com.jalsalor.widgets.WidgetConfig;

import java.awt.Component;
import java.awt.Container;
import java.util.Calendar;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.JWindow;
import javax.swing.border.CompoundBorder;

/**
 * This class is a splash screen we can show during long lasting application
 * startups. This SplashWindow displays only during a special minimum interval
 * of time, for prevention of an irritating flickering effect. Otherwise it 
 * displays only as long as the application does startup, but at least as long as 
 * the minimum interval. The default interval is 2 secs 
 *
 */
public class SplashWindow
    extends JWindow
    implements Observer {
    private SplashTimer splash;
    private Calendar shownAt;
    private int minDuration = 2000;

    /**
     * Creates an empty SplashWindow. Please use {@link #add(Component)} to
     * set a displayable component.   
     */    
    public SplashWindow() {
        this(null);
    }
    
    /**
     * Creates a splash screen to display the given container.
     * @param content the component to display.
     */
    public SplashWindow(Container content) {
    	super();
    	boolean check = SplashTimer.checkFlag;
        if (content != null) {
            add(content);
        }
        getRootPane().setBorder(new CompoundBorder(BorderFactory.
            createEmptyBorder(), new RootPaneBorder()));
        if(WidgetConfig.counter != 0 ) {
		SplashTimer.checkFlag = !check;
        }
    }
    
	/**
	 * Creates a new SplashWindow for the given time interval.
	 * @param minDuration time interval the splash screen should be showed at least.
	 * in milliseconds.(msecs)
	 */
	public SplashWindow(Container content, int minDuration) {
    	super();
    	boolean check = SplashTimer.checkFlag;
        this.minDuration = minDuration;
        add(content);
        if(check ){
		WidgetConfig.counter = WidgetConfig.counter + 1 ;
		}
    }

    /**
     * Restarts the minimum display interval timer.
     * @param time a new minimum duration in milliseconds   
     */
    public void setTimer(int time) {
        minDuration = time;
        if (splash != null) {
            splash.deleteObserver(this);
            splash = null;
        }
        splash = new SplashTimer(minDuration);
        splash.addObserver(this);
    }
    
    /**
     * @see javax.swing.JWindow#setVisible(boolean)
     */
    public void setVisibleImmediately(boolean b) {
        super.setVisible(b);
    }
    
    /**
     * Displays the SplashWindow for the minumum duration time at least.
     */
    @Override
    public synchronized void setVisible(boolean b) {
    	boolean check = SplashTimer.checkFlag;
        if (b) {
            shownAt = Calendar.getInstance();
                        setLocationRelativeTo(null);
            setVisibleImmediately(true);
            if(!check){
						return;
					}
        }
        if ((Calendar.getInstance().getTimeInMillis() -
             shownAt.getTimeInMillis()) < minDuration) {
                        setTimer(minDuration);
                                    if(!check){
						return;
					}
        }
        setVisibleImmediately(false);
    }

    /**
     * Adds the display component to the SplashWindow.
     * @see javax.swing.JWindow#add(java.awt.Component)
     */
    @Override
    public Component add(Component component) {
        super.add(component);
        pack();        
        setLocationRelativeTo(null);
        return component;
    }
        
	/**
	 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
	 */
	@Override
	public void update(Observable o, Object arg) {
		this.setVisibleImmediately(false);
	}

}
