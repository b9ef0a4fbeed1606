/*
 * Stand-in for a RADIUS authentication server (an outside sign-in service), built on
 * tinyradius's RadiusServer, so that the authentication-server jobs (test connectivity, log in
 * through RADIUS) can run on this machine. It answers Access-Request packets (PAP) with
 * Access-Accept when the user is in its list with that password, with Access-Reject otherwise;
 * requests signed with another shared secret fail on the client side.
 *
 * From the shell (after compiling):
 *   java -cp <classpath> com.cisco.insight.stubs.RadiusStubServer <authPort> <secret> <user:password>...
 * In a test: new RadiusStubServer(0, secret, users), start(), getPort(), stop().
 */
package com.cisco.insight.stubs;

import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.tinyradius.util.RadiusServer;

/**
 * A RADIUS server checking a fixed user list with one shared secret for every client.
 */
public class RadiusStubServer extends RadiusServer {

	private static Logger logger = Logger.getLogger(RadiusStubServer.class);

	private final String sharedSecret;
	private final Map<String, String> users;

	/**
	 * @param authPort the UDP port for authentication requests; 0 picks a free port
	 * @param sharedSecret the secret shared with every client
	 * @param users user names and their passwords
	 * @throws SocketException when no free port can be found
	 */
	public RadiusStubServer(int authPort, String sharedSecret, Map<String, String> users) throws SocketException {
		this.sharedSecret = sharedSecret;
		this.users = new LinkedHashMap<String, String>(users);
		setAuthPort(authPort != 0 ? authPort : freePort());
	}

	/**
	 * A UDP port that is free now (RadiusServer takes no port 0).
	 */
	private static int freePort() throws SocketException {
		DatagramSocket probe = new DatagramSocket(0);
		try {
			return probe.getLocalPort();
		} finally {
			probe.close();
		}
	}

	/**
	 * Binds the authentication port and starts answering in the background.
	 * 
	 * @throws SocketException when the port cannot be bound
	 */
	public void start() throws SocketException {
		// bind now, so that the port is known and open when start returns
		getAuthSocket();
		// Only the authentication port is opened; unlike a full RADIUS server, accounting requests
		// get no answer.
		start(true, false);
		logger.info("RADIUS stand-in listening on UDP port " + getPort());
	}

	/**
	 * @return the UDP port the server listens on
	 * @throws SocketException when the port cannot be bound
	 */
	public int getPort() throws SocketException {
		return getAuthSocket().getLocalPort();
	}

	/**
	 * The same secret for every client.
	 */
	@Override
	public String getSharedSecret(InetSocketAddress client) {
		// Never null, so requests from every address are answered; tinyradius's RadiusServer
		// ignores a client whose secret is null.
		return sharedSecret;
	}

	/**
	 * The password of a listed user, or null (answered with Access-Reject) for anyone else.
	 */
	@Override
	public String getUserPassword(String userName) {
		return users.get(userName);
	}

	/**
	 * Starts the server from the shell and runs until killed.
	 * 
	 * @param args the UDP port, the shared secret, then users as user:password
	 * @throws Exception when the server cannot start
	 */
	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("Usage: RadiusStubServer <authPort> <secret> [user:password ...]");
			System.exit(2);
		}
		RadiusStubServer server = new RadiusStubServer(Integer.parseInt(args[0]), args[1], parseUsers(args, 2));
		server.start();
		System.out.println("RADIUS stand-in listening on UDP port " + server.getPort());
		Thread.currentThread().join();
	}

	/**
	 * Reads user:password pairs from the arguments, starting at the given index.
	 */
	static Map<String, String> parseUsers(String[] args, int from) {
		Map<String, String> users = new LinkedHashMap<String, String>();
		for (int i = from; i < args.length; i++) {
			int colon = args[i].indexOf(':');
			if (colon <= 0) {
				throw new IllegalArgumentException("Not user:password: " + args[i]);
			}
			users.put(args[i].substring(0, colon), args[i].substring(colon + 1));
		}
		return users;
	}
}
