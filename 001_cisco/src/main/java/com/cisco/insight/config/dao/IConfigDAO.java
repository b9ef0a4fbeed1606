package com.cisco.insight.config.dao;

import com.cisco.insight.config.exception.AuthenticationServerDeleteException;
import com.cisco.insight.config.exception.AuthenticationServerUpdateException;
import com.cisco.insight.config.exception.RemoteDBConfigException;
import com.cisco.insight.entities.ApplicationTreeNodeColor;
import com.cisco.insight.entities.AuthenticationModeDetails;
import com.cisco.insight.entities.AuthenticationServerDetails;
import com.cisco.insight.entities.CustomColor;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.entities.ServiceColor;
import com.cisco.insight.entities.SystemConfig;
import com.cisco.insight.entities.Version;

import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;

/**
 * DAO methods mostly throw Spring's unchecked DataAccessException, leaving the business layer to
 * map failures to its own exceptions.
 */
public interface IConfigDAO {

	/**
	 * gets the stored system configuration.
	 * 
	 * @return list of configuration data items.
	 */
	public List<SystemConfig> getSysConfig()	throws DataAccessException;

	/**
	 * updates the provided system configuration.
	 * 
	 * @param systems
	 *            list of configuration data items.
	 * @return true if updated successfully, false otherwise
	 */
	public boolean updateSysConfig(List<SystemConfig> systems)
			throws DataAccessException;

	/**
	 * gets the list of configured service color.
	 * 
	 * @return list of color.
	 */
	public List<ServiceColor> getServiceColors() throws DataAccessException;

	/**
	 * gets the list of custom colors for graphs.
	 * 
	 * @return list of colors.
	 */
	public List<CustomColor> getCustomColors() throws DataAccessException;

	/**
	 * @return list of remote databases configured in the service.
	 * 
	 * @throws RemoteDBConfigException
	 *             if any error occurs while fetching details of remote
	 *             databases. Further nested exception is encapsulated in the
	 *             exception.
	 */
	public List<RemoteDBDetails> getAllRemoteDBDetails()
			throws RemoteDBConfigException;

	/**
	 * this method is used to save details of a remote DB.
	 * 
	 * @param remoteDbDetails
	 *            configuration of remote DB
	 * @throws DataAccessException
	 *             when any data access exception occurs.
	 */
	public void saveRemoteDBDetails(RemoteDBDetails remoteDbDetails)
			throws DataAccessException;

	/**
	 * this method is used to get detail of a remote DB.
	 * 
	 * @param dbDetailsId
	 *            Id of remote DB.
	 * @return DB configuration details
	 * @throws DataAccessException
	 *             if any error occurs.
	 */
	public RemoteDBDetails getRemoteDBDetails(int dbDetailsId)
			throws DataAccessException;

	/**
	 * this method is used to get the system config object corresponding to a
	 * particular key
	 * 
	 * @param configName
	 *            the name of the config object
	 * @return system config object corresponding to the above key
	 * @throws DataAccessException
	 *             if any error occurs.
	 */
	public SystemConfig getSystemConfigObject(String configName)
			throws DataAccessException;

	/**
	 * this method is used to find a remote DB by its name.
	 * 
	 * @param databaseName
	 *            name of the database being matched.
	 * @return remote DB detail object.
	 * @throws DataAccessException
	 *             if any error occurs.
	 */
	public RemoteDBDetails getRemoteDBByName(String databaseName)
			throws DataAccessException;

	/**
	 * this method is used to update an existing remote DB object.
	 * 
	 * @param remoteDBDetails
	 *            db object to be updated.
	 * @throws DataAccessException
	 *             if any error occurs.
	 */
	public void updateRemoteDB(RemoteDBDetails remoteDBDetails)
			throws DataAccessException;

