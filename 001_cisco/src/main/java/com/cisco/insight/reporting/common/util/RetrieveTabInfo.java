/*
 * Turns parsed subtopic tab settings (services, time duration, views, topology and protocols) into
 * values a screen can use: flag maps, a DurationFilter with computed start and end times, yes/no
 * answers and a ProtocolOptions bean. Every method is static and independent, so there is no call
 * order to keep. The logger is the only shared state. Text settings are read as strings: a "true"
 * value turns a flag on, and a null or blank default is swapped for a fixed fallback such as 24
 * hours, HOURS, NONE or an empty string.
 */
package com.cisco.insight.reporting.common.util;

import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.AggregationOptions;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.LastTime;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.LastTimeSelected;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.LastTimeUnitOptions;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Option;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Protocols;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Protocols.HttpHostNamePattern;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Protocols.Nntp;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Protocols.Pop;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Protocols.Protocol;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Protocols.RetrieveEmptyHttpHost;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Protocols.RetrieveEmptyRtspHost;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Protocols.RtspHostNamePattern;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Protocols.Smtp;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Services;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.TimeDuration;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.TimeDuration.DeviceTimezoneSelected;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Topology;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.Views;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Type;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.ProtocolOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.apache.log4j.Logger;

/**
 * Helper class to retrieve the information related to the various tabs
 * available for a tab.
 */
public class RetrieveTabInfo {

    /**
     * Shared log4j logger, written to at debug level by getServiceTabInfo and by the date
     * conversion in getDurationFilter.
     */
    private static Logger logger = Logger.getLogger(RetrieveTabInfo.class);

    /**
     * Method to populate the information for the various tabs in the services
     * section like the default services, custom services and service counters.
     */
    public static HashMap<String, Object> getServiceTabInfo(Services serviceInfo) {
        // Stays null when no services element is given, so callers get null rather than an empty
        // map.
        HashMap<String, Object> returnMap = null;
        logger.debug("Inside the getServiceTabInfo method");

        if (serviceInfo != null) {
            returnMap = new HashMap<String, Object>();
            // defaultserivces
            if (serviceInfo.getDefaultHierarchy() != null) {
                // Each section that exists adds its presence flag whether or not it is selected;
                // the allow-multiple and selected checks below call equals on their values
                // directly, so those values are expected to be set whenever the section exists.
                returnMap.put("defaultServices", Boolean.valueOf(true));
                // The match is case-sensitive here, unlike the view checks further down, so "True"
                // does not turn the flag on.
                if (serviceInfo.getDefaultHierarchy().getAllowMultiple().equals("true")) {
                    returnMap.put("allowMultipleDefaultServices", Boolean.valueOf(true));
                }
                if (serviceInfo.getDefaultHierarchy().getSelected().equals("true")) {
                    // servicesFilter codes are 0 for default, 1 for custom and 2 for counters.
                    // Later sections overwrite earlier ones, so if default and counters are both
                    // selected the final value is 2.
                    returnMap.put("servicesFilter", Integer.valueOf(0));
                }
            }
            // custom services
            if (serviceInfo.getCustomServiceTree() != null) {
                returnMap.put("customServices", Boolean.valueOf(true));
                if (serviceInfo.getCustomServiceTree().getAllowMultiple().equals("true")) {
                    returnMap.put("allowMultipleCustomServices", Boolean.valueOf(true));
                }
                if (serviceInfo.getCustomServiceTree().getSelected().equals("true")) {
                    returnMap.put("servicesFilter", Integer.valueOf(1));
                }
            }
            // service counters
            if (serviceInfo.getServiceCounter() != null) {
                returnMap.put("serviceCounters", Boolean.valueOf(true));
                if (serviceInfo.getServiceCounter().getAllowMultiple().equals("true")) {
                    returnMap.put("allowMultipleServicesCounters", Boolean.valueOf(true));
                }
                if (serviceInfo.getServiceCounter().getSelected().equals("true")) {
                    returnMap.put("servicesFilter", Integer.valueOf(2));
                }
                // The counter type is read only inside the service counter section, so it is
                // ignored when no service counter element exists.
                if (serviceInfo.getCounterType() != null) {
                    logger.debug("Counter value found as = " + serviceInfo.getCounterType());
                    returnMap.put("counterType", serviceInfo.getCounterType());
                }
            }
            // An unset tree-selection setting counts as true.
            if (serviceInfo.isDefaultTreeSelection() != null) {
                returnMap.put("defaultSelection", serviceInfo.isDefaultTreeSelection());
            } else {
                returnMap.put("defaultSelection", Boolean.valueOf(true));
            }

            // When no section is marked selected, the first one present wins in the order default,
            // custom, counters. For example, with only custom and counters present and neither
            // selected the value is 1. With no section present the key is never added.
            if (!returnMap.containsKey("servicesFilter")) {
                if (returnMap.containsKey("defaultServices")) {
                    returnMap.put("servicesFilter", Integer.valueOf(0));
                } else if (returnMap.containsKey("customServices")) {
                    returnMap.put("servicesFilter", Integer.valueOf(1));
                } else if (returnMap.containsKey("serviceCounters")) {
                    returnMap.put("servicesFilter", Integer.valueOf(2));
                }
            }
        }

        logger.debug("Exiting the RetrieveTabInfo method");
        return returnMap;
    }

