/*
 * Persists custom report query definitions in the custom_report_query_data table and maintains
 * topic_visibility_filter rows for each topic, using Hibernate through helpers inherited from
 * AbstractDAO. Entity-based methods go through the inherited getUniqueObject, save, update, getAll
 * and getAllByCriteria helpers. The deletes, the column update, the topic listing and the
 * visibility insert run native SQL on a session from getSession, which each of these methods
 * closes in a finally block. setTableData and getTableData convert between the transfer object and
 * the entity, turning the where and join booleans into the integer 1 and back. The save, update
 * and native-SQL steps rethrow HibernateException as SQLException.
 */
package com.cisco.insight.customreport.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.customreport.common.CustomReportQueryTableData;
import com.cisco.insight.customreport.dao.ICustomReportQueryDAO;
import com.cisco.insight.entities.CustomReportQueryData;
import com.cisco.insight.entities.TopicVisibilityFilter;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

/**
 * Several methods log and swallow Hibernate failures instead of throwing, so their callers cannot
 * tell a failure from an empty or successful result.
 */
public class CustomReportQueryDAOImpl extends AbstractDAO implements ICustomReportQueryDAO {

	private static final Logger logger = Logger.getLogger(CustomReportQueryDAOImpl.class);

	/** Insert Query Data for custom report summary table.
	 * @param customReportQueryTableData
	 * @throws SQLException
	 */
	@Override
	public void insertQueryData(CustomReportQueryTableData customReportQueryTableData) throws SQLException {
		logger.debug("CustomReportQueryDAOImpl :: insertQueryData --- > In");
		// setTableData always returns a new entity without an id, so queryData is never null here;
		// the branch below decides whether it is inserted or takes over an existing row's id.
		CustomReportQueryData queryData = setTableData(customReportQueryTableData);
		CustomReportQueryData data = null;
		// A null topic id makes the whole method a no-op: nothing is saved and nothing is
		// reported.
		if (customReportQueryTableData.getTopicId() != null) {
			// A null lookup result means the topic has no saved query yet, so the method acts as
			// an upsert keyed on topic id.
			data = (CustomReportQueryData) super.getUniqueObject(CustomReportQueryData.class, "topicId",
					customReportQueryTableData.getTopicId());
			if (data == null) {
				try {
					if (queryData != null) {
						super.save(queryData);
					}
				} catch (HibernateException he) {
					logger.debug("Not able to insert data : " + he.getMessage());
					throw new SQLException();
				}
			} else {
				// Copying the existing primary key makes update replace that row instead of adding
				// a second row for the same topic.
				queryData.setId(data.getId());
				try {
					if (queryData != null) {
						super.update(queryData);
					}
				} catch (HibernateException he) {
					logger.debug("Not able to update data : " + he.getMessage());
					throw new SQLException(he);
				}
			}
		}
		logger.debug("CustomReportQueryDAOImpl :: insertQueryData --- > Out");
	}

	/**
	 * Copies topic id, tables, columns and select text into a fresh entity. The where and join
	 * flags become 1 only when true, and their statements are copied only then; otherwise both
	 * fields keep the entity's defaults. Axis columns are not copied, unlike in getTableData.
	 */
	public CustomReportQueryData setTableData(CustomReportQueryTableData customReportQueryTableData) {
		logger.debug("CustomReportQueryDAOImpl :: setTableData --- > In");
		CustomReportQueryData queryData = new CustomReportQueryData();
		queryData.setTopicId(customReportQueryTableData.getTopicId());
		queryData.setTables(customReportQueryTableData.getTables());
		queryData.setColumns(customReportQueryTableData.getColumns());
		queryData.setSelectStatement(customReportQueryTableData.getSelectStatement());
		if (customReportQueryTableData.isWhereIncluded()) {
			queryData.setWhereIncluded(1);
			queryData.setWhereStatement(customReportQueryTableData.getWhereStatement());
		}
		if (customReportQueryTableData.isJoinIncluded()) {
			queryData.setJoinIncluded(1);
			queryData.setJoinStatement(customReportQueryTableData.getJoinStatement());
		}
		logger.debug("CustomReportQueryDAOImpl :: setTableData --- > Out");
		return queryData;
	}
	
