package com.cisco.insight.common;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Class responsible for fetching localized messages from MessagesBundle property
 * file
 */
public class LocalizedMessageUtil {

	/** Default Locale */
	public static final String DEFAULT_LOCALE = "en_US";

	/** Location for MessageBundle. */
	private static String bundleFilePath = "conf/messagebundle/";

	/** Placeholder character in messages. */
	private static String delimiter = "?";
	/** Instance of Logger. */
	private static Logger logger = Logger.getLogger(LocalizedMessageUtil.class);

	/**
	 * Default constructor. Default bundle is MessagesBundle.properties
	 */
	public LocalizedMessageUtil() {

	}

	/**
	 * Logs the given bundle path and delimiter; the static bundle path and
	 * delimiter are left unchanged.
	 * 
	 * @param bundleFilePath
	 *            location of message bundle
	 * @param delimiter
	 *            delimiter for placeholder in messages
	 */
	public LocalizedMessageUtil(String bundleFilePath, String delimiter) {
		// The parameters shadow the static fields of the same name and are only logged, so every
		// lookup keeps using conf/messagebundle/ and "?".
		logger.debug("Inside LocalizedMessageUtil with " + " bundleFilePath =" + bundleFilePath + "," + "delimiter"
				+ delimiter);
	}

	/**
	 * Retrieves localized message for a provided key.
	 * 
	 * @param String
	 *            locale: The Locale for translation.
	 *            <p/>
	 * 
	 * @param int
	 *            errorCode the key for which the value is required
	 * 
	 * @return String returns a message for the provided key.
	 */
	public static String getLocalizedErrorMessage(String locale, int errorCode) {
		// Never thrown for a bad key: a missing key returns the code as text, a bad locale returns
		// "Invalid Locale Passed", and failures return a fixed message.
		String returnMessage = null;
		Locale localeObject = null;

		try {
			logger.debug("Fetching Localized Error Message for Error Code  : " + errorCode);

			// Split the locale string
			String[] countryLanguage = locale.split("_");

			// Only a two-part string such as "en_US" is accepted; "en" or "en_US_POSIX" gets the
			// fixed text instead of a message. A null locale throws here and ends in the generic
			// exception message.
			if (countryLanguage.length != 2)
				return "Invalid Locale Passed";

			// Getting Locale Object From LocaleString
			localeObject = new Locale(countryLanguage[0], countryLanguage[1]);

			// The base name is a path, so the bundle must be found by the class loader under
			// conf/messagebundle/, for example conf/messagebundle/MessagesBundle_fr_FR.properties,
			// with the usual fallback to less specific files.
			ResourceBundle bundle = ResourceBundle.getBundle(bundleFilePath + "MessagesBundle", localeObject);

			// The int key is compared as its decimal text, so error code 1510 must appear as the
			// property key "1510".
			if (bundle.containsKey(String.valueOf(errorCode))) {
				returnMessage = bundle.getString(String.valueOf(errorCode));
				return returnMessage;
			} else {
				returnMessage = String.valueOf(errorCode);
				return returnMessage;
			}

		} catch (MissingResourceException missingResourceException) {
			// localeObject is already set here, because getBundle is the only call in the try
			// block after the Locale is built that can throw this exception.
			logger.error("Resource Bundle is Missing  : " + missingResourceException.getMessage());
			returnMessage = (new StringBuilder()).append(bundleFilePath).append("MessagesBundle").append("_")
					.append(localeObject.getLanguage()).append("_").append(localeObject.getCountry())
					.append("Resource Bundle File Doesnt Exist").toString();
		} catch (Exception exception) {

			logger.error("Exception Occured while Fetching Localized Error mesaage  :: " + exception.getMessage(),
					exception);

			returnMessage = "Exception Occured while Fetching Localized Error mesaage";
		}
		return returnMessage;

	}
	
