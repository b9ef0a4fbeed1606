/*
 * Declares the account-management operations on roles, account groups, visibilities and accounts,
 * and each one returns a Response. Every operation takes the caller's token from the Authorization
 * header and its other inputs from named form fields. Under JAX-RS defaults, an int form field
 * that a request omits binds to 0, so an implementation receives 0 rather than an error when an id
 * is missing.
 */
package com.cisco.insight.requestprocessor.services.interfaces.accountmanagement;

import com.cisco.insight.webentities.Response;

import javax.ws.rs.FormParam;
import javax.ws.rs.HeaderParam;

public interface AccountMgmtRestServiceIF {
	
	
	public Response getRoles(@HeaderParam("Authorization") String token);
	public Response getRole(@HeaderParam("Authorization") String token, @FormParam("roleID") int roleID);
	/**
	 * Deletes by one roleID, read from the same form field name that getRole uses, so a client
	 * sends one id per call.
	 */
	public Response deleteRoles(@HeaderParam("Authorization") String token, @FormParam("roleID") int roleID);
	public Response createRole(@HeaderParam("Authorization") String token, @FormParam("role") String roleName);
	public Response getAccountsForRole(@HeaderParam("Authorization") String token, @FormParam("roleID") int roleID);
	public Response getAccountGroups(@HeaderParam("Authorization") String token);
	/**
	 * Without the accountGroupID form field: the same as a form without it (id 0).
	 */
	public Response getAccountGroup(@HeaderParam("Authorization") String token);
	public Response getAccountGroup(@HeaderParam("Authorization") String token, @FormParam("accountGroupID") int accountGroupID);
	public Response deleteAccountGroups(@HeaderParam("Authorization") String token, @FormParam("accountGroupID") int groupID);
	public Response createAccountGroup(@HeaderParam("Authorization") String token, @FormParam("accountGroup") String accountGroup);
	public Response getAccountsForAccountGroups(@HeaderParam("Authorization") String token, @FormParam("accountGroupID") int accountGroupID);
	/**
	 * The account ids arrive as one string in the accountIDs field, paired with a single target
	 * group id.
	 */
	public Response addAccountInAccountGroup(@HeaderParam("Authorization") String token, @FormParam("accountIDs") String accountIDs, @FormParam("accountGroupID") int accountGroupID);
	/**
	 * Takes the visibility ids as one string, while getVisibility and deleteVisibility each take
	 * one int id.
	 */
	public Response getAccountVisibilities(@HeaderParam("Authorization") String token, @FormParam("visibilityIds") String visibilities);
	public Response getVisibility(@HeaderParam("Authorization") String token, @FormParam("visibilityID") int visibilityID);
	public Response deleteVisibility(@HeaderParam("Authorization") String token, @FormParam("visibilityID") int visibilityID);
	public Response createVisibility(@HeaderParam("Authorization") String token, @FormParam("visibility") String nodeIDs);
	public Response getAccounts(@HeaderParam("Authorization") String token);
	public Response getAccount(@HeaderParam("Authorization") String token, @FormParam("accountID") int accountID);
	public Response deleteAccounts(@HeaderParam("Authorization") String token, @FormParam("accountID") int accountID);
	public Response createAccount(@HeaderParam("Authorization") String token, @FormParam("account") String account);
	
	/**
	 * Needs only the token and reads no form field.
	 */
	public Response getDataForCapabilityTab(@HeaderParam("Authorization") String token);
	
}
