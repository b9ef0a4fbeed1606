/*
 * Stand-in for org.faceless.graph2.DateAxis of a commercial chart renderer that no registry
 * serves. Only the members the project calls.
 */
package org.faceless.graph2;

import java.text.DateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * A time axis: values are milliseconds since 1970 (see {@link #toDouble(Date)}) and ticks are
 * written with a date format.
 */
public class DateAxis extends Axis {

	private final DateFormat format;
	private final int tickCount;

	/**
	 * @param format the format of the tick labels; the axis works on its own copy
	 * @param tickCount the number of ticks spread evenly over the axis
	 */
	public DateAxis(DateFormat format, int tickCount) {
		this.format = (DateFormat) format.clone();
		this.tickCount = tickCount;
	}

	/**
	 * @param zone the time zone the tick labels are written in
	 */
	public void setTimeZone(TimeZone zone) {
		format.setTimeZone(zone);
	}

	/**
	 * The axis value of a date.
	 * 
	 * @param date the date
	 * @return its milliseconds since 1970
	 */
	public static double toDouble(Date date) {
		return date.getTime();
	}

	@Override
	public String format(double value) {
		return format.format(new Date((long) value));
	}

	/**
	 * The given number of ticks, evenly spread from min to max.
	 */
	@Override
	public double[] steps(double min, double max) {
		if (!(max > min) || tickCount <= 1) {
			return new double[] { min };
		}
		double[] result = new double[tickCount];
		for (int i = 0; i < tickCount; i++) {
			result[i] = min + (max - min) * i / (tickCount - 1);
		}
		return result;
	}
}
