package com.jalsalor.widgets.progress.models;

import java.util.ArrayList;
import java.util.List;

/**
 * A step of a ProgressModel2: its key and title, its state (0 not started, 1 active, 2 done while its sub-steps
 * run, 3 completed, 4 failed, 5 completed with failed sub-steps, 6 skipped), its parent and whether it is enabled.
 */
public class ProgressItem {

	private final String key;

	private String title;

	/**
	 * 0, not started, until set.
	 */
	private int state;

	private ProgressItem parent;

	/**
	 * Changed only through setParent, which keeps this list and the parent link in step.
	 */
	private final List<ProgressItem> children = new ArrayList<>();

	private boolean enabled = true;

	private boolean marked;

	public ProgressItem(String key, String title) {
		this.key = key;
		this.title = title;
	}

	public String getKey() {
		return key;
	}

	public String getTitle() {
		return title;
	}

	public void setLabel(String title) {
		this.title = title;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public ProgressItem getParent() {
		return parent;
	}

	/** Moves the step under the parent (null for none). */
	public void setParent(ProgressItem parent) {
		// Leaves the old parent first, so a step is never under two parents; setting the same
		// parent again moves the step to the end of its list.
		if (this.parent != null) {
			this.parent.children.remove(this);
		}
		this.parent = parent;
		if (parent != null) {
			parent.children.add(this);
		}
	}

	/** Whether the step has sub-steps. */
	public boolean isGroup() {
		return !children.isEmpty();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** The mark ProgressModel2 sets on a disabled subtree and on a step it enables again. */
	public boolean isMarked() {
		return marked;
	}

	public void setMarked(boolean marked) {
		this.marked = marked;
	}

	/** Whether the step and its parents are enabled, so that a list shows it. */
	public boolean isVisible() {
		// Disabling a step hides its whole subtree without changing the sub-steps' own flags.
		return enabled && (parent == null || parent.isVisible());
	}
}
