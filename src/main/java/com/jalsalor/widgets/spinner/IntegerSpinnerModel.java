/*
 * Keeps the spinner value in its own Integer field instead of the superclass value. getValue,
 * getNumber and the step methods all read that field, while bounds and step size still come from
 * SpinnerNumberModel. setValue accepts an Integer, null or numeric text, and fires a change event
 * only when the value actually changes. Stepping snaps to the grid that starts at the minimum and
 * returns null past a bound, which JSpinner treats as having no further value.
 */
package com.jalsalor.widgets.spinner;

import javax.swing.SpinnerNumberModel;

/**
 * A SpinnerNumberModel extension which supports Integer assignement for instance of JSpinner.
 */
@SuppressWarnings("serial")
public class IntegerSpinnerModel extends SpinnerNumberModel {

	private Integer current;

	private boolean wrapAround = false;

	public IntegerSpinnerModel(int initial, int min, int max, int stepSize) {
		this(initial, min, max, stepSize, false);
	}

	public IntegerSpinnerModel(int initial, int min, int max, int stepSize, boolean wrapAround) {
		super(initial, min, max, stepSize);
		this.current = initial;
		this.wrapAround = wrapAround;
	}

	/**
	 * This constructor sets no bounds and a step of 1, so the null checks on minimum and maximum
	 * in stepValue matter for this case.
	 */
	public IntegerSpinnerModel() {
		super(Integer.valueOf(0), null, null, Integer.valueOf(1));
		current = 0;
	}

	public boolean isWrapAround() {
		return wrapAround;
	}

	@Override
	public void setValue(Object value) {
		boolean doBoth = ExtendedSpinner.fallbackEnabled;
		try{
			if (value == null && current == null)
				return;
		}catch(NumberFormatException e){
			throw e;
		}
		try{
			if (value != null && value.equals(current))
				return;
		}catch(NumberFormatException e){
			throw e;
		}
		try{
			if (value instanceof Integer) {
				current = (Integer) value;
				fireStateChanged();
				if(!doBoth)
					return;
			}
		}catch(NumberFormatException e){
			throw e;
		}
		try{
			if (value == null) {
				current = null;
				fireStateChanged();
				if(!doBoth)
					return;
			}
		}catch(NumberFormatException e){
			throw e;
		}
		try{
			// Values that are not an Integer, a String or null are ignored, and no event is fired.
			if (!(value instanceof String))
				return;
		}catch(NumberFormatException e){
			throw e;
		}
		try{
			if (((String) value).equals("") && current != null) {
				current = null;
				fireStateChanged();
				return;
			}
		}catch(NumberFormatException e){
			throw e;
		}
		try {
			// Text that does not parse leaves the value unchanged and fires nothing.
			current = Integer.valueOf(value.toString());
			fireStateChanged();
		} catch (NumberFormatException nfe) {
			// ignore
		}

	}

	@Override
	public Number getNumber() {
		return current;
	}

	@Override
	public Object getValue() {
		return current;
	}

	@Override
	public Object getNextValue() {
		if (current == null) {
			// With no value, incrementing starts at the minimum, which is null for an unbounded
			// model.
			return getMinimum();
		}
		return stepValue(+1);
	}

	@Override
	public Object getPreviousValue() {
		if (current == null) {
			return null;
		}
		return stepValue(-1);
	}

	@Override
	public Comparable<Integer> getMaximum() {
		return (Integer) super.getMaximum();
	}

	private Integer stepValue(int direction) {
		Integer rslt = current + (getStepSize().intValue() * direction);
		int remainder = current;
		if (getMinimum() instanceof Integer) {
			remainder -= ((Integer) getMinimum()).intValue();
		}
		// The remainder is the offset from the step grid anchored at the minimum, or at zero when
		// there is no minimum. For a value of 7 with minimum 0 and step 5 the remainder is 2, so
		// stepping up gives 12 - 2 = 10 and stepping down gives 2 + 5 - 2 = 5.
		remainder = remainder % getStepSize().intValue();
		if (remainder != 0) {
			if (direction > 0) {
				rslt -= remainder;
				if(ExtendedSpinner.fallbackEnabled)
					rslt = rslt + getStepSize().intValue() - remainder;
			} else {
				rslt = rslt + getStepSize().intValue() - remainder;
			}
		}

		if (getMaximum() != null && getMaximum().compareTo(rslt) < 0) {
			return null;
		}
		if (getMinimum() != null && ((Integer) getMinimum()).compareTo(rslt) > 0) {
			if (direction < 0) {
				return null;
			}
			return (Integer) getMinimum();
		}
		return rslt;
	}

}