    /**
     * Method to retrieve the duration that needs to be shown on the screen.
     */
    public static DurationFilter getDurationFilter(TimeDuration timeDuration) {
        // Returned as null when there is no time duration element.
        DurationFilter durationFilter = null;
        if (timeDuration != null) {
            // Starts as RANGE; the type setting below can only switch it to FIXED.
            durationFilter = new DurationFilter(DurationFilter.Type.RANGE.getIntValue());
            // set the type
            Type type = timeDuration.getType();
            if (type != null) {
                // FIXED is chosen only when the default equals FIXED's string value, ignoring
                // case. Any other non-blank text, or a blank value, gives RANGE.
                durationFilter.setType(
                        (type.getDefaultValue() != null && type.getDefaultValue().trim().length() != 0)
                                ? (type.getDefaultValue().equalsIgnoreCase(DurationFilter.Type.FIXED.getStringValue())
                                        ? DurationFilter.Type.FIXED.getIntValue() : DurationFilter.Type.RANGE.getIntValue())
                                : DurationFilter.Type.RANGE.getIntValue());
            }

            // get the last time
            LastTime lastTime = timeDuration.getLastTime();
            if (lastTime != null) {
                // A blank value gives 24. A non-numeric value makes Integer.parseInt throw
                // NumberFormatException, which is not caught and leaves this method.
                durationFilter.setLastTime(
                        (lastTime.getDefaultValue() != null && lastTime.getDefaultValue().trim().length() != 0)
                                ? Integer.parseInt(lastTime.getDefaultValue()) : 24);
            }

            LastTimeUnitOptions lastTimeUnitOptions = timeDuration.getLastTimeUnitOptions();
            if (lastTimeUnitOptions != null) {
                // A blank unit falls back to the HOURS string value, which the start-date
                // calculation below compares against.
                durationFilter.setLastTimeUnit((lastTimeUnitOptions.getDefaultValue() != null
                        && lastTimeUnitOptions.getDefaultValue().trim().length() != 0)
                                ? lastTimeUnitOptions.getDefaultValue() : DurationFilter.LastTimeUnitOptions.HOURS.getStringValue());

                // get the options
                List<Option> list = lastTimeUnitOptions.getOption();
                if (list != null) {
                    // The array keeps the order of the configured options. Blank entries become ""
                    // rather than being skipped, so positions still line up with the options.
                    String[] lastTimeUnitOptionsArray = new String[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        Option option = list.get(i);
                        lastTimeUnitOptionsArray[i] = (option.getDefaultValue() != null
                                && option.getDefaultValue().trim().length() != 0) ? option.getDefaultValue() : "";
                    }
                    durationFilter.setLastTimeUnitOptions(lastTimeUnitOptionsArray);
                }
            }

            AggregationOptions aggregationOptions = timeDuration.getAggregationOptions();
            if (aggregationOptions != null) {
                // A blank aggregation default falls back to NONE's string value.
                durationFilter.setAggregation((aggregationOptions.getDefaultValue() != null
                        && aggregationOptions.getDefaultValue().trim().length() != 0)
                                ? aggregationOptions.getDefaultValue() : DurationFilter.AggregationOptions.NONE.getStringValue());
                // get the options
                List<Option> list = aggregationOptions.getOption();
                timeDuration.getAggregationOptions().getDefaultValue();
                if (list != null) {
                    // Values are copied exactly as given, so a null option value stays null in the
                    // array; count always equals i.
                    String[] aggregationOptionsArray = new String[list.size()];
                    int count = 0;
                    for (int i = 0; i < list.size(); i++) {
                        Option option = list.get(i);
                        aggregationOptionsArray[count] = option.getDefaultValue();
                        count++;
                    }
                    durationFilter.setAggregationOptions(aggregationOptionsArray);
                }
            }

            LastTimeSelected lastTimeSelected = timeDuration.getLastTimeSelected();
            if (lastTimeSelected != null) {
                // Boolean.parseBoolean gives true only for "true" in any case, so any other text,
                // like a blank value, means false.
                durationFilter.setLastTimeSelected((lastTimeSelected.getDefaultValue() != null
                        && lastTimeSelected.getDefaultValue().trim().length() != 0)
                                ? Boolean.parseBoolean(lastTimeSelected.getDefaultValue()) : false);
            }

            DeviceTimezoneSelected deviceTimezoneSelected = timeDuration.getDeviceTimezoneSelected();
            if (deviceTimezoneSelected != null) {
                // Same parsing rule as lastTimeSelected.
                durationFilter.setDeviceTimezoneSelected((deviceTimezoneSelected.getDefaultValue() != null
                        && deviceTimezoneSelected.getDefaultValue().trim().length() != 0)
                                ? Boolean.parseBoolean(deviceTimezoneSelected.getDefaultValue()) : false);
            } else {
                // A missing element both clears the selection and disables it, which a present
                // element set to "false" does not do.
                durationFilter.setDeviceTimezoneSelected(false);
                durationFilter.setDeviceTimezoneDisabled(true);
            }

            // Kept as the current time if the formatted text cannot be parsed back.
            long currentTime = System.currentTimeMillis();
            // round-trip the current time through a GMT formatter
            SimpleDateFormat sdf = new SimpleDateFormat();
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = new Date();
            // The same formatter and zone are used both ways, so the epoch value is not moved by
            // the zone. The result is the current instant with whatever the locale's default
            // pattern does not print dropped.
            String gmtDate = sdf.format(date.getTime());
            try {
                date = sdf.parse(gmtDate);
                currentTime = date.getTime();
            } catch (ParseException e) {
                logger.debug("Exception while converting to GMT", e);
            }

            // FIXED ranges get only an end date here; the start date is left as the DurationFilter
            // already has it.
            if (durationFilter.getType() == DurationFilter.Type.FIXED.getIntValue()) {
                durationFilter.setEndDate(currentTime);
            } else {
                if (durationFilter.isLastTimeSelected()) {
                    int durationLastTime = durationFilter.getLastTime();
                    String lastTimeUnit = durationFilter.getLastTimeUnit();
                    long startDate = 0l;
                    if (lastTimeUnit.equalsIgnoreCase(DurationFilter.LastTimeUnitOptions.HOURS.getStringValue())) {
                        // Example: 24 hours gives 24 * 3,600,000 = 86,400,000 ms before
                        // currentTime.
                        startDate = currentTime - (durationLastTime) * 60 * 60 * 1000L;
                    } else if (lastTimeUnit.equalsIgnoreCase(DurationFilter.LastTimeUnitOptions.DAYS.getStringValue())) {
                        // Example: 7 days gives 7 * 86,400,000 = 604,800,000 ms before
                        // currentTime.
                        startDate = currentTime - (durationLastTime) * 24 * 60 * 60 * 1000L;
                    } else if (lastTimeUnit.equalsIgnoreCase(DurationFilter.LastTimeUnitOptions.WEEKS.getStringValue())) {
                        // Example: 2 weeks gives 1,209,600,000 ms. A unit matching none of the
                        // three leaves startDate at 0.
                        startDate = currentTime - (durationLastTime) * 7 * 24 * 60 * 60 * 1000L;
                    }
                    durationFilter.setStartDate(startDate);
                    durationFilter.setEndDate(currentTime);
                } else {
                    // When "last time" is not selected the window has zero length, and the
                    // configured last time and unit are replaced with 24 hours.
                    durationFilter.setStartDate(currentTime);
                    durationFilter.setEndDate(currentTime);
                    // by default it is 24 hours
                    durationFilter.setLastTime(24);
                    durationFilter.setLastTimeUnit(DurationFilter.LastTimeUnitOptions.HOURS.getStringValue());
                }
            }
        }
        return durationFilter;
    }

