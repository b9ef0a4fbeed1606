package com.cisco.insight.customreport.entities;

import com.cisco.insight.customreport.common.CustomReportTabAttributesContainer;

import java.util.List;

/**
 * General property tab of a custom report: the data traffic to compare (the leading input), the
 * default chart type with the chart types offered, and the x and y axis columns, labels and x axis
 * type.
 */
public class CustomReportGeneralPropertyTabContainer {

	/**
	 * False until set, and independent of the other fields.
	 */
	private boolean selected;
	private String dataTrafficToCompare;
	/**
	 * A plain string. To map it to CustomReportChartType, match getStringValue, because valueOf
	 * expects constant names. For example, valueOf("barStacked") throws, while
	 * BARSTACKED.getStringValue() is "barStacked".
	 */
	private String chartType;
	private List<CustomReportTabAttributesContainer> chartTypeOptions;
	/**
	 * The lower-case x and y after get and set make bean introspection derive xAxisColumn and
	 * yAxisColumn. Upper-case accessors would derive other property names.
	 */
	private String xAxisColumn;
	private String yAxisColumn;
	private String xAxisLabel;
	private String yAxisLabel;
	/**
	 * A plain string with no check against any set of axis types.
	 */
	private String xAxisType;

	/**
	 * The chart types a custom report can offer. The labels are the chart type names the report
	 * definitions and CustomLayout.ChartType use.
	 */
	public enum CustomReportChartType {
		/**
		 * The codes skip 6, so value is not ordinal() + 1 for every constant: DATA_GRID has
		 * ordinal 5 and code 7.
		 */
		AREA(1, "area"), BAR(2, "bar"), BARSTACKED(3, "barStacked"), LINE(4, "line"), PIE(5, "pie"), DATA_GRID(7, "datagrid");
		private final int value;
		private final String stringValue;

		private CustomReportChartType(int value, String stringValue) {
			this.value = value;
			this.stringValue = stringValue;
		}

		/**
		 * @return the int code of the chart type, as in CustomLayout.ChartType
		 */
		public int getValue() {
			return value;
		}

		/**
		 * @return the chart type name
		 */
		public String getStringValue() {
			return stringValue;
		}
	}

	/**
	 * @return the selected
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * @param selected the selected to set
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * @return the dataTrafficToCompare
	 */
	public String getDataTrafficToCompare() {
		return dataTrafficToCompare;
	}

	/**
	 * @param dataTrafficToCompare the dataTrafficToCompare to set
	 */
	public void setDataTrafficToCompare(String dataTrafficToCompare) {
		this.dataTrafficToCompare = dataTrafficToCompare;
	}

	/**
	 * @return the chartType
	 */
	public String getChartType() {
		return chartType;
	}

	/**
	 * @param chartType the chartType to set
	 */
	public void setChartType(String chartType) {
		this.chartType = chartType;
	}

	/**
	 * @return the chartTypeOptions
	 */
	public List<CustomReportTabAttributesContainer> getChartTypeOptions() {
		return chartTypeOptions;
	}

	/**
	 * @param chartTypeOptions the chartTypeOptions to set
	 */
	public void setChartTypeOptions(List<CustomReportTabAttributesContainer> chartTypeOptions) {
		this.chartTypeOptions = chartTypeOptions;
	}

	/**
	 * @return the xAxisColumn
	 */
	public String getxAxisColumn() {
		return xAxisColumn;
	}

	/**
	 * @param xAxisColumn the xAxisColumn to set
	 */
	public void setxAxisColumn(String xAxisColumn) {
		this.xAxisColumn = xAxisColumn;
	}

	/**
	 * @return the yAxisColumn
	 */
	public String getyAxisColumn() {
		return yAxisColumn;
	}

	/**
	 * @param yAxisColumn the yAxisColumn to set
	 */
	public void setyAxisColumn(String yAxisColumn) {
		this.yAxisColumn = yAxisColumn;
	}

	/**
	 * @return the xAxisLabel
	 */
	public String getxAxisLabel() {
		return xAxisLabel;
	}

	/**
	 * @param xAxisLabel the xAxisLabel to set
	 */
	public void setxAxisLabel(String xAxisLabel) {
		this.xAxisLabel = xAxisLabel;
	}

	/**
	 * @return the yAxisLabel
	 */
	public String getyAxisLabel() {
		return yAxisLabel;
	}

	/**
	 * @param yAxisLabel the yAxisLabel to set
	 */
	public void setyAxisLabel(String yAxisLabel) {
		this.yAxisLabel = yAxisLabel;
	}

	/**
	 * @return the xAxisType
	 */
	public String getxAxisType() {
		return xAxisType;
	}

	/**
	 * @param xAxisType the xAxisType to set
	 */
	public void setxAxisType(String xAxisType) {
		this.xAxisType = xAxisType;
	}
}