	/**
	 * Retrieves localized message for a provided key. This method replaces
	 * string placeholders in resource bundle with values in arguments and
	 * returns the replaced String.
	 * 
	 * @param String
	 *            locale: The Locale for translation.
	 *            <p/>
	 * 
	 * 
	 * @param int
	 *            errorCode the key for which the value is required
	 * 
	 * @param arguments
	 *            List of values to be replaced in placeholders
	 * 
	 * @return String returns a message for the provided key.
	 */
	public static String getLocalizedErrorMessage(String locale, int errorCode, Object... arguments) {
		String returnMessage = null;
		Locale localeObject = null;
		try {
			logger.debug("Fetching Localized Error Message for Error Code  : " + errorCode);
			StringBuffer stringBuffer = new StringBuffer();
			// Split the locale string
			String[] countryLanguage = locale.split("_");

			// This check happens before the placeholder count, so a bad locale is reported even
			// when the argument count is also wrong.
			if (countryLanguage.length != 2)
				return "Invalid Locale Passed";
			int counter = 0;
			// Getting Locale Object From LocaleString
			localeObject = new Locale(countryLanguage[0], countryLanguage[1]);

			ResourceBundle bundle = ResourceBundle.getBundle(bundleFilePath + "MessagesBundle", localeObject);

			if (bundle.containsKey(String.valueOf(errorCode)))
				returnMessage = bundle.getString(String.valueOf(errorCode));
			else {
				returnMessage = String.valueOf(errorCode);
				return returnMessage;
			}

			// split into single characters
			String[] splitMsg = returnMessage.split("");
			// Each one-character piece that equals the delimiter counts as a placeholder. For
			// "Node ? of ?" the count is 2.
			for (int i = 0; i < splitMsg.length; i++) {
				if (splitMsg[i].toString().equalsIgnoreCase(delimiter)) {
					counter++;
				}

			}
			// Second Loop For arguments
			if (arguments.length == counter) {
				counter = 0;
				for (int i = 0; i < splitMsg.length; i++) {
					if (splitMsg[i].toString().equalsIgnoreCase(delimiter)) {
						// A null argument throws NullPointerException here and ends in the generic
						// exception message.
						splitMsg[i] = arguments[counter].toString();
						counter++;
					}

				}
			} else {
				returnMessage = "Invalid Number of Placeholders ";
				return returnMessage;
			}
			// Final String Formation
			for (int i = 0; i < splitMsg.length; i++) {
				stringBuffer.append(splitMsg[i]);
				stringBuffer.append("");
			}
			returnMessage = stringBuffer.toString();

		} catch (MissingResourceException missingResourceException) {
			logger.error("Resource Bundle is Missing  : " + missingResourceException.getMessage());
			// Unlike the single-key variants, no "_" goes between the base name and the language,
			// so this text reads "MessagesBundleen_US...".
			returnMessage = bundleFilePath + "MessagesBundle" + localeObject.getLanguage() + "_"
					+ localeObject.getCountry() + "Resource Bundle File Doesnt Exist";
		} catch (Exception exception) {

			logger.error("Exception Occured while Fetching Localized Error mesaage  :: " + exception.getMessage(),
					exception);

			returnMessage = "Exception occured while Fetching Localized Error mesaage";
		}
		return returnMessage;

	}

	/**
	 * Retrieves localized Date Format
	 * 
	 * @param String
	 *            locale: The Locale for translation.
	 *            <p/>
	 * 
	 * 
	 * @param Date
	 *            date the date which needs to be converted into Localized Date
	 * 
	 * @return String returns the date formatted for the locale.
	 */
	public static String getLocalizedDate(String locale, Date date) {
		// Split the locale string
		String[] countryLanguage = locale.split("_");

		if (countryLanguage.length != 2)
			return "Invalid Locale Passed";

		// Getting Locale Object From LocaleString
		Locale localeObject = new Locale(countryLanguage[0], countryLanguage[1]);

		// Format the date for the specific locale
		DateFormat dateFormatter = DateFormat.getDateInstance(DateFormat.MEDIUM, localeObject);
		// A null date is not checked here and propagates out of this method, since there is no try
		// block.
		String formattedDate = dateFormatter.format(date);
		return formattedDate;

	}

