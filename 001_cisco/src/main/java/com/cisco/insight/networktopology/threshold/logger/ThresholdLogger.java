/*
 * Sends a message at a caller-chosen log4j priority to a logger named after this class.
 */
package com.cisco.insight.networktopology.threshold.logger;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

public class ThresholdLogger
{

    private Logger thresholdLogger = Logger.getLogger(ThresholdLogger.class);

    /** calls log4j actions **/
    public void write(Priority priority, String message)
    {
        thresholdLogger.log(priority, message);
    }
}
