/*
 * Serializable data point holding an arbitrary key and value plus an optional weight; when a
 * weight is given, a BigDecimal form of it is kept as well. Typed constructors box primitives into
 * Long, Float or Double. The has... predicates let callers test those runtime types before using
 * the matching as... accessor, because the accessors cast and throw ClassCastException on other
 * types. Equality and hashing cover key, value and weight.
 */
package com.jalsalor.widgets.chart.data;

public class DataItem implements java.io.Serializable {

	private Object key;
	private Object value;
	private Object weight;
	private java.math.BigDecimal decimal;

	/**
	 * Key and value default to Double 0 with no weight, so getDecimal returns null and
	 * weightAsLong returns 0.
	 */
	public DataItem() {
		this(new Double(0), new Double(0));
	}

	public DataItem(Object key, Object value) {
		this.key = key;
		this.value = value;
	}

	/**
	 * The weight must be non-null and its toString must parse as a BigDecimal, otherwise this
	 * constructor throws.
	 */
	public DataItem(Object key, Object value, Object weight) {
		this.key = key;
		this.value = value;
		this.weight = weight;
		decimal = new java.math.BigDecimal(weight.toString());
	}

	public DataItem(long key, long value) {
		this.key = (key);
		this.value = (value);
	}

	public DataItem(long key, long value, long weight) {
		this(key, value);
		this.weight = weight;
		this.decimal = new java.math.BigDecimal(weight);
	}

	public DataItem(float key, float value) {
		this.key = (new Float(key));
		this.value = (new Float(value));
	}

	public DataItem(double key, double value) {
		this.key = (new Double(key));
		this.value = (new Double(value));
	}

	/**
	 * Building the BigDecimal from the Double's string keeps the short decimal form: weight 0.1
	 * gives 0.1, not the long binary expansion that new BigDecimal(0.1) would give.
	 */
	public DataItem(double key, double value, double weight) {
		this(key, value);
		this.weight = new Double(weight);
		this.decimal = new java.math.BigDecimal(this.weight.toString());
	}

	public DataItem(float key, float value, float weight) {
		this(key, value);
		this.weight = new Float(weight);
		this.decimal = new java.math.BigDecimal(this.weight.toString());
	}

	public Object getKey() {
		return key;
	}

	public Object getWeight() {
		return weight;
	}

	public java.math.BigDecimal getDecimal() {
		return decimal;
	}

	/**
	 * Accepts any Number key: a Double 2.9 truncates to 2, and a non-Number key throws
	 * ClassCastException.
	 */
	public long keyAsLong() {
		return ((Number) key).longValue();
	}

	public long valueAsLong() {
		return ((Number) value).longValue();
	}

	public long weightAsLong() {
		return weight != null ? ((Number) weight).longValue() : 0l;
	}

	public boolean hasLongKey() {
		return (key instanceof Long);
	}

	public boolean hasLongValue() {
		return (value instanceof Long);
	}

	public boolean hasIntegralValue() {
		return value instanceof Long || value instanceof Integer || value instanceof Short
				|| value instanceof Byte;
	}

	public boolean hasIntegralKey() {
		return key instanceof Long || key instanceof Integer || key instanceof Short
				|| key instanceof Byte;
	}

	public boolean hasFloatingValue() {
		return value instanceof Double || value instanceof Float;
	}

	public boolean hasFloatingWeight() {
		return weight instanceof Double || weight instanceof Float;
	}

	public boolean hasDoubleWeight() {
		return weight instanceof Double;
	}

	public boolean hasFloatingKey() {
		return key instanceof Double || key instanceof Float;
	}

	/**
	 * The key must be a Float or Double; any other type throws ClassCastException.
	 */
	public double keyAsDouble() {
		return key instanceof Float ? ((Float) key).doubleValue() : ((Double) key).doubleValue();
	}

	public Object getValue() {
		return value;
	}

	public double valueAsDouble() {
		return value instanceof Float ? ((Float) value).doubleValue() : ((Double) value)
				.doubleValue();
	}

	/**
	 * Unlike valueAsDouble, this accepts only a Float value; a Double value throws.
	 */
	public float valueAsFloat() {
		return ((Float) value).floatValue();
	}

	/**
	 * Accepts only a Double weight, so check hasDoubleWeight first; a Float weight throws
	 * ClassCastException.
	 */
	public double weightAsDouble() {
		return ((Double) weight).doubleValue();
	}

	public float weightAsFloat() {
		return ((Float) weight).floatValue();
	}

	public boolean hasDateKey() {
		return key instanceof java.util.Date;
	}

	public boolean hasDoubleKey() {
		return key instanceof Double;
	}

	public boolean hasDoubleValue() {
		return value instanceof Double;
	}

	public boolean hasDateValue() {
		return value instanceof java.util.Date;
	}

	@Override
	public boolean equals(Object other) {
		if (other instanceof DataItem) {
			DataItem item = (DataItem) other;
			// Weights match when both are null or both are equal. Keys and values are compared
			// with equals, so Long 1 differs from Double 1.0.
			return item.key.equals(key) && item.value.equals(value)
					&& (item.weight != null ? item.weight.equals(weight) : weight == null);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Sums the member hashes, counting null as 0, so equal items share a hash; (1.0,2.0) and
		// (2.0,1.0) also collide.
		return 1 + (key == null ? 0 : key.hashCode()) + (value == null ? 0 : value.hashCode())
				+ (weight == null ? 0 : weight.hashCode());
	}

	@Override
	public String toString() {
		// Gives (1.0,2.0) without a weight and (1.0,2.0,3.0) with one.
		return "(" + key + "," + value + (weight != null ? "," + weight : "") + ")";
	}

}
