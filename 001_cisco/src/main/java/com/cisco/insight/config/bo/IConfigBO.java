package com.cisco.insight.config.bo;

import com.cisco.insight.config.exception.AuthenticationModeNotFoundException;
import com.cisco.insight.config.exception.AuthenticationModeUpdateException;
import com.cisco.insight.config.exception.AuthenticationServerDeleteException;
import com.cisco.insight.config.exception.AuthenticationServerNotFoundException;
import com.cisco.insight.config.exception.AuthenticationServerUpdateException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBConfigException;
import com.cisco.insight.config.exception.RemoteDBDeleteException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.entities.AuthenticationModeDetails;
import com.cisco.insight.entities.AuthenticationServerDetails;
import com.cisco.insight.entities.ConfigurationGroupContainer;
import com.cisco.insight.entities.ConfigurationGroupsContainer;
import com.cisco.insight.entities.CustomColor;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.webentities.ConfigurationGroup;
import com.cisco.insight.webentities.CustomParameterValue;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;

import org.springframework.dao.DataAccessException;

/**
 * This is the business-layer view of configuration; most data-access failures come back as
 * config-specific checked exceptions.
 */
public interface IConfigBO {
	
	/**
	 * The container returned depends on the given user, not only on the stored configuration.
	 */
	public ConfigurationGroupsContainer getSystemConfig(
			UserDetails userDetails) throws MissingConfigException;
	
	/**
	 * A ConcurrentMap is returned, so callers may read and update it from several threads without
	 * extra locking.
	 */
	public ConcurrentMap<String, String> getSysConfigGroup(String groupName) throws MissingConfigException;
	
	/**
	 * Gets the color of specific service.
	 * 
	 * @param serviceName name of the service.
	 * @return color of specific service if found else represents the default color.
	 * @throws MissingConfigException is thrown when default color is not configured.
	 */
	public String getServiceColor(String serviceName) 
			throws MissingConfigException;

	/**
	 * gets the list of custom colors for graphs.
	 * 
	 * @return list of colors.
	 * @throws MissingConfigException if exception is thrown while fetching items.
	 * @throws ConfigException if item is not configured. 
	 */
	public List<String> getCustomColors() throws MissingConfigException,
			ConfigException;

	/**
	 * @return list of remote databases configured in the service.
	 * 
	 * @throws RemoteDBConfigException if any error occurs while fetching details of remote
	 * databases. Further nested exception
	 *             is encapsulated in the exception.
	 */
	public List<RemoteDBDetails> getAllRemoteDBDetails()
			throws RemoteDBConfigException;

	/**
	 * this method is used to save details of a remote DB.
	 * @param remoteDbDetails configuration of remote DB
	 * @throws DataAccessException when any data access exception occurs.
	 */
	public void saveRemoteDBDetails(RemoteDBDetails remoteDbDetails)
			throws DataAccessException;

	/**
	 * this method is used to get detail of a remote DB.
	 * @param dbDetailsId Id of remote DB.
	 * @return DB configuration details
	 * @throws RemoteDBNotFoundException when remote DB is not present.
	 * @throws ConfigException if error occurs while password encryption decryption.
	 */
	public RemoteDBDetails getRemoteDBDetails(int dbDetailsId)
			throws RemoteDBNotFoundException, ConfigException;

	/**
	 * this method used to get detail of config item.
	 * @param configName name of config item
	 * @return value of config item corresponding to config name
	 * @throws MissingConfigException if config value is not present for config name.
	 */
	public String getConfigItem(String configName)
			throws MissingConfigException;

	/**
	 * this method is used to config group container corresponding to group name
	 * @param configGroupName name of group
	 * @param userDetails user details of login user of application.
	 * @return configuration group container of the group
	 * @throws MissingConfigException if the configuration cannot be fetched
	 */
	public ConfigurationGroupContainer getConfigurationGroup(
			String configGroupName, UserDetails userDetails)
			throws MissingConfigException;

	/**
	 * Only MissingConfigException is declared, so any other failure while saving surfaces as an
	 * unchecked exception.
	 */
	public void saveConfigurationGroup(ConfigurationGroup configGroup)
			throws MissingConfigException;

	/**
	 * Unlike getRemoteDBDetails, a lookup by name reports absence as MissingConfigException.
	 */
	public RemoteDBDetails getRemoteDBByName(String databaseName)
			throws MissingConfigException;

	/**
	 * Nothing checked is declared, so failures from this update reach callers as unchecked
	 * exceptions.
	 */
	public void updateRemoteDB(RemoteDBDetails remoteDBDetails);

	/**
	 * A delete failure is reported as RemoteDBDeleteException rather than as a raw data-access
	 * exception.
	 */
	public void deleteRemoteDB(RemoteDBDetails remoteDBDetails)
			throws RemoteDBDeleteException;

