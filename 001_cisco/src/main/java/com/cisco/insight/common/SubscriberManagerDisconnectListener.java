/*
 * Logs a dropped SMBlockingApi connection at error level. It also defines an inner ResultHandler
 * that counts asynchronous results, logs a sample every hundredth success, and lets a caller block
 * until a target count is reached.
 */
package com.cisco.insight.common;

import com.pcube.management.framework.rpc.DisconnectListener;
import com.pcube.management.framework.rpc.ResultHandler;

import org.apache.log4j.Logger;

public class SubscriberManagerDisconnectListener implements DisconnectListener {

    /**
     * Logs under the SubscriberManager category, so these messages appear with that class's own.
     */
    private static Logger log = Logger.getLogger(SubscriberManager.class);

	@Override
	public void connectionIsDown() {
		log.error("Connection to SubscriberManager is down !");
	}

	class SubscriberManagerResultHandler implements ResultHandler{

        private int count = 0;
	
	    public synchronized void handleSuccess(long handle, Object result) 
	    {
	        Object tmp = null;
	        log.info("Success: Handle = " + handle + ", Result=" + result);
	        // The count is raised before the test, so the 100th, 200th and later successes each
	        // log a sample; errors advance the same count.
	        if (++count % 100 == 0) {
				tmp = result instanceof Object[] ? ((Object[])result)[0] : result;
				log.info("\tResult " + count + ":\t" + tmp);
	        }
	    }
	
	    
	    public synchronized void handleError(long handle, Object result)
	    {
	    	log.error("\tError: " + count + ":\t" + result);
	        count++;
	    }
	    
	    
	    public synchronized void waitForLastResult(int lastResult)
	    {
	        // Each wait lasts at most 100 ms and releases the lock so the handlers can raise
	        // count; an interrupt is logged and the loop goes on waiting.
	        while (count < lastResult) {
	            try {
	                wait(100);
	            } catch (InterruptedException ie) {
	            	log.error(ie.getMessage(), ie);
	            }
	        }
	    }
	}

}
