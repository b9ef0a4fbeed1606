/*
 * Integration tests for the account-management service, run against the Spring context that
 * ContextLoader supplies. setUp pulls the service and four business-object beans into static
 * fields once. Each test calls the service, then reads the store back through a business object to
 * check the outcome. All tests share one persistent store and fixed names such as
 * test_usergroup_1, TestUser, test_visi_operator_1, new_oper_1_visi, operator_role_1 and RR2, so
 * some tests need rows that others create or delete. Nothing in the class fixes the order JUnit
 * runs them in, and many tests also need existing data found by fixed names or IDs.
 */
package com.cisco.insight.accmgmt.test;

import com.cisco.TestCaseParameter;
import com.cisco.insight.ContextLoader;
import com.cisco.insight.accmgmt.bo.IAccountBO;
import com.cisco.insight.accmgmt.bo.IAccountGroupBO;
import com.cisco.insight.accmgmt.bo.IRoleBO;
import com.cisco.insight.accmgmt.bo.IVisibilityBO;
import com.cisco.insight.accmgmt.bo.impl.AccountBOImpl;
import com.cisco.insight.accmgmt.bo.impl.AccountGroupBOImpl;
import com.cisco.insight.accmgmt.bo.impl.RoleBOImpl;
import com.cisco.insight.accmgmt.bo.impl.VisibilityBOImpl;
import com.cisco.insight.accmgmt.exception.AccountAlreadyExistException;
import com.cisco.insight.accmgmt.exception.AccountGroupNotFoundException;
import com.cisco.insight.accmgmt.exception.AccountNotFoundException;
import com.cisco.insight.accmgmt.exception.ChildrenExistException;
import com.cisco.insight.accmgmt.exception.CreateAccountException;
import com.cisco.insight.accmgmt.exception.CreateAccountGroupException;
import com.cisco.insight.accmgmt.exception.CreateRoleException;
import com.cisco.insight.accmgmt.exception.CreateVisibilityException;
import com.cisco.insight.accmgmt.exception.RemoveAccountException;
import com.cisco.insight.accmgmt.exception.RemoveVisibilityException;
import com.cisco.insight.accmgmt.exception.RestrictVisibilityDeleteException;
import com.cisco.insight.accmgmt.exception.RoleNotFoundException;
import com.cisco.insight.accmgmt.exception.SuperUserDeleteException;
import com.cisco.insight.accmgmt.exception.VisibilityNotFoundException;
import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.accmgmt.service.impl.AccountServiceImpl;
import com.cisco.insight.common.AppException;
import com.cisco.insight.common.NetworkNotFoundException;
import com.cisco.insight.entities.Profile;
import com.cisco.insight.entities.UserAccountGroupMapping;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.entities.UserGroup;
import com.cisco.insight.entities.UserVisibilityRights;
import com.cisco.insight.entities.VisibilityRightsFilter;
import com.cisco.insight.webentities.AccountGroup;
import com.cisco.insight.webentities.CapabilityGridContainer;
import com.cisco.insight.webentities.Network;
import com.cisco.insight.webentities.Package;
import com.cisco.insight.webentities.Role;
import com.cisco.insight.webentities.RoleModule;
import com.cisco.insight.webentities.RoleModuleComponent;
import com.cisco.insight.webentities.Topic;
import com.cisco.insight.webentities.UserProfile;
import com.cisco.insight.webentities.Visibility;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * Keeps no per-test state of its own: everything persists in the store behind the beans. That is
 * why several tests remove leftovers before starting or clean up in finally blocks.
 */
public class AccountServiceTest {

               
                static IAccountService accountService;
                /**
                 * Used to read account groups and their user mappings back from the store after
                 * service calls, so tests check stored state rather than only return values.
                 */
                static IAccountGroupBO accountGroupBO;
                /**
                 * Reads visibility rights by label or ID; testgenerateVisibilityPackageForNetwork
                 * also reads and removes per-user visibility rights directly through it.
                 */
                static IVisibilityBO visibilityBO;
                /**
                 * Looks up users by name and profiles by ID; createUserProfile takes the role it
                 * assigns from getProfileDetails(1) on this bean.
                 */
                static IAccountBO accountBO;
                /**
                 * Looks up roles by label or by ID so role tests can confirm creation, renaming,
                 * removal and survival of a role.
                 */
                static IRoleBO roleBO;
                

                /**
                 * Runs once before all tests. Each getBean result is cast to its implementation
                 * class before being stored under the interface type, so the bean registered under
                 * each name must be an instance of that class; otherwise a ClassCastException ends
                 * setUp and JUnit runs none of the tests.
                 */
                @BeforeClass
                public static void setUp() throws Exception {
            		
                              // Bean names used below must match those defined in this context,
                              // since Spring's getBean by name throws for a name it does not know.
                              ApplicationContext applicationContext = ContextLoader.getContext();
                              

                              accountService = (AccountServiceImpl) applicationContext
                                                .getBean("accountService");
                            
                              
                              accountGroupBO = (AccountGroupBOImpl) applicationContext
                                                .getBean("accountGroupBO");
                              
                              visibilityBO = (VisibilityBOImpl) applicationContext
                                                .getBean("visibilityBO");
                              accountBO = (AccountBOImpl) applicationContext
                                                .getBean("accountBO");
                              roleBO = (RoleBOImpl) applicationContext
                                                .getBean("roleBO");
                }

                /**
                 * Runs once after all tests and does nothing; tests that create rows undo them in
                 * their own finally blocks or in later tests that delete what earlier ones left.
                 */
                @AfterClass
                public static void tearDown() throws Exception {
                              // Any cleanup code can go here
                }

