package com.cisco.insight.aaa.tacacs;

/**
 * Protocol values of TACACS+ (RFC 8907) used by the client: the packet type, the header flag and
 * the fixed fields of an authentication START body.
 */
public final class TacacsConstants {

    /** Header type of an authentication packet (TAC_PLUS_AUTHEN). */
    public static final byte TAC_PLUS_AUTHENTIC = 0x01;

    /** Header flag: the body is sent in clear, not obfuscated. */
    public static final byte TAC_PLUS_UNENCRYPTED_FLAG = 0x01;

    /** START action: log in (TAC_PLUS_AUTHEN_LOGIN). */
    public static final byte ACTION = 0x01;
    /** START privilege level: user (TAC_PLUS_PRIV_LVL_USER). */
    public static final byte PRIVLVL = 0x01;
    /**
     * START authentication type: ASCII (TAC_PLUS_AUTHEN_TYPE_ASCII), the type of minor version 0,
     * so the server asks for the password with a GETPASS reply, answered by a CONTINUE packet.
     */
    public static final byte AUTH_TYPE = 0x01;
    /** START service: login (TAC_PLUS_AUTHEN_SVC_LOGIN). */
    public static final byte SERVICE = 0x01;

    /**
     * No instances: every member is a constant, and each value is one byte because it fills one
     * byte of the header or of the START body.
     */
    private TacacsConstants() {
    }
}