	/**
	 * This returns the full CustomColor entities, while getCustomColors returns only the color
	 * strings.
	 */
	public List<CustomColor> getAllCustomColors()
			throws ConfigException;

	/**
	 * Gets all configurations items of specific groups.
	 * 
	 * @param groupName
	 *            Name of the configuration group
	 * @return all configuration items of specific group as String array.
	 * @throws MissingConfigException
	 *             if exceptions occurs while fetching configurations.
	 */
	public String[] getConfigItems(String groupName)
			throws MissingConfigException;
	
	/**
	 * Converts String array to String having values separated with "," e.g.
	 * value1,value2,value3
	 * @param itemsArray String Array
	 * @return String
	 */
	public String arrayToString(String[] itemsArray);

	/**
	 * converts list of custom parameter values to string format.
	 * @param customParamValues list of custom parameter value.
	 * @return string representation of custom param values.
	 */
	public String customParamValuesToString(
			List<CustomParameterValue> customParamValues);

	/**
	 * This method would retrieve colors from database and rank them from position
	 * @return List<String>
	 */
	public List<String> getRankedCustomColors() throws MissingConfigException,
			ConfigException;

	/**
	 * Saves the details of an authentication server.
	 * @param authenticationServerDetails details of the authentication server
	 * @throws AuthenticationServerUpdateException if the details cannot be saved
	 */
	public void saveAuthenticationServerDetails(
			AuthenticationServerDetails authenticationServerDetails) throws AuthenticationServerUpdateException;

	/**
	 * @param authenticationServerId id of the authentication server
	 * @return Authentication Server Details
	 */
	public AuthenticationServerDetails getAuthenticationServerDetails(
			int authenticationServerId)  throws AuthenticationServerNotFoundException;

	/**
	 * Updates the details of an authentication server.
	 * @param authenticationServerDetails details of the authentication server
	 * @throws AuthenticationServerUpdateException if the details cannot be updated
	 */
	public void updateAuthenticationServerDetails(
			AuthenticationServerDetails authenticationServerDetails) throws AuthenticationServerUpdateException;

	/**
	 * Deletes an authentication server.
	 * @param authenticationServerDetails details of the authentication server
	 * @throws AuthenticationServerDeleteException if the server cannot be deleted
	 */
	public void deleteAuthenticationServer(
			AuthenticationServerDetails authenticationServerDetails)throws AuthenticationServerDeleteException;

	/**
	 * @param authenticationModeId id of the authentication mode
	 * @return Authentication Server Details
	 * @throws AuthenticationServerNotFoundException if the servers cannot be fetched
	 */
	public List<AuthenticationServerDetails> getAuthenticationServers(
			int authenticationModeId) throws AuthenticationServerNotFoundException;

	/**
	 * This method would retrieve all authentication modes
	 * @return list of authentication modes
	 * @throws AuthenticationModeNotFoundException if the modes cannot be fetched
	 */
	public List<AuthenticationModeDetails> getAuthenticationModes() throws AuthenticationModeNotFoundException;

	/**
	 * this method would retrieve the authentication mode details
	 * @param authenticationModeId id of the authentication mode
	 * @return AuthenticationModeDetails
	 * @throws AuthenticationModeNotFoundException if the mode cannot be fetched
	 */
	public AuthenticationModeDetails getAuthenticationModeDetails(
			int authenticationModeId) throws AuthenticationModeNotFoundException;

	/**
	 * This method would be used to update authentication mode details
	 * @param authenticationModeDetails details of the authentication mode
	 * @throws AuthenticationModeUpdateException if the details cannot be updated
	 */
	public void updateAuthenticationModeDetails(
			AuthenticationModeDetails authenticationModeDetails) throws AuthenticationModeUpdateException;

	/**
	 * Changes the order of the authentication servers.
	 * @param orderMap new order of the authentication servers
	 * @throws AuthenticationServerUpdateException if the order cannot be updated
	 */
	public void reorderAuthenticationServers(Map<Integer, Integer> orderMap) throws AuthenticationServerUpdateException;

	/**
	 * This method would return number of authentication servers corresponding to authentication mode id
	 * @param authenticationModeId id of the authentication mode
	 * @return int
	 */
	public int getCountAuthenticationServer(int authenticationModeId);

	/**
	 * This method would return the number of users by the authentication mode id
	 * @param authenticationModeId authentication mode id
	 * @return int
	 */
	public int getCountUserByAuthenticationMode(int authenticationModeId);

	/**
	 * This is package-visible by default like every interface member; it returns a map of color
	 * entries for one application.
	 */
	Map<String, String> getApplicationColors(int applicationId) throws ConfigException;
}
