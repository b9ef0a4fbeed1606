/*
 * Periodically checks connectivity to the configured authentication servers, emails an alarm to
 * notification users for each server that fails, and disables an enabled authentication mode when
 * none of its servers is connected. Each run first reloads the server list, the mode list and the
 * SMTP settings into fields, then checkStatus uses those fields. The fields persist between runs,
 * so if the reload fails, checkStatus works from whatever the previous run stored. raiseAlarm
 * depends on the SMTP fields being loaded before it is called.
 */
package com.cisco.insight.monitoring.task;

import com.cisco.insight.accmgmt.service.IAccountService;
import com.cisco.insight.common.EmailException;
import com.cisco.insight.common.EmailSender;
import com.cisco.insight.common.LocalizedMessageUtil;
import com.cisco.insight.config.exception.AuthenticationModeNotFoundException;
import com.cisco.insight.config.exception.AuthenticationServerExceededException;
import com.cisco.insight.config.exception.AuthenticationServerNotFoundException;
import com.cisco.insight.config.exception.AuthenticationServerSaveException;
import com.cisco.insight.config.exception.AuthenticationServerUpdateException;
import com.cisco.insight.config.exception.MissingConfigException;
import com.cisco.insight.config.service.IConfigService;
import com.cisco.insight.entities.EmailEntity;
import com.cisco.insight.entities.UserDetails;
import com.cisco.insight.monitoring.exception.MonitoringException;
import com.cisco.insight.webentities.AuthenticationMode;
import com.cisco.insight.webentities.AuthenticationServer;
import com.cisco.insight.webentities.AuthenticationServerContainer;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * 
 * Monitor Authentication {@link TimerTask} task
 *
 */
public class MonitorAuthenticationServer extends TimerTask
{

    private static Logger log = Logger.getLogger(MonitorAuthenticationServer.class);
   
    private IConfigService configService;
   

    /**
     * Refreshed on every run, and also overwritten as a side effect each time
     * getAuthenticationServerList is called, including the per-mode calls in checkStatus.
     */
    private List<AuthenticationServer> authenticationServerList;
    private List<AuthenticationMode> authenticationModeList;
    private EmailSender emailSender;
    private String host;
    private int port;
    private String username;
    private String password;
    private IAccountService accountService;
    /**
     * Maps a mode id to its enabled flag. It stays null until a run loads a non-null mode list,
     * and checkStatus does nothing while it is null.
     */
    private Map<Integer,Boolean> enabledOrDisabledMode = null;

    /**
     * If this is null or empty, raiseAlarm falls back to the SMTP user name as the sender.
     */
    private String mailFrom = "";
    public void setAccountService(IAccountService accountService)
    {
        this.accountService = accountService;
    }

	public void setConfigService(IConfigService configService)
	{
		this.configService = configService;
	}

	@Override
	public void run()
	{
		// Loading and checking are kept in separate try blocks, so a failed reload still lets
		// checkStatus run on the previous run's data. Throwable is caught around checkStatus
		// because an exception escaping a TimerTask's run kills the Timer thread and stops all
		// later runs.
		try
		{
			log.debug("inside monitor authentication server");
			getAllAuthenticationServersDetails();
		} catch (MonitoringException e)
		{
			log.error(e);
		}catch(AuthenticationServerNotFoundException e){
			log.error(e);
		}catch (AuthenticationModeNotFoundException e) {
			log.error(e);
		}catch (NumberFormatException e) {
			log.error(e);
		}
		 
		try
		{
			checkStatus();
		} catch (Throwable e) {
			log.error(e);
		}
	}

