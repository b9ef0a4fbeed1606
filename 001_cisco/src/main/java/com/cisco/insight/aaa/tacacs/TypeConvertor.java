/*
 * Packs integers into big-endian byte arrays and reads them back, treating each byte as unsigned
 * so that 0xFF comes back as 255.
 */
package com.cisco.insight.aaa.tacacs;

/** 
 * Provides conversion operations between integers and bytes
 * used while building and reading TACACS packets.
 */
public class TypeConvertor {
	
	/**
	 * Converts Integer to List of bytes.
	 * @param v Integer to be converted.
	 * @return Converted list of bytes.
	 */
	public static byte[] inttoBytes(int v) {
		byte[] bytes = new byte[4];
        // The most significant byte comes first: 0x01020304 gives {1, 2, 3, 4}.
        bytes[0] = (byte) ((v & 0xFF000000) >>> 24);
        bytes[1] = (byte) ((v & 0x00FF0000) >>> 16);
        bytes[2] = (byte) ((v & 0x0000FF00) >>> 8);
        bytes[3] = (byte) ((v & 0x000000FF));
        return bytes;
    }

	public static byte inttoByte(int v) {
        return (byte) ((v & 0x000000FF));
    }

	public static byte[] shorttoBytes(short v) {
		byte[] bytes = new byte[2];
        bytes[0] = (byte) ((v & 0x0000FF00) >>> 8);
        bytes[1] = (byte) ((v & 0x000000FF));
        return bytes;
    }

    public static int intBytetoInt(byte[] bytes) {
    	// Arrays shorter than four bytes yield 0, which looks the same as a real zero; bytes
    	// beyond the fourth are ignored.
    	if (bytes.length < 4)
    		return 0;
    	
        int v = ((bytes[0] << 24) & 0xFF000000) | ((bytes[1] << 16) & 0x00FF0000) | 
                ((bytes[2] << 8) & 0x0000FF00) | ((bytes[3]) & 0x000000FF);

        return v;
    }

    public static int intBytetoInt(byte byte1, byte byte2, byte byte3, byte byte4) {

        int v = ((byte1 << 24) & 0xFF000000) | ((byte2 << 16) & 0x00FF0000) | 
                ((byte3 << 8) & 0x0000FF00) | ((byte4) & 0x000000FF);

        return v;
    }
    
    public static int shortBytetoInt(byte[] bytes) {
    	if (bytes.length < 2)
    		return 0;
    	
        // For {0xFF, 0x01}, 0xFF promotes to -1, and shifting and masking turn it into 0xFF00;
        // ORed with 0x01, that gives 65281.
        int v = ((bytes[0] << 8) & 0x0000FF00) | ((bytes[1]) & 0x000000FF);

        return v;
    }
    
    public static int shortBytetoInt(byte byte1, byte byte2) {
        int v = ((byte1 << 8) & 0x0000FF00) | ((byte2) & 0x000000FF);
        return v;
    }
   
    public static int bytetoInt(byte byte1) {
        // This is an unsigned read: (byte) 0xC0 gives 192, not -64.
        int v = ((byte1)& 0x000000FF);
        return v;
    }}
