package com.cisco.insight.requestprocessor.util;

import com.cisco.insight.auth.exception.TokenInvalidException;
import com.cisco.insight.auth.service.IAuthService;
import com.cisco.insight.common.AppException;
import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.requestprocessor.Constants.ResponseCodes;
import com.cisco.insight.requestprocessor.exceptions.NullInputStringException;
import com.cisco.insight.webentities.Response;

import org.apache.log4j.Logger;

/**
 * This is a Util class having all util methods.
 */
public class RequestProcessorUtil {

    /**
     * One logger shared by every static helper in this class.
     */
    private static Logger logger =
            Logger.getLogger(RequestProcessorUtil.class);

    /**
     * Method to convert String to Int array
     * 
     * @param inputString
     * @return
     * @throws AppException 
     */
    public static int[] stringToIntArray(String inputString) throws AppException {

        logger.debug("Input String : "+inputString);

        // Null or blank input is an error here, whereas stringToStringArray returns null for the
        // same input.
        if (inputString == null || "".equals(inputString.trim())) {
            throw new NullInputStringException();
        }
        // Drops the first and last character, taken to be enclosing brackets, so "[1,2,3]" becomes
        // "1,2,3". Leading and trailing spaces are trimmed first, as in stringToStringArray.
        inputString = inputString.trim();
        inputString = inputString.substring(1, inputString.length()-1);
        // An input of just "[]" leaves an empty string, an empty list of identifiers.
        if ("".equals(inputString.trim())) {
            throw new NullInputStringException();
        }
        String[] stringArray = inputString.split(",");
        int[] returnArray = new int[stringArray.length];

        logger.debug("Return Array ");
        for(int index = 0; index< stringArray.length; index++){
            // Elements are trimmed, so "[1, 2]" gives 1 and 2; values outside the int range
            // throw NumberFormatException, which is not wrapped as AppException.
            returnArray[index] = Integer.valueOf(stringArray[index].trim());
            logger.debug(returnArray[index]);
        }
        return returnArray;
    }

    /**
     * Method to convert String to String array
     * @param inputString
     * @return
     */
    public static String[] stringToStringArray(String inputString)throws AppException {

        logger.debug("Input String : "+inputString);

        // Null or blank input yields null rather than an empty array, so callers must check for
        // null.
        if (inputString == null || "".equals(inputString.trim())) {
            return null;
        }

        //Removing unwanted spaces
        inputString = inputString.trim();

        //Removing first and last character.
        inputString = inputString.substring(1, inputString.length()-1);

        logger.debug("Splitted inputString: "+inputString);
        if ("".equals(inputString.trim())) {
            return new String[0];
        }
        // Commas inside a quoted element are not handled; "['a,b']" splits into two pieces.
        String[] stringArray = inputString.split(",");
        String[] returnArray = new String[stringArray.length];

        logger.debug("Return Array ");
        for(int index = 0; index< stringArray.length; index++){
            // Each element is trimmed and loses its first and last character, taken to be quotes,
            // so "['ab', 'cd']" gives "ab" and "cd". An element shorter than two characters is
            // kept as it is.
            String element = stringArray[index].trim();
            returnArray[index] = element.length() < 2 ? element : element.substring(1,element.length()-1);
            logger.debug(returnArray[index]);
        }
        return returnArray;
    }

    /**
     * This method will set the msg to the response
     * 
     * @param response
     * @param appEx
     * @param token
     * @param authService
     * @return
     */
    public static Response setResponseErrorAndMsg(Response response, AppException appEx, String token,
            IAuthService authService, IConfigService configService ){

        logger.debug("Entering setResponseErrorAndMsg");
        // The result code is set before the message lookup, so it is kept even when every lookup
        // below fails.
        response.setResultCode(appEx.getErrorCode());

        try{
            // Parameters are passed only when the list has entries; a null or empty list uses the
            // plain lookup.
            if(appEx.getParameter()!= null && appEx.getParameter().size()!=0){
                response.setError(LocalizedMessageUtil.getLocalizedErrorMessage(authService.getUserLocale(token), appEx.getErrorCode(),appEx.getParameter()));
            }
            else{
                response.setError(LocalizedMessageUtil.getLocalizedErrorMessage(authService.getUserLocale(token), appEx.getErrorCode()));
            }
        }
        catch(TokenInvalidException tie){
            try{
                response.setError(LocalizedMessageUtil.getLocalizedErrorMessage(configService.getConfigItem("DEFAULT_LOCALE"), appEx.getErrorCode()));
            }
            catch (MissingConfigException mce) {
                response.setError("No Default Locale found for System, cannot set error msg");
            }
        }
        catch (Exception e) {
            response.setError("The service you have requested is not available, Please contact System Administrator or try later");

        }
        return response;
    }

    /**
     * This method will set the default error code 1801 and its msg to the response
     *
     * @param response
     * @param token
     * @param authService
     * @return
     */
    public static Response setDefaultResponseErrorAndMsg(Response response,  String token,
            IAuthService authService, IConfigService configService ){

        logger.debug("No info found for the request,setting defaultResponseErrorAndMsg  --->setDefaultResponseErrorAndMsg()");
        // 1801 is the fixed result code for requests that found no information. It is set before
        // the lookup so it survives a failed lookup.
        response.setResultCode(ResponseCodes.DEFAULT_ERROR_CODE);

        try{
            response.setError(LocalizedMessageUtil.getLocalizedErrorMessage(authService.getUserLocale(token), ResponseCodes.DEFAULT_ERROR_CODE));
        }
        catch(TokenInvalidException tie){
            try{
                response.setError(LocalizedMessageUtil.getLocalizedErrorMessage(configService.getConfigItem("DEFAULT_LOCALE"), ResponseCodes.DEFAULT_ERROR_CODE));
            }
            catch (MissingConfigException mce) {
                response.setError("No Default Locale found for System, cannot set error msg");
            }
        }
        catch (Exception e) {
            response.setError("The service you have requested is not available, Please contact System Administrator or try later");

        }
        return response;
    }
    /**
     * This method will set the msg to the response
     * @param response
     * @param errorCode
     * @param token
     * @param authService
     * @return
     */
    public static Response setResponseErrorAndMsg(Response response,  int errorCode, String token,
            IAuthService authService, IConfigService configService ){

        logger.debug("Entering setResponseMsg");

        try{
            // Setting the code inside the try still happens first, as setResultCode runs before
            // the locale lookup that can throw.
            response.setResultCode(errorCode);
            response.setError(LocalizedMessageUtil.getLocalizedErrorMessage(authService.getUserLocale(token), errorCode));
        }
        catch(TokenInvalidException tie){
            try{
                response.setError(LocalizedMessageUtil.getLocalizedErrorMessage(configService.getConfigItem("DEFAULT_LOCALE"), errorCode));
            }
            catch (MissingConfigException mce) {
                response.setError("No Default Locale found for System, cannot set error msg");
            }
        }
        catch (Exception e) {
            response.setError("The service you have requested is not available, Please contact System Administrator or try later");

        }

        return response;
    }

}
