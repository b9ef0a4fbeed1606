/*
 * Picks a report ID by walking the rule sets in list order and returning the report ID of the
 * first rule that ReportRules.checkParameter accepts for the input parameters. It returns the
 * sentinel "-1" when no rule matches or when the rule sets or their list are null.
 */
package com.cisco.insight.reporting.common.ruleset.impl;

import com.cisco.insight.reporting.common.ruleset.IRuleSetExecuter;
import com.cisco.insight.reporting.common.ruleset.ReportRules;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails;
import com.cisco.insight.webentities.ReportInputParams;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class RuleSetExecuter implements IRuleSetExecuter {

	private static Logger logger = Logger.getLogger(RuleSetExecuter.class.toString());

	@Override
	public String executeRuleSet(SubTopicDetails.RuleSets ruleSets, ReportInputParams reportInputParams) {

		logger.info("executingRuleSet");

		List<SubTopicDetails.RuleSets.RuleSet> ruleSetList = null;
		SubTopicDetails.RuleSets.RuleSet rule;
		// "-1" is the no-match sentinel and stays unless a rule matches.
		String reportStrId = "-1";

		if (ruleSets != null) {
			ruleSetList = ruleSets.getRuleSet();
		}
		if (ruleSetList != null) {
			Iterator<SubTopicDetails.RuleSets.RuleSet> iterator = ruleSetList.iterator();
			while (iterator.hasNext()) {
				rule = iterator.next();
				if (isRuleMatched(rule, reportInputParams)) {
					reportStrId = rule.getReportID();
					logger.info("executingRuleSet :: RuleSetMatched ::::::::::" + "ReportID" + reportStrId);
					// Stops at the first match, so earlier rules win: if the second and third
					// rules both match, the second one's report ID is returned.
					break;
				}
			}
		}
		// A matched rule whose own report ID is "-1" is also logged as no match.
		if (reportStrId.equals("-1")) {
			logger.info("executingRuleSet :: NoRuleSetMatched ::::::::::");
		}
		return reportStrId;
	}

	private boolean isRuleMatched(SubTopicDetails.RuleSets.RuleSet rule,
			ReportInputParams reportInputParams) {

		logger.info("isRuleMatched()");
		boolean ruleMatchedFlag = false;

		// The whole matching decision is delegated to ReportRules.
		ruleMatchedFlag = ReportRules.checkParameter(rule, reportInputParams);

		logger.info("isRuleMatched()::" + ruleMatchedFlag);
		return ruleMatchedFlag;

	}

}