	/**
	 * Returns null for a null entity, otherwise a new transfer object that also carries the x and
	 * y axis columns. Any nonzero flag counts as included; for example, whereIncluded 1 with
	 * joinIncluded 0 copies the where statement and leaves the join statement unset.
	 */
	public CustomReportQueryTableData getTableData(CustomReportQueryData queryData) {
		logger.debug("CustomReportQueryDAOImpl :: getTableData --- > In");
		CustomReportQueryTableData customReportQueryTableData = null;
		if(queryData!=null) {
			customReportQueryTableData = new CustomReportQueryTableData();
			customReportQueryTableData.setTopicId(queryData.getTopicId());
			customReportQueryTableData.setTables(queryData.getTables());
			customReportQueryTableData.setColumns(queryData.getColumns());
			customReportQueryTableData.setSelectStatement(queryData.getSelectStatement());
			customReportQueryTableData.setxAxisColumn(queryData.getxAxisColumn());
			customReportQueryTableData.setyAxisColumn(queryData.getyAxisColumn());
			
			if(queryData.getWhereIncluded()!=0) {
				customReportQueryTableData.setWhereIncluded(true);
				customReportQueryTableData.setWhereStatement(queryData.getWhereStatement());
			}
			if(queryData.getJoinIncluded()!=0) {
				customReportQueryTableData.setJoinIncluded(true);
				customReportQueryTableData.setJoinStatement(queryData.getJoinStatement());
			}
		}
		logger.debug("CustomReportQueryDAOImpl :: getTableData --- > Out");
		return customReportQueryTableData;
	}

	/**
	 * Retrieve Query Data for custom report summary table.
	 * @param topicId
	 * @return
	 * @throws SQLException
	 */
	@Override
	public CustomReportQueryTableData fetchQueryData(String topicId) throws SQLException {
		logger.debug("CustomReportQueryDAOImpl :: CustomReportQueryTableData --- > In");
		logger.debug("Retrieving query data for topic id : "+topicId);
		Session session = null;
		CustomReportQueryTableData customReportQueryTableData = null;
		if (topicId != null) {
			try {
				// A null topic id skips the query and returns null. If several rows match, only
				// the first in the returned list is converted, and an empty list leaves the result
				// null.
				Criterion criteria = Restrictions.eq("topicId", topicId);
				List<CustomReportQueryData> list = (List<CustomReportQueryData>) super.getAllByCriteria(CustomReportQueryData.class, criteria);
				if (!list.isEmpty()) {
					customReportQueryTableData = getTableData(list.get(0));
				}
			} catch (HibernateException he) {
				logger.debug("Not able to retrieve data : "+he.getMessage());
			}

		}
		logger.debug("CustomReportQueryDAOImpl :: CustomReportQueryTableData --- > Out");
		return customReportQueryTableData;
	}
	
	@Override
	public String getCustomTables(String topicId) {
		logger.debug("CustomReportQueryDAOImpl :: getCustomTables --- > In");
		logger.debug("Retrieving tables for topic id:"+topicId);
		String tables = null;
		if(topicId!=null) {
			try {
				// The broad Exception catch also covers a null lookup result, so callers get null
				// both when no row exists and when the read fails.
				CustomReportQueryData data = (CustomReportQueryData) super.getUniqueObject(CustomReportQueryData.class, "topicId", topicId);
				tables = data.getTables();
			} catch(HibernateException he) {
				logger.debug("Not able to retrieve data : "+he.getMessage());
			} catch(Exception he) {
				logger.debug("Not able to retrieve data : "+he.getMessage());
			}
		}
		logger.debug("CustomReportQueryDAOImpl :: getCustomTables --- > Out");
		return tables;
	}

	/**
	 * Delete Query Data for custom report summary table.
	 * @param topicId
	 * @throws SQLException
	 */
	@Override
	public void deleteReportEntry(String topicId) throws SQLException {
		logger.debug("CustomReportQueryDAOImpl :: deleteReportEntry --- > In");
		logger.debug("Deleting entry for topic id:"+topicId);
		Session session = null;
		// The topic id is bound as a named parameter below rather than placed in the SQL text; a
		// null topic id skips the delete entirely.
		String sql = "delete from custom_report_query_data where topic_id=:topic_id";
		if (topicId != null) {
			try {
				session = getSession();
			} catch (Exception e) {
				logger.error(e);
			}
			try {
				SQLQuery query = session.createSQLQuery(sql);
				query.addEntity(CustomReportQueryData.class);
				query.setString("topic_id", topicId);
				query.executeUpdate();

			} catch (HibernateException he) {
				logger.debug("Not able to retrieve data : "+he.getMessage());
				throw new SQLException(he);
			} finally{
				// Closing in finally releases the session whether the delete succeeds or throws.
				if (session != null) {
					session.close();
				}
			}
		}
		logger.debug("CustomReportQueryDAOImpl :: deleteReportEntry --- > Out");
	}

