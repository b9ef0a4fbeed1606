/*
 * Implements the account-management service: it creates, edits, lists and deletes accounts,
 * account groups, roles and visibility rights, and converts stored entities into the web
 * containers the UI reads. Most methods check input against one of the injected business objects
 * (accountBO, accountGroupBO, roleBO, visibilityBO), copy fields between web objects and entities,
 * and then ask that business object to persist or fetch. Network, package, topic and configuration
 * data come from the injected network, reporting and config services; nothing here creates any
 * collaborator, so all are supplied through the setters before use. Most save methods create on a
 * zero or negative id and update on a positive one. Listing methods usually turn an empty result
 * into null, and many catch broad exceptions, log them and return a zero id or a partial result.
 */
package com.cisco.insight.accmgmt.service.impl;

import com.cisco.insight.accmgmt.bo.IAccountBO;
import com.cisco.insight.accmgmt.bo.IAccountGroupBO;
import com.cisco.insight.accmgmt.bo.IRoleBO;
import com.cisco.insight.accmgmt.bo.IVisibilityBO;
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
import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBNotFoundException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.NetworkDetails;
import com.cisco.insight.entities.NetworkPackageDetails;
import com.cisco.insight.entities.PackageDetails;
import com.cisco.insight.entities.PackageVisibilityFilter;
import com.cisco.insight.entities.Profile;
import com.cisco.insight.entities.ReportWizardNetworkTabContainer;
import com.cisco.insight.entities.TopicContainer;
import com.cisco.insight.entities.TopicVisibilityFilter;
import com.cisco.insight.entities.UserAccountGroupMapping;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.entities.UserGroup;
import com.cisco.insight.entities.UserVisibilityRights;
import com.cisco.insight.entities.VisibilityRightsFilter;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.service.INetworkService;
import com.cisco.insight.reporting.exception.TopicNotFoundException;
import com.cisco.insight.reporting.service.IReportingService;
import com.cisco.insight.reportwizard.exception.ReportTopicEntityNotFoundException;
import com.cisco.insight.reportwizard.service.IReportWizardService;
import com.cisco.insight.webentities.AccountContainer;
import com.cisco.insight.webentities.AccountGroup;
import com.cisco.insight.webentities.AccountGroupContainer;
import com.cisco.insight.webentities.AccountGroupListContainer;
import com.cisco.insight.webentities.AccountListContainer;
import com.cisco.insight.webentities.CapabilityGrid;
import com.cisco.insight.webentities.CapabilityGridContainer;
import com.cisco.insight.webentities.CapabilityRow;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.Package;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.Role;
import com.cisco.insight.webentities.RoleContainer;
import com.cisco.insight.webentities.RoleListContainer;
import com.cisco.insight.webentities.RoleModule;
import com.cisco.insight.webentities.RoleModuleComponent;
import com.cisco.insight.webentities.Topic;
import com.cisco.insight.webentities.UserProfile;
import com.cisco.insight.webentities.Visibility;
import com.cisco.insight.webentities.VisibilityContainer;
import com.cisco.insight.webentities.VisibilityListContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This is service class for account operations
 */
public class AccountServiceImpl implements IAccountService {
	private static Logger logger = Logger.getLogger(AccountServiceImpl.class);

	/**
	 * Collaborators set through the setters below. Every business method reads them directly
	 * without a null check, so each one it touches has to be set before that method is called.
	 */
	private IAccountBO accountBO;
	private IVisibilityBO visibilityBO;
	private IAccountGroupBO accountGroupBO;
	private IRoleBO roleBO;
	private INetworkService networkService;
	private IReportWizardService reportWizardService;
	private IReportingService reportingService;
	private IConfigService configMgr;
	/**
	 * Extra id that saveVisibility appends when exactly one package is selected, so the list
	 * handed to getPackageList always has at least two entries in that branch.
	 */
	private static final int PACKAGE_ID = -100;

	/**
	 * Keys read from the config service: the prefix stored in front of every password, the locale
	 * used when a new account has none, and the concurrent-session count given to every new role.
	 */
	private static final String AUTH_PREFIX = "AUTH_PREFIX";
	private static final String DEFAULT_LOCALE = "DEFAULT_LOCALE";
	private static final String COUNT_OF_CONCURRENT_SESSIONS = "COUNT_OF_CONCURRENT_SESSIONS";

	/**
	 * Profile name compared case-insensitively to give a user the unrestricted path in
	 * getVisibilityRights, getNetworks, getNetworksForNetworkTab and fetchUserProfiles.
	 */
	public final static String SUPER_USER = "superuser";

	/**
	 * Plain accessors for the injected collaborators; the setters are the injection points the
	 * rest of the class relies on.
	 */
	public IConfigService getConfigMgr() {
		return configMgr;
	}

	public void setConfigMgr(IConfigService configMgr) {
		this.configMgr = configMgr;
	}

	public IReportWizardService getReportWizardService() {
		return reportWizardService;
	}

	public void setReportWizardService(IReportWizardService reportWizardService) {
		this.reportWizardService = reportWizardService;
	}

	public INetworkService getNetworkService() {
		return networkService;
	}

	public void setNetworkService(INetworkService networkService) {
		this.networkService = networkService;
	}

	public IRoleBO getRoleBO() {
		return roleBO;
	}

	public void setRoleBO(IRoleBO roleBO) {
		this.roleBO = roleBO;
	}

	public IAccountGroupBO getAccountGroupBO() {
		return accountGroupBO;
	}

	public void setAccountGroupBO(IAccountGroupBO accountGroupBO) {
		this.accountGroupBO = accountGroupBO;
	}

	public IVisibilityBO getVisibilityBO() {
		return visibilityBO;
	}

	public void setVisibilityBO(IVisibilityBO visibilityBO) {
		this.visibilityBO = visibilityBO;
	}

	public IAccountBO getAccountBO() {
		return accountBO;
	}

	public void setAccountBO(IAccountBO accountBO) {
		this.accountBO = accountBO;
	}

	public IReportingService getReportingService() {
		return reportingService;
	}

	public void setReportingService(IReportingService reportingService) {
		this.reportingService = reportingService;
	}

	/**
	 * This method is used for saving an account
	 */
	@Override
	public int saveAccount(UserProfile userParam, int userId)
			throws AccountAlreadyExistException, CreateAccountException,
			EditAccountException, AccountNotFoundException {
		int accountID = 0;
		// Routes on the incoming id: 0 or a negative id means a new account created with userId as
		// its creator, while a positive id updates that stored account through editAccount, which
		// does not use userId. Example: getUserID() 0 creates a new account, 42 edits account 42.
		if (userParam.getUserID() <= 0) {
			logger.info("save request for an account");
			accountID = createAccount(userParam, userId);
		} else {
			logger.info("update request for an account");
			accountID = editAccount(userParam);
		}
		logger.info("user id is ::" + accountID);
		return accountID;
	}

	/**
	 * This method is used for creating an account
	 */
	@Override
	public int createAccount(UserProfile userParam, int userId)
			throws AccountAlreadyExistException, CreateAccountException {
		UserDetails userDetails = new UserDetails();
		int id = 0;
		// Name uniqueness check: any stored account with this user name aborts with
		// AccountAlreadyExistException before any entity is built or saved.
		UserDetails user = accountBO.getUserDetails(userParam.getUserName());
		logger.info("user ::" + user);
		if (user != null) {
			throw new AccountAlreadyExistException();
		}
		// Visibility and group ids are resolved to entities through their business objects; a null
		// array leaves the field unset on the new UserDetails, while an empty array is still
		// passed to the lookup.
		int[] visibilityIds = userParam.getVisibilityIDs();
		int[] userGroupIds = userParam.getAccountGroupIDs();
		if (visibilityIds != null) {
			List<VisibilityRightsFilter> visibilityList = visibilityBO
					.getVisibilityRightDetails(visibilityIds);
			userDetails.setUserVisibilityRights(visibilityList);
		}
		if (userGroupIds != null) {
			List<UserGroup> userGroupList = null;
			userGroupList = accountGroupBO.getUserGroupDetails(userGroupIds);
			userDetails.setUserGroups(userGroupList);
		}
		// Only the role id of the supplied Role is used; the profile is reloaded by id so the
		// saved account refers to the stored profile, not to the request's role fields.
		if (userParam.getRole() != null) {
			Profile profile = accountBO.getProfileDetails(userParam.getRole()
					.getRoleID());
			userDetails.setUserProfile(profile);
		}
		// The stored password is the AUTH_PREFIX config value followed by the given string, e.g.
		// prefix P and input abc store Pabc. If the prefix item is missing, the
		// MissingConfigException is only logged and the account is saved with no password set.
		if (userParam.getAuthString() != null) {

			try {
				String authPrefix = this.configMgr.getConfigItem(AUTH_PREFIX);
				logger.debug("authPrefix" + authPrefix);
				userDetails.setPassword(authPrefix + userParam.getAuthString());
			} catch (MissingConfigException e) {
				logger.debug("exception occured while reterving auth preifx from config system param");
			}
		}
		if (userParam.getUserName() != null)
			userDetails.setUserName(userParam.getUserName());
		if (userParam.getEmailAddress() != null)
			userDetails.setEmail(userParam.getEmailAddress());
		if (userParam.getTelephone() != null)
			userDetails.setTelephone(userParam.getTelephone());
		// Locale falls back to the DEFAULT_LOCALE config item when the request has none; if that
		// item is missing too, the locale stays unset on the new account.
		if (userParam.getLocale() != null)
			userDetails.setLocale(userParam.getLocale());
		else {
			try {
				String defaultLocale = this.configMgr
						.getConfigItem(DEFAULT_LOCALE);
				logger.debug("defaultLocale::::" + defaultLocale);
				userDetails.setLocale(defaultLocale);
			} catch (MissingConfigException e) {
				logger.debug("exception occured while reterving locale from config system param");
			}

		}
		if (userParam.getLocation() != null)
			userDetails.setCountry(userParam.getLocation());
		if (userParam.getFullName() != null)
			userDetails.setFullName(userParam.getFullName());

		if (userParam.getSubscriberFilter() != null) {
			userDetails.setSubscriberFilter(userParam.getSubscriberFilter());
		}

		if (userParam.getDescription() != null)
			userDetails.setDescription(userParam.getDescription());
		// Creator id, timezone, daylight-saving flag, notification flag and authentication mode
		// are copied without null checks, so whatever the request holds is stored.
		userDetails.setCreateById(userId);
		userDetails.setTimezoneid(userParam.getTimezone());
		userDetails.setDaylightsaving_flag(userParam.getDaylightsaving_flag());
		userDetails.setNotification_flag(userParam.isNotifyOnError());
		userDetails.setAuthenticationMode(userParam.getAuthenticationMode());
		logger.info("after setting all the user param in user bean");
		// Failures in the business object, of any type, are rethrown as CreateAccountException
		// carrying the cause; on success the id chosen by accountBO is returned to saveAccount.
		try {
			id = accountBO.createAccount(userDetails);
			logger.info("the user id of the created user ::" + id);
		} catch (CreateAccountException createAccountException) {
			logger.error("exception occured while saving account");
			throw new CreateAccountException(createAccountException);
		} catch (Exception exception) {
			logger.error("exception ocuured while saving account details"
					+ exception);
			throw new CreateAccountException(exception);
		}
		return id;
	}

	/**
	 * This method is used for creating the account group
	 */
	@Override
	public int createAccountGroup(AccountGroup accountGroup, int userId)
			throws AccountGroupAlreadyExistException,
			CreateAccountGroupException {
		int accountGroupId = 0;
		// A label already used by another group aborts creation with
		// AccountGroupAlreadyExistException; the lookup is by name, so no two groups get the same
		// label through this path.
		UserGroup ug1 = accountGroupBO.getUserGroupDetails(accountGroup
				.getLabel());
		logger.info("user group object::" + ug1);
		if (ug1 != null) {
			throw new AccountGroupAlreadyExistException();
		}
		// The caller's userId is recorded as the group's creator; description and label are copied
		// only when present, the sharing flag always.
		UserGroup userGroup = new UserGroup();
		userGroup.setCreatedById(userId);
		if (accountGroup.getDescription() != null)
			userGroup.setDescription(accountGroup.getDescription());
		userGroup.setReportSharingAllowed(accountGroup.isSharingAllowed());
		if (accountGroup.getLabel() != null)
			userGroup.setUserGroupName(accountGroup.getLabel());
		// CreateAccountGroupException is rethrown wrapped, but any other exception is only logged,
		// and the method then returns 0 as the group id.
		try {
			accountGroupId = accountGroupBO.createAccountGroup(userGroup);
			logger.info("user group id::" + accountGroupId);
		} catch (CreateAccountGroupException createAccountGroupException) {
			throw new CreateAccountGroupException(createAccountGroupException);
		} catch (Exception exception) {
			logger.debug("exception occured while saving account group::"
					+ exception);
		}
		return accountGroupId;
	}

	/**
	 * This method is used for editing the account
	 */
	@Override
	public int editAccount(UserProfile userParam)
			throws AccountAlreadyExistException, EditAccountException,
			AccountNotFoundException {
		// Loads the stored account by id and patches it: most text fields change only when the
		// request value is non-null, while the group and visibility lists are replaced outright
		// from the request.
		UserDetails u = accountBO.getUserDetails(userParam.getUserID());
		logger.info("user object" + u);
		int id = 0;
		if (u == null) {
			throw new AccountNotFoundException();
		} else {
			if (userParam.getEmailAddress() != null)
				u.setEmail(userParam.getEmailAddress());
			
			//check for possible values of showHelp from UI
			if (userParam.getShowHelp()==false || userParam.getShowHelp()==true)
			{
				u.setShowHelp(userParam.getShowHelp());	
				logger.debug("Updating ShowHelp : "+userParam.getShowHelp());
			}
			
			if (userParam.getLocale() != null)
				u.setLocale(userParam.getLocale());
			if (userParam.getLocation() != null)
				u.setCountry(userParam.getLocation());

			// A user name is accepted when no account holds it or the holder is this same account.
			// Example: renaming account 5 to a name held by account 9 throws
			// AccountAlreadyExistException; re-sending account 5's own name passes.
			if (userParam.getUserName() != null) {
				logger.info("user name::" + userParam.getUserName());
				UserDetails ud = accountBO.getUserDetails(userParam
						.getUserName());
				if (ud != null) {
					if (ud.getId() != userParam.getUserID())
						throw new AccountAlreadyExistException();
				}
				u.setUserName(userParam.getUserName());
			}
			if (userParam.getTelephone() != null)
				u.setTelephone(userParam.getTelephone());

			// A value that already starts with AUTH_PREFIX is stored unchanged, anything else gets
			// the prefix added. Example: with prefix P, input Pabc stays Pabc and input abc
			// becomes Pabc. A missing prefix item is logged and leaves the password unchanged.
			if (userParam.getAuthString() != null) {
				try {
					String authPrefix = this.configMgr
							.getConfigItem(AUTH_PREFIX);
					logger.debug("authPrefix" + authPrefix);

					if (userParam.getAuthString().startsWith(authPrefix)) {
						u.setPassword(userParam.getAuthString());
					} else {

						u.setPassword(authPrefix + userParam.getAuthString());
					}

				} catch (MissingConfigException e) {
					logger.debug("exception occured while reterving auth preifx from config system param");
				}

			}
			if (userParam.getFullName() != null)
				u.setFullName(userParam.getFullName());

			// Null group ids mean the account leaves every group: the group list is set to null
			// instead of being kept as stored.
			if (userParam.getAccountGroupIDs() != null) {
				List<UserGroup> userGroupList = new ArrayList<UserGroup>();
				int[] userGroupIds = userParam.getAccountGroupIDs();
				userGroupList = accountGroupBO
						.getUserGroupDetails(userGroupIds);
				u.setUserGroups(userGroupList);
			} else {
				u.setUserGroups(null);
			}
			if (userParam.getRole() != null) {
				Profile profile = accountBO.getProfileDetails(userParam
						.getRole().getRoleID());
				u.setUserProfile(profile);
			}
			// As with groups, a null visibility array clears the account's visibility rights
			// instead of leaving the stored ones in place.
			if (userParam.getVisibilityIDs() != null) {
				int[] visibilityIds = userParam.getVisibilityIDs();

				List<VisibilityRightsFilter> visibilityList = null;
				visibilityList = visibilityBO
						.getVisibilityRightDetails(visibilityIds);

				u.setUserVisibilityRights(visibilityList);
			} else {
				u.setUserVisibilityRights(null);
			}
			if (userParam.getDescription() != null)
				u.setDescription(userParam.getDescription());

			if (userParam.getSubscriberFilter() != null) {
				u.setSubscriberFilter(userParam.getSubscriberFilter());
			}

			// Timezone changes only when sent, but daylight-saving, notification and
			// authentication mode are always overwritten from the request, so callers must send
			// their current values.
			if (userParam.getTimezone() != null)
				u.setTimezoneid(userParam.getTimezone());
			u.setDaylightsaving_flag(userParam.getDaylightsaving_flag());
			logger.info("userParam.getDaylightsaving_flag()"
					+ userParam.getDaylightsaving_flag());
			u.setNotification_flag(userParam.isNotifyOnError());
			u.setAuthenticationMode(userParam.getAuthenticationMode());
			// EditAccountException is rethrown wrapped; any other exception is logged and leaves
			// id at 0, which is what saveAccount then returns.
			try {
				id = accountBO.editAccount(u);
				logger.info("user id ::" + id);
			} catch (EditAccountException editAccountException) {
				throw new EditAccountException(editAccountException);
			} catch (Exception exception) {
				logger.debug("exception ocured while updating an account details ::"
						+ exception);
			}
		}
		return id;
	}