                /**
                 * Creates group test_usergroup_1, confirms the business-object layer finds it by
                 * label, then edits its description through the service and reads it back. The
                 * group is not removed here; testremoveUserGroup looks it up by this label and
                 * deletes it.
                 */
                @Test
                public final void testcreateAccountGroup() {

                              try {
                                                AccountGroup accountGroup = new AccountGroup();
                                                UserGroup userGroup = null;
                                                // The new group carries ID -1, whereas the later
                                                // edit passes the ID that saveAccountGroup returned,
                                                // so the test relies on that return value being the
                                                // stored group's ID.
                                                accountGroup.setAccountGroupID(-1);
                                                
                                                accountGroup.setDescription("desc");
                                                accountGroup.setSharingAllowed(false);
                                                
                                                accountGroup.setLabel("test_usergroup_1");
                                               
                                                // The returned id is the only link between this save
                                                // and the edit below; the edit object carries the ID
                                                // and no label.
                                                int id = accountService.saveAccountGroup(accountGroup,1);
                                                
                                                // A fresh AccountGroup with only ID and description
                                                // set; the test expects the label to stay
                                                // test_usergroup_1 after the edit, because the
                                                // second lookup still uses that label.
                                                AccountGroup obj = new AccountGroup();
                                                userGroup = accountGroupBO
                                                                                .getUserGroupDetails("test_usergroup_1");
                                                
                                                Assert.assertNotNull(userGroup);
                                                
                                                obj.setDescription("new_desc");
                                                obj.setAccountGroupID(id);
                                                accountService.editAccountGroup(obj);
                                                UserGroup userGroup1 = accountGroupBO
                                                                                .getUserGroupDetails("test_usergroup_1");
                                                // Reads from userGroup1, fetched after the edit, not
                                                // from userGroup, which was fetched before the
                                                // change and still holds the old description.
                                                Assert.assertEquals("new_desc", userGroup1.getDescription());
                              } catch (AppException e) {
                                                e.printStackTrace();
                              }

                }
                
                /**
                 * Same setup as testcreateAccountGroup except for the much longer label. If saving
                 * throws, the exception must be a CreateAccountGroupException; any other
                 * AppException subtype fails the assertion.
                 */
                @Test
                public final void testcreateAccountGroupNegativeTestCase() {

                              try {
                                                AccountGroup accountGroup = new AccountGroup();
                                                
                                                accountGroup.setAccountGroupID(-1);
                                                
                                                accountGroup.setDescription("desc");
                                                accountGroup.setSharingAllowed(false);
                                                
                                                accountGroup.setLabel("ertetretretertertertertretertegdfgt45t4etretreghghghgfhgfhhfghfghfghhhhhhhhhhhh");
                                               
                                                accountService.saveAccountGroup(accountGroup,1);
                              } catch (AppException e) {
                                                Assert.assertTrue(e instanceof CreateAccountGroupException);
                              }

                }
                
                

                /**
                 * Only checks that the groups returned for argument 1 form a non-empty list, so at
                 * least one group must exist in the store.
                 */
                @Test
                public final void testgetUserGroups() {
                              try {
                                                List<AccountGroup> userGroup = accountService.getUserGroups(1).getAccountGroups();
                                                Assert.assertFalse(userGroup.isEmpty());
                              } catch (AppException e) {
                                                e.printStackTrace();
                              }

                }

                /**
                 * Resolves the fixture group named by TestCaseParameter.USER_GROUP to its ID and
                 * fetches its details by that ID. Unlike most tests here, any AppException fails
                 * the test.
                 */
                @Test
                public final void testgetAccountGroupDetails() {
                              try {
                                                UserGroup ug = accountGroupBO.getUserGroupDetails(TestCaseParameter.USER_GROUP);
                                                AccountGroup userGroup = accountService.getAccountGroupDetails(ug.getId()).getAccountGroup();
                                                Assert.assertNotNull(userGroup);
                              } catch (AppException e) {
                                                Assert.fail();
                              }

                }
                
                /**
                 * Uses an ID the test expects to match no group: it passes when the container's
                 * group is null or when AccountGroupNotFoundException is thrown.
                 */
                @Test
                public final void testgetAccountGroupDetailsForException() {
                              try {
                                                AccountGroup userGroup = accountService.getAccountGroupDetails(1978878).getAccountGroup();
                                                Assert.assertNull(userGroup);
                              } catch (AppException e) {
                                                Assert.assertTrue(e instanceof AccountGroupNotFoundException);
                              }

                }

                /**
                 * Creates TestUser through createUserProfile, checks the business-object lookup
                 * finds it, and removes it in finally so testremoveAccount and testeditAccount can
                 * create the same name again. The removal exceptions are declared because the call
                 * in finally sits outside the catch.
                 */
                @Test
                public final void testcreateAccount()
                                                throws AccountNotFoundException, RemoveAccountException,
                                                SuperUserDeleteException, ChildrenExistException {
                              // Declared before the try so the finally block can reach the created
                              // user's ID.
                              UserDetails userObj = null;

                              try {
                                                int[] visibilityIds = TestCaseParameter.VISIBILITY_RIGHT_ARRAY;
                                                // The same group ID pair {2, 4} is used by every
                                                // test that creates TestUser and is passed unchanged
                                                // into the new account.
                                                int[] userGroupIds = { 2, 4 };
                                                createUserProfile("TestUser",visibilityIds, userGroupIds);
                                                
                                                userObj = accountBO.getUserDetails("TestUser");
                                                Assert.assertNotNull(userObj);
                              } catch (AppException e) {
                                                Assert.fail();
                              } finally {
                                                accountService.removeMultipleAccounts(userObj.getId());
                              }

                }
                
                /**
                 * Builds a complete UserProfile for userName and creates it through the service.
                 * It returns nothing, so callers find the new account afterwards with
                 * accountBO.getUserDetails(userName). Password, contact, locale and filter fields
                 * are fixed values shared by all callers.
                 */
                private void createUserProfile(String userName, int[] visibilityIds,
                                                int[] userGroupIds) throws AccountAlreadyExistException,
                                                CreateAccountException {
                              UserProfile userProfile = new UserProfile();
                              // The role ID placed in the profile is the ID of whatever record
                              // getProfileDetails(1) returns, read through the business-object
                              // layer.
                              Profile profile = accountBO.getProfileDetails(1);
                              Role role = new Role();
                              role.setRoleID(profile.getId());
                              
                              userProfile.setRole(role);
                              userProfile.setVisibilityIDs(visibilityIds);
                              userProfile.setAccountGroupIDs(userGroupIds);
                              userProfile.setAuthString("Admin@123");
                              userProfile.setUserName(userName);
                              userProfile.setEmailAddress("dfs@.com");
                              userProfile.setTelephone("555010199");
                              userProfile.setLocale("gfdg");
                              userProfile.setLocation("gfdg");
                              userProfile.setTimezone("Israel");
                              userProfile.setFullName("gdf");
                              userProfile.setSubscriberFilter("Gfdg");
                              // Authentication mode 2 is stored here; testeditAccount later copies
                              // the stored mode into its edit so the value is sent back unchanged.
                              userProfile.setAuthenticationMode(2);
                              // Callers reusing a name must first remove any earlier account under
                              // it; testeditAccount does this before calling here.
                              accountService.createAccount(userProfile, 1);
                }
                

                

