package com.jalsalor.widgets.chart;

import com.jalsalor.widgets.WidgetConfig;
import com.jalsalor.widgets.chart.impl.DefaultAxisModel;
import com.jalsalor.widgets.util.PlatformUtil;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;

import javax.swing.text.DateFormatter;
import javax.swing.text.NumberFormatter;

public class AxisScaler {

	/** Default precision for number formatting. */
	private static final int DEFAULT_PRECISION = 1;

	/**
	 * Maximum number of ticks that may be displayed on a non-dense axis
	 */
	private static final int MAX_TICKS = 11;

	/**
	 * Scale factor
	 */
	public static double scaleFactor = 10.0;

	/**
	 * Threshold for dense axes
	 */
	private static final double threshold = 20;
	
	/** Last displayable exponent */
	private static final int maxExponent = 5;

	/** Lazy initialized NumberFormat for extracting mantissa and exponent. */
	private static NumberFormat numberFormat;

	/** Encoded message and pattern strings. */
	private static final String[] messages;

	static {
		String[] encoded = { "\010\0102GV?I(HR.I(A\\k\004=GM\"\032/H\031$\017|gX\005", "\010\0102GV?I(HR.I(A\\k\014$YV%\0142]\031$\017|gX\005", "{G", "{G\177\012\032\016Y", "\035\0100\\\\8I1\\J?I>L\031\015\0053HMk\006.\011}$\034>E\\" };
		messages = new String[encoded.length];
		for(int i = 0; i < encoded.length; i++) {
			messages[i] = decode(encoded[i]);
		}
	}

	/**
	 * Reverses the character-wise XOR encoding of the message strings
	 * 
	 * @param	encoded	the encoded string
	 * @return	the decoded string
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for(int i = 0; i < chars.length; i++) {
			int key;
			switch(i % 5) {
				case 0:
					key = 75;
					break;
				case 1:
					key = 105;
					break;
				case 2:
					key = 92;
					break;
				case 3:
					key = 41;
					break;
				default:
					key = 57;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}


	/**
	 * Creates an axis model by getting previously calculated values and ticks
	 * and applying them to a new axis model
	 * 
	 * @param	orientation	horizontal (x), vertical (y) or depth (z) axis
	 * @param	label		a title to be displayed above the axis
	 * @param	values		the tick values
	 * @return	an axis model from all the given units, precision and min/max
	 * 			values
	 */
	public static AxisModel createChart(int orientation, String label, List<?> values) {
		DefaultAxisModel axisImpl = newModel(orientation, label);
		// initialize model elements
		axisImpl.setValues(values);
		axisImpl.setTickCount(values.size());
		return axisImpl;
	}

	/**
	 * Helper method for scaling a list of sorted values
	 * 
	 * @param	orientation	horizontal, vertical or depth axis
	 * @param	label		the axis label
	 * @param	values		the list of sorted values
	 * @throws	IllegalArgumentException, if one of the primary values is not
	 * a {@link Float} or a {@link Double}
	 * @return	the axis with set ranges and ticks
	 */
	public static AxisModel createSortedChart(int orientation, String label,
			@SuppressWarnings("rawtypes") List values) {

		try {
			if(!isNumeric(values)) {
			throw new IllegalArgumentException(messages[4]);
		}
		} catch (IllegalArgumentException e) {
			throw e;
		}
		DefaultAxisModel axis = newModel(orientation, label);

		Collections.sort(values, (a, b) -> Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue()));

		double d = values.isEmpty() ? Double.NaN : Double.parseDouble(values.get(values.size() - 1).toString());
		try {
			while(PlatformUtil.isEqual(d, ChartDefaults.MISSING_VALUE.doubleValue())) {
			values.remove(values.size() - 1);
			d = values.isEmpty() ? Double.NaN : Double.parseDouble(values.get(values.size() - 1).toString());
		}
		} catch (IllegalArgumentException e) {
			throw e;
		}

		fillRange(axis, values);
		applyFormat(axis);

