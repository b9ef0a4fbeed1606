package com.cisco.insight.accmgmt.service;

import com.cisco.insight.accmgmt.exception.AccountAlreadyExistException;
import com.cisco.insight.accmgmt.exception.AccountGroupAlreadyExistException;
import com.cisco.insight.accmgmt.exception.AccountGroupNotFoundException;
import com.cisco.insight.accmgmt.exception.AccountNotFoundException;
import com.cisco.insight.accmgmt.exception.ChildrenExistException;
import com.cisco.insight.accmgmt.exception.CreateAccountException;
import com.cisco.insight.accmgmt.exception.CreateAccountGroupException;
import com.cisco.insight.accmgmt.exception.CreateRoleException;
import com.cisco.insight.accmgmt.exception.CreateVisibilityException;
import com.cisco.insight.accmgmt.exception.DefaultSuperUserRoleDeleteException;
import com.cisco.insight.accmgmt.exception.DefaultSuperUserRoleUpdateException;
import com.cisco.insight.accmgmt.exception.DeleteAccountGroupException;
import com.cisco.insight.accmgmt.exception.EditAccountException;
import com.cisco.insight.accmgmt.exception.EditAccountGroupException;
import com.cisco.insight.accmgmt.exception.RemoveAccountException;
import com.cisco.insight.accmgmt.exception.RemoveRoleException;
import com.cisco.insight.accmgmt.exception.RemoveVisibilityException;
import com.cisco.insight.accmgmt.exception.RestrictAccountGroupDeleteException;
import com.cisco.insight.accmgmt.exception.RestrictDeleteAccountException;
import com.cisco.insight.accmgmt.exception.RestrictRoleDeleteException;
import com.cisco.insight.accmgmt.exception.RestrictVisibilityDeleteException;
import com.cisco.insight.accmgmt.exception.RoleAlreadyExistException;
import com.cisco.insight.accmgmt.exception.RoleNotFoundException;
import com.cisco.insight.accmgmt.exception.SuperUserDeleteException;
import com.cisco.insight.accmgmt.exception.VisibilityAlreadyExistException;
import com.cisco.insight.accmgmt.exception.VisibilityNotFoundException;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.entities.ReportWizardNetworkTabContainer;
import com.cisco.insight.entities.TopicContainer;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.reporting.exception.TopicNotFoundException;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.webentities.AccountContainer;
import com.cisco.insight.webentities.AccountGroup;
import com.cisco.insight.webentities.AccountGroupContainer;
import com.cisco.insight.webentities.AccountGroupListContainer;
import com.cisco.insight.webentities.AccountListContainer;
import com.cisco.insight.webentities.CapabilityGridContainer;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.Role;
import com.cisco.insight.webentities.RoleContainer;
import com.cisco.insight.webentities.RoleListContainer;
import com.cisco.insight.webentities.UserProfile;
import com.cisco.insight.webentities.Visibility;
import com.cisco.insight.webentities.VisibilityContainer;
import com.cisco.insight.webentities.VisibilityListContainer;

import java.util.List;

/**
 * Service contract for accounts, account groups, roles and visibility rights. Each failure is
 * reported through its own AppException subclass, so callers can tell outcomes apart by type as
 * well as by error code.
 */
public interface IAccountService {

	/**
	 * 
	 * @param userProfileToSave userProfileToSave
	 * @param currentUserId currentUserId
	 * @return the userId of the created user
	 * @throws AccountAlreadyExistException AccountAlreadyExistException
	 * @throws CreateAccountException CreateAccountException
	 */
	int createAccount(UserProfile userProfileToSave, int currentUserId) throws AccountAlreadyExistException, CreateAccountException;
	
	/**
	 * @param accountGroup
	 * @param currentUserId
	 * @return Group ID
	 * @throws AccountGroupAlreadyExistException
	 * @throws CreateAccountGroupException
	 */
	public int createAccountGroup(AccountGroup accountGroup, int currentUserId)
			throws AccountGroupAlreadyExistException, CreateAccountGroupException;

	/**
	 * Updates an existing profile. It can fail with a duplicate error
	 * (AccountAlreadyExistException), a missing-account error or a wrapped edit failure, so
	 * callers should handle all three.
	 */
	int editAccount(UserProfile userProfile)
			throws AccountAlreadyExistException, EditAccountException, AccountNotFoundException;

	/**
	 * Updates an existing group. It can fail with a duplicate name, a missing group or a wrapped
	 * edit failure.
	 */
	public int editAccountGroup(AccountGroup accountGroup)
			throws AccountGroupAlreadyExistException, EditAccountGroupException, AccountGroupNotFoundException;
	
