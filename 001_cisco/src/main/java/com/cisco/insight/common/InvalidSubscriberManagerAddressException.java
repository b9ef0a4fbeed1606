package com.cisco.insight.common;

/**
 * 
 * This class is Custom Exception Class for Invalid SubscriberManager Ip address Input
 *
 */
public class InvalidSubscriberManagerAddressException extends AppException {
	 private static final long serialVersionUID = 1L;
	 /**
	  * Every exception of this type carries error code 1902.
	  */
	 private static final int errorCode = 1902;
     public InvalidSubscriberManagerAddressException() {
         super(errorCode);
     }

     public InvalidSubscriberManagerAddressException(Throwable cause) {
         super(errorCode, cause);
     }

}
