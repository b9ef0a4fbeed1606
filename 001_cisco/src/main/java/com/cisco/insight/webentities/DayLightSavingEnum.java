package com.cisco.insight.webentities;

/**
 * Enum to hold the day light saving status
 * 
 */
public enum DayLightSavingEnum {
    /**
     * Code -1 marks a time zone with no daylight saving; 1 means enabled and 0 means not enabled.
     */
    DSTNOTAPPLICABLEFORTIMEZONE(-1),
    DSTENABLED(1),
    DSTNOTENABLED(0);

    private final int value;
    public int getValue() {
        return this.value;
    }

    DayLightSavingEnum(final int value){
        this.value = value;
    }
}