	/**
	 * 
	 * @param userId
	 * @param groupId
	 * @throws RestrictAccountGroupDeleteException
	 * @throws AccountGroupNotFoundException
	 * @throws DeleteAccountGroupException
	 */
	void removeMultipleAccountGroups(int userId, int groupId) throws RestrictAccountGroupDeleteException,
			AccountGroupNotFoundException, DeleteAccountGroupException;
	
	/**
	 * 
	 * @param userId
	 * @param networkIds 
	 * @return
	 * @throws AccountNotFoundException
	 */
	public VisibilityListContainer getVisibilityRights(int userId, int[] networkIds) throws AccountNotFoundException;
	
	/**
	 * 
	 * @param userId
	 * @return
	 */
	public AccountGroupListContainer getUserGroups(int userId) throws AccountGroupNotFoundException;
	
	/**
	 * 
	 * @param userId
	 * @param childGroupId
	 * @return
	 * @throws AccountNotFoundException
	 */
	public AccountListContainer getUsersAndRolesForUserGroup(int userId, int childGroupId) throws AccountNotFoundException;
	
	/**
	 * 
	 * @param userId userId
	 * @param userGroupId userGroupId
	 * @param recursive 
	 */
	public void addAccountsInUserGroup(int userId, int[] userGroupId, boolean recursive)
			throws AccountGroupNotFoundException, AccountNotFoundException, RestrictDeleteAccountException;
	
	/**
	 * 
	 * @param userId userId
	 * @return List of Network
	 */
	public List<Network> getNetworks(int userId) throws NetworkNotFoundException, AccountNotFoundException;

	/**
	 * 
	 * @param userId userId
	 * @return List of Account
	 */
	public AccountListContainer getAccounts(int userId) throws AccountNotFoundException;

	/**
	 * Function that will take the account id and remove the account.
	 * 
	 * @param userId userId
	 * @throws AccountNotFoundException 
	 * @throws RemoveAccountException 
	 * @throws SuperUserDeleteException 
	 * @throws ChildrenExistException 
	 */
	public void removeMultipleAccounts(int userId) throws AccountNotFoundException, RemoveAccountException, SuperUserDeleteException, ChildrenExistException;
	
	/**
	 * 
	 * @param userName
	 * @return
	 */
	public UserDetails getUserDetailsForAuthentiction(String userName) throws AccountNotFoundException;
	
	/**
	 * 
	 * @param userId
	 * @return
	 * @throws RoleNotFoundException
	 */
	public RoleListContainer getRoles(int userId) throws RoleNotFoundException;
	
	/**
	 * 
	 * @param userProfileToSave
	 * @param currentUserId
	 * @return
	 * @throws AccountAlreadyExistException
	 * @throws CreateAccountException
	 * @throws EditAccountException
	 * @throws AccountNotFoundException
	 */
	public int saveAccount(UserProfile userProfileToSave, int currentUserId) throws AccountAlreadyExistException, CreateAccountException, EditAccountException, AccountNotFoundException;
	
	/**
	 * 
	 * @param accountGroupToSave
	 * @param currentUserId
	 * @return
	 * @throws AccountGroupAlreadyExistException
	 * @throws CreateAccountGroupException
	 * @throws EditAccountGroupException
	 * @throws AccountGroupNotFoundException
	 */
	public int saveAccountGroup(AccountGroup accountGroupToSave, int currentUserId) throws AccountGroupAlreadyExistException, CreateAccountGroupException, EditAccountGroupException, AccountGroupNotFoundException;
	
	/**
	 * 
	 * @param userId
	 * @return
	 * @throws AccountNotFoundException
	 */
	public AccountContainer getUserProfileDetails(int userId) throws AccountNotFoundException;
	
	/**
	 * 
	 * @param role
	 * @param currentUserId
	 * @return
	 * @throws RoleNotFoundException
	 * @throws CreateRoleException
	 * @throws RoleAlreadyExistException
	 * @throws DefaultSuperUserRoleUpdateException
	 */
	public int saveRole(Role role, int currentUserId) throws RoleNotFoundException, CreateRoleException, RoleAlreadyExistException, DefaultSuperUserRoleUpdateException;
	
	/**
	 * 
	 * @param roleId
	 * @param currentUserId
	 * @return
	 * @throws AccountNotFoundException
	 */
	public AccountListContainer getAccountsForRole(int roleId, int currentUserId) throws AccountNotFoundException;
	
	/**
	 * 
	 * @param roleId
	 * @throws RoleNotFoundException
	 * @throws RemoveRoleException
	 * @throws RestrictRoleDeleteException
	 * @throws DefaultSuperUserRoleDeleteException
	 */
	void removeRoles(int roleId) throws RoleNotFoundException, RemoveRoleException, RestrictRoleDeleteException, DefaultSuperUserRoleDeleteException;
	
