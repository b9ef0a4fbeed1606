/*
 * Builds the RuleSets section of a custom report: one RuleSet bound to reportId whose duration
 * filter type is the time duration's selected type. That type is converted from its string form to
 * the numeric form of DurationFilter.Type.
 */
package com.cisco.insight.customreport.bo.impl;

import com.cisco.insight.customreport.bo.ICustomReportRuleSetBO;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.RuleSets;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.RuleSets.RuleSet;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.SubTopicDetails.Tabs.TimeDuration;
import com.cisco.insight.reporting.parser.subtopic.impl.stub.objects.Type;
import com.cisco.insight.webentities.DurationFilter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * <p> To handle ruleset tab business logic</p>
 *
 */
public class CustomReportRuleSetBOImpl implements ICustomReportRuleSetBO {

	@Override
	public RuleSets setRuleSetTabInfo(String reportId, TimeDuration timeDuration) {
		RuleSets ruleSets=new RuleSets();
		List<RuleSet> ruleSetList=new ArrayList<RuleSets.RuleSet>();

		RuleSet.DurationFilter durationFilter=new RuleSet.DurationFilter();
		Type type=null;
		// The match ignores case, and only FIXED and RANGE are recognised. Any other value leaves
		// type null, so the duration filter is written without a type. timeDuration and its type
		// must be non-null.
		if(timeDuration.getType().getSelectedValue().equalsIgnoreCase(DurationFilter.Type.FIXED.getStringValue())){
			type=new Type();
			type.setSelectedValue(DurationFilter.Type.FIXED.getIntValue()+"");
		}else if(timeDuration.getType().getSelectedValue().equalsIgnoreCase(DurationFilter.Type.RANGE.getStringValue())){
			type=new Type();
			type.setSelectedValue(DurationFilter.Type.RANGE.getIntValue()+"");
		}
		durationFilter.setType(type);
		RuleSet ruleSet=new RuleSet();
		ruleSet.setReportID(reportId);
		ruleSet.setDurationFilter(durationFilter);
		ruleSetList.add(ruleSet);
		ruleSets.getRuleSet().addAll(ruleSetList);
		return ruleSets;
	}
}
