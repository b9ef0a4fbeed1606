/*
 * Integration tests that run AuthService, ConfigService and the auth business object from a Spring
 * context. oneTimeSetUp logs in once and keeps the container in a static field, and setUp copies
 * its token before each test, so most tests share one session and fail if that login returned no
 * container. Three tests change the third authentication mode in persistent config and write its
 * earlier enabled state back in a finally block. Several tests catch exceptions and pass anyway,
 * so they mostly check that no unexpected error is raised.
 */
package com.cisco.insight.auth.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.auth.bo.IAuthBO;
import com.cisco.insight.auth.exception.AuthenticationModeNotEnabledException;
import com.cisco.insight.auth.exception.AuthenticationServerDownException;
import com.cisco.insight.auth.exception.InvalidCredentialException;
import com.cisco.insight.auth.exception.MaxSessionsExceededException;
import com.cisco.insight.auth.exception.TokenInvalidException;
import com.cisco.insight.auth.service.impl.AuthService;
import com.cisco.insight.config.exception.AuthenticationModeNotFoundException;
import com.cisco.insight.config.exception.AuthenticationServerNotFoundException;
import com.cisco.insight.config.service.impl.ConfigService;
import com.cisco.insight.entities.AuthContainer;
import com.cisco.insight.monitoring.exception.InvalidStatisticException;
import com.cisco.insight.monitoring.exception.InvalidStatisticTypeException;
import com.cisco.insight.reportgallery.exception.ReportGalleryDeleteException;
import com.cisco.insight.webentities.AccountContainer;
import com.cisco.insight.webentities.AuthenticationMode;
import com.cisco.insight.webentities.AuthenticationModeContainer;

