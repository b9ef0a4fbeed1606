/*
 * Declares protocol-tab operations: loading a report's stored protocol options by id, which may
 * throw ReportProtocolEntityNotFoundException, reading a subtopic's protocols tab from topic id,
 * file name and schema version, and combining stored options, a service node and HTTP signatures
 * into ProtocolOptions.
 */
package com.cisco.insight.reportwizard.bo;

import com.cisco.insight.entities.ReportProtocolOptions;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.reportwizard.exception.ReportProtocolEntityNotFoundException;
import com.cisco.insight.webentities.HTTPSignature;
import com.cisco.insight.webentities.ProtocolOptions;
import com.cisco.insight.webentities.ServiceNode;

import java.util.ArrayList;

public interface IReportWizardProtocolBO {

	ReportProtocolOptions getProtocolOptions(int reportId) throws ReportProtocolEntityNotFoundException;

	SubTopicDetails.Tabs.Protocols getProtocolTabContainer(String topicId, String fileName, String schemaVersion);

	ProtocolOptions getProtocolOptions(ProtocolOptions protocolOptions, ReportProtocolOptions reportProtocolOptions, 
	ServiceNode serviceNode, ArrayList<HTTPSignature> httpSignature);

}