                /**
                 * Creates TestUser, removes it by ID, and expects the lookup by name to return
                 * null afterwards; that null result is how removal is detected. Exceptions are
                 * declared rather than caught, so a failure in creation or removal fails the test.
                 */
                @Test
                public final void testremoveAccount()
                                                throws AccountAlreadyExistException, CreateAccountException,
                                                AccountNotFoundException, RemoveAccountException,
                                                SuperUserDeleteException, ChildrenExistException {
                              
                              int[] visibilityIds = TestCaseParameter.VISIBILITY_RIGHT_ARRAY;
                              int[] userGroupIds = { 2, 4 };
                              createUserProfile("TestUser",visibilityIds, userGroupIds);
                              UserDetails user = accountBO.getUserDetails("TestUser");
                              accountService.removeMultipleAccounts(user.getId());
                              UserDetails obj = accountBO.getUserDetails("TestUser");
                              Assert.assertNull(obj);
                }
                
                /**
                 * Unlike createUserProfile, this profile has no visibility IDs, no group IDs, no
                 * authentication mode and an overlong user name. If createAccount throws, only
                 * CreateAccountException is accepted.
                 */
                @Test
                public final void testcreateAccountNegativeTestCase() {

                              try {
                                                UserProfile userProfile = new UserProfile();
                                                Profile profile = accountBO.getProfileDetails(1);
                                                Role role = new Role();
                                                role.setRoleID(profile.getId());
                                                
                                                userProfile.setRole(role);
                                                userProfile.setAuthString("Admin@123");
                                                userProfile.setUserName("ejtjgkjfdkgjdfkgjfjgkdfjgkfdjgkdfgkfjdgkdfjgkjgkjfdkgjfdkgjjjjjjjjjjjkjkjkjkjj");
                                                userProfile.setEmailAddress("dfs@.com");
                                                userProfile.setTelephone("555010199");
                                                userProfile.setLocale("gfdg");
                                                userProfile.setLocation("gfdg");
                                                userProfile.setTimezone("Israel");
                                                userProfile.setFullName("gdf");
                                                userProfile.setSubscriberFilter("Gfdg");
                                                accountService.createAccount(userProfile, 1);
                              } catch (AppException e) {
                            	  Assert.assertTrue(e instanceof CreateAccountException);
                              } 

                }
                
               
                /**
                 * Three calls: the shared user's ID with TestCaseParameter.VISIBILITY_RIGHT_ARRAY
                 * expecting a non-empty list, argument 1 with the same IDs, and argument 1 with a
                 * null ID array, both expecting only a non-null list.
                 */
                @Test
                public final void testgetVisibilityRights() {
                              // Looked up before the try; the same user name is relied on by
                              // several tests, so that account must exist in the store.
                              UserDetails user = accountBO.getUserDetails("cisco");
                              try {
                                                int[] visibilityIds = TestCaseParameter.VISIBILITY_RIGHT_ARRAY;
                                                List<Visibility> list = accountService.getVisibilityRights(user.getId(),visibilityIds).getVisibilities();
                                                Assert.assertFalse(list.isEmpty());
                                                
                                                List<Visibility> list1 = accountService.getVisibilityRights(1,visibilityIds).getVisibilities();
                                                Assert.assertNotNull(list1);
                                                
                                                // A null ID array is passed here; the test expects
                                                // the returned container to still hold a non-null
                                                // list.
                                                list1 = accountService.getVisibilityRights(1,null).getVisibilities();
                                                Assert.assertNotNull(list1);
                              } catch (AppException e) {
                            	  e.printStackTrace();
                              }
                }

                /**
                 * Reads the first two entries of TestCaseParameter.VISIBILITY_RIGHT_ARRAY, so that
                 * array needs at least two elements; both must resolve to visibility details with
                 * second argument 1.
                 */
                @Test
                public final void testgetVisibilityDetails() {
                              try {
                                                int[] visibilityIds = TestCaseParameter.VISIBILITY_RIGHT_ARRAY;
                                                Visibility obj = accountService.getVisibilityDetails(visibilityIds[0],1).getVisibility();
                                                Assert.assertNotNull(obj);
                                                obj = accountService.getVisibilityDetails(visibilityIds[1],1).getVisibility();
                                                Assert.assertNotNull(obj);
                              } catch (VisibilityNotFoundException e) {
                                                e.printStackTrace();
                              }
                }
                
                
                /**
                 * Expects a non-empty network list for argument 1; the list is declared before the
                 * try but used only inside it.
                 */
                @Test
                public final void testgetNetworksForNetworkTab() {
                	List<Network> list = null;
                              try {
                                            list = accountService.getNetworksForNetworkTab(1).getNetworks(); 
                                            Assert.assertFalse(list.isEmpty());
                              } catch (AppException e) {
                                                e.printStackTrace();
                              }
                }
                
                /**
                 * Repeats the call with argument 12 and declares the exceptions instead of
                 * catching them, so NetworkNotFoundException or AccountNotFoundException fails
                 * this test.
                 */
                @Test
                public final void testgetNetworksForNetworkTab_GeneralUser()
                                                throws NetworkNotFoundException, AccountNotFoundException {
                              List<Network> list = null;
                              list = accountService.getNetworksForNetworkTab(12).getNetworks();
                              Assert.assertFalse(list.isEmpty());
                              
                }