	/**
	 * Retrieves the Localized Number according to the Locale
	 * 
	 * @param String
	 *            locale: The Locale for translation.
	 *            <p/>
	 * 
	 * 
	 * @param long
	 *            numberData the number which needs to be converted into Localized
	 *            Number
	 * 
	 * @return String returns the number formatted for the locale.
	 */
	public static String getLocalizedNumber(String locale, long numberData) {
		// Split the locale string
		String[] countryLanguage = locale.split("_");

		if (countryLanguage.length != 2)
			return "Invalid Locale Passed";

		// Getting Locale Object From LocaleString
		Locale localeObject = new Locale(countryLanguage[0], countryLanguage[1]);

		// Format the number for the specific locale
		NumberFormat numberFormatter = NumberFormat.getNumberInstance(localeObject);
		// Grouping follows the locale, for example 1234567 gives "1,234,567" for en_US and
		// "1.234.567" for de_DE.
		String formattedNumber = numberFormatter.format(numberData);
		return formattedNumber;

	}

	/**
	 * Method to Get Localized Data
	 * 
	 * 
	 * @param resourceBundleType
	 *            resource Bundle Type
	 * 
	 * @param String
	 *            locale: The Locale for translation.
	 *            <p/>
	 * 
	 * 
	 * @param key   the message ID of interest
	 * 
	 * @return the localized String
	 */
	public static String getLocalizedData(String resourceBundleType, String locale, int key) {
		String returnMessage = null;
		Locale localeObject = null;
		try {
			// Split the locale string
			String[] countryLanguage = locale.split("_");

			if (countryLanguage.length != 2)
				return "Invalid Locale Passed";

			// Getting Locale Object From LocaleString
			localeObject = new Locale(countryLanguage[0], countryLanguage[1]);

			// resourceBundleType is appended to the same folder, so "Labels" loads
			// conf/messagebundle/Labels_<lang>_<country>.properties.
			ResourceBundle bundle = ResourceBundle.getBundle(bundleFilePath + resourceBundleType, localeObject);

			if (bundle.containsKey(String.valueOf(key))) {
				returnMessage = bundle.getString(String.valueOf(key));
				return returnMessage;
			} else {
				returnMessage = String.valueOf(key);
				return returnMessage;
			}

		} catch (MissingResourceException missingResourceException) {
			logger.error("Resource Bundle is Missing  : " + missingResourceException.getMessage());
			returnMessage = bundleFilePath + resourceBundleType + "_" + localeObject.getLanguage() + "_"
					+ localeObject.getCountry() + "Resource Bundle File Doesnt Exist";
		} catch (Exception exception) {

			logger.error("Exception Occured while Fetching Localized Error mesaage  :: " + exception.getMessage(),
					exception);

			returnMessage = "Exception Occured while Fetching Localized Error mesaage";
		}
		return returnMessage;

	}
	/**
	 * Method to Get Localized Data
	 * 
	 * @param resourceBundleType
	 *            resource Bundle Type
	 * 
	 * @param locale
	 *            The Locale for translation.
	 *            <p/>
	 * 
	 * 
	 * @param key   the message ID of interest
	 * 
	 * @return the localized String
	 */
	public static String getLocalizedData(String resourceBundleType, String locale, String key) {
		String returnMessage = null;
		Locale localeObject = null;
		//null & empty handling
		if(locale == null || locale.length()==0) {
			// Only this variant replaces a null or empty locale with en_US; the others throw on
			// null and report an invalid locale on empty.
			locale = DEFAULT_LOCALE;
		}
		try {
			// Split the locale string
			String[] countryLanguage = locale.split("_");

			if (countryLanguage.length != 2)
				return "Invalid Locale Passed";

			// Getting Locale Object From LocaleString
			localeObject = new Locale(countryLanguage[0], countryLanguage[1]);

			ResourceBundle bundle = ResourceBundle.getBundle(bundleFilePath + resourceBundleType, localeObject);

			// A null key makes containsKey throw, which is caught by the generic handler, so the
			// log includes "Key: null".
			if (bundle.containsKey(key)) {
				returnMessage = bundle.getString(key);
				return returnMessage;
			} else {
				returnMessage = String.valueOf(key);
				return returnMessage;
			}

		} catch (MissingResourceException missingResourceException) {
			logger.error("Resource Bundle is Missing  : " + missingResourceException.getMessage());
			returnMessage = bundleFilePath + resourceBundleType + "_" + localeObject.getLanguage() + "_"
					+ localeObject.getCountry() + "Resource Bundle File Doesnt Exist";
		} catch (Exception exception) {

			logger.error("Exception Occured while Fetching Localized Error mesaage  :: " + exception.getMessage() + " Key: " + key,
					exception);

			returnMessage = "Exception Occured while Fetching Localized Error mesaage";
		}
		return returnMessage;

	}

