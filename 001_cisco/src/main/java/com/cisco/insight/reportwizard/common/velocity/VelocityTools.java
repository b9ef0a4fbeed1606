/*
 * Runs SQL through an injected query executer and reshapes the returned rows into maps, lists or a
 * single int. It also builds name lookups keyed by numeric IP plus a link number, converts between
 * dates and epoch seconds, and hands out converter objects. The query methods all depend on
 * setQueryExecuterBO having been called first. Static state is shared by every caller: the
 * instance from newInstance, the tmpIdentifier counter and one date parser. A remote DB id that
 * does not parse falls back to 0 in the map methods but makes the list and int methods return
 * their empty default.
 */
package com.cisco.insight.reportwizard.common.velocity;

import com.cisco.insight.reportwizard.common.bo.IQueryExecuterBO;
import com.cisco.insight.reportwizard.common.convert.IConverter;
import com.cisco.insight.reportwizard.common.convert.impl.IpToQuadConverter;
import com.cisco.insight.reportwizard.common.convert.impl.LongToDateConverter;
import com.cisco.insight.reportwizard.common.convert.impl.MapConverter;
import com.cisco.insight.reportwizard.common.convert.impl.SecToDateConverter;
import com.cisco.insight.reportwizard.common.convert.impl.StringToMapConverter;
import com.cisco.insight.reportwizard.common.convert.impl.UserLocationConvertor;
import com.cisco.insight.reportwizard.common.util.Util;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class VelocityTools {

	/**
	 * Lazily filled by newInstance and then returned on every later call, so the query executer
	 * set on it is shared by all callers.
	 */
	private static VelocityTools _instance = null;
	/**
	 * Starts at 1 and is never reset, so identifiers keep counting up across every caller for the
	 * life of the class.
	 */
	private static int tmpCount = 1;
	/**
	 * The pattern means prefix "a", at least five digits, then suffix "b"; count 1 formats as
	 * "a00001b" and 123456 as "a123456b".
	 */
	private static DecimalFormat tmpFormatter = new DecimalFormat("a00000b");
	private static final String DATE_PARAM_FORMAT = "yyyy-MM-dd HH:mm:ss";
	/**
	 * SimpleDateFormat is not thread-safe, and this single instance is shared.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat(
			DATE_PARAM_FORMAT);
	private static Logger logger = Logger.getLogger(VelocityTools.class
			.toString());

	/**
	 * Must be set before any query method runs; they call it without a null check.
	 */
	private IQueryExecuterBO queryExecuterBO;

	public static VelocityTools newInstance() {
		if (_instance == null) {
			_instance = new VelocityTools();
		}
		return _instance;
	}

	public IQueryExecuterBO getQueryExecuterBO() {
		return queryExecuterBO;
	}

	public void setQueryExecuterBO(IQueryExecuterBO queryExecuterBO) {
		this.queryExecuterBO = queryExecuterBO;
	}

	/**
	 * Returns the current counter value formatted, then increments it, so consecutive calls yield
	 * "a00001b", "a00002b" and so on.
	 */
	public String tmpIdentifier() {
		return tmpFormatter.format(tmpCount++);
	}

	/**
	 * A null map is skipped but the debug line still runs, so a null key throws
	 * NullPointerException from key.intValue() here even then.
	 */
	public void addInMap(Map map, Integer key, IConverter converter) {
		if (map != null) {
			map.put(key, converter);
		}
		logger.debug("Putting in map Column " + key.intValue());
	}

	public void addInMap(Map map, String key, Integer value) {
		if (map != null) {
			map.put(key, value);
		}
		logger.debug("Putting in map Column " + key);
	}

	public void addInMap(Map map, Integer key, String value) {
		if (map != null) {
			map.put(key, value);
		}
		logger.debug("Putting in map Column " + key);
	}

	/**
	 * @param sql
	 *            - sql with 2 columns (key / value)
	 * @return just like sqlToList but take values of 2nd column instead of
	 *         first
	 */
	public Map sqlToMap(String sql, boolean isLocal, String remoteDBID) {
		// Numeric keys and values are narrowed to Integer by delegating with doNotConvertToInteger
		// false.
		return sqlToMap(sql, isLocal, remoteDBID, false);
	}

	public Map sqlToMap(String sql) {
		// Queries the local database, with "0" as the remote id.
		return sqlToMap(sql, true, "0", false); 
	}

	public Map sqlToMap(String sql, boolean isLocal, String remoteDBID,
			boolean doNotConvertToInteger) {

		logger.debug("sqlToMap sql{" + sql + "}");
		Map result = new LinkedHashMap();
		List<Object[]> resultList = null;
		int intRemoteDBID = 0;
		try {

			// An unparsable id is only traced, leaving intRemoteDBID at 0 so the query still runs.
			intRemoteDBID = Integer.parseInt(remoteDBID);
		} catch (Exception e) {
			if (logger.isTraceEnabled()) {
				logger.trace("Exception occured," + e);
			}
		}

		try {
			resultList = queryExecuterBO.getQueryResult(sql, isLocal,
					intRemoteDBID);
		} catch (Exception e) {
			logger.error(
					"VelocityTools::sqlToMap - problem executing sql", e);
			// A failing query yields an empty map rather than an exception.
			return result;
		}

		if (resultList != null && resultList.size() >= 1) {
			Iterator<Object[]> iterator = resultList.iterator();
			while (iterator.hasNext()) {
				Object[] strings = iterator.next();
				if (doNotConvertToInteger) {
					// Column 0 is the key and column 1 the value; the LinkedHashMap keeps row
					// order, and a repeated key takes the later row's value while keeping its
					// first position.
					result.put(strings[0], strings[1]);
				} else {
					// Example: a row {7L, 3.9} is stored as 7 -> 3, because Number values are
					// truncated through intValue.
					Object key = convertToIntegerIfNumber(strings[0]);
					Object val = convertToIntegerIfNumber(strings[1]);
					result.put(key, val);
				}
			}
			return result;
		} else {
			// Reached for a null or empty result, which also returns the empty map.
			logger
					.error("VelocityTools::sqlToMap - column count < 1 in sqlToMap", null);
			return result;
		}
	}
	
	public Map getTetheringDeviceMap(String remoteDBId) {
		Map result = new LinkedHashMap();
		int intRemoteDBID = 0;
		List<Object[]> resultList = null;
		StringBuffer tetheredDeviceSql = new StringBuffer();

		try {
			intRemoteDBID = Integer.parseInt(remoteDBId);
		} catch (Exception e) {
			if (logger.isTraceEnabled()) {
				logger.trace("Exception occured," + e);
			}
		}
 
		tetheredDeviceSql
				.append("select DEVICE_DESC, DEVICE_ID from DEVICE_TYPES ");
		// Always goes to the remote side (isLocal false). Exceptions from the query are not caught
		// here, unlike in sqlToMap.
		resultList = queryExecuterBO.getQueryResult(tetheredDeviceSql
				.toString(), false, intRemoteDBID);

		if (resultList == null) {
			logger
					.error("VelocityTools::getTetheringDeviceMap - No Record found ");
			return result;
		}

		Iterator<Object[]> iterator = resultList.iterator();
		while (iterator.hasNext()) {
			Object[] strings = iterator.next();
			// Maps the description in column 0 to the id in column 1, without Integer narrowing.
			result.put(strings[0], strings[1]);
		}

		logger
				.info("VelocityTools::getTetheringDeviceMap - Map size "
						+ result.size());

		return result;
	}

	public Map getVlinkNameMap(String remoteDBId, String partialClause) {
		logger.debug("getVlinkNameMap partialClause{" + partialClause + "}");
		Map result = new LinkedHashMap();
		// A null clause becomes "", which skips the query below and returns an empty map.
		partialClause = (partialClause == null) ? "" : partialClause.trim();
		int intRemoteDBID = 0;
		List<Object[]> resultList = null;
		String[] seIPArr = null;
		StringBuffer vlinkNameSql = new StringBuffer();
		String partialIPClause = "";

		try {
			intRemoteDBID = Integer.parseInt(remoteDBId);
		} catch (Exception e) {
			if (logger.isTraceEnabled()) {
				logger.trace("Exception occured," + e);
			}
		}

		vlinkNameSql
				.append("select SE_IP,(VLINK_DIRECTION+(2*VLINK_ID)), VLINK_NAME FROM VLINK_INI WHERE SE_IP IN ");

		// Strip the 3 leading and the last character to get the comma separated numeric SE IPs
		if (partialClause.length() > 0) {
			// Example: "IN(1,2)" loses its first three characters and its last one, leaving "1,2".
			partialClause = partialClause.substring(3,
					partialClause.length() - 1);
			seIPArr = partialClause.split(",");

			if (seIPArr != null && seIPArr.length > 0) {
				// Each numeric IP becomes a quoted dotted quad, so the IN list matches SE_IP
				// stored as text.
				partialIPClause = getParticalIPClause(seIPArr);
				logger.debug("partialIPClause {" + partialIPClause + "}");
				vlinkNameSql.append("(" + partialIPClause + ")");
				resultList = queryExecuterBO.getQueryResult(
						vlinkNameSql.toString(), false, intRemoteDBID);
			}
		}

		if (resultList == null) {
			logger.error("VelocityTools::getVlinkNameMap - No Record found ");
			return result;
		}

		String vlinkId = "";
		int intIPAddr = 0;

		Iterator<Object[]> iterator = resultList.iterator();
		while (iterator.hasNext()) {
			Object[] strings = iterator.next();
			// Column 0 comes back as a dotted quad and is turned back into its int form for the
			// key.
			intIPAddr = quadToIp(new String(String.valueOf(strings[0])));
			vlinkId = String.valueOf(strings[1]);
			vlinkId = (vlinkId == null) ? "" : vlinkId.trim();
			if (logger.isTraceEnabled()) {
				logger.trace(" Key : " + intIPAddr + "_" + vlinkId + " Value :"
						+ strings[2]);
			}
			// The key joins the int IP and the computed column; for direction 1 and VLINK_ID 4 the
			// column is 1+2*4 = 9, giving "<ip>_9" mapped to VLINK_NAME.
			result.put(intIPAddr + "_" + vlinkId, strings[2]);

		}

		logger.info("VelocityTools::getVlinkNameMap - Map size "
				+ result.size());
		return result;
	}

	public Map getChannelNameMap(String remoteDBId, String partialClause) {
		logger.debug("getChannelNameMap partialClause{" + partialClause + "}");
		Map result = new LinkedHashMap();
		partialClause = (partialClause == null) ? "" : partialClause.trim();
		int intRemoteDBID = 0;
		List<Object[]> resultList = null;
		String[] seIPArr = null;
		StringBuffer channelNameSql = new StringBuffer();
		String partialIPClause = "";

		try {
			intRemoteDBID = Integer.parseInt(remoteDBId);
		} catch (Exception e) {
			if (logger.isTraceEnabled()) {
				logger.trace("Exception occured," + e);
			}
		}

		channelNameSql
				.append("select SE_IP,(VLINK_DIRECTION+(2*CHANNEL_ID)), CHANNEL_NAME FROM VLINK_INI WHERE SE_IP IN ");

		// Strip the 3 leading and the last character to get the comma separated numeric SE IPs
		if (partialClause.length() > 0) {
			// Parses the clause the same way as getVlinkNameMap: the first three characters and
			// the last one are dropped.
			partialClause = partialClause.substring(3,
					partialClause.length() - 1);
			seIPArr = partialClause.split(",");

			if (seIPArr != null && seIPArr.length > 0) {
				partialIPClause = getParticalIPClause(seIPArr);
				logger.debug("partialIPClause {" + partialIPClause + "}");
				channelNameSql.append("(" + partialIPClause + ")");
				resultList = queryExecuterBO.getQueryResult(
						channelNameSql.toString(), false, intRemoteDBID);
			}
		}

		if (resultList == null) {
			logger.error("VelocityTools::getChannelNameMap - No Record found ");
			return result;
		}

		String channelId = "";
		int intIPAddr = 0;

		Iterator<Object[]> iterator = resultList.iterator();
		while (iterator.hasNext()) {
			Object[] strings = iterator.next();
			intIPAddr = quadToIp(new String(String.valueOf(strings[0])));
			channelId = String.valueOf(strings[1]);
			channelId = (channelId == null) ? "" : channelId.trim();
			if (logger.isTraceEnabled()) {
				logger.trace(" Key : " + intIPAddr + "_" + channelId
						+ " Value :" + strings[2]);
			}
			// Key is "<int IP>_<direction + 2*CHANNEL_ID>" and the value is CHANNEL_NAME; a
			// repeated key keeps the later row's name.
			result.put(intIPAddr + "_" + channelId, strings[2]);
		}

		logger.info("VelocityTools::getChannelNameMap - Map size "
				+ result.size());
		return result;
	}

	/**
	 * converts numeric IPs into a comma separated list of quoted dotted quads
	 * 
	 * @param seIPArr
	 */
	private String getParticalIPClause(String[] seIPArr) {
		StringBuffer partialIPClause = new StringBuffer();

		int count = 0;

		for (String numericIP : seIPArr) {
			partialIPClause.append("'");
			partialIPClause.append(Util.ipToQuad(new Long(numericIP)
					.longValue()));
			partialIPClause.append("'");
			count++;
			if (count != seIPArr.length) {
				partialIPClause.append(",");
			}
		}
		return partialIPClause.toString();
	}

	/**
	 * @param sql
	 *            - sql with 1 column
	 */
	public AbstractList sqlToList(String sql, boolean isLocal, String remoteDBID) {
		// Defaults to keeping column 0 as strings via toString.
		return sqlToList(sql, isLocal, remoteDBID, true);
	}

	/**
	 * @param sql
	 *            - sql with 1 column
	 */
	public AbstractList sqlToList(String sql, boolean isLocal,
			String remoteDBID, boolean doNotConvertToInteger) {

		AbstractList result = new ArrayList();
		List<Object[]> resultList = null;
		int intRemoteDBID = 0;
		try {

			// Here a bad remoteDBID falls into the catch and returns an empty list, unlike
			// sqlToMap, which defaults to 0.
			intRemoteDBID = Integer.parseInt(remoteDBID);
			resultList = queryExecuterBO.getQueryResult(sql, isLocal,
					intRemoteDBID);
		} catch (Exception e) {
			logger.error(
					"VelocityTools::sqlToList - problem executing sql",
					e);
			return result;
		}

		if (resultList == null || resultList.size() < 1) {
			logger.error("VelocityTools::sqlToList - result set has less then one column", null);
			return result;
		}

		Iterator iterator = resultList.iterator();
		while (iterator.hasNext()) {
			Object[] object = (Object[]) iterator.next();
			if (doNotConvertToInteger) {
				// Only column 0 of each row is used; any other columns are ignored.
				result.add(object[0].toString());
			} else {
				result.add(convertToIntegerIfNumber(object[0]));
			}
		}

		return result;
	}

	/**
	 * Pairs the lists by index, keying each pair on Integer.parseInt of the key's string form.
	 * Example: keys ["3","5"] with values ["a","b"] gives {3=a, 5=b}. Null or unequal-size lists
	 * give an empty map, and a non-numeric key throws NumberFormatException.
	 */
	public Map listsToMap(AbstractList keys, AbstractList values) {
		logger.debug("listsToMap()");
		logger.debug("listsToMap() List A [" + keys + "]");
		logger.debug("listsToMap() List B [" + values + "]");
		LinkedHashMap result = new LinkedHashMap();

		if (keys == null || values == null) {
			return result;
		}

		if (keys.size() != values.size()) {
			return result;
		}

		int aSize = keys.size();
		for (int i = 0; i < aSize; i++) {
			result.put(Integer.parseInt("" + keys.get(i)), values.get(i));
		}

		return result;
	}

	public Map invertMap(Map map) {
		return invertMap(map, false);
	}

	/**
	 * sorted=true orders the result by the original values, which then must be mutually comparable
	 * and non-null for the TreeMap. When two entries share a value, the key seen later in
	 * iteration wins.
	 */
	public Map invertMap(Map map, boolean sorted) {

		Map result = null;
		if (sorted) {
			result = new TreeMap();
		} else {
			result = new HashMap();
		}

		if (map != null) {
			Map.Entry pair;
			Iterator iter = map.entrySet().iterator();
			while (iter.hasNext()) {
				pair = (Map.Entry) iter.next();
				result.put(pair.getValue(), pair.getKey());
			}
		}

		// nothing inverted: hand back the original map
		if (result.size() == 0) {
			// Covers both a null and an empty input, so null comes back as null rather than an
			// empty map.
			return map;
		}

		return result;
	}

	public int quadToIp(String quad) {
		return Util.quadToIp(quad);
	}

	public String ipToQuad(int ip) {
		return Util.ipToQuad(ip);
	}

	public IConverter userLocationToDecimal() {
		return new UserLocationConvertor();
	}

	/**
	 * Truncates through intValue: 3.9 becomes 3, and a Long beyond the int range wraps.
	 * Non-numbers, including null, pass through unchanged.
	 */
	public static Object convertToIntegerIfNumber(Object object) {
		if (object instanceof Number) {
			return new Integer(((Number) object).intValue());
		}
		return object;
	}

	public Date now() {
		return new Date();
	}

	public int nowInSec() {
		return dateToSec(new Date());
	}

	public int dateToSec(Date d) {
		// Milliseconds are divided down to seconds and then narrowed to int, so seconds past
		// Integer.MAX_VALUE wrap.
		return new Long(d.getTime() / 1000).intValue();
	}

	public int dateToSec(String s) {
		Date d;
		try {
			// Parses "yyyy-MM-dd HH:mm:ss" in the JVM default time zone, while dateFromSecAsString
			// formats in GMT; the two round-trip only when the default zone is GMT.
			d = sdf.parse(s);
		} catch (ParseException e) {
			logger.error("dateToSec - can't parse " + s, e);
			// Unparsable text yields 0 seconds instead of an exception.
			return 0;
		}
		return dateToSec(d);
	}

	public Date dateFromLong(long date) {
		return new Date(date);
	}

	public Date dateFromSec(int sec) {
		// Widening to long before multiplying avoids int overflow: 2,000,000 s * 1000 = 2e9, which
		// exceeds Integer.MAX_VALUE.
		return dateFromLong(((long) sec) * 1000);
	}

	public String dateFromSecAsString(int sec) {

		// A new formatter is built on each call, so the GMT zone set here never touches the shared
		// parser. Example: 3661 s formats with time part "01:01:01".
		SimpleDateFormat gmtFormat = new SimpleDateFormat(DATE_PARAM_FORMAT);
		gmtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

		return gmtFormat.format(dateFromSec(sec));
	}

	/**
	 * The converter factories below return a new instance on each call; mapConverter and
	 * stringToMapConverter pass the given map to the new converter.
	 */
	public IConverter ipToQuadConverter() {
		return new IpToQuadConverter();
	}

	public IConverter mapConverter(Map map) {
		return new MapConverter(map);
	}

	public IConverter longToDateConverter() {
		return new LongToDateConverter();
	}

	public IConverter secToDateConverter() {
		return new SecToDateConverter();
	}

	public IConverter stringToMapConverter(Map map) {
		return new StringToMapConverter(map);
	}

	/**
	 * @param sql
	 *            - sql whose first column holds a number
	 * @return the first column of the last row as int
	 */
	public int sqlToInt(String sql, String remoteDBID) {
		// The short form queries the remote side (isLocal false).
		return sqlToInt(sql, false, remoteDBID, false);
	}

	public int sqlToInt(String sql, boolean isLocal, String remoteDBID,
			boolean doNotConvertToInteger) {

		logger.debug("sqlToInt sql{" + sql + "}");
		int result = 0;
		List<Object[]> resultList = null;
		int intRemoteDBID = 0;
		try {

			// An unparsable id or a failing query returns 0.
			intRemoteDBID = Integer.parseInt(remoteDBID);
			resultList = queryExecuterBO.getQueryResult(sql, isLocal,
					intRemoteDBID);
		} catch (Exception e) {
			logger.error(
					"VelocityTools::sqlToInt - problem executing sql", e);
			return result;
		}
		if (resultList != null && resultList.size() >= 1) {
			Iterator iterator = resultList.iterator();
			while (iterator.hasNext()) {
				Object[] strings = (Object[]) iterator.next();
				Object val = convertToIntegerIfNumber(strings[0]);
				// Each row overwrites result, so the last row wins. A first column that is not a
				// Number reaches the Integer cast as is, and a ClassCastException from that cast
				// is not caught.
				result = ((Integer)val).intValue();
			}
			return result;
		} else {
			// A null or empty result also returns 0.
			logger
					.error("VelocityTools::sqlToInt - column count < 2 in sqlToMap", null);
			return result;
		}
	}
}
