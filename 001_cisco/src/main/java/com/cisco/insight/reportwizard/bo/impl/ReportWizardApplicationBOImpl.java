/*
 * Builds application filters for the report wizard and applies saved application selections.
 * getApplicationFilters asks the subtopic container for a topic's tab details, takes the
 * applications tab and hands it to setApplicationFilterValues. That method copies each filter
 * group that is present into an ApplicationFilter as strings, integers or longs, and joins the
 * granularities into one comma-separated string. setApplicationSelections parses a report's stored
 * comma-separated application ids and marks each Application whose tag is among them. Both
 * collaborators are injected through setters and must be set before use.
 */
package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.entities.ApplicationFilter;
import com.cisco.insight.entities.ReportDefApplication;
import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Granularities;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Value;
import com.cisco.insight.reportwizard.bo.IReportWizardApplicationBO;
import com.cisco.insight.reportwizard.dao.IReportWizardApplicationDAO;
import com.cisco.insight.reportwizard.exception.ApplicationNotFoundException;
import com.cisco.insight.webentities.Application;
import com.cisco.insight.webentities.ApplicationAttributeValueType;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class is the implementation of the {@link IReportWizardApplicationBO}
 * interface. The methods implemented by this class can be called to get the
 * business logic/processing performed on the Application page when filters are
 * assigned to the selected Reports
 * 
 */

public class ReportWizardApplicationBOImpl implements IReportWizardApplicationBO {

	private static Logger						logger						= Logger.getLogger(ReportWizardProtocolBOImpl.class);

	/**
	 * @reportWizardApplicationDAO Used to fetch the Application Filters
	 *                             selected for a Report.
	 */
	private IReportWizardApplicationDAO		reportWizardApplicationDAO;

	/**
	 * @subTopicContainer Used to fetch the report tab details of a topic
	 */
	private ISubTopicContainer					subTopicContainer;

	
	public ISubTopicContainer getSubTopicContainer() {
		return subTopicContainer;
	}

	public void setSubTopicContainer(ISubTopicContainer subTopicContainer) {
		this.subTopicContainer = subTopicContainer;
	}

	public IReportWizardApplicationDAO getReportWizardApplicationDAO() {
		return reportWizardApplicationDAO;
	}

	public void setReportWizardApplicationDAO(IReportWizardApplicationDAO reportWizardApplicationDAO) {
		this.reportWizardApplicationDAO = reportWizardApplicationDAO;
	}

	@Override
	public ApplicationFilter getApplicationFilters(String topicId, String xmlFilePath, String schemaVersion) {
		logger.debug("ReportWizardApplicationBOImpl::getApplicationTabInfo---->");
		ReportTabsInfo reportTabsInfo = null;
		
		// Any exception from the container is caught and turned into a null return, as are a null
		// tab info and a missing applications tab, so callers must be ready for null.
		try {
			reportTabsInfo = subTopicContainer.getReportTabsInfo(topicId, xmlFilePath, schemaVersion);
			
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Application options details not found for topicId:[" + topicId + "], xmlFilePath:[" + xmlFilePath + "] and schemaVersion:[" + schemaVersion + "]");
			}
			// The stack trace is printed to standard error in addition to the debug message.
			e.printStackTrace();
			
			return null;
		}

		if (reportTabsInfo == null) {
			if (logger.isDebugEnabled()) {
				logger.debug("Application option details not found for topicId:[" + topicId + "], xmlFilePath:[" + xmlFilePath + "] and schemaVersion:[" + schemaVersion + "]");
			}
			return null;
		}

		logger.debug("<----ReportWizardApplicationBOImpl::getApplicationTabContainer");

		SubTopicDetails.Tabs.Applications applications = reportTabsInfo.getApplicationTabInfo();

		if (applications == null) {
			if (logger.isDebugEnabled()) {
				logger.debug("Application option details not found for topicId:[" + topicId + "], xmlFilePath:[" + xmlFilePath + "] and schemaVersion:[" + schemaVersion + "]");
			}
			return null;
		}

		ApplicationFilter applicationFilter = setApplicationFilterValues(applications);
		