	/**
	 * Retrieves localized message for a provided key. This method replaces string
	 * placeholders in resource bundle with values in arguments and returns the
	 * replaced String.
	 * 
	 * 
	 * @param locale
	 *            The Locale for translation.
	 *            <p/>
	 * 
	 * 
	 * @param errorCode the key for which the value is required
	 * 
	 * @param arguments List of values to be replaced in placeholders
	 * 
	 * @return String returns a message for the provided key.
	 */
	public static String getLocalizedData(String locale,  String errorCode, Object... arguments) {
		String returnMessage = null;
		Locale localeObject = null;
		try {
			logger.debug("Fetching Localized Error Message for Error Code  : " + errorCode);
			StringBuffer stringBuffer = new StringBuffer();
			// Split the locale string
			String[] countryLanguage = locale.split("_");

			if (countryLanguage.length != 2)
				return "Invalid Locale Passed";
			int counter = 0;
			// Getting Locale Object From LocaleString
			localeObject = new Locale(countryLanguage[0], countryLanguage[1]);

			ResourceBundle bundle = ResourceBundle.getBundle(bundleFilePath + "MessagesBundle", localeObject);

			if (bundle.containsKey(errorCode))
				returnMessage = bundle.getString(errorCode);
			else {
				returnMessage = errorCode;
				return returnMessage;
			}

			// split into single characters
			String[] splitMsg = returnMessage.split("");
			for (int i = 0; i < splitMsg.length; i++) {
				if (splitMsg[i].toString().equalsIgnoreCase(delimiter)) {
					counter++;
				}

			}
			// Second Loop For arguments
			if (arguments.length == counter) {
				counter = 0;
				for (int i = 0; i < splitMsg.length; i++) {
					if (splitMsg[i].toString().equalsIgnoreCase(delimiter)) {
						// Here each argument is converted with String.valueOf, so a non-String
						// argument such as an Integer is written as its text and a null argument
						// as "null".
						splitMsg[i] = String.valueOf(arguments[counter]);
						counter++;
					}

				}
			} else {
				returnMessage = "Invalid Number of Placeholders ";
				return returnMessage;
			}
			// Final String Formation
			for (int i = 0; i < splitMsg.length; i++) {
				stringBuffer.append(splitMsg[i]);
				stringBuffer.append("");
			}
			returnMessage = stringBuffer.toString();

		} catch (MissingResourceException missingResourceException) {
			logger.error("Resource Bundle is Missing  : " + missingResourceException.getMessage());
			returnMessage = bundleFilePath + "MessagesBundle" + localeObject.getLanguage() + "_"
					+ localeObject.getCountry() + "Resource Bundle File Doesnt Exist";
		} catch (Exception exception) {

			logger.error("Exception Occured while Fetching Localized Error mesaage  :: " + exception.getMessage(),
					exception);

			returnMessage = "Exception occured while Fetching Localized Error mesaage";
		}
		return returnMessage;

	}