                /**
                 * Removes any TestUser left by another test, recreates it, then edits it through a
                 * sparse UserProfile and checks that the stored locale changed.
                 */
                @Test
                public final void testeditAccount()
                                                throws AccountAlreadyExistException, CreateAccountException,
                                                AccountNotFoundException, RemoveAccountException,
                                                SuperUserDeleteException, ChildrenExistException {
                              int[] visibilityIds = TestCaseParameter.VISIBILITY_RIGHT_ARRAY;
                              int[] userGroupIds = { 2, 4 };
                              // Clearing the leftover first keeps createUserProfile from meeting
                              // an account that already has this name.
                              UserDetails user = accountBO.getUserDetails("TestUser");
                              if(user != null){
                            	  accountService.removeMultipleAccounts(user.getId());
                            	  user = null; 
                              }
                              
                              createUserProfile("TestUser", visibilityIds, userGroupIds);
                              
                              // The edit profile starts empty: only user ID, locale, email, full
                              // name, timezone and authentication mode are set, and only the
                              // locale is asserted.
                              UserProfile userProfile = new UserProfile();
                             UserDetails u= accountBO.getUserDetails("TestUser");
                              userProfile.setUserID(u.getId());
                              userProfile.setLocale("new_locale");
                              userProfile.setEmailAddress("ddsf");
                              userProfile.setFullName("sample person");
                              userProfile.setTimezone("Asia/Kolkata");
                              // Copies the stored authentication mode so the edit sends the value
                              // the account already has rather than leaving the field unset.
                              userProfile.setAuthenticationMode(u.getAuthenticationMode());
                              
                              try {
                                                accountService.editAccount(userProfile);
                                                 // Fetched again after the edit; u still holds the
                                                 // pre-edit state and keeps the ID for cleanup in
                                                 // finally.
                                                 user = accountBO.getUserDetails("TestUser");
                                                Assert.assertEquals("new_locale", user.getLocale());
                              } catch (AppException e) {
                                                Assert.fail();
                              } finally {
                                                // Removes by the ID captured before the edit, so
                                                // cleanup runs even when the locale assertion fails.
                                                accountService.removeMultipleAccounts(u.getId());
                              }

                }
                /**
                 * Any AppException fails the test; at least one account must be returned for
                 * argument 1.
                 */
                @Test
                public final void testgetAccounts() {
                              try {
                                                List<UserProfile> list = accountService.getAccounts(1).getAccounts();
                                                Assert.assertFalse(list.isEmpty());
                              } catch (AppException e) {
                                                Assert.fail();
                              }

                }

                /**
                 * Argument 90000 is expected to match nothing: the test passes on a null accounts
                 * list or on any AppException.
                 */
                @Test
                public final void testgetAccountsForException() {
                              try {
                                                List<UserProfile> list1 = accountService.getAccounts(90000).getAccounts();
                                                Assert.assertNull(list1);
                              } catch (AppException e) {
                                                Assert.assertTrue(true);
                              }

                }
                
 
                /**
                 * Checks only that the authentication lookup finds the shared user by name.
                 */
                @Test
                public final void testgetUserDetailsForAuthentiction() {

                              try {
                                                UserDetails userDetails = accountService.getUserDetailsForAuthentiction("cisco");
                                                Assert.assertNotNull(userDetails);
                              } catch (AppException e) {
                                                e.printStackTrace();
                              }
                }

                /**
                 * Passes when getUserDetailsForAuthentiction throws AccountNotFoundException for a
                 * name expected to be absent; compare testgetUserDetails, where the other lookup
                 * returns null for an unknown name instead of throwing.
                 */
                @Test
                public final void testgetUserDetailsForAuthentiction_negative() {
                              UserDetails userDetails = null;

                              try {
                                                userDetails = accountService.getUserDetailsForAuthentiction("testuser1");
                                                
                              } catch (AccountNotFoundException e) {
                                                Assert.assertTrue(true);
                              }
                }

                /**
                 * Resolves the shared user to an ID through the business-object layer, fetches the
                 * profile through the service, prints it and asserts it is non-null.
                 */
                @Test
                public final void testgetUserProfileDetails() {
                              try {
                                                UserDetails userDetails = accountBO.getUserDetails("cisco");
                                                UserProfile userProfile = accountService.getUserProfileDetails(userDetails.getId()).getAccount();
                                                System.out.println(userProfile);
                                                Assert.assertNotNull(userProfile);
                              } catch (AppException e) {
                                                e.printStackTrace();
                              }
                }

                /**
                 * Maps the shared user into the fixture group, confirms the group now has at least
                 * one mapping, then repeats the identical add so adding an already-mapped user is
                 * also exercised; the third argument is true in both calls.
                 */
                @Test
                public final void testaddAccountsInUserGroup() {
                              UserGroup userGroup = accountGroupBO
                                                                              .getUserGroupDetails(TestCaseParameter.USER_GROUP);
                              try {
                                                UserDetails userDetails = accountService.getUserDetailsForAuthentiction("cisco");
                                                // Built from the looked-up user's ID, so the array
                                                // holds exactly one element.
                                                int[] userIds = { userDetails.getId() };
                                                accountService.addAccountsInUserGroup(userGroup.getId(), userIds,true);
                                                List<UserAccountGroupMapping> obj = accountGroupBO
                                                                                                .getUserAccountGroupMappingDetails(userGroup.getId());
                                                Assert.assertFalse(obj.isEmpty());
                                                accountService.addAccountsInUserGroup(userGroup.getId(), userIds,true);

                              } catch (AppException e) {
                                                e.printStackTrace();
                              }
                }

                /**
                 * Same flow as testaddAccountsInUserGroup but with user ID -1. The emptiness check
                 * reads all mappings of the group, so it also passes when the group already had
                 * mappings from other tests.
                 */
                @Test
                public final void testaddAccountsInUserGroup2() {
                              UserGroup userGroup = accountGroupBO
                                                                              .getUserGroupDetails(TestCaseParameter.USER_GROUP);
                              try {
                                    int[] userIds = { -1 };
                                                accountService.addAccountsInUserGroup(userGroup.getId(),
                                                                                userIds,true);
                                                List<UserAccountGroupMapping> obj = accountGroupBO
                                                                                                .getUserAccountGroupMappingDetails(userGroup.getId());
                                                Assert.assertFalse(obj.isEmpty());
                                                accountService.addAccountsInUserGroup(userGroup.getId(),
                                                userIds,true);

                              } catch (AppException e) {
                                                e.printStackTrace();
                              }
                }