	private void getAllAuthenticationServersDetails() throws MonitoringException, AuthenticationServerNotFoundException, AuthenticationModeNotFoundException{
		
		log.debug("getAllAuthenticationServersDetails()");
		try
		{
			
			// The result is also stored in the authenticationServerList field by the helper
			// itself.
			authenticationServerList = getAuthenticationServerList(-1);
			authenticationModeList = configService.getAuthenticationModes().getAuthenticationModes();
			
			// The map is rebuilt from scratch, so a mode removed from the configuration drops out
			// of it on the next run.
			if(authenticationModeList != null) {
				enabledOrDisabledMode = new HashMap<Integer,Boolean> ();
				for(Iterator<AuthenticationMode> itr = authenticationModeList.iterator() ; itr.hasNext(); ) {
					AuthenticationMode authenticationMode = itr.next();
					enabledOrDisabledMode.put(authenticationMode.getId(), authenticationMode
							.isEnabled());
				}
			}
			
			host = configService.getConfigItem("SMTP_HOST");
			// A non-numeric port throws NumberFormatException, which run catches. The host field
			// has already been updated by then, while port and the later fields keep their
			// previous values.
			port  = Integer.parseInt(configService.getConfigItem("SMTP_PORT"));
			username = configService.getConfigItem("SMTP_AUTH_UNAME");
			password = configService.getConfigItem("SMTP_AUTH_PASS");
			mailFrom = configService.getConfigItem("SMTP_EMAIL");

		} catch (MissingConfigException e)
		{
			log.error("error" + e);
			// Wrapped so run's MonitoringException catch handles missing configuration.
			throw new  MonitoringException(e);
		}catch (AuthenticationServerNotFoundException e) 
		{
			log.error("error" + e);
			throw e;
		}catch (AuthenticationModeNotFoundException e) {
			log.error("error" + e);
			throw e;
		}

    }

    private void checkStatus()
    {
    	if(authenticationServerList!=null && enabledOrDisabledMode!=null)
    	{
    		log.debug("checkStatus() Checking AAA Server connectivity");
    		for (AuthenticationServer authenticationServer : authenticationServerList)
    		{
    			// if Authentication Mode is not enabled to use then dont test its connectivity.
    			if(enabledOrDisabledMode.get(authenticationServer.getAuthenticationMode())){
    				// Starting at false means any exception from testConnectivity counts as
    				// disconnected and raises an alarm.
    				boolean status = false;
    				String authenticationServerHost = null;
    				try 
    				{
    					int authenticationMode = authenticationServer.getAuthenticationMode();
    					authenticationServerHost = authenticationServer.getHost();
    					int port = authenticationServer.getPort();
    					String secretKey = authenticationServer.getSecretKey();

    					status = configService.testConnectivity(authenticationServerHost, port, authenticationMode, secretKey)
    					.isSuccess();

    					log.debug("checkStatus() AAA host ["+authenticationServerHost+"] "+
    							"connectivity status ["+ status+"]"
    							+"Authentication Mode["+ authenticationMode+"]") ;					

    				} catch (Exception e) {
    					status = false;
    					log.error("Exception",e);
    				}
    				// if connection status is dis-connected, raise Alarm
    				if(!status ) {
    					try {
    						// An alarm is sent on every run in which the server fails, so a server
    						// that stays down sends one email per period.
    						raiseAlarm(authenticationServer);
    					} catch (EmailException e) {

    						if (log.isEnabledFor(Level.ERROR))
    							log.error("Unable to send the e-mail,"+e);
    					}
    				}
    				// The status is recorded even if the email failed, because EmailException is
    				// caught above.
    				authenticationServer.setConnectionStatus(status);

    				try 
    				{
    					// Save failures are only logged, so the remaining servers are still
    					// checked.
    					configService.saveAuthenticationServer(authenticationServer);
    				} catch (AuthenticationServerSaveException e)
    				{
    					log.error("error" + e);
    				} catch (AuthenticationServerUpdateException e){
    					log.error("error" + e);
    				} catch (AuthenticationServerExceededException e)
    				{
    					log.error("error" + e);
    				}
    			}
    		}
    		// Check if all authentication servers associated with Authentication mode are in not connected state .

    		for (Iterator<AuthenticationMode> itr = authenticationModeList.iterator(); itr.hasNext();) 
    		{
    			AuthenticationMode authenticationMode = itr.next();

    			// Check whether the Authentication mode is enabled or disabled
    			if(authenticationMode.isEnabled()){
    				try {
    					// This call replaces the authenticationServerList field with only this
    					// mode's servers, until the next run reloads the full list.
    					List<AuthenticationServer> authenticationServerList2 = getAuthenticationServerList(authenticationMode.getId());

    					if(authenticationServerList2!=null){
    						// If any server is found with connectivity status true stay enabled or turn off the mode.
    						int serverFoundCount = 0;
    						// An empty server list leaves the mode enabled.
    						if(authenticationServerList2.size() > 0){
    							for(Iterator<AuthenticationServer> itr2 = authenticationServerList2.iterator(); itr2.hasNext();){
    								AuthenticationServer server = itr2.next();
    								if (server.isConnectionStatus()) {
    									serverFoundCount++;
    									break;
    								}
    							}

    							if(serverFoundCount ==0){
    								// After this is persisted, the next run's map marks the mode
    								// as disabled. Its servers are then skipped, and this class
    								// never sets the mode back to true.
    								authenticationMode.setEnabled(false);

    								try{
    									configService.editAuthenticationMode(authenticationMode);
    								}catch(Exception e){
    									log.error("error while updating authention mode "+ e);
    								}
    							}


    						}

    					}
    				} catch (AuthenticationServerNotFoundException e) {
    					
    					// A lookup failure for one mode does not stop the loop over the remaining
    					// modes.
    					e.printStackTrace();
    				}
    			}
    		}
    	}
    }

