/*
 * Reads a report's custom parameters by filtering on the reportId property and writes a list of
 * them back through the Hibernate template.
 */
package com.cisco.insight.reportwizard.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.entities.ReportDefCustomParam;
import com.cisco.insight.reportwizard.dao.IReportDefCustomParamDAO;

import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

public class ReportDefCustomParamDAO extends AbstractDAO implements IReportDefCustomParamDAO {
	
	private static Logger logger = Logger.getLogger(ReportDefCustomParamDAO.class);
	
	public List<ReportDefCustomParam> retrieveReportCustomParams(int reportId){
		// Maps property name to value; its single reportId entry is the filter that getAll
		// receives.
		HashMap<String,Integer> map = new HashMap<String,Integer>(); 
		
		logger.info("ReportId = " + reportId);
		
        map.put("reportId", reportId);

        @SuppressWarnings("unchecked")
        List<ReportDefCustomParam> customParamList = (List<ReportDefCustomParam>)getAll(ReportDefCustomParam.class, map);

        return customParamList;
		
	}
	
	public void saveReportCustomParameters(List<ReportDefCustomParam> customParameterList){
		// saveOrUpdateAll inserts new entities and updates existing ones, so one call serves both
		// new and edited parameters.
		this.getHibernateTemplate().saveOrUpdateAll(customParameterList);
	}
}
