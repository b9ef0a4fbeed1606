/*
 * Maps yes/no style attribute values to ints: N and NO both give 0, Y and YES both give 1, and
 * UNASSIGNED gives -1.
 */
package com.cisco.insight.webentities;

/**
 * Enum class to hold all the values of APPLICATION ATTRIBUTE TYPE
 * 
 */
public enum  ApplicationAttributeValueType {
    UNASSIGNED(-1,"unsassigned"),
    N(0,"n"),
    Y(1,"y"),
    NO(0,"no"),
    YES(1,"yes")
    ;
    
    private String stringValue;
    private int intValue;
    
    ApplicationAttributeValueType(int value, String strValue){
        intValue = value;
        stringValue = strValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public int getIntValue() {
        return intValue;
    }
    
    /**
     * Looks up by constant name through valueOf, so "YES" returns 1, while "yes" or any other
     * string throws IllegalArgumentException and null throws NullPointerException.
     */
    public static int getIntFromString(String stringValue){
        ApplicationAttributeValueType value = ApplicationAttributeValueType.valueOf(stringValue);
        return value.getIntValue();
    }
}