                /**
                 * Reads the shared user's group mappings through accountGroupBO; passes only if
                 * that user belongs to at least one group, for example after
                 * testaddAccountsInUserGroup has run.
                 */
                @Test
                public final void testgetUserGroupsForUser() {
                              try {
                                                UserDetails userDetails = accountService.getUserDetailsForAuthentiction("cisco");
                                                
                                                List<UserAccountGroupMapping> list = accountGroupBO.getUserGroupsForUser(userDetails.getId());
                                                Assert.assertFalse(list.isEmpty());
                              } catch (AppException e) {
                                                e.printStackTrace();
                              }
                }
                
                /**
                 * Asks for users and roles of the fixture group with second argument 1; at least
                 * one mapped user is needed for a non-empty list.
                 */
                @Test
                public final void testgetUsersAndRolesForUserGroup() {

                              UserGroup userGroup = accountGroupBO
                                                                              .getUserGroupDetails(TestCaseParameter.USER_GROUP);
                              try {
                                                List<UserProfile> list = accountService.getUsersAndRolesForUserGroup(userGroup.getId(), 1).getAccounts();
                                                Assert.assertFalse(list.isEmpty());
                              } catch (AppException e) {
                                                e.printStackTrace();
                              }
                }
                
                /**
                 * Two cases in one test: argument 1 must give a non-empty role list and 986777 a
                 * null one. Because both sit in the same try, an exception on the first call skips
                 * the second.
                 */
                @Test
                public void testgetRoles() {
                              try {
                                                List<Role> role = accountService.getRoles(1).getRoles();
                                                Assert.assertFalse(role.isEmpty());
                                                
                                                List<Role> role1 = accountService.getRoles(986777).getRoles();
                                                Assert.assertNull(role1);
                              } catch (AppException e) {
                                                e.printStackTrace();
                              }

                }
                
           

                /**
                 * Only AccountNotFoundException is caught, and it fails the test;
                 * getUserGroupNames must return a non-null array, which may be empty.
                 */
                @Test
                public final void testgetUserGroupNames()  {
                              UserDetails user = null;
                              try {
                                                user = accountService.getUserDetailsForAuthentiction("cisco");
                                                String[] userGroupNames = accountService.getUserGroupNames(user.getId());
                                                Assert.assertNotNull(userGroupNames);
                              } catch (AccountNotFoundException e) {
                            	  Assert.fail();
                              }
                }

                /**
                 * Deletes the group testcreateAccountGroup leaves behind and expects the label
                 * lookup to return null. That group must exist first, since userGroup1 is read
                 * before the try.
                 */
                @Test
                public final void testremoveUserGroup()  {
                              UserGroup userGroup1 = accountGroupBO.getUserGroupDetails("test_usergroup_1");
                              
                              int[] userGroupIds = { userGroup1.getId()};
                              try {
                                                // Removes by the group's ID; the label lookup that
                                                // follows is how deletion is confirmed.
                                                accountService.removeMultipleAccountGroups(userGroup1.getId(),1);
                                                UserGroup ug = accountGroupBO.getUserGroupDetails("test_usergroup_1");
                                                Assert.assertNull(ug);
                              } catch (AppException e) {
                                                e.printStackTrace();
                              }
                }
              
                /**
                 * Creates visibility test_visi_operator_1 with package and topic filters, then
                 * saves a second Visibility carrying the stored ID under label new_oper_1_visi,
                 * and finally removes whatever is held for the second label. A leftover
                 * new_oper_1_visi is removed before starting.
                 */
                @Test
                public final void testsaveVisibility() throws VisibilityNotFoundException,
                                                RemoveVisibilityException, RestrictVisibilityDeleteException {
                              // Shared package list: package 598 is marked selected and 599
                              // unselected, and the same objects feed both saves.
                              List<Package> list = new ArrayList<Package>();
                              Package p1 = new Package();

                              
                              Package p2 = new Package();
                             
                              // t is still empty when the first save is made and gains topic 1.1
                              // only before the second save, so the first visibility's topic 1 has
                              // no children.
                              List<Topic> t = new ArrayList<Topic>();
                             
                              Topic t1 = new Topic();
                            
                                   
                              Visibility visibility = new Visibility();
                              // ID -1 is used for the first save; the second save instead takes
                              // the ID read back by label.
                              visibility.setVisibilityID(-1);
                              VisibilityRightsFilter visibilityRightsFilter=null;
                              
                              // Looked up before anything is created so a row left under the
                              // renamed label does not stay; this variable is reused later for the
                              // final cleanup.
                              visibilityRightsFilter = visibilityBO.getVisibilityRightDetails("new_oper_1_visi");
                              if(visibilityRightsFilter !=null)
                            	  accountService.removeVisibilityRights(visibilityRightsFilter.getId());
                              
                              visibility.setLabel("test_visi_operator_1");
                              visibility.setDescription("visi desc");
                              visibility.setNetworkID(1);
                              // Only this first Visibility gets a description and subscriber
                              // filter; the second one sets neither.
                              visibility.setSubscriberFilter("203.0.113.29");
                              p1.setPackageID(598);
                              p1.setSelected(true);
                              p2.setPackageID(599);
                              p2.setSelected(false);
                              list.add(p1);
                              list.add(p2);
                             
                              List<Topic> ts =new ArrayList<Topic>();
                              Topic t2 = new Topic();
                              
                              // Topic 3 carries one selected child 3.1, while topic 1 carries the
                              // list t.
                              t2.setTopicID("3.1");
                              t2.setSelected(true);
                              ts.add(t2);
                           
                              Topic topic = new Topic();
                              topic.setTopicID("1");
                              topic.setChildren(t);
                              
                              
                           
                              Topic topic1 = new Topic();
                              topic1.setTopicID("3");
                              topic1.setChildren(ts);
                              List<Topic> finalTopic = new ArrayList<Topic>();
                              finalTopic.add(topic);
                              finalTopic.add(topic1);
           
                              // The topic filter is a two-level tree: top-level topics 1 and 3,
                              // each holding its own list of child topics.
                              visibility.setTopicFilter(finalTopic);
                              visibility.setPackageFilter(list);
                              VisibilityRightsFilter obj = null;
                              try {
                                                // Saved with second argument 1, the same value the
                                                // second save below uses.
                                                accountService.saveVisibility(visibility,1);

                                                // Read back by label to obtain the stored ID, so the
                                                // test relies on the save keeping the label as
                                                // given.
                                                obj = visibilityBO.getVisibilityRightDetails("test_visi_operator_1");
                                                Assert.assertNotNull(obj);
                                                if (obj != null) {
                                                              Visibility v = new Visibility();
                                                              // Carrying the stored ID, this object is expected to
                                                              // act on the existing row and make it findable under
                                                              // the new label.
                                                              v.setVisibilityID(obj.getId());
                                                              v.setLabel("new_oper_1_visi");
                                                              
                                                              v.setNetworkID(1);
                                                              p1.setPackageID(598);
                                                              p1.setSelected(true);
                                                              p2.setPackageID(599);
                                                              p2.setSelected(false);
                                                              list.add(p1);
                                                              list.add(p2);
                                                              t1.setTopicID("1.1");
                                                              t1.setSelected(true);
                                                              t.add(t1);
                                    // New child list and topic objects are built for the second
                                    // save, while t is reused and now holds 1.1.
                                    ts = new ArrayList<Topic>();
            t2 = new Topic();

                                                              t2.setTopicID("3.1");
                                                              t2.setSelected(true);
                                                              ts.add(t2);
                                                              topic = new Topic();

                                                              topic.setTopicID("1");
                                                              topic.setChildren(t);
                                                              topic1 = new Topic();
                                                              topic1.setTopicID("3");
                                                              topic1.setChildren(ts);
                                                              finalTopic = new ArrayList<Topic>();
                                                              finalTopic.add(topic);
                                                              finalTopic.add(topic1);
                               
                                     v.setTopicFilter(finalTopic);
                                                              v.setPackageFilter(list);
                                                              accountService.saveVisibility(v,1);
                                                              // Overwrites the value found at the start; from here
                                                              // it refers to the row under the new label, which
                                                              // finally removes.
                                                              visibilityRightsFilter = visibilityBO.getVisibilityRightDetails("new_oper_1_visi");
                                                              Assert.assertNotNull(visibilityRightsFilter);

                                                }
                              } catch (AppException e) {
                                                e.printStackTrace();
                              } finally {
                                                // Removes only when visibilityRightsFilter is
                                                // non-null, whether it was set by the lookup at the
                                                // start or by the one after the second save.
                                                if (visibilityRightsFilter != null) {
                                                	accountService.removeVisibilityRights(visibilityRightsFilter.getId());
                                                }
                              }
                }
                
