/*
 * Stand-in for org.faceless.graph2.Axis of a commercial chart renderer that no registry serves.
 * Only the members the project calls.
 */
package org.faceless.graph2;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A numeric axis of an {@link AxesGraph}: where its ticks go, how their values are written, and
 * its label.
 */
public class Axis {

	/** The number of steps a numeric axis aims for. */
	private static final int TARGET_STEPS = 6;

	private String label;
	private TextStyle labelStyle;
	private TextStyle toothTextStyle;

	/**
	 * Sets the title written along the axis.
	 * 
	 * @param label the title
	 * @param style its style
	 */
	public void setLabel(String label, TextStyle style) {
		this.label = label;
		this.labelStyle = style;
	}

	/**
	 * @param style the style of the values written at the ticks
	 */
	public void setToothTextStyle(TextStyle style) {
		this.toothTextStyle = style;
	}

	/**
	 * Writes the value at a tick.
	 * 
	 * @param value the value
	 * @return the text written at the tick; an empty text leaves the tick unlabelled
	 */
	public String format(double value) {
		NumberFormat format = NumberFormat.getInstance();
		format.setMaximumFractionDigits(2);
		return format.format(value);
	}

	/**
	 * Chooses the ticks between min and max: round steps of 1, 2 or 5 times a power of ten.
	 * 
	 * @param min the lowest value on the axis
	 * @param max the highest value on the axis
	 * @return the values at which ticks are drawn
	 */
	public double[] steps(double min, double max) {
		if (!(max > min)) {
			return new double[] { min };
		}
		double raw = (max - min) / TARGET_STEPS;
		double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
		double normal = raw / magnitude;
		double step = (normal <= 1 ? 1 : normal <= 2 ? 2 : normal <= 5 ? 5 : 10) * magnitude;
		List<Double> ticks = new ArrayList<Double>();
		double first = Math.ceil(min / step);
		for (long i = (long) first; i * step <= max + step * 1e-9; i++) {
			ticks.add(i * step);
		}
		double[] result = new double[ticks.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = ticks.get(i);
		}
		return result;
	}

	String getLabel() {
		return label;
	}

	TextStyle getLabelStyle() {
		return labelStyle;
	}

	TextStyle getToothTextStyle() {
		return toothTextStyle;
	}

	/**
	 * Copies the label and tick style of another axis into this one.
	 */
	void copyTextFrom(Axis other) {
		this.label = other.label;
		this.labelStyle = other.labelStyle;
		this.toothTextStyle = other.toothTextStyle;
	}
}
