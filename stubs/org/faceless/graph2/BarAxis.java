/*
 * Stand-in for org.faceless.graph2.BarAxis of a commercial chart renderer that no registry
 * serves. Only the members the project calls; the project subclasses it and overrides format and
 * steps.
 */
package org.faceless.graph2;

import java.util.ArrayList;
import java.util.List;

/**
 * The category axis of a bar graph. Category i sits at position i (0, 1, 2, ...); the graph gives
 * the axis its categories before it draws.
 */
public class BarAxis extends Axis {

	private List<String> categories = new ArrayList<String>();

	/**
	 * Writes the category at a position.
	 * 
	 * @param value the position of a category
	 * @return the category name, or an empty text where no category stands
	 */
	@Override
	public String format(double value) {
		long index = Math.round(value);
		if (index < 0 || index >= categories.size()) {
			return "";
		}
		return categories.get((int) index);
	}

	/**
	 * One tick per category position from min to max.
	 * 
	 * @param min the first category position
	 * @param max the last category position
	 * @return the category positions
	 */
	@Override
	public double[] steps(double min, double max) {
		long first = (long) Math.ceil(min);
		long last = (long) Math.floor(max);
		if (last < first) {
			return new double[0];
		}
		double[] result = new double[(int) (last - first + 1)];
		for (int i = 0; i < result.length; i++) {
			result[i] = first + i;
		}
		return result;
	}

	void setCategories(List<String> categories) {
		this.categories = new ArrayList<String>(categories);
	}
}
