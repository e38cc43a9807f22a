package com.jalsalor.widgets.progress.models;

/**
 * Model of a progress window: the messages key of its title, whether it shows at once, whether it may be closed,
 * the delay after the run ends before the window reports completion, and whether its progress is active.
 */
public class ProgressDialogModel {

	/**
	 * Default title key.
	 */
	private String label = "progress.title";

	private boolean shown;

	/**
	 * Closable unless set otherwise.
	 */
	private boolean closable = true;

	private boolean active;

	private int delay;

	/** The messages key of the window title. */
	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/** Whether the window is shown at once when asked, rather than later on the event thread. */
	public boolean isShown() {
		return shown;
	}

	public void setShown(boolean shown) {
		this.shown = shown;
	}

	public boolean canClose() {
		return closable;
	}

	public void setClosable(boolean closable) {
		this.closable = closable;
	}

	/** Set while the progress has been started or has ended, cleared when it is cancelled. */
	public void setActive(boolean active) {
		this.active = active;
	}

	/** Whether the progress has run, so that closing the window ends it. */
	public boolean isFinished() {
		// Reads the flag setActive sets; nothing else changes it.
		return active;
	}

	/** Milliseconds after the end of a run before the window reports completion and closes; 0 for never. */
	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}
}