                /**
                 * A Visibility with an overlong label and no ID, topics or packages; if
                 * saveVisibility throws, only CreateVisibilityException is accepted.
                 */
                @Test
                public final void testcreateVisibilityNegativeTestCase() {

                              try {
                                                Visibility visibility = new Visibility();
                                                visibility.setLabel("Fsdfdsgdgdfgdgdgdfgdfgdfgdfgfgfgfgfgfgggggggggggggggggggggfgfgfgfgfgfgfgfgfgggfff");
                                                visibility.setDescription("dddd");
                                                visibility.setNetworkID(1);
                                       
                                    
                                                accountService.saveVisibility(visibility,1);
                              } catch (AppException e) {
                                                Assert.assertTrue(e instanceof CreateVisibilityException);
                              } 

                }

                @Test
                public final void testremoveVisibility()  {
                              // Tracks the label vi was found or created under, so the final null
                              // check looks up that same label.
                              String name ="";
                              int[] visibilityIds;
                              // The visibility from testsaveVisibility is looked up under its
                              // first label and then under its renamed label, because which one
                              // exists depends on how far that test got. When neither is present,
                              // a visibility is created under the first label.
                              VisibilityRightsFilter vi = visibilityBO.getVisibilityRightDetails("test_visi_operator_1");
                              name ="test_visi_operator_1";
                              if(vi==null){
                            	  vi = visibilityBO.getVisibilityRightDetails("new_oper_1_visi");
                            	   name ="new_oper_1_visi"; 
                              }
                              if(vi==null){
                            	  Visibility visibility = new Visibility();
                            	  visibility.setVisibilityID(-1);
                            	  visibility.setLabel("test_visi_operator_1");
                            	  visibility.setDescription("visi desc");
                            	  visibility.setNetworkID(1);
                            	  visibility.setTopicFilter(new ArrayList<Topic>());
                            	  visibility.setPackageFilter(new ArrayList<Package>());
                            	  try {
                            		  accountService.saveVisibility(visibility,1);
                            	  } catch (AppException e) {
                            		  e.printStackTrace();
                            	  }
                            	  vi = visibilityBO.getVisibilityRightDetails("test_visi_operator_1");
                            	  name ="test_visi_operator_1";
                              }
                              visibilityIds = new int[] { vi.getId()};
                              try {
                                                // Removes by ID; an AppException is printed and the
                                                // label check below still runs, failing if the row
                                                // remains.
                                                accountService.removeVisibilityRights(vi.getId());
                                               
                              } catch (AppException e) {
                                                e.printStackTrace();
                              }
                              // A null result under the tracked label is the sign that the
                              // visibility is gone.
                              Assert.assertNull(visibilityBO.getVisibilityRightDetails(name));
                }
                /**
                 * Builds a role with six modules, saves it as operator_role_1, then saves a second
                 * Role carrying the stored ID with label RR2 and checks a role named RR2 exists.
                 * RR2 is not removed here; testremoveRoles deletes it.
                 */
                @Test
                public final void testsaveRole()  {
                              Role role = new Role();
                              role.setLabel("operator_role_1");
                              // The loop runs seven passes but case 0 adds nothing, so roleModules
                              // ends with six entries.
                              int moduleCount = 7;
                              role.setDescription("guest role");
                              role.setRoleID(-1);
                              RoleModule roleModule = null;
                              List<RoleModule> roleModules = new ArrayList<RoleModule>();
                              
                              // Each pass builds a fresh RoleModule, component and component list,
                              // so no two modules share objects.
                              for (int i = 0; i < moduleCount; i++) {
                                                roleModule = new RoleModule();
                                                RoleModuleComponent comp = new RoleModuleComponent();
                                                List<RoleModuleComponent> rolecomponents = new ArrayList<RoleModuleComponent>();

                                                // Every added module has exactly one component,
                                                // always marked selected; only the module flag
                                                // varies: true for favourites, report gallery and
                                                // network, false for account management, monitoring
                                                // and global settings.
                                                switch (i) {
                                                // Pass 0 drops the freshly built objects without
                                                // adding anything to roleModules.
                                                case 0:
                                                              break;
                                                case 1:
                                                              roleModule
                                                                                              .setModuleID("MODULE_MY_FAVOURITE");
                                                              roleModule.setSelected(true);
                                                              comp.setSelected(true);
                                                              comp.setComponentID("FAV_COMP_VIEW");
                                                              rolecomponents.add(comp);
                                                              roleModule.setChildren(rolecomponents);
                                                              roleModules.add(roleModule);
                                                              break;
                                                case 2:
                                                              roleModule
                                                                                              .setModuleID("MODULE_REPORT_GALLERY");
                                                              roleModule.setSelected(true);
                                                              comp.setSelected(true);
                                                              comp.setComponentID("GALLERY_COMP_VIEW_PUBLIC");
                                                              rolecomponents.add(comp);
                                                              roleModule.setChildren(rolecomponents);
                                                              roleModules.add(roleModule);
                                                              break;
                                                case 3:
                                                              roleModule
                                                                                              .setModuleID("MODULE_ACC_MGMT");
                                                              roleModule.setSelected(false);
                                                              comp.setSelected(true);
                                                              comp.setComponentID("ACC_COMP_VISIBILITY_RIGHTS");
                                                              rolecomponents.add(comp);
                                                              roleModule.setChildren(rolecomponents);
                                                              roleModules.add(roleModule);
                                                              break;
                                                case 4:
                                                              roleModule
                                                                                              .setModuleID("MODULE_MONITORING");
                                                              roleModule.setSelected(false);
                                                              comp.setSelected(true);
                                                              comp.setComponentID("MONITORING_COMP_FULL");
                                                              rolecomponents.add(comp);
                                                              roleModule.setChildren(rolecomponents);
                                                              roleModules.add(roleModule);
                                                              break;
                                                case 5:
                                                              roleModule
                                                                                              .setModuleID("MODULE_GLOBAL_SETTINGS");
                                                              roleModule.setSelected(false);
                                                              comp.setSelected(true);
                                                              comp.setComponentID("GLOBAL_SETTINGS_COMP_LIMITED");
                                                              rolecomponents.add(comp);
                                                              roleModule.setChildren(rolecomponents);
                                                              roleModules.add(roleModule);
                                                              break;
                                                case 6:
                                                              roleModule
                                                                                              .setModuleID("MODULE_NETWORK");
                                                              roleModule.setSelected(true);
                                                              comp.setSelected(true);
                                                              comp.setComponentID("NETWORK_COMP_FULL");
                                                              rolecomponents.add(comp);
                                                              roleModule.setChildren(rolecomponents);
                                                              roleModules.add(roleModule);
                                                              break;
                                                }
                              }
                              try {
                                                // Modules are attached after the loop so the role
                                                // sent to saveRole carries all six.
                                                role.setChildren(roleModules);
                                                accountService.saveRole(role, 1);
                               

                                                // The second Role has only ID, label and
                                                // description; no module list is set on it.
                                                Role r = new Role();
                                                // Looked up by the first label to obtain the stored
                                                // ID that the second save carries.
                                                Profile p = roleBO.getRoleDetails("operator_role_1");
                                                Assert.assertNotNull(p);
                                                r.setRoleID(p.getId());
                                                r.setLabel("RR2");
                                                r.setDescription("operator job");
                                                accountService.saveRole(r, 1);
                                                
                                                // Checked by the new label only; the test does not
                                                // check whether operator_role_1 can still be found.
                                                Profile updatedObj  = roleBO.getRoleDetails("RR2");
                                                Assert.assertEquals("RR2",updatedObj.getProfileName());
                              } catch (AppException e) {
                                                e.printStackTrace();
                              }
                }
                