	/**
	 * 
	 * @param roleId
	 * @param currentUserId
	 * @return
	 * @throws RoleNotFoundException
	 */
	public RoleContainer getRoleDetails(int roleId, int currentUserId) throws RoleNotFoundException;
	
	/**
	 * 
	 * @param groupId
	 * @return
	 * @throws AccountGroupNotFoundException
	 */
	public AccountGroupContainer getAccountGroupDetails(int groupId) throws AccountGroupNotFoundException;
	
	/**
	 * 
	 * @param userId
	 * @return
	 * @throws NetworkNotFoundException
	 * @throws AccountNotFoundException
	 */
	public ReportWizardNetworkTabContainer getNetworksForNetworkTab(int userId) throws NetworkNotFoundException, AccountNotFoundException;
	
	/**
	 * 
	 * @param networkId
	 * @param currentUserId
	 * @return
	 * @throws ReportTopicEntityNotFoundException
	 */
	public TopicContainer getTopicsForVisibilityTab(int networkId, int currentUserId) throws ReportTopicEntityNotFoundException;
	
	
	/**
	 * 
	 * @param networkId
	 * @param currentUserId
	 * @return
	 * @throws VisibilityNotFoundException
	 */
	public VisibilityContainer getVisibilityDetails(int networkId, int currentUserId) throws VisibilityNotFoundException;
	
	/**
	 * 
	 * @param visibility
	 * @param currentUserId
	 * @return
	 * @throws VisibilityNotFoundException
	 * @throws CreateVisibilityException
	 * @throws VisibilityAlreadyExistException
	 */
	public int saveVisibility(Visibility visibility, int currentUserId) throws VisibilityNotFoundException, CreateVisibilityException, VisibilityAlreadyExistException;;
	
	
	/**
	 * 
	 * @param userId
	 * @throws VisibilityNotFoundException
	 * @throws RemoveVisibilityException
	 * @throws RestrictVisibilityDeleteException
	 */
	
	void removeVisibilityRights(int userId) throws VisibilityNotFoundException, RemoveVisibilityException, RestrictVisibilityDeleteException;
	/**
	 * 
	 * @param userId
	 * @return
	 */
	List<Integer> getUserGroupsForUser(int userId) throws AccountNotFoundException;
	

	/**
	 * 
	 * @param userId
	 * @return
	 */
	UserDetails getUserDetails(int userId);

	/**
	 * 
	 * @param userId
	 * @return
	 */
	String[] getUserGroupNames(int userId);

	/**
	 * @param userId
	 * @param accountId
	 * @return
	 */
	List<com.cisco.insight.webentities.Package> getPackages(int userId, int accountId);

	/**
	 * Takes no arguments, so which users are returned is decided entirely inside the
	 * implementation.
	 */
	List<UserDetails> getUsersForNotifications();

	/**
	 * Builds the capability grid for one role and throws RoleNotFoundException when that role does
	 * not exist.
	 */
	CapabilityGridContainer getDataForCapabilityTab(int roleId) throws RoleNotFoundException;

	/**
	 * Only CreateVisibilityException is declared, so any failure while building the package must
	 * be reported through it.
	 */
	void generateVisibilityPackageForNetwork(int userId, int networkId, String packageId)
			throws CreateVisibilityException;

	/**
	 * Overloads getUserDetails(int) and looks the user up by name instead of by id. Neither
	 * overload declares a checked exception.
	 */
	UserDetails getUserDetails(String userNameStr);

	/**
	 * criteria, userGroups and sortBy are passed as they are. The only checked failure declared is
	 * AccountNotFoundException.
	 */
	List<UserProfile> fetchUserProfiles(int accId, int userId, String criteria, List<Integer> userGroups,
			String sortBy) throws AccountNotFoundException;

	/**
	 * isCustomerSupport is an int here but a boolean in getUserNetworkTopics, so callers must
	 * convert between the two.
	 */
	String getSubscriberFilter(int accId, int isCustomerSupport) throws AccountNotFoundException;

	/**
	 * Can fail either because no visibility exists or because a topic is missing, and these are
	 * reported as two different exception types.
	 */
	List<String> getUserNetworkTopics(int userId, int networkId, boolean isCustomerSupport)
			throws VisibilityNotFoundException, TopicNotFoundException;

	/**
	 * Shares CreateVisibilityException with generateVisibilityPackageForNetwork, so callers cannot
	 * tell a failed create from a failed update by type alone.
	 */
	void updateVisibilityPackageForNetwork(String packageId, String packageName) throws CreateVisibilityException;

}
