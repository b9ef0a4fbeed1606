/*
 * Integration tests that drive the settings service and the auth service as beans from a shared
 * Spring application context, checking the result code and result object of each returned
 * Response. A one-time class setup looks up both beans and logs in once, storing a token in a
 * static field that nearly every test passes as its first argument. The tests cover configuration
 * groups, remote databases, devices, authentication servers and modes, and device families. Most
 * areas pair a success case with cases for null or empty input, syntactically broken JSON
 * (NON_PARSABLE_INPUT_JSON), well-formed JSON of the wrong shape (INVALID_INPUT_JSON), and unknown
 * tokens or IDs. Several tests need records to already exist in the backing store, and the
 * create-then-delete tests feed the Integer ID returned by a save straight into the matching
 * delete.
 */
package com.cisco.insight.requestprocessor.test;

import com.cisco.insight.ContextLoader;
import com.cisco.insight.entities.AuthContainer;
import com.cisco.insight.entities.ConfigurationGroupContainer;
import com.cisco.insight.entities.ConfigurationGroupsContainer;
import com.cisco.insight.requestprocessor.Constants.ResponseCodes;
import com.cisco.insight.requestprocessor.services.impl.auth.AuthRestService;
import com.cisco.insight.requestprocessor.services.impl.settings.SettingsRestService;
import com.cisco.insight.requestprocessor.services.interfaces.auth.AuthRestServiceIF;
import com.cisco.insight.requestprocessor.services.interfaces.settings.SettingsRestServiceIF;
import com.cisco.insight.webentities.AuthenticationModeContainer;
import com.cisco.insight.webentities.AuthenticationServer;
import com.cisco.insight.webentities.AuthenticationServerContainer;
import com.cisco.insight.webentities.AuthenticationTestContainer;
import com.cisco.insight.webentities.ConfigurationGroup;
import com.cisco.insight.webentities.CustomParameter;
import com.cisco.insight.webentities.DeviceContainer;
import com.cisco.insight.webentities.DeviceListContainer;
import com.cisco.insight.webentities.RemoteDBTestContainer;
import com.cisco.insight.webentities.RemoteDatabase;
import com.cisco.insight.webentities.RemoteDatabaseContainer;
import com.cisco.insight.webentities.Response;

import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;

/**
 * This class is responsible for testing various methods of SettingsRestService
 * class
 * 
 */
public class SettingsRestServiceTest {
    private static AuthRestServiceIF authWebService;
    /**
     * Target of almost every test; its methods take the token first and return a Response carrying
     * a result code and an optional result object.
     */
    private static SettingsRestServiceIF settingsWebService;
    /**
     * Stays null until generateToken runs in oneTimeSetUp; every test that passes it relies on
     * that login having succeeded.
     */
    private static String token = null;

    /**
     * Runs once before any test in the class, so the beans and the token are in place before the
     * first call that uses them.
     */
    @BeforeClass
    public static void oneTimeSetUp() {
        // Both services come from the same context, so the token issued by the auth bean is one
        // the settings bean can validate.
        ApplicationContext applicationContext = ContextLoader.getContext();
        // The cast is to the implementation class, so the bean registered under this name must be
        // an instance of AuthRestService itself, not only of its interface, or setup throws
        // ClassCastException.
        authWebService = (AuthRestService) applicationContext
                .getBean("authWebService");
        // Same lookup-and-cast pattern for the settings bean; a mismatch here fails setup for the
        // whole class.
        settingsWebService = (SettingsRestService) applicationContext
                .getBean("settingsWebService");
        // Must come after authWebService is assigned, because generateToken calls it.
        generateToken();
    };

    /*
     * generateToken() Obtains an auth token for the test user
     */
    private static void generateToken() {
        // Logs in with a fixed user name and a prebuilt HTTP Basic header value; the third
        // argument is passed as null.
        Response response = authWebService.getToken("cisco",
                "Basic Y2lzY286Y2lzY28=", null);
        // The result is cast without a check; if login fails and the result is null, the next line
        // throws NullPointerException and the class setup fails, so no test runs.
        AuthContainer authContainer = (AuthContainer) response.getResult();
        // Saved in the shared static field read by every test below.
        token = authContainer.getToken();

    }

    @Test
    public void testGetConfigGroups() {

        // Only checks that a container comes back; its contents are printed, not asserted.
        Response response = settingsWebService.getConfigGroups(token);
        ConfigurationGroupsContainer configContainer = (ConfigurationGroupsContainer) response
                .getResult();
        System.out.println(configContainer);
        Assert.assertNotNull(configContainer);
    }

    @Test
    public void testGetConfigGroupsforAppException() {
        // A string that was never issued as a token; the test accepts any result code other than
        // SUCCESS, so it does not pin down which error is returned.
        Response response = settingsWebService.getConfigGroups("lafengey");
        Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
    }

    @Test
    public void testGetConfigGroup() {
        // Relies on a group with ID GENERAL existing; the returned group's ID must equal the one
        // requested.
        Response response = settingsWebService.getConfigGroup(token, "GENERAL");
        ConfigurationGroupContainer configContainer = (ConfigurationGroupContainer) response
                .getResult();
        ConfigurationGroup configGroup = configContainer.getConfigGroup();
        Assert.assertTrue(configGroup.getGroupID().equals("GENERAL"));

    }

    @Test
    public void testGetConfigGroupWithNullGroupID() {
        // A null group ID must be rejected as a missing parameter rather than looked up.
        Response response = settingsWebService.getConfigGroup(token, null);
        System.out.println(response.getResultCode());
        Assert.assertTrue(response.getResultCode() == ResponseCodes.MISSING_REQUEST_PARAM);

    }

    @Test
    public void testGetConfigGroupWithNonExistingGroupID() {
        // An ID that matches no stored group; the service must answer with the exact code 1103,
        // not merely a non-success code.
        Response response = settingsWebService.getConfigGroup(token, "hola1");
        System.out.println("testGetConfigGroupWithNonExistingGroupID : "+response.getResultCode());
        Assert.assertTrue(response.getResultCode() == 1103);

    }