	/**
	 * This method is used to delete an existing remote DB object.
	 * 
	 * @param remoteDBDetails
	 *            db object to be deleted.
	 * @throws DataAccessException
	 *             if any error occurs.
	 */
	public void deleteRemoteDB(RemoteDBDetails remoteDBDetails)
			throws DataAccessException, DataAccessException;

	/**
	 * Saves the details of an authentication server.
	 * 
	 * @param authenticationServerDetails
	 *            details of the authentication server
	 * @throws DataAccessException
	 *             if any error occurs.
	 */
	public void saveAuthenticationServerDetails(
			AuthenticationServerDetails authenticationServerDetails)
			throws DataAccessException;

	/**
	 * @param authenticationServerId
	 *            id of the authentication server
	 * @return Authentication Server Details
	 * @throws DataAccessException
	 *             if any error occurs.
	 */
	public AuthenticationServerDetails getAuthenticationServerDetails(
			int authenticationServerId) throws DataAccessException;

	/**
	 * Updates the details of an authentication server.
	 * 
	 * @param authenticationServerDetails
	 *            details of the authentication server
	 * @throws DataAccessException
	 *             if any error occurs.
	 */
	public void updateAuthenticationServerDetails(
			AuthenticationServerDetails authenticationServerDetails)
			throws DataAccessException;

	/**
	 * Deletes an authentication server.
	 * 
	 * @param authenticationServerDetails
	 *            details of the authentication server
	 * @throws AuthenticationServerDeleteException
	 *             if the server cannot be deleted.
	 */
	public void deleteAuthenticationServer(
			AuthenticationServerDetails authenticationServerDetails)
			throws AuthenticationServerDeleteException;

	/**
	 * @param authenticationModeId
	 *            id of the authentication mode
	 * @return Authentication Server Details
	 * @throws DataAccessException
	 *             if any error occurs.
	 */
	public List<AuthenticationServerDetails> getAuthenticationServers(
			int authenticationModeId) throws DataAccessException;

	/**
	 * This method would retrieve list of all authentication modes
	 * @return list of authentication modes
	 * @throws DataAccessException if any error occurs.
	 */
	public List<AuthenticationModeDetails> getAuthenticationModes()throws DataAccessException;

	/**
	 * This method would retrieve authentication mode details
	 * @param authenticationModeId id of the authentication mode
	 * @return AuthenticationModeDetails
	 * @throws DataAccessException if any error occurs.
	 */
	public AuthenticationModeDetails getAuthenticationModeDetails(
			int authenticationModeId)throws DataAccessException;

	/**
	 * This method would update authentication mode details
	 * @param authenticationModeDetails details of the authentication mode
	 * @throws DataAccessException if any error occurs.
	 */
	public void updateAuthenticationModeDetails(
			AuthenticationModeDetails authenticationModeDetails)throws DataAccessException;	

	/**
	 * Changes the order of the authentication servers.
	 * @param orderMap new order of the authentication servers
	 * @throws DataAccessException if any error occurs.
	 * @throws AuthenticationServerUpdateException if the order cannot be updated.
	 */
	public void reorderAuthenticationServers(Map<Integer, Integer> orderMap)throws DataAccessException, AuthenticationServerUpdateException;	

	/**
	 * This method would return count of authentication servers corresponding to authentication mode id
	 * @param authenticationModeId id of the authentication mode
	 * @return int
	 * @throws DataAccessException if any error occurs.
	 */
	public int getCountAuthenticationServer(int authenticationModeId)throws DataAccessException;

	/**
	 * This method would return count of user by authentication mode id
	 * @param authenticationModeId id of the authentication mode
	 * @return int
	 * @throws DataAccessException if any error occurs.
	 */
	public int getCountUserByAuthenticationMode(int authenticationModeId)	throws DataAccessException;

	/**
	 * This method would return the list of application color
	 */
	List<ApplicationTreeNodeColor> getApplicationColors(int applicationId) throws DataAccessException;
	
	/**
	 * This method returns the application version.
	 */
    public Version getApplicationVersion() throws DataAccessException;
}
