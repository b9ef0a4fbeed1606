/*
 * Stand-in for a TACACS+ authentication server (an outside sign-in service), written from
 * RFC 8907, so that the authentication-server jobs (test connectivity, log in through TACACS+) can
 * run on this machine. It serves the authentication subset the project's client uses: START with
 * action LOGIN, type ASCII and the user name (asks for the password with a GETPASS reply, answered
 * by a CONTINUE packet), and replies PASS when the user is in its list with that password, FAIL
 * otherwise. Bodies are obfuscated with the shared secret (RFC 8907 section 4.5); a body that
 * does not parse with the secret gets an ERROR reply.
 *
 * From the shell (after compiling):
 *   java -cp <classpath> com.cisco.insight.stubs.TacacsStubServer <port> <secret> <user:password>...
 * In a test: new TacacsStubServer(0, secret, users), start(), getPort(), stop().
 */
package com.cisco.insight.stubs;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * A TACACS+ server checking a fixed user list with one shared secret.
 */
public class TacacsStubServer {

	private static Logger logger = Logger.getLogger(TacacsStubServer.class);
	private static final Charset UTF8 = Charset.forName("UTF-8");

	private static final int TYPE_AUTHEN = 0x01;
	private static final int FLAG_UNENCRYPTED = 0x01;
	private static final int ACTION_LOGIN = 0x01;
	private static final int AUTHEN_TYPE_ASCII = 0x01;
	private static final int STATUS_PASS = 0x01;
	private static final int STATUS_FAIL = 0x02;
	private static final int STATUS_GETPASS = 0x05;
	private static final int STATUS_ERROR = 0x07;
	private static final int REPLY_FLAG_NOECHO = 0x01;
	private static final int CONTINUE_FLAG_ABORT = 0x01;
	private static final int MAX_BODY_LENGTH = 0x20000;

	private final int port;
	private final byte[] sharedSecret;
	private final Map<String, String> users;
	private volatile ServerSocket serverSocket;

	/**
	 * @param port the TCP port; 0 picks a free port
	 * @param sharedSecret the secret shared with the clients
	 * @param users user names and their passwords
	 */
	public TacacsStubServer(int port, String sharedSecret, Map<String, String> users) {
		this.port = port;
		this.sharedSecret = sharedSecret.getBytes(UTF8);
		this.users = new LinkedHashMap<String, String>(users);
	}

	/**
	 * Binds the port and starts accepting connections in the background.
	 * 
	 * @throws IOException when the port cannot be bound
	 */
	public synchronized void start() throws IOException {
		serverSocket = new ServerSocket(port);
		Thread acceptor = new Thread(new Runnable() {
			public void run() {
				acceptLoop();
			}
		}, "tacacs-stub-accept");
		acceptor.setDaemon(true);
		acceptor.start();
		logger.info("TACACS+ stand-in listening on TCP port " + getPort());
	}

	/**
	 * @return the TCP port the server listens on
	 */
	public int getPort() {
		return serverSocket.getLocalPort();
	}

	/**
	 * Stops accepting connections.
	 */
	public synchronized void stop() {
		if (serverSocket != null) {
			try {
				serverSocket.close();
			} catch (IOException e) {
				logger.warn(e.getMessage(), e);
			}
		}
	}

	private void acceptLoop() {
		while (!serverSocket.isClosed()) {
			try {
				final Socket client = serverSocket.accept();
				Thread worker = new Thread(new Runnable() {
					public void run() {
						serve(client);
					}
				}, "tacacs-stub-client");
				worker.setDaemon(true);
				worker.start();
			} catch (IOException e) {
				if (!serverSocket.isClosed()) {
					logger.error("accept failed", e);
				}
			}
		}
	}

	/**
	 * Answers the packets of one connection until the client closes it.
	 */
	private void serve(Socket client) {
		Map<Integer, String> sessions = new HashMap<Integer, String>();
		try {
			DataInputStream in = new DataInputStream(client.getInputStream());
			OutputStream out = client.getOutputStream();
			while (true) {
				byte[] header = new byte[12];
				try {
					in.readFully(header);
				} catch (EOFException e) {
					break;
				}
				int length = toInt(header, 8, 4);
				if (length < 0 || length > MAX_BODY_LENGTH) {
					logger.warn("TACACS+ packet with body length " + length + ", closing");
					break;
				}
				byte[] body = new byte[length];
				in.readFully(body);
				byte[] reply = answer(header, crypt(header, body), sessions);
				if (reply != null) {
					out.write(reply);
					out.flush();
				}
			}
		} catch (SocketException e) {
			logger.debug("connection closed: " + e.getMessage());
		} catch (Exception e) {
			logger.error("TACACS+ stand-in failed on a connection", e);
		} finally {
			try {
				client.close();
			} catch (IOException e) {
				logger.debug(e.getMessage());
			}
		}
	}