	/**
	 * This method is used for editing the account group
	 */
	@Override
	public int editAccountGroup(AccountGroup accountGroup)
			throws AccountGroupAlreadyExistException,
			EditAccountGroupException, AccountGroupNotFoundException {
		int accountGroupId = 0;
		logger.debug("Enter ---> AccountServiceImpl::editAccountGroup-----");
		// The group must exist by id before any field changes; otherwise
		// AccountGroupNotFoundException is thrown and nothing is saved.
		UserGroup userGroup = accountGroupBO.getUserGroupDetails(accountGroup
				.getAccountGroupID());
		if (userGroup == null) {
			throw new AccountGroupNotFoundException();
		}
		if (accountGroup.getDescription() != null)
			userGroup.setDescription(accountGroup.getDescription());
		// Same rename rule as accounts: the label may stay or change to an unused one, but a label
		// held by a group with a different id throws AccountGroupAlreadyExistException.
		if (accountGroup.getLabel() != null) {
			UserGroup ug1 = accountGroupBO.getUserGroupDetails(accountGroup
					.getLabel());
			if (ug1 != null) {
				if (ug1.getId() != accountGroup.getAccountGroupID())
					throw new AccountGroupAlreadyExistException();
			}
			userGroup.setUserGroupName(accountGroup.getLabel());
		}
		// The sharing flag is always copied, so a request that only renames the group must still
		// carry the intended sharing value.
		userGroup.setReportSharingAllowed(accountGroup.isSharingAllowed());
		// Only EditAccountGroupException escapes; other failures are logged and 0 is returned as
		// the group id.
		try {
			accountGroupId = accountGroupBO.editAccountGroup(userGroup);
			logger.info("account group id is ::" + accountGroupId);
		} catch (EditAccountGroupException editAccountGroupException) {
			throw new EditAccountGroupException(editAccountGroupException);
		} catch (Exception exception) {
			logger.debug("exception occured while updating account group"
					+ exception);
		}
		return accountGroupId;
	}

	@Override
	public int saveAccountGroup(AccountGroup accountGroup, int userId)
			throws AccountGroupAlreadyExistException,
			CreateAccountGroupException, EditAccountGroupException,
			AccountGroupNotFoundException {
		int accountGroupID = 0;
		boolean editAccount = false;
		// Group id 0 or below creates the group with userId as creator; a positive id edits that
		// stored group.
		if (accountGroup.getAccountGroupID() <= 0) {
			logger.info("save request for an account group");
			accountGroupID = createAccountGroup(accountGroup, userId);
		} else {
			logger.info("update request for an account group");
			accountGroupID = editAccountGroup(accountGroup);
			editAccount = true;
		}
		logger.debug("The userid and created by user id for the account group are same");
		// With the add-me flag the caller is mapped into the group through addAccountsInUserGroup
		// with deletePreviousMapping false; its not-found and restrict exceptions are only logged,
		// so the save still returns the group id.
		if (accountGroup.isAddUserToAccountGroup()) {
			int[] userIdArray = new int[] { userId };
			try {
				addAccountsInUserGroup(accountGroupID, userIdArray, false);
				logger.debug("userId:" + userId + "added to accountgroup:"
						+ accountGroupID);
			} catch (AccountNotFoundException e) {
				logger.debug("Error adding the user to account", e);
			} catch (RestrictDeleteAccountException e) {
				logger.debug("Error adding the user to account", e);
			}
		} else {
			logger.debug("the user has the 'add me' option unselected");
			// Without the flag, the caller's mappings are filtered to those for this group id and
			// the matches, possibly none, are handed to removeUserGroupMapping, so the caller ends
			// up outside the group.
			List<UserAccountGroupMapping> accountGrpMappingList = this.accountGroupBO
					.getUserGroupsForUser(userId);
			List<UserAccountGroupMapping> listToDelete = new ArrayList<UserAccountGroupMapping>();
			for (UserAccountGroupMapping userAccountGroupMapping : accountGrpMappingList) {
				if (userAccountGroupMapping.getUserGroupId() == accountGroupID) {
					listToDelete.add(userAccountGroupMapping);
				}
			}
			this.accountGroupBO.removeUserGroupMapping(listToDelete);
			logger.debug("User removed from user group");
		}
		logger.info("account group id is ::" + accountGroupID);
		return accountGroupID;
	}

	/**
	 * This method is used for removing the account group
	 */
	@Override
	public void removeMultipleAccountGroups(int accountGroupID,int currentUserId)
			throws RestrictAccountGroupDeleteException,
			AccountGroupNotFoundException, DeleteAccountGroupException {
		boolean checkAccountsExistForAccountGroup = false;
		logger.info("user group id to be removed is: " + accountGroupID);
		UserGroup userGroup = accountGroupBO
				.getUserGroupDetails(accountGroupID);
		if (userGroup == null) {
			throw new AccountGroupNotFoundException();
		}
		logger.info("after fetching from db, user group id is ::"
				+ userGroup.getId());
		// Decides from the group's member mappings: a group whose single member is the current
		// user is deleted together with that mapping, and a group with no mappings or a null list
		// is deleted directly.
		List<UserAccountGroupMapping> userAccountGroupMappingList = accountGroupBO
				.getUserAccountGroupMappingDetails(accountGroupID);
		boolean removeAccountGroup = false;
		if (userAccountGroupMappingList != null
				&& userAccountGroupMappingList.size() == 1
				&& userAccountGroupMappingList.get(0).getUserId() == currentUserId) {
			removeAccountGroup = true;
		}
		// Any other membership blocks deletion. Example: with currentUserId 7, members [7] delete
		// the group; members [7, 8] or [8] remove nothing and end in
		// RestrictAccountGroupDeleteException.
		if (userAccountGroupMappingList != null
				&& userAccountGroupMappingList.size() != 0 && !removeAccountGroup) {
			checkAccountsExistForAccountGroup = true;
		} else {
			// The current user's mapping is removed before the group itself.
			// DeleteAccountGroupException is wrapped and rethrown; other exceptions are only
			// logged and the method returns normally.
			try {
				if (removeAccountGroup) {
					this.accountGroupBO.removeAccountInAccountGroup(
							accountGroupID, currentUserId);
				}
				accountGroupBO.removeUserGroup(userGroup);
			} catch (DeleteAccountGroupException deleteAccountGroupException) {
				throw new DeleteAccountGroupException(
						deleteAccountGroupException);
			} catch (Exception exception) {
				logger.debug("exception occured while removing account groups"
						+ exception);
			}
		}
		if (checkAccountsExistForAccountGroup) {
			throw new RestrictAccountGroupDeleteException();
		}
	}

	/**
	 * This method is used for getting the visibility rights
	 */
	@Override
	public VisibilityListContainer getVisibilityRights(int userId,
			int[] visibilityIds) throws AccountNotFoundException {
		logger.info("user id is :" + userId);
		int flag = 0;
		VisibilityListContainer visibilityListContainer = new VisibilityListContainer();
		String networkLabel = "";
		List<Visibility> visibilities = new ArrayList<Visibility>();
		List<VisibilityRightsFilter> visibilityRightsFilterList = null;
		Visibility visibility = null;
		// Two modes: with a non-empty id array the named visibilities are described, including a
		// topic filter; with null or no ids the user's own visibilities are listed without any
		// topic filter.
		if (visibilityIds != null
				&& (visibilityIds != null && visibilityIds.length != 0)) {
			logger.debug("get visibility for visibility ids");
			visibilityRightsFilterList = visibilityBO
					.getVisibilityRightDetails(visibilityIds);
			List<Topic> finalTopicList = null;

			if (visibilityRightsFilterList != null) {

				TopicContainer container = null;
				String topicid = null;
				List<Topic> topicFilter = new ArrayList<Topic>();
				// Stored topic ids are read only for the first visibility in the result, and the
				// single topic tree built from them is attached to every visibility in the loop
				// below.
				List<TopicVisibilityFilter> topicVisibilityFilterList = visibilityBO
						.getTopicsForVisibility(visibilityRightsFilterList.get(
								0).getId());
				logger.debug("topicVisibilityFilterList="
						+ topicVisibilityFilterList);
				// Topics available on the first visibility's network; any failure is logged and
				// leaves container null, so no topic filter is set.
				try {
					container = getTopicsForVisibilityTab(
							visibilityRightsFilterList.get(0).getNetworkId(),
							userId);
				} catch (ReportTopicEntityNotFoundException e1) {
					logger.debug("exception occured while getting topics");
				} catch (Exception e) {
					logger.debug("run time exception occured while getting topics");
				}
				if (container != null) {
					List<Topic> topicList = container.getTopics();
					if (topicList != null) {
						// A network topic is kept when its first child's id appears among the
						// stored topic ids. Example: stored ids {T1} keep a topic whose first
						// child is T1 and drop one whose first child is T2; the kept topics are
						// then regrouped by prepareTopicTwoLevelTree.
						for (Topic t : topicList) {
							topicid = t.getChildren().get(0).getTopicID();
							if (topicVisibilityFilterList != null) {
								for (TopicVisibilityFilter tv : topicVisibilityFilterList) {
									if (topicid.equals(tv.getTopicId())) {
										topicFilter.add(t);
										break;
									}
								}
							}
						}
						finalTopicList = visibilityBO
								.prepareTopicTwoLevelTree(topicFilter);
					}
				}
				// An empty tree is turned into null so each visibility carries no topic filter
				// rather than an empty one.
				if (finalTopicList != null && finalTopicList.size() == 0) {
					finalTopicList = null;
				}
				logger.debug("topic filter is :::" + topicFilter);
				for (VisibilityRightsFilter visiFilter : visibilityRightsFilterList) {
					visibility = new Visibility();
					visibility.setVisibilityID(visiFilter.getId());
					visibility.setLabel(visiFilter.getVisibilityName());
					visibility.setDescription(visiFilter.getDescription());
					visibility.setTopicFilter(finalTopicList);
					visibility.setSubscriberFilter(visiFilter
							.getSubscriberFilter());
					visibility.setSubscriberFilterEnable(visiFilter
							.isSubscriberFilterEnable());
					visibility
							.setPackageFilterEnable(visiFilter
									.isPackageFilterEnable());
					// Device family comes from the remote database of the visibility's network;
					// the listed lookup exceptions are logged and leave it unset without dropping
					// the visibility from the result.
					try {
						NetworkDetails networkDetails = networkService
								.getNetworkDetails(visiFilter.getNetworkId());
						RemoteDatabase rdb = configMgr
								.getRemoteDBDetails(networkDetails.getRemoteDBID()).getRemoteDatabases();
						visibility.setDeviceFamily(rdb.getDeviceFamily());
					} catch (NetworkNotFoundException e) {
						logger.debug("network object not found for network id ::"
								+ visiFilter.getNetworkId());
					} catch (MissingConfigException e) {
						logger.debug("RemoteDBDetails object not found for network id ::"
								+ visiFilter);
					} catch (RemoteDBNotFoundException e) {
						logger.debug("RemoteDBDetails object not found for network id ::"
								+ visiFilter);
					} catch (ConfigException e) {
						logger.debug("RemoteDBDetails object not found for network id ::"
								+ visiFilter);
					}

					visibilities.add(visibility);
				}
			}
		} else {
			// Without ids the user must exist; its profile name then decides between every stored
			// visibility and its own list merged with related ones.
			UserDetails userDetails = accountBO.getUserDetails(userId);
			if (userDetails == null) {
				throw new AccountNotFoundException();
			}

			// Super user can see all the visibility
			if (userDetails.getUserProfile().getProfileName()
					.equalsIgnoreCase(SUPER_USER)) {
				logger.debug("super user-->SHOW ALL VISIBILITIES");
				visibilityRightsFilterList = visibilityBO
						.getAllVisibilities();
			} else {
				logger.debug("not a super user");
				// Starts from the visibilities assigned to the user and adds those
				// getChildVisibilities returns; additions are made to the list object returned by
				// getUserVisibilityRights itself.
				visibilityRightsFilterList = userDetails
						.getUserVisibilityRights();

				// Ids passed to getChildVisibilities are the accounts reteriveAccounts returns for
				// the user plus the user itself; when reteriveAccounts returns null the list stays
				// empty and the user's id is not added either.
				List<Integer> ids = new ArrayList<Integer>();
				List<UserDetails> userDetailsList = accountBO
						.reteriveAccounts(userId);
				if (userDetailsList != null) {
					for (UserDetails u : userDetailsList) {
						ids.add(u.getId());
					}
					if (!ids.contains(userId)) {
						ids.add(userId);
					}
				}
				List<VisibilityRightsFilter> vList = null;
				try {
					vList = visibilityBO.getChildVisibilities(ids);
				} catch (VisibilityNotFoundException e) {
					logger.debug("visibility not found::" + e);
				}
				if (vList != null && vList.size() > 0) {
					logger.debug("number of visibilities created by user :"
							+ vList.size());
					// Merge by id with a linear scan so none appears twice. Example: assigned [3,
					// 5] and child [5, 8] give [3, 5, 8]. A VisibilityNotFoundException from the
					// lookup counts as no child visibilities.
					for (VisibilityRightsFilter visi : vList) {
						flag = 0;
						for (VisibilityRightsFilter vi : visibilityRightsFilterList) {
							if (vi.getId() == visi.getId()) {
								flag = 1;
								break;
							}
						}
						if (flag == 0) {
							visibilityRightsFilterList.add(visi);
						}
					}
				}
			}
			if (visibilityRightsFilterList != null) {
				logger.debug("total number of visibilities for user :"
						+ visibilityRightsFilterList.size());
				for (int i = 0; i < visibilityRightsFilterList.size(); i++) {
					logger.debug("visibility name ::"
							+ visibilityRightsFilterList.get(i)
									.getVisibilityName());
					// In this mode each entry also carries its network id and network label, while
					// the package and topic filters are left null.
					visibility = new Visibility();
					visibility.setVisibilityID(visibilityRightsFilterList
							.get(i).getId());
					visibility.setLabel(visibilityRightsFilterList.get(i)
							.getVisibilityName());
					visibility.setDescription(visibilityRightsFilterList.get(i)
							.getDescription());
					visibility.setNetworkID(visibilityRightsFilterList.get(i)
							.getNetworkId());
					visibility
							.setSubscriberFilter(visibilityRightsFilterList
									.get(i).getSubscriberFilter());
					visibility.setSubscriberFilterEnable(visibilityRightsFilterList.get(i).isSubscriberFilterEnable());
					visibility.setPackageFilterEnable(visibilityRightsFilterList.get(i).isPackageFilterEnable());
					visibility.setTopicFilter(null);

					try {
						NetworkDetails networkDetails = networkService
								.getNetworkDetails(visibilityRightsFilterList
										.get(i).getNetworkId());
						networkLabel = networkDetails.getName();
						int remoteDBID = networkDetails.getRemoteDBID();
						RemoteDatabase rdb = configMgr
								.getRemoteDBDetails(remoteDBID).getRemoteDatabases();
						visibility.setDeviceFamily(rdb.getDeviceFamily());
					} catch (NetworkNotFoundException e) {
						logger.debug("network object not found for network id ::"
								+ visibilityRightsFilterList.get(i)
										.getNetworkId());
					} catch (MissingConfigException e) {
						logger.debug("RemoteDBDetails object not found for network id ::"
								+ visibilityRightsFilterList.get(i)
										.getNetworkId());
					} catch (RemoteDBNotFoundException e) {
						logger.debug("RemoteDBDetails object not found for network id ::"
								+ visibilityRightsFilterList.get(i)
										.getNetworkId());
					} catch (ConfigException e) {
						logger.debug("RemoteDBDetails object not found for network id ::"
								+ visibilityRightsFilterList.get(i)
										.getNetworkId());
					}

					visibility.setPackageFilter(null);
					logger.debug("package filter is ::"
							+ visibility.getPackageFilter());
					visibility.setNetworkLabel(networkLabel);
					visibilities.add(visibility);
				}
			}
		}
		logger.debug("visibility List ::" + visibilities.size());
		// An empty result is returned as a container holding null rather than an empty list.
		if (visibilities != null && visibilities.size() == 0)
			visibilities = null;
		visibilityListContainer.setVisibilities(visibilities);
		return visibilityListContainer;
	}

