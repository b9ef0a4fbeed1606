/*
 * Runs one TACACS authentication exchange over a TCP socket. The caller sets host, key and port,
 * then calls isAuthenticated. That method opens the socket, sends a START packet, reads the reply,
 * and keeps answering with CONTINUE or repeated START packets until the status ends the exchange.
 * The socket is closed on every path, and only a final status of 1 counts as success. Session ID,
 * sequence number and socket live in fields between Connect and CloseConnection, and the method is
 * synchronized, so an instance runs one exchange at a time.
 */
package com.cisco.insight.aaa.tacacs;

import java.io.IOException;
import java.net.Socket;
import java.security.NoSuchAlgorithmException;

import org.apache.log4j.Logger;

/** 
 * 
 * This class provides a TCP client implementation of a TACAS client that can be
 * used to connect to and use TACAS servers for authentication.
 * 
 *
 */
public class Tacacs {
	private static Logger logger = Logger.getLogger(Tacacs.class);
	
    private byte   headerFlags     =0; // encrypted by default, could be changed to TAC_PLUS_UNENCRYPTED_FLAG

    private Byte version = (byte) 0xC0;
    
    // TCP port to use.
    private Integer port = 49;
    private String hostname = "";
    private byte[] secretkey = "".getBytes();
    
    /**
     * Gets a new value from TacacsHeader.generateSessionID on each Connect and is cleared on
     * close; every packet of one exchange carries it.
     */
    private byte[] sessionID;

    private Socket theSocket = null;
    /**
     * Sequence number for the next packet this client sends; it starts at 1 and normally rises by
     * two per round trip.
     */
    private Integer tacacsSequence;

    public Tacacs() {
            super();
    }

    public void setHostname(String Hostname) { 
        this.hostname = Hostname;
    }

    public void setVersion(byte Version) { 
        this.version = Version;
    }

    public void setKey(String SecretKey) { 
        // Stores the key as bytes in the platform default charset; a null key throws
        // NullPointerException here.
        this.secretkey = SecretKey.getBytes();
    }

    public void setPortNumber(int PortNumber) { 
        this.port = PortNumber;
    }

    /**
     * Each call starts a new session, with the sequence reset to 1 and a new session ID. A socket
     * opens only when none is held, and CloseConnection clears it, so every authentication uses
     * its own connection.
     */
    private void Connect() throws IOException {
    	logger.info("Entering Tacacs.connect method");
        tacacsSequence =1;
        sessionID = TacacsHeader.generateSessionID();
       
        if (theSocket == null) {
        	logger.info("TACACS connection to hostname:"+hostname +",port:"+port);
            theSocket = new Socket(hostname, port);
        }
    }

    private void CloseConnection() throws IOException {
        if (theSocket != null) {
            theSocket.close();
            theSocket = null;
        }
        sessionID = null;
    }

    public synchronized boolean isAuthenticated(String userName, String password) throws IOException, NoSuchAlgorithmException {
    	logger.info("entering Tacacs.isAuthenticated method.");
    	logger.info("username " + userName + " is getting authenticated through TACACS protocol.");
        // Empty strings are rejected as well as null, and the check runs before Connect, so
        // invalid input never opens a socket.
        if(userName==null || userName.equals("")|| password==null || password.equals("")){
        	logger.debug("either username or password is null.");
        	throw new IllegalArgumentException();
        }
        
        Connect();
        TacacsReplyPacket authReply = new TacacsReplyPacket();
        try {

        logger.info("START Packet [username]"+userName+"[version]"+version+"[tacacsSequence]"+tacacsSequence);
        
        TacacsStartPacket authStart = new TacacsStartPacket();
        authStart.send(userName, password, version, tacacsSequence, headerFlags, secretkey, sessionID, theSocket);
        
        logger.info("START Packet sent for user-"+ userName);
        logger.info("sending REPLY Packet");
        
        authReply.get(secretkey, sessionID, theSocket);

        // Statuses 1, 2, 7 and 33 end the loop at once, and 3 to 6 trigger another exchange. Any
        // other status sets this flag, so the loop stops after that pass.
        boolean exitLoop = false;

        
        // Complete logic related to the reply
        while ((authReply.getStatus() != 1) &&
                (authReply.getStatus() != 2) &&
                (authReply.getStatus() != 7) &&
                (authReply.getStatus() != 33) &&
                	!exitLoop){
        	
            // The sequence advances by two before each new packet, so after START goes out with 1,
            // the first CONTINUE goes out with 3, then 5.
            synchronized (tacacsSequence) {
                int tmpSeqNum = tacacsSequence.intValue();
                tmpSeqNum++;
                tmpSeqNum++;

                tacacsSequence = new Integer(tmpSeqNum);
            }

            // Statuses 3 and 4 send the user name as the CONTINUE message; status 5 sends the
            // password instead.
            if ((authReply.getStatus() == 3) || 
            	(authReply.getStatus() == 4)) {
            	logger.info("REPLY status is either getting Data or user information. CONTINUTE packet is sending again.");
                TacacsContinuePacket authCont = new TacacsContinuePacket();
                authCont.send(userName, version, tacacsSequence, headerFlags, secretkey, sessionID, theSocket);
                authReply.get(secretkey, sessionID, theSocket);
            }
            else if (authReply.getStatus() == 5){
            	logger.info("REPLY status is getting Data. CONTINUTE packet is sending again.");
                TacacsContinuePacket authCont = new TacacsContinuePacket();
                authCont.send(password, version, tacacsSequence, headerFlags, secretkey, sessionID, theSocket);
                
                authReply.get(secretkey, sessionID, theSocket);
            
            }else if (authReply.getStatus() == 6) {

                // Status 6 restarts the exchange: the sequence returns to 1 and START is sent
                // again with the same session ID on the same socket.
                synchronized(tacacsSequence) {
                    tacacsSequence = 1;
                }
                authStart.send(userName, password, 
                        version, tacacsSequence, headerFlags, secretkey, sessionID,theSocket);
        			
                authReply.get(secretkey, sessionID, theSocket);
            }
            else
                exitLoop = true;
        }

        } finally {
            // Runs on every path, so a send or read that throws does not leave the socket open on
            // this instance.
            CloseConnection();
        }

        // Statuses 2, 7, 33 and any unhandled value all give false; only 1 passes.
        if (authReply.getStatus() == 1){
        	logger.info(userName + "- authentication pass.");
            return true;
        }
        else {
        	logger.info(userName+ "- authentication fail.");
            return false;
        }
    }
}
