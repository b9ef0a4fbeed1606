/*
 * Builds one CONTINUE packet carrying a single user message and encrypts its body with
 * TacacsHeader.crypt. It then prefixes a header computed from the encrypted body and writes both
 * to the caller's socket in one write.
 */
package com.cisco.insight.aaa.tacacs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.security.NoSuchAlgorithmException;

import org.apache.log4j.Logger;

/** 
 * Builds and sends a TACACS authentication CONTINUE packet.
 */
public class TacacsContinuePacket {
	private static Logger logger = Logger.getLogger(TacacsContinuePacket.class);
	
	protected void send(String userMsgData, Byte version, Integer tacacsSequence, byte headerFlags, byte[] secretkey, byte[] sessionID, Socket theSocket)
            throws IOException, NoSuchAlgorithmException {
		logger.info("Entering AuthenticationContinuePacket.send method.");

        // Lengths count bytes in the platform default charset, not characters.
        byte[] userMsg = userMsgData.getBytes();
        byte[] continueData = "NONE".getBytes();
        byte continueFlags = 0x00;

        // Each length goes out as two big-endian bytes. The short cast keeps only the low 16 bits,
        // so a 5-byte message becomes 0x00 0x05.
        byte[] userMsgLen = TypeConvertor.shorttoBytes((short)userMsg.length);
        byte[] continueDataLen = TypeConvertor.shorttoBytes((short)continueData.length);

        // The plain body is message length, data length, flag byte, then message and data; a
        // 5-byte message gives 2+2+1+5+4 = 14 bytes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        baos.write(userMsgLen);
        baos.write(continueDataLen);
        baos.write(continueFlags);

        baos.write(userMsg);
        baos.write(continueData);
        
        logger.info("Prepare TACACS continue packet body");
        byte[] body = TacacsHeader.crypt(
        		version, 
        		tacacsSequence.byteValue(), 
        		baos.toByteArray(), 
        		headerFlags, 
        		sessionID, 
        		secretkey);
        
        
        logger.info("Prepare TACACS continue header body");
        byte[] header = TacacsHeader.makeHeader(body, 
        		version, 
        		TacacsConstants.TAC_PLUS_AUTHENTIC, 
                tacacsSequence, 
                headerFlags, 
                sessionID);
        // The buffer is reused: it is reset after the plain body has been encrypted, then refilled
        // with header and body so both reach the socket in one writeTo.
        baos.reset();
        logger.info("writes header to BAOS Stream");
        baos.write(header);
        
        logger.info("writes body to BAOS Stream");
        baos.write(body);
            
        baos.writeTo(theSocket.getOutputStream());
        logger.info("CONTINUE packet Header & Body is written to socket.");
    }
}
