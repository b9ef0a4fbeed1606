/*
 * Exercises the account-management REST service against a live Spring context. Roles, account
 * groups, accounts, visibilities and the capability grid are created, read and deleted through the
 * service, and each returned Response is checked by its result code or its result payload.
 * One-time setup fetches the service beans and obtains an auth token. It then registers or reuses
 * a remote database record, runs device discovery on it and saves a network whose ID the
 * visibility tests embed in their JSON. The token, the network ID and the database entity live in
 * static fields shared by every test, so setup must finish first and in that order. Negative tests
 * pass made-up tokens, null bodies, JSON with unknown keys or broken syntax, and IDs that match
 * nothing, then assert on the codes returned.
 */
package com.cisco.insight.requestprocessor.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.config.exception.ConfigException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.exception.RemoteDBExistException;
import com.cisco.insight.config.exception.RemoteDBSaveException;
import com.cisco.insight.config.exception.RemoteDBUpdateException;
import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.entities.AuthContainer;
import com.cisco.insight.entities.DeviceDetails;
import com.cisco.insight.entities.RemoteDBDetails;
import com.cisco.insight.networktopology.exception.ApplicationTreeNotFoundException;
import com.cisco.insight.networktopology.exception.DeviceNotFoundException;
import com.cisco.insight.networktopology.exception.NetworkAlreadyExistException;
import com.cisco.insight.networktopology.exception.NetworkCMTSNotSavedException;
import com.cisco.insight.networktopology.exception.NetworkCMTSNotUpdatedException;
import com.cisco.insight.networktopology.exception.NetworkDeleteException;
import com.cisco.insight.networktopology.exception.NetworkNotSavedException;
import com.cisco.insight.networktopology.exception.NetworkNotUpdatedException;
import com.cisco.insight.networktopology.exception.NetworkReportExistException;
import com.cisco.insight.networktopology.exception.NoApplicationFoundException;
import com.cisco.insight.networktopology.exception.NoServiceFoundException;
import com.cisco.insight.networktopology.exception.NoSinkServiceExistException;
import com.cisco.insight.networktopology.exception.PackageException;
import com.cisco.insight.networktopology.exception.ServiceTreeException;
import com.cisco.insight.networktopology.exception.SyncDeviceApplicationException;
import com.cisco.insight.networktopology.exception.SyncDeviceException;
import com.cisco.insight.networktopology.exception.SyncDeviceServiceException;
import com.cisco.insight.networktopology.exception.ZoneException;
import com.cisco.insight.networktopology.service.impl.NetworkService;
import com.cisco.insight.requestprocessor.Constants.ResponseCodes;
import com.cisco.insight.requestprocessor.services.impl.accountmanagement.AccountMgmtRestService;
import com.cisco.insight.requestprocessor.services.impl.auth.AuthRestService;
import com.cisco.insight.requestprocessor.services.interfaces.accountmanagement.AccountMgmtRestServiceIF;
import com.cisco.insight.webentities.AccountContainer;
import com.cisco.insight.webentities.AccountGroupContainer;
import com.cisco.insight.webentities.AccountGroupListContainer;
import com.cisco.insight.webentities.AccountListContainer;
import com.cisco.insight.webentities.CapabilityGridContainer;
import com.cisco.insight.webentities.Device;
import com.cisco.insight.webentities.DeviceType;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.NetworkInputParams;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.ReportFilter;
import com.cisco.insight.webentities.Response;
import com.cisco.insight.webentities.RoleContainer;
import com.cisco.insight.webentities.RoleListContainer;
import com.cisco.insight.webentities.SeriesNode;
import com.cisco.insight.webentities.SeriesNodeContainer;
import com.cisco.insight.webentities.TopologyNode;
import com.cisco.insight.webentities.TopologyView;
import com.cisco.insight.webentities.VisibilityContainer;
import com.cisco.insight.webentities.VisibilityListContainer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * Tests that successfully create a role, account group, account or visibility delete it again
 * within the same method. JUnit 4 fixes no run order, so no test reads data that another test left
 * behind; the only cross-test state is what setup puts in the static fields.
 */
public class AccountMgmtRestServiceTest {

	/**
	 * Declared as the interface but filled with the bean named accountMgtWebService, cast to the
	 * concrete class. Every test goes through this reference, passing the shared token or a
	 * deliberately bad one as the first argument.
	 */
	private static AccountMgmtRestServiceIF accountMgmtRestService;
	/**
	 * Used only by generateToken, to turn the test user's credentials into the token every
	 * positive test sends.
	 */
	private static AuthRestService authRestService;
	/**
	 * Config service bean. Setup uses it to look up or save the remote database record and to run
	 * device discovery, and teardown uses it to delete that record.
	 */
	private static ConfigService confService;
	/**
	 * Network service bean. createNetwork uses it to retrieve the device, set the master device,
	 * build the application tree and save the network; deleteNetwork uses it to remove that
	 * network again.
	 */
	private static NetworkService networkService;
	/**
	 * Device record retrieved in createNetwork. Its ID and IP address feed the master device, the
	 * device list and every topology node built there.
	 */
	private static DeviceDetails deviceObject;
	/**
	 * ID of the network saved in setup, read by the visibility tests. It stays at the int default
	 * 0 if createNetwork throws before assigning it, and becomes -1 if saveNetwork throws
	 * NetworkNotUpdatedException.
	 */
	static int networkId;
	/**
	 * Token issued in setup and passed to every call that expects success; negative tests pass
	 * arbitrary strings such as "right", "hola" or "-1" instead.
	 */
	private static String token;
	/**
	 * Remote database entity built in setup. Its databaseID is -1 until createASRDatabase copies
	 * in the stored record's ID, and teardown deletes the record by that ID.
	 */
	static RemoteDatabase obj = null;

	// Set up function is executed only once when the first test is being run.
	@BeforeClass
	public static void oneTimeSetUp() {
		// Beans are fetched by name and cast to their concrete classes, so a renamed bean or a
		// bean of another type fails here, and JUnit then runs none of the tests in this class.
		ApplicationContext applicationContext = ContextLoader.getContext();
		accountMgmtRestService = (AccountMgmtRestService) applicationContext.getBean("accountMgtWebService");
		authRestService = (AuthRestService) applicationContext.getBean("authWebService");
		networkService = (NetworkService) applicationContext.getBean("networkService");
		confService = (ConfigService) applicationContext.getBean("configMgr");
		// The token is fetched first, although the steps below call the services directly and need
		// no token.
		generateToken();
		// These three steps must stay in this order. Discovery runs against the database ID that
		// createASRDatabase sets, and createNetwork retrieves the device under that same ID. Each
		// helper prints and swallows its own exceptions, so a failing step does not stop setup;
		// later steps simply run with default IDs.
		obj = createASRDatabase("ACCOUNT1_sce");
		discoverDevicesforRemoteDB(obj);
		createNetwork(obj);
	}

	/**
	 * Deletes the network saved in setup by networkId, passing 1 as the second argument. Each of
	 * its three checked exceptions is printed and swallowed, so none of them reaches the caller.
	 */
	private static void deleteNetwork() {
		try {
			networkService.deleteNetwork(networkId, 1);
		} catch (NetworkReportExistException e) {
			e.printStackTrace();
		} catch (NetworkDeleteException e) {
			e.printStackTrace();
		} catch (NetworkNotFoundException e) {
			e.printStackTrace();
		}
	}

	// Obtains an auth token for the test user.
	private static void generateToken() {
		// providing the username , Password and Authtoken to get the token
		Response response = authRestService.getToken("cisco", "Basic Y2lzY286Y2lzY28=", null);
		// If the result is null, getToken() below throws NullPointerException. Any other result
		// type makes this cast throw ClassCastException. Either way setup fails and no test runs.
		AuthContainer authContainer = (AuthContainer) response.getResult();
		token = authContainer.getToken();
	}

	// Verify if roles Exist or not.
	@Test
	public void testGetRoles() {
		// Passes only when at least one role comes back, so the backing store must already hold
		// roles before any test creates one.
		Response response = accountMgmtRestService.getRoles(token);
		RoleListContainer roles = (RoleListContainer) response.getResult();
		Assert.assertTrue(roles.getRoles().size() > 0);
	}

