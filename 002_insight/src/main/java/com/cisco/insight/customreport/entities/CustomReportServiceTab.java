package com.cisco.insight.customreport.entities;

import com.cisco.insight.customreport.common.CustomReportTabAttributesContainer;
import com.cisco.insight.webentities.CustomParameter;

import java.util.List;

/**
 * Service tab of a custom report: the service trees offered (default hierarchy, custom service tree,
 * service counters), the one selected as filter, the chosen service counter with the counters offered,
 * and the custom parameters of the tab.
 */
public class CustomReportServiceTab {

	/**
	 * Code of a ServiceFilters constant, set from the template selected tree.
	 */
	private int serviceFilter;
	/**
	 * These are the trees offered on this tab, and each one says whether more than one node may be
	 * picked.
	 */
	private List<TopologyServiceTabAttributes> services;
	/**
	 * Counter name, a value of Service_Counters.properties.
	 */
	private String serviceCounter;
	/**
	 * These are the counter choices shown next to serviceCounter. The chosen counter is held only
	 * by its name.
	 */
	private List<CustomReportTabAttributesContainer> serviceCounterOptions;
	private List<CustomParameter> customParameter;

	/**
	 * The service trees a custom report can offer. Each constant carries the int code stored as the
	 * tab's service filter and the label sent to the client for that tree.
	 */
	public enum ServiceFilters {
		/**
		 * The codes 1 to 3 are what serviceFilter stores, carried explicitly rather than taken
		 * from ordinal(). Renumbering a constant changes the meaning of filters already stored,
		 * while reordering the constants does not. A serviceFilter that was never set stays 0,
		 * which matches no constant.
		 */
		DEFAULT(1, "DefaultType"), CUSTOM(2, "CustomType"), MULTI(3, "MultiType");
		private final int value;
		private final String stringValue;

		private ServiceFilters(int value, String stringValue) {
			this.value = value;
			this.stringValue = stringValue;
		}

		/**
		 * @return the int code of the service tree
		 */
		public int getValue() {
			return value;
		}

		/**
		 * @return the label of the service tree
		 */
		public String getStringValue() {
			return stringValue;
		}
	}

	/**
	 * @return the serviceFilter
	 */
	public int getServiceFilter() {
		return serviceFilter;
	}

	/**
	 * @param serviceFilter the serviceFilter to set
	 */
	public void setServiceFilter(int serviceFilter) {
		this.serviceFilter = serviceFilter;
	}

	/**
	 * @return the services
	 */
	public List<TopologyServiceTabAttributes> getServices() {
		return services;
	}

	/**
	 * @param services the services to set
	 */
	public void setServices(List<TopologyServiceTabAttributes> services) {
		this.services = services;
	}

	/**
	 * @return the serviceCounter
	 */
	public String getServiceCounter() {
		return serviceCounter;
	}

	/**
	 * @param serviceCounter the serviceCounter to set
	 */
	public void setServiceCounter(String serviceCounter) {
		this.serviceCounter = serviceCounter;
	}

	/**
	 * @return the serviceCounterOptions
	 */
	public List<CustomReportTabAttributesContainer> getServiceCounterOptions() {
		return serviceCounterOptions;
	}

	/**
	 * @param serviceCounterOptions the serviceCounterOptions to set
	 */
	public void setServiceCounterOptions(List<CustomReportTabAttributesContainer> serviceCounterOptions) {
		this.serviceCounterOptions = serviceCounterOptions;
	}

	/**
	 * @return the customParameter
	 */
	public List<CustomParameter> getCustomParameter() {
		return customParameter;
	}

	/**
	 * @param customParameter the customParameter to set
	 */
	public void setCustomParameter(List<CustomParameter> customParameter) {
		this.customParameter = customParameter;
	}
}
