package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.entities.ReportDefCustomParam;
import com.cisco.insight.entities.ReportDefServiceTree;
import com.cisco.insight.reportwizard.bo.IReportWizardNetworkServiceBO;
import com.cisco.insight.reportwizard.dao.IReportDefCustomParamDAO;
import com.cisco.insight.reportwizard.dao.IReportDefServiceDAO;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.ServiceNode;
import com.mchange.v1.util.StringTokenizerUtils;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;

/**
 * This class implements the IReportWizardNetworkServiceBO interface. Its
 * setters for the IReportDefServiceDAO and IReportDefCustomParamDAO beans are
 * annotated as Required.
 */
public class ReportWizardNetworkServiceBOImpl implements
		IReportWizardNetworkServiceBO {

	private IReportDefServiceDAO reportDefServiceDAO;
	private IReportDefCustomParamDAO reportDefCustomParamDAO;
	private static Logger logger = Logger
			.getLogger(ReportWizardNetworkServiceBOImpl.class);

	/**
	 * This method retrieves the Service Node selection of a report from the
	 * DAO.
	 */
	@Override
	public ReportDefServiceTree retrieveServiceSelection(int reportId) {
		ReportDefServiceTree serviceTree = reportDefServiceDAO
				.retrieveServiceSelection(reportId);
		return serviceTree;
	}

	/**
	 * This method checks the list of nodes being set against the retrieved
	 * selection. If a node id is among the selected ids, the selected flag is
	 * set to true, otherwise it is set to false. Likewise a node is expanded
	 * only if its id is among the expanded ids. Child nodes are handled
	 * recursively.
	 */
	@Override
	public List<ServiceNode> setTreeSelection(
			List<ServiceNode> serviceNodeList,
			ReportDefServiceTree selectedTree) {

		// Both id lists are parsed once per call, including each recursive call for child nodes,
		// and then compared as strings against the node's integer id.
		logger.debug("In the set tree selection method");
		String[] selectedIdArray = null;
		String[] expandedNodeList = null;
		String selectedIds = "";
		String expandedNodeIds = "";

		if (selectedTree != null) {
			if (selectedTree.getServiceNodeSelection() != null) {
				selectedIds = selectedTree.getServiceNodeSelection();
				// An empty selection string leaves the array null, so every node at this level is
				// deselected.
				if (selectedIds != null && !(selectedIds.equals(""))) {
					selectedIdArray = StringTokenizerUtils.tokenizeToArray(
							selectedIds, ",");
				}
				logger.debug("service node selection = " + selectedIds);
			}

			if (selectedTree.getExpandedNodeIds() != null) {
				expandedNodeIds = selectedTree.getExpandedNodeIds();
				// Unlike the selection, an empty expanded string is tokenized as is; no node id
				// matches it, so every node ends up collapsed.
				expandedNodeList = StringTokenizerUtils.tokenizeToArray(
						expandedNodeIds, ",");
				logger.debug("expanded ids = " + expandedNodeIds);
			}

			// When selectedTree is null the list is returned unchanged, with no flags reset and no
			// recursion into children.
			if (serviceNodeList != null) {
				for (ServiceNode serviceNode : serviceNodeList) {
					int id = serviceNode.getServiceID();
					boolean serviceSelectionFlag = false;
					if (selectedIdArray != null && selectedIdArray.length > 0) {
						int length = selectedIdArray.length;
						for (int i = 0; i <= length - 1; i++) {
							// Ids match only as exact text, so a stored " 5" or "05" does not
							// select node 5.
							if (selectedIdArray[i].equals(String.valueOf(id))) {
								if (logger.isDebugEnabled()) {
									logger.debug("service Node for id = " + id
											+ "set as selected");
								}
								serviceNode.setSelected(true);
								serviceSelectionFlag = true;
								break;
							}
						}
					} else {
						serviceNode.setSelected(false);
					}
					// This covers the case where the array has entries but none matches, so each
					// node is explicitly reset to unselected.
					if (!serviceSelectionFlag) {
						serviceNode.setSelected(false);
					}
					int expandedListLength = 0;
					if (expandedNodeList != null) {
						expandedListLength = expandedNodeList.length;
					}
					boolean expandedFlag = false;
					for (int i = 0; i <= expandedListLength - 1; i++) {
						if (expandedNodeList[i].equals(String.valueOf(id))) {
							serviceNode.setCollapsed(false);
							expandedFlag = true;
							break;
						}
					}

					// Nodes default to collapsed, and only ids in the stored expanded list stay
					// open.
					if (!expandedFlag) {
						serviceNode.setCollapsed(true);
					}

					List<ServiceNode> childNodes = serviceNode.getChildren();
					if ((childNodes != null) && (!(childNodes.isEmpty()))) {
						if (logger.isTraceEnabled()) {
							logger.trace("Child Size = " + childNodes.size());
						}
						// Children are handled with the same selection, so ids from any depth of
						// the tree apply at every level.
						setTreeSelection(childNodes,selectedTree);
							
					} else {
						if (logger.isTraceEnabled()) {
							logger.trace("Child Size = null");
						}
						// An empty child list is replaced by null, so callers see null rather than
						// an empty list for leaf nodes.
						serviceNode.setChildren(null);
					}
				}
			}
		}
		logger.debug("Exiting setTreeSelection");
		return serviceNodeList;
	}

	/**
	 * This method retrieves the custom parameters list of a report from the
	 * DAO.
	 */
	@Override
	public List<ReportDefCustomParam> retrieveAllCustomParameters(int reportId) {
		List<ReportDefCustomParam> parameterList = reportDefCustomParamDAO
				.retrieveReportCustomParams(reportId);
		return parameterList;
	}

	/**
	 * This method checks the parameter ids of the selected parameter list
	 * against the given parameter list. If a particular id matches in both
	 * lists, then the selected values are set to the array corresponding to
	 * the selection and removed from the selected list.
	 */
	@Override
	public List<CustomParameter> setParameterSelection(
			List<CustomParameter> parameterList,
			List<ReportDefCustomParam> selectedParams) {
		if (parameterList == null) {
			return null;
		}
		if (selectedParams == null) {
			return parameterList;
		}
		for (CustomParameter customParameter : parameterList) {
			// Iterating backwards lets the matched entry be removed without shifting the indexes
			// still to be visited.
			for (int length = selectedParams.size() - 1; length >= 0; length--) {
				ReportDefCustomParam defParam = selectedParams.get(length);
				if (customParameter.getParamID().equals(
						String.valueOf(defParam.getId()))) {
					String selectedValues = defParam.getValue();
					String[] selection = StringTokenizerUtils.tokenizeToArray(
							selectedValues, ",");
					customParameter.setSelectedValues(selection);
					// This removes the entry from the caller's list, so each stored parameter is
					// applied to at most one CustomParameter.
					selectedParams.remove(length);
					break;
				}
			}
		}
		return parameterList;
	}

	public IReportDefServiceDAO getReportDefServiceDAO() {
		return reportDefServiceDAO;
	}

	@Required
	public void setReportDefServiceDAO(
			IReportDefServiceDAO reportDefServiceDAO) {
		this.reportDefServiceDAO = reportDefServiceDAO;
	}

	public IReportDefCustomParamDAO getReportDefCustomParamDAO() {
		return reportDefCustomParamDAO;
	}

	@Required
	public void setReportDefCustomParamDAO(
			IReportDefCustomParamDAO reportDefCustomParamDAO) {
		this.reportDefCustomParamDAO = reportDefCustomParamDAO;
	}



}