    /**
     * Method to check whether some zone information has been configured for the
     * subtopic
     */
    public static boolean isZonePresent(Views views) {
        // Present means the zone has a selected value of any kind; even "false" counts.
        if (views != null && views.getZone() != null && views.getZone().getSelected() != null) {
            return true;
        }
        return false;
    }

    /**
     * True only when the zone's selected value is "true", ignoring case. A missing views, zone or
     * value gives false.
     */
    public static boolean isZoneSelected(Views views) {
        if (views != null && views.getZone() != null && views.getZone().getSelected() != null
                && views.getZone().getSelected().equalsIgnoreCase("true")) {
            return true;
        }
        return false;
    }

    /**
     * Method to check if package information is configured for the subtopic.
     */
    public static boolean isPackagePresent(Views views) {
        // Same rule as isZonePresent, applied to the package element.
        if (views != null && views.getPackage() != null && views.getPackage().getSelected() != null) {
            return true;
        }
        return false;
    }

    /**
     * Package counterpart of isZoneSelected, with the same case-insensitive "true" test.
     */
    public static boolean isPackageSelected(Views views) {
        if (views != null && views.getPackage() != null && views.getPackage().getSelected() != null
                && views.getPackage().getSelected().equalsIgnoreCase("true")) {
            return true;
        }
        return false;
    }