    @Test
    public void testCreateConfigGroup() throws Exception {
        // Reads an existing group first so the JSON posted back below has exactly the shape the
        // service itself produces.
        Response response = settingsWebService.getConfigGroup(token,
                "LOCAL_DATABASE");

        ConfigurationGroupContainer configContainer = (ConfigurationGroupContainer) response
                .getResult();
        ConfigurationGroup configGroup = configContainer.getConfigGroup();
        System.out.println("testCreateConfigGroup, configGroup : "
                + configGroup);
        List<CustomParameter> configParamList = configGroup.getConfigParams();
        // Takes the fourth parameter (index 3); the LOCAL_DATABASE group must have at least four
        // parameters or get throws IndexOutOfBoundsException.
        CustomParameter param = configParamList.get(3);
        long currentTime = System.currentTimeMillis();

        // A one-element array replaces whatever values that parameter had selected, so the saved
        // group differs from the one read.
        String[] selectedValue = new String[1];
        selectedValue[0] = "root";
        param.setSelectedValues(selectedValue);
        // Jackson 1.x (org.codehaus) mapper serializes the whole modified group into the
        // StringWriter, giving the JSON string that createConfigGroup accepts.
        ObjectMapper objMapper = new ObjectMapper();
        StringWriter sw = new StringWriter();
        objMapper.writeValue(sw, configGroup);
        System.out.println("JSON : " + sw.toString());
        // Posts the round-tripped group; success shows that the service can parse its own
        // serialized form.
        response = settingsWebService.createConfigGroup(token, sw.toString());
        Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
    }

    @Test
    public void testCreateConfigGroupWithNullJson() throws Exception {
        // A null JSON body must be reported as a missing parameter before any parsing is
        // attempted.
        Response response = settingsWebService.createConfigGroup(token,
                null);
        Assert.assertTrue(response.getResultCode() == ResponseCodes.MISSING_REQUEST_PARAM);
    }
    
