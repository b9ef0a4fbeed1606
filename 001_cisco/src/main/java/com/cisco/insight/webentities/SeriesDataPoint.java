package com.cisco.insight.webentities;

import java.math.BigDecimal;

/**
 * One point of a series: x is epoch milliseconds on a calendar axis or the category index, y the value.
 * normalizedPoint is true for a point added to fill a gap rather than read from the data.
 */
public class SeriesDataPoint {

	/**
	 * The axis decides whether this is a time or an index; three categories give x values 0, 1 and
	 * 2.
	 */
	private BigDecimal x;

	private BigDecimal y;

	/**
	 * False for points read from data, so gap fillers can be told apart and skipped or styled.
	 */
	private boolean normalizedPoint;

	public BigDecimal getX() {
		return x;
	}

	public void setX(BigDecimal x) {
		this.x = x;
	}

	public BigDecimal getY() {
		return y;
	}

	public void setY(BigDecimal y) {
		this.y = y;
	}

	public boolean isNormalizedPoint() {
		return normalizedPoint;
	}

	public void setNormalizedPoint(boolean normalizedPoint) {
		this.normalizedPoint = normalizedPoint;
	}

	@Override
	public String toString() {
		return "SeriesDataPoint [x=" + x + ", y=" + y + ", normalizedPoint=" + normalizedPoint + "]";
	}
}
