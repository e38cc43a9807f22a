package com.jalsalor.widgets.progress.models;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Base of the progress models: the run state, the step status, a status message key, named flags and the detail
 * rows a view shows; its controller and views observe it.
 */
public abstract class ProgressBase extends Observable {

	/** States of the run: the work goes on, it has finished, it has not started, it was aborted. */
	public static final int RUNNING = 0, FINISHED = 1, IDLE = 2, ABORTED = 3;

	private static final String DONE_FLAG = "done";

	private final Map<String, Boolean> flags = new HashMap<>();

	/**
	 * Two rows, index 0 or 1; any other index throws an ArrayIndexOutOfBoundsException, and reset
	 * leaves the rows as they are.
	 */
	private final String[][] details = new String[2][];

	private int state;

	private int status;

	/**
	 * Kept apart from state: setState does not change it, and setRunning does not change the
	 * state.
	 */
	private boolean running;

	private boolean cancelable;

	private String statusKey;

	protected ProgressBase() {
		// No observer can be registered yet, so the notification reset sends here reaches no one.
		reset();
	}

	/** Returns the model to its defaults: idle, no status, no flags. */
	public void reset() {
		// Details and cancelable keep their values.
		state = IDLE;
		status = 0;
		running = false;
		statusKey = null;
		flags.clear();
		recalculate();
	}

	/** Starts a run: the model is running, and its observers are told. */
	public void activate() {
		running = true;
		// setState only marks the change; the recalculate below sends the one notification.
		setState(RUNNING);
		recalculate();
	}

	/** Leaves the run: the model is idle, and its observers are told. */
	public void deactivate() {
		running = false;
		setState(IDLE);
		recalculate();
	}

	public int getState() {
		return state;
	}

	/** Sets the state; the observers are told at the next {@link #recalculate()}. */
	public void setState(int state) {
		this.state = state;
		// Marks without notifying, so several changes can go out in one notification.
		setChanged();
	}

	/** Tells the observers that the model changed. */
	public void recalculate() {
		// Observable notifies only a changed object and clears the mark afterwards, so this mark
		// is needed for every notification.
		setChanged();
		notifyObservers();
	}

	/** Whether a run started by {@link #activate()} has not been marked stopped. */
	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public boolean isDone() {
		return getFlag(DONE_FLAG);
	}

	public void setDone(boolean done) {
		setFlag(DONE_FLAG, done);
	}

	/** The step status: 0 while steps are under way, 1 once they are all passed. */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		// Neither marks a change nor notifies the observers.
		this.status = status;
	}

	public boolean isFinished() {
		return status == 1;
	}

	/** The messages key of the text that tells how the run ended, or null. */
	public String getStatusKey() {
		return statusKey;
	}

	public void setStatusKey(String key) {
		statusKey = key;
		recalculate();
	}

	public boolean getFlag(String name) {
		// An unknown flag reads false instead of unboxing a null.
		return Boolean.TRUE.equals(flags.get(name));
	}

	public void setFlag(String name, boolean value) {
		// Marks a change without notifying, as setState does.
		flags.put(name, value);
		setChanged();
	}

	/** Sets the caption and text of detail row 0 or 1 that the views show under the progress (null hides it). */
	public void setDetails(int row, String caption, String text) {
		// A null caption hides the row even when text is given; the text itself may be null.
		details[row] = (caption == null) ? null : new String[] {caption, text};
		recalculate();
	}

	/** Returns the caption and text of the detail row, or null. */
	public String[] getDetails(int row) {
		return details[row];
	}

	public boolean showsFirstButtonPair() {
		return details[0] != null;
	}

	public boolean showsSecondButtonPair() {
		return details[1] != null;
	}

	/** Sets whether the views show a button that cancels the run. */
	public void setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		recalculate();
	}

	public boolean showsAuxComponent() {
		return cancelable;
	}
}