    /**
     * True only when the zone's allow-multiple value is "true", ignoring case.
     */
    public static boolean isAllowMultipleZones(Views views) {
        if (views != null && views.getZone() != null && views.getZone().getAllowMultiple() != null
                && views.getZone().getAllowMultiple().equalsIgnoreCase("true")) {
            return true;
        }
        return false;
    }

    /**
     * Package counterpart of isAllowMultipleZones.
     */
    public static boolean isAllowMultiplePackges(Views views) {
        if (views != null && views.getPackage() != null && views.getPackage().getAllowMultiple() != null
                && views.getPackage().getAllowMultiple().equalsIgnoreCase("true")) {
            return true;
        }
        return false;
    }

    /**
     * Present means the default view has a selected value, whatever that value is.
     */
    public static boolean isDefaultViewPresent(Views views) {
        if (views != null && views.getDefaultView() != null && views.getDefaultView().getSelected() != null) {
            return true;
        }
        return false;
    }

    /**
     * True only when the default view's selected value is "true", ignoring case.
     */
    public static boolean isDefaultViewSelected(Views views) {
        if (views != null && views.getDefaultView() != null && views.getDefaultView().getSelected() != null
                && views.getDefaultView().getSelected().equalsIgnoreCase("true")) {
            return true;
        }
        return false;
    }

