/*
 * Runs caller-supplied SQL on a caller-supplied JDBC connection and returns each result row as a
 * String array. fetchData does all the JDBC work. Every other public method calls it, wraps any
 * SQLException in RemoteCallException and logs the row count. getAllDevices and getDeviceTypes
 * also reshape rows by splitting the first column on "/", while the rest return the fetched rows
 * unchanged. Statements are closed here but the connection never is, so whoever supplies it must
 * close it after these calls.
 */
package com.cisco.insight.networktopology.dao.impl;

import com.cisco.insight.networktopology.dao.INetworkRemoteDAO;
import com.cisco.insight.networktopology.exception.RemoteCallException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class NetworkRemotDAOImpl implements INetworkRemoteDAO {

	/**
	 * Named from the class's toString(), so the logger name carries the "class " prefix rather
	 * than the bare class name.
	 */
	private static Logger logger = Logger.getLogger(NetworkRemotDAOImpl.class.toString());

	@Override
	public List<String[]> getAllDevices(String sql, Connection conn) throws RemoteCallException {
		logger.info("Fetching devices(Remote) ::" + sql);

		List<String[]> deviceRawList = null;
		String[] tempArr = null;
		List<String[]> tempDeviceRawList = null;
		String[] tempArrDevice = null;
		try {
			tempDeviceRawList = fetchData(sql, conn);
			if (tempDeviceRawList != null) {
				deviceRawList = new ArrayList<String[]>();
				for (String[] s : tempDeviceRawList) {
					tempArr = new String[3];
					tempArrDevice = null;

					// A null first column becomes "" so the slash test never sees null; the
					// trimmed value is written back into the fetched row itself.
					s[0] = s[0] == null ? "" : s[0].trim();

					if (s[0].indexOf("/") != -1) {
						tempArrDevice = s[0].split("/");
						tempArr[0] = tempArrDevice[1]; // Device name
						tempArr[1] = tempArrDevice[0]; // DeviceIp
					} else {
						tempArr[0] = s[0];
						tempArr[1] = s[0];
					}
					tempArr[2] = s[1];
					deviceRawList.add(tempArr);
				}
			}
		} catch (SQLException e) {
			throw new RemoteCallException(e);
		}

		if (deviceRawList != null) {

			logger.info("Fetched total  devices(Remote) ::" + deviceRawList.size());
		} else {
			logger.info("Fetched total devices(Remote) ::0");
		}
		return deviceRawList;
	}

	/**
	 * Returns the fetched rows unchanged, with one array entry per column of the query.
	 */
	@Override
	public List<String[]> getINI_Values(String deviceIP, String sql, Connection conn) throws RemoteCallException {
		logger.info("Fetching INI_VALUES(Remote) ::" + sql);
		List<String[]> tempIniValueList = null;
		try {
			tempIniValueList = fetchData(sql, conn);
		} catch (SQLException e) {
			throw new RemoteCallException(e);
		}

		if (tempIniValueList != null) {

			logger.info("Fetched total  INI_VALUES(Remote) ::" + tempIniValueList.size());
		} else {
			logger.info("Fetched total INI_VALUES(Remote) ::0");
		}
		return tempIniValueList;
	}

	/**
	 * Keeps only rows whose trimmed first column contains "/", storing the text before the first
	 * slash in a one-element array. For example, "cmts/ubr" yields {"cmts"} and "cmts" is dropped,
	 * so the result can hold fewer rows than the query returned, and repeated values are kept.
	 */
	@Override
	public List<String[]> getDeviceTypes(String sql, Connection conn) throws RemoteCallException {
		logger.info("Fetching devices type(Remote) ::" + sql);

		List<String[]> rawDeviceTypeList = null;
		String[] tempArr = null;
		List<String[]> tempDeviceTypeRawList = null;
		String[] tempArrDevice = null;
		try {
			tempDeviceTypeRawList = fetchData(sql, conn);
			if (tempDeviceTypeRawList != null) {
				rawDeviceTypeList = new ArrayList<String[]>();
				for (String[] s : tempDeviceTypeRawList) {
					tempArr = new String[1];
					tempArrDevice = null;
					s[0] = s[0] == null ? "" : s[0].trim();
					// only entries of the form "x/y" contribute their first part
					if (s[0].indexOf("/") != -1) {

						tempArrDevice = s[0].split("/");
						tempArr[0] = tempArrDevice[0];
						rawDeviceTypeList.add(tempArr);
					}

				}
			}
		} catch (SQLException e) {
			throw new RemoteCallException(e);
		}
		if (rawDeviceTypeList != null) {

			logger.info("Fetched total Device_Types(Remote) ::" + rawDeviceTypeList.size());
		} else {
			logger.info("Fetched total Device_Types(Remote) ::0");
		}
		return rawDeviceTypeList;

	}

	/**
	 * Builds one String[columnCount] per row in cursor order and reads every column with
	 * getString, so SQL NULLs stay null; a query with no rows gives an empty list. Any
	 * SQLException is rethrown wrapped in a new SQLException. The statement is closed in finally,
	 * which under JDBC also closes its result set when the loop fails, and a failure to close is
	 * only logged.
	 */
	@Override
	public List<String[]> fetchData(String sql, Connection conn) throws SQLException {
		List<String[]> stringArrList = null;
		Statement stmt = null;
		ResultSet rs = null;
		ResultSetMetaData rsmd = null;

		logger.info(sql);
		String[] temp = null;
		try {
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			rsmd = rs.getMetaData();
			int columnCount = rsmd.getColumnCount();
			stringArrList = new ArrayList<String[]>();
			while (rs.next()) {
				temp = new String[columnCount];
				for (int i = 0; i < columnCount; i++) {
					// JDBC columns are numbered from 1, so column i+1 fills array slot i.
					temp[i] = rs.getString(i + 1);
				}
				stringArrList.add(temp);
			}

			rs.close();
		} catch (SQLException e) {
			throw new SQLException(e);
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException e) {
				logger.error(e);
			}
			rs = null;
			stmt = null;
		}
		return stringArrList;
	}

	/**
	 * Returns the fetched rows unchanged after logging the query and the count.
	 */
	@Override
	public List<String[]> getCMTS(String sql, Connection conn) throws RemoteCallException {
		logger.info("Fetching CMTS (Remote) ::" + sql);

		List<String[]> rawCMTSList = null;
		try {
			rawCMTSList = fetchData(sql, conn);
		} catch (SQLException e) {
			throw new RemoteCallException(e);
		}
		if (rawCMTSList != null) {

			logger.info("Fetched total CMTS(Remote) ::" + rawCMTSList.size());
		} else {
			logger.info("Fetched total CMTS(Remote) ::0");
		}

		return rawCMTSList;
	}

	/**
	 * Same pass-through as getCMTS, logged under the CMTS/CELL label.
	 */
	@Override
	public List<String[]> getVirtualLink(String sql, Connection conn) throws RemoteCallException {
		logger.info("Fetching CMTS/CELL (Remote) ::" + sql);
		List<String[]> rawVirtualLinkList = null;
		try {
			rawVirtualLinkList = fetchData(sql, conn);
		} catch (SQLException e) {
			throw new RemoteCallException(e);
		}
		if (rawVirtualLinkList != null) {

			logger.info("Fetched total CMTS/CELL(Remote) ::" + rawVirtualLinkList.size());
		} else {
			logger.info("Fetched total CMTS/CELL(Remote) ::0");
		}

		return rawVirtualLinkList;
	}

	/**
	 * Same pass-through, logged as VirtualChannel.
	 */
	@Override
	public List<String[]> getVirtualChannel(String sql, Connection conn) throws RemoteCallException {
		logger.info("Fetching getVirtualChannel (Remote) ::" + sql);
		List<String[]> rawVirtualChannelList = null;
		try {
			rawVirtualChannelList = fetchData(sql, conn);
		} catch (SQLException e) {
			throw new RemoteCallException(e);
		}
		if (rawVirtualChannelList != null) {

			logger.info("Fetched total VirtualChannel ::" + rawVirtualChannelList.size());
		} else {
			logger.info("Fetched total VirtualChannel ::0");
		}
		return rawVirtualChannelList;
	}

	/**
	 * Same pass-through, logged as PhysicalLink.
	 */
	@Override
	public List<String[]> getPhysicalLink(String sql, Connection conn) throws RemoteCallException {
		logger.info("Fetching PhysicalLink (Remote) ::" + sql);
		List<String[]> rawPhysicalLinkList = null;
		try {
			rawPhysicalLinkList = fetchData(sql, conn);
		} catch (SQLException e) {
			throw new RemoteCallException(e);
		}
		if (rawPhysicalLinkList != null) {

			logger.info("Fetched PhysicalLink (Remote) ::" + rawPhysicalLinkList.size());
		} else {
			logger.info("Fetched total PhysicalLink(Remote) ::0");
		}
		return rawPhysicalLinkList;
	}

	/**
	 * Pass-through with no logging; the caller interprets the returned rows.
	 */
	@Override
	public List<String[]> isCMTSAware(String sql, Connection conn) throws RemoteCallException {
		try {
			return fetchData(sql, conn);
		} catch (SQLException e) {
			throw new RemoteCallException(e);
		}

	}

}
