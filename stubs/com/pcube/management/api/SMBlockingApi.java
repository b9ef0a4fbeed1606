/*
 * Stand-in for com.pcube.management.api.SMBlockingApi, the blocking client of the subscriber
 * manager (a server that commands other machines), which no registry serves. Only the members the
 * project calls.
 *
 * connect(host) opens a real TCP connection to the host on the port in the system property
 * "sm.port" (default 14374), waiting at most "sm.connectTimeout" milliseconds (default 5000): it
 * fails with UnknownHostException when the name does not resolve and with an IOException
 * (ConnectException, SocketTimeoutException, ...) when nothing answers. The stand-in does not
 * speak the subscriber manager's protocol: every subscriber call on an open connection fails with
 * RpcErrorException code NOT_SUPPORTED, and on a closed one with code NOT_CONNECTED.
 */
package com.pcube.management.api;

import com.pcube.management.framework.rpc.DisconnectListener;
import com.pcube.management.framework.rpc.RpcErrorException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.apache.log4j.Logger;

/**
 * A client of the subscriber manager whose calls wait for their answer.
 */
public class SMBlockingApi {

	/** System property holding the subscriber manager's TCP port. */
	private static final String PORT_PROPERTY = "sm.port";
	/** The port used when {@link #PORT_PROPERTY} is not set. */
	private static final int DEFAULT_PORT = 14374;
	/** System property holding the connect timeout in milliseconds. */
	private static final String CONNECT_TIMEOUT_PROPERTY = "sm.connectTimeout";
	/** The connect timeout used when {@link #CONNECT_TIMEOUT_PROPERTY} is not set. */
	private static final int DEFAULT_CONNECT_TIMEOUT = 5000;

	/** Error code of a call made without an open connection. */
	private static final int NOT_CONNECTED = 1;
	/** Error code of a subscriber call, which the stand-in cannot carry out. */
	private static final int NOT_SUPPORTED = 2;

	private static Logger logger = Logger.getLogger(SMBlockingApi.class);

	private Socket socket;

	/**
	 * @param listener told when the connection goes down; the stand-in holds its connection only
	 *            between connect and disconnect and never calls it
	 */
	public void setDisconnectListener(DisconnectListener listener) {
	}

	/**
	 * Connects to the subscriber manager on the host.
	 * 
	 * @param host the host name or address of the subscriber manager
	 * @throws java.net.UnknownHostException when the host name does not resolve
	 * @throws IOException when nothing answers on the port in time
	 */
	public void connect(String host) throws IOException {
		disconnect();
		InetAddress address = InetAddress.getByName(host);
		int port = Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
		int timeout = Integer.getInteger(CONNECT_TIMEOUT_PROPERTY, DEFAULT_CONNECT_TIMEOUT);
		logger.debug("Connecting to subscriber manager " + address + ":" + port);
		Socket s = new Socket();
		try {
			s.connect(new InetSocketAddress(address, port), timeout);
		} catch (IOException e) {
			s.close();
			throw e;
		}
		socket = s;
	}

	/**
	 * Closes the connection, if one is open.
	 */
	public void disconnect() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				logger.warn(e.getMessage(), e);
			}
			socket = null;
		}
	}

	/**
	 * @return the number of subscribers
	 * @throws RpcErrorException always: not connected, or not supported by the stand-in
	 */
	public int getNumberOfSubscribers() throws RpcErrorException {
		throw unsupported("getNumberOfSubscribers");
	}

	/**
	 * @param lastBulkEnd the last name of the previous bulk, or null for the first bulk
	 * @param amount the number of names wanted
	 * @return the subscriber names
	 * @throws RpcErrorException always: not connected, or not supported by the stand-in
	 */
	public String[] getSubscriberNames(String lastBulkEnd, int amount) throws RpcErrorException {
		throw unsupported("getSubscriberNames");
	}

	/**
	 * @param subscriberName the subscriber
	 * @return the subscriber record
	 * @throws RpcErrorException always: not connected, or not supported by the stand-in
	 */
	public Object[] getSubscriber(String subscriberName) throws RpcErrorException {
		throw unsupported("getSubscriber");
	}

	/**
	 * Logs a subscriber in, setting its mappings and properties.
	 * 
	 * @param subscriberName the subscriber
	 * @param mappings the mappings, or null
	 * @param mappingType the type of the mappings
	 * @param propertyNames names of the properties to set
	 * @param propertyValues their values
	 * @param domain the subscriber domain
	 * @param additive whether the mappings add to the existing ones
	 * @param autoLogoutTime seconds until an automatic logout, -1 for none
	 * @throws RpcErrorException always: not connected, or not supported by the stand-in
	 */
	public void login(String subscriberName, String[] mappings, short mappingType, String[] propertyNames,
			String[] propertyValues, String domain, boolean additive, int autoLogoutTime) throws RpcErrorException {
		throw unsupported("login");
	}

	/**
	 * The error a subscriber call ends in.
	 */
	private RpcErrorException unsupported(String call) {
		if (socket == null || socket.isClosed()) {
			return new RpcErrorException(NOT_CONNECTED, call + ": not connected to a subscriber manager");
		}
		return new RpcErrorException(NOT_SUPPORTED, call
				+ ": the subscriber-manager stand-in only checks that the subscriber manager can be reached");
	}
}
