package com.jalsalor.widgets.text;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;

import javax.swing.text.NumberFormatter;

/**
 * Utility methods operating on numbers. 
 *
 */
public class NumberUtils {

	
	/**
	 * Determines if a given min or max is bigger using an array of valid
	 * values.
	 * 
	 * @param min
	 *            Min int value.
	 * @param max
	 *            Max int value.
	 * @param valueList
	 *            Array of valid ints.
	 * @return Returns the max of min and max or any value between them in valueList.
	 */
	public static int max(int min, int max, int[] valueList) {
		if(valueList == null)
			return Math.max(min, max);
			
		int[] timeValues = new int[valueList.length + 2];
		System.arraycopy(valueList, 0, timeValues, 0, valueList.length);
		timeValues[valueList.length] = min;
		timeValues[valueList.length + 1] = max;
		Arrays.sort(timeValues);

		return timeValues[timeValues.length - 1];
	}
	
	/**
	 * Determines if a given min or max is smaller using an array of valid
	 * values.
	 * 
	 * @param min
	 *            Min int value.
	 * @param max
	 *            Max int value.
	 * @param valueList
	 *            Array of valid ints.
	 * @return Returns the min of min and max or any value between them in valueList.
	 */
	public static int min(int min, int max, int[] valueList) {
		if(valueList == null)
			return Math.min(min, max);
		
		int[] timeValues = new int[valueList.length + 2];
		System.arraycopy(valueList, 0, timeValues, 0, valueList.length);
		timeValues[valueList.length] = min;
		timeValues[valueList.length + 1] = max;
		Arrays.sort(timeValues);

		return timeValues[0];
	}
	
	/**
	 * Determines if a given min or max is bigger using an array of valid
	 * values.
	 * 
	 * @param min
	 *            Min long value.
	 * @param max
	 *            Max long value.
	 * @param valueList
	 *            Array of valid longs.
	 * @return Returns the max of min and max or any value between them in valueList.
	 */
	public static long max(long min, long max, long[] valueList) {
		if(valueList == null)
			return Math.max(min, max);
			
		long[] timeValues = new long[valueList.length + 2];
		System.arraycopy(valueList, 0, timeValues, 0, valueList.length);
		timeValues[valueList.length] = min;
		timeValues[valueList.length + 1] = max;
		Arrays.sort(timeValues);

		return timeValues[timeValues.length - 1];
	}
	
	/**
	 * Determines if a given min or max is smaller using an array of valid
	 * values.
	 * 
	 * @param min
	 *            Min long value.
	 * @param max
	 *            Max long value.
	 * @param valueList
	 *            Array of valid longs.
	 * @return Returns the min of min and max or any value between them in valueList.
	 */
	public static long min(long min, long max, long[] valueList) {
		if(valueList == null)
			return Math.min(min, max);
		
		long[] timeValues = new long[valueList.length + 2];
		System.arraycopy(valueList, 0, timeValues, 0, valueList.length);
		timeValues[valueList.length] = min;
		timeValues[valueList.length + 1] = max;
		Arrays.sort(timeValues);

		return timeValues[0];
	}
	
	/**
	 * Determines if a given min or max is bigger using an array of valid
	 * values.
	 * 
	 * @param min
	 *            Min double value.
	 * @param max
	 *            Max double value.
	 * @param valueList
	 *            Array of valid doubles.
	 * @return Returns the max of min and max or any value between them in valueList.
	 */
	public static double max(double min, double max, double[] valueList) {
		if(valueList == null)
			return Math.max(min, max);
		
		double[] timeValues = new double[valueList.length + 2];
		System.arraycopy(valueList, 0, timeValues, 0, valueList.length);
		timeValues[valueList.length] = min;
		timeValues[valueList.length + 1] = max;
		Arrays.sort(timeValues);

		return timeValues[timeValues.length - 1];
	}
	
	/**
	 * Determines if a given min or max is smaller using an array of valid
	 * values.
	 * 
	 * @param min
	 *            Min double value.
	 * @param max
	 *            Max double value.
	 * @param valueList
	 *            Array of valid doubles.
	 * @return Returns the min of min and max or any value between them in valueList.
	 */
	public static double min(double min, double max, double[] valueList) {
		if(valueList == null)
			return Math.min(min, max);
			
		double[] timeValues = new double[valueList.length + 2];
		System.arraycopy(valueList, 0, timeValues, 0, valueList.length);
		timeValues[valueList.length] = min;
		timeValues[valueList.length + 1] = max;
		Arrays.sort(timeValues);

		return timeValues[0];
	}
	
	private static final NumberFormatter formatter =
		new NumberFormatter(NumberFormat.getNumberInstance());
	
	/**
	 * Gets the maximum Number formatted string length from a list of values.
	 * 
	 * @param timeValues
	 *            Values to measure length
	 * @return Maximum Number formatted length
	 */
	public static int maxFormattedLength(List timeValues) {
		Double[] timeValuesArray = (Double[]) timeValues
				.toArray(new Double[timeValues.size()]);

		int maxDigits = 0;
		for (int i = 0; i < timeValuesArray.length; i++) {
			String str = "";
			try {
				str = formatter.valueToString(timeValuesArray[i]);
			} catch (ParseException e1) {
				//Cant do anything about this
			}
			maxDigits = Math.max(maxDigits, str.length());
		}

		return maxDigits;
	}
	
	/**
	 * @param a Min value
	 * @param b Max value
	 * @param valueList Values to test lengths
	 * @return maximum number of characters used by values
	 */
	public static int maxWidth(int a,int b,int[] valueList){
		int min = min(a, b, valueList);
		int max = max(a,b,valueList);
		
		return Math.max(String.valueOf(max).length(), String.valueOf(min).length());
	}
	
	/**
	 * @param valueList Values to test lengths
	 * @param a Min value
	 * @param b Max value
	 * @return maximum number of characters used by values
	 */
	public static int maxWidth(long[] valueList,long a,long b){
		long min = min(a, b, valueList);
		long max = max(a,b,valueList);
		
		return Math.max(String.valueOf(max).length(), String.valueOf(min).length());
	}
	
	
	/**
	 * @param width Extra width added to the result
	 * @param a Min value
	 * @param b Max value
	 * @param valueList Values to test lengths
	 * @return maximum number of characters used by values
	 */
	public static int maxWidthWithPrefix(int width,double a,double b,double[] valueList){
		int min = (int)min(a, b, valueList);
		int max = (int)max(a,b,valueList);
		
		return width+1+Math.max(String.valueOf(max).length(), String.valueOf(min).length());
	}
	
	/**
	 * Converts a double array to a long array so it can be used with the
	 * long array methods.
	 * 
	 * @param a double array
	 * @return same values, truncated, as long-array
	 */
	public static long[] toLongArray(double[] a){
		if(a==null)
			return null;
		
		long[] b = new long[a.length];
		
		for(int i=0;i<a.length;i++){
			b[i] = (long) a[i];
		}
		
		return b;
	}
}
