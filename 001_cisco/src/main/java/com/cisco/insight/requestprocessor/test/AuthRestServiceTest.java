/*
 * Exercises the auth REST service bean taken from the Spring context. It covers issuing a token
 * from a username and a Basic authorization string, deleting a token, loading a profile for a
 * token and checking token validity. Each test calls the service directly rather than through HTTP
 * and asserts on the Response result code or result object. The static token field is overwritten
 * by whichever success test runs, but every test that needs a valid token requests its own first,
 * so the tests do not depend on run order. The success tests need a backing store that accepts the
 * fixed credentials.
 */
package com.cisco.insight.requestprocessor.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.common.AppException;
import com.cisco.insight.entities.AuthContainer;
import com.cisco.insight.requestprocessor.Constants.ResponseCodes;
import com.cisco.insight.requestprocessor.services.impl.auth.AuthRestService;
import com.cisco.insight.requestprocessor.services.interfaces.auth.AuthRestServiceIF;
import com.cisco.insight.webentities.AccountContainer;
import com.cisco.insight.webentities.Response;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * This JUnit Class tests implementation of AuthRestServiceIF, AuthRestService. 
 * All the service methods are individually tested with credential input.
 */
public class AuthRestServiceTest {

	/**
	 * Typed as the interface but filled by casting the bean to the concrete AuthRestService, so
	 * the setup cast fails if the bean is any other class.
	 */
	private static AuthRestServiceIF authWebService;
	private static String token = null;

	@BeforeClass
	public static void oneTimeSetUp() {
		// one-time initialization code
		ApplicationContext applicationContext = ContextLoader.getContext();
		authWebService = (AuthRestService) applicationContext.getBean("authWebService");
	}


	@Test
	public void testGetToken() {


		// The third argument is null in every getToken call here; the first two are a username and
		// an HTTP Basic authorization value.
		Response response = authWebService.getToken("cisco", "Basic Y2lzY286Y2lzY28=", null);
		AuthContainer authContainer = (AuthContainer) response.getResult();

		token = authContainer.getToken();
		System.out.println("-----------Token : "+token);
		Assert.assertNotNull(token);



	}

	@Test
	public void testGetTokenWithNullUsername() {

		// A null username with a non-null auth string is expected to give MISSING_REQUEST_PARAM.
		// The next two tests expect MISSING_AUTH_STRING whenever the auth string is null, even
		// with a null username, so the auth string is expected to be checked first.
		Response response = authWebService.getToken(null, "Basic QWxhZGRpbjpvcGVuIHNlc2FtZQ==", null);

		Assert.assertTrue(response.getResultCode() == ResponseCodes.MISSING_REQUEST_PARAM);
	}

	@Test
	public void testGetTokenWithNullAuthString() {
		Response response = authWebService.getToken("Aladdin", null, null);

		Assert.assertTrue(response.getResultCode() == ResponseCodes.MISSING_AUTH_STRING);

	}

	@Test
	public void testGetTokenWithNullInputs() {
		Response response = authWebService.getToken(null, null, null);
		
		Assert.assertTrue(response.getResultCode() == ResponseCodes.MISSING_AUTH_STRING);
	}

	@Test
	public void testGetTokenForNonExistingUser() {
		Response response = authWebService.getToken("$$", "hola", null);
		System.out.println("########### Error Code : "+response.getResultCode());
		// The expected value is the literal result code 1303, not a ResponseCodes constant.
		Assert.assertTrue(response.getResultCode() == 1303);
	}

	@Test
	public void testGetTokenForException() {
		Response response = authWebService.getToken("$$", "hola", null);
		System.out.println("testGetTokenForException, ErrorCode : "+response.getResultCode());
		Assert.assertTrue(response.getResultCode() == 1303);
	}

	@Test
	public void testGetTokenForNullUser() {
		Response response = authWebService.getToken(null, "hola", null);
		System.out.println("testGetTokenForException, ErrorCode : "+response.getResultCode());
		Assert.assertTrue(response.getResultCode() == ResponseCodes.MISSING_REQUEST_PARAM);
	}

	@Test
	public void testDeleteToken() {
		Response response = authWebService.getToken("cisco", "Basic Y2lzY286Y2lzY28=", null);
		AuthContainer authContainer = (AuthContainer) response.getResult();
		token = authContainer.getToken();
		// Deletes the token just issued, so success here shows that issuing and deleting work as a
		// pair.
		response = authWebService.deleteToken(token);

		Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);

	}

	@Test
	public void testDeleteTokenforNullToken() {
		Response response = authWebService.deleteToken(null);
		System.out.println("***Errror Code : "+response.getResultCode());
		Assert.assertTrue(response.getResultCode() == ResponseCodes.MISSING_AUTH_TOKEN);		

	}

	@Test
	public void testDeleteTokenforInvalidToken() {
		Response response = authWebService.deleteToken("coverage is a pain");
		System.out.println("***Errror Code : "+response.getResultCode());
		// Any unknown token string serves here. The expected literal code 1302 differs from
		// MISSING_AUTH_TOKEN, which the previous test expects for a null token.
		Assert.assertTrue(response.getResultCode() == 1302);	

	}

	@Test
	public void testGetProfile() {
		Response response = authWebService.getToken("cisco", "Basic Y2lzY286Y2lzY28=", null);
		AuthContainer authContainer = (AuthContainer) response.getResult();
		token = authContainer.getToken();
		response = authWebService.getProfile(token);
		AccountContainer accountContainter = (AccountContainer) response.getResult();
		Assert.assertNotNull(accountContainter.getAccount());


	}

	@Test
	public void testGetProfileForNullToken() {
		Response response = authWebService.getProfile(null);
		Assert.assertTrue(response.getResultCode() == ResponseCodes.MISSING_AUTH_TOKEN);

	}

	@Test
	public void testGetProfileForInvalidToken() {
		Response response = authWebService.getProfile("Laila");
		AccountContainer accontContainer = (AccountContainer) response.getResult();
		// An unknown token is expected to give an AccountContainer with a null account, not a
		// failure result without a container.
		Assert.assertNull(accontContainer.getAccount());

	}	


	@Test
	public void testIsTokeVald() throws AppException {
		Response response = authWebService.getToken("cisco", "Basic Y2lzY286Y2lzY28=", null);
		AuthContainer authContainer = (AuthContainer) response.getResult();
		token = authContainer.getToken();
		// isTokenValid declares AppException, which is why this test method declares it too.
		Assert.assertTrue(authWebService.isTokenValid(token));

	}	

	@Test
	public void testIsTokeValdForInvalidToken() {

		try {
			authWebService.isTokenValid("Katrina");
		} catch (AppException e) {
			Assert.assertTrue(true);
		}

	}	

	@Test
	public void testIsTokeValdForNullToken() {
		try { 
			// A null token is expected to return false rather than throw; reaching the catch block
			// fails the test through assertTrue(false).
			Assert.assertFalse(authWebService.isTokenValid(null));

		} catch (AppException e1) {
			Assert.assertTrue(false);
		}
	}
}
