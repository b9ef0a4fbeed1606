/*
 * Loads and stores the single service-tree selection of a report through the inherited lookup
 * helper and the Hibernate template.
 */
package com.cisco.insight.reportwizard.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.entities.ReportDefServiceTree;
import com.cisco.insight.reportwizard.dao.IReportDefServiceDAO;

import java.util.HashMap;

public class ReportDefServiceDAO extends AbstractDAO implements IReportDefServiceDAO {
	

	@Override
	public ReportDefServiceTree retrieveServiceSelection(int reportId) {
		HashMap<String,Integer> map = new HashMap<String,Integer>(); 
        map.put("reportId", reportId);
		// Looks up one ReportDefServiceTree matching the reportId entry in the map and casts the
		// returned object to that type.
		ReportDefServiceTree reportDefServiceTree = (ReportDefServiceTree) this.getUniqueObjectByEqualsExpression(ReportDefServiceTree.class, map);
		return reportDefServiceTree;
	}

	@Override
	public void saveOrUpdateReportServiceInfo(ReportDefServiceTree serviceTree) {
		// saveOrUpdate inserts a new tree or updates an existing one, so callers need not know
		// which case applies.
		this.getHibernateTemplate().saveOrUpdate(serviceTree);
	}

}