import junit.framework.JUnit4TestAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class TestAuth {

	private static AuthService authService;
	private static AuthContainer authContainer;
	private String dummyToken;

	/**
	 * Token of the shared login, copied from authContainer before each test.
	 */
	private String token;
	private static IAuthBO  authBO;
	private static ConfigService configService;

	@BeforeClass
	public static void oneTimeSetUp() throws InvalidCredentialException, TokenInvalidException, ReportGalleryDeleteException, InvalidStatisticTypeException, InvalidStatisticException, MaxSessionsExceededException, AuthenticationModeNotEnabledException, AuthenticationModeNotFoundException, AuthenticationServerNotFoundException, AuthenticationServerDownException {
		// one-time initialization code here
		ApplicationContext applicationContext = ContextLoader.getContext();
		configService = (ConfigService) applicationContext.getBean("configMgr");
		authService = (AuthService) applicationContext.getBean("authService");
		authBO = (IAuthBO)applicationContext.getBean("authBOImpl");
		// The single shared login; if it throws, no test in the class runs.
		authContainer = authService.checkCredentials("cisco", "Basic Y2lzY286Y2lzY28=", null); // Creating authContainer
	}

	@AfterClass
	public static void oneTimeTearDown() {
	}

	@Before
	public void setUp() {	
		dummyToken = "token";	
		try {
			// Reads the token of the shared login.
			token = authContainer.getToken();
		} catch (Exception e) {
			// A null authContainer makes getToken throw, so every test fails here.
			Assert.fail();
		}
	}

	@After
	public void tearDown() {
	}

	@Test
	public void testcheckCredentials() {
		Assert.assertNotNull(authContainer);
	}

	@Test
	public void testCheckCredentialsWithDisabledMode() throws AuthenticationModeNotFoundException, InvalidCredentialException, TokenInvalidException, ReportGalleryDeleteException, InvalidStatisticTypeException, InvalidStatisticException, MaxSessionsExceededException, AuthenticationModeNotEnabledException, AuthenticationServerNotFoundException, AuthenticationServerDownException{

	    AuthenticationModeContainer authenticationModeContainer1 = null;
	    authenticationModeContainer1=configService.getAuthenticationModes();
		// Takes the third configured mode; with fewer than three, get throws before anything is
		// changed, so nothing needs restoring.
		AuthenticationMode obj = authenticationModeContainer1.getAuthenticationModes().get(2);
		// This changes persistent config; the mode gets its former state again when the test ends.
		boolean enabled = obj.isEnabled();
		// Only the local object changes here; editAuthenticationMode below applies it.
		obj.setEnabled(false);
		try{
			configService.editAuthenticationMode(obj);
			// Either outcome passes: a successful login is checked and logged out, while a
			// rejection such as AuthenticationModeNotEnabledException is swallowed by the catch. A
			// failed assertNotNull throws AssertionError, which catch (Exception) does not catch,
			// so a null login still fails the test.
			AuthContainer login = authService.checkCredentials("cisco", "Basic Y2lzY286Y2lzY28=", null);
			Assert.assertNotNull(login);
			authService.removeToken(login.getToken());

		}catch(Exception e){
			
			Assert.assertTrue(true);
		} finally {
			// Runs even when the edit or the login throws, so the mode's prior state is always
			// written back.
			restoreAuthenticationMode(obj, enabled);
		}
	}
	
	/**
	 * Gives the authentication mode its former enabled state again after a test changed it.
	 */
	private void restoreAuthenticationMode(AuthenticationMode mode, boolean enabled) {
		mode.setEnabled(enabled);
		try {
			// A failure here fails the test, and because it runs inside finally its AssertionError
			// replaces any error from the test body.
			configService.editAuthenticationMode(mode);
		} catch (Exception e) {
			Assert.fail(e.getMessage());
		}
	}

	/**
	 * Same steps as testCheckCredentialsWithDisabledMode: disables the third mode, tries the
	 * shared user's login and accepts success or any exception.
	 */
	@Test
	public void testCheckCredentialsWithDefaultUserofDisabledMode() throws AuthenticationModeNotFoundException, InvalidCredentialException, TokenInvalidException, ReportGalleryDeleteException, InvalidStatisticTypeException, InvalidStatisticException, MaxSessionsExceededException, AuthenticationModeNotEnabledException, AuthenticationServerNotFoundException, AuthenticationServerDownException{

	    AuthenticationModeContainer authenticationModeContainer1 = null;
	    authenticationModeContainer1=configService.getAuthenticationModes();
		AuthenticationMode obj = authenticationModeContainer1.getAuthenticationModes().get(2);
		boolean enabled = obj.isEnabled();
		obj.setEnabled(false);
		try{
			configService.editAuthenticationMode(obj);
			AuthContainer login = authService.checkCredentials("cisco", "Basic Y2lzY286Y2lzY28=", null);
			Assert.assertNotNull(login);
			authService.removeToken(login.getToken());

		}catch(Exception e){
			
			Assert.assertTrue(true);
		} finally {
			restoreAuthenticationMode(obj, enabled);
		}
	}
	
	@Test
	public void testCheckCredentialsWithDefaultUserofEnabledMode() throws AuthenticationModeNotFoundException, InvalidCredentialException, TokenInvalidException, ReportGalleryDeleteException, InvalidStatisticTypeException, InvalidStatisticException, MaxSessionsExceededException, AuthenticationModeNotEnabledException, AuthenticationServerNotFoundException, AuthenticationServerDownException{

	    AuthenticationModeContainer authenticationModeContainer1 = null;
	    authenticationModeContainer1=configService.getAuthenticationModes();
		AuthenticationMode obj = authenticationModeContainer1.getAuthenticationModes().get(2);
		boolean enabled = obj.isEnabled();
		// Enables the third mode, so the login is expected to succeed, though the catch still
		// accepts any exception.
		obj.setEnabled(true);
		try{
			configService.editAuthenticationMode(obj);
			AuthContainer login = authService.checkCredentials("cisco", "Basic Y2lzY286Y2lzY28=", null);
			Assert.assertNotNull(login);
			authService.removeToken(login.getToken());

		}catch(Exception e){
			
			Assert.assertTrue(true);
		} finally {
			restoreAuthenticationMode(obj, enabled);
		}
	}
	
	
	@Test
	public void testValidateToken() {
		try {
			// validateToken returns true or throws, so this only checks that the shared token is
			// accepted.
			Assert.assertEquals(true, authService.validateToken(token));
		} catch (TokenInvalidException e) {
			Assert.fail(e.getMessage());
		}
	}

	@Test
	public void testGetUserID() throws TokenInvalidException {
		int userID=0;		
		try {
			userID = authService.getUserID(token);
			// Expects the shared login to belong to user id 1, the id AuthService treats as the
			// default super user.
			Assert.assertEquals(1, userID);
		} catch (TokenInvalidException e) {
			Assert.fail(e.getMessage());
		}
	}

	@Test
	public void testGetProfile() {
		try {
			AccountContainer accountContainer =authService.getProfile(token);
			Assert.assertNotNull(accountContainer);
		} catch (Exception e) {			
			Assert.fail(e.getMessage());
		}
	}
	

	@Test
	public void testRemoveToken() {		
		try {
			// Logs in a second time and removes only that new token, leaving the shared token
			// usable by other tests; any exception passes.
			authService.removeToken(authService.checkCredentials("cisco", "Basic Y2lzY286Y2lzY28=", null).getToken());
		}catch (Exception e) {
			Assert.assertFalse(false);
		}
	}

	@Test
	public void testGetUserLocale() throws TokenInvalidException {
		try {
			// Passes whenever getUserLocale returns normally; the locale itself is not checked.
			authService.getUserLocale(token);			
		}catch (TokenInvalidException e) {
			Assert.fail(e.getMessage());
		}		
	}
	
	@Test
	public void testExpireToken() throws InvalidStatisticTypeException, InvalidStatisticException {		
			// Nothing is asserted: the test fails only if expireToken throws, then waits eight
			// seconds.
			authBO.expireToken(60,30);
			try {
				Thread.currentThread().sleep(8000);
			} catch (InterruptedException e) {
				Assert.assertFalse(false);
				e.printStackTrace();
			}
	}
	
	public static junit.framework.Test suite() {
		// Lets JUnit 3 style runners run these JUnit 4 tests.
		return new JUnit4TestAdapter(TestAuth.class);
	}

	
	@Test
	public void testRadiusUser() throws InvalidCredentialException, TokenInvalidException, ReportGalleryDeleteException, InvalidStatisticTypeException, InvalidStatisticException, MaxSessionsExceededException, AuthenticationModeNotEnabledException, AuthenticationModeNotFoundException, AuthenticationServerNotFoundException, AuthenticationServerDownException{
		try{
		// Passes if the call returns normally or throws InvalidCredentialException; any other
		// exception fails the instanceof assertion.
		authService.checkCredentials("radiususer", "Basic dmFydWI6VkByd1W4=", null);
		}catch(Exception e){
			Assert.assertTrue(e instanceof InvalidCredentialException);
		}
	}

	@Test
	public void testTacacsUser() throws InvalidCredentialException, TokenInvalidException, ReportGalleryDeleteException, InvalidStatisticTypeException, InvalidStatisticException, MaxSessionsExceededException, AuthenticationModeNotEnabledException, AuthenticationModeNotFoundException, AuthenticationServerNotFoundException, AuthenticationServerDownException{
		try{
			// Same pattern as testRadiusUser, for the user tacacsuser.
			authService.checkCredentials("tacacsuser", "Basic dmFydWI6VkByd1W4=", null);}
			catch(Exception e){
				Assert.assertTrue(e instanceof InvalidCredentialException);
			}
	}
	
	@Test
	public void testRadiusUserCorrect() throws InvalidCredentialException, TokenInvalidException, ReportGalleryDeleteException, InvalidStatisticTypeException, InvalidStatisticException, MaxSessionsExceededException, AuthenticationModeNotEnabledException, AuthenticationModeNotFoundException, AuthenticationServerNotFoundException, AuthenticationServerDownException{
		try{
			// Makes the same call and check as testTacacsUser.
			authService.checkCredentials("tacacsuser", "Basic dmFydWI6VkByd1W4=", null);}
			catch(Exception e){
				Assert.assertTrue(e instanceof InvalidCredentialException);
			}
	}
	
	@Test
	public void testRadiusUserwrongKey() throws InvalidCredentialException, TokenInvalidException, ReportGalleryDeleteException, InvalidStatisticTypeException, InvalidStatisticException, MaxSessionsExceededException, AuthenticationModeNotEnabledException, AuthenticationModeNotFoundException, AuthenticationServerNotFoundException, AuthenticationServerDownException{
		try{
			// Same user as the previous two tests with a different authorization string; again
			// only a normal return or InvalidCredentialException passes.
			authService.checkCredentials("tacacsuser", "Basic dmFydWI6VkByd1W14=", null);}
			catch(Exception e){
				Assert.assertTrue(e instanceof InvalidCredentialException);
			}
	}

}
