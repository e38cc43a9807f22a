package com.jalsalor.widgets.text;

public interface ValidationTarget {

	public void addValidator(TextValidator validator);

	public void removeValidator(TextValidator validator);

	public void setMandatoryEntry(boolean mandatory);

	public boolean isValid();

	public boolean isMandatoryEntry();

	public void revalidate2();

	public void markInvalid();
	
}
