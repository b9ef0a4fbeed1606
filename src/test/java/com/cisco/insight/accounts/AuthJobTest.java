package com.cisco.insight.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cisco.insight.JobTestSupport;
import com.cisco.insight.auth.bo.IAuthBO;
import com.cisco.insight.entities.AuthContainer;
import com.cisco.insight.requestprocessor.services.impl.accountmanagement.AccountMgmtRestService;
import com.cisco.insight.requestprocessor.services.impl.auth.AuthRestService;
import com.cisco.insight.requestprocessor.services.impl.settings.SettingsRestService;
import com.cisco.insight.requestprocessor.servlets.filters.RequestFilter;
import com.cisco.insight.stubs.RadiusStubServer;
import com.cisco.insight.stubs.TacacsStubServer;
import com.cisco.insight.webentities.AccountContainer;
import com.cisco.insight.webentities.Response;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The log in jobs: session token, profile, log out, the request filter, token expiry, and log in
 * through a RADIUS and a TACACS+ server (the stand-ins of stubs/ on this machine).
 */
public class AuthJobTest extends JobTestSupport {

	private final AuthRestService auth = bean("authWebService");

	/**
	 * Log in, read and change the own profile, log out; a wrong password, a missing username and
	 * a profile that is no JSON give their error codes.
	 */
	@Test
	public void logInProfileAndLogOut() throws Exception {
		// 1301 comes back for a wrong password.
		assertEquals(1301, auth.getToken(USER, basic("cisco:wrong"), null).getResultCode());
		// 1802 comes back for an empty username, even with a valid header.
		assertEquals(1802, auth.getToken("", BASIC_AUTH, null).getResultCode());

		Response response = auth.getToken(USER, BASIC_AUTH, null);
		AuthContainer session = (AuthContainer) response.getResult();
		assertEquals(200, response.getResultCode());
		assertTrue(session.getTimeToLive() > 0);
		String token = session.getToken();

		AccountContainer profile = (AccountContainer) auth.getProfile(token).getResult();
		assertEquals(USER, profile.getAccount().getUserName());
		// The old telephone is kept because the change writes to the shared seeded account.
		String telephone = profile.getAccount().getTelephone();
		try {
			profile.getAccount().setTelephone("555-0101");
			// The profile read back is sent again as JSON, with only the telephone changed.
			String json = new org.codehaus.jackson.map.ObjectMapper().writeValueAsString(profile);
			assertEquals(200, auth.setProfile(token, json).getResultCode());
			assertEquals("555-0101", rows("select telephone from user_details where id = 1").get(0).get("telephone"));
			// 1806 comes back for a body that is not JSON.
			assertEquals(1806, auth.setProfile(token, "{not json").getResultCode());
		} finally {
			// This runs even after a failed assertion, so later tests see the seeded telephone
			// again.
			update("update user_details set telephone = ? where id = 1", telephone);
		}

		// After logging out, the token is unknown and getProfile answers 1302.
		assertEquals(200, auth.deleteToken(token).getResultCode());
		assertEquals(1302, auth.getProfile(token).getResultCode());
	}

	/**
	 * The filter lets a request with a valid token through and answers one without a token itself.
	 */
	@Test
	public void filterRefusesRequestWithoutToken() throws Exception {
		RequestFilter filter = bean("RequestFilter");

		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/insight/roles/get");
		MockHttpServletResponse answer = new MockHttpServletResponse();
		MockFilterChain chain = new MockFilterChain();
		filter.doFilter(request, answer, chain);
		// Without a token the chain is never called, so its request stays null, and the filter
		// writes 1804 itself.
		assertEquals(null, chain.getRequest());
		assertTrue(answer.getContentAsString().contains("\"resultCode\":1804"));

		// The header holds the bare token from login(), with no scheme prefix.
		request.addHeader("Authorization", login());
		// A MockFilterChain can be run only once, so a new one is needed.
		chain = new MockFilterChain();
		filter.doFilter(request, new MockHttpServletResponse(), chain);
		assertNotNull(chain.getRequest());
	}

