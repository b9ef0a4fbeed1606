/*
 * Runs one paged SQL query over system_log that joins the rows matching the caller's filters with
 * a count of all matching rows, then maps those rows into LogMessage objects inside a
 * LogsContainer. The message, log, priority and date filters are joined with AND into one criteria
 * string, and the bind values are collected in the same order. The criteria appear in both
 * sub-queries, so the values are bound twice. Dates are shifted from the user's zone into the
 * system zone before querying and shifted back on each returned row. logList, pageCount and
 * totalPages live on the instance and are overwritten by each call.
 */
package com.cisco.insight.logging.dao.impl;

import com.cisco.insight.common.AbstractDAO;
import com.cisco.insight.entities.Logs;
import com.cisco.insight.logging.dao.ILoggingDAO;
import com.cisco.insight.logging.exception.LogException;
import com.cisco.insight.webentities.LogMessage;
import com.cisco.insight.webentities.LogsContainer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Session;

/**
 * 
 *	LoggingDAOImpl retrieves logs from database based on the params passed.
 *	
 *
 */
public class LoggingDAOImpl extends AbstractDAO implements ILoggingDAO{
	
	/**
	 * Inside the row loop a local Logs variable of the same name hides this logger.
	 */
	private Logger log = Logger.getLogger(LoggingDAOImpl.class);
	private List<Logs> logList;
	/**
	 * Fractional page count; it is rounded up into totalPages.
	 */
	private float pageCount = 0;
	private int totalPages = 0;
	
