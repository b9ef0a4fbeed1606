package com.cisco.insight.aaa.tacacs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * The 12-byte TACACS+ packet header and the body obfuscation of RFC 8907 (section 4.5): the body
 * is XORed with a pad of chained MD5 hashes of session id, shared secret, version and sequence
 * number.
 */
public class TacacsHeader {

    /** Length of a packet header in bytes. */
    public static final int HEADER_LENGTH = 12;

    /**
     * One generator is shared by every call instead of being created per session id.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A new random 4-byte session id.
     * 
     * @return the session id
     */
    public static byte[] generateSessionID() {
        // Four bytes, to fill the session_id field at header bytes 4 to 7.
        byte[] sessionID = new byte[4];
        RANDOM.nextBytes(sessionID);
        return sessionID;
    }

    /**
     * Builds a packet header for a body: version, type, sequence number, flags, session id and
     * the body length, high byte first.
     * 
     * @param body the body as it is sent (already obfuscated)
     * @param version the major and minor version byte, for example 0xC0
     * @param type the packet type, for example {@link TacacsConstants#TAC_PLUS_AUTHENTIC}
     * @param sequence the sequence number of the packet
     * @param flags the header flags
     * @param sessionID the 4-byte session id
     * @return the 12 header bytes
     */
    public static byte[] makeHeader(byte[] body, byte version, byte type, int sequence, byte flags, byte[] sessionID) {
        byte[] header = new byte[HEADER_LENGTH];
        header[0] = version;
        header[1] = type;
        // The sequence number takes a single header byte.
        header[2] = TypeConvertor.inttoByte(sequence);
        header[3] = flags;
        System.arraycopy(sessionID, 0, header, 4, 4);
        System.arraycopy(TypeConvertor.inttoBytes(body.length), 0, header, 8, 4);
        return header;
    }

    /**
     * Obfuscates a body, or reverses the obfuscation (the operation is its own inverse). A body
     * whose header carries {@link TacacsConstants#TAC_PLUS_UNENCRYPTED_FLAG} is returned unchanged.
     * 
     * @param version the version byte of the header
     * @param sequence the sequence number of the header
     * @param body the body
     * @param flags the flags of the header
     * @param sessionID the session id of the header
     * @param secretKey the shared secret
     * @return a new array with the resulting body
     * @throws NoSuchAlgorithmException when MD5 is not available
     */
    public static byte[] crypt(byte version, byte sequence, byte[] body, byte flags, byte[] sessionID, byte[] secretKey)
            throws NoSuchAlgorithmException {
        // Works on a copy, so the caller's array is left unchanged, also when the unencrypted flag
        // returns early.
        byte[] result = body.clone();
        if ((flags & TacacsConstants.TAC_PLUS_UNENCRYPTED_FLAG) != 0) {
            return result;
        }
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] pad = null;
        // pad is null before the first round. The step reads pad.length only after a round has set
        // it, so it is always 16, the MD5 length. An empty body runs no round and returns an empty
        // copy.
        for (int offset = 0; offset < result.length; offset += pad.length) {
            // MD5_1 = MD5{session_id, key, version, seq_no}; MD5_n adds MD5_n-1 at the end
            md5.update(sessionID);
            md5.update(secretKey);
            md5.update(version);
            md5.update(sequence);
            // Only rounds after the first append the previous hash.
            if (pad != null) {
                md5.update(pad);
            }
            // digest() also resets md5, so the next round starts from an empty input.
            pad = md5.digest();
            // The last pad may be cut short: a 20-byte body uses all 16 bytes of MD5_1 and the
            // first 4 of MD5_2.
            for (int i = 0; i < pad.length && offset + i < result.length; i++) {
                result[offset + i] ^= pad[i];
            }
        }
        return result;
    }
}
