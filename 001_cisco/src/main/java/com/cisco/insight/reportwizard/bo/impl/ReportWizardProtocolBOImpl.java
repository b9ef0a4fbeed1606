/*
 * Builds the protocol tab of the report wizard: it loads a report's stored protocol options
 * through the DAO, fetches the protocol section of a parsed template through the subtopic
 * container, and copies the stored options onto a ProtocolOptions web object. The int-argument
 * getProtocolOptions throws when the DAO finds nothing, while getProtocolTabContainer returns null
 * on any failure. The four-argument getProtocolOptions marks service nodes in a tree and HTTP
 * signatures as selected by matching comma-separated ids, and turns null or blank stored strings
 * into "". The DAO and the container are injected through setters and must be set before the
 * methods that dereference them run.
 */
package com.cisco.insight.reportwizard.bo.impl;

import com.cisco.insight.entities.ReportProtocolOptions;
import com.cisco.insight.entities.ReportTabsInfo;
import com.cisco.insight.reporting.container.ISubTopicContainer;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.bo.IReportWizardProtocolBO;
import com.cisco.insight.reportwizard.dao.IReportWizardProtocolDAO;
import com.cisco.insight.reportwizard.exception.ReportProtocolEntityNotFoundException;
import com.cisco.insight.webentities.HTTPSignature;
import com.cisco.insight.webentities.ProtocolOptions;
import com.cisco.insight.webentities.ServiceNode;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * This class implements the IReportWizardProtocolBO interface. It depends on
 * the IReportWizardProtocolDAO bean.
 */
public class ReportWizardProtocolBOImpl implements IReportWizardProtocolBO {

	private static Logger logger = Logger
			.getLogger(ReportWizardProtocolBOImpl.class);

	private IReportWizardProtocolDAO reportWizardProtocolDAO;

	/**
	 * Used only by getProtocolTabContainer to look up the parsed template tabs for a topic.
	 */
	private ISubTopicContainer subTopicContainer;

	public ISubTopicContainer getSubTopicContainer() {
		return subTopicContainer;
	}

	public void setSubTopicContainer(ISubTopicContainer subTopicContainer) {
		this.subTopicContainer = subTopicContainer;
	}

	public IReportWizardProtocolDAO getReportWizardProtocolDAO() {
		return reportWizardProtocolDAO;
	}

