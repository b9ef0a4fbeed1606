package com.cisco.insight.auth.common;

import java.io.IOException;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Base64;

/**
 * Static helpers for reading credentials from a Basic authorization header, plus the numeric codes
 * for each authentication mode.
 */
public class AuthenticationUtil {
	/**
	 * This method will decode the input encoded string and returns the
	 * password string.
	 * 
	 * @param encodedString
	 * 
	 * @return Decoded password string.
	 * @throws IOException
	 * @throws DecoderException
	 */
	public static String decodePassword(String encodedString) throws IOException, DecoderException {
		// Stays null when the header decodes to nothing, so callers must handle a null password.
		String ret;

		// Removing “Basic “ from string
		encodedString = encodedString.substring(6);

		// Base64 decoding of the password string
		Base64 decoder = new Base64();
		byte[] decodedBytes = decoder.decode(encodedString.getBytes());

		// Each decoded byte becomes exactly one char. No character set is applied.
		StringBuffer decodedString = new StringBuffer();

		for (int i = 0; i < decodedBytes.length; i++) {
			decodedString.append((char) decodedBytes[i]);
		}

		// Extracting actual password from decoded string
		String[] decodedPassword = null;
		if (decodedString.length() > 0) {
			decodedPassword = decodedString.toString().split(":");
		}
		if (decodedPassword != null && decodedPassword.length > 0) {
			// Takes the part after the last colon. For example, "user:pass" yields "pass".
			ret = decodedPassword[decodedPassword.length - 1];
		} else {
			ret = null;
		}
		return ret;
	}
	
	/**
	 * These codes match the authentication mode stored on a user. Local is 1, RADIUS is 2 and
	 * TACACS is 3, which is not declaration order.
	 */
	public static int AUTH_LOCAL = 1;
	public static int AUTH_TACACS = 3;
	public static int AUTH_RADIUS = 2;
}