    /**
     * Method to get information about the topology information to be shown
     * while generating the screen
     */
    public static HashMap<String, Object> getTopologyTabInfo(Topology topologyTabInfo) {
        // Returned as null when there is no topology element.
        HashMap<String, Object> tabMap = null;
        if (topologyTabInfo != null) {
            tabMap = new HashMap<String, Object>();
            if (topologyTabInfo.isCmtsRequired() != null) {
                // Only a true value adds the key. A false or unset value leaves it out, so callers
                // must treat a missing key as false.
                if (topologyTabInfo.isCmtsRequired() == true) {
                    tabMap.put("cmtsRequired", Boolean.valueOf(true));
                }
            }
            if (topologyTabInfo.isLinksRequired() != null) {
                if (topologyTabInfo.isLinksRequired() == true) {
                    tabMap.put("linksRequired", Boolean.valueOf(true));
                }
            }
            if (topologyTabInfo.getDeviceTypes() != null) {
                // Each topology section that exists adds its presence flag. The selected and
                // allow-multiple values are null-checked here, unlike in getServiceTabInfo.
                tabMap.put("devices", Boolean.valueOf(true));
                if (topologyTabInfo.getDeviceTypes().getSelected() != null) {
                    if (topologyTabInfo.getDeviceTypes().getSelected().equals("true")) {
                        // topologyFilter codes are 1 for device types, 2 for custom topology and 3
                        // for interface topology. Later sections overwrite earlier ones, so with
                        // device types and interface topology both selected the value is 3.
                        tabMap.put("topologyFilter", Integer.valueOf(1));
                    }
                }
                if (topologyTabInfo.getDeviceTypes().getAllowMultiple() != null) {
                    if (topologyTabInfo.getDeviceTypes().getAllowMultiple().equals("true")) {
                        tabMap.put("allowMutipleDefaultDevices", Boolean.valueOf(true));
                    }
                }
            }
            if (topologyTabInfo.getCustomTopology() != null) {
                tabMap.put("topology", Boolean.valueOf(true));
                if (topologyTabInfo.getCustomTopology().getAllowMultiple() != null) {
                    if (topologyTabInfo.getCustomTopology().getAllowMultiple().equals("true")) {
                        tabMap.put("allowMutipleCustomDevices", Boolean.valueOf(true));
                    }
                }
                if (topologyTabInfo.getCustomTopology().getSelected() != null) {
                    if (topologyTabInfo.getCustomTopology().getSelected().equals("true")) {
                        tabMap.put("topologyFilter", Integer.valueOf(2));
                    }
                }
            }

            // Unlike the services tab, nothing fills in topologyFilter when no section is
            // selected, so the key may be missing.
            if (topologyTabInfo.getCustomInterfaceTopology() != null) {
                tabMap.put("interfaceTopology", Boolean.valueOf(true));
                if (topologyTabInfo.getCustomInterfaceTopology().getAllowMultiple() != null) {
                    if (topologyTabInfo.getCustomInterfaceTopology().getAllowMultiple().equals("true")) {
                        tabMap.put("allowMutipleInterfaceDevices", Boolean.valueOf(true));
                    }
                }
                if (topologyTabInfo.getCustomInterfaceTopology().getSelected() != null) {
                    if (topologyTabInfo.getCustomInterfaceTopology().getSelected().equals("true")) {
                        tabMap.put("topologyFilter", Integer.valueOf(3));
                    }
                }
            }

        }

        return tabMap;
    }

