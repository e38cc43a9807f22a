package com.jalsalor.widgets.text;

public interface ValidationTarget {

	public void addValidator(TextValidator validator);

	public void removeValidator(TextValidator validator);

	public void setMandatoryEntry(boolean mandatory);

	/** @return false while the last validation of the entry failed */
	public boolean isEntryValid();

	public boolean isMandatoryEntry();

	/** Runs the validators on the current entry again. */
	public void revalidateEntry();

	/** Signals that an input was refused (called by the look-and-feel's error feedback). */
	public void markInvalid();
	
}