                /**
                 * Overlong label with role ID 0; if saveRole throws, only CreateRoleException is
                 * accepted.
                 */
                @Test
                public final void testcreateRoleNegativeTestCase() {

                              try {
                                                Role role = new Role();
                                                role.setLabel("Fsdfdsgdgdfgdgdgdfgdfgdfgdfgfgfgfgfgfgggggggggggggggggggggfgfgfgfgfgfgfgfgfgggfff");
                                                role.setDescription("dddd");
                                                role.setRoleID(0);
                                                accountService.saveRole(role, 1);
                              } catch (AppException e) {
                                                Assert.assertTrue(e instanceof CreateRoleException);
                              } 

                }
                /**
                 * The role labelled SuperUser must exist, since its ID is read before the try.
                 */
                @Test
                public final void testgetRoleDetails() {
                              Profile profile = roleBO.getRoleDetails("SuperUser");
                              Role r = null;
                              try {
                                                r = accountService.getRoleDetails(profile.getId(),1).getRole();
                                                Assert.assertNotNull(r);
                              } catch (AppException e) {
                                                e.printStackTrace();
                              }
                          
                }
                
                /**
                 * Depends on RR2 left by testsaveRole, whose ID is read before the try. Only that
                 * single ID is passed to removeRoles, and removal is confirmed by a null lookup
                 * under RR2.
                 */
                @Test
                public final void testremoveRoles() {
                              int roleId = roleBO.getRoleDetails("RR2").getId();
                              int[] roleIds = { roleId, 9807 };
                              try {
                                                accountService.removeRoles(roleId);
                                                Profile pObj  = roleBO.getRoleDetails("RR2");
                                                Assert.assertNull(pObj);
                              } catch (AppException e) {
                                                e.printStackTrace();
                              }

                }
                /**
                 * Any AppException fails the test; at least one account must be returned for
                 * arguments 1 and 1.
                 */
                @Test
                public final void testgetAccountsForRole() {
                              try {
                                                List<UserProfile> list = accountService.getAccountsForRole(1,1).getAccounts();
                                                Assert.assertFalse(list.isEmpty());
                              } catch (AppException e) {
                            	  Assert.fail();
                              }

                }

                /**
                 * Returns a plain list rather than a container; at least one network must exist
                 * for argument 1.
                 */
                @Test
                    public final void testgetNetworks() {
                          try {
                              List<Network> list = accountService.getNetworks(1);
                              Assert.assertFalse(list.isEmpty());
                          } catch (AppException e) {
                              e.printStackTrace();
                          }
                }
                