	// Verify the result for an invalid token.
	@Test
	public void testGetRolesForException() {
		// Any non-SUCCESS code passes; the test does not pin which error an unissued token
		// produces.
		Response response = accountMgmtRestService.getRoles("right");
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	// Verify if role Exist or not.
	@Test
	public void testGetRole() {
		// roleID -1 marks the payload as a new role. The create call's result is the new role's
		// ID, unboxed on the next line.
		String role = "{\"description\":\"\",\"label\":\"dumbRole6\",\"roleID\":-1}";
		// creating role then get role and we will verify if role exist or not
		Response response = accountMgmtRestService.createRole(token, role);// creating role
		// The Object result is unboxed through Integer. A null result throws NullPointerException
		// and a non-Integer result throws ClassCastException, which is how a failed create
		// surfaces in these tests.
		int roleID = (int) response.getResult();
		System.out.println("roleID : " + roleID);
		// then get role
		response = accountMgmtRestService.getRole(token, roleID);
		RoleContainer roleObj = (RoleContainer) response.getResult();
		// The role is deleted before the assertion, so it is removed even when the assertion then
		// fails.
		accountMgmtRestService.deleteRoles(token, roleID);// delete the roles which create above
		System.out.println("RoleObj : " + roleObj);
		Assert.assertTrue(roleObj != null);
	}

	// Testcases for verifying the result when user give non-existing role ID.
	@Test
	public void testGetRoleForNonExistingRoleID() {
		// -5 matches no role. The service is still expected to return a RoleContainer, with a null
		// role inside, rather than an error without a container.
		Response response = accountMgmtRestService.getRole(token, -5);
		RoleContainer roleContainer = (RoleContainer) response.getResult();
		System.out.println("roleContainer : " + roleContainer);
		Assert.assertTrue(roleContainer.getRole() == null);
	}

	// Testcases for Deleting the role and check if it exist or not.
	@Test
	public void testDeleteRole() {
		// The label dumbRole6 is shared with testGetRole, testCreateRole and
		// testGetAccountsForRole. Each of them deletes its role again, so no role with that label
		// stays behind between tests.
		String role = "{\"description\":\"\",\"label\":\"dumbRole6\",\"roleID\":-1}";// creating role
		Response response = accountMgmtRestService.createRole(token, role);
		int roleID = (int) response.getResult();
		System.out.println("roleID : " + roleID);
		accountMgmtRestService.deleteRoles(token, roleID);// delete
		// Verify if it exist or not
		response = accountMgmtRestService.getRole(token, roleID);// Verify
		RoleContainer roleContainer = (RoleContainer) response.getResult();
		System.out.println("Role after deletetion : " + roleContainer);
		Assert.assertTrue(roleContainer.getRole() == null);
	}

	// Testcases for verifying the result when user give non-existing role ID.
	@Test
	public void testDeleteNonExistingRole() {
		// A role ID that matches nothing is expected to give code 1615 on delete. That is the same
		// code createRole is expected to return when the payload carries a positive roleID.
		Response response = accountMgmtRestService.deleteRoles(token, -1);
		System.out.println(response.getResultCode());
		Assert.assertTrue((response.getResultCode() == 1615));
	}

	// TestCases for creating the role and check if it exist or not.
	@Test
	public void testCreateRole() {
		String role = "{\"description\":\"\",\"label\":\"dumbRole6\",\"roleID\":-1}";
		Response response = accountMgmtRestService.createRole(token, role);
		int roleID = (int) response.getResult();
		// Any non-zero ID is accepted here, negative ones included; the account test below is
		// stricter and requires a positive ID.
		System.out.println("roleID : " + roleID);// check whether roleId is 0 or not.
		Assert.assertTrue(roleID != 0);
		accountMgmtRestService.deleteRoles(token, roleID);
		// Check again whether roleId is 0 or not.
		Assert.assertTrue(roleID != 0);
	}

	// Check the response code if inputs given by user is null.
	@Test
	public void testCreateRoleWithEmptyRole() {
		// create Role with a null role.
		Response response = accountMgmtRestService.createRole(token, null);
		// A null body is expected to give MISSING_REQUEST_PARAM. That code is distinct from the
		// two JSON error codes checked in the next two tests.
		System.out.println("Response code : " + response.getResultCode());
		// Check for the null entry error.
		Assert.assertTrue(response.getResultCode() == ResponseCodes.MISSING_REQUEST_PARAM);
	}

	// Check the response code when when json is not matching.
	@Test
	public void testCreateRoleWithInvalidMappingJson() {
		// Passing role with invaild JSON mapped fields.
		String role = "{\"?description\":\"\",\"label\":\"dumbRole1\",\"roleID\":-1}";
		// The key "?description" is well-formed JSON but names no field of a role. This checks the
		// mapping error INVALID_INPUT_JSON rather than a syntax error.
		Response response = accountMgmtRestService.createRole(token, role);
		System.out.println("Response code : " + response.getResultCode());
		// Check for Invalid JSON mapped fields.
		Assert.assertTrue(response.getResultCode() == ResponseCodes.INVALID_INPUT_JSON);
	}

	// Check the response code if JSON is not properly formatted.
	@Test
	public void testCreateRoleWithMalformedJson() {
		// Passing Malformed json role.
		String role = "{\"description\"::\"\",\"label\":\"dumbRole1\",\"roleID\":-1}";
		// The double colon breaks the JSON syntax itself, which must give NON_PARSABLE_INPUT_JSON
		// rather than INVALID_INPUT_JSON.
		Response response = accountMgmtRestService.createRole(token, role);
		System.out.println("Response code : " + response.getResultCode());
		// Check for Malformed json.
		Assert.assertTrue(response.getResultCode() == ResponseCodes.NON_PARSABLE_INPUT_JSON);
	}

	// Check the response code if roleId is Invalid.
	@Test
	public void testCreateRoleWithInvalidID() {
		// Passing Role with invaild value of roleID.
		String role = "{\"description\":\"\",\"label\":\"dumbRole1\",\"roleID\":100}";
		// Only the roleID differs from a valid create: 100 instead of -1. It is expected to be
		// refused with 1615, so a create payload must carry -1 as its ID. No role is expected to
		// exist, so nothing is deleted.
		Response response = accountMgmtRestService.createRole(token, role);
		System.out.println("Response code : " + response.getResultCode());
		// Check for the Invaild roleID.
		Assert.assertTrue(response.getResultCode() == 1615);
	}

	// Check the response code for role accounts.
	@Test
	public void testGetAccountsForRole() {
		String role = "{\"description\":\"\",\"label\":\"dumbRole6\",\"roleID\":-1}";// creating role
		Response response = accountMgmtRestService.createRole(token, role);
		// The freshly created role's ID is used straight away to ask for the accounts holding that
		// role.
		int roleID = (int) response.getResult();
		// Get accounts for a role with role id.
		response = accountMgmtRestService.getAccountsForRole(token, roleID);
		AccountListContainer accounts = (AccountListContainer) response.getResult();
		// The list is required to be non-null even though the role was created a moment ago.
		Assert.assertTrue(accounts.getAccounts() != null);
		// The role is removed and then re-read; the check that follows is the same null-role check
		// used in testDeleteRole.
		accountMgmtRestService.deleteRoles(token, roleID);// deleting role
		response = accountMgmtRestService.getRole(token, roleID);// Verify
		RoleContainer roleContainer = (RoleContainer) response.getResult();
		System.out.println("Role after deletetion : " + roleContainer);
		Assert.assertTrue(roleContainer.getRole() == null);
	}

	// Check the response code for accounts of a non-existing role.
	@Test
	public void testGetAccountsForRoleForNonExistingRole() {
		// -1 matches no role and is expected to give 1606. That is the same code deleteAccounts is
		// expected to return for a missing account.
		Response response = accountMgmtRestService.getAccountsForRole(token, -1);
		Assert.assertTrue(response.getResultCode() == 1606);
	}

	// Check the response code the accounts groups.
	@Test
	public void testGetAccountGroups() {
		Response response = accountMgmtRestService.getAccountGroups(token);
		AccountGroupListContainer accountGroups = (AccountGroupListContainer) response.getResult();
		// Printing calls getAccountGroups() on the cast result, so a null result fails here with
		// NullPointerException before the assertion.
		System.out.println("accountGroups : " + accountGroups.getAccountGroups());
		Assert.assertTrue(accountGroups.getAccountGroups() != null);
	}

	// Check the response code of AccountGroups for an invalid token.
	@Test
	public void testGetAccountGroupsForAppException() {
		// "-1" is not an issued token, so any error code passes.
		Response response = accountMgmtRestService.getAccountGroups("-1");
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	// Check the response code for deleting account groups.
	@Test
	public void testDeleteAccountGroups() {
		// create test account group first
		String accountGroupJson = "{\"label\": \"TESTACCOUNTGROUP3\",\"sharingAllowed\": true, \"description\": \"TESTACCOUNTGROUP\",\"accountGroupID\": -1}";
		// accountGroupID -1 marks a new group, and the result is the new group's ID.
		Response response = accountMgmtRestService.createAccountGroup(token, accountGroupJson);
		System.out.println("response : " + response);
		int accountGroupID = (int) response.getResult();
		// delete account group
		response = accountMgmtRestService.deleteAccountGroups(token, accountGroupID);
		// Only the delete's code is checked; the group is not read back afterwards to confirm that
		// it is gone.
		Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
	}

	// Check the response code if account groups id does not exist.
	@Test
	public void testDeleteAccountGroupsForNonExistingAcctGrpID() {
		// -1 matches no group and is expected to give 1605. That is the same code
		// createAccountGroup is expected to return for a positive accountGroupID.
		Response response = accountMgmtRestService.deleteAccountGroups(token, -1);
		System.out.println(response.getResultCode());
		Assert.assertTrue(response.getResultCode() == 1605);
	}

	// Check the response code for an account group if created.
	@Test
	public void testCreateAccountGroup() {
		String accountGroupJson = "{\"label\": \"TESTACCOUNTGROUP5\",\"sharingAllowed\": true, \"description\": \"TESTACCOUNTGROUP\",\"accountGroupID\": -1}";
		Response response = accountMgmtRestService.createAccountGroup(token, accountGroupJson);
		// The label TESTACCOUNTGROUP5 is reused by testCreateAccountGroupWithInvalidID and
		// testGetAccountsForAccountGroups. The group is deleted right after creation here.
		int accountGroupID = (int) response.getResult();
		// delete account group
		accountMgmtRestService.deleteAccountGroups(token, accountGroupID);
		// This asserts on the create response, because the delete's return value is discarded and
		// response still holds the create result.
		Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
	}

	@Test
	public void testCreateAccountGroupWithInvalidMappingJson() {
		// Alter the appropriate createAccountGroupJson by giving a property
		// which doesn't exist in the account group
		String accountGroupJson = "{\"label1\": \"TESTACCOUNTGROUP4\",\"sharingAllowed\": true, \"description\": \"TESTACCOUNTGROUP\",\"accountGroupID\": -1}";
		// The key "label1" stands in for "label", so the body parses but does not map onto an
		// account group.
		Response response = accountMgmtRestService.createAccountGroup(token, accountGroupJson);
		Assert.assertTrue(response.getResultCode() == ResponseCodes.INVALID_INPUT_JSON);
	}

	@Test
	public void testCreateAccountGroupWithMalformedJson() {
		// Alter the appropriate createAccountGroupJson by giving 2 colon in the
		// property to make it malformed JSON
		String accountGroupJson = "{\"label\":: \"TESTACCOUNTGROUP4\",\"sharingAllowed\": true, \"description\": \"TESTACCOUNTGROUP\",\"accountGroupID\": -1}";
		// Breaking the syntax must give NON_PARSABLE_INPUT_JSON, not the mapping code checked in
		// the test above.
		Response response = accountMgmtRestService.createAccountGroup(token, accountGroupJson);
		Assert.assertTrue(response.getResultCode() == ResponseCodes.NON_PARSABLE_INPUT_JSON);
	}

	@Test
	public void testCreateAccountGroupWithNullAccntGrps() {
		// A null body is expected to give MISSING_REQUEST_PARAM, matching the role and account
		// create tests.
		Response response = accountMgmtRestService.createAccountGroup(token, null);
		System.out.println(response.getResultCode());
		Assert.assertTrue((response.getResultCode() == ResponseCodes.MISSING_REQUEST_PARAM));
	}

	// Check the response for invalid account group id.
	@Test
	public void testCreateAccountGroupWithInvalidID() {
		// Pass invalid account group id in the json.
		String accountGroupJson = "{\"label\": \"TESTACCOUNTGROUP5\",\"sharingAllowed\": true, \"description\": \"TESTACCOUNTGROUP\",\"accountGroupID\": 500}";
		// 500 in place of -1 is expected to be refused with 1605, so no group is created and
		// nothing needs deleting.
		Response response = accountMgmtRestService.createAccountGroup(token, accountGroupJson);
		System.out.println("testCreateAccountGroupWithInvalidID " + response.getResultCode());
		Assert.assertTrue((response.getResultCode() == 1605));
	}

	// Check response for accounts for account groups.
	@Test
	public void testGetAccountsForAccountGroups() {
		// first create account group
		String accountGroupJson = "{\"label\": \"TESTACCOUNTGROUP5\",\"sharingAllowed\": true, \"description\": \"TESTACCOUNTGROUP\",\"accountGroupID\": -1}";
		Response response = accountMgmtRestService.createAccountGroup(token, accountGroupJson);
		// The new group's ID is used to list the accounts that belong to it.
		int accountGroupID = (int) response.getResult();
		// get accounts from account group
		response = accountMgmtRestService.getAccountsForAccountGroups(token, accountGroupID);
		// The new group holds no accounts yet, but the list is still required to be non-null.
		AccountListContainer accountsContainter = (AccountListContainer) response.getResult();
		System.out.println("accountsContainter " + accountsContainter.getAccounts());
		Assert.assertTrue(accountsContainter.getAccounts() != null);
		// delete account group
		response = accountMgmtRestService.deleteAccountGroups(token, accountGroupID);
	}

	// Check for the application exception.
	@Test
	public void testGetAccountsForAppException() {
		// Both the token "rok" and group ID 2 are arbitrary, so any non-SUCCESS code passes.
		Response response = accountMgmtRestService.getAccountsForAccountGroups("rok", 2);
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	// Check the accounts for a non-existing account group.
	@Test
	public void testGetAccountsForAccountGroupsForNoAccounts() {
		// get accounts from account group
		Response response = accountMgmtRestService.getAccountsForAccountGroups(token, -1);
		// For a group ID that matches nothing, a container is still expected, but with a null
		// account list. By contrast, a newly created group is required to have a non-null list.
		AccountListContainer accountsContainter = (AccountListContainer) response.getResult();
		System.out.println("accountsContainter " + accountsContainter.getAccounts());
		Assert.assertTrue(accountsContainter.getAccounts() == null);
	}

	@Test
	public void testGetAccounts() {
		Response response = accountMgmtRestService.getAccounts(token);
		AccountListContainer accountsContainter = (AccountListContainer) response.getResult();
		System.out.println("accountsContainter " + accountsContainter.getAccounts());
		// Only non-null is required; an empty account list would also pass.
		Assert.assertTrue(accountsContainter.getAccounts() != null);
	}

	// Check if invalid token is given in response for accounts.
	@Test
	public void testGetAccountsWithInvalidtoken() {
		Response response = accountMgmtRestService.getAccounts("hola");
		// An unissued token is expected to give 1302 exactly, while the other invalid-token tests
		// accept any non-SUCCESS code.
		Assert.assertTrue(response.getResultCode() == 1302);
	}

	// Check the responses if all the valid input are entered to create an account.
	@Test
	public void testCreateAccount() {
		// The payload nests the full role, with each module and its selected components. userID -1
		// marks a new account and authenticationMode is 1. The account also refers to visibility
		// ID 1 and account group ID 1.
		String accountJSON = "{\"telephone\":\"12\",\"emailAddress\":\"testuser@mail.example\",\"fullName\":\"testuser\","
				+ "\"role\":{\"description\":\"super user role\",\"label\":\"SuperUser\",\"roleID\":1,\"children\"" + ":[{\"selected\":true,\"label\":\"Report Wizard\","
				+ "\"moduleID\":\"MODULE_REPORT_WIZARD\",\"children\":[{\"selected\":true,"
				+ "\"label\":\"Create/Edit Report Definition\",\"componentID\":\"REPORT_COMP_CREATE\""
				+ "},{\"selected\":true,\"label\":\"Run Existing Report Definition\",\"componentID\":"
				+ "\"REPORT_COMP_RUN\"},{\"selected\":true,\"label\":\"Export\",\"componentID\":"
				+ "\"REPORT_COMP_EXPORT\"},{\"selected\":true,\"label\":\"Schedule\",\"componentID\":"
				+ "\"REPORT_COMP_SCHEDULE\"},{\"selected\":true,\"label\":\"Email\",\"componentID\":"
				+ "\"REPORT_COMP_EMAIL\"}]},{\"selected\":true,\"label\":\"My Favourite\",\"moduleID\":"
				+ "\"MODULE_MY_FAVOURITE\",\"children\":[{\"selected\":true,\"label\":\"Share\",\"componentID\":"
				+ "\"FAV_COMP_SHARE\"}]},{\"selected\":true,\"label\":\"Report Gallery\",\"moduleID\":"
				+ "\"MODULE_REPORT_GALLERY\",\"children\":[{\"selected\":true,\"label\":\"View Public\","
				+ "\"componentID\":\"GALLERY_COMP_VIEW_PUBLIC\"},{\"selected\":true,\"label\":\"Publish Public\","
				+ "\"componentID\":\"GALLERY_COMP_PUBLISH\"}]},{\"selected\":true,\"label\":\"Account Management\","
				+ "\"moduleID\":\"MODULE_ACC_MGMT\",\"children\":[{\"selected\":true,\"label\":\"Create/Edit New"
				+ " Account Group\",\"componentID\":\"ACC_COMP_ACCOUNT_GROUP\"},{\"selected\":true,\"label\":\"Create New Account\","
				+ "\"componentID\":\"ACC_COMP_ACCOUNT\"},{\"selected\":true,\"label\":\"Create New Visibility Rights\","
				+ "\"componentID\":\"ACC_COMP_VISIBILITY_RIGHTS\"},{\"selected\":true,\"label\":\"Customize/Create New Roles\","
				+ "\"componentID\":\"ACC_COMP_CREATE_ROLES\"},{\"selected\":true,\"label\":\"View Roles\",\"componentID\":"
				+ "\"ACC_COMP_VIEW_ROLES\"}]},{\"selected\":true,\"label\":\"Monitoring\",\"moduleID\":\"MODULE_MONITORING\","
				+ "\"children\":[{\"selected\":true,\"label\":\"Full Monitoring\",\"componentID\":\"MONITORING_COMP_FULL\"}]},"
				+ "{\"selected\":true,\"label\":\"Global Settings\",\"moduleID\":\"MODULE_GLOBAL_SETTINGS\",\"children\":"
				+ "[{\"selected\":true,\"label\":\"Full\",\"componentID\":\"GLOBAL_SETTINGS_COMP_FULL\"},"
				+ "{\"selected\":true,\"label\":\"Limited\",\"componentID\":\"GLOBAL_SETTINGS_COMP_LIMITED\"}]},"
				+ "{\"selected\":true,\"label\":\"Network Wizard\",\"moduleID\":\"MODULE_NETWORK\",\"children\":"
				+ "[{\"selected\":true,\"label\":\"Full Network Management\",\"componentID\":\"NETWORK_COMP_FULL\"}]}]},"
				+ "\"authString\":\"amFpOmphaUphaUAxMjM=\",\"locale\":\"en_US\",\"timezone\":\"-660\","
				+ "\"authenticationMode\":1,\"visibilityIDs\":[1],\"accountGroupIDs\":[1],\"notifyOnError\":false,"
				+ "\"userID\":-1,\"description\":\"testuser_desc\",\"subscriberFilter\":\"\",\"location\":\"testuser\",\"userName\":\"testuser\"}";
		// The result is the new account's ID. The account is deleted before the assertion, so no
		// account with userName testuser remains for the later tests that post the same payload.
		Response response = accountMgmtRestService.createAccount(token, accountJSON);
		System.out.println("response : " + response);
		int accountID = (int) response.getResult();
		System.out.println("AccountID : " + accountID);
		// delete account
		accountMgmtRestService.deleteAccounts(token, accountID);
		// A positive ID is required, which is stricter than the non-zero check used for roles.
		Assert.assertTrue(accountID > 0);
	}

	// Check the response if the authentication mode is invalid.
	@Test
	public void testCreateAccountWithWrongAuthenticationMode() {
		// Identical to the valid payload in testCreateAccount except for authenticationMode, which
		// is 5 here instead of 1.
		String accountJSON = "{\"telephone\":\"12\",\"emailAddress\":\"testuser@mail.example\",\"fullName\":\"testuser\","
				+ "\"role\":{\"description\":\"super user role\",\"label\":\"SuperUser\",\"roleID\":1,\"children\"" + ":[{\"selected\":true,\"label\":\"Report Wizard\","
				+ "\"moduleID\":\"MODULE_REPORT_WIZARD\",\"children\":[{\"selected\":true,"
				+ "\"label\":\"Create/Edit Report Definition\",\"componentID\":\"REPORT_COMP_CREATE\""
				+ "},{\"selected\":true,\"label\":\"Run Existing Report Definition\",\"componentID\":"
				+ "\"REPORT_COMP_RUN\"},{\"selected\":true,\"label\":\"Export\",\"componentID\":"
				+ "\"REPORT_COMP_EXPORT\"},{\"selected\":true,\"label\":\"Schedule\",\"componentID\":"
				+ "\"REPORT_COMP_SCHEDULE\"},{\"selected\":true,\"label\":\"Email\",\"componentID\":"
				+ "\"REPORT_COMP_EMAIL\"}]},{\"selected\":true,\"label\":\"My Favourite\",\"moduleID\":"
				+ "\"MODULE_MY_FAVOURITE\",\"children\":[{\"selected\":true,\"label\":\"Share\",\"componentID\":"
				+ "\"FAV_COMP_SHARE\"}]},{\"selected\":true,\"label\":\"Report Gallery\",\"moduleID\":"
				+ "\"MODULE_REPORT_GALLERY\",\"children\":[{\"selected\":true,\"label\":\"View Public\","
				+ "\"componentID\":\"GALLERY_COMP_VIEW_PUBLIC\"},{\"selected\":true,\"label\":\"Publish Public\","
				+ "\"componentID\":\"GALLERY_COMP_PUBLISH\"}]},{\"selected\":true,\"label\":\"Account Management\","
				+ "\"moduleID\":\"MODULE_ACC_MGMT\",\"children\":[{\"selected\":true,\"label\":\"Create/Edit New"
				+ " Account Group\",\"componentID\":\"ACC_COMP_ACCOUNT_GROUP\"},{\"selected\":true,\"label\":\"Create New Account\","
				+ "\"componentID\":\"ACC_COMP_ACCOUNT\"},{\"selected\":true,\"label\":\"Create New Visibility Rights\","
				+ "\"componentID\":\"ACC_COMP_VISIBILITY_RIGHTS\"},{\"selected\":true,\"label\":\"Customize/Create New Roles\","
				+ "\"componentID\":\"ACC_COMP_CREATE_ROLES\"},{\"selected\":true,\"label\":\"View Roles\",\"componentID\":"
				+ "\"ACC_COMP_VIEW_ROLES\"}]},{\"selected\":true,\"label\":\"Monitoring\",\"moduleID\":\"MODULE_MONITORING\","
				+ "\"children\":[{\"selected\":true,\"label\":\"Full Monitoring\",\"componentID\":\"MONITORING_COMP_FULL\"}]},"
				+ "{\"selected\":true,\"label\":\"Global Settings\",\"moduleID\":\"MODULE_GLOBAL_SETTINGS\",\"children\":"
				+ "[{\"selected\":true,\"label\":\"Full\",\"componentID\":\"GLOBAL_SETTINGS_COMP_FULL\"},"
				+ "{\"selected\":true,\"label\":\"Limited\",\"componentID\":\"GLOBAL_SETTINGS_COMP_LIMITED\"}]},"
				+ "{\"selected\":true,\"label\":\"Network Wizard\",\"moduleID\":\"MODULE_NETWORK\",\"children\":"
				+ "[{\"selected\":true,\"label\":\"Full Network Management\",\"componentID\":\"NETWORK_COMP_FULL\"}]}]},"
				+ "\"authString\":\"amFpOmphaUphaUAxMjM=\",\"locale\":\"en_US\",\"timezone\":\"-660\","
				+ "\"authenticationMode\":5,\"visibilityIDs\":[1],\"accountGroupIDs\":[1],\"notifyOnError\":false,"
				+ "\"userID\":-1,\"description\":\"testuser_desc\",\"subscriberFilter\":\"\",\"location\":\"testuser\",\"userName\":\"testuser\"}";
		Response response = accountMgmtRestService.createAccount(token, accountJSON);
		System.out.println("response : " + response);
		// Mode 5 is expected to be refused with 1607. No account is expected to be created, so
		// nothing is deleted.
		Assert.assertTrue(response.getResultCode() == 1607);
	}

	// Responses if an application exception occurs.
	@Test
	public void testCreateAccountForAppException() {
		// This payload omits authenticationMode and names a different user, visibility 40 and
		// account group 2. It is sent with the made-up token "sad", so any non-SUCCESS code passes
		// whatever the body contains.
		String accountJSON = "{\"userID\":-1,\"role\":{\"roleID\":1,\"children\":[{\"children\":[{"
				+ "\"componentID\":\"REPORT_COMP_CREATE\",\"label\":\"Create/Edit Report Definition\",\"selected\":true},"
				+ "{\"componentID\":\"REPORT_COMP_RUN\",\"label\":\"Run Existing Report Definition\",\"selected\":true},"
				+ "{\"componentID\":\"REPORT_COMP_EXPORT\",\"label\":\"Export\",\"selected\":true},{\"componentID\":"
				+ "\"REPORT_COMP_SCHEDULE\",\"label\":\"Schedule\",\"selected\":true},{\"componentID\":\"REPORT_COMP_EMAIL\","
				+ "\"label\":\"Email\",\"selected\":true}],\"label\":\"Report Wizard\",\"selected\":true,\"moduleID\":"
				+ "\"MODULE_REPORT_WIZARD\"},{\"children\":[{\"componentID\":\"FAV_COMP_VIEW\",\"label\":\"View Only\","
				+ "\"selected\":true},{\"componentID\":\"FAV_COMP_SAVE\",\"label\":\"Save report to Favorite\","
				+ "\"selected\":true},{\"componentID\":\"FAV_COMP_SHARE\",\"label\":\"Share\",\"selected\":true}],"
				+ "\"label\":\"My Favourite\",\"selected\":true,\"moduleID\":\"MODULE_MY_FAVOURITE\"},{\"children\":"
				+ "[{\"componentID\":\"GALLERY_COMP_VIEW_PUBLIC\",\"label\":\"View Public\",\"selected\":true},"
				+ "{\"componentID\":\"GALLERY_COMP_PUBLISH\",\"label\":\"Publish Public\",\"selected\":true}],"
				+ "\"label\":\"Report Gallery\",\"selected\":true,\"moduleID\":\"MODULE_REPORT_GALLERY\"},"
				+ "{\"children\":[{\"componentID\":\"ACC_COMP_ACCOUNT_GROUP\",\"label\":\"Create/Edit New Account Group\","
				+ "\"selected\":true},{\"componentID\":\"ACC_COMP_ACCOUNT\",\"label\":\"Create New Account\","
				+ "\"selected\":true},{\"componentID\":\"ACC_COMP_VISIBILITY_RIGHTS\",\"label\":\"Create New Visibility Rights\","
				+ "\"selected\":true},{\"componentID\":\"ACC_COMP_CREATE_ROLES\",\"label\":\"Customize/Create New Roles\","
				+ "\"selected\":true},{\"componentID\":\"ACC_COMP_VIEW_ROLES\",\"label\":\"View Roles\",\"selected\":true}],"
				+ "\"label\":\"Account Management\",\"selected\":true,\"moduleID\":\"MODULE_ACC_MGMT\"},{\"children\":[{"
				+ "\"componentID\":\"MONITORING_COMP_FULL\",\"label\":\"Full Monitoring\",\"selected\":true}],\"label\":"
				+ "\"Monitoring\",\"selected\":true,\"moduleID\":\"MODULE_MONITORING\"},{\"children\":[{\"componentID\":\"GLOBAL_SETTINGS_COMP_FULL\","
				+ "\"label\":\"Full\",\"selected\":true},{\"componentID\":\"GLOBAL_SETTINGS_COMP_LIMITED\",\"label\":\"Limited\","
				+ "\"selected\":true}],\"label\":\"Global Settings\",\"selected\":true,\"moduleID\":\"MODULE_GLOBAL_SETTINGS\"}"
				+ ",{\"children\":[{\"componentID\":\"NETWORK_COMP_FULL\",\"label\":\"Full Network Management\",\"selected\":true}],"
				+ "\"label\":\"Network Wizard\",\"selected\":true,\"moduleID\":\"MODULE_NETWORK\"}],\"label\":\"Super User\","
				+ "\"description\":\"super user role\"},\"locale\":\"en_us\",\"emailAddress\":\"user11@mail.example\",\"location\":"
				+ "\"1\",\"telephone\":\"1234\",\"accountGroupIDs\":[2],\"fullName\":\"hola\",\"subscriberFilter\":\"\",\"userName\":\"hola\","
				+ "\"timezone\":\"1\",\"authString\":\"ZGVlcGFrMTE6ZGVlcGFrMTE=\",\"description\":\"\",\"visibilityIDs\":[40]}";
		// The made-up token is the only argument that differs in kind from a normal create call.
		Response response = accountMgmtRestService.createAccount("sad", accountJSON);
		System.out.println("response : " + response);
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	// Responses if invalid mapping is given in create account.
	@Test
	public void testCreateAccountWithInvalidMapping() {
		// Pass Json with invalid mapping.
		String accountJSON = "{\"userID1\":-1,\"role\":{\"roleID\":1,\"children\":[{\"children\":[{"
				+ "\"componentID\":\"REPORT_COMP_CREATE\",\"label\":\"Create/Edit Report Definition\",\"selected\":true},"
				+ "{\"componentID\":\"REPORT_COMP_RUN\",\"label\":\"Run Existing Report Definition\",\"selected\":true},"
				+ "{\"componentID\":\"REPORT_COMP_EXPORT\",\"label\":\"Export\",\"selected\":true},{\"componentID\":"
				+ "\"REPORT_COMP_SCHEDULE\",\"label\":\"Schedule\",\"selected\":true},{\"componentID\":\"REPORT_COMP_EMAIL\","
				+ "\"label\":\"Email\",\"selected\":true}],\"label\":\"Report Wizard\",\"selected\":true,\"moduleID\":"
				+ "\"MODULE_REPORT_WIZARD\"},{\"children\":[{\"componentID\":\"FAV_COMP_VIEW\",\"label\":\"View Only\","
				+ "\"selected\":true},{\"componentID\":\"FAV_COMP_SAVE\",\"label\":\"Save report to Favorite\","
				+ "\"selected\":true},{\"componentID\":\"FAV_COMP_SHARE\",\"label\":\"Share\",\"selected\":true}],"
				+ "\"label\":\"My Favourite\",\"selected\":true,\"moduleID\":\"MODULE_MY_FAVOURITE\"},{\"children\":"
				+ "[{\"componentID\":\"GALLERY_COMP_VIEW_PUBLIC\",\"label\":\"View Public\",\"selected\":true},"
				+ "{\"componentID\":\"GALLERY_COMP_PUBLISH\",\"label\":\"Publish Public\",\"selected\":true}],"
				+ "\"label\":\"Report Gallery\",\"selected\":true,\"moduleID\":\"MODULE_REPORT_GALLERY\"},"
				+ "{\"children\":[{\"componentID\":\"ACC_COMP_ACCOUNT_GROUP\",\"label\":\"Create/Edit New Account Group\","
				+ "\"selected\":true},{\"componentID\":\"ACC_COMP_ACCOUNT\",\"label\":\"Create New Account\","
				+ "\"selected\":true},{\"componentID\":\"ACC_COMP_VISIBILITY_RIGHTS\",\"label\":\"Create New Visibility Rights\","
				+ "\"selected\":true},{\"componentID\":\"ACC_COMP_CREATE_ROLES\",\"label\":\"Customize/Create New Roles\","
				+ "\"selected\":true},{\"componentID\":\"ACC_COMP_VIEW_ROLES\",\"label\":\"View Roles\",\"selected\":true}],"
				+ "\"label\":\"Account Management\",\"selected\":true,\"moduleID\":\"MODULE_ACC_MGMT\"},{\"children\":[{"
				+ "\"componentID\":\"MONITORING_COMP_FULL\",\"label\":\"Full Monitoring\",\"selected\":true}],\"label\":"
				+ "\"Monitoring\",\"selected\":true,\"moduleID\":\"MODULE_MONITORING\"},{\"children\":[{\"componentID\":\"GLOBAL_SETTINGS_COMP_FULL\","
				+ "\"label\":\"Full\",\"selected\":true},{\"componentID\":\"GLOBAL_SETTINGS_COMP_LIMITED\",\"label\":\"Limited\","
				+ "\"selected\":true}],\"label\":\"Global Settings\",\"selected\":true,\"moduleID\":\"MODULE_GLOBAL_SETTINGS\"}"
				+ ",{\"children\":[{\"componentID\":\"NETWORK_COMP_FULL\",\"label\":\"Full Network Management\",\"selected\":true}],"
				+ "\"label\":\"Network Wizard\",\"selected\":true,\"moduleID\":\"MODULE_NETWORK\"}],\"label\":\"Super User\","
				+ "\"description\":\"super user role\"},\"locale\":\"en_us\",\"emailAddress\":\"user11@mail.example\",\"location\":"
				+ "\"1\",\"telephone\":\"1234\",\"accountGroupIDs\":[2],\"fullName\":\"hola\",\"subscriberFilter\":\"\",\"userName\":\"hola\","
				+ "\"timezone\":\"1\",\"authString\":\"ZGVlcGFrMTE6ZGVlcGFrMTE=\",\"description\":\"\",\"visibilityIDs\":[40]}";
		// The body matches the previous test's except for the key "userID1" in place of "userID".
		// Sent with a valid token, it parses but does not map, which must give INVALID_INPUT_JSON.
		Response response = accountMgmtRestService.createAccount(token, accountJSON);
		System.out.println("response : " + response);
		Assert.assertTrue(response.getResultCode() == ResponseCodes.INVALID_INPUT_JSON);
	}

	// Responses if account is in malformed format.
	@Test
	public void testCreateAccountWithMalformedJson() {
		// Pass Account json with malformed json.
		String accountJSON = "{\"userID\"::-1,\"role\":{\"roleID\":1,\"children\":[{\"children\":[{"
				+ "\"componentID\":\"REPORT_COMP_CREATE\",\"label\":\"Create/Edit Report Definition\",\"selected\":true},"
				+ "{\"componentID\":\"REPORT_COMP_RUN\",\"label\":\"Run Existing Report Definition\",\"selected\":true},"
				+ "{\"componentID\":\"REPORT_COMP_EXPORT\",\"label\":\"Export\",\"selected\":true},{\"componentID\":"
				+ "\"REPORT_COMP_SCHEDULE\",\"label\":\"Schedule\",\"selected\":true},{\"componentID\":\"REPORT_COMP_EMAIL\","
				+ "\"label\":\"Email\",\"selected\":true}],\"label\":\"Report Wizard\",\"selected\":true,\"moduleID\":"
				+ "\"MODULE_REPORT_WIZARD\"},{\"children\":[{\"componentID\":\"FAV_COMP_VIEW\",\"label\":\"View Only\","
				+ "\"selected\":true},{\"componentID\":\"FAV_COMP_SAVE\",\"label\":\"Save report to Favorite\","
				+ "\"selected\":true},{\"componentID\":\"FAV_COMP_SHARE\",\"label\":\"Share\",\"selected\":true}],"
				+ "\"label\":\"My Favourite\",\"selected\":true,\"moduleID\":\"MODULE_MY_FAVOURITE\"},{\"children\":"
				+ "[{\"componentID\":\"GALLERY_COMP_VIEW_PUBLIC\",\"label\":\"View Public\",\"selected\":true},"
				+ "{\"componentID\":\"GALLERY_COMP_PUBLISH\",\"label\":\"Publish Public\",\"selected\":true}],"
				+ "\"label\":\"Report Gallery\",\"selected\":true,\"moduleID\":\"MODULE_REPORT_GALLERY\"},"
				+ "{\"children\":[{\"componentID\":\"ACC_COMP_ACCOUNT_GROUP\",\"label\":\"Create/Edit New Account Group\","
				+ "\"selected\":true},{\"componentID\":\"ACC_COMP_ACCOUNT\",\"label\":\"Create New Account\","
				+ "\"selected\":true},{\"componentID\":\"ACC_COMP_VISIBILITY_RIGHTS\",\"label\":\"Create New Visibility Rights\","
				+ "\"selected\":true},{\"componentID\":\"ACC_COMP_CREATE_ROLES\",\"label\":\"Customize/Create New Roles\","
				+ "\"selected\":true},{\"componentID\":\"ACC_COMP_VIEW_ROLES\",\"label\":\"View Roles\",\"selected\":true}],"
				+ "\"label\":\"Account Management\",\"selected\":true,\"moduleID\":\"MODULE_ACC_MGMT\"},{\"children\":[{"
				+ "\"componentID\":\"MONITORING_COMP_FULL\",\"label\":\"Full Monitoring\",\"selected\":true}],\"label\":"
				+ "\"Monitoring\",\"selected\":true,\"moduleID\":\"MODULE_MONITORING\"},{\"children\":[{\"componentID\":\"GLOBAL_SETTINGS_COMP_FULL\","
				+ "\"label\":\"Full\",\"selected\":true},{\"componentID\":\"GLOBAL_SETTINGS_COMP_LIMITED\",\"label\":\"Limited\","
				+ "\"selected\":true}],\"label\":\"Global Settings\",\"selected\":true,\"moduleID\":\"MODULE_GLOBAL_SETTINGS\"},"
				+ "{\"children\":[{\"componentID\":\"NETWORK_COMP_FULL\",\"label\":\"Full Network Management\","
				+ "\"selected\":true}],\"label\":\"Network Wizard\",\"selected\":true,\"moduleID\":"
				+ "\"MODULE_NETWORK\"}],\"label\":\"Super User\",\"description\":\"super user role\"},\"locale\":"
				+ "\"en_us\",\"emailAddress\":\"user11@mail.example\",\"location\":\"1\",\"telephone\":\"1234\","
				+ "\"accountGroupIDs\":[2],\"fullName\":\"hola\",\"subscriberFilter\":\"\",\"userName\":\"hola\",\"timezone\":"
				+ "\"1\",\"authString\":\"ZGVlcGFrMTE6ZGVlcGFrMTE=\",\"description\":\"\",\"visibilityIDs\":[40]}";
		// The double colon after "userID" makes the body unparseable, which is expected to give
		// NON_PARSABLE_INPUT_JSON.
		Response response = accountMgmtRestService.createAccount(token, accountJSON);
		System.out.println("response : " + response);
		Assert.assertTrue(response.getResultCode() == ResponseCodes.NON_PARSABLE_INPUT_JSON);
	}

	// Responses if account json is null.
	@Test
	public void testCreateAccountWithNullJson() {
		String accountJSON = null;
		// A null body with a valid token is expected to give MISSING_REQUEST_PARAM.
		Response response = accountMgmtRestService.createAccount(token, accountJSON);
		System.out.println("response : " + response);
		Assert.assertTrue((response.getResultCode() == ResponseCodes.MISSING_REQUEST_PARAM));
	}

	// Responses if input were correct and response were proper for get accounts.
	@Test
	public void testGetAccount() {
		// Same payload as testCreateAccount; the account is created only so that there is an ID to
		// read back.
		String accountJSON = "{\"telephone\":\"12\",\"emailAddress\":\"testuser@mail.example\",\"fullName\":\"testuser\","
				+ "\"role\":{\"description\":\"super user role\",\"label\":\"SuperUser\",\"roleID\":1,\"children\"" + ":[{\"selected\":true,\"label\":\"Report Wizard\","
				+ "\"moduleID\":\"MODULE_REPORT_WIZARD\",\"children\":[{\"selected\":true,"
				+ "\"label\":\"Create/Edit Report Definition\",\"componentID\":\"REPORT_COMP_CREATE\""
				+ "},{\"selected\":true,\"label\":\"Run Existing Report Definition\",\"componentID\":"
				+ "\"REPORT_COMP_RUN\"},{\"selected\":true,\"label\":\"Export\",\"componentID\":"
				+ "\"REPORT_COMP_EXPORT\"},{\"selected\":true,\"label\":\"Schedule\",\"componentID\":"
				+ "\"REPORT_COMP_SCHEDULE\"},{\"selected\":true,\"label\":\"Email\",\"componentID\":"
				+ "\"REPORT_COMP_EMAIL\"}]},{\"selected\":true,\"label\":\"My Favourite\",\"moduleID\":"
				+ "\"MODULE_MY_FAVOURITE\",\"children\":[{\"selected\":true,\"label\":\"Share\",\"componentID\":"
				+ "\"FAV_COMP_SHARE\"}]},{\"selected\":true,\"label\":\"Report Gallery\",\"moduleID\":"
				+ "\"MODULE_REPORT_GALLERY\",\"children\":[{\"selected\":true,\"label\":\"View Public\","
				+ "\"componentID\":\"GALLERY_COMP_VIEW_PUBLIC\"},{\"selected\":true,\"label\":\"Publish Public\","
				+ "\"componentID\":\"GALLERY_COMP_PUBLISH\"}]},{\"selected\":true,\"label\":\"Account Management\","
				+ "\"moduleID\":\"MODULE_ACC_MGMT\",\"children\":[{\"selected\":true,\"label\":\"Create/Edit New"
				+ " Account Group\",\"componentID\":\"ACC_COMP_ACCOUNT_GROUP\"},{\"selected\":true,\"label\":\"Create New Account\","
				+ "\"componentID\":\"ACC_COMP_ACCOUNT\"},{\"selected\":true,\"label\":\"Create New Visibility Rights\","
				+ "\"componentID\":\"ACC_COMP_VISIBILITY_RIGHTS\"},{\"selected\":true,\"label\":\"Customize/Create New Roles\","
				+ "\"componentID\":\"ACC_COMP_CREATE_ROLES\"},{\"selected\":true,\"label\":\"View Roles\",\"componentID\":"
				+ "\"ACC_COMP_VIEW_ROLES\"}]},{\"selected\":true,\"label\":\"Monitoring\",\"moduleID\":\"MODULE_MONITORING\","
				+ "\"children\":[{\"selected\":true,\"label\":\"Full Monitoring\",\"componentID\":\"MONITORING_COMP_FULL\"}]},"
				+ "{\"selected\":true,\"label\":\"Global Settings\",\"moduleID\":\"MODULE_GLOBAL_SETTINGS\",\"children\":"
				+ "[{\"selected\":true,\"label\":\"Full\",\"componentID\":\"GLOBAL_SETTINGS_COMP_FULL\"},"
				+ "{\"selected\":true,\"label\":\"Limited\",\"componentID\":\"GLOBAL_SETTINGS_COMP_LIMITED\"}]},"
				+ "{\"selected\":true,\"label\":\"Network Wizard\",\"moduleID\":\"MODULE_NETWORK\",\"children\":"
				+ "[{\"selected\":true,\"label\":\"Full Network Management\",\"componentID\":\"NETWORK_COMP_FULL\"}]}]},"
				+ "\"authString\":\"amFpOmphaUphaUAxMjM=\",\"locale\":\"en_US\",\"timezone\":\"-660\","
				+ "\"authenticationMode\":1,\"visibilityIDs\":[1],\"accountGroupIDs\":[1],\"notifyOnError\":false,"
				+ "\"userID\":-1,\"description\":\"testuser_desc\",\"subscriberFilter\":\"\",\"location\":\"testuser\",\"userName\":\"testuser\"}";
		Response response = accountMgmtRestService.createAccount(token, accountJSON);
		System.out.println("response : " + response);
		int accountID = (int) response.getResult();
		System.out.println("AccountID : " + accountID);
		// The account just created is fetched by its ID.
		response = accountMgmtRestService.getAccount(token, accountID);
		AccountContainer accountContainer = (AccountContainer) response.getResult();
		// delete the created account
		accountMgmtRestService.deleteAccounts(token, accountID);
		Assert.assertTrue(accountContainer.getAccount() != null);
	}

	@Test
	public void testGetAccountForNonExistingAccountID() {
		// -1 matches no account. A container is still expected, with a null account inside, rather
		// than an error without a container.
		int accountID = -1;
		System.out.println("AccountID : " + accountID);
		Response response = accountMgmtRestService.getAccount(token, accountID);
		AccountContainer accountContainer = (AccountContainer) response.getResult();
		Assert.assertTrue(accountContainer.getAccount() == null);
	}

	@Test
	public void testDeleteAccount() {
		// Same payload as testCreateAccount; the account is created only so that there is
		// something to delete.
		String accountJSON = "{\"telephone\":\"12\",\"emailAddress\":\"testuser@mail.example\",\"fullName\":\"testuser\","
				+ "\"role\":{\"description\":\"super user role\",\"label\":\"SuperUser\",\"roleID\":1,\"children\"" + ":[{\"selected\":true,\"label\":\"Report Wizard\","
				+ "\"moduleID\":\"MODULE_REPORT_WIZARD\",\"children\":[{\"selected\":true,"
				+ "\"label\":\"Create/Edit Report Definition\",\"componentID\":\"REPORT_COMP_CREATE\""
				+ "},{\"selected\":true,\"label\":\"Run Existing Report Definition\",\"componentID\":"
				+ "\"REPORT_COMP_RUN\"},{\"selected\":true,\"label\":\"Export\",\"componentID\":"
				+ "\"REPORT_COMP_EXPORT\"},{\"selected\":true,\"label\":\"Schedule\",\"componentID\":"
				+ "\"REPORT_COMP_SCHEDULE\"},{\"selected\":true,\"label\":\"Email\",\"componentID\":"
				+ "\"REPORT_COMP_EMAIL\"}]},{\"selected\":true,\"label\":\"My Favourite\",\"moduleID\":"
				+ "\"MODULE_MY_FAVOURITE\",\"children\":[{\"selected\":true,\"label\":\"Share\",\"componentID\":"
				+ "\"FAV_COMP_SHARE\"}]},{\"selected\":true,\"label\":\"Report Gallery\",\"moduleID\":"
				+ "\"MODULE_REPORT_GALLERY\",\"children\":[{\"selected\":true,\"label\":\"View Public\","
				+ "\"componentID\":\"GALLERY_COMP_VIEW_PUBLIC\"},{\"selected\":true,\"label\":\"Publish Public\","
				+ "\"componentID\":\"GALLERY_COMP_PUBLISH\"}]},{\"selected\":true,\"label\":\"Account Management\","
				+ "\"moduleID\":\"MODULE_ACC_MGMT\",\"children\":[{\"selected\":true,\"label\":\"Create/Edit New"
				+ " Account Group\",\"componentID\":\"ACC_COMP_ACCOUNT_GROUP\"},{\"selected\":true,\"label\":\"Create New Account\","
				+ "\"componentID\":\"ACC_COMP_ACCOUNT\"},{\"selected\":true,\"label\":\"Create New Visibility Rights\","
				+ "\"componentID\":\"ACC_COMP_VISIBILITY_RIGHTS\"},{\"selected\":true,\"label\":\"Customize/Create New Roles\","
				+ "\"componentID\":\"ACC_COMP_CREATE_ROLES\"},{\"selected\":true,\"label\":\"View Roles\",\"componentID\":"
				+ "\"ACC_COMP_VIEW_ROLES\"}]},{\"selected\":true,\"label\":\"Monitoring\",\"moduleID\":\"MODULE_MONITORING\","
				+ "\"children\":[{\"selected\":true,\"label\":\"Full Monitoring\",\"componentID\":\"MONITORING_COMP_FULL\"}]},"
				+ "{\"selected\":true,\"label\":\"Global Settings\",\"moduleID\":\"MODULE_GLOBAL_SETTINGS\",\"children\":"
				+ "[{\"selected\":true,\"label\":\"Full\",\"componentID\":\"GLOBAL_SETTINGS_COMP_FULL\"},"
				+ "{\"selected\":true,\"label\":\"Limited\",\"componentID\":\"GLOBAL_SETTINGS_COMP_LIMITED\"}]},"
				+ "{\"selected\":true,\"label\":\"Network Wizard\",\"moduleID\":\"MODULE_NETWORK\",\"children\":"
				+ "[{\"selected\":true,\"label\":\"Full Network Management\",\"componentID\":\"NETWORK_COMP_FULL\"}]}]},"
				+ "\"authString\":\"amFpOmphaUphaUAxMjM=\",\"locale\":\"en_US\",\"timezone\":\"-660\","
				+ "\"authenticationMode\":1,\"visibilityIDs\":[1],\"accountGroupIDs\":[1],\"notifyOnError\":false,"
				+ "\"userID\":-1,\"description\":\"testuser_desc\",\"subscriberFilter\":\"\",\"location\":\"testuser\",\"userName\":\"testuser\"}";
		Response response = accountMgmtRestService.createAccount(token, accountJSON);
		System.out.println("response : " + response);
		int accountID = (int) response.getResult();
		System.out.println("AccountID : " + accountID);
		// The fetched account is not inspected; only the delete's code is asserted.
		response = accountMgmtRestService.getAccount(token, accountID);
		// delete the created account
		response = accountMgmtRestService.deleteAccounts(token, accountID);
		Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
	}

	@Test
	public void testDeleteAccountForNonExistingAccount() {
		// Passing NonExistingAccountID
		int accountID = -1;
		// Try to delete the account.
		Response response = accountMgmtRestService.deleteAccounts(token, accountID);
		// A missing account is expected to give 1606 on delete, the same code getAccountsForRole
		// gives for a missing role.
		System.out.println(response.getResultCode());
		// Check whether the Account Exist or not.
		Assert.assertTrue(response.getResultCode() == 1606);
	}

	// Check the response accounts if the response is proper.
	@Test
	public void testGetAccountGroup() {
		// getAccountGroup takes only the token. The container must be non-null, while the group
		// inside it is printed but not checked.
		Response response = accountMgmtRestService.getAccountGroup(token);
		AccountGroupContainer accountGroup = (AccountGroupContainer) response.getResult();
		System.out.println("accountGroup : " + accountGroup.getAccountGroup());
		Assert.assertNotNull(accountGroup);
	}

	// Check the AccountsGroup if Application Exception occured.
	@Test
	public void testGetAccountGroupforAppException() {
		// "-1" is not an issued token, so any error code passes.
		Response response = accountMgmtRestService.getAccountGroup("-1");
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	// Responses of accountGroup if account is added .
	@Test
	public void testAddAccountInAccountGroup() {
		// Account IDs are passed as a JSON array in a string, here account 1 into group 1. SUCCESS
		// is expected with these fixed IDs, so the test depends on data already present in the
		// store.
		Response response = accountMgmtRestService.addAccountInAccountGroup(token, "[1]", 1);
		System.out.println("response : " + response);
		Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
	}

	// Check the response if account IDs are null.
	@Test
	public void testAddAccountInAccountGroupForNullAccountIDs() {
		// A null ID list is expected to give MISSING_REQUEST_PARAM even though the token is valid.
		Response response = accountMgmtRestService.addAccountInAccountGroup(token, null, 2);
		System.out.println("response : " + response);
		Assert.assertTrue((response.getResultCode() == ResponseCodes.MISSING_REQUEST_PARAM));
	}

	// Check response was proper when Application Exception occurs.
	@Test
	public void testAddAccountInAccountGroupForAppException() {
		// A well-formed ID list with the made-up token "champu"; any error code passes.
		Response response = accountMgmtRestService.addAccountInAccountGroup("champu", "[2]", 2);
		System.out.println("response : " + response);
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	@Test
	public void testAddAccountInAccountGroupForException() {
		// The ID list "2]" is not valid JSON and the token is made up; any non-SUCCESS code
		// passes.
		Response response = accountMgmtRestService.addAccountInAccountGroup("champu", "2]", 2);
		System.out.println("response : " + response);
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	// Check the responses of visibilities if it existed.
	@Test
	public void testGetAccountVisibilities() {
		// The account ID is passed as the string "224". Only a non-null visibility list is
		// required.
		Response response = accountMgmtRestService.getAccountVisibilities(token, "224");
		VisibilityListContainer visibilities = (VisibilityListContainer) response.getResult();
		System.out.println("Visibilities : " + visibilities.getVisibilities());
		Assert.assertNotNull(visibilities.getVisibilities());
	}

	// Check the response if application exception occured.
	@Test
	public void testGetAccountVisibilitiesForAppException() {
		// A made-up token and an empty account ID string; any error code passes.
		Response response = accountMgmtRestService.getAccountVisibilities("jimmy", "");
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	// Check the response for visibilities if the given input is valid.
	@Test
	public void testGetVisibility() {
		// The current time in milliseconds gives a label that differs from run to run; a value of
		// 123456789 would become the label 123456789.
		long label = System.currentTimeMillis();
		String strLabel = String.valueOf(label);
		// Here the label is written unquoted, as a JSON number, and deviceFamily is -1. networkID
		// is the network saved in setup, so this test relies on setup having stored a real ID
		// there.
		String visibilityJson = "{\"description\":\"test desc1\",\"networkID\":" + networkId + ",\"visibilityID\":-1,"
				+ "\"label\":" + strLabel + "," + "\"deviceFamily\":-1}";
		// create visibility first
		Response response = accountMgmtRestService.createVisibility(token, visibilityJson);
		// The new visibility's ID; a failed create throws here during unboxing.
		int visibilityID = (int) response.getResult();
		System.out.println("response : " + response);
		// get the visibility for above created visibility ID
		response = accountMgmtRestService.getVisibility(token, visibilityID);
		// Cast and non-null check run before the delete, so a failing assertion here skips the
		// deletion below.
		VisibilityContainer visibility = (VisibilityContainer) response.getResult();
		Assert.assertNotNull(visibility.getVisibility());
		// delete the created visibility
		accountMgmtRestService.deleteVisibility(token, visibilityID);
		// This asserts on the getVisibility response, because the first delete's return value is
		// discarded.
		Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
		// A second delete of the same ID is then asserted to return SUCCESS as well.
		response = accountMgmtRestService.deleteVisibility(token, visibilityID);
		System.out.println("response : " + response);
		Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
	}

	@Test
	public void testGetVisibilityForAppException() {
		// Unlike the other AppException tests, the token here is valid, so the non-SUCCESS code
		// must come from visibility ID 1 itself.
		Response response = accountMgmtRestService.getVisibility(token, 1);
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	// Check network, visibilities if created.
	@Test
	public void testCreateVisibility() {
		long label = System.currentTimeMillis();
		String strLabel = String.valueOf(label);
		// This time the label is quoted as a JSON string; networkID again comes from setup.
		String visibilityJson = "{\"description\":\"tester1\",\"label\":\"" + strLabel + "\",\"networkID\":" + networkId
				+ ",\"visibilityID\":-1}\"";
		// create visibility
		Response response = accountMgmtRestService.createVisibility(token, visibilityJson);
		// The new visibility's ID; the create response is asserted below, after the first delete,
		// because that delete's return value is not kept.
		int visibilityID = (int) response.getResult();
		System.out.println("response : " + response);
		// delete the created visibility
		accountMgmtRestService.deleteVisibility(token, visibilityID);
		Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
		// A second delete of the same ID is asserted to return SUCCESS too, as in
		// testGetVisibility.
		response = accountMgmtRestService.deleteVisibility(token, visibilityID);
		System.out.println("response : " + response);
		Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
	}

	// Check the response visibilities if application exception occurs.
	@Test
	public void testCreateVisibilityForAppException() {
		long label = System.currentTimeMillis();
		String strLabel = String.valueOf(label);
		// networkID is fixed at 1 here and the token "psycho" is made up, so any error code
		// passes.
		String visibilityJson = "{\"description\":\"abc\",\"label\":\"" + strLabel + "\",\"networkID\":1,"
				+ "\"visibilityID\":-1}\"";
		Response response = accountMgmtRestService.createVisibility("psycho", visibilityJson);
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	// Check the response of visibilities if input is null.
	@Test
	public void testCreateVisibilityForNullInput() {
		String visibilityJson = null;
		// A null body only needs to produce some non-SUCCESS code here, unlike the create tests
		// above that pin MISSING_REQUEST_PARAM.
		Response response = accountMgmtRestService.createVisibility(token, visibilityJson);
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	// Check the response of visibilities if invalid json occurs.
	@Test
	public void testCreateVisibilityForInvalidJson() {
		long label = System.currentTimeMillis();
		String strLabel = String.valueOf(label);
		// The key "description1" names no field of a visibility, so the body parses but does not
		// map, which is expected to give INVALID_INPUT_JSON.
		String visibilityJson = "{\"description1\":\"abc\",\"label\":\"" + strLabel + "\",\"networkID\":1,"
				+ "\"visibilityID\":-1}\"";
		Response response = accountMgmtRestService.createVisibility(token, visibilityJson);
		Assert.assertTrue(response.getResultCode() == ResponseCodes.INVALID_INPUT_JSON);
	}

	// Check the response of visibilities if it is in malformed format.
	@Test
	public void testCreateVisibilityForNonParsableJson() {
		long label = System.currentTimeMillis();
		String strLabel = String.valueOf(label);
		// Pass Malformed VisibilityJson.
		String visibilityJson = "{{\"description\":\"abc\",\"label\":\"" + strLabel + "\",\"networkID\":1,"
				+ "\"visibilityID\":-1}\"";
		// The leading "{{" breaks the syntax, so NON_PARSABLE_INPUT_JSON is expected rather than
		// the mapping code.
		Response response = accountMgmtRestService.createVisibility(token, visibilityJson);
		Assert.assertTrue(response.getResultCode() == ResponseCodes.NON_PARSABLE_INPUT_JSON);
	}

	// Check the response for visibilities if it is deleted.
	@Test
	public void testDeleteVisibility() {
		long label = System.currentTimeMillis();
		String strLabel = String.valueOf(label);
		String visibilityJson = "{\"description\":\"tester1\",\"label\":\"" + strLabel + "\",\"networkID\":" + networkId
				+ ",\"visibilityID\":-1}\"";
		// create visibility
		Response response = accountMgmtRestService.createVisibility(token, visibilityJson);
		// The new ID is used only for the delete whose code is asserted.
		int visibilityID = (int) response.getResult();
		System.out.println("response : " + response);
		// delete the created visibility
		response = accountMgmtRestService.deleteVisibility(token, visibilityID);
		Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
	}

	// Check the response if application exception occured for delete visibilities.
	@Test
	public void testDeleteVisibilityForAppException() {
		// Give invalid token
		Response response = accountMgmtRestService.deleteVisibility("-121", 1);
		// "-121" is not an issued token, so any error code passes for visibility ID 1.
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	@Test
	public void testGetDataForCapabilityTab() {
		// Needs only a valid token; the capability grid inside the container must be non-null.
		Response response = accountMgmtRestService.getDataForCapabilityTab(token);
		CapabilityGridContainer capabilityGridContainer = (CapabilityGridContainer) response.getResult();
		Assert.assertNotNull(capabilityGridContainer.getCapabilityGrid());
	}

	// Check for the AppException.
	@Test
	public void testGetDataForAppException() {
		// "rubyOnRails" is not an issued token, so any non-SUCCESS code passes.
		Response response = accountMgmtRestService.getDataForCapabilityTab("rubyOnRails");
		Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
	}

	/**
	 * Builds and saves one network on the given database entity as user 1. It retrieves the device
	 * and registers it as master device at index 0. It then fills the input params with a
	 * timestamped network, a device list, a topology tree, an interface topology, one report
	 * filter and one topology view. Every checked exception is printed and swallowed, so setup
	 * continues whatever happens here.
	 */
	private static void createNetwork(RemoteDatabase obj) {
		Device masterDevice = new Device();
		Network network = new Network();
		try {
			// The device is retrieved under the database ID set by createASRDatabase. If this
			// throws, control jumps to the catch list below and networkId keeps its default 0.
			deviceObject = networkService.getDeviceBO().retrieveDevice("10.10.10.111", obj.getDatabaseID());
			masterDevice.setLabel(deviceObject.getLabel());
			masterDevice.setDeviceID(deviceObject.getId());
			// Index 0 is passed both here and to getNetworkApplicationTree. The application tree
			// fetched for this device later becomes the network's applications.
			networkService.setMasterDevice(0, masterDevice);
			// The millisecond suffix keeps the label distinct across runs, e.g. "Test Network
			// _123456789".
			network.setLabel("Test Network _" + new Date().getTime());
			network.setNetworkDescription("Test Network Description");
			network.setSelected(true);
			SeriesNodeContainer seriesNodeContainer = networkService.getNetworkApplicationTree(0,
					deviceObject.getId());
			SeriesNode applicationNode = seriesNodeContainer.getApplications();
			int deviceID = deviceObject.getId();
			String deviceIP = deviceObject.getIpAddress();
			List<DeviceType> deviceTypeList = new ArrayList<DeviceType>();
			Device device = new Device();
			device.setColor("#80FF");
			device.setDeviceID(deviceObject.getId());
			device.setDeviceIP(deviceObject.getIpAddress());
			// Type ID 23 on the device and 996 on its DeviceType are passed as given. Both carry
			// device family 2, matching the family set on the database entity.
			device.setDeviceTypeID(23);
			device.setLabel("Test");
			device.setMaster(true);
			device.setSelected(true);
			device.setDeviceFamily(2);
			DeviceType deviceType = new DeviceType();
			List<Device> deviceChild = new ArrayList<Device>();
			deviceChild.add(device);
			deviceType.setChildren(deviceChild);
			deviceType.setColor("#80FF");
			deviceType.setTypeID(996);
			deviceType.setDeviceFamily(2);
			deviceTypeList.add(deviceType);
			List<TopologyNode> interfaces = new ArrayList<TopologyNode>();
			// Two interface nodes, with IDs 1 and 2, both pointing at the same device ID and IP.
			TopologyNode if1 = new TopologyNode();
			TopologyNode if2 = new TopologyNode();
			if1.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
			if2.setNodeType(TopologyNode.TopologyNodeType.INTERFACE);
			if1.setDeviceID(deviceID);
			if2.setDeviceID(deviceID);
			if1.setNodeID(1);
			if2.setNodeID(2);
			if1.setDeviceIP(deviceIP);
			if2.setDeviceIP(deviceIP);
			interfaces.add(if1);
			interfaces.add(if2);
			List<TopologyNode> topologyList = new ArrayList<TopologyNode>();
			// The topology tree has three levels: the custom node labelled USA, one device node
			// whose ID is the retrieved device's ID, and the two interface nodes beneath it.
			TopologyNode topologyNode = new TopologyNode();
			topologyNode.setColor("#80FF");
			topologyNode.setLabel("USA");
			topologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
			List<TopologyNode> children = new ArrayList<TopologyNode>();
			TopologyNode asr = new TopologyNode();
			asr.setNodeID(deviceObject.getId());
			asr.setNodeType(TopologyNode.TopologyNodeType.DEVICE);
			asr.setChildren(interfaces);
			children.add(asr);
			topologyNode.setChildren(children);
			topologyList.add(topologyNode);
			List<TopologyNode> interfaceTopologyList = new ArrayList<TopologyNode>();
			TopologyNode interfaceTopologyNode = new TopologyNode();
			interfaceTopologyNode.setColor("#80FF");
			interfaceTopologyNode.setLabel("USA");
			interfaceTopologyNode.setNodeType(TopologyNode.TopologyNodeType.CUSTOM);
			// The same interfaces list object is reused here, so the device node and this custom
			// node share one list instance; a change to one would show in both.
			interfaceTopologyNode.setChildren(interfaces);
			interfaceTopologyList.add(interfaceTopologyNode);
			List<ReportFilter> reportFilterList = new ArrayList<ReportFilter>();
			ReportFilter filter = new ReportFilter();
			filter.setSelected(true);
			filter.setLabel("RPT_GLB_USAGE_NF");
			reportFilterList.add(filter);
			// Besides the network and the database entity, the params carry the device types, both
			// topologies, the applications, the report filters and the topology view. Default and
			// custom services and packages are null, and the subscriber manager IP is empty.
			NetworkInputParams networkInputParams = new NetworkInputParams();
			networkInputParams.setNetwork(network);
			networkInputParams.setRemoteDatabase(obj);
			networkInputParams.setDevices(deviceTypeList.toArray(new DeviceType[deviceTypeList.size()]));
			networkInputParams.setTopology(topologyList.toArray(new TopologyNode[topologyList.size()]));
			networkInputParams.setDefaultServices(null);
			networkInputParams.setCustomServices(null);
			networkInputParams.setSubscriberManagerIP("");
			networkInputParams.setPackages(null);
			networkInputParams.setApplications(applicationNode);
			networkInputParams
					.setInterfaceTopology(interfaceTopologyList.toArray(new TopologyNode[interfaceTopologyList.size()]));
			networkInputParams
					.setReportFilters(reportFilterList.toArray(new ReportFilter[reportFilterList.size()]));
			List<TopologyView> topologyViewList = new ArrayList<TopologyView>();
			TopologyView topologyView = new TopologyView();
			topologyView.setTopologyLabel("customTopology");
			topologyView.setSelected(true);
			topologyViewList.add(topologyView);
			networkInputParams
					.setTopologyView(topologyViewList.toArray(new TopologyView[topologyViewList.size()]));
			int userID = 1;
			// -1 is the value left in place when saveNetwork throws, so that failure gives
			// networkId -1 rather than 0.
			int networkID = -1;
			try {
				networkID = networkService.saveNetwork(networkInputParams, userID);
			} catch (NetworkNotUpdatedException e) {
				e.printStackTrace();
			}
			// networkId is published to the visibility tests only on this path; an earlier
			// exception leaves it at 0.
			networkId = networkID;
			if (networkID > 0) {
				Assert.assertTrue(true);
			}
		} catch (DeviceNotFoundException e) {
			e.printStackTrace();
		} catch (SyncDeviceServiceException e) {
			e.printStackTrace();
		} catch (ServiceTreeException e) {
			e.printStackTrace();
		} catch (PackageException e) {
			e.printStackTrace();
		} catch (ZoneException e) {
			e.printStackTrace();
		} catch (NetworkNotFoundException e) {
			e.printStackTrace();
		} catch (NoSinkServiceExistException e) {
			e.printStackTrace();
		} catch (SyncDeviceApplicationException e) {
			e.printStackTrace();
		} catch (ApplicationTreeNotFoundException e) {
			e.printStackTrace();
		} catch (NetworkAlreadyExistException e) {
			e.printStackTrace();
		} catch (NetworkNotSavedException e) {
			e.printStackTrace();
		} catch (NoServiceFoundException e) {
			e.printStackTrace();
		} catch (NetworkCMTSNotSavedException e) {
			e.printStackTrace();
		} catch (NetworkCMTSNotUpdatedException e) {
			e.printStackTrace();
		} catch (NoApplicationFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads system configuration 1, discarding the result, then runs device discovery for the
	 * given database ID. All four checked exceptions are printed and swallowed, so a failed
	 * discovery does not stop setup. If createASRDatabase failed, discovery runs against ID -1.
	 */
	private static void discoverDevicesforRemoteDB(RemoteDatabase obj) {
		try {
			confService.getSystemConfig(1);
			confService.deviceDiscover(obj.getDatabaseID());
		} catch (SyncDeviceException e) {
			e.printStackTrace();
		} catch (DeviceNotFoundException e) {
			e.printStackTrace();
		} catch (MissingConfigException missingConfigException) {
			missingConfigException.printStackTrace();
		} catch (ConfigException exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Builds the remote database entity with fixed connection settings. It then reuses any stored
	 * record with the same label, or saves a new one, and copies the stored record's ID into the
	 * entity it returns.
	 */
	private static RemoteDatabase createASRDatabase(String databaseName) {
		RemoteDatabase obj = new RemoteDatabase();
		obj.setHost("172.16.108.132");
		obj.setLabel(databaseName);
		obj.setPassword("password");
		obj.setSchema("avocado_cisco_31");
		obj.setVersion("3.7.5");
		obj.setUserName("root");
		obj.setPort("3306");
		obj.setType(1);
		obj.setDescription("qa testing db");
		obj.setDeviceFamily(2);
		// -1 marks the entity as not yet stored; it is replaced below by the stored record's ID.
		obj.setDatabaseID(-1);
		obj.setSynchronizationTime("17.00");
		obj.setSynchronizeAuto(true);
		obj.setInterfaceSyncDuration(99);
		try {
			// Looking up by name first keeps repeated runs from saving a second record with the
			// same label. After a save, the record is read back to learn the ID it was given.
			RemoteDBDetails remoteDBDetails = confService.getRemoteDBByName(databaseName);
			if (remoteDBDetails == null) {
				confService.saveRemoteDBDetails(obj);
				remoteDBDetails = confService.getRemoteDBByName(databaseName);
			}
			// If any listed exception fires before this line, the entity is returned with
			// databaseID still -1. Discovery, network creation and teardown then all run against
			// -1.
			obj.setDatabaseID(remoteDBDetails.getId());
		} catch (ConfigException configException) {
			configException.printStackTrace();
		} catch (MissingConfigException missingConfigException) {
			missingConfigException.printStackTrace();
		} catch (RemoteDBSaveException remoteDBSaveException) {
			remoteDBSaveException.printStackTrace();
		} catch (RemoteDBUpdateException remoteDBUpdateException) {
			remoteDBUpdateException.printStackTrace();
		} catch (RemoteDBExistException remoteDBExistException) {
			remoteDBExistException.printStackTrace();
		}
		return obj;
	}

	/**
	 * Deletes the record and prints the integer status the service returns. Any exception, checked
	 * or not, is printed and swallowed, so teardown continues.
	 */
	private static void deleteDatabse(int remoteDatabaseId) {
		try {
			int result = confService.deleteRemoteDB(remoteDatabaseId);
			System.out.println("DB Deletion Status ::" + result);
		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}

	// The method with annotation @AfterClass runs once after all tests are finished.
	@AfterClass
	public static void oneTimeTearDown() {
		// obj is assigned in setup; if setup threw before that assignment, obj is still null and
		// this line throws NullPointerException. Afterwards the two service fields are cleared.
		deleteDatabse(obj.getDatabaseID());
		confService = null;
		networkService = null;
	}

}