	/**
	 * A token older than its time to live stays valid during the grace period and is removed after
	 * it, the rule the token timer task applies with SESSION_TIME_OUT and GRACE_PERIOD.
	 */
	@Test
	public void tokenExpiresAfterGracePeriod() throws Exception {
		IAuthBO authBO = bean("authBOImpl");
		String token = login();
		// The sleep makes the token older than the time to live of 10 given below.
		Thread.sleep(50);
		// An age of 50 or more exceeds 10 but lies within 10 + 60000, so the token stays valid in
		// its grace period.
		authBO.expireToken(10, 60000);
		// isTokenValid answers 1 for a valid token.
		assertEquals(1, authBO.isTokenValid(token));
		// With a grace of 20, an age of 50 or more is past 10 + 20 = 30, so the token is removed.
		authBO.expireToken(10, 20);
		assertEquals(1302, auth.getProfile(token).getResultCode());
	}

	/**
	 * Accounts whose authentication mode is RADIUS or TACACS+ log in through the servers registered
	 * for their mode (first in the order, before any other server of the mode); a wrong password is
	 * refused by the server.
	 */
	@Test
	public void logInThroughRadiusAndTacacs() throws Exception {
		Map<String, String> users = Collections.singletonMap("accTestAaaUser", "aaaPass1");
		// Port 0 lets each server take a free port, which is read back through getPort().
		RadiusStubServer radius = new RadiusStubServer(0, "accRadiusSecret", users);
		TacacsStubServer tacacs = new TacacsStubServer(0, "accTacacsSecret", users);
		radius.start();
		tacacs.start();
		// The name and enabled state of modes 2 and 3 are read ordered by id, so modes.get(i)
		// lines up with servers[i]. They are put back in finally.
		List<Map<String, Object>> modes = rows("select id, name, enabled from authentication_mode where id in (2, 3) order by id");
		try {
			SettingsRestService settings = bean("settingsWebService");
			AccountMgmtRestService accounts = bean("accountMgtWebService");
			String token = login();
			// Mode 2 is paired with the RADIUS server and mode 3 with the TACACS+ server.
			int[][] servers = { { 2, radius.getPort() }, { 3, tacacs.getPort() } };
			String[] secrets = { "accRadiusSecret", "accTacacsSecret" };
			for (int i = 0; i < servers.length; i++) {
				int mode = servers[i][0];
				// id -1 adds a server, and order -100 places it before any server already
				// registered for the mode.
				assertEquals(200, settings.saveAuthenticationServer(token, "{\"id\":-1,\"name\":\"accTestAaa" + mode
						+ "\",\"description\":\"\",\"host\":\"127.0.0.1\",\"port\":" + servers[i][1]
						+ ",\"secretKey\":\"" + secrets[i] + "\",\"authenticationOrder\":-100,\"authenticationMode\":" + mode
						+ "}").getResultCode());
				// The mode's own name is sent back unchanged, and only enabled is turned on.
				assertEquals(200, settings.editAuthenticationMode(token, "{\"id\":" + mode + ",\"name\":\""
						+ modes.get(i).get("name") + "\",\"enabled\":true}").getResultCode());
				// The account from the previous round had the other mode, so it is removed before
				// the same username is made again.
				update("delete from user_details where username = 'accTestAaaUser'");
				assertEquals(200, accounts.createAccount(token, "{\"userID\":-1,\"userName\":\"accTestAaaUser\","
						+ "\"locale\":\"en_US\",\"timezone\":\"GMT\",\"authenticationMode\":" + mode
						+ ",\"role\":{\"roleID\":1}}").getResultCode());

				// The password is checked by the server, since the account was made without one.
				Response response = auth.getToken("accTestAaaUser", basic("accTestAaaUser:aaaPass1"), null);
				assertEquals("mode " + mode, 200, response.getResultCode());
				assertNotNull(((AuthContainer) response.getResult()).getToken());
				// 1301 comes back when the server refuses the password.
				assertEquals(1301, auth.getToken("accTestAaaUser", basic("accTestAaaUser:wrong"), null).getResultCode());
			}
		} finally {
			// The servers are stopped and the rows removed even on failure, and each mode's
			// enabled state is put back as it was read.
			radius.stop();
			tacacs.stop();
			update("delete from user_details where username = 'accTestAaaUser'");
			update("delete from authentication_server where name in ('accTestAaa2', 'accTestAaa3')");
			for (Map<String, Object> mode : modes) {
				update("update authentication_mode set enabled = ? where id = ?", mode.get("enabled"), mode.get("id"));
			}
		}
	}

	/**
	 * The Authorization header of a log in: "Basic " and the Base64 of user:password.
	 */
	private static String basic(String credentials) {
		// getBytes() uses the platform charset, and the credentials passed here are all ASCII.
		return "Basic " + Base64.encodeBase64String(credentials.getBytes());
	}
}
