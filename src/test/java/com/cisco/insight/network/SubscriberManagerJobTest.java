package com.cisco.insight.network;

import static org.junit.Assert.assertEquals;

import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.requestprocessor.services.impl.networkwizard.NetworkWizardRestService;

import java.net.ServerSocket;

import org.junit.Test;

/**
 * Testing the subscriber manager of a network through the subscriber manager stand-in, which
 * connects over TCP to the port in the system property sm.port.
 */
public class SubscriberManagerJobTest extends NetworkTestSupport {

	/**
	 * An address with a listener on the port is reachable (1536), without one it is not (1537),
	 * an unresolvable name is a bad address (1902) and no address gives 1802.
	 */
	@Test
	public void reachableUnreachableAndBadAddress() throws Exception {
		String token = login();
		NetworkWizardRestService wizard = wizard();
		// The earlier sm.port is kept so the finally block can restore it, or clear it if it was
		// unset, and later tests see the same setting.
		String port = System.getProperty("sm.port");
		// Port 0 lets the system choose a free port, so the test needs no fixed port to be free.
		ServerSocket listener = new ServerSocket(0);
		try {
			System.setProperty("sm.port", String.valueOf(listener.getLocalPort()));
			assertEquals(message(1536), wizard.testSubscriberManager(token, "127.0.0.1").getResult());
			// With the listener closed, nothing listens on that port, so the same address becomes
			// the unreachable case.
			listener.close();
			assertEquals(message(1537), wizard.testSubscriberManager(token, "127.0.0.1").getResult());
			assertEquals(message(1902), wizard.testSubscriberManager(token, "no.such.host.invalid").getResult());
			assertEquals(1802, wizard.testSubscriberManager(token, "").getResultCode());
		} finally {
			// Closing an already closed ServerSocket has no effect, so this also covers a failure
			// before the close above.
			listener.close();
			if (port == null) {
				System.clearProperty("sm.port");
			} else {
				System.setProperty("sm.port", port);
			}
		}
	}

	/**
	 * The message of a code, as the test answers it to the client.
	 */
	private static String message(int code) {
		return LocalizedMessageUtil.getLocalizedErrorMessage("en_US", code);
	}
}