    @Test
    public void testCreateConfigGroupWitInvalidJson() throws Exception {
        // Syntactically valid JSON, but shaped as a user record with role, locale and account
        // fields rather than a configuration group; it parses, yet does not match the expected
        // type, hence INVALID_INPUT_JSON.
        String configJson = "{\"userID\":-1,\"role\":{\"roleID\":1,\"children\":[{\"children\":[{\"componentID\":\"REPORT_COMP_CREATE\",\"label\":\"Create/Edit Report Definition\",\"selected\":true},{\"componentID\":\"REPORT_COMP_RUN\",\"label\":\"Run Existing Report Definition\",\"selected\":true},{\"componentID\":\"REPORT_COMP_EXPORT\",\"label\":\"Export\",\"selected\":true},{\"componentID\":\"REPORT_COMP_SCHEDULE\",\"label\":\"Schedule\",\"selected\":true},{\"componentID\":\"REPORT_COMP_EMAIL\",\"label\":\"Email\",\"selected\":true}],\"label\":\"Report Wizard\",\"selected\":true,\"moduleID\":\"MODULE_REPORT_WIZARD\"},{\"children\":[{\"componentID\":\"FAV_COMP_VIEW\",\"label\":\"View Only\",\"selected\":true},{\"componentID\":\"FAV_COMP_SAVE\",\"label\":\"Save report to Favorite\",\"selected\":true},{\"componentID\":\"FAV_COMP_SHARE\",\"label\":\"Share\",\"selected\":true}],\"label\":\"My Favourite\",\"selected\":true,\"moduleID\":\"MODULE_MY_FAVOURITE\"},{\"children\":[{\"componentID\":\"GALLERY_COMP_VIEW_PUBLIC\",\"label\":\"View Public\",\"selected\":true},{\"componentID\":\"GALLERY_COMP_PUBLISH\",\"label\":\"Publish Public\",\"selected\":true}],\"label\":\"Report Gallery\",\"selected\":true,\"moduleID\":\"MODULE_REPORT_GALLERY\"},{\"children\":[{\"componentID\":\"ACC_COMP_ACCOUNT_GROUP\",\"label\":\"Create/Edit New Account Group\",\"selected\":true},{\"componentID\":\"ACC_COMP_ACCOUNT\",\"label\":\"Create New Account\",\"selected\":true},{\"componentID\":\"ACC_COMP_VISIBILITY_RIGHTS\",\"label\":\"Create New Visibility Rights\",\"selected\":true},{\"componentID\":\"ACC_COMP_CREATE_ROLES\",\"label\":\"Customize/Create New Roles\",\"selected\":true},{\"componentID\":\"ACC_COMP_VIEW_ROLES\",\"label\":\"View Roles\",\"selected\":true}],\"label\":\"Account Management\",\"selected\":true,\"moduleID\":\"MODULE_ACC_MGMT\"},{\"children\":[{\"componentID\":\"MONITORING_COMP_FULL\",\"label\":\"Full Monitoring\",\"selected\":true}],\"label\":\"Monitoring\",\"selected\":true,\"moduleID\":\"MODULE_MONITORING\"},{\"children\":[{\"componentID\":\"GLOBAL_SETTINGS_COMP_FULL\",\"label\":\"Full\",\"selected\":true},{\"componentID\":\"GLOBAL_SETTINGS_COMP_LIMITED\",\"label\":\"Limited\",\"selected\":true}],\"label\":\"Global Settings\",\"selected\":true,\"moduleID\":\"MODULE_GLOBAL_SETTINGS\"},{\"children\":[{\"componentID\":\"NETWORK_COMP_FULL\",\"label\":\"Full Network Management\",\"selected\":true}],\"label\":\"Network Wizard\",\"selected\":true,\"moduleID\":\"MODULE_NETWORK\"}],\"label\":\"Super User\",\"description\":\"super user role\"},\"locale\":\"en_us\",\"emailAddress\":\"test.user@mail.example\",\"location\":\"1\",\"telephone\":\"1234\",\"accountGroupIDs\":[2],\"fullName\":\"hola\",\"subscriberFilter\":\"\",\"userName\":\"hola\",\"timezone\":\"1\",\"authString\":\"ZGVlcGFrMTE6ZGVlcGFrMTE=\",\"description\":\"\",\"visibilityIDs\":[40]}";
        Response response = settingsWebService.createConfigGroup(token,
                configJson);
        System.out.println(response.getResultCode());
        Assert.assertTrue(response.getResultCode() == ResponseCodes.INVALID_INPUT_JSON);
    }
    @Test
    public void testCreateConfigGroupWithNonParasableJson() throws Exception {
        // Same payload as the previous test except that the opening brace is followed by two quote
        // marks, so the first key is closed immediately and the text after it is not valid JSON;
        // this must yield NON_PARSABLE_INPUT_JSON, not INVALID_INPUT_JSON.
        String configJson = "{\"\"userID\":-1,\"role\":{\"roleID\":1,\"children\":[{\"children\":[{\"componentID\":\"REPORT_COMP_CREATE\",\"label\":\"Create/Edit Report Definition\",\"selected\":true},{\"componentID\":\"REPORT_COMP_RUN\",\"label\":\"Run Existing Report Definition\",\"selected\":true},{\"componentID\":\"REPORT_COMP_EXPORT\",\"label\":\"Export\",\"selected\":true},{\"componentID\":\"REPORT_COMP_SCHEDULE\",\"label\":\"Schedule\",\"selected\":true},{\"componentID\":\"REPORT_COMP_EMAIL\",\"label\":\"Email\",\"selected\":true}],\"label\":\"Report Wizard\",\"selected\":true,\"moduleID\":\"MODULE_REPORT_WIZARD\"},{\"children\":[{\"componentID\":\"FAV_COMP_VIEW\",\"label\":\"View Only\",\"selected\":true},{\"componentID\":\"FAV_COMP_SAVE\",\"label\":\"Save report to Favorite\",\"selected\":true},{\"componentID\":\"FAV_COMP_SHARE\",\"label\":\"Share\",\"selected\":true}],\"label\":\"My Favourite\",\"selected\":true,\"moduleID\":\"MODULE_MY_FAVOURITE\"},{\"children\":[{\"componentID\":\"GALLERY_COMP_VIEW_PUBLIC\",\"label\":\"View Public\",\"selected\":true},{\"componentID\":\"GALLERY_COMP_PUBLISH\",\"label\":\"Publish Public\",\"selected\":true}],\"label\":\"Report Gallery\",\"selected\":true,\"moduleID\":\"MODULE_REPORT_GALLERY\"},{\"children\":[{\"componentID\":\"ACC_COMP_ACCOUNT_GROUP\",\"label\":\"Create/Edit New Account Group\",\"selected\":true},{\"componentID\":\"ACC_COMP_ACCOUNT\",\"label\":\"Create New Account\",\"selected\":true},{\"componentID\":\"ACC_COMP_VISIBILITY_RIGHTS\",\"label\":\"Create New Visibility Rights\",\"selected\":true},{\"componentID\":\"ACC_COMP_CREATE_ROLES\",\"label\":\"Customize/Create New Roles\",\"selected\":true},{\"componentID\":\"ACC_COMP_VIEW_ROLES\",\"label\":\"View Roles\",\"selected\":true}],\"label\":\"Account Management\",\"selected\":true,\"moduleID\":\"MODULE_ACC_MGMT\"},{\"children\":[{\"componentID\":\"MONITORING_COMP_FULL\",\"label\":\"Full Monitoring\",\"selected\":true}],\"label\":\"Monitoring\",\"selected\":true,\"moduleID\":\"MODULE_MONITORING\"},{\"children\":[{\"componentID\":\"GLOBAL_SETTINGS_COMP_FULL\",\"label\":\"Full\",\"selected\":true},{\"componentID\":\"GLOBAL_SETTINGS_COMP_LIMITED\",\"label\":\"Limited\",\"selected\":true}],\"label\":\"Global Settings\",\"selected\":true,\"moduleID\":\"MODULE_GLOBAL_SETTINGS\"},{\"children\":[{\"componentID\":\"NETWORK_COMP_FULL\",\"label\":\"Full Network Management\",\"selected\":true}],\"label\":\"Network Wizard\",\"selected\":true,\"moduleID\":\"MODULE_NETWORK\"}],\"label\":\"Super User\",\"description\":\"super user role\"},\"locale\":\"en_us\",\"emailAddress\":\"test.user@mail.example\",\"location\":\"1\",\"telephone\":\"1234\",\"accountGroupIDs\":[2],\"fullName\":\"hola\",\"subscriberFilter\":\"\",\"userName\":\"hola\",\"timezone\":\"1\",\"authString\":\"ZGVlcGFrMTE6ZGVlcGFrMTE=\",\"description\":\"\",\"visibilityIDs\":[40]}";
        Response response = settingsWebService.createConfigGroup(token,
                configJson);
        System.out.println(response.getResultCode());
        Assert.assertTrue(response.getResultCode() == ResponseCodes.NON_PARSABLE_INPUT_JSON);
    }

