/*
 * Declares query runners that execute the given query text over a java.sql.Connection passed in by
 * the caller, returning rows as List<String[]> with one array per row. Every method except
 * fetchData wraps failure in RemoteCallException; fetchData throws SQLException.
 */
package com.cisco.insight.networktopology.dao;

import com.cisco.insight.networktopology.exception.RemoteCallException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public interface INetworkRemoteDAO {

	public List<String[]> getAllDevices(String query, Connection connection) throws RemoteCallException;

	/**
	 * The only method here that takes a key argument beside the query and connection.
	 */
	public List<String[]> getINI_Values(String query, String key, Connection connection) throws RemoteCallException;

	public List<String[]> getDeviceTypes(String query, Connection connection) throws RemoteCallException;

	public List<String[]> getCMTS(String query, Connection connection) throws RemoteCallException;

	public List<String[]> getVirtualLink(String query, Connection connection) throws RemoteCallException;

	public List<String[]> getPhysicalLink(String query, Connection connection) throws RemoteCallException;

	/**
	 * Despite its is-prefix it returns rows, not a boolean, so the caller must read the answer out
	 * of the returned arrays.
	 */
	public List<String[]> isCMTSAware(String query, Connection connection) throws RemoteCallException;

	public List<String[]> fetchData(String query, Connection connection) throws SQLException;

	public List<String[]> getVirtualChannel(String query, Connection connection) throws RemoteCallException;

}
