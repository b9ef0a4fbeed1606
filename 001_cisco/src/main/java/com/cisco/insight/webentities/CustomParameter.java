/*
 * Describes one input parameter of a form: its id, label, input type, offered values, chosen
 * values, an enabled flag, a validation string and a record count. The nested ParamType enum gives
 * each input kind an int code from 1 to 7, and getParamType turns such a code back into a kind.
 */
package com.cisco.insight.webentities;

import java.util.Arrays;
import java.util.List;

public class CustomParameter {
    public static final String SUBSCRIBER_FILTER = "subscriberFilter";
    /**
     * paramID and label start as empty strings, so a new object never returns null for them until
     * a setter stores null.
     */
    private String paramID = "";

    private String label = "";

    private ParamType type;

    private List<CustomParameterValue> values;

    /**
     * Kept as strings whatever the type, and toString prints the contents through Arrays.toString;
     * it is null until set.
     */
    private String[] selectedValues;

    private boolean enabled;

    private String validation;

    /**
     * Boxed, so it starts at 0 but setTotalRecords can also store null.
     */
    private Integer totalRecords = 0;
    public String getValidation() {
        return validation;
    }

    public void setValidation(String validation) {
        this.validation = validation;
    }

    public static enum ParamType {
        radio(1), checkbox(2), text(3), dropdown(4), multi(5) , password(6), multiGrid(7);

        private final int value;

        public int getValue() {

            return value;

        }

        ParamType(int value) {

            this.value = value;

        }

    }

    public String getParamID() {
        return paramID;
    }

    public void setParamID(String paramID) {
        this.paramID = paramID;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<CustomParameterValue> getValues() {
        return values;
    }

    public void setValues(List<CustomParameterValue> values) {
        this.values = values;
    }

    public String[] getSelectedValues() {
        return selectedValues;
    }

    public void setSelectedValues(String[] selectedValues) {
        this.selectedValues = selectedValues;
    }

    public ParamType getType() {
        return type;
    }

    public void setType(ParamType type) {
        this.type = type;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * @return the totalRecords
     */
    public Integer getTotalRecords() {
        return totalRecords;
    }

    /**
     * @param totalRecords
     *            the totalRecords to set
     */
    public void setTotalRecords(Integer totalRecords) {
        this.totalRecords = totalRecords;
    }

    @Override
    public String toString() {
        return "CustomParameter [paramID=" + paramID + ", label=" + label + ", type=" + type + ", values=" + values + ", selectedValues=" + Arrays.toString(selectedValues) + ", enabled=" + enabled + ", validation=" + validation + ", totalRecords=" + totalRecords + "]";
    }

    /**
     * Scans every constant and keeps the last match, falling back to text when none matches; codes
     * are unique, so 4 gives dropdown and 0 or 9 gives text. It reads no instance state.
     */
    public ParamType getParamType(int type) {
        ParamType pt = ParamType.text;
        for (ParamType paramType : ParamType.values()) {
            if (paramType.getValue() == type)
                pt = paramType;
        }
        return pt;
    }
}
