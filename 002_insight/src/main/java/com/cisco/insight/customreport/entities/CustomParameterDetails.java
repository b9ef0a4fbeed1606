package com.cisco.insight.customreport.entities;

/**
 * One custom parameter offered for the tables of a custom sub topic: its id, localized label and
 * description (info), the value it maps to in the query, its default value, validation and the clause
 * (select, where or other) it goes into, and whether the report uses it.
 */
public class CustomParameterDetails {

	/**
	 * Custom field id, as in customParamMapping.xml.
	 */
	private String customParam;
	private String label;
	private String info;
	/**
	 * The value that goes into the query. label and info are only shown to the user.
	 */
	private String mapValue;
	/**
	 * Kept as text whatever the parameter's type.
	 */
	private String defaultValue;
	/**
	 * Stored as given; no validation runs in this class.
	 */
	private String validation;
	/**
	 * A plain string, not an enum, so any value is accepted here, including ones other than select
	 * or where.
	 */
	private String clause;
	/**
	 * False until set, so a new instance is not used by the report.
	 */
	private boolean selected;

	/**
	 * @return the customParam
	 */
	public String getCustomParam() {
		return customParam;
	}

	/**
	 * @param customParam the customParam to set
	 */
	public void setCustomParam(String customParam) {
		this.customParam = customParam;
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * @return the info
	 */
	public String getInfo() {
		return info;
	}

	/**
	 * @param info the info to set
	 */
	public void setInfo(String info) {
		this.info = info;
	}

	/**
	 * @return the mapValue
	 */
	public String getMapValue() {
		return mapValue;
	}

	/**
	 * @param mapValue the mapValue to set
	 */
	public void setMapValue(String mapValue) {
		this.mapValue = mapValue;
	}

	/**
	 * @return the defaultValue
	 */
	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * @param defaultValue the defaultValue to set
	 */
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * @return the validation
	 */
	public String getValidation() {
		return validation;
	}

	/**
	 * @param validation the validation to set
	 */
	public void setValidation(String validation) {
		this.validation = validation;
	}

	/**
	 * @return the clause
	 */
	public String getClause() {
		return clause;
	}

	/**
	 * @param clause the clause to set
	 */
	public void setClause(String clause) {
		this.clause = clause;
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
}