	/**
	 * getLogs is used to query and retrieve logs based on the params passed.
	 * @param messageFilter : String : Message filter.
	 * @param logFilter : String : Log filter
	 * @param priorityFilters : String Array : Priority filters.
	 * @param startDate : long : Start date.
	 * @param endDate : long : End date.
	 * @param pageIndex : int : Page index.
	 * @param userTimezone : int : User's timezone
	 * @param systemTimezone : int : System's time zone (To which, all timezones will be compared)
	 * @param pageSize : String : Page size.
	 * @return : LogsContainer : Container that encapsulates the logs, total pages and page index.
	 * @throws SQLException : In the event of any exception while querying/retrieving from db
	 * @throws ParseException
	 * @throws LogException : In case of exception while retrieving logs based on the params passed.
	 */
	@Override
	public LogsContainer getLogs(String messageFilter, String logFilter,
			String[] priorityFilters, long startDate, long endDate,
			int pageIndex, int userTimezone, int systemTimezone, String pageSize)
			throws SQLException, ParseException, LogException {
		Session session = null;
		Connection conn = null;
		PreparedStatement stmt = null;
		LogsContainer logsContainer;
		try {
			session = getSession();
			conn = session.connection();
			logList = new ArrayList<Logs>();
			logsContainer = new LogsContainer();
			int count = 0, rowNumber;
			ResultSet rs;
			StringBuilder priorityFilterString = new StringBuilder("(");
			String priorityQuery = null;
			String messageQuery = null;
			String logQuery = null;
			String dateQuery = null;
			int sizeOfPage = 0;
			if(pageSize != null ) {
				// A null pageSize leaves the size at 0 here.
				sizeOfPage = Integer.parseInt(pageSize);
				
			}
			if(pageIndex == 0) {
				rowNumber = 0;
			}
			else {
				// Pages are numbered from 1, and index 0 is treated like page 1; for example,
				// pageIndex 3 with size 20 starts at row 40.
				rowNumber = (pageIndex*sizeOfPage) - sizeOfPage;
			}
			
			int offsetDifference = systemTimezone - userTimezone;
			// The zone values are minute offsets, so they are turned into milliseconds; for
			// example, system 0 and user 330 give -19,800,000 ms.
			int offset = offsetDifference*60*1000;
			
			Timestamp sDate = null;
			Timestamp eDate = null;
			// A zero date means that side of the range is open.
			if(startDate != 0) {
				startDate = startDate + offset;
				sDate = new Timestamp(startDate);
			}
			if(endDate != 0) {
				endDate = endDate + offset;
				eDate = new Timestamp(endDate);
			}
			
			if(priorityFilters != null){
				// Builds one placeholder per priority, for example "(?,?,?)" for three values.
				for(int i = 0; i < priorityFilters.length; i++){
					if(i == (priorityFilters.length) - 1) {
						priorityFilterString.append("?");
					}
					else {
						priorityFilterString.append("?,");
					}
				}
			}
			priorityFilterString.append(")");
			StringBuilder sqlPrefix = new StringBuilder("SELECT a.*, b.cnt from (select * from system_log ");
			
			if(priorityFilters != null && priorityFilters.length != 0) {
				priorityQuery = "priority IN " +priorityFilterString;
			}
			
			// A blank or whitespace-only text filter adds no condition; both text filters match
			// the message column.
			if(messageFilter != null && !"".equals(messageFilter.trim())) {
				messageQuery = "message like ?";
			}
			else {
				messageQuery = null;
			}
			
			if(logFilter != null && !"".equals(logFilter.trim())) {
				logQuery = "message like ?";
			}
			else {
				logQuery = null;
			}
			
			// With only one bound set, an open-ended comparison is used instead of BETWEEN.
			if(eDate != null || sDate != null)
			{
				if(eDate == null) {
					dateQuery = "log_date >='"+sDate+"'"; 
				}
				else if(sDate == null) {
					dateQuery = "log_date <='"+eDate+"'";
				}
				else {
					dateQuery = "log_date BETWEEN '"+sDate+"' AND '"+eDate+"'";
				}
			}
			
			// The count sub-query repeats the same criteria, so the total counts every matching
			// row, not just this page.
			String sqlSuffix = " ) as a,(select count(1) as cnt from system_log ";
			
			StringBuilder sql = sqlPrefix;
			StringBuilder criteria = new StringBuilder("");
			// bind values for the placeholders in criteria, in order of appearance
			List<String> criteriaParams = new ArrayList<String>();
			
			// count only records whether any criterion has been added yet, which decides whether
			// the next one needs a leading AND.
			if (messageQuery != null) {
				criteria.append(messageQuery);
				// The % wrapping turns the filter into a substring match.
				criteriaParams.add("%" + messageFilter + "%");
				count ++;
			}
			
			if (logQuery != null) {
				if (messageQuery != null){
					criteria.append(" AND " + logQuery);
					count ++;
				} else {
					criteria.append(logQuery);
					count ++;
				}
				criteriaParams.add("%" + logFilter + "%");
			}
			
			if(priorityQuery != null) {
				if(count == 0){
					criteria.append(priorityQuery);
					count++;
				}
				else{
					criteria.append(" AND " + priorityQuery);
				}
				// Priority values are added in placeholder order, after any text filter values.
				for (String priorityValue : priorityFilters) {
					criteriaParams.add(priorityValue);
				}
			}
			
			if (dateQuery != null) {
				if (count == 0) {
					criteria.append(dateQuery);
					count ++;
				}else {
					criteria.append(" AND " + dateQuery);
				}
			}
			// The ordering rides on the criteria string, so it reaches the SQL only when at least
			// one filter is set.
			criteria.append(" ORDER BY log_date ");
			
			if (count != 0){
				sql.append("WHERE " + criteria);
			}
			
			sql.append(sqlSuffix);
			
			if (count != 0) {
				sql.append("WHERE " + criteria);
			}
			// This is a MySQL-style offset,count limit; for example, page 3 with size 20 gives
			// "LIMIT 40,20".
			sql.append(") as b LIMIT " + rowNumber + "," + pageSize);
			log.debug("get logs query : "+ sql);
			stmt = conn.prepareStatement(sql.toString());
			if (count != 0) {
				// the criteria appear in both sub-queries
				int paramIndex = 1;
				// With two values, the first pass fills indexes 1 and 2 and the second pass fills
				// 3 and 4.
				for (int pass = 0; pass < 2; pass++) {
					for (String param : criteriaParams) {
						stmt.setString(paramIndex++, param);
					}
				}
			}
			rs = stmt.executeQuery();
			String message, clazz, priority;
			Timestamp ts;
			int id, totalLogs = 0;
			
			while(rs.next()) {
				Logs log = new Logs();
				 // Columns are read by position, so this needs system_log's columns in the order
				 // message, class, priority, date, id, with the count sixth.
				 message = rs.getString(1);
				 clazz = rs.getString(2);
				 priority = rs.getString(3);
				 ts = rs.getTimestamp(4);
				 id = rs.getInt(5);
				 // Every row carries the same count; with no rows it stays 0.
				 totalLogs = rs.getInt(6);
				 
				 log.setClazz(clazz);
				 log.setId(id);
				 log.setMessage(message);
				 log.setPriority(priority);
				 log.setTimestamp(ts);
				 
				 logList.add(log);
			}
			
			int resultSize = Integer.parseInt(pageSize);
			// For example, 45 logs with size 20 give 2.25, which rounds up to 3 pages.
			pageCount = totalLogs/(float)resultSize ;
			totalPages = (int) Math.ceil(pageCount);
			List<LogMessage> logMessageList = new ArrayList<LogMessage>();
			if(logList.size() == 0) {
				// An empty page is returned as a null list, not an empty one.
				logMessageList = null;
			}
			else
			{
				for(Logs log1 : logList) {
					LogMessage logMessage = new LogMessage();
					logMessage.setId(log1.getId());
					logMessage.setOriginatingClass(log1.getClazz());
					logMessage.setPriority(log1.getPriority());
					// Removes the zone shift so the date returns to the user's zone.
					logMessage.setDate(log1.getTimestamp().getTime()-offset);
					logMessage.setMessage(log1.getMessage());
					logMessageList.add(logMessage);
				}
			}
		
			logsContainer.setLogs(logMessageList);
			logsContainer.setPage(pageIndex);
			logsContainer.setTotalPages(totalPages);
		}
		finally {
            // Each close sits in its own try, so a failure closing the statement still lets the
            // connection and session close.
            try{
                   if(stmt != null) { 
	                        stmt.close();
	                        stmt = null;
	                   } 
              }
             catch(SQLException e){
                   logger.error("Exception", e);
              }
            try{
                   if(conn != null) { 
	                        conn.close();
	                        conn = null;
	                   } 
              }
            catch(SQLException e){
                   logger.error("Exception", e);
              }
            if(session != null) {
            	 session.close();
            }
           }
		return logsContainer;
	}

}