	/**
	 * Same as the three-argument variant over the named bundle, with one extra step: after
	 * substitution, "${key}" tokens are replaced from the same bundle.
	 */
	public static String getLocalizedData(String resourceBundleType, String locale, String errorCode, Object... arguments) {
		String returnMessage = null;
		Locale localeObject = null;
		ResourceBundle bundle = null;
		try {
			logger.debug("Fetching Localized Error Message for Error Code  : " + errorCode);
			StringBuffer stringBuffer = new StringBuffer();
			// Split the locale string
			String[] countryLanguage = locale.split("_");

			if (countryLanguage.length != 2)
				return "Invalid Locale Passed";
			int counter = 0;
			// Getting Locale Object From LocaleString
			localeObject = new Locale(countryLanguage[0], countryLanguage[1]);

			bundle = ResourceBundle.getBundle(bundleFilePath + resourceBundleType, localeObject);

			if (bundle.containsKey(errorCode))
				returnMessage = bundle.getString(errorCode);
			else {
				returnMessage = errorCode;
				return returnMessage;
			}

			// split into single characters
			String[] splitMsg = returnMessage.split("");
			for (int i = 0; i < splitMsg.length; i++) {
				if (splitMsg[i].toString().equalsIgnoreCase(delimiter)) {
					counter++;
				}

			}
			// Second Loop For arguments
			if (arguments.length == counter) {
				counter = 0;
				for (int i = 0; i < splitMsg.length; i++) {
					if (splitMsg[i].toString().equalsIgnoreCase(delimiter)) {
						splitMsg[i] = arguments[counter].toString();
						counter++;
					}
					// This runs after the plain check on the same index, and one-character pieces
					// never equal "?.", so this branch does not change the result of the
					// single-character split.
					if(splitMsg[i].toString().equalsIgnoreCase(delimiter + ".")) {
						splitMsg[i] = arguments[counter].toString() +".";
						counter++;
					}

				}
			} else {
				returnMessage = "Invalid Number of Placeholders ";
				return returnMessage;
			}
			// Final String Formation
			for (int i = 0; i < splitMsg.length; i++) {
				stringBuffer.append(splitMsg[i]);
				stringBuffer.append("");
			}
			returnMessage = stringBuffer.toString();

		} catch (MissingResourceException missingResourceException) {
			logger.error("Resource Bundle is Missing  : " + missingResourceException.getMessage());
			// This text always names MessagesBundle, even when resourceBundleType named a
			// different bundle.
			returnMessage = bundleFilePath + "MessagesBundle" + localeObject.getLanguage() + "_"
					+ localeObject.getCountry() + "Resource Bundle File Doesnt Exist";
			// Returning here is needed because the later "${" step reads the bundle, which is
			// still null after this failure.
			return returnMessage;
		} catch (Exception exception) {

			logger.error("Exception Occured while Fetching Localized Error mesaage  :: " + exception.getMessage(),
					exception);

			returnMessage = "Exception occured while Fetching Localized Error mesaage";
			return returnMessage;
		}
		//Iterating the message to if it has any key 
		//Fetch the value corresponding to the key if it is there in resource bundle File.
		if(returnMessage.contains("${")) {
			// Tokens are split on single spaces and rejoined with a trailing space each, so the
			// result ends with an extra space and repeated spaces are not kept.
			String[] splitMsg = returnMessage.split(" ");
			StringBuffer resultMessage = new StringBuffer();
			for (int i = 0; i < splitMsg.length; i++) {
				if (splitMsg[i].contains("${")) {
					// This assumes the token starts with "${". For "${unit}." the key is "unit"
					// and "." is kept after the looked-up value. A token like "x${a}" yields "{a"
					// as the key.
					String errorKey = splitMsg[i].substring(2, splitMsg[i].lastIndexOf("}"));
					if(bundle.containsKey(errorKey)) {
						returnMessage = bundle.getString(errorKey);
						resultMessage.append(returnMessage+splitMsg[i].substring(splitMsg[i].lastIndexOf("}")+1, splitMsg[i].length())); 
						resultMessage.append(" ");
					} else {
						// One missing nested key makes the whole result this text, not a partly
						// resolved message.
						returnMessage = "Resource Bundle File Doesnt have entry for Key ::" + errorKey;
						return returnMessage;
					}
				} else {
					resultMessage.append(splitMsg[i]);
					resultMessage.append(" ");
				}
			}
			returnMessage = resultMessage.toString();
		}
		return returnMessage;

	}

