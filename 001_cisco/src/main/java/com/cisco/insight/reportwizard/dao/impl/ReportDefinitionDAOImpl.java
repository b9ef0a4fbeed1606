/*
 * Persists report definitions and their protocol options through Hibernate, and removes
 * definitions together with the ReportDefTopologyInterface, ReportDefTopologyPLink and
 * ReportDefTopologyVLink rows keyed by their report id. Lookups and saves go through helpers
 * inherited from AbstractDAO and the Spring HibernateTemplate. The three delete methods open a
 * session from getSession and issue HQL bulk deletes against the child entities first and the
 * definition last. They close that session in a finally block. Every delete method logs and
 * swallows its exceptions, so callers are not told whether rows were removed.
 */
package com.cisco.insight.reportwizard.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.entities.ReportDefinition;
import com.cisco.insight.entities.ReportProtocolOptions;
import com.cisco.insight.reportwizard.dao.IReportDefinitionDAO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Session;
import org.springframework.dao.DataAccessException;

public class ReportDefinitionDAOImpl extends AbstractDAO implements
		IReportDefinitionDAO {
	
	private static Logger logger = Logger.getLogger(ReportDefinitionDAOImpl.class);

	@SuppressWarnings({ "unchecked", "deprecation" })
	public ReportDefinition retrieveReportDefinition(int id) {

		logger.debug("ReportDefinitionDAOImpl::retrieveReportDefinition----> reportId: {" + id +"}");
		
		// getObject is the inherited lookup by entity class and primary key; its result is cast
		// and returned unchanged, with no check for absence.
		ReportDefinition reportDefinition = (ReportDefinition) getObject(ReportDefinition.class, id);

		logger.debug("<----ReportDefinitionDAOImpl::retrieveReportDefinition");
		
		return reportDefinition;

	}

	public void saveReportDefinition(ReportDefinition reportDefinition)
			throws DataAccessException {
		logger.debug("ReportDefinitionDAOImpl::saveReportDefinition---->");
		// saveOrUpdate inserts a new definition or updates an existing one, and a
		// DataAccessException from the template propagates to the caller, unlike in the delete
		// methods.
		getHibernateTemplate().saveOrUpdate(reportDefinition);
		logger.debug("<----ReportDefinitionDAOImpl::saveReportDefinition");
	}
	
	/**
	 * Deletes the given Report Definition from the database
	 * 
	 * In order to delete/predelete report records we should delete all the
	 * child records like 
	 * - ReportDefTopologyInterfaces
	 * - ReportDefTopologyPLinks
	 * - ReportDefTopologyVLinks
	 *@param reportDef
	 */
	public void deleteReportDefinition(ReportDefinition reportDef) {
		
		// The session opened here runs the three child deletes and is closed in finally;
		// delete(reportDef) is the inherited helper and is not handed this session.
		Session session = getSession();
		
		try {
			
			// Each child delete sits in its own try, so a failure on one table, logged only at
			// debug level, does not stop the remaining child deletes or the parent delete.
			try {
				
				// The id is concatenated into the query text, so for id 42 the statement ends with
				// interface.reportId=42.
				String deleteInterfaces = "delete ReportDefTopologyInterface interface where interface.reportId=" + reportDef.getId();
				
				logger.debug("Query::: "+deleteInterfaces);
				session.createQuery(deleteInterfaces).executeUpdate();
	
			} catch (Exception e) {
				logger.debug("Error while deleting the interface table - ", e);
			}

			try {
				String deleteLinks = "delete ReportDefTopologyPLink pLink where pLink.reportId=" + reportDef.getId();
				logger.debug("Query::: "+deleteLinks);
				
				session.createQuery(deleteLinks).executeUpdate();
	
			} catch (Exception e) {
				logger.debug("Error while deleting the link table - ", e);
			}

			try {
				
				String deleteVLinks = "delete ReportDefTopologyVLink vLink where vLink.reportId =" + reportDef.getId();
				logger.debug("Query::: "+deleteVLinks);
				
				session.createQuery(deleteVLinks).executeUpdate();
			
			} catch (Exception e) {
				logger.debug("Error while deleting the vLink table - ", e);
			}
			
			// The definition itself is removed only after all three child deletes have been
			// attempted, whether or not they succeeded.
			delete(reportDef);
		
		} catch (Exception e) {
			// Only a failure outside the inner try blocks, such as in delete(reportDef), lands
			// here; it is logged at error level and not rethrown.
			logger.error("Error during deletion of temp record", e);
		} finally {
			if (session != null) {
				session.close();
			}
		}
	}

	public void deleteReportDefWherePersistFalse(ReportDefinition reportDef) {
		
		Session session = getSession();
		
		ReportDefinition def = null;
		
		try {
			
			// The row is re-read so that the persistRecord check uses the stored flag rather than
			// the value on the object passed in.
			def = retrieveReportDefinition(reportDef.getId());
			
			// Child rows are deleted only when the definition exists and is not marked persistent;
			// a persisted definition keeps all its children.
			if (def!=null && !def.isPersistRecord()) {
				
				try {
					
					String deleteInterfaces = "delete ReportDefTopologyInterface interface where interface.reportId=" + reportDef.getId();
					
					logger.debug("Query::: "+deleteInterfaces);
					session.createQuery(deleteInterfaces).executeUpdate();
		
				} catch (Exception e) {
					logger.debug("Error while deleting the interface table - ", e);
				}

				try {
					String deleteLinks = "delete ReportDefTopologyPLink pLink where pLink.reportId=" + reportDef.getId();
					logger.debug("Query::: "+deleteLinks);
					
					session.createQuery(deleteLinks).executeUpdate();
		
				} catch (Exception e) {
					logger.debug("Error while deleting the link table - ", e);
				}

				try {
					
					String deleteVLinks = "delete ReportDefTopologyVLink vLink where vLink.reportId =" + reportDef.getId();
					logger.debug("Query::: "+deleteVLinks);
					
					session.createQuery(deleteVLinks).executeUpdate();
				
				} catch (Exception e) {
					logger.debug("Error while deleting the vLink table - ", e);
				}
			}
			
			// This parent delete runs even when the lookup found nothing or found a persisted
			// record. String.valueOf(false) gives "false", so the persistRecord = false condition
			// leaves a persisted definition in place and matches zero rows for a missing one.
			String hqlDelete = "delete ReportDefinition def where def.id = :reportId and def.persistRecord =" + String.valueOf(false);
			
		    // The id is bound as the named parameter reportId, while the flag is part of the query
		    // text.
		    session.createQuery( hqlDelete )
		            .setInteger( "reportId", reportDef.getId() )
		            .executeUpdate();
			
		} catch (Exception e) {
			logger.error("Error during deletion of temp record", e);
		} finally {
			if (session != null) {
				session.close();
			}
		}
	}
	
	/**
	 * @param reportID
	 * @return ReportProtocolOptions object.
	 */
	public ReportProtocolOptions retrieveReportProtocolOptions(int reportID) {

		// The map carries a single match, reportId equal to reportID, for the inherited
		// getUniqueObjectByEqualsExpression.
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		map.put("reportId", reportID);

		ReportProtocolOptions reportProtocolOptions = (ReportProtocolOptions) getUniqueObjectByEqualsExpression(
				ReportProtocolOptions.class, map);

		return reportProtocolOptions;
	}
	
	
	public void saveReportProtocolOptions(
			ReportProtocolOptions reportProtocolOptions) {
		getHibernateTemplate().saveOrUpdate(reportProtocolOptions);
	}

	/**
	 * Returns the report definitions of the given network whose persistRecord
	 * flag equals the given value.
	 * @param networkId network id to match.
	 * @param LeadingInput value to match against persistRecord.
	 * @return List of matching ReportDefinition records from Database.
	 */
	@SuppressWarnings("unchecked")
	public List<ReportDefinition> getReportdefinitionsForNetworkId(int networkId, boolean LeadingInput) {
		
		logger.debug("Retrieving all report definitions for network id:" + networkId);
		
		// Both entries are matched, so networkId 5 with LeadingInput false selects only
		// definitions of network 5 whose persistRecord is false.
		HashMap<String, Object> map = new HashMap<String, Object>();
		
		map.put("networkId", networkId);
		map.put("persistRecord", LeadingInput);
		
		List<ReportDefinition> reportDefinitions = (List<ReportDefinition>) getAll(ReportDefinition.class, map);
			
		// The null check guards only the size log; whatever getAll returned, null included, goes
		// back to the caller.
		if(reportDefinitions != null){
			logger.debug("Total definitions retrieved: " + reportDefinitions.size());
		}
		
		return reportDefinitions;
	}
	
	/**
	 * Deletes many definitions from one comma-separated id string, in the same child-first order
	 * as deleteReportDefinition but with one IN query per table.
	 */
	public void deleteReportDeinitions(String reportIds) {
		
		Session session = getSession();
		
		try {
			
			// Parsing is inside the outer try, so an id string such as "4,x" throws
			// NumberFormatException, which is logged, and nothing is deleted.
			List<Integer> ids = parseReportIds(reportIds);
			
			try {
				
				String deleteInterfaces = "delete ReportDefTopologyInterface interface where interface.reportId IN (:reportIds)";
				
				logger.debug("Query::: "+deleteInterfaces);
				session.createQuery(deleteInterfaces).setParameterList("reportIds", ids).executeUpdate();
	
			} catch (Exception e) {
				logger.debug("Error while deleting the interface table - ", e);
			}

			try {
				
				String deleteLinks = "delete ReportDefTopologyPLink pLink where pLink.reportId IN (:reportIds)";
				logger.debug("Query::: "+deleteLinks);
				
				session.createQuery(deleteLinks).setParameterList("reportIds", ids).executeUpdate();
	
			} catch (Exception e) {
				logger.debug("Error while deleting the link table - ", e);
			}

			try {
				
				String deleteVLinks = "delete ReportDefTopologyVLink vLink where vLink.reportId IN (:reportIds)";
				logger.debug("Query::: "+deleteVLinks);
				
				session.createQuery(deleteVLinks).setParameterList("reportIds", ids).executeUpdate();
			
			} catch (Exception e) {
				logger.debug("Error while deleting the vLink table - ", e);
			}
			
			// The parent delete has no inner try, so its failure reaches the outer catch after the
			// child deletes above may already have run.
			String hqlDelete = "delete ReportDefinition def where def.id IN (:reportIds)";
			
		    session.createQuery(hqlDelete).setParameterList("reportIds", ids).executeUpdate();
		    
		} catch (Exception e) {
			logger.error("Error during deletion of temp record", e);
		} finally {
			if (session != null) {
				session.close();
			}
		}
	}
	
	/**
	 * Splits on commas, trims each token and skips empty ones: " 3, 7,,12 " yields [3, 7, 12],
	 * "3,3" keeps both entries, and an empty string yields an empty list. A null string throws
	 * NullPointerException.
	 */
	private static List<Integer> parseReportIds(String reportIds) {
		List<Integer> ids = new ArrayList<Integer>();
		for (String token : reportIds.split(",")) {
			String id = token.trim();
			if (id.length() > 0) {
				ids.add(Integer.valueOf(id));
			}
		}
		return ids;
	}
		
}