	/**
	 * This method is used for getting the user group
	 */
	@Override
	public AccountGroupListContainer getUserGroups(int parentId)
			throws AccountGroupNotFoundException {
		logger.debug("get user groups for parent id -->" + parentId);
		AccountGroupListContainer accountGroupListContainer = new AccountGroupListContainer();
		List<AccountGroup> accountGroups = new ArrayList<AccountGroup>();
		List<UserGroup> userGroups = null;
		HashMap<Integer, Integer> userGrpIdMap = null;
		try {
			// Groups are fetched for the parent and every account reteriveAccounts returns for it;
			// the parent id is appended if absent. When reteriveAccounts returns null the id list
			// stays empty.
			List<Integer> list = new ArrayList<Integer>();
			List<UserDetails> userDetailsList = accountBO
					.reteriveAccounts(parentId);
			if (userDetailsList != null) {
				logger.info("user details list size is ::"
						+ userDetailsList.size());
				for (UserDetails u : userDetailsList) {
					list.add(u.getId());
				}
				if (!list.contains(parentId)) {
					list.add(parentId);
				}
			}
			// userGroups.size() is read straight away, so a null from reteriveUserGroups is caught
			// by the Throwable handler below and reported as AccountGroupNotFoundException.
			userGroups = accountGroupBO.reteriveUserGroups(list);
			logger.debug("list size of usergroups:" + userGroups.size());
			// Maps group id to mapping id for the parent's own memberships; only the keys are read
			// later, to mark which listed groups the parent belongs to.
			List<UserAccountGroupMapping> accountGrpMappingList = this.accountGroupBO
					.getUserGroupsForUser(parentId);
			if (accountGrpMappingList != null
					&& !accountGrpMappingList.isEmpty()) {
				userGrpIdMap = new HashMap<Integer, Integer>();
				for (UserAccountGroupMapping userAccountGroupMapping : accountGrpMappingList) {
					userGrpIdMap.put(
							userAccountGroupMapping.getUserGroupId(),
							userAccountGroupMapping.getId());
				}
			}
		} catch (Throwable e) {
			logger.error("Exception occured while account groups for parent id::"
					+ parentId);
			throw new AccountGroupNotFoundException(e);
		}

		for (int i = 0; i < userGroups.size(); i++) {
			AccountGroup accountGroup = new AccountGroup();
			accountGroup.setAccountGroupID(userGroups.get(i).getId());
			accountGroup.setLabel(userGroups.get(i).getUserGroupName());
			accountGroup.setDescription(userGroups.get(i).getDescription());
			accountGroup.setSharingAllowed(userGroups.get(i)
					.isReportSharingAllowed());
			accountGroup.setCreatedByUserId(userGroups.get(i).getCreatedById());
			// addUserToAccountGroup is true only for groups the parent is mapped to. Example:
			// parent memberships {4} mark group 4 true and leave group 6 false.
			if (userGrpIdMap != null && !userGrpIdMap.isEmpty()
					&& userGrpIdMap.containsKey(accountGroup.getAccountGroupID())) {
				accountGroup.setAddUserToAccountGroup(true);
			} else {
				accountGroup.setAddUserToAccountGroup(false);
			}
			accountGroups.add(accountGroup);
		}

		if (accountGroups != null && accountGroups.size() == 0) {
			accountGroups = null;
		}
		accountGroupListContainer.setAccountGroups(accountGroups);
		return accountGroupListContainer;
	}

	/**
	 * This method is used for getting all the user of the user group
	 */
	@Override
	public AccountListContainer getUsersAndRolesForUserGroup(int userGroupId,
			int userId) throws AccountNotFoundException {
		logger.debug("get users and roles for usergroup id -->" + userGroupId);
		// The requesting user must exist, because its locale is read from the getUserDetails
		// result without a null check; that locale is used to localise each account's role.
		String locale = getUserDetails(userId).getLocale();
		List<UserDetails> usersAndRolesList = null;
		AccountListContainer accountListContainer = new AccountListContainer();
		// AccountNotFoundException from the lookup is wrapped and rethrown; other exceptions are
		// logged and usersAndRolesList stays null.
		try {
			usersAndRolesList = accountBO
					.getAccountsForUserGroup(userGroupId);
		} catch (AccountNotFoundException accountNotFoundException) {
			throw new AccountNotFoundException(accountNotFoundException);
		} catch (Exception exception) {
			logger.error("Exception occured while reterving users for usergroup id:"
					+ exception);
		}
		// Accounts become UserProfile objects carrying role details; an empty result is sent as
		// null accounts.
		List<UserProfile> accounts = setUserProfileParam(usersAndRolesList,
				locale);
		logger.debug("userslist size for the user group:" + accounts.size());
		if (accounts != null && accounts.size() == 0)
			accounts = null;
		accountListContainer.setAccounts(accounts);
		return accountListContainer;
	}

	@Override
	public void addAccountsInUserGroup(int userGroupId, int[] userIds,
			boolean deletePreviousMapping) throws AccountGroupNotFoundException,
			AccountNotFoundException, RestrictDeleteAccountException {
		// The group must exist. A null or empty id array does nothing; the single id -1 asks for
		// every member to be removed; any other array adds mappings.
		UserGroup userGroup = accountGroupBO.getUserGroupDetails(userGroupId);
		boolean checkAccountNotFound = false, test = false;
		if (userGroup == null) {
			logger.debug("usergroup id not found ::" + userGroupId);
			throw new AccountGroupNotFoundException();
		}
		UserAccountGroupMapping userAccountGroupMapping = null;
		List<UserAccountGroupMapping> list = new ArrayList<UserAccountGroupMapping>();
		List<UserAccountGroupMapping> list1 = null;
		if (userIds != null && userIds.length > 0) {

			// For deleting all the users from the account group
			if (userIds.length == 1 && userIds[0] == -1) {
				// A member whose only group is this one stays in it, and after all other members
				// are removed the call ends in RestrictDeleteAccountException. Example: members A
				// in {G} and B in {G, H}: B is removed, A stays, then the exception.
				List<UserDetails> userDetailsList = this.accountBO
						.getAccountsForUserGroup(userGroupId);
				if (userDetailsList != null) {
					logger.debug("userdetails list size is ::"
							+ userDetailsList.size());
					for (UserDetails userDetails : userDetailsList) {
						list1 = this.accountGroupBO
								.getUserGroupsForUser(userDetails.getId());
						logger.debug("lis1 is ::" + list1);
						if (list1.size() == 1) {
							logger.debug("only one account group exists for account::"
									+ userDetails.getId());
							test = true;
						} else {
							logger.debug("now delete all the accounts from the account group");
							this.accountGroupBO.removeAccountInAccountGroup(
									userGroupId, userDetails.getId());
						}
					}
				}
				if (test) {
					throw new RestrictDeleteAccountException();
				}

			}
			// for adding the accounts to an account group
			else {
				// Unknown ids are skipped and reported at the end with AccountNotFoundException,
				// after every valid id has been passed on.
				for (int userId : userIds) {
					userAccountGroupMapping = new UserAccountGroupMapping();
					UserDetails u = accountBO.getUserDetails(userId);
					if (u == null) {
						logger.debug("user id not found ::" + userId);
						checkAccountNotFound = true;
					} else {
						logger.debug("befor adding accounts to an account group");
						userAccountGroupMapping.setUserId(userId);
						userAccountGroupMapping.setUserGroupId(userGroupId);
						list.add(userAccountGroupMapping);
						// The mapping list keeps growing across iterations, so for ids [1, 2] the
						// first call receives one mapping and the second call receives both; the
						// business object's handling of repeated entries and deletePreviousMapping
						// decides the stored rows.
						accountGroupBO.saveUserAccountGroup(list,deletePreviousMapping);
					}
				}
			}
		}
		if (checkAccountNotFound) {
			throw new AccountNotFoundException();
		}
	}

	/**
	 * This method is used for getting all the network
	 */
	@Override
	public List<Network> getNetworks(int userId)
			throws NetworkNotFoundException, AccountNotFoundException {
		int[] networkIds = null;
		List<Network> networks = null;
		try {
			// The user must exist. A super user profile gets the full network list, any other user
			// only the networks whose ids visibilityBO returns for it.
			UserDetails user = accountBO.getUserDetails(userId);
			if (user == null) {
				throw new AccountNotFoundException();
			}
			String profileName = user.getUserProfile().getProfileName();
			// Super user can see all the networks
			if (profileName != null
					&& profileName.equalsIgnoreCase(SUPER_USER)) {
				networks = networkService.getNetworkList().getNetworks();
				if (networks != null) {
					logger.debug("total fetched networks for a superuser are ::"
							+ networks.size());
				}
			} else {
				// Networks are fetched only when at least one id is found; otherwise null is
				// returned rather than an empty list.
				networkIds = visibilityBO.getListOfNetworkIds(userId);
				if (networkIds != null && networkIds.length > 0
						&& networkService != null) {
					logger.debug("number of network ids is :"
							+ networkIds.length);
					networks = networkService.getNetworks(networkIds);
				}
				if (networks != null) {
					logger.debug("total fetched network are ::"
							+ networks.size());
				}
			}

		} catch (NetworkNotFoundException networkNotFoundException) {
			throw new NetworkNotFoundException(networkNotFoundException);
		} catch (AccountNotFoundException accountNotFoundException) {
			throw accountNotFoundException;
		} catch (Exception exception) {
			logger.debug("exception occured while getting networks::"
					+ exception);
		}
		logger.debug("netw::" + networks);
		return networks;
	}

	@Override
	public AccountListContainer getAccounts(int parentId)
			throws AccountNotFoundException {
		// The parent's locale is used for role labels; an unknown parent gives a null locale.
		UserDetails ud = this.getUserDetails(parentId);
		String locale = null;
		if (ud != null) {
			locale = ud.getLocale();
		}
		AccountListContainer accountListContainer = new AccountListContainer();
		logger.debug("get accounts for parent id ::" + parentId);
		List<UserDetails> list = null;
		try {
			// Lists the accounts reteriveAccounts returns for the parent, plus the parent itself
			// when its creator id is -1, the same creator value that removeMultipleAccounts
			// refuses to delete.
			list = accountBO.reteriveAccounts(parentId);
			if (list == null) {
				list = new ArrayList<UserDetails>();
			}
			UserDetails user = accountBO.getUserDetails(parentId);
			if (user != null && user.getCreateById() == -1) {
				list.add(user);
			}
		} catch (AccountNotFoundException accountNotFoundException) {
			throw new AccountNotFoundException(accountNotFoundException);
		} catch (Exception exception) {
			logger.error("Exception occured while reterving accounts for parent id:"
					+ exception);
		}
		List<UserProfile> accounts = setUserProfileParam(list, locale);
		logger.debug("number of accounts to display :" + accounts.size() + "");
		if (accounts != null && accounts.size() == 0)
			accounts = null;
		accountListContainer.setAccounts(accounts);
		return accountListContainer;
	}

	/**
	 * This method is used for removing the multiple account
	 */
	@Override
	public void removeMultipleAccounts(int accountID) throws AccountNotFoundException,
			RemoveAccountException, SuperUserDeleteException,
			ChildrenExistException {
		int flag = 0;
		logger.info("user id to be removed is: " + accountID);
		// Deletion order: a creator id of -1 blocks deletion outright; an account that still owns
		// accounts, groups or roles is blocked; otherwise its group mappings and visibility rights
		// are removed first and the account last.
		UserDetails userDetails = accountBO.getUserDetails(accountID);
		if (userDetails == null) {
			throw new AccountNotFoundException();
		}
		if (userDetails.getCreateById() == -1) {
			flag = 1;
		} else {
			// Ownership uses the account as the sole parent id: any account from reteriveAccounts,
			// any group from reteriveUserGroups or any role from getChildRoles sets flag 2; a
			// RoleNotFoundException counts as owning no roles.
			List<UserDetails> userDetailsList = accountBO
					.reteriveAccounts(accountID);
			List<Integer> parentIds = new ArrayList<Integer>();
			parentIds.add(accountID);
			List<UserGroup> userGroupList = accountGroupBO
					.reteriveUserGroups(parentIds);
			List<Profile> roleList = null;
			try {
				roleList = roleBO.getChildRoles(parentIds);
			} catch (RoleNotFoundException roleNotFoundException) {
				logger.debug("exception occured while fetching roles"
						+ roleNotFoundException);
			}
			if ((userDetailsList != null && userDetailsList.size() != 0)
					|| (userGroupList != null && userGroupList.size() != 0)
					|| (roleList != null && roleList.size() != 0)) {
				flag = 2;
			} else {
				List<UserAccountGroupMapping> list = this.accountGroupBO
						.getUserGroupsForUser(accountID);
				// Any failure during the removals is rethrown as RemoveAccountException carrying
				// the cause.
				try {
					if (list != null) {
						accountGroupBO.removeUserGroupMapping(list);
					}
					List<UserVisibilityRights> list1 = visibilityBO
							.getUserVisibilityRights(accountID);
					if (list1 != null) {
						visibilityBO.removeUserVisibilityRights(list1);
					}
					accountBO.removeAccount(accountID);
				} catch (RemoveAccountException removeAccountException) {
					throw new RemoveAccountException(removeAccountException);
				} catch (Exception e) {
					logger.debug("exception occured while removing accounts");
					throw new RemoveAccountException(e);
				}
			}
		}
		// Flags become exceptions only after both branches: 1 for the -1 creator case, 2 when
		// owned records remain.
		if (flag == 1) {
			logger.fatal("default super user cannot be deleted");
			throw new SuperUserDeleteException();
		} else if (flag == 2) {
			throw new ChildrenExistException();
		}
	}

