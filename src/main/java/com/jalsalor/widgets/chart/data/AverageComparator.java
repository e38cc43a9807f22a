package com.jalsalor.widgets.chart.data;

import java.util.Comparator;
import java.util.Date;

public class AverageComparator implements Comparator {
	/**
	 * Average of the y values, or Integer.MIN_VALUE if the series is empty or
	 * its first value is neither a number nor a date
	 */
	protected int average(DataSeries s) {
		if (s.getPoints().size() > 0) {
			Object object = s.first().getValue();
			if (object instanceof Number || object instanceof Date) {
				long total = 0;
				for (int counter = 0; counter < s.getYValues().size(); counter++) {
					Object o = s.getYValues().get(counter);
					if (o instanceof Number) {
						total = total + ((Number) o).longValue();
					} else if (o instanceof Date) {
						total = total + ((Date) o).getTime();
					}
				}
				return (int) (total / s.getYValues().size());
			}
		}
		return Integer.MIN_VALUE;
	}

	@Override
	public int compare(Object first, Object second) {
		DataSeries secondSeries = (DataSeries) second;
		int secondAverage = average(secondSeries);

		DataSeries firstSeries = (DataSeries) first;
		int firstAverage = average(firstSeries);

		return Integer.compare(secondAverage, firstAverage);
	}
}
