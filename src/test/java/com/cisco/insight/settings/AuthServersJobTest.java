/*
 * Drives the settings REST service through the lifecycle of authentication servers against local
 * RADIUS and TACACS+ stub servers, checking both result codes and the rows left in
 * authentication_server and authentication_mode. The single test shares state from step to step:
 * the servers saved first are then reordered, deleted and used to decide whether a mode may be
 * enabled, so the steps must keep their order. The finally block stops both stubs, deletes every
 * server whose name starts with settingsTest, and restores the enabled flags of modes 2 and 3 read
 * before the test.
 */
package com.cisco.insight.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cisco.insight.JobTestSupport;
import com.cisco.insight.requestprocessor.services.impl.settings.SettingsRestService;
import com.cisco.insight.stubs.RadiusStubServer;
import com.cisco.insight.stubs.TacacsStubServer;
import com.cisco.insight.webentities.AuthenticationModeContainer;
import com.cisco.insight.webentities.AuthenticationServer;
import com.cisco.insight.webentities.AuthenticationServerContainer;
import com.cisco.insight.webentities.AuthenticationTestContainer;

import java.net.DatagramSocket;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The authentication servers and modes job, against the RADIUS and TACACS+ stand-ins of stubs/:
 * save, test, list, reorder and delete servers, list the modes and switch one on.
 */
public class AuthServersJobTest extends JobTestSupport {

	private final SettingsRestService settings = bean("settingsWebService");

	/**
	 * Servers that answer are saved as connected and one that does not as disconnected; the test
	 * fails with a wrong secret; the order is stored; the only reachable server of a mode is kept
	 * (2109); servers are deleted (an unknown one gives 2104); the RADIUS mode is switched on, and
	 * a mode whose only server is down cannot be (2109).
	 */
	@Test
	public void saveTestReorderSwitchModeAndDelete() throws Exception {
		Map<String, String> users = Collections.singletonMap("settingsTestUser", "pw");
		RadiusStubServer radius = new RadiusStubServer(0, "settingsRadius", users);
		TacacsStubServer tacacs = new TacacsStubServer(0, "settingsTacacs", users);
		radius.start();
		tacacs.start();
		// Binding a datagram socket and closing it at once yields a local port with nothing
		// listening on it, so the server saved on downPort is expected to be stored as
		// disconnected.
		DatagramSocket closed = new DatagramSocket();
		int downPort = closed.getLocalPort();
		closed.close();
		// Snapshot of the enabled flags of modes 2 and 3, taken before the test enables mode 2, so
		// the finally block can write them back.
		List<Map<String, Object>> modes = rows("select id, enabled from authentication_mode where id in (2, 3)");
		try {
			String token = login();
			assertEquals(200, settings.saveAuthenticationServer(token, server("settingsTestRad", radius.getPort(),
					"settingsRadius", 2)).getResultCode());
			assertEquals(200, settings.saveAuthenticationServer(token, server("settingsTestRadDown", downPort,
					"settingsRadius", 2)).getResultCode());
			assertEquals(200, settings.saveAuthenticationServer(token, server("settingsTestTac", tacacs.getPort(),
					"settingsTacacs", 3)).getResultCode());
			assertEquals(true, rows("select connection_status from authentication_server where name = ?",
					"settingsTestRad").get(0).get("connection_status"));
			assertEquals(false, rows("select connection_status from authentication_server where name = ?",
					"settingsTestRadDown").get(0).get("connection_status"));

			// Connectivity tests save nothing; the same reachable RADIUS port succeeds with the
			// stub's secret and fails with any other secret.
			assertTrue(tested(token, server("x", radius.getPort(), "settingsRadius", 2)));
			assertFalse(tested(token, server("x", radius.getPort(), "wrongSecret", 2)));
			assertTrue(tested(token, server("x", tacacs.getPort(), "settingsTacacs", 3)));

			StringBuilder order = new StringBuilder("[");
			for (AuthenticationServer server : ((AuthenticationServerContainer) settings.getAuthenticationServers(token, 2)
					.getResult()).getAuthenticationServers()) {
				// Puts the unreachable server first, the reachable one second and any other mode 2
				// server third; with settingsTestRad id 7 and settingsTestRadDown id 8 the body
				// becomes [{"id":7,"authenticationOrder":2},{"id":8,"authenticationOrder":1}].
				int position = server.getName().equals("settingsTestRadDown") ? 1 : server.getName().equals("settingsTestRad") ? 2 : 3;
				// A comma is added only once something follows the opening bracket, so the first
				// entry has none.
				order.append(order.length() > 1 ? "," : "").append("{\"id\":").append(server.getId())
						.append(",\"authenticationOrder\":").append(position).append("}");
			}
			assertEquals(200, settings.reorderAuthenticationServers(token, order.append("]").toString()).getResultCode());
			assertEquals("settingsTestRadDown", rows("select name from authentication_server where authentication_mode = 2 "
					+ "order by authentication_order limit 1").get(0).get("name"));

			int rad = (Integer) rows("select id from authentication_server where name = ?", "settingsTestRad").get(0).get("id");
			// settingsTestRad is now the only reachable server of mode 2, so its deletion is
			// refused with 2109 and the row stays.
			assertEquals(2109, settings.deleteAuthenticationServer(token, rad).getResultCode());
			int down = (Integer) rows("select id from authentication_server where name = ?", "settingsTestRadDown").get(0)
					.get("id");
			// The result of a successful delete is the count of removed rows, one here.
			assertEquals(1, settings.deleteAuthenticationServer(token, down).getResult());
			assertTrue(rows("select id from authentication_server where id = ?", down).isEmpty());
			assertEquals(2104, settings.deleteAuthenticationServer(token, -1).getResultCode());

			assertTrue(((AuthenticationModeContainer) settings.getAuthenticationModes(token).getResult())
					.getAuthenticationModes().size() >= 3);
			assertEquals(200, settings.editAuthenticationMode(token, "{\"id\":2,\"name\":\"RADIUS\",\"enabled\":true}")
					.getResultCode());
			assertEquals(true, rows("select enabled from authentication_mode where id = 2").get(0).get("enabled"));
			// With its stub stopped, mode 3's only server no longer answers, so enabling that mode
			// must fail with 2109.
			tacacs.stop();
			assertEquals(2109, settings.editAuthenticationMode(token, "{\"id\":3,\"name\":\"TACACS+\",\"enabled\":true}")
					.getResultCode());
		} finally {
			radius.stop();
			tacacs.stop();
			// Removes every server the test saved, including any left behind when an assertion
			// failed before its delete step.
			update("delete from authentication_server where name like 'settingsTest%'");
			for (Map<String, Object> mode : modes) {
				update("update authentication_mode set enabled = ? where id = ?", mode.get("enabled"), mode.get("id"));
			}
		}
	}

	/**
	 * Unwraps the connectivity result and reports only its success flag.
	 */
	private boolean tested(String token, String server) {
		return ((AuthenticationTestContainer) settings.testConnectivity(token, server).getResult()).isSuccess();
	}

	private static String server(String name, int port, String secret, int mode) {
		return "{\"name\":\"" + name + "\",\"description\":\"\",\"host\":\"127.0.0.1\",\"port\":" + port
				+ ",\"secretKey\":\"" + secret + "\",\"authenticationMode\":" + mode + "}";
	}
}