		return applicationFilter;
	}

	/**
	 * Sets the values of Application Filters
	 */
	@Override
	public ApplicationFilter setApplicationFilterValues(SubTopicDetails.Tabs.Applications applications) {
		logger.debug("Setting Application Filters");

		// Each filter group starts as null and stays null when its section is absent or holds no
		// values, because the helpers return null for an empty list; the ApplicationFilter then
		// receives null for that group rather than an empty list.
		ApplicationFilter applicationFilter = new ApplicationFilter();

		List<Value> categories = null;
		List<Value> subCategories = null;
		List<Value> applicationGroups = null;
		List<Value> p2pFilters = null;
		List<Value> tunnelFilters = null;
		List<Value> encryptionFilters = null;
		List<Value> applicationTagFilters = null;

		List<String> categoryFilter = null;
		List<String> subCategoryFilter = null;
		List<String> applicationGroupFilter = null;
		List<Integer> p2pFilter = null;
		List<Integer> tunnelFilter = null;
		List<Integer> encryptionFilter = null;
		List<Long> applicationTagFilter = null;

		Granularities granularities = null;

		if (applications != null) {

			// Categories, subcategories and application groups keep their raw string values.
			if (applications.getCategories() != null) {
				categories = applications.getCategories().getValue();
				categoryFilter = getApplicationFilter(categories);
			}

			if (applications.getSubCategories() != null) {
				subCategories = applications.getSubCategories().getValue();
				subCategoryFilter = getApplicationFilter(subCategories);
			}

			if (applications.getApplicationGroups() != null) {
				applicationGroups = applications.getApplicationGroups().getValue();
				applicationGroupFilter = getApplicationFilter(applicationGroups);
			}

			// P2P, tunnel and encryption values become integers through
			// ApplicationAttributeValueType.getIntFromString.
			if (applications.getP2P() != null) {
				p2pFilters = applications.getP2P().getValue();
				p2pFilter = getApplicationAttributeFilter(p2pFilters);
			}

			if (applications.getTunnel() != null) {
				tunnelFilters = applications.getTunnel().getValue();
				tunnelFilter = getApplicationAttributeFilter(tunnelFilters);
			}

			if (applications.getEncryption() != null) {
				encryptionFilters = applications.getEncryption().getValue();
				encryptionFilter = getApplicationAttributeFilter(encryptionFilters);
			}

			// Tags are parsed as longs; a value that is not a decimal number makes Long.parseLong
			// throw NumberFormatException, which is not caught here.
			if (applications.getApplicationTags() != null) {
				applicationTagFilters = applications.getApplicationTags().getValue();
				applicationTagFilter = getApplicationTagFilter(applicationTagFilters);
			}

			granularities = applications.getGranularities();
		}

		// The empty initial value is overwritten straight away; getMultipleGranularityString
		// returns an empty string, not null, when granularities is null or has no entries.
		String granularity = "";
		granularity = getMultipleGranularityString(granularities);

		applicationFilter.setCategoryFilter(categoryFilter);
		applicationFilter.setSubCategoryFilter(subCategoryFilter);
		applicationFilter.setApplicationGroupFilter(applicationGroupFilter);
		applicationFilter.setP2pFilter(p2pFilter);
		applicationFilter.setTunnelFilter(tunnelFilter);
		applicationFilter.setEncryptionFilter(encryptionFilter);
		applicationFilter.setApplicationTagList(applicationTagFilter);

		// An empty joined string is stored as null, so a tab without granularities gives a null
		// granularity, while values A and B give "A,B".
		if(granularity == null || granularity.equals(""))
		{
			applicationFilter.setGranularity(null);
		}
		else
		{
			applicationFilter.setGranularity(granularity.toString());
		}

		return applicationFilter;
	}
	

	/**
	 * This method loops through the Granularities for the Selected Node and
	 * appends each Granularity with the next one
	 * 
	 * @param granularities
	 *            List of Granularity
	 * 
	 * @return Appended string with Granularities
	 */
	@Override
	public String getMultipleGranularityString(Granularities granularities) {

		// The first value is appended alone and each later one with a leading comma, so X, Y, Z
		// become "X,Y,Z". The test is whether the buffer is still empty, not the position, so an
		// empty first value means the next one is added without a comma.
		StringBuffer granularity = new StringBuffer("");
		if (granularities != null) {
			// The loop relies on getGranularity() returning a list; a null list would throw
			// NullPointerException here.
			List<Granularities.Granularity> granularityList = granularities
					.getGranularity();

			for (Granularities.Granularity gran : granularityList) {
				if (granularity.toString().equals("")) {
					granularity.append(gran.getValue());
				} else {
					granularity.append(",").append(gran.getValue());
				}
			}
		}
		return granularity.toString();
	}

	/**
	 * Makes a list of Application Tags from the list of Values
	 * 
	 * @param fromList
	 *            List of Values
	 */
	private List<Long> getApplicationTagFilter(List<Value> fromList) {
		// Returns null, not an empty list, for null or empty input, which is how absent tag groups
		// end up null in the filter.
		List<Long> toList = null;
		if (fromList != null && fromList.size() > 0) {
			toList = new ArrayList<Long>();
			for (Value filter : fromList) {
				// Each value must be a decimal long; for example "42" becomes 42L.
				toList.add(Long.parseLong(filter.getValue()));
			}
		}
		return toList;
	}

	/**
	 * Makes a list of Application Attributes from the list of Values
	 * 
	 * @param fromList
	 *            List of Values
	 */
	private List<Integer> getApplicationAttributeFilter(List<Value> fromList) {
		List<Integer> toList = null;
		if (fromList != null && fromList.size() > 0) {
			toList = new ArrayList<Integer>();
			for (Value filter : fromList) {
				// The string-to-int mapping is delegated entirely to
				// ApplicationAttributeValueType.getIntFromString.
				toList.add(ApplicationAttributeValueType
						.getIntFromString(filter.getValue()));
			}
		}
		return toList;
	}

	/**
	 * Makes a list of Application Filter from the list of Values
	 * 
	 * @param fromList
	 *            List of Values
	 */
	private List<String> getApplicationFilter(List<Value> fromList) {
		// Copies the raw strings in their original order; null or empty input gives null.
		List<String> toList = null;
		if (fromList != null && fromList.size() > 0) {
			toList = new ArrayList<String>();
			for (Value filter : fromList) {
				toList.add(filter.getValue());
			}
		}
		return toList;
	}

	/**
	 * This function is used for setting the application selections based on
	 * data present in the db.
	 */
	@Override
	public void setApplicationSelections(ReportDefApplication reportDefApplication, List<Application> applicationList) throws ApplicationNotFoundException {

		String selectedAppIds = null;
		String[] idArray = null;
		List<Long> reportDefApplications = new ArrayList<Long>();
		
		// The saved ids are one comma-separated string, so "12,30" becomes the longs 12 and 30.
		// Null or empty leaves the list empty, which marks every application unselected. Parts are
		// not trimmed, so "12, 30" makes Long.valueOf throw NumberFormatException.
		selectedAppIds = reportDefApplication.getSelectedApplicationIds();
		if (selectedAppIds != null && selectedAppIds.length() > 0) {
			idArray = selectedAppIds.split(",");
			for (String selectedId : idArray) {
				reportDefApplications.add(Long.valueOf(selectedId));
			}
		}

		if (reportDefApplications != null) {
			// Every application's flag is set to true or false, so earlier selections on the list
			// are overwritten rather than merged.
			for (Application application : applicationList) {
				boolean selected = false;
				// Matching uses List.contains, which is equals against the parsed Long values,
				// scanning the id list once per application.
				if (reportDefApplications.contains(application.getTag())) {
					selected = true;
				}
				application.setSelected(selected);
			}
		}
	}

	/**
	 * This fucntion is used to fetch the app info that has been saved in the
	 * db.
	 */
	@Override
	public ReportDefApplication getReportApplications(int reportId) throws ApplicationNotFoundException {
		// Delegates straight to the DAO and returns its result unchanged.
		return reportWizardApplicationDAO.getReportApplications(reportId);
	}
}
