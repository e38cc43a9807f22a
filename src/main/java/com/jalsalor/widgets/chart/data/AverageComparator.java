package com.jalsalor.widgets.chart.data;

import java.util.Comparator;
import java.util.Date;

public class AverageComparator implements Comparator {
	/**
	 * Average of the y values, or Double.NEGATIVE_INFINITY if the series is empty or
	 * its first value is neither a number nor a date
	 */
	protected double average(DataSeries s) {
		if (s.getPoints().size() > 0) {
			Object object = s.first().getValue();
			if (object instanceof Number || object instanceof Date) {
				double total = 0;
				for (int counter = 0; counter < s.getYValues().size(); counter++) {
					Object o = s.getYValues().get(counter);
					if (o instanceof Number) {
						total = total + ((Number) o).doubleValue();
					} else if (o instanceof Date) {
						total = total + ((Date) o).getTime();
					}
				}
				return total / s.getYValues().size();
			}
		}
		return Double.NEGATIVE_INFINITY;
	}

	@Override
	public int compare(Object first, Object second) {
		DataSeries secondSeries = (DataSeries) second;
		double secondAverage = average(secondSeries);

		DataSeries firstSeries = (DataSeries) first;
		double firstAverage = average(firstSeries);

		return Double.compare(secondAverage, firstAverage);
	}
}
