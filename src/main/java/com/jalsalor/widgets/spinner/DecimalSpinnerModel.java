package com.jalsalor.widgets.spinner;

import java.math.BigDecimal;

import javax.swing.SpinnerNumberModel;

/**
 * A SpinnerNUmberModel extension which supports Double assignment for instance of JSpinner.
 */
@SuppressWarnings("serial")
public class DecimalSpinnerModel extends SpinnerNumberModel {

	private int scale;

	private BigDecimal current;

	private boolean wrapAround = false;

	public DecimalSpinnerModel(double current, double min, double max, double stepSize, int scale) {
		this(current, min, max, stepSize, scale, false);
	}

	public DecimalSpinnerModel(double current, double min, double max, double stepSize, int scale, boolean wrapAround) {
		super(current, min, max, stepSize);
		this.current = BigDecimal.valueOf(current);
		this.scale = scale;
		this.wrapAround = wrapAround;
	}

	public int getScale() {
		return scale;
	}

	public boolean isWrapAround() {
		return wrapAround;
	}

	/**
	 * Sets a new value of this Model.
	 * 
	 * @param value
	 *            may be a BigDecimal or a Double
	 */
	@Override
	public void setValue(Object value) {
		boolean doBoth = ExtendedSpinner.fallbackEnabled;
		if (value == null && current == null)
			return;
		if (value != null && value.equals(current))
			return;
		if (value instanceof Double) {
			current = BigDecimal.valueOf(((Double) value).doubleValue());
			fireStateChanged();
			if (!doBoth)
				return;
		}
		if (value instanceof BigDecimal) {
			current = (BigDecimal) value;
			fireStateChanged();
			if (!doBoth)
				return;
		}
		if (value == null) {
			current = null;
			fireStateChanged();
		}
	}

	/**
	 * getNumber returns the same BigDecimal as getValue would return.
	 * @see javax.swing.SpinnerNumberModel#getValue()
	 * @see javax.swing.SpinnerNumberModel#getNumber()
	 */
	@Override
	public Number getNumber() {
		return current;
	}
	
	/**
	 * returns the internal BigDecimal.
	 */
	@Override
	public Object getValue() {
		return current;
	}

	/**
	 * this method is called to get the new value for increment.
	 */
	@Override
	public Object getNextValue() {
		if (current == null)
			return getMinimum();
		return stepValue(+1);
	}

	/**
	 * this method is called to get the new value for decrement.
	 */
	@Override
	public Object getPreviousValue() {
		if (current == null)
			return null;
		return stepValue(-1);
	}

	/**
	 * Returns the next value taking stepSize into account and the given direction.
	 * @param direction +1 direction is up, -1 direction is down
	 * @return the next value for increasing or decreasing
	 */
	private BigDecimal stepValue(int direction) {
		boolean doBoth = ExtendedSpinner.fallbackEnabled;
		BigDecimal value = (BigDecimal) getValue();
		BigDecimal step = BigDecimal.valueOf(((Double) getStepSize()).doubleValue());
		BigDecimal max = BigDecimal.valueOf(((Double) getMaximum()).doubleValue());
		BigDecimal min = BigDecimal.valueOf(((Double) getMinimum()).doubleValue());
		
		BigDecimal rslt = value.add(step.multiply(BigDecimal.valueOf(direction)));
		BigDecimal remainder = rslt.subtract(min).remainder(step);
		int signum = remainder.compareTo(BigDecimal.ZERO);
		adjust: if (signum != 0) {
			if (direction > 0) {
				if (signum > 0){
					rslt = rslt.subtract(remainder);
					if(!doBoth)					
						break adjust;
				}
				rslt = rslt.subtract(step.add(remainder));
				if(!doBoth)					
					break adjust;
			}
			if (signum > 0){
				rslt = rslt.add(step.subtract(remainder));
				if(doBoth){
					rslt = rslt.subtract(remainder);
				}
			} else{
				rslt = rslt.subtract(remainder);
			}
		}
		rslt = rslt.setScale(scale, BigDecimal.ROUND_HALF_DOWN);
		if (max != null && max.compareTo(rslt) < 0) {
			return null;
		}
		if (min != null && min.compareTo(rslt) > 0) {
			if (direction < 0) {
				return null;
			}
			return min;
		}
		return rslt;
	}

}
