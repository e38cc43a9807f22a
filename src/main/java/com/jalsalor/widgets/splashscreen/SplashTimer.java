package com.jalsalor.widgets.splashscreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;

import javax.swing.Timer;

/**
 * SplashTimer is responsible for starting the timer that counts
 * down the minimum time by which a splash screen should be shown.
 * This timer then notifies its observer - the splash screen - at the 
 * moment when the timeout has been reached. Also the SplashTimer 
 * is responsible for stopping and removing the timer afterwards.
 */
public class SplashTimer extends Observable {
    private Timer timer;
    
	/**
	 * Creates a new SplashTimer and starts the timer.
	 * @param time the delay in milliseconds after which the observers
	 * will be notified.
	 */
	public SplashTimer(int time) {
		timer = new Timer(time, new TimerListener());
		timer.start();
	}

	class TimerListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			setChanged();
			notifyObservers();
			if( timer.isRunning() ) {
				timer.stop();
			}
			timer = null;
		}
	}
	public static boolean checkFlag = false;
}
