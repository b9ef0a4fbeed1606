/*
 * Wraps an SMBlockingApi client in blocking calls that check reachability, count and list
 * subscribers, fetch one subscriber's record, and switch its monitor property. Each public
 * operation opens its own SMBlockingApi connection to hostAddress, registers a
 * SubscriberManagerDisconnectListener, and disconnects in a finally block, so no connection is
 * shared between calls. monitorSubscriber and unmonitorSubscriber first call getSubscriber and
 * read the monitor property through getSubscriberMonitoringStatus. They then log the subscriber
 * back in with that value shifted by 4. Failures are logged and rethrown as
 * SubscriberManagerException or its sibling exceptions, and the JUnit methods at the end run
 * against the default host and print what they get.
 */
package com.cisco.insight.common;

import com.pcube.management.api.SMApiConstants;
import com.pcube.management.api.SMBlockingApi;
import com.pcube.management.framework.rpc.RpcErrorException;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SubscriberManager {

    private static Logger log = null;

	static {
		// Set during class loading, so the file-manager default path property is already in place
		// before any instance method builds an SMBlockingApi.
		System.setProperty("com.pcube.filemanager.defaultPath",
				"123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890"
				);

        log = Logger.getLogger(SubscriberManager.class);
	}

	private static final String SM_PROPERTY_MONITOR = "monitor";
	private static final String SM_DOMAIN_SUBSCRIBERS = "subscribers";

	/**
	 * Every connect call uses this value as it stands; setHostAddress replaces it only after the
	 * given name resolves.
	 */
	private String hostAddress = "192.168.250.29";

    /**
     * @return the hostAddress
     */
    public String getHostAddress() {
        return hostAddress;
    }

    /**
     * @param hostAddress the hostAddress to set
     * @throws InvalidSubscriberManagerAddressException 
     */
    public void setHostAddress(String hostAddress) throws InvalidSubscriberManagerAddressException {
    	// Null or empty input returns without throwing and leaves hostAddress at its current
    	// value, which is the default unless it was set earlier.
    	if (hostAddress == null || hostAddress.length() == 0) {
    		log.info("Ignoring Null or Empty SM Host Address. Assuming SM running at localhost/127.0.0.1");
    		return;
    	}
    	
    	try {
    		// getByName accepts a literal IP or a host name; a name that cannot be resolved raises
    		// UnknownHostException, which becomes InvalidSubscriberManagerAddressException and
    		// leaves hostAddress unchanged.
    		InetAddress smAddress = InetAddress.getByName(hostAddress);
    		if (smAddress == null) {
    			throw new InvalidSubscriberManagerAddressException();
    		}
    		log.info("Subscriber Manager Address: " + smAddress);
    	}
    	catch (UnknownHostException e) {
    		log.error(e.getMessage(), e);
    		throw new InvalidSubscriberManagerAddressException(e);
    	}
        
        // Reached only after resolution succeeds, and the field keeps the caller's original string
        // rather than the resolved address.
        this.hostAddress = hostAddress;
    }


	/**
	 * Any exception from connect counts as unreachable, and the connection is closed again either
	 * way, so the result only tells whether a connect worked at that moment.
	 */
	public boolean isReachable() {
		boolean connected = true;
		SMBlockingApi smBlockingApi = new SMBlockingApi();
		smBlockingApi.setDisconnectListener(new SubscriberManagerDisconnectListener());
		try {
			smBlockingApi.connect(hostAddress);
		}
		catch (Exception e) {
			log.error(e.getMessage(), e);
			connected = false;
		}
		finally {
			smBlockingApi.disconnect();
		}

		return connected;
	}

	public int getNumberOfSubscribers() throws SubscriberManagerException
	{
		// Every exception is rethrown, so -1 is never returned on failure; it only initialises the
		// local.
		int numberOfSubscribers = -1;
		SMBlockingApi smBlockingApi = new SMBlockingApi();
		smBlockingApi.setDisconnectListener(new SubscriberManagerDisconnectListener());
		try {
			smBlockingApi.connect(hostAddress);
			numberOfSubscribers = smBlockingApi.getNumberOfSubscribers();
		}
		catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SubscriberManagerException(e);
		}
		finally {
			smBlockingApi.disconnect();
		}
		return numberOfSubscribers;

	}

	/**
	 * Passes lastBulkEnd and numOfSubscribers straight to SMBlockingApi.getSubscriberNames; the
	 * tests call it with null and 100.
	 */
	public String[] getSubscriberNames(String lastBulkEnd, int numOfSubscribers) throws SubscriberManagerException
	{
		String[] subscriberNames = null;
		SMBlockingApi smBlockingApi = new SMBlockingApi();
		smBlockingApi.setDisconnectListener(new SubscriberManagerDisconnectListener());
		try {
			smBlockingApi.connect(hostAddress);
			subscriberNames = smBlockingApi.getSubscriberNames(lastBulkEnd, numOfSubscribers);
		}
		catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SubscriberManagerException(e);
		}
		finally {
			smBlockingApi.disconnect();
		}
		return subscriberNames;
	}

	/**
	 * Returns the raw record array from SMBlockingApi.getSubscriber, checked to hold at least six
	 * elements so that getSubscriberMonitoringStatus can read the property names at index 4 and
	 * the values at index 5.
	 */
	public Object[] getSubscriber(String subscriberName) throws SubscriberManagerException, SubscriberManagerMissingSubscriberException,
			SubsciberManagerInvalidSubscriberException {
		Object[] subscriber = null;
		SMBlockingApi smBlockingApi = new SMBlockingApi();
		smBlockingApi.setDisconnectListener(new SubscriberManagerDisconnectListener());

		try {
			smBlockingApi.connect(hostAddress);
			subscriber = smBlockingApi.getSubscriber(subscriberName);
		}
		catch (RpcErrorException e) {
			log.error(e.getMessage(), e);
			// Only RPC error code 100004 maps straight to a missing-subscriber exception; other
			// RPC errors are logged and fall through with subscriber still null, which the check
			// below then reports as missing.
			if (e.getCode() == 100004) {
				throw new SubscriberManagerMissingSubscriberException(e);
			}
		}
		catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SubscriberManagerException(e);
		}
		
		finally {
			smBlockingApi.disconnect();
		}

		// A null or empty result is reported as missing, while an array of 1 to 5 elements is
		// reported as invalid.
		if (subscriber == null || subscriber.length == 0) {
			throw new SubscriberManagerMissingSubscriberException();
		}
		
		if (subscriber.length < 6) {
			throw new SubsciberManagerInvalidSubscriberException();
		}
		
		return subscriber;
	}
	
	/**
	 * Reads the record first through getSubscriber, which uses its own connection, then opens a
	 * second connection for the update. A missing monitor property counts as 0 and is written as
	 * 4; a value of 1 becomes 5.
	 */
	public void monitorSubscriber(String subscriberName)  throws SubscriberManagerException, SubscriberManagerMissingSubscriberException,
	SubsciberManagerInvalidSubscriberException{
		final int UNMONITORED_VALUE = 0;
		Object[] subscriber = getSubscriber(subscriberName);
		
		SMBlockingApi smBlockingApi = new SMBlockingApi();
		smBlockingApi.setDisconnectListener(new SubscriberManagerDisconnectListener());
		
		try {
			int monitorValue = getSubscriberMonitoringStatus(subscriber, UNMONITORED_VALUE);
			// Values of 4 or more are taken as already monitored and left as they are; on this
			// early return the finally block still calls disconnect although connect was never
			// reached.
			if (monitorValue >= 4) {
				log.error("Subscriber: " + subscriberName + " has invalid Monitor value: " + monitorValue);
				System.out.println("Subscriber: " + subscriberName + " has invalid Monitor value: " + monitorValue);
				return;
			}
			smBlockingApi.connect(hostAddress);
			
            // Only the monitor property is sent, carrying the old value plus 4, in the subscribers
            // domain.
            smBlockingApi.login(subscriberName,
                    null,
                    SMApiConstants.ALL_IP_MAPPINGS,
                    new String[]{SM_PROPERTY_MONITOR},
                    new String[]{String.valueOf(monitorValue + 4)},
                    SM_DOMAIN_SUBSCRIBERS,
                    true,
                    -1);
		}
		catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SubscriberManagerException(e);
		}
		finally {
			smBlockingApi.disconnect();
		}
	}
	
	/**
	 * Mirror of monitorSubscriber: a missing monitor property counts as 4 and is written as 0, and
	 * a value of 5 becomes 1.
	 */
	public void unmonitorSubscriber(String subscriberName)  throws SubscriberManagerException, SubscriberManagerMissingSubscriberException,
	SubsciberManagerInvalidSubscriberException {
		final int MONITORED_VALUE = 4;
		Object[] subscriber = getSubscriber(subscriberName);
		
		SMBlockingApi smBlockingApi = new SMBlockingApi();
		smBlockingApi.setDisconnectListener(new SubscriberManagerDisconnectListener());
		
		try {
			int monitorValue = getSubscriberMonitoringStatus(subscriber, MONITORED_VALUE);
			// Values below 4 are taken as not monitored and left as they are.
			if (monitorValue < 4) {
				log.error("Subscriber: " + subscriberName + " has invalid Monitor value: " + monitorValue);
				System.out.println("Subscriber: " + subscriberName + " has invalid Monitor value: " + monitorValue);
				return;
			}
			smBlockingApi.connect(hostAddress);
			
            // Writes the old value minus 4 as the only property sent.
            smBlockingApi.login(subscriberName,
                    null,
                    SMApiConstants.ALL_IP_MAPPINGS,
                    new String[]{SM_PROPERTY_MONITOR},
                    new String[]{String.valueOf(monitorValue - 4)},
                    SM_DOMAIN_SUBSCRIBERS,
                    true,
                    -1);
		}
		catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new SubscriberManagerException(e);
		}
		finally {
			smBlockingApi.disconnect();
		}
	}

	/**
	 * Scans the names at index 4 for the first case-insensitive match of the monitor property and
	 * parses the value at the same position in index 5, relying on both arrays lining up. With no
	 * match, or a non-numeric value, the result is defaultValue, and the loop stops at the first
	 * match even when parsing fails.
	 */
	private int getSubscriberMonitoringStatus(Object[] subscriber, final int defaultValue) {
		int monitorValue = defaultValue; 
		String propertyNames[] = (String[]) subscriber[4];
		String propertyValues[] = (String[]) subscriber[5];

		for (int i = 0; i < propertyNames.length; i++) {
			String propertyName = propertyNames[i];
			if (SM_PROPERTY_MONITOR.equalsIgnoreCase(propertyName)) {
				try {
					monitorValue = Integer.parseInt(propertyValues[i]);
				}
				catch(NumberFormatException e) {
					log.warn(e.getMessage(), e);
				}
				break;
			}
		}
		return monitorValue;
	}

	//
	// Unit Tests
	//

    @Before
    public void beforeTest() {
    	System.out.println();
    	System.out.println("Test Begin");
    }

    @After
    public void afterTest() {
    	System.out.println("Test End");
    }

    /**
     * The empty host is ignored, so reachability is checked against the default hostAddress.
     */
    @Test
	public void testIsReachable()
	{
		SubscriberManager sm = new SubscriberManager();
		
		try {
			sm.setHostAddress("");
		}
		catch (InvalidSubscriberManagerAddressException e) {
			log.error(e.getMessage(), e);
			e.printStackTrace();
		}

		try {
            String string = "Is SM Reachable ? ";
            System.out.println(string + sm.isReachable());
        } catch (Throwable t) {
            log.error(t.getMessage(), t);
            t.printStackTrace();
        }

	}

	@Test
	public void testGetNumberOfSubscribers()
	{
		SubscriberManager sm = new SubscriberManager();
		try {
			System.out.println("Number of Subscribers : " + sm.getNumberOfSubscribers());
		} catch (Throwable t) {
			log.error(t.getMessage(), t);
		    t.printStackTrace();
        }
	}

	@Test
	public void testGetSubscribersNames()
	{
		SubscriberManager sm = new SubscriberManager();
		try {
		    System.out.print("Subscribers : ");
			for(String subscriberName: sm.getSubscriberNames(null, 100)) {
				System.out.print("[" + subscriberName + "] ");
			}
		} catch (Throwable t) {
			log.error(t.getMessage(), t);
		    t.printStackTrace();
        }
	}

    @Test
    public void testGetSubscriber()
    {
        SubscriberManager sm = new SubscriberManager();
        try {
            System.out.println("Subscribers : ");
            String[] subscriberNames = sm.getSubscriberNames(null, 100);
            for(String subscriberName: subscriberNames) {
				System.out.println();
                System.out.println("==========================");
                System.out.println("Name: " + subscriberName);
                System.out.println("==========================");
                Object[] subscriber = sm.getSubscriber(subscriberName);
                // Record elements 1 to 8 are printed by position, each cast to the array or string
                // type it holds there.
                System.out.println("Mappings: " + SubscriberManager.objectArrayToString((String[]) subscriber[1]));
                System.out.println("Mapping Types: " + SubscriberManager.shortArrayToString((short[]) subscriber[2]));
				System.out.println("Domain Name: " + (String) subscriber[3]);
                System.out.println("Property Names: " + SubscriberManager.objectArrayToString((String[]) subscriber[4]));
                System.out.println("Property Values: " + SubscriberManager.objectArrayToString((String[]) subscriber[5]));
                System.out.println("Custom Property Names: " + SubscriberManager.objectArrayToString((String[]) subscriber[6]));
                System.out.println("Custom Property Values: " + SubscriberManager.objectArrayToString((String[]) subscriber[7]));
                System.out.println("Auto Logout Time: " + SubscriberManager.longArrayToString((long[]) subscriber[8]));
				System.out.println("==========================");
            }
        } catch (Throwable t) {
            log.error(t.getMessage(), t);
            t.printStackTrace();
        }
    }

    public void testLoginSubscriber()
    {
        SubscriberManager sm = new SubscriberManager();
        try {
            System.out.println("Subscribers : ");
            String[] subscriberNames = sm.getSubscriberNames(null, 100);
            for(String subscriberName: subscriberNames) {
                sm.monitorSubscriber(subscriberName);
            }
            System.out.println("==========================");
    		System.out.println("Testing Again");
    		System.out.println("==========================");
            testGetSubscriber();
        } catch (Throwable t) {
            log.error(t.getMessage(), t);
            t.printStackTrace();
        }
    }

    public void testLogoutSubscriber()
    {
        SubscriberManager sm = new SubscriberManager();
        try {
            System.out.println("Subscribers : ");
            String[] subscriberNames = sm.getSubscriberNames(null, 100);
            for(String subscriberName: subscriberNames) {
                sm.unmonitorSubscriber(subscriberName);
            }
            System.out.println("==========================");
    		System.out.println("Testing Again");
    		System.out.println("==========================");
            testGetSubscriber();
        } catch (Throwable t) {
            log.error(t.getMessage(), t);
            t.printStackTrace();
        }
    }

    /**
     * Every element gets a trailing separator, so {"a","b"} gives "[a, b, ]", and a null or empty
     * array gives "[]".
     */
    private static String objectArrayToString(Object[] array) {
    	if (array == null || array.length == 0) {
    		return "[]";
    	}
    	
    	StringBuffer buffer = new StringBuffer();
    	buffer.append("[");
    	for(Object object: array) {
    		buffer.append(object.toString()).append(", ");
    	}
    	buffer.append("]");
    	
    	return buffer.toString();
    }
    
    private static String shortArrayToString(short[] array) {
    	if (array == null || array.length == 0) {
    		return "[]";
    	}
    	
    	StringBuffer buffer = new StringBuffer();
    	buffer.append("[");
    	// The for-each boxes each short into an Object so that toString can be called; {1, 2}
    	// gives "[1, 2, ]".
    	for(Object object: array) {
    		buffer.append(object.toString()).append(", ");
    	}
    	buffer.append("]");
    	
    	return buffer.toString();
    }
    
    private static String longArrayToString(long[] array) {
    	if (array == null || array.length == 0) {
    		return "[]";
    	}
    	
    	StringBuffer buffer = new StringBuffer();
    	buffer.append("[");
    	// Same boxing as in shortArrayToString, applied to long values.
    	for(Object object: array) {
    		buffer.append(object.toString()).append(", ");
    	}
    	buffer.append("]");
    	
    	return buffer.toString();
    }
}
