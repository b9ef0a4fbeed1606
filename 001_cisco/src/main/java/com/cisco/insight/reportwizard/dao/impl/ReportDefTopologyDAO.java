/*
 * Reads and writes a report's topology selection and lists the interfaces chosen for that report,
 * each read filtered on the reportId property through the inherited helpers.
 */
package com.cisco.insight.reportwizard.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.entities.ReportDefTopology;
import com.cisco.insight.entities.ReportDefTopologyInterface;
import com.cisco.insight.reportwizard.dao.IReportDefTopologyDAO;

import java.util.HashMap;
import java.util.List;

public class ReportDefTopologyDAO extends AbstractDAO implements IReportDefTopologyDAO {

	public ReportDefTopology retrieveTopologySelection(int reportId) {
		HashMap<String,Integer> map = new HashMap<String,Integer>(); 
        map.put("reportId", reportId);
		// A unique lookup on reportId; the returned object is cast to ReportDefTopology.
		ReportDefTopology reportDefTopologyTree = (ReportDefTopology) this.getUniqueObjectByEqualsExpression(ReportDefTopology.class, map);
		return reportDefTopologyTree;
	}
	
	public void saveTopologyInformation(ReportDefTopology topologyObject){
		
		// saveOrUpdate covers both the first save of a topology and later edits of it.
		this.getHibernateTemplate().saveOrUpdate(topologyObject);
		
	}

	
	@SuppressWarnings("unchecked")
	@Override
	public List<ReportDefTopologyInterface> getSelectedInterfaces(int reportId) {
		HashMap<String,Integer> map = new HashMap<String,Integer>(); 
        map.put("reportId", reportId);
		// Uses the same reportId filter as retrieveInterfaceSelections in the interface DAO, so
		// both return the same interface rows for a report.
		List<ReportDefTopologyInterface> selectedInterfaces = (List<ReportDefTopologyInterface>) super.getAll(ReportDefTopologyInterface.class, map);
		return selectedInterfaces;
	}
}