	/**
	 * This method is used for authencticating the user and gettinh the uaser details
	 */
	@Override
	public UserDetails getUserDetailsForAuthentiction(String userName)
			throws AccountNotFoundException {
		logger.debug("user name :" + userName);
		// Unlike getUserDetails(String), an unknown name raises AccountNotFoundException here, so
		// this method never returns null.
		UserDetails userDetails = accountBO.getUserDetails(userName);
		if (userDetails == null) {
			logger.error("Exception occured while reterving user details for user:"
					+ userName);
			throw new AccountNotFoundException();
		}
		return userDetails;
	}

	/**
	 * This method is used for getting the roles 
	 */
	@Override
	public RoleListContainer getRoles(int parentId) throws RoleNotFoundException {
		logger.debug("get roles for the user id -->:" + parentId);
		RoleListContainer roleListContainer = new RoleListContainer();
		// The parent's details give the locale and the viewer profile passed to setParamsOfRole
		// below; an unknown parent leaves ud null.
		UserDetails ud = this.getUserDetails(parentId);
		String locale = null;
		if (ud != null) {
			locale = ud.getLocale();
		}
		List<Profile> list = null;
		List<Role> roles = new ArrayList<Role>();
		List<Profile> sharedList = null;
		Role role = null;
		try {
			List<Integer> ids = new ArrayList<Integer>();
			// Roles come from two sources: those getChildRoles returns for the parent and its
			// accounts, and shared roles for the profile ids getSharedProfileIds collects for the
			// parent.
			List<UserDetails> userDetailsList = accountBO
					.reteriveAccounts(parentId);
			List<Integer> profileIDs = new ArrayList<Integer>();
			profileIDs = this.accountBO.getSharedProfileIds(parentId,
					profileIDs);
			if (userDetailsList != null) {
				for (UserDetails u : userDetailsList) {
					ids.add(u.getId());
				}
				// The parent id is appended only when reteriveAccounts returned a list; with null,
				// ids stays empty.
				if (!ids.contains(parentId))
					ids.add(parentId);
			}
			list = roleBO.getChildRoles(ids);
			sharedList = roleBO.getSharedRoles(profileIDs);
		} catch (RoleNotFoundException roleNotFoundException) {
			throw new RoleNotFoundException(roleNotFoundException);
		} catch (Exception exception) {
			logger.error("Exception occured while reterving roles");
		}
		// Own roles come first, then shared ones; no de-duplication is done, so a role present in
		// both lists appears twice.
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				role = this.roleBO.setParamsOfRole(list.get(i), locale,
						ud.getUserProfile());
				roles.add(role);
			}
		}
		if (sharedList != null) {
			for (int i = 0; i < sharedList.size(); i++) {
				role = this.roleBO.setParamsOfRole(sharedList.get(i), locale,
						ud.getUserProfile());
				roles.add(role);
			}
		}
		if (roles != null) {
			logger.debug("role list size is ::" + roles.size());
		}
		if (roles != null && roles.size() == 0)
			roles = null;
		roleListContainer.setRoles(roles);
		return roleListContainer;
	}

	@Override
	public AccountContainer getUserProfileDetails(int userId)
			throws AccountNotFoundException {
		logger.debug("Retrieving user profile details for user id :"
				+ userId);
		AccountContainer accountContainer = new AccountContainer();
		// Wraps the single account in a one-element list so setUserProfileParam builds its
		// UserProfile with the account's own locale, then takes element 0.
		UserDetails userDetails = accountBO.getUserDetails(userId);
		List<UserDetails> userDetailsList = new ArrayList<UserDetails>();
		if (userDetails == null) {
			throw new AccountNotFoundException();
		}
		String locale = userDetails.getLocale();
		userDetailsList.add(userDetails);
		UserProfile account = setUserProfileParam(userDetailsList, locale)
				.get(0);
		accountContainer.setAccount(account);
		return accountContainer;
	}

	/**
	 * This method is used for saving the role
	 */
	@Override
	public int saveRole(Role role, int userId) throws RoleNotFoundException,
			CreateRoleException, RoleAlreadyExistException,
			DefaultSuperUserRoleUpdateException {
		int roleID = 0;
		Profile profile = new Profile();
		// Role id 0 or -1 means create; any other id, including other negatives, is treated as an
		// update of that id, so -5 ends in RoleNotFoundException unless a role -5 is stored.
		if (role.getRoleID() == 0 || role.getRoleID() == -1) {
			int numberOfConurrentSessions = 0;
			String countOfSessions;
			logger.info("request for creating a new role");
			List<RoleModule> roleModules = role.getChildren();
			// Capabilities from the request's module tree are applied to the new profile when the
			// tree is non-null.
			if (roleModules != null) {
				profile = roleBO.setParmsForSaveOrUpdate(roleModules, profile);
			}
			profile.setCreatedById(userId);
			if (role.getDescription() != null)
				profile.setProfileDesc(role.getDescription());
			profile.setShareRole(role.isShareRole());
			// A label already used by any role blocks creation with RoleAlreadyExistException;
			// without a label the profile is saved with no name.
			if (role.getLabel() != null) {
				Profile profileObj = null;
				profileObj = roleBO.getRoleDetails(role.getLabel());
				logger.info("role ::" + profileObj);
				if (profileObj != null)
					throw new RoleAlreadyExistException();
				profile.setProfileName(role.getLabel());
			}
			// New roles get the COUNT_OF_CONCURRENT_SESSIONS config value, or 0 when the item is
			// missing or null; e.g. config value 3 gives 3. A non-numeric value raises
			// NumberFormatException, which only MissingConfigException handling does not cover.
			try {
				countOfSessions = this.configMgr
						.getConfigItem(COUNT_OF_CONCURRENT_SESSIONS);
				if (countOfSessions != null) {
					numberOfConurrentSessions = Integer
							.parseInt(countOfSessions);
				}
				logger.debug("numberOfConurrentSessions:::"
						+ numberOfConurrentSessions);
			} catch (MissingConfigException e) {
				logger.debug("exception occured while reterving concurrent session from config system param");
			}
			profile.setNumberOfConurrentSessions(numberOfConurrentSessions);
			List<RoleModule> modules = role.getChildren();
			logger.debug("modules::" + modules);
			// With a non-empty module tree the capabilities come from the request; with none, the
			// new role copies every capability flag of the creator's own role, so an empty request
			// yields a role with the creator's rights.
			if (modules != null && modules.size() > 0) {
				logger.debug("duplicate request");
				profile = roleBO.setParmsForSaveOrUpdate(modules, profile);
			} else {
				logger.debug("create request");
				UserDetails userDetails = null;
				try {
					userDetails = accountBO.getUserDetails(userId);
				} catch (AccountNotFoundException e) {
					logger.debug("account not found::" + e);
				}
				Profile userRole = null;
				if (userDetails != null) {
					userRole = userDetails.getUserProfile();
				}
				logger.debug("role is :" + userRole.getProfileName());

				// Now depending on the role of the user, the capabilities will
				// be
				// set.
				logger.debug("now set the capabilities");
				// Flags are copied one by one from the creator's profile; a capability added to
				// Profile has to be copied here too, or roles made this way keep that field at its
				// default.
				profile.setCreateAccount(userRole.isCreateAccount());
				profile.setCreateAccountgroup(userRole.isCreateAccountgroup());
				profile.setCreateReport(userRole.isCreateReport());
				profile.setCreateRoles(userRole.isCreateRoles());
				profile.setCreateVisibility(userRole.isCreateVisibility());
				profile.setDefineNetwork(userRole.isDefineNetwork());
				profile.setEmailReport(userRole.isEmailReport());
				profile.setExportReport(userRole.isExportReport());
				profile.setFullGlobalsettings(userRole.isFullGlobalsettings());
				profile.setLimitedGlobalsettings(userRole
						.isLimitedGlobalsettings());
				profile.setModuleAccountmgmt(userRole.isModuleAccountmgmt());
				profile.setModuleGlobalsettings(userRole
						.isModuleGlobalsettings());
				profile.setmoduleMonitoring(userRole.ismoduleMonitoring());
				profile.setModuleMyfavourite(userRole.isModuleMyfavourite());
				profile.setModuleNetworkwizard(userRole
						.isModuleNetworkwizard());
				profile.setModuleReportgallery(userRole
						.isModuleReportgallery());
				profile.setModuleReportwizard(userRole.isModuleReportwizard());
				profile.setMonitorApplication(userRole.isMonitorApplication());
				profile.setPublishtoPublicgallery(userRole
						.isPublishtoPublicgallery());
				profile.setRunExistingreport(userRole.isRunExistingreport());
				profile.setScheduleReport(userRole.isScheduleReport());
				profile.setShareFavorite(userRole.isShareFavorite());
				profile.setViewPublicGallery(userRole.isViewPublicGallery());
				profile.setViewRoles(userRole.isViewRoles());
				profile.setShareRole(role.isShareRole());
				logger.debug("after setting the capabilities");
			}
			// CreateRoleException is wrapped and rethrown; other errors are logged and 0 is
			// returned as the role id.
			try {
				logger.debug("now call create role()");
				roleID = roleBO.createRole(profile);
				logger.debug("role is created");
			} catch (CreateRoleException createRoleException) {
				throw new CreateRoleException(createRoleException);
			} catch (Exception exception) {
				logger.debug("Exception occured while saving roles::"
						+ exception);
			}
		} else {
			logger.info("request for updating a role");
			Profile profile1 = null;
			// Update path: the role must exist and profile id 1 cannot be changed; then modules,
			// label, description and share flag are applied to the stored profile.
			profile1 = roleBO.getRoleDetails(role.getRoleID());
			if (profile1 == null) {
				throw new RoleNotFoundException();
			}
			if (profile1.getId() == 1) {
				throw new DefaultSuperUserRoleUpdateException();
			}
			List<RoleModule> roleModules = role.getChildren();
			if (roleModules != null) {
				profile1 = roleBO
						.setParmsForSaveOrUpdate(roleModules, profile1);
			}
			if (role.getLabel() != null) {

				// Rename rule as elsewhere: the label may belong to this role or to none; a
				// different role id holding it throws RoleAlreadyExistException.
				Profile p1 = roleBO.getRoleDetails(role.getLabel());
				if (p1 != null) {
					if (p1.getId() != role.getRoleID())
						throw new RoleAlreadyExistException();
				}
				profile1.setProfileName(role.getLabel());
			}
			if (role.getDescription() != null)
				profile1.setProfileDesc(role.getDescription());
			profile1.setShareRole(role.isShareRole());
			// CreateRoleException from editRole is wrapped; other failures are logged and roleID
			// stays 0.
			try {
				roleID = roleBO.editRole(profile1);
			} catch (CreateRoleException e) {
				throw new CreateRoleException(e);
			} catch (Exception exception) {
				logger.debug("exception occured while updating roles"
						+ exception);
			}
		}
		logger.debug("role id created or updated :" + roleID);
		return roleID;
	}

	/**
	 * This method is used for getting the account for the role
	 */
	@Override
	public AccountListContainer getAccountsForRole(int roleId, int userId)
			throws AccountNotFoundException {
		// The caller must exist, since its locale is read from getUserDetails without a null
		// check.
		String locale = getUserDetails(userId).getLocale();
		AccountListContainer accountListContainer = new AccountListContainer();
		logger.debug("get accounts for role id :" + roleId);
		List<UserDetails> userDetailsList = accountBO
				.getAccountsForRole(roleId);
		// A null list means no accounts and raises AccountNotFoundException, whereas an empty list
		// yields a container with null accounts.
		if (userDetailsList == null) {
			logger.error("No accounts Exists for role ID :" + roleId);
			throw new AccountNotFoundException();
		}
		List<UserProfile> accounts = setUserProfileParam(userDetailsList,
				locale);
		logger.debug("accounts list size ::" + accounts.size() + "");
		if (accounts != null && accounts.size() == 0)
			accounts = null;
		accountListContainer.setAccounts(accounts);
		return accountListContainer;

	}

	/**
	 * This method is used for removing the roles
	 */
	@Override
	public void removeRoles(int roleID) throws RoleNotFoundException,
			RemoveRoleException, RestrictRoleDeleteException,
			DefaultSuperUserRoleDeleteException {
		boolean checkDefaultSuperUserRole = false;
		boolean checkAccountsExistForRole = false;
		logger.info("role id to be removed is: " + roleID);
		// Profile id 1 is never removed and a role still held by any account is kept; only an
		// unused role reaches removeRole.
		Profile profile = roleBO.getRoleDetails(roleID);
		if (profile == null) {
			throw new RoleNotFoundException();
		}
		logger.info("after fetching from db,role id is ::" + profile.getId());
		if (profile.getId() == 1) {
			checkDefaultSuperUserRole = true;
		} else {
			List<UserDetails> userList = accountBO.getAccountsForRole(roleID);
			// Null and empty account lists both count as unused.
			if (userList == null || (userList != null && userList.size() == 0)) {
				try {
					roleBO.removeRole(profile);
				} catch (RemoveRoleException removeRoleException) {
					throw new RemoveRoleException(removeRoleException);
				} catch (Exception e) {
					// Failures other than RemoveRoleException are only logged, so the method
					// returns normally in that case.
					logger.debug("exception occured while removing roles");
				}
			} else {
				checkAccountsExistForRole = true;
			}
		}
		// Checks run after the branch; at most one of the two flags is set in any call, so at most
		// one exception is thrown.
		if (checkAccountsExistForRole) {
			logger.warn("accounts exist for the role-> can'nt be deleted");
			throw new RestrictRoleDeleteException();
		}
		if (checkDefaultSuperUserRole) {
			logger.warn("default super user role can'nt be deleted");
			throw new DefaultSuperUserRoleDeleteException();
		}
	}

	/**
	 * Converts account entities to UserProfile web objects in list order, copying scalar fields,
	 * collecting visibility and group ids into arrays, and resolving each role through roleBO with
	 * the given locale. The list must be non-null; an empty list gives an empty result.
	 */
	@SuppressWarnings("null")
	public List<UserProfile> setUserProfileParam(List<UserDetails> list,
			String locale) {
		List<UserProfile> userProfileList = new ArrayList<UserProfile>();
		List<VisibilityRightsFilter> visiList = null;
		List<UserGroup> ugList = null;
		int count = 0, count1 = 0;
		int vIds[] = null, agIds[] = null;
		for (int i = 0; i < list.size(); i++) {
			UserProfile userProfile = new UserProfile();
			userProfile.setNotifyOnError(list.get(i).isNotification_flag());
			userProfile.setDescription(list.get(i).getDescription());
			userProfile.setFullName(list.get(i).getFullName());
			userProfile.setEmailAddress(list.get(i).getEmail());
			userProfile.setLocale(list.get(i).getLocale());
			userProfile.setLocation(list.get(i).getCountry());
			userProfile.setSubscriberFilter(list.get(i).getSubscriberFilter());
			userProfile.setTelephone(list.get(i).getTelephone());
			userProfile.setTimezone(list.get(i).getTimezoneid());
			userProfile.setDaylightsaving_flag(list.get(i)
					.getDaylightsaving_flag());
			userProfile.setUserID(list.get(i).getId());
			userProfile.setShowHelp(list.get(i).getShowHelp());
			userProfile.setUserName(list.get(i).getUserName());
			userProfile.setAuthenticationMode(list.get(i)
					.getAuthenticationMode());
			// Id arrays are sized from the lists and filled in iteration order; e.g. groups with
			// ids 4 and 9 give agIds [4, 9]. A null or empty list is reported as a null array.
			visiList = list.get(i).getUserVisibilityRights();
			ugList = list.get(i).getUserGroups();
			count = 0;
			vIds = null;
			if (visiList != null) {
				vIds = new int[visiList.size()];
				for (VisibilityRightsFilter obj : visiList) {
					vIds[count] = obj.getId();
					count = count + 1;
				}
			}
			count1 = 0;
			agIds = null;
			if (ugList != null) {
				agIds = new int[ugList.size()];
				for (UserGroup obj : ugList) {
					agIds[count1] = obj.getId();
					count1 = count1 + 1;
				}
			}

			if (vIds != null && vIds.length > 0)
				userProfile.setVisibilityIDs(vIds);
			else
				userProfile.setVisibilityIDs(null);
			if (agIds != null && agIds.length > 0)
				userProfile.setAccountGroupIDs(agIds);
			else
				userProfile.setAccountGroupIDs(null);
			// The role is built with the two-argument setParamsOfRole, unlike getRoles, which also
			// passes the viewer's profile.
			Role role = roleBO.setParamsOfRole(list.get(i).getUserProfile(),
					locale);
			userProfile.setRole(role);
			userProfileList.add(userProfile);
		}
		return userProfileList;
	}

	/**
	 * This method is used for getting the role details
	 */
	@Override
	public RoleContainer getRoleDetails(int roleId, int userId)
			throws RoleNotFoundException {
		logger.debug("get role details for role id::" + roleId);
		RoleContainer roleContainer = new RoleContainer();
		Role role = null;
		// The caller must exist, because its locale is read without a null check.
		String locale = getUserDetails(userId).getLocale();
		// The role is loaded by id and converted with the caller's locale; a missing role throws
		// RoleNotFoundException.
		Profile profile = roleBO.getRoleDetails(roleId);
		if (profile == null) {
			throw new RoleNotFoundException();
		}
		logger.debug("before setting values in role");
		role = roleBO.setParamsOfRole(profile, locale);
		logger.debug("role name is ::" + role.getLabel());
		logger.debug("after setting values in role");
		roleContainer.setRole(role);
		return roleContainer;
	}

	/**
	 * This method is used for getting the account group details
	 */
	@Override
	public AccountGroupContainer getAccountGroupDetails(int accountGroupID)
			throws AccountGroupNotFoundException {
		logger.debug("get account group details for account group id::"
				+ accountGroupID);
		AccountGroupContainer accountGroupContainer = new AccountGroupContainer();
		// Copies the stored group into a web AccountGroup; addUserToAccountGroup is not set here,
		// unlike in getUserGroups.
		UserGroup userGroup = accountGroupBO
				.getUserGroupDetails(accountGroupID);
		if (userGroup == null) {
			throw new AccountGroupNotFoundException();
		}
		AccountGroup accountGroup = new AccountGroup();
		accountGroup.setAccountGroupID(userGroup.getId());
		accountGroup.setLabel(userGroup.getUserGroupName());
		accountGroup.setDescription(userGroup.getDescription());
		accountGroup.setSharingAllowed(userGroup.isReportSharingAllowed());
		accountGroup.setCreatedByUserId(userGroup.getCreatedById());
		logger.info("account group name is :" + accountGroup.getLabel());
		accountGroupContainer.setAccountGroup(accountGroup);
		return accountGroupContainer;
	}

	/*************************************************************************************************************
	 * This method used for getting the network details according to the user
	 * and check the network list accessible by the user. it super user send all
	 * the network list else network accessible by the user
	 * 
	 * @param user
	 *            Id
	 * @return Network List
	 *************************************************************************************************************/
	@Override
	public ReportWizardNetworkTabContainer getNetworksForNetworkTab(int userId)
			throws NetworkNotFoundException, AccountNotFoundException {
		List<Network> networks = null;
		int[] networkIds = null;
		ReportWizardNetworkTabContainer reportWizardNetworkTabContainer = new ReportWizardNetworkTabContainer();
		try {
			// Same selection rule as getNetworks, but the result is wrapped in a container and an
			// empty or missing list is stored as null networks.
			UserDetails user = accountBO.getUserDetails(userId);
			if (user == null) {
				throw new AccountNotFoundException();
			}
			String profileName = user.getUserProfile().getProfileName();
			// Super user can see all the networks
			if (profileName != null
					&& profileName.equalsIgnoreCase(SUPER_USER)) {
				networks = networkService.getNetworkList().getNetworks();
				if (networks != null) {
					logger.debug("total fetched networks for a superuser are ::"
							+ networks.size());
				}
			} else {
				networkIds = visibilityBO.getListOfNetworkIds(userId);
				if (networkIds != null && networkIds.length > 0
						&& networkService != null) {
					logger.debug("number of network ids is :"
							+ networkIds.length);
					networks = networkService.getNetworks(networkIds);
				}
				if (networks != null) {
					logger.debug("total fetched network are ::"
							+ networks.size());
				}
			}
			if (networks != null && networks.size() != 0) {
				logger.debug("network list size is ::" + networks.size());
				reportWizardNetworkTabContainer.setNetworks(networks);
			} else {
				reportWizardNetworkTabContainer.setNetworks(null);
			}
		} catch (NetworkNotFoundException networkNotFoundException) {
			throw new NetworkNotFoundException(networkNotFoundException);
		} catch (AccountNotFoundException accountNotFoundException) {
			throw accountNotFoundException;
		} catch (Exception exception) {
			logger.error("Exception occured while reterving list of network ids for user id::"
					+ exception);
		}
		return reportWizardNetworkTabContainer;
	}

	/**
	 * This method is used for removing the visibility rights
	 */
	@Override
	public void removeVisibilityRights(int visibilityID)
			throws VisibilityNotFoundException, RemoveVisibilityException,
			RestrictVisibilityDeleteException {
		boolean checkAccountsInVisibility = false;
		logger.info("visibility id to be removed is: " + visibilityID);
		VisibilityRightsFilter visibility = visibilityBO
				.getVisibilityRightDetails(visibilityID);
		if (visibility == null) {
			throw new VisibilityNotFoundException();
		}
		logger.info("after fetching from db, visibility id is ::"
				+ visibility.getId());
		// The visibility is removed only when no account holds it; size() is called directly, so
		// getAccountsForVisibility has to return a list, not null.
		List<UserVisibilityRights> userVisibilityRightsList = visibilityBO
				.getAccountsForVisibility(visibilityID);
		if (userVisibilityRightsList.size() == 0) {
			try {
				visibilityBO.removeVisibility(visibility);
			} catch (Throwable e) {
				throw new RemoveVisibilityException(e);
			}
		} else {
			checkAccountsInVisibility = true;
		}
		if (checkAccountsInVisibility) {
			throw new RestrictVisibilityDeleteException();
		}
	}

	/**
	 * This method is used for saving the visibility rights
	 */
	@Override
	public int saveVisibility(Visibility visibility, int userId)
			throws VisibilityNotFoundException, CreateVisibilityException,
			VisibilityAlreadyExistException {
		logger.info("SaveVisibility visibilityName ["
				+ visibility.getDescription() + "]");
		TopicVisibilityFilter topicVisibilityFilter1;
		int visibilityID = 0;
		List<PackageDetails> list = null;
		VisibilityRightsFilter visibilityRightsFilterObj;
		VisibilityRightsFilter visibilityRightsFilter = new VisibilityRightsFilter();
		PackageVisibilityFilter packageVisibilityFilter = null;
		TopicVisibilityFilter topicVisibilityFilter;
		List<Package> packageWebList = null;

		// Visibility id 0 or below creates a new record with the caller as creator; a positive id
		// updates the stored one.
		if (visibility.getVisibilityID() <= 0) {
			logger.info("request for creating a new visibility");
			visibilityRightsFilter.setCreatedById(userId);
			// Creation is refused with VisibilityAlreadyExistException when any visibility already
			// has this label.
			if (visibility.getLabel() != null) {
				visibilityRightsFilterObj = visibilityBO
						.getVisibilityRightDetails(visibility.getLabel());
				logger.info("visibility ::" + visibilityRightsFilterObj);
				if (visibilityRightsFilterObj != null) {
					throw new VisibilityAlreadyExistException();
				}
				visibilityRightsFilter.setVisibilityName(visibility.getLabel());
			}
			if (visibility.getDescription() != null)
				visibilityRightsFilter
						.setDescription(visibility.getDescription());
			if (visibility.getSubscriberFilter() != null) {
				visibilityRightsFilter.setSubscriberFilter(visibility
						.getSubscriberFilter());
			}
			visibilityRightsFilter.setSubscriberFilterEnable(visibility
					.isSubscriberFilterEnable());
			visibilityRightsFilter.setPackageFilterEnable(visibility
					.isPackageFilterEnable());
			visibilityRightsFilter.setNetworkId(visibility.getNetworkID());
			logger.debug("befor saving new visibility");
			// The record is saved first because its new id is the key written into every package
			// and topic row saved below.
			try {
				visibilityID = visibilityBO
						.createVisibility(visibilityRightsFilter);
				logger.debug("visibility is saved in db :id returned from db is ::"
						+ visibilityID);
				logger.debug("visibility.getPackageFilter()="
						+ visibility.getPackageFilter());
				// A non-empty package filter saves only the packages marked selected; with none,
				// every package the network service lists for the network is saved, so an
				// unfiltered visibility covers all of them.
				if (visibility.getPackageFilter() != null
						&& visibility.getPackageFilter().size() > 0) {
					logger.debug("request for duplicate visibility");
					for (Package p : visibility.getPackageFilter()) {
						if (p.isSelected()) {
							packageVisibilityFilter = new PackageVisibilityFilter();
							packageVisibilityFilter
									.setVisibilityPackageId(visibilityID);
							packageVisibilityFilter.setPackageId(p
									.getPackageID());
							visibilityBO
									.savePackagesForVisibility(packageVisibilityFilter);
						}
					}
				} else {
					logger.debug("request for create visibility");
					// get the total packages and save them in the packages for
					// visibility table.
					try {
						// A device or package error is logged and leaves packageWebList null, so
						// no package rows are saved in that case.
						packageWebList = this.networkService
								.getAccountPackages(visibility.getNetworkID(),
										-10).getPackages();
						logger.debug("packages fetched for network id ::"
								+ visibility.getNetworkID() + " is::"
								+ packageWebList);
					} catch (DeviceNotFoundException e) {
						logger.debug("device not found ::", e);
					} catch (PackageException e) {
						logger.debug("package exception ::", e);
					}
					if (packageWebList != null && packageWebList.size() > 0) {
						for (Package p : packageWebList) {
							packageVisibilityFilter = new PackageVisibilityFilter();
							packageVisibilityFilter
									.setVisibilityPackageId(visibilityID);
							packageVisibilityFilter.setPackageId(p
									.getPackageID());
							visibilityBO
									.savePackagesForVisibility(packageVisibilityFilter);
						}
						logger.debug("after saving pcakges ");
					}
				}
				logger.debug("visibility.getTopicFilter()="
						+ visibility.getTopicFilter());
				// Topic rows come from the second level: for each topic, every selected child
				// topic id is stored; unselected children and the top-level topics are not stored.
				if (visibility.getTopicFilter() != null
						&& visibility.getTopicFilter().size() > 0) {
					for (Topic t : visibility.getTopicFilter()) {
						if (t.getChildren() != null) {
							for (Topic t1 : t.getChildren()) {
								if (t1.isSelected()) {
									topicVisibilityFilter1 = new TopicVisibilityFilter();
									topicVisibilityFilter1
											.setVisibilityPackageId(visibilityID);
									topicVisibilityFilter1.setTopicId(t1
											.getTopicID());
									visibilityBO
											.saveTopics(topicVisibilityFilter1);
								}
							}
						}
					}

				} else {
					// Without a topic filter, every child of every topic available on the network
					// is stored; a null topic list throws CreateVisibilityException after the
					// visibility and its packages were already saved.
					List<Topic> topics = null;
					try {
						topics = getTopicsForVisibilityTab(
								visibility.getNetworkID(), userId).getTopics();
						logger.debug("topics list for network id ::"
								+ visibility.getNetworkID() + "is" + topics);
					} catch (ReportTopicEntityNotFoundException e1) {
						logger.debug("exception ocurred while fetching topics :"
								+ e1);
					}
					if (topics == null) {
						throw new CreateVisibilityException();
					}

					if (topics != null && topics.size() > 0) {
						for (Topic t : topics) {
							if (t.getChildren() != null) {
								for (Topic t1 : t.getChildren()) {
									topicVisibilityFilter1 = new TopicVisibilityFilter();
									topicVisibilityFilter1
											.setVisibilityPackageId(visibilityID);
									topicVisibilityFilter1.setTopicId(t1
											.getTopicID());
									visibilityBO
											.saveTopics(topicVisibilityFilter1);
								}
							}
						}
						logger.debug("after saving topics in db");
					}
				}

			} catch (CreateVisibilityException createVisibilityException) {
				throw new CreateVisibilityException(createVisibilityException);
			} catch (Exception exception) {
				logger.debug("exception occured while saving visibility",
						exception);
			}
		} else {
			logger.info("request for updating a visibility");
			// Update path: one TopicVisibilityFilter instance is prepared here and passed to
			// saveTopics for every selected topic below, with its fields overwritten before each
			// call.
			topicVisibilityFilter = new TopicVisibilityFilter();
			VisibilityRightsFilter visi = null;
			visi = visibilityBO.getVisibilityRightDetails(visibility
					.getVisibilityID());
			if (visi == null) {
				throw new VisibilityNotFoundException();
			}
			// Rename rule as for accounts and roles: the label may belong to this visibility or to
			// none.
			if (visibility.getLabel() != null) {
				VisibilityRightsFilter p1 = visibilityBO
						.getVisibilityRightDetails(visibility.getLabel());
				if (p1 != null) {
					if (p1.getId() != visibility.getVisibilityID())
						throw new VisibilityAlreadyExistException();
				}
				visi.setVisibilityName(visibility.getLabel());
			}
			if (visibility.getDescription() != null)
				visi.setDescription(visibility.getDescription());
			if (visibility.getSubscriberFilter() != null) {
				visi.setSubscriberFilter(visibility.getSubscriberFilter());
			}
			// Network id and both enable flags are always overwritten, while description and
			// subscriber filter change only when sent.
			visi.setNetworkId(visibility.getNetworkID());
			visi.setSubscriberFilterEnable(visibility
					.isSubscriberFilterEnable());
			visi.setPackageFilterEnable(visibility.isPackageFilterEnable());
			// A non-empty package filter replaces the stored package list with the selected
			// packages; e.g. selected ids [7] are looked up as [7, -100]. If none is selected the
			// list is set to null; with no package filter the stored list is left as is.
			if (visibility.getPackageFilter() != null
					&& visibility.getPackageFilter().size() > 0) {
				List<Package> packageList = visibility.getPackageFilter();
				List<Integer> packageIds = new ArrayList<Integer>();
				for (Package p : packageList) {
					if (p.isSelected()) {
						packageIds.add(p.getPackageID());
					}
				}
				if (packageIds != null && packageIds.size() > 0) {
					// a single selected package is padded with a placeholder id
					if (packageIds.size() == 1) {
						packageIds.add(PACKAGE_ID);
					}
					list = visibilityBO.getPackageList(packageIds);
				}
				visi.setPackageList(list);
			}
			try {
				visibilityID = visibilityBO.editVisibility(visi);
				logger.debug("updated records in visibility table");
				List<Topic> topics = visibility.getTopicFilter();
				logger.debug("topics for visibility::" + topics);
				// When a topic filter is sent, all stored topics of the visibility are deleted
				// first and only the selected children saved again; an absent or empty filter
				// keeps the stored topics.
				if (topics != null && topics.size() > 0) {
					visibilityBO.deleteTopics(visibilityID);
					logger.debug("topics is not null");
					for (Topic t : topics) {
						if (t.getChildren() != null) {
							for (Topic t1 : t.getChildren()) {
								if (t1.isSelected()) {
									logger.debug("children exists "
											+ t.getChildren()
											+ " and topic id is ::"
											+ t1.getTopicID());
									topicVisibilityFilter
											.setVisibilityPackageId(visibilityID);
									topicVisibilityFilter.setTopicId(t1
											.getTopicID());
									visibilityBO.saveTopics(topicVisibilityFilter);
								}
							}
						}
					}
					logger.debug("topics saved ");
				}
			} catch (CreateVisibilityException createVisibilityException) {
				throw new CreateVisibilityException(createVisibilityException);
			} catch (Exception exception) {
				logger.debug("exception occured while updating visibility::"
						+ exception);
			}
		}
		return visibilityID;
	}

	/**
	 * This method is used for getting the topis for visibility tab
	 */
	@Override
	public TopicContainer getTopicsForVisibilityTab(int networkId, int userId)
			throws ReportTopicEntityNotFoundException {
		logger.debug("getTopicsForVisibilityTab()-->network id is ::"
				+ networkId);
		List<String> filterIdsList = null;
		// A failure to read the network's report filter ids is logged and leaves the list null,
		// which is still passed to getFilterTopics.
		try {
			filterIdsList = this.networkService
					.getReportFiltersForNetwork(networkId);
			logger.debug("filterIdsList=::" + filterIdsList);
		} catch (Exception e1) {
			logger.debug("exception occured while fetching report filters for netwrok id ::"
					+ networkId);
		}
		TopicContainer topicContainer = new TopicContainer();
		List<Topic> topics = null;
		List<Topic> finalTopicList = new ArrayList<Topic>();
		// The caller must exist, since its locale is read without a null check.
		String locale = getUserDetails(userId).getLocale();
		try {
			// Topics are loaded, localised in place and then pruned. Every topic must have at
			// least one child, because get(0) is read without a check; a runtime failure is logged
			// and whatever was collected so far is returned.
			topics = reportingService.getFilterTopics(networkId, filterIdsList);

			// Getting localized topics
			topics = getLocalizedTopics(topics, locale);

			if (topics != null && topics.size() > 0) {
				logger.debug("topics list size is ::" + topics.size());
				for (int i = 0; i < topics.size(); i++) {
					// Clear the nested children of the first child topic
					topics.get(i).getChildren().get(0).setChildren(null);

					// Skip a topic whose first child repeats the previous one
					if (i > 0) {
						// Only adjacent repeats are dropped. Example: first-child ids A, A, B, A
						// keep the first, third and fourth topics.
						if (topics.get(i).getChildren().get(0).getTopicID()
								.equals(
										topics.get(i - 1).getChildren().get(0)
												.getTopicID())) {
							logger.trace("dont add in the final topic list");
						} else {
							finalTopicList.add(topics.get(i));
						}
					} else {
						finalTopicList.add(topics.get(i));
					}
				}
			}
		} catch (ReportTopicEntityNotFoundException e) {
			throw new ReportTopicEntityNotFoundException(e);
		} catch (Exception exception) {
			logger.error("Exception occured while fetching topics for networkId:"
					+ networkId + " and user id:" + userId + "---->", exception);
		}

		// An empty result is sent as null topics.
		if (finalTopicList != null && finalTopicList.size() == 0) {
			finalTopicList = null;
		}

		topicContainer.setTopics(finalTopicList);
		return topicContainer;
	}

	/**
	 * Walks the topic tree depth-first, modifying and returning the same list objects; a null list
	 * is returned as null, which also ends each branch of the recursion.
	 */
	private List<Topic> getLocalizedTopics(List<Topic> list, String locale) {

		if (list != null) {
			for (int i = 0; i < list.size(); i++) {

				Topic topicObject = list.get(i);

				String label = topicObject.getLabel();

				// A non-blank label is used as a message key base: label X is replaced by the
				// localised X_LBL text and the description by X_DESC. Blank or null labels keep
				// both fields as they are.
				if (label != null && label.trim().length() != 0) {
					topicObject.setLabel(LocalizedMessageUtil
							.getLocalizedErrorMessage(locale, label + "_LBL"));
					topicObject.setDescription(LocalizedMessageUtil
							.getLocalizedErrorMessage(locale, label + "_DESC"));
				}

				topicObject
						.setChildren(getLocalizedTopics(
								topicObject.getChildren(), locale));

			}
		}

		return list;
	}

	/**
	 * This method is used for getting the visibility details
	 */
	@Override
	public VisibilityContainer getVisibilityDetails(int visibilityID, int userId)
			throws VisibilityNotFoundException {
		logger.info("get visibility details for visibility id :" + visibilityID);
		VisibilityContainer visibilityContainer = new VisibilityContainer();
		List<Package> packageWebList = null;
		Visibility visibility;
		String networkLabel = "";
		String topicid = null;
		List<Topic> topicFilter = new ArrayList<Topic>();
		TopicContainer container = null;
		List<TopicVisibilityFilter> topicVisibilityFilterList = null;
		int topicFlag = 0;
		// Builds the edit view of one visibility: every topic and every package of its network,
		// with the stored ones marked selected, plus the network's name and device family.
		VisibilityRightsFilter obj = visibilityBO
				.getVisibilityRightDetails(visibilityID);
		if (obj == null) {
			throw new VisibilityNotFoundException();
		} else {
			visibility = new Visibility();
			visibility.setVisibilityID(obj.getId());
			visibility.setLabel(obj.getVisibilityName());
			visibility.setDescription(obj.getDescription());
			visibility.setNetworkID(obj.getNetworkId());
			visibility.setSubscriberFilter(obj.getSubscriberFilter());
			visibility.setSubscriberFilterEnable(obj
					.isSubscriberFilterEnable());
			visibility.setPackageFilterEnable(obj.isPackageFilterEnable());
			// Stored topic ids are compared with the first-child id of each topic available on the
			// network, as in getVisibilityRights.
			topicVisibilityFilterList = visibilityBO
					.getTopicsForVisibility(obj.getId());
			try {
				container = getTopicsForVisibilityTab(obj.getNetworkId(),
						userId);
			} catch (ReportTopicEntityNotFoundException e1) {
				logger.debug("exception occured while getting topics");
			} catch (Exception e) {
				logger.debug("run time exception occured while getting topics");
			}

			if (container != null) {
				List<Topic> topicList = container.getTopics();
				List<Topic> finalTopicList = null;
				if (topicList != null) {
					// Unmatched topics are kept here with selected false on both the topic and its
					// first child, so the result lists them unselected; matched topics get
					// selected true. When the stored topic list is null no topic is added.
					for (Topic t : topicList) {
						topicFlag = 0;
						topicid = t.getChildren().get(0).getTopicID();
						if (topicVisibilityFilterList != null) {
							for (TopicVisibilityFilter tv : topicVisibilityFilterList) {
								if (topicid.equals(tv.getTopicId())) {
									topicFlag = 1;
									t.setSelected(true);
									topicFilter.add(t);
									break;
								}
							}
							if (topicFlag == 0) {
								t.setSelected(false);
								t.getChildren().get(0).setSelected(false);
								topicFilter.add(t);
							}
						}
					}

					finalTopicList = visibilityBO
							.prepareTopicTwoLevelTree(topicFilter);
					logger.debug("final Topic List is ::" + finalTopicList);
					visibility.setTopicFilter(finalTopicList);
				}
			}
			// An empty topic tree is sent as null.
			if (visibility.getTopicFilter() != null
					&& visibility.getTopicFilter().size() == 0) {
				visibility.setTopicFilter(null);
			}
			logger.debug("topic filter is :::" + visibility.getTopicFilter());

			// Stored package ids are compared with each network package id; matches are selected
			// and the rest deselected. With no stored packages the flags are left as the network
			// service returned them.
			List<PackageDetails> packagesList = obj.getPackageList();
			int packageFlag = 0;
			try {
				// Lookup errors are logged and leave packageWebList null, which becomes a null
				// package filter below.
				packageWebList = this.networkService.getAccountPackages(
						obj.getNetworkId(), -10).getPackages();
			} catch (DeviceNotFoundException e) {
				logger.debug("device not found" + e);
			} catch (PackageException e) {
				logger.debug("device not found" + e);
			}
			if ((packagesList != null) && packagesList.size() > 0) {
				if (packageWebList != null) {
					for (Package networkPackage : packageWebList) {
						packageFlag = 0;
						for (PackageDetails obj1 : packagesList) {
							if (obj1.getId() == networkPackage.getPackageID()) {
								packageFlag = 1;
								networkPackage.setSelected(true);
								break;
							}
						}
						if (packageFlag == 0) {
							networkPackage.setSelected(false);
						}
					}
				}
			} else {
				logger.debug("set entire package list");
			}
			// Network label and device family come from the network and its remote database; the
			// listed exceptions are logged and leave the label empty and the family unset.
			try {
				NetworkDetails networkDetails = networkService
						.getNetworkDetails(obj.getNetworkId());
				networkLabel = networkDetails.getName();
				int remoteDBID = networkDetails.getRemoteDBID();
				RemoteDatabase rdb =configMgr.getRemoteDBDetails(remoteDBID).getRemoteDatabases();	
				visibility.setDeviceFamily(rdb.getDeviceFamily());
			} catch (NetworkNotFoundException e) {
				logger.debug("network object not found for network id ::"
						+ obj.getNetworkId());
			} catch (MissingConfigException e) {
				logger.debug("RemoteDBDetails object not found for network id ::"
						+ obj.getNetworkId());
			} catch (RemoteDBNotFoundException e) {
				logger.debug("RemoteDBDetails object not found for network id ::"
						+ obj.getNetworkId());
			} catch (ConfigException e) {
				logger.debug("RemoteDBDetails object not found for network id ::"
						+ obj.getNetworkId());
			}
			// The package filter holds every package of the network, not only the stored ones; an
			// empty list becomes null.
			if (packageWebList != null && packageWebList.size() == 0) {
				packageWebList = null;
			}
			visibility.setPackageFilter(packageWebList);
			logger.debug("packae filter :::" + visibility.getPackageFilter());
			visibility.setNetworkLabel(networkLabel);

			visibilityContainer.setVisibility(visibility);
		}
		return visibilityContainer;
	}

	/**
	 * This method is used for getting all the groups for the user 
	 */
	@Override
	public List<Integer> getUserGroupsForUser(int userId)
			throws AccountNotFoundException {
		List<Integer> userGroupIds = new ArrayList<Integer>();
		// Returns the group ids of the user's mappings in mapping order; a user with no mapping,
		// null or empty, raises AccountNotFoundException rather than returning an empty list.
		List<UserAccountGroupMapping> list = this.accountGroupBO
				.getUserGroupsForUser(userId);
		if (list != null
				&& (list != null && list.size() != 0)) {
			for (UserAccountGroupMapping u : list) {
				userGroupIds.add(u
						.getUserGroupId());
			}
		} else {
			throw new AccountNotFoundException();
		}
		return userGroupIds;
	}

	/**
	 * This method is used for getting the details of the user
	 */
	@Override
	public UserDetails getUserDetails(int userId) {
		UserDetails userDetails = null;
		try {
			// No exception escapes: lookup errors are logged and null is returned, so callers that
			// read fields from the result depend on the user existing.
			userDetails = this.accountBO.getUserDetails(userId);
		} catch (AccountNotFoundException accountNotFoundException) {
			logger.debug("AccountNotFoundException occured while fetching user details::"
					+ accountNotFoundException);
		} catch (Exception exception) {
			logger.debug("exception occured while fetching user details::"
					+ exception);
		}
		return userDetails;
	}

	/**
	 * This method is used for getting the names of the group of the user
	 */
	@Override
	public String[] getUserGroupNames(int userId) {
		List<Integer> userGroupIds = null;
		try {
			// A user without groups leaves userGroupIds null, which is passed to getUserGroups as
			// is.
			userGroupIds = this.getUserGroupsForUser(userId);
		} catch (AccountNotFoundException e) {
			logger.debug("exception occured while fetching user group ids for user id::"
					+ userId);
		}
		// The names array has one entry per returned group, in list order.
		List<UserGroup> list = this.accountGroupBO.getUserGroups(userGroupIds);
		String[] userGroupNames = null;
		userGroupNames = new String[list.size()];
		int count = 0;
		for (UserGroup ug : list) {
			userGroupNames[count] = ug.getUserGroupName();
			count = count + 1;
		}
		return userGroupNames;
	}

	/**
	 * Returns the packages visible to the user on the network; when the package
	 * filter is disabled, all packages of the network are returned instead.
	 */
	@Override
	public List<Package> getPackages(int userId, int networkId) {
		List<Package> packageList = new ArrayList<Package>();
		// Two sources are combined: the package ids visibilityBO allows for the user on this
		// network, and every package mapped to the network. The allowed list is built first and
		// replaced when the filter flag below is true.
		int packageIds[] = this.visibilityBO.getListOfPackageIds(userId,
				networkId);
		boolean pcgFilterDisable = this.visibilityBO.getpackagevisibiltyfilter(
				userId, networkId);
		try {
			List<NetworkPackageDetails> netpackagesList = this.networkService
					.getPackageList(networkId);
			if (packageIds != null) {
				List<PackageDetails> packagesList = this.networkService
						.getPackageList(packageIds);
				if (packagesList != null && packagesList.size() > 0) {
					for (PackageDetails p : packagesList) {
						logger.debug("packge id ::" + p.getId());
						Package obj = new Package();
						// The network mapping's colour wins over the package's own; e.g. a package
						// coloured red globally but blue on this network is shown blue.
						String colorcode = getColor(p.getId(), netpackagesList);
						if (colorcode != null) {
							obj.setColor(colorcode);
						} else {
							obj.setColor(p.getColorCode());
						}
						obj.setLabel(p.getPackageName());
						obj.setPackageID(p.getPackageID());
						obj.setPkgcntId(p.getPackageUsageCounter());
						obj.setSelected(p.isSelected());
						packageList.add(obj);
					}
				}
			}
			// Network package ids are copied into an int array for the bulk lookup, in the order
			// getPackageList(networkId) returned them.
			int[] netpack = new int[netpackagesList.size()];
			int i = 0;
			for (NetworkPackageDetails p : netpackagesList) {
				netpack[i++] = p.getPackageID();
			}
			List<PackageDetails> netpkgList = this.networkService
					.getPackageList(netpack);
			// When getpackagevisibiltyfilter returned true, the allowed list built above is
			// discarded and rebuilt from every network package.
			if (pcgFilterDisable) {
				packageList = new ArrayList<Package>();
				for (PackageDetails p : netpkgList) {
					logger.debug("packge id from network::" + p.getId());
					Package obj = new Package();
					String colorcode = getColor(p.getId(), netpackagesList);
					if (colorcode != null) {
						obj.setColor(colorcode);
					} else {
						obj.setColor(p.getColorCode());
					}
					obj.setLabel(p.getPackageName());
					obj.setPackageID(p.getPackageID());
					obj.setPkgcntId(p.getPackageUsageCounter());
					obj.setSelected(p.isSelected());
					packageList.add(obj);
				}
			}
		} catch (PackageException packageException) {
			logger.debug("exception occured while fetching packages::"
					+ packageException);
		}
		// Sorted by Package's natural ordering as defined by its compareTo.
		Collections.sort(packageList);
		return packageList;
	}

	/**
	 * Linear search of the network mappings for the package id; returns the first match's colour,
	 * or null when the package is not mapped, which makes callers fall back to the package's own
	 * colour.
	 */
	private String getColor(int packageId,
			List<NetworkPackageDetails> netpackagesList) {
		for (NetworkPackageDetails networkPackageDetails : netpackagesList) {
			if (networkPackageDetails.getPackageID() == packageId) {
				return networkPackageDetails.getColorCode();
			}
		}
		return null;
	}

	/**
	 * This method is used for getting the user details for notification
	 */
	@Override
	public List<UserDetails> getUsersForNotifications() {
		// Passes the business object's list through unchanged, null included.
		List<UserDetails> userDetailsList = accountBO.getUsersForNotifications();
		if (userDetailsList != null) {
			logger.debug("number of users who wants notification::"
					+ userDetailsList.size());
		}
		return userDetailsList;
	}
	
	/**
	 * This method is used for getting the data for capability tab
	 */
	@Override
	public CapabilityGridContainer getDataForCapabilityTab(int userId)
			throws RoleNotFoundException {
		logger.debug("inside getDataForCapabilityTab");

		boolean isRolePresent = false;
		CapabilityGrid capabilityGrid = new CapabilityGrid();
		// The caller's role is added to the grid when getRoles does not already list a role with
		// the same label, so the grid always includes it.
		UserDetails ud = this.getUserDetails(userId);
		String locale = null;
		Role associatedRole = null;
		if (ud != null) {
			locale = ud.getLocale();
			Profile p = ud.getUserProfile();
			associatedRole = roleBO.setParamsOfRole(p, locale);
		}
		CapabilityGridContainer capabilityGridContainer = new CapabilityGridContainer();
		String[] allowedRoles = null;

		// List of capabilitygrid rows
		List<CapabilityRow> list = new ArrayList<CapabilityRow>();
		List<String> roleNames = new ArrayList<String>();
		List<Role> roleList = null;
		List<String> rolesForRptWizard = new ArrayList<String>();
		List<String> rolesForMyFav = new ArrayList<String>();
		List<String> rolesForRptGallery = new ArrayList<String>();
		List<String> rolesForAccMgmt = new ArrayList<String>();
		List<String> rolesForMoni = new ArrayList<String>();

		List<String> rolesForWelcome = new ArrayList<String>();
		List<String> rolesForThematicDashboard = new ArrayList<String>();
		List<String> rolesForGSetting = new ArrayList<String>();
		List<String> rolesForNtwk = new ArrayList<String>();

		List<String> rolesForRptCreate = new ArrayList<String>();
		List<String> rolesForRptRun = new ArrayList<String>();
		List<String> rolesForRptExport = new ArrayList<String>();
		List<String> rolesForRptSch = new ArrayList<String>();
		List<String> rolesForRptEmail = new ArrayList<String>();
		List<String> rolesForFavShare = new ArrayList<String>();
		List<String> rolesForGPublic = new ArrayList<String>();
		List<String> rolesForGPublish = new ArrayList<String>();
		List<String> rolesForAccgRP = new ArrayList<String>();
		List<String> rolesForAcc = new ArrayList<String>();
		List<String> rolesForVisi = new ArrayList<String>();
		List<String> rolesForAccRoles = new ArrayList<String>();
		List<String> rolesForViewRoles = new ArrayList<String>();
		List<String> rolesForFullMoni = new ArrayList<String>();
		List<String> rolesForGFull = new ArrayList<String>();
		List<String> rolesForGLimi = new ArrayList<String>();
		List<String> rolesForNtwkFull = new ArrayList<String>();
		try {
			// getRoles sends null roles when there are none, in which case the caller's role alone
			// forms the list.
			roleList = getRoles(userId).getRoles();
			logger.debug("roleList-->" + roleList);
			if (roleList == null) {
				roleList = new ArrayList<Role>();
				roleList.add(associatedRole);
			} else {
				for (Role ro : roleList) {
					if (ro.getLabel().equals(associatedRole.getLabel())) {
						isRolePresent = true;
					}
				}
				logger.debug("isRolePresent=" + isRolePresent);
				if (!isRolePresent) {
					roleList.add(associatedRole);
				}
			}

		} catch (RoleNotFoundException roleNotFoundException) {
			throw new RoleNotFoundException(roleNotFoundException);
		}
		List<RoleModule> modules = null;
		List<RoleModuleComponent> children = new ArrayList<RoleModuleComponent>();
		if (roleList != null) {
			logger.debug("rolelist::" + roleList.size());
			for (Role r : roleList) {
				roleNames.add(r.getLabel());
				// The column labels are reset after each role, so after the loop they hold every
				// role label in list order.
				capabilityGrid.setLabels(roleNames.toArray(new String[0]));
				modules = r.getChildren();
				// Each module and component id is compared with a fixed set of identifiers; a
				// selected match adds the role's label to that capability's list, so each list
				// ends up naming the roles that grant the capability.
				for (RoleModule module : modules) {
					if (module.getModuleID() == "MODULE_REPORT_WIZARD"
							&& module.isSelected()) {
						rolesForRptWizard.add(r.getLabel());
					}
					if (module.getModuleID() == "MODULE_MY_FAVOURITE"
							&& module.isSelected()) {
						rolesForMyFav.add(r.getLabel());
					}
					if (module.getModuleID() == "MODULE_REPORT_GALLERY"
							&& module.isSelected()) {
						rolesForRptGallery.add(r.getLabel());
					}
					if (module.getModuleID() == "MODULE_ACC_MGMT"
							&& module.isSelected()) {
						rolesForAccMgmt.add(r.getLabel());
					}
					if (module.getModuleID() == "MODULE_MONITORING"
							&& module.isSelected()) {
						rolesForMoni.add(r.getLabel());
					}
					if (module.getModuleID() == "MODULE_WELCOME"
							&& module.isSelected()) {
						rolesForWelcome.add(r.getLabel());
					}
					if (module.getModuleID() == "MODULE_THEMATIC_DASHBOARD"
							&& module.isSelected()) {
						rolesForThematicDashboard.add(r.getLabel());
					}
					if (module.getModuleID() == "MODULE_GLOBAL_SETTINGS"
							&& module.isSelected()) {
						rolesForGSetting.add(r.getLabel());
					}
					if (module.getModuleID() == "MODULE_NETWORK"
							&& module.isSelected()) {
						rolesForNtwk.add(r.getLabel());
					}
					children = module.getChildren();
					for (RoleModuleComponent chil : children) {
						if (chil.getComponentID() == "REPORT_COMP_CREATE"
								&& chil.isSelected()) {
							rolesForRptCreate.add(r.getLabel());
						}
						if (chil.getComponentID() == "REPORT_COMP_RUN"
								&& chil.isSelected()) {
							rolesForRptRun.add(r.getLabel());
						}
						if (chil.getComponentID() == "REPORT_COMP_EXPORT"
								&& chil.isSelected()) {
							rolesForRptExport.add(r.getLabel());
						}
						if (chil.getComponentID() == "REPORT_COMP_SCHEDULE"
								&& chil.isSelected()) {
							rolesForRptSch.add(r.getLabel());
						}
						if (chil.getComponentID() == "REPORT_COMP_EMAIL"
								&& chil.isSelected()) {
							rolesForRptEmail.add(r.getLabel());
						}
						if (chil.getComponentID() == "FAV_COMP_SHARE"
								&& chil.isSelected()) {
							rolesForFavShare.add(r.getLabel());
						}
						if (chil.getComponentID() == "GALLERY_COMP_VIEW_PUBLIC"
								&& chil.isSelected()) {
							rolesForGPublic.add(r.getLabel());
						}
						if (chil.getComponentID() == "GALLERY_COMP_PUBLISH"
								&& chil.isSelected()) {
							rolesForGPublish.add(r.getLabel());
						}
						if (chil.getComponentID() == "ACC_COMP_ACCOUNT_GROUP"
								&& chil.isSelected()) {
							rolesForAccgRP.add(r.getLabel());
						}
						if (chil.getComponentID() == "ACC_COMP_ACCOUNT"
								&& chil.isSelected()) {
							rolesForAcc.add(r.getLabel());
						}
						if (chil.getComponentID() == "ACC_COMP_VISIBILITY_RIGHTS"
								&& chil.isSelected()) {
							rolesForVisi.add(r.getLabel());
						}
						if (chil.getComponentID() == "ACC_COMP_CREATE_ROLES"
								&& chil.isSelected()) {
							rolesForAccRoles.add(r.getLabel());
						}
						if (chil.getComponentID() == "ACC_COMP_VIEW_ROLES"
								&& chil.isSelected()) {
							rolesForViewRoles.add(r.getLabel());
						}
						if (chil.getComponentID() == "MONITORING_COMP_FULL"
								&& chil.isSelected()) {
							rolesForFullMoni.add(r.getLabel());
						}
						if (chil.getComponentID() == "GLOBAL_SETTINGS_COMP_FULL"
								&& chil.isSelected()) {
							rolesForGFull.add(r.getLabel());
						}
						if (chil.getComponentID() == "GLOBAL_SETTINGS_COMP_LIMITED"
								&& chil.isSelected()) {
							rolesForGLimi.add(r.getLabel());
						}
						if (chil.getComponentID() == "NETWORK_COMP_FULL"
								&& module.isSelected()) {
							rolesForNtwkFull.add(r.getLabel());
						}
					}
				}
			}
			logger.debug("list size of ::" + rolesForRptWizard.size());
			// Rows are emitted in a fixed order, each module row at indent 0 followed by its
			// component rows at indent 1. Cases 0 to 25 produce 26 rows; values 26 and 27 fall to
			// default and add nothing.
			for (int i = 0; i < 28; i++) {
				CapabilityRow capabilityRow = new CapabilityRow();
				allowedRoles = null;
				switch (i) {
				case 0:
					// Each row label is localised with the module or component identifier as the
					// message key, and an empty role list is sent as null allowed roles.
					capabilityRow.setLabels(LocalizedMessageUtil
							.getLocalizedErrorMessage(locale,
									"MODULE_REPORT_WIZARD"));
					capabilityRow.setIndent(0);
					allowedRoles = rolesForRptWizard.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 1:
					capabilityRow.setLabels(LocalizedMessageUtil
							.getLocalizedErrorMessage(locale,
									"REPORT_COMP_CREATE"));
					capabilityRow.setIndent(1);
					allowedRoles = rolesForRptCreate.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 2:
					capabilityRow.setLabels(LocalizedMessageUtil
							.getLocalizedErrorMessage(locale,
									"REPORT_COMP_RUN"));
					capabilityRow.setIndent(1);
					allowedRoles = rolesForRptRun.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 3:
					capabilityRow.setLabels(LocalizedMessageUtil
							.getLocalizedErrorMessage(locale,
									"REPORT_COMP_EXPORT"));
					capabilityRow.setIndent(1);
					allowedRoles = rolesForRptExport.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 4:
					capabilityRow.setLabels(LocalizedMessageUtil
							.getLocalizedErrorMessage(locale,
									"REPORT_COMP_SCHEDULE"));
					capabilityRow.setIndent(1);
					allowedRoles = rolesForRptSch.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 5:
					capabilityRow.setLabels(LocalizedMessageUtil
							.getLocalizedErrorMessage(locale,
									"REPORT_COMP_EMAIL"));
					capabilityRow.setIndent(1);
					allowedRoles = rolesForRptEmail.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 6:
					capabilityRow.setLabels(LocalizedMessageUtil
							.getLocalizedErrorMessage(locale,
									"MODULE_MY_FAVOURITE"));
					capabilityRow.setIndent(0);
					allowedRoles = rolesForMyFav.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 7:
					capabilityRow.setLabels(LocalizedMessageUtil
							.getLocalizedErrorMessage(locale,
									"FAV_COMP_SHARE"));
					capabilityRow.setIndent(1);
					allowedRoles = rolesForFavShare.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 8:
					capabilityRow.setLabels(LocalizedMessageUtil
							.getLocalizedErrorMessage(locale,
									"MODULE_REPORT_GALLERY"));
					capabilityRow.setIndent(0);
					allowedRoles = rolesForRptGallery.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 9:
					capabilityRow
							.setLabels(LocalizedMessageUtil
									.getLocalizedErrorMessage(locale,
											"GALLERY_COMP_VIEW_PUBLIC"));
					capabilityRow.setIndent(1);
					allowedRoles = rolesForGPublic.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 10:
					capabilityRow.setLabels(LocalizedMessageUtil
							.getLocalizedErrorMessage(locale,
									"GALLERY_COMP_PUBLISH"));
					capabilityRow.setIndent(1);
					allowedRoles = rolesForGPublish.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 11:
					capabilityRow.setLabels(LocalizedMessageUtil
							.getLocalizedErrorMessage(locale,
									"MODULE_ACC_MGMT"));
					capabilityRow.setIndent(0);
					allowedRoles = rolesForAccMgmt.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 12:
					capabilityRow
							.setLabels(LocalizedMessageUtil
									.getLocalizedErrorMessage(locale,
											"ACC_COMP_ACCOUNT_GROUP"));
					capabilityRow.setIndent(1);
					allowedRoles = rolesForAccgRP.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 13:
					capabilityRow.setLabels(LocalizedMessageUtil
							.getLocalizedErrorMessage(locale,
									"ACC_COMP_ACCOUNT"));
					capabilityRow.setIndent(1);
					allowedRoles = rolesForAcc.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 14:
					capabilityRow
							.setLabels(LocalizedMessageUtil
									.getLocalizedErrorMessage(locale,
											"ACC_COMP_VISIBILITY_RIGHTS"));
					capabilityRow.setIndent(1);
					allowedRoles = rolesForVisi.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 15:
					capabilityRow
							.setLabels(LocalizedMessageUtil
									.getLocalizedErrorMessage(locale,
											"ACC_COMP_CREATE_ROLES"));
					capabilityRow.setIndent(1);
					allowedRoles = rolesForAccRoles.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 16:
					capabilityRow
							.setLabels(LocalizedMessageUtil
									.getLocalizedErrorMessage(locale,
											"ACC_COMP_VIEW_ROLES"));
					capabilityRow.setIndent(1);
					allowedRoles = rolesForViewRoles.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 17:
					capabilityRow.setLabels(LocalizedMessageUtil
							.getLocalizedErrorMessage(locale,
									"MODULE_MONITORING"));
					capabilityRow.setIndent(0);
					allowedRoles = rolesForMoni.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 18:
					capabilityRow
							.setLabels(LocalizedMessageUtil
									.getLocalizedErrorMessage(locale,
											"MONITORING_COMP_FULL"));
					capabilityRow.setIndent(1);
					allowedRoles = rolesForFullMoni.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 19:
					capabilityRow.setLabels(LocalizedMessageUtil
							.getLocalizedErrorMessage(locale,
									"MODULE_GLOBAL_SETTINGS"));
					capabilityRow.setIndent(0);
					allowedRoles = rolesForGSetting.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 20:
					capabilityRow
							.setLabels(LocalizedMessageUtil
									.getLocalizedErrorMessage(locale,
											"GLOBAL_SETTINGS_COMP_FULL"));
					capabilityRow.setIndent(1);
					allowedRoles = rolesForGFull.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 21:
					capabilityRow
							.setLabels(LocalizedMessageUtil
									.getLocalizedErrorMessage(locale,
											"GLOBAL_SETTINGS_COMP_LIMITED"));
					capabilityRow.setIndent(1);
					allowedRoles = rolesForGLimi.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 22:
					capabilityRow.setLabels(LocalizedMessageUtil
							.getLocalizedErrorMessage(locale,
									"MODULE_NETWORK"));
					capabilityRow.setIndent(0);
					allowedRoles = rolesForNtwk.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 23:
					capabilityRow.setLabels(LocalizedMessageUtil
							.getLocalizedErrorMessage(locale,
									"NETWORK_COMP_FULL"));
					capabilityRow.setIndent(1);
					allowedRoles = rolesForNtwkFull.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 24:
					capabilityRow.setLabels(LocalizedMessageUtil
							.getLocalizedErrorMessage(locale,
									"MODULE_WELCOME"));
					capabilityRow.setIndent(0);
					allowedRoles = rolesForWelcome.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				case 25:
					capabilityRow.setLabels(LocalizedMessageUtil
							.getLocalizedErrorMessage(locale,
									"MODULE_THEMATIC_DASHBOARD"));
					capabilityRow.setIndent(0);
					allowedRoles = rolesForThematicDashboard
							.toArray(new String[0]);
					if (allowedRoles != null) {
						if (allowedRoles.length == 0) {
							allowedRoles = null;
						}
					}
					capabilityRow.setAllowedRoles(allowedRoles);
					list.add(capabilityRow);
					break;
				default:
					break;
				}
			}
			if (list != null && list.size() == 0) {
				list = null;
			}
			logger.debug("data size is :" + list.size());
			capabilityGrid.setData(list);
			capabilityGridContainer.setCapabilityGrid(capabilityGrid);
		}
		return capabilityGridContainer;
	}

	// auto generation of visibility and package
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.insight.accmgmt.service.IAccountService#generateVisibilityPackageForNetwork
	 * (int, int, java.lang.String)
	 */
	@Override
	public void generateVisibilityPackageForNetwork(int userId, int networkId,
			String networkName) throws CreateVisibilityException {
		VisibilityRightsFilter visibilityRightsFilter = new VisibilityRightsFilter();
		// Example: network name Core gives visibility Auto-Core-01 with description Auto-Coredesc;
		// updateVisibilityPackageForNetwork later looks it up by the same name pattern.
		String visibilityName = "Auto-" + networkName + "-01";
		logger.debug("visibility name is ::" + visibilityName);
		List<Package> packageWebList = null;
		int visibilityId = 0;
		TopicVisibilityFilter topicVisibilityFilter = new TopicVisibilityFilter();
		PackageVisibilityFilter packageVisibilityFilter = new PackageVisibilityFilter();
		visibilityRightsFilter.setCreatedById(userId);
		visibilityRightsFilter.setDescription("Auto-" + networkName + "desc");
		visibilityRightsFilter.setNetworkId(networkId);
		visibilityRightsFilter.setVisibilityName(visibilityName);
		// Package lookup failures are logged and leave the visibility without package rows.
		try {
			packageWebList = this.networkService.getAccountPackages(networkId,
					-10).getPackages();
			logger.debug("packages fetched for network id ::" + networkId
					+ " is::" + packageWebList);
		} catch (DeviceNotFoundException e) {
			logger.debug("device not found ::" + e);
		} catch (PackageException e) {
			logger.debug("package exception ::" + e);
		}
		logger.debug("befor saving new auto visibility during network creation");
		try {
			// Saved first so its id can key the package and topic rows; a single
			// PackageVisibilityFilter and a single TopicVisibilityFilter instance are refilled and
			// passed on each save.
			visibilityId = visibilityBO.createVisibility(visibilityRightsFilter);
			logger.debug("visibilty saved :::id returned from db is ::"
					+ visibilityId);
			if (packageWebList != null) {
				logger.debug("packages for network:: " + packageWebList);
				for (Package p : packageWebList) {
					packageVisibilityFilter.setVisibilityPackageId(visibilityId);
					packageVisibilityFilter.setPackageId(p.getPackageID());
					visibilityBO
							.savePackagesForVisibility(packageVisibilityFilter);
				}
				logger.debug("after saving pcakges ");
			}
			// Every child of every available topic is stored, as in saveVisibility without a topic
			// filter, but a null topic list here stores nothing instead of throwing.
			List<Topic> topics = getTopicsForVisibilityTab(networkId, userId)
					.getTopics();
			logger.debug("topics fetched from db is ::" + topics);
			if (topics != null && topics.size() > 0) {
				for (Topic t : topics) {
					if (t.getChildren() != null) {
						for (Topic t1 : t.getChildren()) {
							topicVisibilityFilter
									.setVisibilityPackageId(visibilityId);
							topicVisibilityFilter.setTopicId(t1.getTopicID());
							visibilityBO.saveTopics(topicVisibilityFilter);
						}
					}
				}
			}
			logger.debug("after saving topics in db");
		} catch (CreateVisibilityException createVisibilityException) {
			throw new CreateVisibilityException(createVisibilityException);
		} catch (Exception exception) {
			logger.debug("exception occured while saving visibility during network creation"
					+ exception);
		}

		// This runs after the try block, so it also runs when a failure other than
		// CreateVisibilityException was only logged; visibilityId then holds 0 if createVisibility
		// itself failed.
		logger.debug("Now associate the visibility to the user");
		UserVisibilityRights userVisibilityRights = new UserVisibilityRights();
		userVisibilityRights.setUserId(userId);
		userVisibilityRights.setVisibilityPackageId(visibilityId);
		visibilityBO.saveUserVisibilityRights(userVisibilityRights);
		logger.debug("Now the visibility is being saved for an account");

	}
	
	/**
	 * This method is used for getting the details of the user
	 */
	@Override
	public UserDetails getUserDetails(String userName){
		// Returns null for an unknown name, unlike getUserDetailsForAuthentiction.
		UserDetails userDetails = accountBO.getUserDetails(userName);	
		return userDetails;
	}
	

	/*
	 * Used for fetching A list of UserProfile objects for a given user id, tab
	 * name and some additional filters. If any of the tab name additional
	 * filter have a null value - it is advised to make it an optional value for
	 * that filter.
	 */
	@Override
	public List<UserProfile> fetchUserProfiles(int userID,
			int networkID, String topicID, List<Integer> packagesIDs,
			String subscriberFilterID ) throws AccountNotFoundException {
		logger.debug("fetchUserProfiles->network="+networkID+"topicid="+topicID);
		// Candidate accounts depend on the caller's profile: a super user gets every account,
		// others the members of the groups getUserGoupsForUser returns for them. Each candidate is
		// then kept only when checkVisibilityOfUser returns a list for the given filters.
		UserDetails u = accountBO.getUserDetails(userID);
		/* check for the role of the user */
		String profileName=null;
		List<UserDetails>finalUserDetailsList=new ArrayList<UserDetails>();
		String locale = null;
		List <UserProfile> listToReturn = null;
		List<UserDetails> userDetailsList=null;
		List<VisibilityRightsFilter>visiList=null;
		logger.debug("user object ::" +u);
		if(u == null){
			throw new AccountNotFoundException();
		}
		locale = u.getLocale();
		profileName = u.getUserProfile().getProfileName();
		logger.debug("profileName=="+profileName);
		if (profileName != null	&& profileName.equalsIgnoreCase(SUPER_USER)) {
			
			logger.debug("super user role");
			userDetailsList=accountBO.reteriveAllUsers();
		}
		
		else {
			logger.debug("Not a super user role");
			List<UserGroup> userGroupList=this.accountGroupBO.getUserGoupsForUser(userID);
			logger.debug("userGroupList::"+userGroupList);
			List<Integer> userGroupIds=new ArrayList<Integer>();
			// A caller without groups leaves userDetailsList null, and the method then returns
			// null.
			if(userGroupList!=null && userGroupList.size()>0){
				for(UserGroup ug:userGroupList){
					userGroupIds.add(ug.getId());
				}
				userDetailsList=this.accountBO.getAllUsersOfUserGroups(userGroupIds);
					
			}
		}
		
		if (userDetailsList != null && userDetailsList.size() > 0) {
			logger.debug("user details list size ::" + userDetailsList.size());
			for(UserDetails ud:userDetailsList){
				logger.debug("user id :::-----"+ud.getId());
				visiList = null;
				visiList = this.visibilityBO.checkVisibilityOfUser(ud.getId(),topicID, networkID,packagesIDs,subscriberFilterID);
				// Any non-null list, even an empty one, counts as visible.
				if(visiList!=null){
					finalUserDetailsList.add(ud);
				}
			}
		}	
		// Kept accounts are converted with the caller's locale; with none kept, null is returned
		// rather than an empty list.
		if ( finalUserDetailsList!=null && finalUserDetailsList.size()>0) {
			listToReturn=setUserProfileParam(finalUserDetailsList, locale);
		}
		logger.debug("final list to return ::"+listToReturn);
		return listToReturn;
	}
    /**
     * This method is used for getting the subscriber filter for user wrt to network
     */
	@Override
	public String getSubscriberFilter(int userId,int networkId) throws AccountNotFoundException{
		logger.debug("get subscriber filter for userid="+userId+"and network id ="+networkId);
		UserDetails userDetails=null;
		String subscriberFilter=null;
		// AccountNotFoundException from the lookup is rethrown as a new instance without the
		// cause.
		try{
			 userDetails=accountBO.getUserDetails(userId);
		}catch(AccountNotFoundException e){
			throw new AccountNotFoundException();
		}
		if(userDetails!=null){
			subscriberFilter=userDetails.getSubscriberFilter();
		}
		logger.debug("subscriberFilter="+subscriberFilter);
		// The account's own non-blank subscriber filter wins; otherwise the first visibility on
		// the given network with its subscriber filter enabled supplies it, and null results when
		// none matches. Example: own filter blank, visibilities on networks 2 and 3 with 3
		// enabled, networkId 3 gives the filter of the network-3 visibility.
		if((subscriberFilter==null) || (subscriberFilter!=null && subscriberFilter.trim().equals(""))){
			logger.debug("get the subscriber filter from the user visibility");
			List<VisibilityRightsFilter>visibilityRightsList=userDetails.getUserVisibilityRights();
			if(visibilityRightsList!=null){
				for(VisibilityRightsFilter visibility:visibilityRightsList){
					if(visibility.getNetworkId()==networkId && visibility.isSubscriberFilterEnable()){
						logger.debug("add subscribers in list");
						subscriberFilter=visibility.getSubscriberFilter();
						break;
					}
				}
			}
		}
		
		return subscriberFilter;
	}

	@Override
	public List<String> getUserNetworkTopics(int userId,int networkId,
			boolean isSuperUser) throws VisibilityNotFoundException, TopicNotFoundException{
		 List<Topic>topicsList=null;
		 List<String> topicIds=null;
		 TopicContainer topicContainer;
		 VisibilityRightsFilter visibilityRightsFilter;
		 // A super user gets the child topic ids of every topic available on the network, after
		 // regrouping into a two-level tree; each tree node must then have a non-null children
		 // list.
		 if(isSuperUser){
			 logger.debug("super user role");
			 try {
				 topicContainer=getTopicsForVisibilityTab(networkId, userId);
				 if(topicContainer!=null){
				 topicsList = getTopicsForVisibilityTab(networkId, userId)
						.getTopics();
				 }
			} catch (ReportTopicEntityNotFoundException e) {
			  throw new TopicNotFoundException(e);
			}
			 if(topicsList!=null){
				 topicsList=this.visibilityBO.prepareTopicTwoLevelTree(topicsList);
				 List<Topic>childern=null;
				 topicIds=new ArrayList<String>();
				 for(Topic topic:topicsList){
				 childern=topic.getChildren();
				 for(Topic child:childern){
					topicIds.add(child.getTopicID());
				 }
				 }
			 }
			
		}else{
			logger.debug("not a super user role");
			 // Another user gets the topic ids stored for the visibility getUserNetworkVisibility
			 // finds for this user and network.
			 visibilityRightsFilter=this.visibilityBO.getUserNetworkVisibility(userId, networkId);
			 logger.debug("visibilityRightsFilter::"+visibilityRightsFilter);
			if(visibilityRightsFilter!=null){
			 logger.debug("now get topics for visibility id::"+visibilityRightsFilter.getId());
			 topicIds=this.visibilityBO.getVisibilityTopics(visibilityRightsFilter.getId());
			}
		}
		logger.debug("topicIds="+topicIds);
		// A null id list in either branch raises TopicNotFoundException, while an empty list is
		// returned as is.
		if(topicIds==null){
			throw  new TopicNotFoundException();
		}
		 return topicIds;
	}

	// updating visibility for network
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.cisco.insight.accmgmt.service.IAccountService#updateVisibilityPackageForNetwork
	 * (java.lang.String, java.lang.String)
	 */
	@Override
	public void updateVisibilityPackageForNetwork(String networkOldName,
			String newNetworkName) throws CreateVisibilityException {
		// Renames the auto visibility by its naming pattern; e.g. old name Core and new name Edge
		// turn Auto-Core-01 into Auto-Edge-01, and the description becomes Auto-Edge-01 as well.
		// The visibility must exist under the old name, since the lookup result is used without a
		// null check.
		String visibilityName = "Auto-" + newNetworkName + "-01";
		VisibilityRightsFilter visibilityRightsFilter = this.visibilityBO
				.getVisibilityRightDetails("Auto-" + networkOldName + "-01");
		visibilityRightsFilter.setDescription(visibilityName);
		visibilityRightsFilter.setVisibilityName(visibilityName);
		this.visibilityBO.editVisibility(visibilityRightsFilter);
	}

}
