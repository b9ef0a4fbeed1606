/*
 * Builds and sends the opening authentication packet. Its body has a fixed layout naming the user,
 * the password, and fixed port and remote-address labels. The body is encrypted with
 * TacacsHeader.crypt, preceded by a header made from the encrypted body, and written to the socket
 * in one call.
 */
package com.cisco.insight.aaa.tacacs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.security.NoSuchAlgorithmException;

import org.apache.log4j.Logger;

/** 
 * Builds and sends a TACACS authentication START packet.
 */
public class TacacsStartPacket {
	private static Logger logger = Logger.getLogger(TacacsStartPacket.class);
	
	protected void send(String user, String password, Byte version, Integer tacacsSequence, byte headerFlags, byte[] secretkey, byte[] sessionID, Socket theSocket)
            throws IOException, NoSuchAlgorithmException {
		logger.info("entring AuthenticationStartPacket send() method.");
        byte[] userName = user.getBytes();
        byte[] data = password.getBytes();
        byte[] port = "JAVA".getBytes();
        byte[] remoteAdd = "Somewhere".getBytes();
        // Each length is a single byte, so values wrap past 255: a 300-byte user name is recorded
        // as 44. For user alice with password secret, the lengths are 5, 4, 9 and 6.
        byte userLen = (byte)userName.length;
        byte portLen = (byte)port.length;
        byte dataLen = (byte)data.length;
        byte remoteAddLen = (byte)remoteAdd.length;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        
        // Four TacacsConstants values lead the body, followed by the four lengths and then the
        // fields in the same order, with the password last.
        baos.write(TacacsConstants.ACTION);
        baos.write(TacacsConstants.PRIVLVL);
        baos.write(TacacsConstants.AUTH_TYPE);
        baos.write(TacacsConstants.SERVICE);
        baos.write(userLen);
        baos.write(portLen);
        baos.write(remoteAddLen);
        baos.write(dataLen);

        baos.write(userName);
        baos.write(port);
        baos.write(remoteAdd);
        baos.write(data);
        
        logger.info("prepares TACACS body.");
        byte[] body = TacacsHeader.crypt(
        		version, 
        		tacacsSequence.byteValue(), 
        		baos.toByteArray(), 
        		headerFlags, 
        		sessionID, 
        		secretkey);
        // The reset comes only after toByteArray has copied the plain body for encryption; the
        // buffer then holds the header followed by the body.
        baos.reset();
        
        logger.info("prepares TACACS header.");
        byte[] header = TacacsHeader.makeHeader(body, 
        		version, 
        		TacacsConstants.TAC_PLUS_AUTHENTIC, tacacsSequence, 
                headerFlags, 
                sessionID);
        
        logger.info("write TACACS Header to BAOS stream.");
        baos.write(header);
        
        logger.info("write TACACS body to BAOS stream.");
        baos.write(body);
        
        baos.writeTo(theSocket.getOutputStream());
    }
}