    /**
     * A new EmailSender is built from the SMTP fields loaded by the most recent reload. Each
     * notification user gets a separate email, localized to that user's locale.
     */
    private void raiseAlarm(AuthenticationServer authenticationServer) throws EmailException
    {
        log.debug("AAA server raiseAlarm()");

        //Create EmailSender and send the e-mail 
        emailSender = new EmailSender(host, port, username, password);

        String resourceBundle = "alarmMessages";
        // This default is overwritten with each recipient's own locale inside the loop.
        String locale = "en_US";
        String bodyKey = "AAA_SERVER_ALARM_BODY";
        String subjectKey = "AAA_SERVER_ALARM_SUBJECT";
        
        log.debug("send alarm for aaa server host :"+authenticationServer.getHost());
        
        String from = "";
        if (mailFrom !=null && !mailFrom.equals(""))
            from = mailFrom;
        else
            from = username;
        
        
        String bodyText=null;
        String subject =null;
        
        Date sentDate = new Date();
        
        // If there are no notification users, no mail is sent.
        List<UserDetails> userAccounts = accountService.getUsersForNotifications();
        
        EmailEntity emailEntity = null;
        for(UserDetails userAccount : userAccounts) {
        	emailEntity = new EmailEntity();
        	locale = userAccount.getLocale();
        	
        	String recipient = userAccount.getEmail();
        	String[] to = {recipient};
        	List<String> list = null;
        	if (to!= null)
                list = Arrays.asList(to);
        	
        	// prepare subject and body of email
        	    	
        	int id = authenticationServer.getId(); 
        	Object subjArgs[]={authenticationServer.getHost()}; 
        	// Arguments are passed in a fixed order: id, host, port, mode. The bundle's body entry
        	// depends on this order.
        	Object bodyArgs[]={id,authenticationServer.getHost(),authenticationServer.getPort(),authenticationServer.getAuthenticationMode()};
        	
        	bodyText = LocalizedMessageUtil.getLocalizedData(resourceBundle, locale, bodyKey, bodyArgs);
        	subject = LocalizedMessageUtil.getLocalizedData(resourceBundle, locale, subjectKey, subjArgs);
        	
        	emailEntity.setBodyText(bodyText);
        	emailEntity.setFrom(from);
        	emailEntity.setSubject(subject);
        	emailEntity.setTo(to);
        	emailEntity.setSentDate(sentDate);
        	
        	log.info("Sending Alarm Mail to "+ list);
        	log.info("Sending Alarm Mail subject ["+subject+"]");
        	// An EmailException here leaves the loop, so users later in the list get no mail for
        	// this server on this run.
        	emailSender.sendMail(emailEntity);
        }
    }
    
    private List<AuthenticationServer> getAuthenticationServerList(int mode) throws AuthenticationServerNotFoundException{
    	
    	AuthenticationServerContainer authenticationServerContainer = null;
		authenticationServerContainer = configService.getAuthenticationServers(mode);
		// If the container is null, the field is left unchanged and the helper returns the
		// previously stored list.
		if(authenticationServerContainer!=null)
		{
			authenticationServerList = authenticationServerContainer.getAuthenticationServers();
		}
    	
		return authenticationServerList;
    }
}
