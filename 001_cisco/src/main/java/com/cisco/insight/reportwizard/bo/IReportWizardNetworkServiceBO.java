/*
 * Declares how a report's saved service tree and custom parameters are loaded by report id and
 * then marked onto the lists the wizard shows, each set method returning a list.
 */
package com.cisco.insight.reportwizard.bo;

import com.cisco.insight.entities.ReportDefCustomParam;
import com.cisco.insight.entities.ReportDefServiceTree;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.ServiceNode;

import java.util.List;

public interface IReportWizardNetworkServiceBO {

	List<ServiceNode> setTreeSelection(List<ServiceNode> serviceList,
			ReportDefServiceTree definitionServiceTree);

	ReportDefServiceTree retrieveServiceSelection(int reportId);

	List<ReportDefCustomParam> retrieveAllCustomParameters(int reportId);

	List<CustomParameter> setParameterSelection(
			List<CustomParameter> topicCustomParamList,
			List<ReportDefCustomParam> selectedCustomParamList);
}