                /**
                 * Same check as testgetNetworks with argument 12 instead of 1.
                 */
                @Test
                    public final void testgetNetworks_2() {
                          try {
                              List<Network> list = accountService.getNetworks(12);
                              Assert.assertFalse(list.isEmpty());
                          } catch (AppException e) {
                              e.printStackTrace();
                          }
                }

                /**
                 * Expects an empty package list for arguments 1 and 1; no exception is caught
                 * here.
                 */
                @Test
                public final void testgetPackages() {
                              List<Package> list = accountService.getPackages(1, 1);
                              Assert.assertTrue(list.isEmpty());
                              
                }
                
                /**
                 * At least one user must be returned by getUsersForNotifications for this to pass.
                 */
                @Test
                public final void testgetUsersForNotifications() {
                              List<UserDetails> list = accountService.getUsersForNotifications();
                              Assert.assertFalse(list.isEmpty());
                }
                
                /**
                 * Only RoleNotFoundException is caught; the check is that the container's
                 * capability grid is non-null.
                 */
                @Test
                public final void testgetDataForCapabilityTab() {
                              try {
                                                CapabilityGridContainer c = accountService.getDataForCapabilityTab(1);
                                                Assert.assertNotNull(c.getCapabilityGrid());
                              } catch (RoleNotFoundException e) {
                                                e.printStackTrace();
                              }
                              
                }
                /**
                 * Generates a visibility package for a network, checks that visibility rights
                 * exist, then undoes the change: the last user visibility right for 1 is removed
                 * and the visibility whose package ID the loop found is deleted, after which
                 * fetching its details is expected to throw VisibilityNotFoundException.
                 */
                @Test
                public final void testgenerateVisibilityPackageForNetwork() {
                              try {
                                                accountService.generateVisibilityPackageForNetwork(1, 1, "Auto-SCE Network-01");
                                                
                                                // Read once before any removal so the loop below can
                                                // pick a package ID from it.
                                                List<UserVisibilityRights> visi = visibilityBO.getUserVisibilityRights(1);
                                                int[] visiId = {1};
                                                List<Visibility> list = accountService.getVisibilityRights(1,visiId).getVisibilities(); 
                                                Assert.assertFalse(list.isEmpty());
                                                // The loop overwrites this each pass, so it ends
                                                // with the last entry's package ID: entries with
                                                // package IDs 4, 7 and 9 leave it at 9, and no
                                                // entries leave it at 0.
                                                int visibilityid =0;
                                                for(UserVisibilityRights v: visi){
                                                              visibilityid = v.getVisibilityPackageId();
                                                }
                                                List<UserVisibilityRights> visilist = new ArrayList<UserVisibilityRights>();
                                                // Fetched again rather than reusing visi;
                                                // get(size()-1) needs a non-empty list, or it throws
                                                // IndexOutOfBoundsException and the outer catch
                                                // fails the test.
                                                List<UserVisibilityRights> rights = visibilityBO.getUserVisibilityRights(1);
                                                visilist.add(rights.get(rights.size()-1));
                                                 // Removal order: the user's visibility right first,
                                                 // then the visibility row itself by the ID the loop
                                                 // found.
                                                 visibilityBO.removeUserVisibilityRights(visilist);
                                                 accountService.removeVisibilityRights(visibilityid);
                                                // The inner catch accepts only
                                                // VisibilityNotFoundException; if
                                                // getVisibilityDetails returns normally, the test
                                                // goes on without a further check.
                                                try {
                                                    accountService.getVisibilityDetails(visibilityid,1).getVisibility();
												} catch (Exception e) {
													Assert.assertTrue(e instanceof VisibilityNotFoundException);
												}
                              } catch (Exception e) {
                            	  // Assertion failures are AssertionError, not Exception, so this
                            	  // catch does not swallow them; it turns any thrown exception
                            	  // into a failure.
                            	  Assert.fail();
                              } 
                }
                
                /**
                 * Passes when details for ID 1 come back null or when any AppException is thrown.
                 */
                @Test
                public final void testgetVisibilityDetailsForException() {
                              try {
                            	  Visibility vi = accountService.getVisibilityDetails(1,1).getVisibility();
                                                Assert.assertNull(vi);
                              } catch (AppException e) {
                                                Assert.assertTrue(true);
                              }
                              
                }
                /**
                 * Tries to remove role 1 and accepts any AppException; the real check is that a
                 * role with ID 1 can still be found afterwards.
                 */
                @Test
                public final void testremoveRolesForSuperUser() 
                              { 
                            try {
                            	accountService.removeRoles(1);
                            } catch (AppException e) {
                            	Assert.assertTrue(e instanceof AppException);
                            }
                            Profile p1= roleBO.getRoleDetails(1);
                            Assert.assertNotNull(p1);
                }               
                
                /**
                 * The service's getUserDetails returns null for an unknown name rather than
                 * throwing, unlike getUserDetailsForAuthentiction in the negative test above.
                 */
                @Test
                public final void testgetUserDetails() {
                    UserDetails u = accountService.getUserDetails("cisco");
                    Assert.assertNotNull(u);
                    UserDetails u1 = accountService.getUserDetails("test-Aladdin");
                    Assert.assertNull(u1);
                }
                
                /**
                 * Passes as long as the call throws nothing; the result is not inspected.
                 */
                @Test
                public final void testgetUserGoupsForUser(){
                	try {
                		accountGroupBO.getUserGoupsForUser(1);
					} catch (Exception e) {
						Assert.fail();
					}
                }
                
                
                /**
                 * Package IDs 5 and 6 are passed as a list; any exception fails the test and only
                 * a non-null result is required.
                 */
                @Test
                public final void testfetchUserProfiles(){
                 List<Integer> packagesIDs = new ArrayList<Integer>();
                 packagesIDs.add(5);
                 packagesIDs.add(6);
                	try {
                		List<UserProfile> list =accountService.fetchUserProfiles(1, 1, "2.1.1",packagesIDs, "-1");
                		Assert.assertNotNull(list);
					} catch (Exception e) {
						Assert.fail();
					}
                }


}
