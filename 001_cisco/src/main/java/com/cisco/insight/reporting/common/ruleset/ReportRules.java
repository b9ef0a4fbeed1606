/*
 * Decides whether one parsed rule from a sub-topic definition fits a report request.
 * checkParameter evaluates seven filters: duration, topology, services, protocols, views, custom
 * fields and leading input. A filter that the rule omits passes, and the method returns true only
 * when all seven pass. checkTimeDuration works out the duration parts, and getCustomValue gathers
 * the values the rule allows for one custom-field id.
 */
package com.cisco.insight.reporting.common.ruleset;

import com.cisco.insight.entities.ReportWizardServiceTabContainer;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.AggregationOptions;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.CustomField;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DurationFilter;
import com.cisco.insight.webentities.ReportInputParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ReportRules {
	public static final String DEVICES = "devices";
	public static final String ALLOW_MULTIPLE_DEFAULT_DEVICES = "allowMutipleDefaultDevices";
	public static final String TOPOLOGY_FILTER = "topologyFilter";
	public static final String ALLOW_MULTIPLE_CUSTOM_DEVICES = "allowMutipleCustomDevices";
	public static final String TOPOLOGY_NODE = "topology";
	public static final String INTERFACE_TOPOLOGY = "interfaceTopology";
	public static final String ALLOW_MULTIPLE_INTERFACE_DEVICES = "allowMutipleInterfaceDevices";
	public static final String DEFAULT_SERVICES = "defaultServices";
	public static final String ALLOW_MULTIPLE_DEFAULT_SERVICES = "allowMultipleDefaultServices";
	public static final String CUSTOM_SERVICES = "customServices";
	public static final String ALLOW_MULTIPLE_CUSTOM_SERVICES = "allowMultipleCustomServices";
	public static final String SERVICE_FILTER = "servicesFilter";
	public static final String SERVICE_COUNTERS = "serviceCounters";
	public static final String ALLOW_MULTIPLE_SERVICE_COUNTERS = "allowMultipleServicesCounters";
	public static final String COUNTER_TYPE = "counterType";
	public static final String DEFAULT_SELECTION = "defaultSelection";
	public static final String CMTS_REQUIRED = "cmtsRequired";
	public static final String LINKS_REQUIRED = "linksRequired";

	/**
	 * Each filter block below sets only its own flag and never returns early, so every filter is
	 * evaluated even after an earlier one has failed. The flags are combined at the end.
	 */
	public static boolean checkParameter(SubTopicDetails.RuleSets.RuleSet rule,
			ReportInputParams reportInputParams) {
		// Duration Filter
		boolean durationFilterFlag = false;

		// Topology Filter
		boolean topologyFilterFlag = false;

		// Service Filter
		boolean serviceFilterFlag = false;

		// View Filter
		boolean viewFilterFlag = false;

		// Custom Filter
		boolean customFieldFlag = false;

		// Leading Input Filter
		boolean leadingInputFilter = false;
		
		//Protocols Filter
		boolean protocolsFilterFlag = false;

		// Checking Duration Filter
		if (rule.getDurationFilter() != null) {
			// CHECKING DURATION FILTER
			DurationFilter durationFilter = reportInputParams.getDuration();
			// A rule that has a duration filter fails when the request carries no duration,
			// because the flag stays false.
			if (durationFilter != null) {
				durationFilterFlag = checkTimeDuration(
						rule.getDurationFilter(), durationFilter);
			}
		} else {
			durationFilterFlag = true;
		}

		// Checking Topology Filter
		if (rule.getTopologyFilter() != null) {
			// These sub-checks only test that the matching input list is non-null and non-empty;
			// the values in the lists are never compared with the rule.
			boolean deviceTypeCheck = false;
			boolean customTopologyCheck = false;
			boolean interfaceTopologyCheck = false;

			//checking device types
			if (rule.getTopologyFilter().getDeviceTypes() != null) {
				if (reportInputParams.getDevices() != null	&& !reportInputParams.getDevices().isEmpty()) {
					deviceTypeCheck = true;
				}
			} else {
				deviceTypeCheck = true;
			}

			//checking custom topology
			if (rule.getTopologyFilter().getCustomTopology() != null) {
				if (reportInputParams.getCustomTopology() != null
						&& !reportInputParams.getCustomTopology().isEmpty()) {
					customTopologyCheck = true;
				}
			} else {
				customTopologyCheck = true;
			}

			//Checking interface topology
			if (rule.getTopologyFilter().getCustomInterfaceTopology() != null) {
				if (reportInputParams.getCustomInterfaceTopology() != null
						&& !reportInputParams.getCustomInterfaceTopology()
								.isEmpty()) {
					interfaceTopologyCheck = true;
				}
			} else {
				interfaceTopologyCheck = true;
			}

			//Checking if all Topology Filters are satisfied
			if ((deviceTypeCheck && customTopologyCheck && interfaceTopologyCheck)) {
				topologyFilterFlag = true;
			}
		} else {
			topologyFilterFlag = true;
		}

		// Checking Service Filter
		if (rule.getServicesFilter() != null) {
			boolean defaultServiceCheck = false;
			boolean customServiceCheck = false;
			boolean popularityTreeCheck = false;

			//Checking Default Hierarchy
			if (rule.getServicesFilter().getDefaultHierarchy() != null) {
				// When the request names an explicit service filter, that choice decides the check
				// and the defaultServices list is ignored. Only without a choice does a non-empty
				// list count. Example: with filter CUSTOM and a rule that declares
				// defaultHierarchy, this check fails even if defaultServices is filled.
				if (reportInputParams.getServicesFilter()!=null) {
					if(reportInputParams.getServicesFilter().equals(ReportWizardServiceTabContainer.ServiceFilter.DEFAULT)){
						defaultServiceCheck = true;
					}
				}
				else if (reportInputParams.getDefaultServices() != null	&& !reportInputParams.getDefaultServices().isEmpty()) {
					defaultServiceCheck = true;
				}
				
			} else {
				defaultServiceCheck = true;
			}

			//Checking Custom Service Tree
			if (rule.getServicesFilter().getCustomServiceTree() != null) {
				if (reportInputParams.getServicesFilter()!=null) {
					if(reportInputParams.getServicesFilter().equals(ReportWizardServiceTabContainer.ServiceFilter.CUSTOM)){
						customServiceCheck = true;
					}
				}
				else if (reportInputParams.getCustomServices() != null && !reportInputParams.getCustomServices().isEmpty()) {
					customServiceCheck = true;
				}
				
			} else {
				customServiceCheck = true;
			}

			//Checking Popularity Tree
			if (rule.getServicesFilter().getServiceCounter() != null) {
				if (reportInputParams.getServicesFilter()!=null) {
					if(reportInputParams.getServicesFilter().equals(ReportWizardServiceTabContainer.ServiceFilter.POPULARITY)){
						popularityTreeCheck = true;
					}
				}
				else if (reportInputParams.getServiceCounters() != null && !reportInputParams.getServiceCounters().isEmpty()) {
					popularityTreeCheck = true;
				}
			} else {
				popularityTreeCheck = true;
			}

			//Checking if all Service Filters are satisfied
			if (popularityTreeCheck && customServiceCheck && defaultServiceCheck) {
				serviceFilterFlag = true;
			}
		} else {
			serviceFilterFlag = true;
		}

		// Check Protocol Filter
		if (rule.getProtocolsFilter() != null) {
			boolean protocolCheck = false;
			boolean rankByOptionCheck = false;
			// The filter passes outright when the rule gives no protocol entry or the request has
			// no protocol options.
			if (rule.getProtocolsFilter().getProtocol() != null) {
				if (reportInputParams.getProtocolOptions() != null) {
					// Protocol names are compared ignoring case. The rank-by option is checked
					// only after the protocol itself matches.
					if (rule.getProtocolsFilter().getProtocol()
							.getSelectedValue()
							.equalsIgnoreCase(
									reportInputParams.getProtocolOptions()
											.getSelectedProtocol())) {
						protocolCheck = true;
					} else {
						protocolCheck = false;
					}
					if (protocolCheck) {
						// Only smtp, pop3 and nntp carry a second option. For these, a rule
						// without that sub-entry passes, and any other protocol passes at once.
						if (reportInputParams.getProtocolOptions()
								.getSelectedProtocol()
								.equalsIgnoreCase("smtp")) {
							if (rule.getProtocolsFilter().getSmtp() != null) {
								String ruleSelectedSmtpOption = rule
										.getProtocolsFilter().getSmtp()
										.getSelectedValue();
								String selectedSmtpOption = reportInputParams
										.getProtocolOptions()
										.getSelectedSmtpOption();
								// Null becomes the empty string and both sides are trimmed before
								// the case-insensitive compare. Example: request option " Count "
								// matches rule option "count", and a null option on both sides
								// matches.
								selectedSmtpOption = selectedSmtpOption == null ? ""
										: selectedSmtpOption.trim();

								ruleSelectedSmtpOption = ruleSelectedSmtpOption == null ? ""
										: ruleSelectedSmtpOption.trim();
								if (selectedSmtpOption
										.equalsIgnoreCase(ruleSelectedSmtpOption)) {
									rankByOptionCheck = true;
								}
							} else {
								rankByOptionCheck = true;
							}

						} else if (reportInputParams.getProtocolOptions()
								.getSelectedProtocol()
								.equalsIgnoreCase("pop3")) {
							if (rule.getProtocolsFilter().getPop() != null) {
								String ruleSelectedPopOption = rule
										.getProtocolsFilter().getPop()
										.getSelectedValue();
								String selectedPopOption = reportInputParams
										.getProtocolOptions()
										.getSelectedPopOption();
								selectedPopOption = selectedPopOption == null ? ""
										: selectedPopOption.trim();

								ruleSelectedPopOption = ruleSelectedPopOption == null ? ""
										: ruleSelectedPopOption.trim();
								if (selectedPopOption
										.equalsIgnoreCase(ruleSelectedPopOption)) {
									rankByOptionCheck = true;
								}
							} else {
								rankByOptionCheck = true;
							}

						} else if (reportInputParams.getProtocolOptions()
								.getSelectedProtocol()
								.equalsIgnoreCase("nntp")) {
							if (rule.getProtocolsFilter().getNntp() != null) {
								String ruleSelectedNntpOption = rule
										.getProtocolsFilter().getNntp()
										.getSelectedValue();
								String selectedNntpOption = reportInputParams
										.getProtocolOptions()
										.getSelectedNntpOption();
								selectedNntpOption = selectedNntpOption == null ? ""
										: selectedNntpOption.trim();

								ruleSelectedNntpOption = ruleSelectedNntpOption == null ? ""
										: ruleSelectedNntpOption.trim();
								if (selectedNntpOption
										.equalsIgnoreCase(ruleSelectedNntpOption)) {
									rankByOptionCheck = true;
								}
							} else {
								rankByOptionCheck = true;
							}

						} else {
							rankByOptionCheck = true;
						}
					}
					if (protocolCheck && rankByOptionCheck) {
						protocolsFilterFlag = true;
					}

				} else {
					protocolsFilterFlag = true;
				}

			} else {
				protocolsFilterFlag = true;
			}
		} else {
			protocolsFilterFlag = true;
		}

		// Views Filter
		if (rule.getViewsFilter() != null) {

			boolean defaultViewCheck = false;
			boolean packageViewCheck = false;
			boolean zoneViewCheck = false;

			// As with topology, the package and zone checks need only non-empty input lists. The
			// default-view check needs the request's default-view flag to be set.
			if (rule.getViewsFilter().getPackage() != null) {
				if (reportInputParams.getPackages() != null
						&& !reportInputParams.getPackages().isEmpty()) {
					packageViewCheck = true;
				}
			} else {
				packageViewCheck = true;
			}

			if (rule.getViewsFilter().getZone() != null) {
				if (reportInputParams.getZones() != null
						&& !reportInputParams.getZones().isEmpty()) {
					zoneViewCheck = true;
				}
			} else {
				zoneViewCheck = true;
			}

			if (rule.getViewsFilter().getDefaultView() != null) {
				if (reportInputParams.isDefaultView()) {
					defaultViewCheck = true;
				}
			} else {
				defaultViewCheck = true;
			}
			if (defaultViewCheck && zoneViewCheck && packageViewCheck) {
				viewFilterFlag = true;
			}
		} else {
			viewFilterFlag = true;
		}

		// checking Custom Fields
		if (rule.getCustomFieldSetFilter() != null
				&& rule.getCustomFieldSetFilter().getCustomField() != null
				&& !rule.getCustomFieldSetFilter().getCustomField().isEmpty()) {
			// If the rule declares custom fields but the request has no custom parameters,
			// customFieldFlag stays false and the rule fails.
			if (reportInputParams.getCustomParameters() != null
					&& !reportInputParams.getCustomParameters().isEmpty()) {
				List<CustomField> customParamRuleList = rule
						.getCustomFieldSetFilter().getCustomField();
				boolean paramCheck = false;
				// Every field in the rule needs a request parameter with the same id whose first
				// selected value is among the rule's values for that id. The first field without
				// such a parameter ends the loop with the flag false.
				for (CustomField customField : customParamRuleList) {
					paramCheck = false;
					for (CustomParameter parameters : reportInputParams
							.getCustomParameters()) {
						if (parameters.getSelectedValues() != null
								&& parameters.getSelectedValues().length > 0
								&& parameters.getParamID().equals(
										customField.getId())) {
							// getCustomValue collects the values of every rule entry that shares
							// this id, so listing one id several times allows several values.
							// Example: entries (region, east) and (region, west) give [east,
							// west]; a selected "west" matches and "north" does not. Only element
							// 0 of the selected values is tested, by exact equality.
							if (getCustomValue(customParamRuleList,
									parameters.getParamID()).indexOf(
									parameters.getSelectedValues()[0]) != -1) {
								paramCheck = true;
								break;
							}
						}
					}
					if (!paramCheck) {
						customFieldFlag = false;
						break;
					}
					customFieldFlag = true;
				}
			}
		} else {
			customFieldFlag = true;
		}

		// Checking Leading Input Filter
		if (rule.getLeadingInputFilter() != null) {
			// The request's leading input must equal, case-sensitively, one of services, topology,
			// zones, packages or applications, and the rule must declare that same entry. A
			// request without a leading input fails the rule.
			if (reportInputParams.getLeadingInput() != null) {
				if (rule.getLeadingInputFilter().getServices() != null
						&& reportInputParams.getLeadingInput().equals(
								"services")) {
					leadingInputFilter = true;
				} else if (rule.getLeadingInputFilter().getTopology() != null
						&& reportInputParams.getLeadingInput().equals(
								"topology")) {
					leadingInputFilter = true;
				} else if (rule.getLeadingInputFilter().getZones() != null
						&& reportInputParams.getLeadingInput().equals(
								"zones")) {
					leadingInputFilter = true;
				} else if (rule.getLeadingInputFilter().getPackages() != null
						&& reportInputParams.getLeadingInput().equals(
								"packages")) {
					leadingInputFilter = true;
				} else if (rule.getLeadingInputFilter().getApplications() != null
						&& reportInputParams.getLeadingInput().equals(
								"applications")) {
					leadingInputFilter = true;
				}
			}
		} else {
			leadingInputFilter = true;
		}

		// The rule applies only when all seven flags are true.
		if (durationFilterFlag && topologyFilterFlag && serviceFilterFlag
				&& viewFilterFlag && customFieldFlag && leadingInputFilter
				&& protocolsFilterFlag) {
			return true;
		}
		return false;
	}

	/**
	 * Compares each part of the rule's duration filter with the request's duration. A part the
	 * rule leaves null passes, and all five parts must pass for a true result.
	 */
	private static boolean checkTimeDuration(SubTopicDetails.RuleSets.RuleSet.DurationFilter durationFilterRule,
			DurationFilter durationFilter) {
		boolean typeCheck = false;
		boolean lastTimeCheck = false;
		boolean lastTimeUnitCheck = false;
		boolean aggregationOptionCheck = false;
		boolean deviceTimeZoneCheck = false;

		// The request's type is turned into text with String.valueOf and matched against the rule
		// ignoring case. A null selected value in the rule accepts any type.
		if (durationFilterRule.getType().getSelectedValue() != null
				&& durationFilterRule
						.getType()
						.getSelectedValue()
						.equalsIgnoreCase(
								String.valueOf(durationFilter.getType()))) {
			typeCheck = true;
		} else if (durationFilterRule.getType().getSelectedValue() == null) {
			typeCheck = true;
		}

		if (durationFilterRule.getLastTime() != null) {
			// Concatenating with "" turns the last-time amount into text, so amount 7 becomes "7"
			// and matches a rule value of "7" as a string.
			String strValue = durationFilter.getLastTime() + "";
			if (durationFilterRule.getLastTime().getSelectedValue()
					.equalsIgnoreCase(strValue)) {
				lastTimeCheck = true;
			}
		} else {
			lastTimeCheck = true;
		}

		if (durationFilterRule.getLastTimeUnitOptions() != null) {
			// The unit is compared with the rule's default value, not a selected value, ignoring
			// case.
			String strValue = durationFilter.getLastTimeUnit();
			if (strValue.equalsIgnoreCase(durationFilterRule
					.getLastTimeUnitOptions().getDefaultValue())) {
				lastTimeUnitCheck = true;
			}
		} else {
			lastTimeUnitCheck = true;
		}

		if (durationFilterRule.getAggregationOptions() != null
				&& !durationFilterRule.getAggregationOptions().isEmpty()) {
			List<AggregationOptions> optionList = durationFilterRule
					.getAggregationOptions();
			// One matching aggregation option is enough, and the loop stops at the first match; an
			// empty option list counts as no filter.
			for (AggregationOptions aggregationOptions : optionList) {
				if (durationFilter.getAggregation().equalsIgnoreCase(
						aggregationOptions.getSelectedValue())) {
					aggregationOptionCheck = true;
					break;
				}
			}

		} else {
			aggregationOptionCheck = true;
		}

		// The request's device-time-zone flag is turned into its string form, for example "true",
		// and compared case-sensitively with the rule's selected value.
		if (durationFilterRule.getDeviceTimeZoneSelected() != null
				&& durationFilterRule.getDeviceTimeZoneSelected()
						.getSelectedValue()
						.equals(String.valueOf(durationFilter
								.isDeviceTimezoneSelected()))) {
			deviceTimeZoneCheck = true;
		} else if (durationFilterRule.getDeviceTimeZoneSelected() == null) {
			deviceTimeZoneCheck = true;
		}

		if (typeCheck && lastTimeCheck && lastTimeUnitCheck
				&& aggregationOptionCheck && deviceTimeZoneCheck) {
			return true;
		}
		return false;
	}

	/**
	 * Returns, in list order, the value of each rule entry whose id equals paramId. Duplicates are
	 * kept, and the list is empty when no id matches.
	 */
	private static List<String> getCustomValue(
			List<CustomField> customParamRuleList, String paramId) {
		List<String> customValue = new ArrayList<String>();
		for (Iterator<CustomField> it = customParamRuleList.iterator(); it
				.hasNext();) {
			CustomField customField = it.next();
			if (paramId.equals(customField.getId()))
				customValue.add(customField.getValue());
		}
		return customValue;
	}
}
