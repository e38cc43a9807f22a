/*
 * Shows a running minutes-and-seconds count. The constructor builds a Swing Timer that calls
 * actionPerformed once per tickMillis, but it does not start it. Each tick adds one to
 * elapsedSeconds and rebuilds the text through updateText. setTimeInSeconds, resetElapsed and
 * restartTimer change the count directly, and each of them ends in updateText, so the shown text
 * always matches the field.
 */
package com.jalsalor.widgets.labels;

import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.WidgetKeys;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.TimeUnit;

import javax.swing.Timer;

/**
 * A simple label that tracks elapsed second count and 
 * updates itself.
 */
public class ElapsedTimeLabel extends HighlightLabel implements ActionListener {

	protected static final int tickMillis = 1000;

	protected Timer timer; 
	
	protected long elapsedSeconds;
	
	private static final String format = decode("BP'CiUP"); //$NON-NLS-1$
	
	public ElapsedTimeLabel() {
		super();
		this.setLabelType(WidgetKeys.TITLED);
		// The timer is only created here. Nothing counts until startTimer or restartTimer is
		// called.
		timer = new Timer(tickMillis, this);
		updateText();
	}
	
	public void setTimeInSeconds(long seconds) {
		elapsedSeconds = seconds;
		updateText();
	}
	
	/**
	 * Resets elapsed and restarts the timer.
	 */
	public void restartTimer() {
		resetElapsed();
		startTimer();
	}

	/**
	 * Starts the timer.
	 */
	public void startTimer() {
		// restart is used instead of start, so a timer that is already running cancels any pending
		// tick and waits a full interval before firing again.
		timer.restart();
	}
	
	/**
	 * Stops the timer.
	 */
	public void stopTimer() {
		timer.stop();
	}
	
	/**
	 * Resets time to 0:00.
	 */
	public void resetElapsed() {
		elapsedSeconds = 0L;
		updateText();
	}
	
	/**
	 * Sets text on the timer.
	 */
	protected void updateText() {
		int count = updateCount;
		
		// The seconds are converted to milliseconds only so TimeUnit can split them. For example,
		// 125 seconds becomes 125000 ms, which gives 2 minutes and 125 - 120 = 5 seconds left
		// over.
		long millis = elapsedSeconds * tickMillis;
		
		long min = TimeUnit.MILLISECONDS.toMinutes(millis);
		long secremainder = TimeUnit.MILLISECONDS.toSeconds(millis) - 
				TimeUnit.MINUTES.toSeconds(min);
		
		this.setText(String.format(format, min, secremainder));
		
		if(WidgetConfig.stateFlag != 0)updateCount=count+1;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		elapsedSeconds++;
		updateText();
	}

	/**
	 * Decodes an XOR-encoded string constant.
	 */
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 103;
				break;
			case 1:
				key = 52;
				break;
			case 2:
				key = 29;
				break;
			case 3:
				key = 102;
				break;
			default:
				key = 89;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