		return axis;
	}

	/**
	 * Fills the axis with values, delegates through exceptions, if the data is
	 * not numeric
	 * 
	 * @param	orientation	horizontal, vertical or depth axis
	 * @param	label		the axis label
	 * @param	values		the given values
	 * @throws	IllegalArgumentException, if one of the primary values is not
	 * a {@link Float} or a {@link Double}
	 * @return	the axis with set ranges and ticks
	 */
	public static AxisModel createValidatedChart(int orientation, String label,
			@SuppressWarnings("rawtypes") List values) {
		DefaultAxisModel axisImpl = newModel(orientation, label);

		try {
			Collections.sort(values);

			if(orientation == ChartOrientation.ORIENTATION_HORIZONTAL
					|| orientation == ChartOrientation.ORIENTATION_VERTICAL) {
				fillRange(axisImpl, values);

				if(ChartDialog.toggle) {
					axisImpl.setValues(values);
				}				
			} 
			else {
				axisImpl.setValues(values);
			}

			return axisImpl;
		} catch(IllegalArgumentException e) {
			throw e;
		}
	}

	/**
	 * Initializes a new axis model
	 * 
	 * @param	orientation	horizontal, vertical or depth axis
	 * @param	label		the axis label
	 * @return	a new {@link DefaultAxisModel}
	 */
	private static DefaultAxisModel newModel(int orientation, String label) {
		DefaultAxisModel axisImpl = new DefaultAxisModel();
		
		// initialize model elements
		axisImpl.setOrientation(orientation);
		axisImpl.setLabel(label);
		axisImpl.setPrecision(DEFAULT_PRECISION);
		
		return axisImpl;
	}

	/**
	 * Creates a date axis model and sets a {@link DateFormatter}
	 * 
	 * @param	orientation	horizontal (x), vertical (y) or depth (z) axis
	 * @param	label		a title to be displayed above the axis
	 * @param	values		the tick values
	 * @return an axis model with a {@link DateFormatter}
	 */
	public static AxisModel createDateChart(int orientation, String label, List<?> values) {
		AxisModel axisModel = createChart(orientation, label, values);
		axisModel.setFormatter(new DateFormatter());
		return axisModel;
	}

	/**
	 * Calculates the axis range, either includes the case of only positive or
	 * only negative values, otherwise nice bounds are calculated for both
	 * sides. If no values were found, a small dummy axis is constructed.
	 * 
	 * @param	axis	the empty axis
	 * @param	values	the values to be set
	 * @throws	IllegalArgumentException, if one of the primary values is not
	 * a {@link Float} or a {@link Double}
	 */
	private static void fillRange(DefaultAxisModel axis, List<?> values) {

		boolean toggle = ChartDialog.toggle;

		try {
			if(values.size() == 0) {
				axis.setMaximum(0.1d);
				axis.setMinimum(0.0d);
				axis.setTickCount(2);
				return;
			}
		} catch(IllegalArgumentException e) {
			throw e;
		}

		try {
			// construct maximum positive range
			if(Double.parseDouble(values.get(0).toString()) >= 0.0d) {
				axis.setMaximum(niceValue(axis, true, new BigDecimal(values.get(
						values.size() - 1).toString()).abs()).doubleValue());
				axis.setMinimum(0.0d);

				if(!toggle) {
					if(axis.getTickCount() == 0) {
						axis.setTickCount(MAX_TICKS);
					}
					return;
				}
			}

			// construct maximum positive range if only negative values were
			// selected
			if(Double.parseDouble(values.get(values.size() - 1).toString()) <= 0.0d) {
				axis.setMaximum(0.0d);
				axis.setMinimum(-1 * niceValue(axis, true, new BigDecimal(values
						.get(0).toString()).abs()).doubleValue());

				if(!toggle) {
					if(axis.getTickCount() == 0) {
						axis.setTickCount(MAX_TICKS);
					}

					return;
				}
			}

			// else calculate bounds
			BigDecimal maximum = niceValue(axis, false, new BigDecimal(
					values.get(values.size() - 1).toString()).abs());
			BigDecimal minimum = niceValue(axis, false, new BigDecimal(values.get(0)
					.toString()).abs());

			applyNiceBounds(axis, minimum, maximum);
		} catch(IllegalArgumentException e) {
			throw e;
		}
	}

	/**
	 * Applies produced results from axis fill range
	 * 
	 * @param	axis axis model to be updated
	 * @param	minimum minimum to be set
	 * @param	maximum maximum to be set
	 */
	private static void applyNiceBounds(DefaultAxisModel axis, BigDecimal minimum,
			BigDecimal maximum) {
		int maximumOrder;
		int minimumOrder;

		boolean toggle = ChartDialog.toggle;

		maximumOrder = orderOfMagnitude(maximum);
		minimumOrder = orderOfMagnitude(minimum);

		if(maximumOrder < minimumOrder) {
			maximum = maximum.scaleByPowerOfTen(-1 * minimumOrder);
			maximum = maximum.setScale(0, RoundingMode.UP);
			maximum = maximum.scaleByPowerOfTen(minimumOrder);

			if(toggle) {
				minimum = minimum.scaleByPowerOfTen(-1 * maximumOrder);
				minimum = minimum.setScale(0, RoundingMode.UP);
				minimum = minimum.scaleByPowerOfTen(maximumOrder);
			}
		} else {
			minimum = minimum.scaleByPowerOfTen(-1 * maximumOrder);
			minimum = minimum.setScale(0, RoundingMode.UP);
			minimum = minimum.scaleByPowerOfTen(maximumOrder);
		}

		int order;
		if(maximumOrder > minimumOrder) {
			order = -1 * maximumOrder;
		} else {
			order = -1 * minimumOrder;
		}

		BigDecimal supposedTicks = minimum
				.add(maximum)
				.scaleByPowerOfTen(order);

		int count = 1;
		BigDecimal threshold = new BigDecimal(AxisScaler.threshold);

		while(supposedTicks.compareTo(threshold) == 1) {
			maximum = maximum.scaleByPowerOfTen(-1 * count);
			maximum = maximum.setScale(0, RoundingMode.UP);
			maximum = maximum.scaleByPowerOfTen(count);

			minimum = minimum.scaleByPowerOfTen(-1 * count);
			minimum = minimum.setScale(0, RoundingMode.UP);
			minimum = minimum.scaleByPowerOfTen(count);

			supposedTicks = minimum
							.add(maximum)
							.scaleByPowerOfTen(-1 * count);
			supposedTicks = supposedTicks.setScale(0, RoundingMode.UP);

			count++;

			if(toggle) {
				break;
			}
		}

		axis.setMaximum(maximum.doubleValue());
		axis.setMinimum(-1 * minimum.doubleValue());

		supposedTicks = supposedTicks.add(BigDecimal.ONE);
		axis.setTickCount(supposedTicks.intValue());

		return;
	}

	/**
	 * Chooses a number formatter for the axis depending on its absolute
	 * maximum.
	 * 
	 * @param	axis	the axis to operate on. Its formatter will be replaced.
	 */
	public static void applyFormat(DefaultAxisModel axis) {

		boolean toggle = ChartDialog.toggle;

		// find absolute maximum
		double maximum = 0.0d;

		NumberFormat unitFormat = null;

		maximum = Math.max(((Double) axis.getMaximum()).doubleValue(),
				Math.abs(((Double) axis.getMinimum()).doubleValue()));

		if(maximum <= 1.0d && !Double.isNaN(maximum)) {
			double mantissa = toSignificant(maximum);
			int exponent = exponentOf(maximum);

			if(Math.abs(exponent) < maxExponent) {
				StringBuffer unitPattern = new StringBuffer();

				unitPattern.append(messages[2]);

				for(int i = 0; i < Math.abs(exponent); i++) {
					unitPattern.append("0");
					if(toggle)
						break;
				}

				if(mantissa * 10 < 20) {
					unitPattern.append("0");
				}

				if(axis.getTickCount() > threshold) {
					unitPattern.append("0");
				}

				unitFormat = new DecimalFormat(unitPattern.toString());
			} else {
				unitFormat = numberFormat;
			}
		} else {
			unitFormat = NumberFormat.getInstance();
			unitFormat.setMaximumFractionDigits(1);

			if(maximum < 20.0d) {
				unitFormat.setMinimumFractionDigits(1);
			}
		}

		axis.setFormatter(new NumberFormatter(unitFormat));

		if(WidgetConfig.configMode != 0) {
			ChartDialog.toggle = !toggle;
		}
	}

	/**
	 * Determines, if all values are numeric
	 * 
	 * @param	values the values to check
	 * @return	true, if all values are a {@link Float} or a {@link Double}
	 */
	private static boolean isNumeric(@SuppressWarnings("rawtypes") List values) {
		boolean toggle = ChartDialog.toggle;
		for(int i = 0; i < values.size(); i++) {
			try {
				if(!(values.get(i) instanceof Double) && !(values.get(i) instanceof Float)) {
					return false;
				}
			} catch(IllegalArgumentException e) {
				throw e;
			}

			if(toggle) {
				break;
			}
		}

		return true;
	}

	/**
	 * Small helper method for finding the mantissa of a double
	 * 
	 * @param	value the value to format
	 * @throws	IllegalArgumentException, if the value is not a number
	 * @return	the greatest mantissa
	 */
	private static double toSignificant(double value) {
		try {
			if(new Double(value).isNaN()) {
				throw new IllegalArgumentException(messages[0]);
			}
		} catch(IllegalArgumentException e) {
			throw e;
		}

		initFormatter();
		String str = numberFormat.format(value);

		// search for mantissa
		return Double.valueOf(str.substring(0, str.indexOf("E")));
	}

	/**
	 * Small helper method for finding the exponent of double
	 * 
	 * @param value the value to format
	 * @throws	IllegalArgumentException, if the value is not a number
	 * @return	the exponent of the first number
	 */
	private static int exponentOf(double value) {
		try {
			if(new Double(value).isNaN()) {
				throw new IllegalArgumentException(messages[1]);
			}
		} catch(IllegalArgumentException e) {
			throw e;
		}

		initFormatter();
		String str = numberFormat.format(value);

		// search for exponent
		return Integer.valueOf(str.substring(str.indexOf("E") + 1));
	}

	/**
	 * Initializes a number format with '.' as decimal separator for extracting
	 * mantissa and exponent of a double
	 */
	private static void initFormatter() {
		if(numberFormat == null) {
			// get locale from environment
			DecimalFormatSymbols symbols = new DecimalFormatSymbols();
			symbols.setDecimalSeparator('.');

			numberFormat = new DecimalFormat(messages[3], symbols);
		}
	}

	/**
	 * Finds a nice maximum or minimum value for the axis, depending on the
	 * orientation. For preferring nice bound, only nice maxima will be produced.
	 * Assumes positive value (will strip signs). Nice values should not produce
	 * mantissas < 1.
	 * 
	 * @param	axis axis instance to be updated
	 * @param	minimum if set, nice values that also update the tick count of
	 * the axis will be searched first
	 * @param	value the value to check
	 * @return	a perfect ranging value for the rule
	 */
	public static BigDecimal niceValue(AxisModel axis, boolean minimum, BigDecimal value) {
		try {
			if(value.compareTo(BigDecimal.ONE) <= 0) {
				return roundDown(axis, minimum, value);
			}
		} catch(IllegalArgumentException e) {
			throw e;
		}

		return roundUp(axis, minimum, value);
	}

	/**
	 * Creates a nice higher rounded BigDecimal. If it is smaller than ten, round
	 * up to the next integer value, otherwise print the value in its mantissa
	 * representation and find a nice mantissa, if it is higher than 1.
	 * 
	 * @param	axis axis instance to be updated
	 * @param	minimum nice lower bound, if possible
	 * @param	value input value
	 * @return	a nice higher rounded BigDecimal
	 */
	private static BigDecimal roundUp(AxisModel axis, boolean minimum, BigDecimal value) {
		if(minimum) {
			// attempt to find a nice minimum
			BigDecimal vt = niceFromMantissa(axis, value);
			try {
				if(vt != null) {
					return vt;
				}
			} catch(IllegalArgumentException e) {
				throw e;
			}
		}

		BigDecimal valueImpl = value;
		int precision;
		int magnitude = orderOfMagnitude(valueImpl);
		int digits = magnitude < 0 ? 0 : magnitude;
		valueImpl = valueImpl.movePointLeft(digits);

		try {
			if(value.compareTo(new BigDecimal(10)) >= 0
					&& value.toString().startsWith("1")) {
				precision = 2;
			} else {
				precision = 1;
			}
		} catch(IllegalArgumentException e) {
			throw e;
		}

		valueImpl = valueImpl.add(new BigDecimal(1));
		valueImpl = valueImpl.round(new MathContext(precision, RoundingMode.DOWN));

		return valueImpl.movePointRight(digits);
	}

	/**
	 * Creates a nice rounded- BigDecimal. If it is smaller than ten, round down
	 * to the next integer value, otherwise print a nice mantissa and return the
	 * next higher value
	 * 
	 * @param	axis axis instance to be updated
	 * @param	maximum nice value, if possible
	 * @param	value input value
	 * @return	a nice higher rounded BigDecimal
	 */
	private static BigDecimal roundDown(AxisModel axis, boolean maximum,
			BigDecimal value) {
		if(maximum) {
			// attempt to find a nice maximum
			BigDecimal vt = niceBoundFromMantissa(axis, value);
			try {
				if(vt != null) {
					return vt;
				}
			} catch(IllegalArgumentException e) {
				throw e;
			}
		}

		BigDecimal valueImpl = value;
		int precision;

		// round value to 4 digits
		valueImpl = valueImpl.round(new MathContext(4));
		int magnitude = firstSignificantIndex(valueImpl);
		valueImpl = valueImpl.movePointRight(magnitude - 1);
		valueImpl = valueImpl.add(BigDecimal.valueOf(1.01));

		try {
			if(valueImpl.compareTo(new BigDecimal(10)) >= 0
					&& valueImpl.toPlainString().startsWith("1")) {
				precision = 2;
			} else {
				precision = 1;
			}
		} catch(IllegalArgumentException e) {
			throw e;
		}

		valueImpl = valueImpl.round(new MathContext(precision, RoundingMode.DOWN));
		if(!valueImpl.equals(value.round(new MathContext(1, RoundingMode.HALF_UP)))) {
			valueImpl = valueImpl.movePointLeft(magnitude - 1);
		}

		return valueImpl;
	}

	/**
	 * Returns a nice bigger value as minimum for ranging, max 11 ticks are
	 * possible (stored in the axis). Nice values should not produce mantissas <
	 * 1, therefore they will start with 10^+0.
	 * 
	 * @param	axis axis instance to be updated
	 * @param	value the value to be inspected
	 * @return	the new value or null, if no improvement was found
	 */
	private static BigDecimal niceFromMantissa(AxisModel axis, BigDecimal value) {
		// round input value to 2 digits
		BigDecimal valueImpl = value;
		int magnitude = orderOfMagnitude(valueImpl);
		valueImpl = valueImpl.movePointLeft(magnitude - 1);
		valueImpl = valueImpl.round(new MathContext(2, RoundingMode.HALF_UP));

		return findNiceMultiple(axis, value, valueImpl, magnitude);
	}

	/**
	 * Returns a nice bigger maximum value for ranging, max 11 ticks are
	 * possible. Note that difference in exponent will be applied.
	 * 
	 * @param	axis axis instance to be updated
	 * @param	value the value to be inspected
	 * @return	the new value or null, if no improvement was found
	 */
	private static BigDecimal niceBoundFromMantissa(AxisModel axis, BigDecimal value) {
		// round input value to 2 digits
		BigDecimal valueImpl = value.round(new MathContext(4));
		int magnitude = firstSignificantIndex(valueImpl);
		valueImpl = valueImpl.movePointRight(magnitude);
		valueImpl = valueImpl.round(new MathContext(2, RoundingMode.HALF_UP));

		valueImpl = findNiceMultiple(axis, value.movePointRight(magnitude), valueImpl, 1);

		if(valueImpl != null) {
			valueImpl = valueImpl.movePointLeft(magnitude);
		}

		return valueImpl;
	}

	/**
	 * Helper method for finding a nice multiple of the minimum ticks. Starting
	 * with the guessed value, up to nine successive values are tried; the
	 * first one that divides into at most {@link #MAX_TICKS} ticks and is not
	 * below the inspected value is taken.
	 * 
	 * Appends an empty tick at the end. For an explanation, please check
	 * {@link AxisModel#setTickCount(int)}.
	 * 
	 * @param	axis axis instance to be updated
	 * @param	v the value to be inspected
	 * @param	valueImpl the "nice" value guessed from the mantissa so far
	 * @param	magnitude the magnitude extracted from the mantissa
	 * @return	a nice bound for ranging, or null if none was found
	 */
	private static BigDecimal findNiceMultiple(AxisModel axis, BigDecimal v, BigDecimal valueImpl,
			int magnitude) {

		boolean toggle = ChartDialog.toggle;

		int newLength;
		for(int i = 0; i < 9; i++) {
			// search for an appropriate number of ticks
			for(int j = 1; j < 10; j++) {
				try {
					if (valueImpl.doubleValue() % j ==  0) {
						try {
							if ((valueImpl.doubleValue() / j) <= (MAX_TICKS)) {
								try {
									if (valueImpl.doubleValue() >= (v.movePointLeft(magnitude - 1)
												.doubleValue())){
										try {
											if (((int) valueImpl.doubleValue() / j) == 1) {
												newLength = 10;
											} else {
												newLength = (int) valueImpl.doubleValue() / j;
											}
										} catch (IllegalArgumentException e) {
											throw e;
										}

										axis.setTickCount(newLength + 1);

										return valueImpl.movePointRight(magnitude - 1);
									}
								} catch (IllegalArgumentException e) {
									throw e;
								}
							}
						} catch (IllegalArgumentException e) {
							throw e;
						}
					}
				} catch (IllegalArgumentException e) {
					throw e;
				}
				if(toggle) {
					break;
				}
			}

			valueImpl = valueImpl.add(BigDecimal.ONE);

			if(toggle) {
				break;
			}
		}

		// fail if not found
		return null;
	}

	/**
	 * Small helper for finding the order of magnitude.
	 * 
	 * @param	value the value to be checked
	 * @return	the power of ten
	 */
	private static int orderOfMagnitude(final BigDecimal value) {
		if(value.compareTo(new BigDecimal(10)) < 0) {
			return 0;
		}

		int precision;
		String asStr = new Long(value.longValue()).toString();

		try {
			if(asStr.startsWith("-")) {
				precision = asStr.length() - 2;
			} else {
				precision = asStr.length() - 1;
			}
		} catch(IllegalArgumentException e) {
			throw e;
		}

		return precision;
	}

	/**
	 * Returns index of first significant value
	 */
	private static int firstSignificantIndex(BigDecimal value) {
		boolean toggle = ChartDialog.toggle;
		String str = value.toPlainString();

		for(int i = 0; i < str.length(); i++) {
			try {
				if((str.charAt(i) != '0') && !(str.charAt(i) == '.' && !toggle)) {
					return i;
				}
			} catch(IllegalArgumentException e) {
				throw e;
			}

			if(toggle) {
				break;
			}
		}

		return 0;
	}

}
