/*
 * JAXB registry for the stub package. When the parser builds a context from the package name, JAXB
 * finds this class and learns the bound types from its create methods: the Thresholds root, every
 * nested family, threshold and setting class, and the standalone Query and Option types. Each
 * method only returns a new empty instance, so fields stay null and lists stay uncreated until
 * unmarshalling fills them.
 */
package com.cisco.insight.networktopology.threshold.stub;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory
{

    public ObjectFactory()
    {
    }

    /**
     * The methods can be called in any order. Every class reached through the
     * Thresholds.DeviceFamily.Threshold path is a static nested class, so it is created without an
     * enclosing instance.
     */
    public Thresholds.DeviceFamily.Threshold.SendEmail createThresholdsDeviceFamilyThresholdSendEmail()
    {
        return new Thresholds.DeviceFamily.Threshold.SendEmail();
    }

    public Thresholds.DeviceFamily.Threshold.Services createThresholdsDeviceFamilyThresholdServices()
    {
        return new Thresholds.DeviceFamily.Threshold.Services();
    }

    public Thresholds.DeviceFamily.Threshold.MonitoringPeriod createThresholdsDeviceFamilyThresholdMonitoringPeriod()
    {
        return new Thresholds.DeviceFamily.Threshold.MonitoringPeriod();
    }

    public Query createQuery()
    {
        return new Query();
    }

    public Option createOption()
    {
        return new Option();
    }

    public Thresholds.DeviceFamily.Threshold.Limit createThresholdsDeviceFamilyThresholdLimit()
    {
        return new Thresholds.DeviceFamily.Threshold.Limit();
    }

    public Thresholds.DeviceFamily.Threshold.Unit createThresholdsDeviceFamilyThresholdUnit()
    {
        return new Thresholds.DeviceFamily.Threshold.Unit();
    }

    /**
     * Root of the tree; on a fresh instance, getDeviceFamily returns an empty list, not null.
     */
    public Thresholds createThresholds()
    {
        return new Thresholds();
    }

    public Thresholds.DeviceFamily createThresholdsDeviceFamily()
    {
        return new Thresholds.DeviceFamily();
    }

    public Thresholds.DeviceFamily.Threshold createThresholdsDeviceFamilyThreshold()
    {
        return new Thresholds.DeviceFamily.Threshold();
    }

    public Thresholds.DeviceFamily.Threshold.Devices createThresholdsDeviceFamilyThresholdDevices()
    {
        return new Thresholds.DeviceFamily.Threshold.Devices();
    }

    public Thresholds.DeviceFamily.Threshold.MonitoringPeriodUnit createThresholdsDeviceFamilyThresholdMonitoringPeriodUnit()
    {
        return new Thresholds.DeviceFamily.Threshold.MonitoringPeriodUnit();
    }

    public Thresholds.DeviceFamily.Threshold.LoggedEvent createThresholdsDeviceFamilyThresholdLoggedEvent()
    {
        return new Thresholds.DeviceFamily.Threshold.LoggedEvent();
    }

    public Thresholds.DeviceFamily.Threshold.Aggregation createThresholdsDeviceFamilyThresholdAggregation()
    {
        return new Thresholds.DeviceFamily.Threshold.Aggregation();
    }

    /**
     * Spelled Frequecny, like the nested class and the Frequecny element, so a rename has to
     * change all three together.
     */
    public Thresholds.DeviceFamily.Threshold.Frequecny createThresholdsDeviceFamilyThresholdFrequecny()
    {
        return new Thresholds.DeviceFamily.Threshold.Frequecny();
    }
}
