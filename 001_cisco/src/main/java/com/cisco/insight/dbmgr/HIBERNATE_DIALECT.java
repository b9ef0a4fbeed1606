/*
 * Maps each supported database kind to the fully qualified Hibernate dialect class name, which
 * getDialect returns.
 */
package com.cisco.insight.dbmgr;

/**
 * Enumeration for database type hibernate dialect
 * 
 */
public enum HIBERNATE_DIALECT {
	MYSQL("org.hibernate.dialect.MySQLDialect"),
	ORACLE9I("org.hibernate.dialect.OracleDialect"),
	ORACLE10G("org.hibernate.dialect.Oracle10gDialect"),
	SYBASE("org.hibernate.dialect.Sybase11Dialect"),
	SYBASEANYWHERE("org.hibernate.dialect.SybaseAnywhereDialect");

    /**
     * Set once by the constructor and never changed afterwards.
     */
    private final String dialect;
    
    public String getDialect() {
        return dialect;
    }
    
    HIBERNATE_DIALECT(String dialect) {
       this.dialect = dialect;
    }
    

}