	/**
	 * Update Query Data for custom report summary table.
	 * @param topicId
	 * @param columnMap
	 * @throws SQLException
	 */
	@Override
	public void updateQueryData(String topicId, Map<Object, Object> columnMap) throws SQLException {
		logger.debug("CustomReportQueryDAOImpl :: updateQueryData --- > In");
		logger.debug("Updating entry for topic id:"+topicId);
		Session session = null;
		StringBuilder query = new StringBuilder();
		// Nothing runs when topicId is null or the map is empty.
		if (topicId != null && !columnMap.isEmpty()) {
			try {
				session = getSession();
			} catch (Exception e) {
				logger.error(e);
			}
			try {
				query.append("update custom_report_query_data set ");
				Set<Object> keys = columnMap.keySet();
				// Each key serves as both the column name and the parameter name, so keys must be
				// String column names of custom_report_query_data; the cast in the binding loop
				// fails for other key types.
				for (Object key : keys) {
					query.append(key + "=:" + key);
					query.append(" , ");
				}
				// Removes the comma from the trailing " , ". For keys a and b the text is "set
				// a=:a , b=:b , "; deleting the character at length-2 leaves "set a=:a , b=:b  ",
				// and the where clause follows.
				query.deleteCharAt(query.length() - 2);
				query.append(" where topic_id=:topic_id");
				Query sqlQuery = session.createSQLQuery(query.toString());
				// Walks the same key set used to build the text, so every placeholder created
				// above gets a value.
				for (Object key : keys) {
					sqlQuery.setParameter((String) key, columnMap.get(key));
				}
				sqlQuery.setParameter("topic_id", topicId);
				sqlQuery.executeUpdate();

			} catch (HibernateException he) {
				logger.debug("Not able to update data : "+he.getMessage());
				throw new SQLException(he);
			} finally{
				if (session != null) {
					session.close();
				}
			}
		}
		logger.debug("CustomReportQueryDAOImpl :: updateQueryData --- > In");
	}

	/**
	 * Retrieving Custom Report Data
	 * @return
	 * @throws SQLException
	 */
	@Override
	public List<CustomReportQueryData> getCustomReportData() throws SQLException {
		logger.debug("CustomReportQueryDAOImpl :: getCustomReportData --- > In");
		List<CustomReportQueryData> list = null;
		try {
			// Loads every row; on HibernateException the list stays null, so callers must handle
			// null as well as an empty list.
			list = (List<CustomReportQueryData>) super.getAll(CustomReportQueryData.class);
		} catch (HibernateException he) {
			logger.debug("Not able to get data : " + he.getMessage());
		}
		logger.debug("CustomReportQueryDAOImpl :: getCustomReportData --- > Out");
		return list;
	}

	/**
	 * Get all topic ids from custom report summary
	 * @return
	 * @throws SQLException
	 */
	@Override
	public List<String> getCustomTopics() throws SQLException {
		logger.debug("CustomReportQueryDAOImpl :: getCustomTopics --- > In");
		List<String> topics = null;
		Session session = null;
		// Because the native query selects a single column, Hibernate returns the topic_id values
		// themselves rather than entities or row arrays.
		String sql = "select topic_id from custom_report_query_data";
		try {
			session = getSession();
		} catch (Exception e) {
			logger.error(e);
		}
		try {
			Query query = session.createSQLQuery(sql);
			topics = query.list();

		} catch (HibernateException he) {
			logger.debug("Not able to get data : " + he.getMessage());
			throw new SQLException(he);
		} finally{
			if (session != null) {
				session.close();
			}
		}
		logger.debug("CustomReportQueryDAOImpl :: getCustomTopics --- > Out");
		return topics;
	}

