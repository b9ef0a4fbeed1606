/*
 * Runs the account management REST service end to end against the database, passing the same token
 * and JSON form strings a client would send. Each test logs in first, then checks result codes and
 * table rows with rows(). The ok helper asserts result code 200 and unwraps the result. cleanUp
 * deletes every accTest-named row, and every visibility right whose ID a test recorded, after each
 * test.
 */
package com.cisco.insight.accounts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cisco.insight.JobTestSupport;
import com.cisco.insight.accmgmt.bo.IVisibilityBO;
import com.cisco.insight.requestprocessor.services.impl.accountmanagement.AccountMgmtRestService;
import com.cisco.insight.webentities.AccountContainer;
import com.cisco.insight.webentities.AccountGroupContainer;
import com.cisco.insight.webentities.AccountGroupListContainer;
import com.cisco.insight.webentities.AccountListContainer;
import com.cisco.insight.webentities.CapabilityGridContainer;
import com.cisco.insight.webentities.CapabilityRow;
import com.cisco.insight.webentities.Response;
import com.cisco.insight.webentities.RoleContainer;
import com.cisco.insight.webentities.RoleListContainer;
import com.cisco.insight.webentities.VisibilityContainer;
import com.cisco.insight.webentities.VisibilityListContainer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The account management jobs: roles, account groups and their accounts, visibility rights,
 * accounts and the capability grid, called as the client calls them (token, form values).
 */
public class AccountMgmtJobTest extends JobTestSupport {

	/**
	 * The service is looked up by its bean name, so every call goes through the configured service
	 * rather than a new instance.
	 */
	private final AccountMgmtRestService service = bean("accountMgtWebService");

	/**
	 * Passed as the first argument of every service call.
	 */
	private String token;

	/** The visibility rights made; deleting one leaves its topic and package rows. */
	private final List<Integer> visibilityIDs = new ArrayList<Integer>();

	@Before
	public void logIn() {
		// A fresh token for each test, so no test depends on another's session.
		token = login();
	}

	/**
	 * Removes what the tests made (all named accTest...), also after a failed assertion.
	 */
	@After
	public void cleanUp() {
		// Mapping rows are found through the group names, so they must go before user_group is
		// emptied; otherwise the subquery matches nothing and they stay behind.
		update("delete from user_accountgroup_mapping where UserGroupID in (select ID from user_group where UserGroupName like 'accTest%')");
		// Found through the usernames, so this must run before user_details is cleared.
		update("delete from user_visibility_rights where UserID in (select id from user_details where username like 'accTest%')");
		update("delete from user_details where username like 'accTest%'");
		update("delete from user_group where UserGroupName like 'accTest%'");
		update("delete from user_profile where Name like 'accTest%'");
		// The topic, package and filter rows carry no accTest name, so they can only be found by
		// the recorded IDs; an empty list deletes nothing.
		for (int visibilityID : visibilityIDs) {
			update("delete from topic_visibility_filter where VisibilityID = ?", visibilityID);
			update("delete from package_visibility_filter where VisibilityID = ?", visibilityID);
			update("delete from visibility_rights_filter where ID = ?", visibilityID);
		}
	}

	/**
	 * Create, read, list, change and delete a role; a name already used and the accounts of a role
	 * without accounts give their error codes.
	 */
	@Test
	public void roles() {
		// roleID -1 asks for a new role, and the result is its new ID as an Integer.
		int roleID = (Integer) ok(service.createRole(token, "{\"description\":\"d\",\"label\":\"accTestRole\",\"roleID\":-1}"));
		// A second role with a label already in use gives 1628.
		assertEquals(1628, service.createRole(token, "{\"label\":\"accTestRole\",\"roleID\":-1}").getResultCode());
		assertEquals("accTestRole", ((RoleContainer) ok(service.getRole(token, roleID))).getRole().getLabel());
		assertTrue(((RoleListContainer) ok(service.getRoles(token))).getRoles().size() >= 1);
		// A role that no account holds answers 1606 instead of an empty list.
		assertEquals(1606, service.getAccountsForRole(token, roleID).getResultCode());

		// The same call with an existing roleID changes that role in place: it is renamed, and the
		// MODULE_MONITORING child with selected false becomes a false module_monitoring column.
		ok(service.createRole(token, "{\"description\":\"d2\",\"label\":\"accTestRole2\",\"roleID\":" + roleID
				+ ",\"children\":[{\"moduleID\":\"MODULE_MONITORING\",\"selected\":false,\"children\":[]}]}"));
		assertEquals(false, rows("select module_monitoring from user_profile where ID = ? and Name = 'accTestRole2'", roleID)
				.get(0).get("module_monitoring"));

		ok(service.deleteRoles(token, roleID));
		assertEquals(0, rows("select ID from user_profile where ID = ?", roleID).size());
		// Deleting a role that is already gone gives 1615.
		assertEquals(1615, service.deleteRoles(token, roleID).getResultCode());
	}

