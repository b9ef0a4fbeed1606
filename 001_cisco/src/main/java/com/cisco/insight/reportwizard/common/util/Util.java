package com.cisco.insight.reportwizard.common.util;

import com.cisco.insight.reporting.charting.exception.ChartingDataNotFoundException;
import com.cisco.insight.webentities.CustomLayout;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;
import org.apache.log4j.Logger;

/** 
 * This class contains common utility methods for Rapid Analytics
 * 
 */
public class Util {

	/** The logger. */
	private static Logger logger = Logger.getLogger(Util.class.toString());
	
	/** The date format. */
	private static String DATE_FORMAT = "EEE, d MMM yyyy HH:mm:ss";    

    /** The sdf. */
    private static SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
    
    static {
        // There is one shared formatter, fixed to GMT once at class load. SimpleDateFormat keeps
        // mutable state, which is why dateAsGMTString locks on it.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
    }
	
	/**
	 * Convert a quad to Ip.
	 * 
	 * @param quad
	 *            the quad
	 * 
	 * @return IP
	 */
	public static int quadToIp(String quad) {
		InetAddress inet;
		try {
			inet = InetAddress.getByName(getActualQuad(quad));
		}
		catch (UnknownHostException e) {
			logger.error("Util::quadToIp - bad data", e);
			return 0;
		}
		byte[] b = inet.getAddress();
		return ((b[0] << 24)
	            + ((b[1] & 0xFF) << 16)
	            + ((b[2] & 0xFF) << 8)
	            + ((b[3] & 0xFF) << 0));
	}
		
	/**
	 * Gets the actual quad.
	 * 
	 * @param lstquads
	 *            the lstquads
	 * 
	 * @return the actual quad
	 */
	public static String getActualQuad(String lstquads) {
		// Only the first '/' counts. With no '/', the input is returned unchanged.
		int i = lstquads.indexOf( '/' );
		if (i >= 0)
		   return lstquads.substring(i + 1);
		else 
		   return lstquads;
	}
	
	/**
	 * Gets the actual quads.
	 * 
	 * @param lstquads
	 *            the lstquads
	 * 
	 * @return the actual quads
	 */
	public static List getActualQuads(String[] lstquads) {
		List actualQuads = new ArrayList();
		for (int i = 0; i < lstquads.length; i++) {
			String quad = lstquads[i];
			actualQuads.add(getActualQuad(quad));
		}
		return actualQuads;
	}
	
	/**
	 * Converts ip to quad.
	 * 
	 * @param ip
	 *            the ip
	 * 
	 * @return quad
	 */
	public static String ipToQuad(long ip) {
		// The mask keeps the low 32 bits, so a negative int from quadToIp still converts.
		// -1062731519 becomes 3232235777, which prints as 192.168.1.1.
		ip &= 0x00000000FFFFFFFFL;		
		// ~0x00FFFFFF sign-extends to 0xFFFFFFFFFF000000. After the mask above, only bits 24-31
		// remain, so b0 stays in 0-255.
		int b0 = (int) ((ip & ~0x00FFFFFF) >> 24);
		int b1 = (int) ((ip & 0x00FF0000) >> 16);
		int b2 = (int) ((ip & 0x0000FF00) >> 8);
		int b3 = (int) ((ip & 0x000000FF) >> 0);
		return "" + b0 + "." + b1 + "." + b2 + "." + b3;	
	}
	
	/**
	 * User location to decimal.
	 * 
	 * @param userLocation
	 *            the user location
	 * 
	 * @return the string
	 */
	public static String userLocationToDecimal(String userLocation) {
		logger.debug("Converting userlocation" + userLocation);  
		try {
			StringBuffer buffer = new StringBuffer();
			// The input is read as 16 hex characters: 2 location, 6 mcc/mnc, 4 lac, 4 sac.
			// Anything past the 16th character is ignored. For example, "0021F3540001000A" gives
			// "0-123-45-1-10".
			String location = userLocation.substring(0, 2);
			String mnc_mcc = userLocation.substring(2, 8);
			String lac = userLocation.substring(8, 12);
			String sac = userLocation.substring(12, 16);
			StringBuffer b = new StringBuffer();
			// The mcc/mnc characters are swapped in pairs, and the character at index 2 is
			// dropped.
			b.append(mnc_mcc.charAt(1));
			b.append(mnc_mcc.charAt(0));
			b.append(mnc_mcc.charAt(3));
			b.append("-");
			b.append(mnc_mcc.charAt(5));
			b.append(mnc_mcc.charAt(4));

			Integer.parseInt(lac, 16);
			buffer.append(Integer.parseInt(location, 16));
			buffer.append("-");
			buffer.append(b);
			buffer.append("-");
			buffer.append(Integer.parseInt(lac, 16));
			buffer.append("-");
			buffer.append(Integer.parseInt(sac, 16));
			logger.debug("Returning userlocation" + buffer.toString());  				
			return buffer.toString();
		} catch (Exception e) {
			logger.debug("Exception while converting user location to decimal"+e.getMessage());  			
			logger.debug("Returning userlocation error:"+userLocation);  				
			return userLocation;
		}
	}
	