	/**
	 * Insert Custom Report Data for custom report summary table.
	 * @param customReportQueryDataList
	 * @throws SQLException
	 */
	@Override
	public void insertCustomReportData(List<CustomReportQueryData> customReportQueryDataList) throws SQLException {
		logger.debug("CustomReportQueryDAOImpl :: insertCustomReportData --- > In");
		// An empty list does nothing.
		if (!customReportQueryDataList.isEmpty()) {
			for (CustomReportQueryData queryData : customReportQueryDataList) {
				CustomReportQueryData data = null;
				// Entries without a topic id are skipped.
				if (queryData.getTopicId() != null) {
					data = (CustomReportQueryData) super.getUniqueObject(CustomReportQueryData.class, "topicId",
							queryData.getTopicId());
					// Unlike insertQueryData, an existing row for the topic is left as it is, so
					// this only adds topics that are missing.
					if (data == null) {
						try {
							if (queryData != null) {
								super.save(queryData);
							}
						} catch (HibernateException he) {
							logger.debug("Not able to insert data : " + he.getMessage());
							// The first failed save ends the loop, so later entries are not
							// attempted.
							throw new SQLException();
						}
					}
				}

			}
		}
		logger.debug("CustomReportQueryDAOImpl :: insertCustomReportData --- > Out");
	}

	/**
	 * Insert Account Management data for inserted Topic ID
	 * for Custom report
	 * @see com.cisco.insight.customreport.dao.ICustomReportQueryDAO
	 * #updateAccntManagement()
	 */
	@Override
	public void updateAccntManagement(String topicId) throws SQLException {
		logger.debug("CustomReportQueryDAOImpl :: updateAccntManagement --- > In");
		logger.debug("Updating Account Management for topic Id : "+topicId);
		Session session = null;
		StringBuilder builder = null;
		if (topicId != null) {
			try {
				session = getSession();
			} catch (Exception e) {
				logger.error(e);
			}
			try {
				builder = new StringBuilder();
				// Gives the new topic the existing visibility set: one row per distinct
				// VisibilityID already in the table, paired with topicId, and only when no row for
				// topicId exists yet. With rows (V1,T1), (V2,T1) and (V1,T2), topic T3 gets
				// (V1,T3) and (V2,T3); a second call inserts nothing because T3 rows now exist.
				builder.append("insert into topic_visibility_filter (VisibilityID, TopicID) ");
				builder.append("select distinct VisibilityID ,");
				builder.append(":topicId");
				builder.append(" from topic_visibility_filter where not exists ");
				builder.append(" ( select * from topic_visibility_filter where TopicID = ");
				builder.append(":topicId");
				builder.append(" )");
				Query query = session.createSQLQuery(builder.toString());
				// One setParameter call binds both :topicId occurrences.
				query.setParameter("topicId", topicId);
				query.executeUpdate();
			} catch (HibernateException he) {
				logger.error("Not bale to update account management : " + he.getMessage());
				throw new SQLException(he);
			} finally{
				if (session != null) {
					session.close();
				}
			}
		}
		logger.debug("CustomReportQueryDAOImpl :: updateAccntManagement --- > Out");
	}

	/**
	 * Delete Account Management Info for topic ID
	 * @see com.cisco.insight.customreport.dao.ICustomReportQueryDAO
	 * #deleteAccntMgmtInfo()
	 */
	@Override
	public void deleteAccntMgmtInfo(String topicId) throws SQLException {
		logger.debug("CustomReportQueryDAOImpl :: deleteAccntMgmtInfo --- > In");
		logger.debug("Deleting topic information from Account Management for topic id " + topicId);
		Session session = null;
		// Removes every visibility row for the topic, the counterpart of updateAccntManagement.
		// Unlike the other methods there is no null check, so the statement runs for any topicId.
		String sql = "delete from topic_visibility_filter where TopicID=:topicId";
		try {
			session = getSession();
		} catch (Exception e) {
			logger.error(e);
		}
		try {
			SQLQuery query = session.createSQLQuery(sql);
			query.addEntity(TopicVisibilityFilter.class);
			query.setParameter("topicId", topicId);
			query.executeUpdate();
		} catch (HibernateException he) {
			logger.debug("Error while deleting Account managament info " + he.getMessage());
			throw new SQLException(he);
		} finally{
			if (session != null) {
				session.close();
			}
		}
		logger.debug("CustomReportQueryDAOImpl :: deleteAccntMgmtInfo --- > Out");
	}
}