	/**
	 * Create, read, list and change an account group, put accounts in it and read them, delete it;
	 * an empty account list gives its error code.
	 */
	@Test
	public void accountGroups() {
		// accountGroupID -1 creates a group; the result is its new ID.
		int groupID = (Integer) ok(service.createAccountGroup(token,
				"{\"label\":\"accTestGroup\",\"sharingAllowed\":true,\"description\":\"d\",\"accountGroupID\":-1}"));
		AccountGroupContainer group = (AccountGroupContainer) ok(service.getAccountGroup(token, groupID));
		assertEquals("accTestGroup", group.getAccountGroup().getLabel());
		assertTrue(((AccountGroupListContainer) ok(service.getAccountGroups(token))).getAccountGroups().size() >= 1);
		// An existing ID changes the group; sharingAllowed false is stored in
		// isReportSharingAllowed.
		ok(service.createAccountGroup(token, "{\"label\":\"accTestGroup2\",\"sharingAllowed\":false,\"accountGroupID\":"
				+ groupID + "}"));
		assertEquals(false, rows("select isReportSharingAllowed from user_group where ID = ? and UserGroupName = 'accTestGroup2'",
				groupID).get(0).get("isReportSharingAllowed"));

		// An empty account list is rejected with 1802 before anything is written.
		assertEquals(1802, service.addAccountInAccountGroup(token, "", groupID).getResultCode());
		// The accounts are given as a JSON array of user IDs, here only user 1.
		ok(service.addAccountInAccountGroup(token, "[1]", groupID));
		assertEquals(1, rows("select ID from user_accountgroup_mapping where UserID = 1 and UserGroupID = ?", groupID).size());
		AccountListContainer members = (AccountListContainer) ok(service.getAccountsForAccountGroups(token, groupID));
		// User 1 is the only member, and its username must equal USER.
		assertEquals(USER, members.getAccounts().get(0).getUserName());

		// Deleting the group also removes its mapping rows.
		ok(service.deleteAccountGroups(token, groupID));
		assertEquals(0, rows("select ID from user_group where ID = ?", groupID).size());
		assertEquals(0, rows("select ID from user_accountgroup_mapping where UserGroupID = ?", groupID).size());
	}

	/**
	 * Create a visibility right with its topics and packages, read and list it, change it, delete
	 * it; a missing visibility gives its error code.
	 */
	@Test
	public void visibilities() {
		// An empty visibility string is rejected with 1802.
		assertEquals(1802, service.createVisibility(token, "").getResultCode());
		// visibilityID -1 creates the right. Only the selected topic under "T" and selected
		// package 7 are stored.
		int visibilityID = (Integer) ok(service.createVisibility(token, "{\"description\":\"d\",\"label\":\"accTestVisibility\","
				+ "\"networkID\":0,\"visibilityID\":-1,\"packageFilter\":[{\"packageID\":7,\"selected\":true}],"
				+ "\"topicFilter\":[{\"topicID\":\"T\",\"children\":[{\"topicID\":\"accTestTopic\",\"selected\":true}]}]}"));
		// Recorded at once, so cleanUp removes the right even if a later assertion fails.
		visibilityIDs.add(visibilityID);
		assertEquals("accTestTopic", rows("select TopicID from topic_visibility_filter where VisibilityID = ?", visibilityID)
				.get(0).get("TopicID"));
		assertEquals(7, rows("select PackageID from package_visibility_filter where VisibilityID = ?", visibilityID)
				.get(0).get("PackageID"));
		VisibilityContainer visibility = (VisibilityContainer) ok(service.getVisibility(token, visibilityID));
		assertEquals("accTestVisibility", visibility.getVisibility().getLabel());
		// The IDs to list are passed as a string, here a single ID.
		VisibilityListContainer listed = (VisibilityListContainer) ok(service.getAccountVisibilities(token, String
				.valueOf(visibilityID)));
		assertEquals(visibilityID, listed.getVisibilities().get(0).getVisibilityID());

		// Changing the right with an enabled subscriber filter stores the pattern as given.
		ok(service.createVisibility(token, "{\"description\":\"d2\",\"label\":\"accTestVisibility2\",\"networkID\":0,"
				+ "\"visibilityID\":" + visibilityID + ",\"subscriberFilter\":\"sub*\",\"subscriberFilterEnable\":true}"));
		assertEquals("sub*", rows("select SubscriberFilter from visibility_rights_filter where ID = ?", visibilityID)
				.get(0).get("SubscriberFilter"));

		ok(service.deleteVisibility(token, visibilityID));
		assertEquals(0, rows("select ID from visibility_rights_filter where ID = ?", visibilityID).size());
		// Reading a deleted right gives 1621.
		assertEquals(1621, service.getVisibility(token, visibilityID).getResultCode());
	}

