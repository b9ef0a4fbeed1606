/*
 * Contract for evaluating a parsed rule set against report input parameters and returning a
 * String.
 */
package com.cisco.insight.reporting.common.ruleset;

import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.webentities.ReportInputParams;

public interface IRuleSetExecuter {
	String executeRuleSet(SubTopicDetails.RuleSets parsedRuleSet,
			ReportInputParams reportInputParams);
}
