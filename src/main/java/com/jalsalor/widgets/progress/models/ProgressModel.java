package com.jalsalor.widgets.progress.models;

import com.jalsalor.widgets.util.Messages;

/**
 * Progress model of a bar: its range and value, a message, whether the bar is indeterminate and shows its string,
 * and whether the view is the compact status style (the flag ProgressFactory's flagged controllers set).
 */
public class ProgressModel extends ProgressBase {

	private static final String STATUS_STYLE_FLAG = "statusStyle";

	private int minimum;

	/**
	 * Default range 0 to 100.
	 */
	private int maximum = 100;

	private int value;

	private String message;

	private boolean indeterminate;

	private boolean stringPainted = true;

	private boolean painted = true;

	/**
	 * Shown in the status panel unless cleared.
	 */
	private boolean firstPairInStatus = true;

	public int getMinimum() {
		return minimum;
	}

	public int getMaximum() {
		return maximum;
	}

	/** Sets the range of the value; observers are told. */
	public void setRange(int minimum, int maximum) {
		// The current value is not clamped to the new range; it may lie outside it until the next
		// setValue.
		this.minimum = minimum;
		this.maximum = maximum;
		recalculate();
	}

	public int getValue() {
		return value;
	}

	/** Sets the value, kept within the range; observers are told. */
	public void setValue(int value) {
		// With range 0 to 100, 150 becomes 100 and -5 becomes 0; when the minimum exceeds the
		// maximum the value is always the minimum.
		this.value = Math.max(minimum, Math.min(maximum, value));
		recalculate();
	}

	/** The message set, else the text of the status key, else an empty text. */
	public String getMessage() {
		// A message that is set wins over the status key; setMessage(null) falls back to the key.
		if (message != null) {
			return message;
		}
		return (getStatusKey() == null) ? "" : Messages.getString(getStatusKey());
	}

	public void setMessage(String message) {
		this.message = message;
		recalculate();
	}

	public boolean isIndeterminate() {
		return indeterminate;
	}

	public void setIndeterminate(boolean indeterminate) {
		this.indeterminate = indeterminate;
		recalculate();
	}

	public boolean isStringPainted() {
		return stringPainted;
	}

	public void setStringPainted(boolean stringPainted) {
		this.stringPainted = stringPainted;
		recalculate();
	}

	/** Whether the bar paints its filled part (a bar client property the view sets). */
	public boolean isPainted() {
		return painted;
	}

	public void setPainted(boolean painted) {
		this.painted = painted;
		recalculate();
	}

	/** Whether the view is the compact status panel: a message with a small bar or the busy icon. */
	public boolean isStatusStyle() {
		// Set only through setFlag, so false until someone sets it.
		return getFlag(STATUS_STYLE_FLAG);
	}

	/** Whether the compact status panel shows the first detail row too. */
	public boolean showsFirstPairInStatus() {
		return firstPairInStatus;
	}

	public void setFirstPairInStatus(boolean shown) {
		firstPairInStatus = shown;
		recalculate();
	}
}