	/**
	 * Create an account with a role and a visibility right (found for its topic with an empty package
	 * list), read and list it, change it, turn its help off, delete it; a username already used and
	 * an unknown account give their error codes.
	 */
	@Test
	public void accounts() {
		int visibilityID = (Integer) ok(service.createVisibility(token, "{\"label\":\"accTestVisibility\",\"networkID\":0,"
				+ "\"visibilityID\":-1,\"packageFilter\":[{\"packageID\":7,\"selected\":true}],"
				+ "\"topicFilter\":[{\"children\":[{\"topicID\":\"accTest.Topic\",\"selected\":true}]}]}"));
		visibilityIDs.add(visibilityID);
		// The authString is sent without a scheme, and the account uses role 1 and the new
		// visibility right.
		String account = "{\"userID\":-1,\"userName\":\"accTestUser\",\"authString\":\"YWNjVGVzdFVzZXI6cHcx\","
				+ "\"fullName\":\"Acc Test\",\"emailAddress\":\"acc@127.0.0.1\",\"locale\":\"en_US\",\"timezone\":\"GMT\","
				+ "\"authenticationMode\":1,\"role\":{\"roleID\":1},\"visibilityIDs\":[" + visibilityID + "]}";
		int accountID = (Integer) ok(service.createAccount(token, account));
		// Creating the same username again gives 1600.
		assertEquals(1600, service.createAccount(token, account).getResultCode());
		// The stored value gains the "Basic " prefix.
		assertEquals("Basic YWNjVGVzdFVzZXI6cHcx", rows("select authstring from user_details where id = ?", accountID)
				.get(0).get("authstring"));
		assertEquals(1, rows("select ID from user_visibility_rights where UserID = ? and VisibilityID = ?", accountID,
				visibilityID).size());
		IVisibilityBO visibilityBO = bean("visibilityBO");
		// With an empty package list and "-1", the right is still found through its topic.
		assertNotNull(visibilityBO.checkVisibilityOfUser(accountID, "accTest.Topic", 0, new ArrayList<Integer>(), "-1"));

		AccountContainer read = (AccountContainer) ok(service.getAccount(token, accountID));
		assertEquals("accTestUser", read.getAccount().getUserName());
		assertArrayEquals(new int[] { visibilityID }, read.getAccount().getVisibilityIDs());
		// The new account plus at least one other account.
		assertTrue(((AccountListContainer) ok(service.getAccounts(token))).getAccounts().size() >= 2);
		// An unknown ID such as -5 gives 1606.
		assertEquals(1606, service.getAccount(token, -5).getResultCode());

		// An existing userID changes the account; the omitted fields are not checked afterwards.
		ok(service.createAccount(token, "{\"userID\":" + accountID + ",\"userName\":\"accTestUser\",\"fullName\":\"Changed\","
				+ "\"timezone\":\"GMT\",\"authenticationMode\":1,\"showHelp\":true,\"role\":{\"roleID\":1}}"));
		assertEquals("Changed", rows("select fullname from user_details where id = ?", accountID).get(0).get("fullname"));
		// Called with showHelp true stored, this sets show_help to false, turning the help off.
		ok(service.setShowHelp(token, "accTestUser"));
		assertEquals(false, rows("select show_help from user_details where id = ?", accountID).get(0).get("show_help"));

		ok(service.deleteAccounts(token, accountID));
		assertEquals(0, rows("select id from user_details where id = ?", accountID).size());
		// Deleting account 1 is refused with 1617, so the logged-in account survives.
		assertEquals(1617, service.deleteAccounts(token, 1).getResultCode());
	}

	/**
	 * The grid lists each module and right with its label from the message bundle and the roles
	 * that hold it.
	 */
	@Test
	public void capabilityGrid() {
		CapabilityGridContainer grid = (CapabilityGridContainer) ok(service.getDataForCapabilityTab(token));
		// The grid rows come in a fixed order, and the first one is checked.
		CapabilityRow first = grid.getCapabilityGrid().getData().get(0);
		assertEquals("Report Wizard", first.getLabels());
		// Only the superuser role holds the first capability.
		assertArrayEquals(new String[] { "superuser" }, first.getAllowedRoles());
	}

	/**
	 * The result of a successful call.
	 */
	private static Object ok(Response response) {
		// The service's error text is the assertion message, so a failure shows why the call was
		// refused.
		assertEquals(response.getError(), 200, response.getResultCode());
		return response.getResult();
	}
}
