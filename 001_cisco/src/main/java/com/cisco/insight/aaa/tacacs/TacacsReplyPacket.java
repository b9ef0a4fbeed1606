package com.cisco.insight.aaa.tacacs;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.apache.log4j.Logger;

/**
 * Reads a TACACS authentication REPLY packet: header, then the body (status, flags, server
 * message length, data length, server message, data), de-obfuscated with the shared secret.
 */
public class TacacsReplyPacket {
    private static Logger logger = Logger.getLogger(TacacsReplyPacket.class);

    /** Largest body accepted; the body of a REPLY is at most 6 + 2 x 65535 bytes. */
    private static final int MAX_BODY_LENGTH = 6 + 2 * 0xFFFF;

    /**
     * Set only at the end of get, after every check has passed; 0 until a reply has been read.
     */
    private int status;

    /**
     * Reads the next REPLY packet of the session from the socket.
     * 
     * @param secretkey the shared secret
     * @param sessionID the session id of the exchange
     * @param theSocket the connection to the server
     * @throws IOException when the connection fails or closes, or the packet is not an
     *             authentication reply of this session, or its body does not parse (as happens
     *             when the shared secret is wrong)
     * @throws NoSuchAlgorithmException when MD5 is not available
     */
    protected void get(byte[] secretkey, byte[] sessionID, Socket theSocket) throws IOException, NoSuchAlgorithmException {
        logger.info("Reading TACACS REPLY packet.");
        // The stream is not closed here, because closing it would close the socket the caller
        // still uses.
        DataInputStream in = new DataInputStream(theSocket.getInputStream());
        byte[] header = new byte[TacacsHeader.HEADER_LENGTH];
        in.readFully(header);
        // Type and session are checked before any body byte is read.
        if (header[1] != TacacsConstants.TAC_PLUS_AUTHENTIC) {
            throw new IOException("TACACS reply is not an authentication packet, type " + TypeConvertor.bytetoInt(header[1]));
        }
        if (!Arrays.equals(Arrays.copyOfRange(header, 4, 8), sessionID)) {
            throw new IOException("TACACS reply belongs to another session");
        }
        // The length is checked before the array is allocated, so a garbled header cannot make it
        // reserve up to 2 GB. Below 6 the fixed fields would not fit.
        int length = TypeConvertor.intBytetoInt(header[8], header[9], header[10], header[11]);
        if (length < 6 || length > MAX_BODY_LENGTH) {
            throw new IOException("TACACS reply has a body length of " + length);
        }
        byte[] body = new byte[length];
        in.readFully(body);
        // crypt leaves the body as it is when the server set the unencrypted flag in header byte
        // 3.
        body = TacacsHeader.crypt(header[0], header[2], body, header[3], sessionID, secretkey);

        int messageLength = TypeConvertor.shortBytetoInt(body[2], body[3]);
        int dataLength = TypeConvertor.shortBytetoInt(body[4], body[5]);
        // A wrong secret yields random bytes, so the two lengths almost never add up to the
        // received length. With length 10, only messageLength + dataLength = 4 passes.
        if (6 + messageLength + dataLength != length) {
            throw new IOException("TACACS reply body does not parse; the shared secret may be wrong");
        }
        // If any check above throws, status keeps the value of the previous reply.
        status = TypeConvertor.bytetoInt(body[0]);
        String serverMessage = new String(body, 6, messageLength, "UTF-8");
        logger.info("REPLY status " + status + (serverMessage.length() > 0 ? ", server message: " + serverMessage : ""));
    }

    /**
     * @return the status of the last reply read, for example 1 for pass
     */
    public int getStatus() {
        return status;
    }
}