	/**
	 * @param reportWizardProtocolDAO
	 *            the reportWizardProtocolDAO to set
	 */
	public void setReportWizardProtocolDAO(
			IReportWizardProtocolDAO reportWizardProtocolDAO) {
		this.reportWizardProtocolDAO = reportWizardProtocolDAO;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.cisco.insight.reportwizard.bo.IReportWizardProtocolBO#getProtocolOptions(int)
	 */
	@Override
	public ReportProtocolOptions getProtocolOptions(int reportId)
			throws ReportProtocolEntityNotFoundException {
		logger.debug("ReportWizardProtocolBOImpl::getProtocolOptions---->");

		if (logger.isDebugEnabled()) {
			logger.debug("[reportId:" + reportId + "]");
		}

		// A null result from the DAO is turned into ReportProtocolEntityNotFoundException, so
		// callers of this method never receive null.
		ReportProtocolOptions reportProtocolOptions = reportWizardProtocolDAO
				.retrieveProtocolOptions(reportId);
		if (reportProtocolOptions == null) {
			if (logger.isDebugEnabled()) {
				logger.debug("Report Protocol options for report id:["
						+ reportId + "] not found");
			}
			throw new ReportProtocolEntityNotFoundException();
		}

		logger.debug("<----ReportWizardProtocolBOImpl::getProtocolOptions");
		return reportProtocolOptions;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.insight.reportwizard.bo.IReportWizardProtocolBO#getProtocolTabContainer
	 * (java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public SubTopicDetails.Tabs.Protocols getProtocolTabContainer(
			String topicId, String xmlFilePath, String schemaVersion) {
		logger.debug("ReportWizardProtocolBOImpl::getProtocolTabContainer---->");
		
		ReportTabsInfo reportTabsInfo = null;
		try {
			reportTabsInfo = this.subTopicContainer.getReportTabsInfo(topicId,
					xmlFilePath, schemaVersion);
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("Protocol options details not found for topicId:["
						+ topicId + "], xmlFilePath:[" + xmlFilePath
						+ "] and schemaVersion:[" + schemaVersion + "]");
			}
			e.printStackTrace();
			return null;
		}
		if (reportTabsInfo == null) {

			if (logger.isDebugEnabled()) {
				logger.debug("Protocol option details not found for topicId:["
						+ topicId + "], xmlFilePath:[" + xmlFilePath
						+ "] and schemaVersion:[" + schemaVersion + "]");
			}

			return null;
		}

		logger.debug("<----ReportWizardProtocolBOImpl::getProtocolTabContainer");
		// The protocol section itself is not checked here and can still be null if the template
		// defines none.
		return reportTabsInfo.getProtocolTabContainer();
	}

	/**
	 * This method is used to set the selected service nodes.
	 * 
	 * @param selectedValues
	 *            comma separated selected service ids
	 * @param serviceNodes
	 *            serviceNode list
	 * @return the given serviceNode list
	 */
	private List<ServiceNode> setSelectedServiceNodes(String selectedValues,
			List<ServiceNode> serviceNodes) {
		logger.debug("ReportWizardProtocolBOImpl::setSelectedServiceNodes---->");
		// A null or blank string leaves every node untouched. Each token must parse as an int,
		// otherwise the NumberFormatException from parseInt reaches the caller.
		if (selectedValues != null && selectedValues.trim().length() > 0) {
			StringTokenizer stringTokenizer = new StringTokenizer(
					selectedValues, ",");
			int nroftokens = stringTokenizer.countTokens();

			for (int i = 0; i < nroftokens; i++) {
				int id = Integer.parseInt(stringTokenizer.nextToken());
				if (serviceNodes != null) {
					// For each token only the first matching node at this level is selected; a
					// node that does not match has its children searched by recursion with the
					// whole id string, so every id is tried in every visited subtree. Example: ids
					// "3,7" with list [A(5, children [3, 7]), B(9)]: token 3 misses A, recursion
					// selects 3 and 7, then misses B; token 7 repeats the same recursion. Children
					// of a node that matched are not searched for that token, and no node is ever
					// deselected.
					for (ServiceNode serviceNode : serviceNodes) {
						if (serviceNode.getServiceID() == id) {
							serviceNode.setSelected(true);
							break;
						} else {
							if (serviceNode.getChildren() != null
									&& !serviceNode.getChildren().isEmpty()) {
								setSelectedServiceNodes(selectedValues,
										serviceNode.getChildren());

							}
						}
					}
				}
			}
		}
		logger.debug("<----ReportWizardProtocolBOImpl::setSelectedServiceNodes");
		return serviceNodes;
	}

	/**
	 * This method returns the selected http signature.
	 * 
	 * @param ids
	 *            comma separated signature ids
	 * @param signatures
	 *            the list of {@link HTTPSignature}
	 * @return the list of {@link HTTPSignature}
	 */
	private ArrayList<HTTPSignature> setSelectedHttpSignature(String ids,
			ArrayList<HTTPSignature> signatures) {
		logger.debug("ReportWizardProtocolBOImpl::setSelectedHttpSignature---->");
		if (signatures != null) {
			if (ids != null && ids.trim().length() > 0) {
				StringTokenizer stringTokenizer = new StringTokenizer(ids, ",");
				int nroftokens = stringTokenizer.countTokens();
				// Reached only when the string has no tokens, such as ",," which passes the trim
				// check; the whole string is then compared against each signature id.
				if (nroftokens <= 0) {
					for (int j = 0; j < signatures.size(); j++) {
						HTTPSignature httpSignature = signatures.get(j);
						if (httpSignature.getId().equals(ids)) {
							httpSignature.setSelected(true);
							break;
						}
					}
				} else {
					// Each token selects at most the first signature with an equal id; unknown ids
					// are ignored and earlier selections are never cleared.
					while (stringTokenizer.hasMoreTokens()) {
						String id = stringTokenizer.nextToken();
						for (int j = 0; j < signatures.size(); j++) {
							HTTPSignature httpSignature = signatures.get(j);
							if (httpSignature.getId().equals(id)) {
								httpSignature.setSelected(true);
								break;
							}
						}
					}

				}
			}
		}
		logger.debug("<----ReportWizardProtocolBOImpl::setSelectedHttpSignature");
		return signatures;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.insight.reportwizard.bo.IReportWizardProtocolBO#getProtocolOptions
	 * (com.cisco.insight.webentities.ProtocolOptions,
	 * com.cisco.insight.entities.ReportProtocolOptions,
	 * com.cisco.insight.webentities.ServiceNode, java.util.ArrayList)
	 */
	@Override
	public ProtocolOptions getProtocolOptions(ProtocolOptions protocolOptions,
			ReportProtocolOptions reportProtocolOptions,
			ServiceNode serviceNode, ArrayList<HTTPSignature> signatures) {
		logger.debug("ReportWizardProtocolBOImpl::getProtocolOptions---->");
		// A null protocolOptions is returned unchanged; otherwise reportProtocolOptions must be
		// non-null, since every branch below dereferences it.
		if (protocolOptions != null) {
			// Null or whitespace-only stored values become "", while other values are kept
			// untrimmed, so " tcp " stays " tcp "; the SMTP, POP, RTSP, HTTP and NNTP fields below
			// follow the same rule.
			protocolOptions
					.setSelectedProtocol((reportProtocolOptions
							.getSelectedProtocol() != null && reportProtocolOptions
							.getSelectedProtocol().trim().length() != 0) ? reportProtocolOptions
							.getSelectedProtocol() : "");
			if (serviceNode != null) {
				// The single root is wrapped in a list so the recursive marker can walk it; the
				// nodes are changed in place and the same root object is then stored as the
				// default services.
				List<ServiceNode> nodes = new ArrayList<ServiceNode>();
				nodes.add(serviceNode);
				if (nodes != null) {
					nodes = this.setSelectedServiceNodes(reportProtocolOptions
							.getServiceIds(), nodes);
				}
				protocolOptions.setDefaultServices(nodes.get(0));
			}
			protocolOptions
					.setSelectedSmtpOption((reportProtocolOptions
							.getSelectedSmtpOption() != null && reportProtocolOptions
							.getSelectedSmtpOption().trim().length() != 0) ? reportProtocolOptions
							.getSelectedSmtpOption() : "");
			protocolOptions
					.setSelectedPopOption((reportProtocolOptions
							.getSelectedPopOption() != null && reportProtocolOptions
							.getSelectedPopOption().trim().length() != 0) ? reportProtocolOptions
							.getSelectedPopOption()
							: "");

			protocolOptions
					.setRtspHostNamePattern((reportProtocolOptions
							.getRtspHostnamePattern() != null && reportProtocolOptions
							.getRtspHostnamePattern().trim().length() != 0) ? reportProtocolOptions
							.getRtspHostnamePattern()
							: "");
			// The boolean flags are copied as stored, with no default applied.
			protocolOptions.setRetreiveEmptyRtspHost(reportProtocolOptions
					.isRetrieveEmptyRtspHost());

			// The given signature list is marked in place and stored; if it is null, null is
			// stored.
			protocolOptions.setHttpSignatures(this
					.setSelectedHttpSignature(reportProtocolOptions
							.getHttpSignature(), signatures));
			protocolOptions
					.setHttpHostNamePattern((reportProtocolOptions
							.getHttpHostnamePattern() != null && reportProtocolOptions
							.getHttpHostnamePattern().trim().length() != 0) ? reportProtocolOptions
							.getHttpHostnamePattern()
							: "");
			protocolOptions.setRetreiveEmptyHttpHost(reportProtocolOptions
					.isRetrieveEmptyHttpHost());
			protocolOptions
					.setSelectedNntpOption((reportProtocolOptions
							.getSelectedNntpOption() != null && reportProtocolOptions
							.getSelectedNntpOption().trim().length() != 0) ? reportProtocolOptions
							.getSelectedNntpOption()
							: "");

		}
		logger.debug("<----ReportWizardProtocolBOImpl::getProtocolOptions");
		return protocolOptions;
	}

}