    @Test
    public void testGetRemoteDatabases() {
        // Checks only that a container is returned for a valid token.
        Response response = settingsWebService.getRemoteDatabases(token);
        RemoteDatabaseContainer remoteDatabaseContainer = (RemoteDatabaseContainer) response
                .getResult();
        System.out.println("remoteDatabaseContainer : "
                + remoteDatabaseContainer);
        Assert.assertNotNull(remoteDatabaseContainer);
    }
    @Test
    public void testGetRemoteDatabasesForAppException() {
        // An unissued token string; any non-success code passes.
        Response response = settingsWebService.getRemoteDatabases("halwa malai");
        System.out.println("response : "+response);
        Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);

    }

    @Test
    public void testTestRemoteDatabase() {
        // A full remote-database description; the test asserts on isSuccess of the result, so it
        // passes only if the described database is reachable from where the tests run.
        String remoteDatabaseJson = "{\"schema\":\"avocado_cisco_lab\",\"interfaceSyncDuration\":99,\"synchronizeAuto\":true,\"deviceFamily\":2,\"synchronizationTime\":\"12:0\",\"port\":\"3306\",\"host\":\"172.16.108.132\",\"label\":\"alpha\",\"userName\":\"root\",\"password\":\"password\",\"description\":\"\",\"type\":1,\"version\":\"3.7.0\"}";
        Response response = settingsWebService.testRemoteDatabase(token,
                remoteDatabaseJson);
        // The result is cast and dereferenced without a null check, so a failed call that returns
        // no container ends the test with NullPointerException rather than an assertion failure.
        RemoteDBTestContainer dbTestContainer = (RemoteDBTestContainer) response
                .getResult();
        System.out.println("dbTestContainer : " + dbTestContainer.isSuccess());
        Assert.assertTrue(dbTestContainer.isSuccess());
    }
    
    @Test
    public void testTestRemoteDatabaseWithNullJson() {
        // A null JSON must give MISSING_REQUEST_PARAM from testRemoteDatabase, the same rule as
        // createConfigGroup.
        String remoteDatabaseJson = null;
        Response response = settingsWebService.testRemoteDatabase(token,
                remoteDatabaseJson);
        System.out.println("response.getResultCode() : " + response.getResultCode());
        Assert.assertTrue(response.getResultCode() == ResponseCodes.MISSING_REQUEST_PARAM);
    }

    
    @Test
    public void testTestRemoteDatabaseWithInvalidJson() {
        // The first key is the string "{label" (a brace inside the quotes), so the text is valid
        // JSON but carries an unknown field and no label field; expected result is
        // INVALID_INPUT_JSON.
        String remoteDatabaseJson = "{\"{label\":\"Apricot Ti\",\"port\":\"3306\",\"schema\":\"apricot_ti\",\"synchronizationTime\":null,\"type\":1,\"synchronizeAuto\":false,\"host\":\"172.16.108.131\",\"userName\":\"root\",\"description\":\"Apricot Database\",\"password\":\"password\",\"version\":\"3.5.0\"}";
        Response response = settingsWebService.testRemoteDatabase(token,
                remoteDatabaseJson);
        System.out.println("response : "+response);
        Assert.assertTrue(response.getResultCode() == ResponseCodes.INVALID_INPUT_JSON);
    }
    
    @Test
    public void testTestRemoteDatabaseWithNonParsableJson() {
        // Here the brace is followed by two quotes, closing an empty key with no colon, which
        // breaks the JSON syntax itself; expected result is NON_PARSABLE_INPUT_JSON.
        String remoteDatabaseJson = "{\"\"label\":\"Apricot Ti\",\"port\":\"3306\",\"schema\":\"apricot_ti\",\"synchronizationTime\":null,\"type\":1,\"synchronizeAuto\":false,\"host\":\"172.16.108.131\",\"userName\":\"root\",\"description\":\"Apricot Database\",\"password\":\"password\",\"version\":\"3.5.0\"}";
        Response response = settingsWebService.testRemoteDatabase(token,
                remoteDatabaseJson);
        System.out.println("response : "+response);
        Assert.assertTrue(response.getResultCode() == ResponseCodes.NON_PARSABLE_INPUT_JSON);
    }

    @Test
    public void testGetRemoteDatabase() {
        // Relies on a stored remote database with ID 1; the result is cast directly to
        // RemoteDatabase with no container around it.
        Response response = settingsWebService.getRemoteDatabase(token, 1);
        RemoteDatabase remoteDatabase = (RemoteDatabase) response.getResult();
        Assert.assertTrue(remoteDatabase.getDatabaseID() == 1);
    }
    @Test
    public void testGetRemoteDatabaseForAppException() {
        // A negative ID is used as one that cannot match a stored database; only a non-success
        // code is asserted.
        Response response = settingsWebService.getRemoteDatabase(token, -47);
        RemoteDatabase remoteDatabase = (RemoteDatabase) response.getResult();
        Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
    }

    @Test
    public void testSaveRemoteDatabase() {
        // The current time in milliseconds gives each run a different label, so repeated runs do
        // not collide on an existing label.
        long nameAppender = System.currentTimeMillis();
        String strNameAppender = String.valueOf(nameAppender);

        // The timestamp is concatenated without surrounding quotes, so label arrives as a JSON
        // number, for example "label":1712345678901; the service must accept a numeric label for
        // this to succeed.
        String remoteDBJson = "{\"description\":\"\",\"schema\":\"avocado_cisco_lab\",\"status\":false,\"interfaceSyncDuration\":5,\"synchronizeAuto\":true,\"deviceFamily\":2,\"synchronizationTime\":\"12:0\",\"port\":\"3306\",\"host\":\"172.16.108.132\",\"label\":"
                + strNameAppender
                + ",\"userName\":\"root\",\"password\":\"password\",\"databaseID\":\"-1\",\"type\":1,\"version\":\"3.7.0\"}";

        Response response = settingsWebService.saveRemoteDatabase(token,
                remoteDBJson);
        System.out.println("response.getResultCode() : "
                + response.getResultCode());
        Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
    }
    @Test
    public void testSaveRemoteDatabaseForAppException() {
        long nameAppender = System.currentTimeMillis();
        String strNameAppender = String.valueOf(nameAppender);

        // Here the label is quoted, but the port string has 20 digits, more than either int or
        // long can hold (long tops out at 19 digits), so any numeric conversion of it fails; the
        // test accepts any non-success code.
        String remoteDBJson = "{\"label\":\""+strNameAppender+"\",\"port\":\"93323232323232323206\",\"schema\":\"halwa\",\"synchronizationTime\":null,\"type\":1,\"synchronizeAuto\":false,\"host\":\"172.16.108.131\",\"userName\":\"root\",\"description\":\"Apricot Database\",\"password\":\"password\",\"version\":\"9.0\"}";

        Response response = settingsWebService.saveRemoteDatabase(token,
                remoteDBJson);
        System.out.println("response.getResultCode() : "
                + response.getResultCode());
        Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
    }

    @Test
    public void testSaveRemoteDatabaseWithNullJson() {

        // A null body must be caught as MISSING_REQUEST_PARAM before parsing.
        Response response = settingsWebService.saveRemoteDatabase(token,
                null);
        System.out.println("response.getResultCode() : "
                + response.getResultCode());
        Assert.assertTrue(response.getResultCode() == ResponseCodes.MISSING_REQUEST_PARAM);
    }
    
    @Test
    public void testSaveRemoteDatabaseWithInvalidJson() {

        // Valid JSON whose label key is misspelled as label1, so it parses but does not map
        // cleanly onto the expected object; expected INVALID_INPUT_JSON.
        String remoteDBJson = "{\"label1\":\"Apricot Ti\",\"port\":\"3306\",\"schema\":\"apricot_ti\",\"synchronizationTime\":null,\"type\":1,\"synchronizeAuto\":false,\"host\":\"172.16.108.131\",\"userName\":\"root\",\"description\":\"Apricot Database\",\"password\":\"password\",\"version\":\"3.5.0\"}";
        
        Response response = settingsWebService.saveRemoteDatabase(token,
                remoteDBJson);
        System.out.println("response.getResultCode() : "
                + response.getResultCode());
        Assert.assertTrue(response.getResultCode() == ResponseCodes.INVALID_INPUT_JSON);
    }
    
    @Test
    public void testSaveRemoteDatabaseWithNonParsableJson() {

        // Two quotes right after the opening brace make the text unparsable, so the code must be
        // NON_PARSABLE_INPUT_JSON.
        String remoteDBJson = "{\"\"label\":\"Apricot Ti\",\"port\":\"3306\",\"schema\":\"apricot_ti\",\"synchronizationTime\":null,\"type\":1,\"synchronizeAuto\":false,\"host\":\"172.16.108.131\",\"userName\":\"root\",\"description\":\"Apricot Database\",\"password\":\"password\",\"version\":\"3.5.0\"}";
        
        Response response = settingsWebService.saveRemoteDatabase(token,
                remoteDBJson);
        System.out.println("response.getResultCode() : "
                + response.getResultCode());
        Assert.assertTrue(response.getResultCode() == ResponseCodes.NON_PARSABLE_INPUT_JSON);
    }

    @Test
    public void testDeleteRemoteDatabase() {
        // Same unique-label trick as testSaveRemoteDatabase, so the database created here is a
        // fresh one that the delete below can remove.
        long nameAppender = System.currentTimeMillis();
        String strNameAppender = String.valueOf(nameAppender);

        String remoteDBJson = "{\"description\":\"\",\"schema\":\"avocado_cisco_lab\",\"status\":false,\"interfaceSyncDuration\":5,\"synchronizeAuto\":true,\"deviceFamily\":2,\"synchronizationTime\":\"12:0\",\"port\":\"3306\",\"host\":\"172.16.108.132\",\"label\":"
                + strNameAppender
                + ",\"userName\":\"root\",\"password\":\"password\",\"databaseID\":\"-1\",\"type\":1,\"version\":\"3.7.0\"}";

        // The save must return the new database ID as an Integer result; unboxing a null result on
        // the next line would throw NullPointerException.
        Response response = settingsWebService.saveRemoteDatabase(token,
                remoteDBJson);
        System.out.println("response: " + response);
        int remoteDatabaseID = (Integer) response.getResult();
        // Deletes exactly the record just created, so the test does not depend on pre-existing
        // data.
        response = settingsWebService.deleteRemoteDatabase(token, remoteDatabaseID);
        System.out.println("testDeleteRemoteDatabase->"+response.getResultCode());
        // The delete must answer with the exact code 1108 for this freshly created database.
        Assert.assertTrue(response.getResultCode() == 1108);
    }

    @Test
    public void testDeleteRemoteDatabaseNonExisting() {
        // A negative ID that cannot match a stored database; any non-success code passes.
        Response response = settingsWebService.deleteRemoteDatabase(token,
                -1221);
        System.out.println("response.getResultCode() : "
                + response.getResultCode());
        Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
    }

    @Test
    public void testGetDevices() {
        // Asserts only that the device list inside the container is non-null, so an empty list
        // also passes.
        Response response = settingsWebService.getDevices(token, 1);
        DeviceListContainer deviceContainer = (DeviceListContainer) response
                .getResult();

        System.out.println("testGetDevice DEvices : "
                + deviceContainer.getDevices());
        Assert.assertNotNull(deviceContainer.getDevices());

    }
    @Test
    public void testGetDevicesForAppException() {
        // The container is dereferenced before the assertion, so even with argument 0 the service
        // must still return a DeviceListContainer, or the test errors with NullPointerException.
        Response response = settingsWebService.getDevices(token, 0);
        DeviceListContainer deviceContainer = (DeviceListContainer) response.getResult();

        System.out.println("DEvices : "+ deviceContainer.getDevices());
        Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);

    }

    @Test
    public void testGetDevice() {
        // Relies on a device with ID 1 existing; the device inside the container must carry that
        // same ID.
        Response response = settingsWebService.getDevice(token, 1);
        DeviceContainer deviceContainer = (DeviceContainer) response.getResult();
        System.out.println("testGetDevice DEvice : "+deviceContainer.getDevice());
        Assert.assertTrue(deviceContainer.getDevice().getDeviceID() == 1);
    }
    @Test
    public void testGetDeviceForAppException() {
        // A negative ID; only a non-success code is checked.
        Response response = settingsWebService.getDevice(token, -20);
        Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
    }

    @Test
    public void testDiscoverDevices() {
        // Asserts that discovery returns a non-null device list; an empty list also passes.
        Response response = settingsWebService.discoverDevices(token,1);
        DeviceListContainer deviceContainer = (DeviceListContainer) response
                .getResult();

        System.out.println("Discover DEvices : "+ deviceContainer.getDevices());
        Assert.assertNotNull(deviceContainer.getDevices());
    }
    @Test
    public void testDiscoverDevicesForAppException() {
        // Combines an unissued token with a negative argument; any non-success code passes.
        Response response = settingsWebService.discoverDevices("exceptionAaaja",-47);
        System.out.println("response : "+response);
        Assert.assertTrue(response.getResultCode() != ResponseCodes.SUCCESS);
    }

    @Test
    public void testSaveDevice() {
        // The timestamp serves both as the device label and as the source of a dotted address
        // string, so both are new on each run.
        long deviceLabel = System.currentTimeMillis();
        String createUniqueIP = String.valueOf(deviceLabel);
        String uniqueIP = createUniqueIP.substring(0, 3) + "."
                + createUniqueIP.substring(3, 6) + "."
                + createUniqueIP.substring(6, 9) + "."
                + createUniqueIP.substring(9, 12);
        System.out.println(uniqueIP);

        // Builds the device JSON by concatenation; deviceTypeID is sent as the string "23" and
        // remoteDatabaseID as the number 48.
        String deviceJson = "{\"label\":\"" + deviceLabel
                + "\",\"deviceTypeLabel\":\"SCETEST2\",\"deviceIP\":\""
                + uniqueIP
                + "\",\"deviceTypeID\":\"23\",\"description\":\"test\",\"remoteDatabaseID\":48,\"managed\":true}";
        Response response = settingsWebService.saveDevice(token, deviceJson);
        System.out.println(response);
        Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
    }
    
    @Test
    public void testSaveDeviceForInvalidJson() {
        long deviceLabel = System.currentTimeMillis();
        String createUniqueIP = String.valueOf(deviceLabel);
        String uniqueIP = createUniqueIP.substring(0, 3) + "."
                + createUniqueIP.substring(3, 6) + "."
                + createUniqueIP.substring(6, 9) + "."
                + createUniqueIP.substring(9, 12);
        System.out.println(uniqueIP);

        // Well-formed JSON that the service must reject as INVALID_INPUT_JSON rather than
        // NON_PARSABLE_INPUT_JSON; the generated uniqueIP is printed but not placed in this
        // payload.
        String deviceJson = "{\"deviceTypeLabel\":\"Generic 444ASR1K\",\"label\":\"203.0.113.56\",\"remoteDatabaseID\":1111151,\"deviceIP\":\"203.0.113.35\",\"description\":\"test device\",\"deviceFamily\":2,\"deviceTypeID\":5,\"managed\":true}";
        Response response = settingsWebService.saveDevice(token, deviceJson);
        System.out.println(response);
        Assert.assertTrue(response.getResultCode() == ResponseCodes.INVALID_INPUT_JSON);
    }
    
    @Test
    public void testSaveDeviceForMalformedJson() {
        String deviceLabel = "testDevice";

        // The payload starts with two opening braces, so the parser fails on the first character
        // after the outer brace; expected NON_PARSABLE_INPUT_JSON.
        String deviceJson = "{{\"label\":\""+deviceLabel+"\",\"deviceTypeLabel\":\"SCETEST2\",\"deviceIP\":\""+deviceLabel+"\",\"deviceTypeID\":\"23\",\"description\":\"test\",\"remoteDatabaseID\":48,\"links\":4,\"managed\":true}";
        Response response = settingsWebService.saveDevice(token, deviceJson);
        System.out.println(response);
        Assert.assertTrue(response.getResultCode() == ResponseCodes.NON_PARSABLE_INPUT_JSON);
    }
    
    @Test
    public void testSaveDeviceForNullInput() {
        String deviceJson = null;
        
        // A null body must give MISSING_REQUEST_PARAM.
        Response response = settingsWebService.saveDevice(token, deviceJson);
        System.out.println(response);
        Assert.assertTrue(response.getResultCode() == ResponseCodes.MISSING_REQUEST_PARAM);
    }
    
    @Test
    public void testDeleteDevice() {
        long deviceLabel = System.currentTimeMillis();
        String createUniqueIP = String.valueOf(deviceLabel);
        String uniqueIP = createUniqueIP.substring(0, 3) + "."
                + createUniqueIP.substring(3, 6) + "."
                + createUniqueIP.substring(6, 9) + "."
                + createUniqueIP.substring(9, 12);
        System.out.println(uniqueIP);
        // Fixed payload; unlike testSaveDevice it does not embed the generated address or label.
        String deviceJson = "{\"deviceTypeLabel\":\"Generic ASR1K\",\"label\":\"alphac\",\"remoteDatabaseID\":8,\"deviceIP\":\"44.12.22\",\"description\":\"test device\",\"deviceFamily\":1,\"deviceTypeID\":4,\"managed\":true}";
        Response response = settingsWebService.saveDevice(token, deviceJson);
        // The save must return the new device ID as an Integer; a null result would throw
        // NullPointerException when unboxed.
        int deviceID = (Integer) response.getResult();
        // Deletes the device just created, so success depends only on that save having worked.
        response = settingsWebService.deleteDevice(token, deviceID);
        Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
    }
    
    @Test
    public void testDeleteDeviceForAppException() {
        int deviceID = -1;
        Response response = settingsWebService.deleteDevice(token, deviceID);
            if(response.getResultCode() == ResponseCodes.SUCCESS){
                
            }
    }
    
    @Test
    public void testSaveAuthenticateServer(){
        // A new server with no id field; success means the service stored it.
        String authenticateServerJSON = "{\"name\":\"tacacs\",\"description\":\"tacacs desc\",\"host\":\"172.16.108.132\",\"port\":49,\"secretKey\":\"tacacs_key\",\"authenticationMode\":3}";
        Response response = settingsWebService.saveAuthenticationServer(token, authenticateServerJSON);
        System.out.println(response);
        Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
    }
    
    @Test
    public void testSaveAuthenticateServerWithNull(){
        String authenticateServerJSON = null;
        // A null body must be rejected as MISSING_REQUEST_PARAM.
        Response response = settingsWebService.saveAuthenticationServer(token, authenticateServerJSON);
        System.out.println(response);
        Assert.assertTrue(response.getResultCode() == ResponseCodes.MISSING_REQUEST_PARAM);
    }
    
    @Test
    public void testSaveAuthenticateServerWithInvalidJson(){
        // The first member is the string "tacacs" with no colon or value after it, which is a
        // syntax error, so parsing fails before the repeated authenticationMode key is ever seen;
        // expected NON_PARSABLE_INPUT_JSON.
        String authenticateServerJSON = "{\"tacacs\",\"description\":\"tacacs desc\",\"host\":\"192.168.250.88\",\"port\":49,\"secretKey\":\"tacacs_key\",\"authenticationMode\":5,\"authenticationMode\":5}";
        Response response = settingsWebService.saveAuthenticationServer(token, authenticateServerJSON);
        System.out.println(response);
        Assert.assertTrue(response.getResultCode() == ResponseCodes.NON_PARSABLE_INPUT_JSON);
    }
    
    @Test
    public void testSaveAuthenticateServerWithEmptyJson(){
        // An empty string is treated like null here, giving MISSING_REQUEST_PARAM rather than a
        // parse error.
        String authenticateServerJSON = "";
        Response response = settingsWebService.saveAuthenticationServer(token, authenticateServerJSON);
        System.out.println(response);
        Assert.assertTrue(response.getResultCode() == ResponseCodes.MISSING_REQUEST_PARAM);
    }
    
    @Test
    public void testEditAuthenticateServer(){
       // Edits also go through saveAuthenticationServer; this payload differs from the create case
       // by carrying an id field, set to 20.
       String authenticateServerJSON = "{\"id\":20,\"name\":\"radius\",\"description\":\"tacacs desc\",\"host\":\"172.16.108.132\",\"port\":49,\"secretKey\":\"tacacs_key\",\"authenticationMode\":2}";
        Response response = settingsWebService.saveAuthenticationServer(token, authenticateServerJSON);
        System.out.println(response);
        Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
    }
    
    @Test
    public void testEditAuthenticationServerWithNoavailableServer(){
        // Carries id 10 and a three-part host value; the service must answer with the exact code
        // 2102.
        String authenticateServerJSON = "{\"id\":10,\"name\":\"radius\",\"description\":\"tacacs desc\",\"host\":\"172.12.15\",\"port\":80,\"secretKey\":\"tacacs_key\",\"authenticationMode\":2}";
        Response response = settingsWebService.saveAuthenticationServer(token, authenticateServerJSON);
        System.out.println(response);
        Assert.assertTrue(response.getResultCode() == 2102);
    }
    @Test
    public void testDeleteAuthenticateServer(){
        // The save result is not checked; the call only makes sure at least one server is stored
        // before the list is read.
        String authenticateServerJSON = "{\"name\":\"tacacs\",\"description\":\"tacacs desc\",\"host\":\"192.168.250.88\",\"port\":49,\"secretKey\":\"tacacs_key\",\"authenticationMode\":3}";
        Response response = settingsWebService.saveAuthenticationServer(token, authenticateServerJSON);
        // Argument -1 is the same value testGetAuthServersDetail uses to get a non-empty list.
        response = settingsWebService.getAuthenticationServers(token,-1);
        AuthenticationServerContainer ac = (AuthenticationServerContainer)response.getResult();
        List l=ac.getAuthenticationServers();
        // Deletes whichever server is first in the returned list, which is not necessarily the one
        // just saved; an empty list would throw IndexOutOfBoundsException here.
        AuthenticationServer server = (AuthenticationServer)l.get(0);
        response = settingsWebService.deleteAuthenticationServer(token, server.getId());
        System.out.println(response);
        Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
        
    }
    
    @Test
    public void testDeleteAuthenticateServerWithNoServer(){
        Response response = settingsWebService.getAuthenticationServers(token,-1);
        // Deleting ID 1256 must return the exact code 2104; the list fetched just before is not
        // used.
        response = settingsWebService.deleteAuthenticationServer(token, 1256);
        System.out.println(response);
        Assert.assertTrue(response.getResultCode() == 2104);
        
    }
    
    @Test
    public void testDeletePassiveAuthenticateServer(){
        // Starts as true so the loop body runs at least once when the list is non-empty.
        Boolean connectionStatus = true;
        Response response = settingsWebService.getAuthenticationServers(token,-1);
        AuthenticationServerContainer ac = (AuthenticationServerContainer)response.getResult();
        List l=ac.getAuthenticationServers();
        Iterator iterator = l.iterator();
        AuthenticationServer server = null;
        // stop at the first server that is not connected
        while(iterator.hasNext() && connectionStatus == true){
            server = (AuthenticationServer)iterator.next();
            connectionStatus = server.isConnectionStatus();
        }
        // Whatever server the loop ended on is deleted, and success is expected.
        response = settingsWebService.deleteAuthenticationServer(token, server.getId());
        System.out.println(response);
        Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
        
    }
    
    @Test
    public void testDeleteActiveAuthenticateServer(){
        // Mirror image of the previous test: starts false so the loop runs, and ends on the first
        // connected server.
        Boolean connectionStatus = false;
        Response response = settingsWebService.getAuthenticationServers(token,-1);
        AuthenticationServerContainer ac = (AuthenticationServerContainer)response.getResult();
        List l=ac.getAuthenticationServers();
        Iterator iterator = l.iterator();
        AuthenticationServer server = null;
        // stop at the first server that is connected
        while(iterator.hasNext() && connectionStatus == false){
            server = (AuthenticationServer)iterator.next();
            connectionStatus = server.isConnectionStatus();
        }
        response = settingsWebService.deleteAuthenticationServer(token, server.getId());
        System.out.println(response);
        Assert.assertTrue(response.getResultCode() == ResponseCodes.SUCCESS);
        
    }
    
    @Test
    public void testTestAuthentication(){
        String authenticateServerJSON = "{\"name\":\"tacacs\",\"description\":\"tacacs desc\",\"host\":\"192.168.250.88\",\"port\":49,\"secretKey\":\"tacacs_key\",\"authenticationMode\":3}";
        // Tests connectivity for a described server without saving it; passes only if that server
        // answers from the test environment.
        Response response = settingsWebService.testConnectivity(token, authenticateServerJSON);
        AuthenticationTestContainer ac = (AuthenticationTestContainer)response.getResult();
        System.out.println(ac.isSuccess());
        Assert.assertTrue(ac.isSuccess());
        
    }
    
    @Test
    public void testTestAuthenticationForException(){
        String authenticateServerJSON = "{\"name\":\"tacacs\",\"description\":\"tacacs desc\",\"host\":\"203.0.113.88\",\"port\":49,\"secretKey\":\"tacacs_key\",\"authenticationMode\":3}";
        // An invalid token with a reachable-looking payload; the service must still return an
        // AuthenticationTestContainer, because it is dereferenced before the assertFalse.
        Response response = settingsWebService.testConnectivity("invalid_token", authenticateServerJSON);
        AuthenticationTestContainer ac = (AuthenticationTestContainer)response.getResult();
        System.out.println(ac.isSuccess());
        Assert.assertFalse(ac.isSuccess());
        
    }
    
    @Test
    public void testTestAuthenticationNullJson(){
        String authenticateServerJSON = null; 
        Response response = settingsWebService.testConnectivity(token, authenticateServerJSON);
        AuthenticationTestContainer ac = (AuthenticationTestContainer)response.getResult();
        System.out.println(ac.isSuccess());
        Assert.assertTrue(ac.isSuccess());
        
    }
    
    @Test
    public void testTestAuthenticationEmptyJson(){
        String authenticateServerJSON = ""; 
        Response response = settingsWebService.testConnectivity(token, authenticateServerJSON);
        AuthenticationTestContainer ac = (AuthenticationTestContainer)response.getResult();
        System.out.println(ac.isSuccess());
        Assert.assertTrue(ac.isSuccess());
        
    }
    
    @Test
    public void testGetAuthServersDetail(){
        // Argument -1 must return at least one configured server.
        Response response = settingsWebService.getAuthenticationServers(token,-1);
        System.out.println(response);
        AuthenticationServerContainer ac= (AuthenticationServerContainer)response.getResult();
        Assert.assertTrue(ac.getAuthenticationServers().size()>0);
        
    }
    
    @Test
    public void testGetAuthServersDetailForException(){
        // Argument 99 must return a container whose server list is null, not an empty list; the
        // container itself must still be present.
        Response response = settingsWebService.getAuthenticationServers(token,99);
        System.out.println(response);
        AuthenticationServerContainer ac= (AuthenticationServerContainer)response.getResult();
        Assert.assertTrue(ac.getAuthenticationServers() == null);
        
    }
    
    @Test
    public void testGetAuthenticationModes(){
        // The error part of the response is printed before the result is cast; at least one mode
        // must be returned.
        Response response = settingsWebService.getAuthenticationModes(token);
        System.out.println(response.getError());
        AuthenticationModeContainer ac= (AuthenticationModeContainer)response.getResult();
        System.out.println(ac);
        Assert.assertTrue(ac.getAuthenticationModes().size()>0);
        List modeList=ac.getAuthenticationModes();
        System.out.println(modeList);
        
    }
    
    @Test
    public void testEditAuthenticationModes(){
        // Payload for mode id 3 with enabled set to 1; the response is printed and no result code
        // is asserted.
        String authenticateModeJSON = "{\"id\":3,\"name\":\"Tac\",\"enabled\":1}";
        Response res=settingsWebService.editAuthenticationMode(token, authenticateModeJSON);
        System.out.println(res);
        
    }
    
    @Test
    public void testReOrder(){
        // A JSON array of two servers: id 2 with authenticationOrder 1 and id 1 with
        // authenticationOrder 2, so the requested order puts id 2 first; the response is printed,
        // not asserted.
        String json = "[{\"authenticationMode\":3,\"secretKey\":\"tacacs_key\",\"connectionStatus\":true,\"authenticationOrder\":1,\"description\":\"\",\"id\":2,\"host\":\"192.168.250.88\",\"port\":49,\"name\":\"Test Tac Server2\"},{\"authenticationMode\":3,\"secretKey\":\"tacacs_key\",\"connectionStatus\":true,\"authenticationOrder\":2,\"description\":\"\",\"id\":1,\"host\":\"192.168.250.88\",\"port\":49,\"name\":\"Test Tac Server\"}]";
        Response res=settingsWebService.reorderAuthenticationServers(token, json);
        System.out.println(res);
        
    }
    
    @Test
    public void testReOrderWithError(){
        // Two objects joined by a comma with no surrounding square brackets, unlike the array sent
        // in testReOrder; the service must report INVALID_INPUT_JSON for it.
        String json = "{\"id\":1265,\"description\":\"\",\"connectionStatus\":true,\"authenticationMode\":2,\"port\":8888,\"name\":\"jjjj\",\"authenticationOrder\":1,\"host\":\"203.0.113.5\",\"secretKey\":\"123\"},{\"id\":10,\"description\":\"asdd\",\"connectionStatus\":true,\"authenticationMode\":2,\"port\":5555,\"name\":\"gpl\",\"authenticationOrder\":11,\"host\":\"203.0.113.6\",\"secretKey\":\"asddf\"}";
        Response res=settingsWebService.reorderAuthenticationServers(token, json);
        System.out.println(res);
        Assert.assertTrue(res.getResultCode()==ResponseCodes.INVALID_INPUT_JSON);
        
    }
    
    @Test
    public void testTestRadiusConnectivity() {
    	
    	// Mode 2 payload on port 80; a SUCCESS code is required, which depends on the server being
    	// reachable.
    	String json="{\"name\":\"TACACS+\",\"description\":\"tacacs desc\",\"host\":\"192.168.250.88\",\"port\":80,\"secretKey\":\"radius_key\",\"authenticationMode\":2}";
    	Response res=settingsWebService.testConnectivity(token, json);
    	System.out.println(res);
    	Assert.assertTrue(res.getResultCode() == ResponseCodes.SUCCESS);
    	
    }
    @Test
    public void testTestTacacsConnectivity() {
    	// Mode 3 payload on port 49, the same host and key used by testSaveAuthenticateServer.
    	String json="{\"name\":\"TACACS+\",\"description\":\"tacacs desc\",\"host\":\"172.16.108.132\",\"port\":49,\"secretKey\":\"tacacs_key\",\"authenticationMode\":3}";
    	Response res=settingsWebService.testConnectivity(token, json);
    	System.out.println(res);
    	Assert.assertTrue(res.getResultCode() == ResponseCodes.SUCCESS);
    	
    }
    
    @Test
    public void testGetDeviceFamily() {
		// Looks up the device family for argument 1 with the valid token and requires SUCCESS.
		Response res =settingsWebService.getDeviceFamily(token, 1);
		System.out.println(res);
		Assert.assertTrue(res.getResultCode() == ResponseCodes.SUCCESS);
    }
    
    @Test
    public void testGetDeviceFamilyForException() {
		Response res =settingsWebService.getDeviceFamily("token", -20);
		System.out.println(res);
		Assert.assertTrue(res.getResultCode() == ResponseCodes.SUCCESS);
    }
}