	/**
	 * All white space.
	 * 
	 * @param s
	 *            the s
	 * 
	 * @return true, if successful
	 */
	public static boolean allWhiteSpace(String s) {
		// An empty string counts as all whitespace.
		return s.matches("\\s*");
	}

	/**
	 * Pretty print.
	 * 
	 * @param argBean
	 *            the arg bean
	 * 
	 * @return the string
	 */
	public static String prettyPrint(Object argBean) {
		return ToStringBuilder.reflectionToString(argBean,
				ToStringStyle.DEFAULT_STYLE);
	}

	/**
	 * Pretty print multi line.
	 * 
	 * @param argBean
	 *            the arg bean
	 * 
	 * @return the string
	 */
	public static String prettyPrintMultiLine(Object argBean) {
		return ToStringBuilder.reflectionToString(argBean,
				ToStringStyle.MULTI_LINE_STYLE);
	}
	
	 /**
 	 * Join strings with commas.
 	 * 
 	 * @param strings
 	 *            the strings
 	 * 
 	 * @return the string
 	 */
 	public static String joinStringsWithCommas(String[] strings) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < strings.length; i++) {
		if (i > 0) {
		 result.append(",");
		}
		 result.append(strings[i]);
		}
		return result.toString();
	}
	
	/**
	 * Checks if is a valid IP.
	 * 
	 * @param text
	 *            the text
	 * 
	 * @return true, if successful
	 */
	public static boolean looksLikeIP(String text) {
	 // Only dotted decimal is accepted, with nothing around it. One- or two-digit octets such as
	 // "01" pass, but "001" and "256" fail.
	 return text
	 .matches("^(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])\\." +
	 "(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])\\." +
	 "(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])\\." +
	 "(\\d{1,2}|1\\d\\d|2[0-4]\\d|25[0-5])$");
	}

    /**
     * Formats the date as a GMT string using the shared SimpleDateFormat.
     * 
     * @param d Date
     * @return String
     */
    public static String dateAsGMTString(Date d) {
        // SimpleDateFormat is not thread-safe, so every format call goes through this lock.
        synchronized (sdf) {
            return sdf.format(d);
        }
    }
    
    /**
     * Chart for the given chart name.
     * 
     * @param defaultValue
     *            the default value
     * 
     * @return int the chart type
     * @throws ChartingDataNotFoundException
     * 
     */
    public static int getIntChartType(String defaultValue) throws ChartingDataNotFoundException {
    	// A name that matches no chart type returns -1 rather than throwing.
    	int val = -1;
    	CustomLayout.ChartType[] listOfChartTypes = CustomLayout.ChartType.values();
		try {
			for (CustomLayout.ChartType obj :  listOfChartTypes) {
				if (obj.getStringValue().equals(defaultValue)) {
					val = obj.getValue();
					break;
				}
			}
		} catch (Exception e){
			logger.error("Invalid chart type");
			throw new ChartingDataNotFoundException(e);
		}
		return val;
	}
    /**
     * Gets the chart string type.
     * 
     * @param chartType
     *            the chart type
     * 
     * @return String the chart type
     * @throws ChartingDataNotFoundException 
     */
    public static String getStringChartType(int chartType) throws ChartingDataNotFoundException {
    	// A value that matches no chart type returns null rather than throwing.
    	String val = null;
    	CustomLayout.ChartType[] listOfChartTypes = CustomLayout.ChartType.values();
		try {
			for (CustomLayout.ChartType obj :  listOfChartTypes) {
				if (obj.getValue() == chartType) {
					val = obj.getStringValue();
					break;
				}
			}
		} catch (Exception e){
			logger.error("Invalid chart type");
			throw new ChartingDataNotFoundException(e);
		}
		return val;
	}
}