	/**
	 * The reply packet to one request packet, or null when none is due (an aborted session).
	 * Session state per session id: the user whose password is awaited.
	 */
	private byte[] answer(byte[] header, byte[] body, Map<Integer, String> sessions) throws NoSuchAlgorithmException {
		int version = header[0] & 0xFF;
		int sequence = header[2] & 0xFF;
		int session = toInt(header, 4, 4);
		// Authorization and accounting packets, which a real TACACS+ server serves, get an
		// authentication ERROR reply here.
		if ((version & 0xF0) != 0xC0 || (header[1] & 0xFF) != TYPE_AUTHEN) {
			return reply(header, STATUS_ERROR, 0, "Only TACACS+ authentication is served");
		}
		if (sequence == 1) {
			sessions.remove(session);
			if (body.length < 8) {
				return reply(header, STATUS_ERROR, 0, "Malformed START body");
			}
			int userLength = body[4] & 0xFF;
			int portLength = body[5] & 0xFF;
			int remoteLength = body[6] & 0xFF;
			int dataLength = body[7] & 0xFF;
			if (8 + userLength + portLength + remoteLength + dataLength != body.length) {
				return reply(header, STATUS_ERROR, 0, "Malformed START body (wrong shared secret?)");
			}
			int action = body[0] & 0xFF;
			int authenType = body[2] & 0xFF;
			String user = new String(body, 8, userLength, UTF8);
			if (action != ACTION_LOGIN) {
				return reply(header, STATUS_ERROR, 0, "Only LOGIN is served");
			}
			if (authenType != AUTHEN_TYPE_ASCII) {
				return reply(header, STATUS_ERROR, 0, "Only ASCII authentication is served");
			}
			// An empty user name is kept and the password asked for at once; under RFC 8907 a
			// server asks for the name with GETUSER first.
			sessions.put(session, user);
			return reply(header, STATUS_GETPASS, REPLY_FLAG_NOECHO, "Password: ");
		}
		String user = sessions.get(session);
		if (user == null) {
			return reply(header, STATUS_ERROR, 0, "Unknown session");
		}
		if (body.length < 5) {
			return reply(header, STATUS_ERROR, 0, "Malformed CONTINUE body");
		}
		int messageLength = toInt(body, 0, 2);
		int dataLength = toInt(body, 2, 2);
		if (5 + messageLength + dataLength != body.length) {
			sessions.remove(session);
			return reply(header, STATUS_ERROR, 0, "Malformed CONTINUE body (wrong shared secret?)");
		}
		if ((body[4] & CONTINUE_FLAG_ABORT) != 0) {
			sessions.remove(session);
			return null;
		}
		String message = new String(body, 5, messageLength, UTF8);
		sessions.remove(session);
		return check(header, user, message);
	}

	/**
	 * PASS when the user is listed with this password, FAIL otherwise.
	 */
	private byte[] check(byte[] header, String user, String password) throws NoSuchAlgorithmException {
		String known = users.get(user);
		boolean pass = known != null && MessageDigest.isEqual(known.getBytes(UTF8), password.getBytes(UTF8));
		logger.info("TACACS+ login of " + user + (pass ? " passed" : " failed"));
		return pass ? reply(header, STATUS_PASS, 0, "") : reply(header, STATUS_FAIL, 0, "Login incorrect");
	}

	/**
	 * Builds a REPLY packet answering the request whose header is given: sequence number plus
	 * one, same version, session and unencrypted flag.
	 */
	private byte[] reply(byte[] requestHeader, int status, int flags, String serverMessage) throws NoSuchAlgorithmException {
		byte[] message = serverMessage.getBytes(UTF8);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		body.write(status);
		body.write(flags);
		body.write(message.length >> 8);
		body.write(message.length);
		body.write(0);
		body.write(0);
		body.write(message, 0, message.length);
		byte[] header = requestHeader.clone();
		header[2] = (byte) ((requestHeader[2] & 0xFF) + 1);
		// Only the unencrypted flag is echoed, so the single-connection flag is never granted,
		// though the connection is served until the client closes it.
		header[3] = (byte) (requestHeader[3] & FLAG_UNENCRYPTED);
		byte[] plain = body.toByteArray();
		header[8] = (byte) (plain.length >>> 24);
		header[9] = (byte) (plain.length >>> 16);
		header[10] = (byte) (plain.length >>> 8);
		header[11] = (byte) plain.length;
		byte[] sealed = crypt(header, plain);
		byte[] packet = new byte[12 + sealed.length];
		System.arraycopy(header, 0, packet, 0, 12);
		System.arraycopy(sealed, 0, packet, 12, sealed.length);
		return packet;
	}

	/**
	 * Obfuscates or restores a body (RFC 8907 section 4.5): XOR with the pad MD5_1 MD5_2 ...,
	 * MD5_1 = MD5{session_id, key, version, seq_no}, MD5_n = MD5{session_id, key, version, seq_no,
	 * MD5_n-1}. Bodies flagged unencrypted stay as they are.
	 */
	private byte[] crypt(byte[] header, byte[] body) throws NoSuchAlgorithmException {
		byte[] result = body.clone();
		if ((header[3] & FLAG_UNENCRYPTED) != 0) {
			return result;
		}
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		byte[] pad = new byte[0];
		for (int offset = 0; offset < result.length; offset += 16) {
			md5.update(header, 4, 4);
			md5.update(sharedSecret);
			md5.update(header[0]);
			md5.update(header[2]);
			md5.update(pad);
			pad = md5.digest();
			for (int i = 0; i < 16 && offset + i < result.length; i++) {
				result[offset + i] ^= pad[i];
			}
		}
		return result;
	}

	private static int toInt(byte[] bytes, int offset, int length) {
		int value = 0;
		for (int i = 0; i < length; i++) {
			value = (value << 8) | (bytes[offset + i] & 0xFF);
		}
		return value;
	}

	/**
	 * Starts the server from the shell and runs until killed.
	 * 
	 * @param args the TCP port, the shared secret, then users as user:password
	 * @throws Exception when the server cannot start
	 */
	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("Usage: TacacsStubServer <port> <secret> [user:password ...]");
			System.exit(2);
		}
		TacacsStubServer server = new TacacsStubServer(Integer.parseInt(args[0]), args[1],
				RadiusStubServer.parseUsers(args, 2));
		server.start();
		System.out.println("TACACS+ stand-in listening on TCP port " + server.getPort());
		Thread.currentThread().join();
	}
}