	/**
	 * Retrieves localized message for a provided key.
	 * 
	 * @param locale
	 *            The Locale for translation.
	 *            <p/>
	 * 
	 * @param key
	 *            the key for which the value is required
	 * 
	 * @return String returns a message for the provided key.
	 */
	public static String getLocalizedErrorMessage(String locale, String key) {
		String returnMessage = null;
		Locale localeObject = null;

		try {
			// Unlike the other lookups, this logs at trace level, so it does not show up in debug
			// logs.
			logger.trace("Fetching Localized Error Message for Error Code  : " + key);

			// Split the locale string
			String[] countryLanguage = locale.split("_");

			if (countryLanguage.length != 2)
				return "Invalid Locale Passed";

			// Getting Locale Object From LocaleString
			localeObject = new Locale(countryLanguage[0], countryLanguage[1]);

			ResourceBundle bundle = ResourceBundle.getBundle(bundleFilePath + "MessagesBundle", localeObject);

			if (bundle.containsKey(key)) {
				returnMessage = bundle.getString(key);
				return returnMessage;
			} else {
				returnMessage = key;
				return returnMessage;
			}

		} catch (MissingResourceException missingResourceException) {
			logger.error("Resource Bundle is Missing  : " + missingResourceException.getMessage());
			returnMessage = (new StringBuilder()).append(bundleFilePath).append("MessagesBundle").append("_")
					.append(localeObject.getLanguage()).append("_").append(localeObject.getCountry())
					.append("Resource Bundle File Doesnt Exist").toString();
		} catch (Exception exception) {

			logger.error("Exception Occured while Fetching Localized Error mesaage  :: " + exception.getMessage(),
					exception);

			returnMessage = "Exception Occured while Fetching Localized Error mesaage";
		}
		return returnMessage;

	}

	/**
	 * Drops the cached copy of a message bundle after its properties file has been changed (the
	 * custom report save writes new labels into the bundles), then loads the bundle again so that
	 * the next lookup reads the new file. ResourceBundle keeps its cache per class loader and has no
	 * way to drop one bundle alone, so all bundles of this class loader are dropped and are read
	 * again when next asked for.
	 * 
	 * @param resourceBundleType
	 *            bundle name, as passed to getLocalizedData
	 * @param locale
	 *            The Locale of the bundle, for example en_US.
	 * 
	 * @return true when the bundle loads again, false for an invalid locale or a missing bundle
	 */
	public static boolean updateBundleCache(String resourceBundleType, String locale) {
		logger.debug("Updating the cache of bundle " + resourceBundleType + " for locale " + locale);
		String[] countryLanguage = locale.split("_");
		if (countryLanguage.length != 2) {
			logger.error("Invalid Locale Passed : " + locale);
			return false;
		}
		Locale localeObject = new Locale(countryLanguage[0], countryLanguage[1]);
		try {
			ResourceBundle.clearCache(LocalizedMessageUtil.class.getClassLoader());
			ResourceBundle.getBundle(bundleFilePath + resourceBundleType, localeObject,
					LocalizedMessageUtil.class.getClassLoader());
			return true;
		} catch (MissingResourceException missingResourceException) {
			logger.error("Resource Bundle is Missing  : " + missingResourceException.getMessage());
			return false;
		}
	}

}