    /**
     * protocols must not be null because it is read at once. The returned bean is always new and
     * non-null, and only the parts present in the settings are filled in.
     */
    public static ProtocolOptions getProtocolOptions(Protocols protocols) {
        ProtocolOptions protocolOptions = new ProtocolOptions();
        Protocol protocol = protocols.getProtocol();
        if (protocol != null) {
            List<Option> protocolList = protocol.getOption();
            if (protocolList != null) {
                // Blank option values become "" so the list keeps one entry per configured option.
                ArrayList<String> list = new ArrayList<String>(protocolList.size());
                for (int i = 0; i < protocolList.size(); i++) {
                    Option option = protocolList.get(i);
                    list.add((option.getDefaultValue() != null && option.getDefaultValue().trim().length() != 0)
                            ? option.getDefaultValue() : "");
                }
                // The protocol list is set only when it has entries, whereas the SMTP, POP and
                // NNTP lists below are set even when empty.
                if (list != null && list.size() > 0) {
                    protocolOptions.setProtocols(list);
                }
            }

            // The selected protocol becomes "" when its default is blank.
            protocolOptions.setSelectedProtocol((protocol.getDefaultValue() != null
                    && protocol.getDefaultValue().trim().length() != 0) ? protocol.getDefaultValue() : "");
        }

        Smtp smtp = protocols.getSmtp();
        if (smtp != null) {
            List<Option> smtpList = smtp.getOption();
            if (smtpList != null) {
                ArrayList<String> list = new ArrayList<String>(smtpList.size());
                for (int i = 0; i < smtpList.size(); i++) {
                    Option option = smtpList.get(i);
                    list.add((option.getDefaultValue() != null && option.getDefaultValue().trim().length() != 0)
                            ? option.getDefaultValue() : "");
                }
                if (list != null) {
                    // Assigned even when the list is empty, so an empty SMTP option list still
                    // replaces whatever the bean held.
                    protocolOptions.setSmtpOptions(list);
                }
            }

            // The selected SMTP option becomes "" when its default is blank.
            protocolOptions.setSelectedSmtpOption((smtp.getDefaultValue() != null
                    && smtp.getDefaultValue().trim().length() != 0) ? smtp.getDefaultValue() : "");
        }

        Pop pop = protocols.getPop();
        if (pop != null) {
            List<Option> popList = pop.getOption();
            if (popList != null) {
                ArrayList<String> list = new ArrayList<String>(popList.size());
                for (int i = 0; i < popList.size(); i++) {
                    Option option = popList.get(i);
                    list.add((option.getDefaultValue() != null && option.getDefaultValue().trim().length() != 0)
                            ? option.getDefaultValue() : "");
                }
                if (list != null) {
                    // Same handling as the SMTP options: the list is kept even when empty.
                    protocolOptions.setPopOptions(list);
                }
            }

            // The selected POP option becomes "" when its default is blank.
            protocolOptions.setSelectedPopOption((pop.getDefaultValue() != null
                    && pop.getDefaultValue().trim().length() != 0) ? pop.getDefaultValue() : "");
        }

        RtspHostNamePattern rtspHostNamePattern = protocols.getRtspHostNamePattern();
        if (rtspHostNamePattern != null) {
            // A blank pattern is stored as "" rather than null.
            protocolOptions.setRtspHostNamePattern((rtspHostNamePattern.getDefaultValue() != null
                    && rtspHostNamePattern.getDefaultValue().trim().length() != 0)
                            ? rtspHostNamePattern.getDefaultValue() : "");
        }

        RetrieveEmptyRtspHost retrieveEmptyRtspHost = protocols.getRetrieveEmptyRtspHost();
        if (retrieveEmptyRtspHost != null) {
            // Only "true", in any case, turns this on; a blank or other value gives false.
            protocolOptions.setRetreiveEmptyRtspHost((retrieveEmptyRtspHost.getDefaultValue() != null
                    && retrieveEmptyRtspHost.getDefaultValue().trim().length() != 0)
                            ? Boolean.parseBoolean(retrieveEmptyRtspHost.getDefaultValue()) : false);
        }

        HttpHostNamePattern httpHostNamePattern = protocols.getHttpHostNamePattern();
        if (httpHostNamePattern != null) {
            // Same blank-to-"" rule as the RTSP host pattern.
            protocolOptions.setHttpHostNamePattern((httpHostNamePattern.getDefaultValue() != null
                    && httpHostNamePattern.getDefaultValue().trim().length() != 0)
                            ? httpHostNamePattern.getDefaultValue() : "");
        }

        RetrieveEmptyHttpHost retrieveEmptyHttpHost = protocols.getRetrieveEmptyHttpHost();
        if (retrieveEmptyHttpHost != null) {
            // Same parsing rule as the RTSP empty-host flag.
            protocolOptions.setRetreiveEmptyHttpHost((retrieveEmptyHttpHost.getDefaultValue() != null
                    && retrieveEmptyHttpHost.getDefaultValue().trim().length() != 0)
                            ? Boolean.parseBoolean(retrieveEmptyHttpHost.getDefaultValue()) : false);
        }

        Nntp nntp = protocols.getNntp();
        if (nntp != null) {
            List<Option> nntpList = nntp.getOption();
            if (nntpList != null) {
                ArrayList<String> list = new ArrayList<String>(nntpList.size());
                for (int i = 0; i < nntpList.size(); i++) {
                    Option option = nntpList.get(i);
                    list.add((option.getDefaultValue() != null && option.getDefaultValue().trim().length() != 0)
                            ? option.getDefaultValue() : "");
                }
                if (list != null) {
                    // Same handling as SMTP and POP, with the selected NNTP option defaulting to
                    // "".
                    protocolOptions.setNntpOptions(list);
                }
            }

            protocolOptions.setSelectedNntpOption((nntp.getDefaultValue() != null
                    && nntp.getDefaultValue().trim().length() != 0) ? nntp.getDefaultValue() : "");
        }

        // Any protocol element missing from the settings leaves its fields as the new bean set
        // them.
        return protocolOptions;
    }

}
