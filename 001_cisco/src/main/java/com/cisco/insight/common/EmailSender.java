/*
 * Builds a multipart MIME message from an EmailEntity and sends it through a mail sender set up
 * once in the constructor with host, port and credentials. sendMail copies sender, body, subject,
 * date and priority, picks recipients from the entity's To list, attaches files that exist and
 * have names, then sends. Any failure while building or sending is logged and rethrown as
 * EmailException with the original as cause.
 */
package com.cisco.insight.common;

import com.cisco.insight.entities.EmailAttachment;
import com.cisco.insight.entities.EmailEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.core.io.FileSystemResource;
import org.springframework.mail.MailException;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;

/**
 * This class gets the object of the <code>EmailEntity</code> and sends email. 
 * Accepts <code>EmailEntity</code> object send it to requested address using java mail api.
 */
public class EmailSender {
	private static Logger logger = Logger.getLogger(EmailSender.class);
	/**
	 * Declared as the interface but created as JavaMailSenderImpl, which the constructor relies on
	 * when it casts to set the server settings.
	 */
	private JavaMailSender mailSender = new JavaMailSenderImpl();
	
	public EmailSender( String host,int port, String username, String password) {
		((JavaMailSenderImpl)mailSender).setHost(host);
		((JavaMailSenderImpl)mailSender).setPort(port);
		((JavaMailSenderImpl)mailSender).setUsername(username);
		((JavaMailSenderImpl)mailSender).setPassword(password);
	}
	
	/**
	 * A null entity is only logged at debug level, so the caller gets no exception and nothing is
	 * sent.
	 */
	public void sendMail(EmailEntity emailEntity) throws EmailException {
    	if (emailEntity == null) {
    		logger.debug("Can't send email; email entity is null");
    		return;
    	}
		if (logger.isDebugEnabled()) {
			logger.debug(emailEntity.toString());
		}
        try {
	        MimeMessage msg = mailSender.createMimeMessage();
	        // The true flag makes the message multipart, which the addAttachment calls later in
	        // this method need.
	        MimeMessageHelper helper = new MimeMessageHelper(msg, true);
	       
	       
	        /*set email notification props and its data*/
	         helper.setFrom(emailEntity.getFrom());
	         helper.setText(emailEntity.getBodyText());
	         helper.setSubject(emailEntity.getSubject());
	         helper.setSentDate(emailEntity.getSentDate());
	         helper.setPriority(emailEntity.getPriority());
	         StringTokenizer st = null;
	         String email = null;
	         String emailAdd = null;
	         
	         // Only the first To entry decides the branch below; an empty array makes get(0)
	         // throw, which the last catch turns into EmailException.
	         List<String> emailAddreses = Arrays.asList(emailEntity.getTo());
	         logger.debug("emailAddreses="+emailAddreses);
	         if (emailAddreses != null) {
	        	 logger.debug("emailAddreses="+emailAddreses.size());
	        	 email = emailAddreses.get(0);
	         } 
	         logger.debug("email="+email);
	         
	         // a first entry holding a comma separated list is split into single recipients
	         if (email== null || email.contains(",")) {
	        	 logger.debug("set multiple");
	        	 st = new StringTokenizer(email, ",");
	        	 while(st.hasMoreTokens()){
	        		 emailAdd = st.nextToken();
	        		 logger.debug("emailAdd="+emailAdd);
	        		 helper.addTo(emailAdd); 
	        	 }
	        	 
	         } else { 
	        	 logger.debug("set one");
	        	 // With no comma in the first entry, every array entry becomes a recipient.
	        	 helper.setTo(emailEntity.getTo());
	        }
	         
	        ArrayList<EmailAttachment> attachments = emailEntity.getListOfAttachments();
	        // if attachment is not null adding attachment to the message
	        if (attachments != null) {
	        	for (EmailAttachment emailAttachment : attachments) {
	        		// An attachment is skipped, not failed, when its file is missing on disk or
	        		// its name is null or empty.
	        		if ((emailAttachment.getFile() != null && emailAttachment.getFile().exists()) && (emailAttachment.getFileName() != null && emailAttachment.getFileName().length() > 0)) { 
	        			if (logger.isDebugEnabled()) {
	        				logger.debug("Attached filename[:" + emailAttachment.getFileName() + "]");
	        			}
	    				FileSystemResource fileSystemResource = new FileSystemResource(emailAttachment.getFile());
	    				helper.addAttachment(emailAttachment.getFileName(), fileSystemResource);
	    			} else {
	    				if (logger.isDebugEnabled()) {
	    					logger.debug("Either attachment doesn't exists or file name is null"); 
	    				}
	    			}
	        	}
	        }	  
			/*send message*/
			if (logger.isDebugEnabled()) {
				logger.debug("Sending message:" + msg.toString());
			}
			mailSender.send(msg);
		} catch (MessagingException mesEx) {
			// Messaging errors, mail errors and any other exception are each logged and wrapped in
			// EmailException, whose fixed code is 1449, with the original kept as cause.
			if (logger.isEnabledFor(Level.ERROR)) {
				logger.error("Exception occurred while sending email message:", mesEx); 
			}
			throw new EmailException(mesEx);
		} catch (MailException me) {
			if (logger.isEnabledFor(Level.ERROR)) {
				logger.error("Exception occurred while sending email message:", me); 
			}
			throw new EmailException(me);
		} catch (Exception e) {
			if (logger.isEnabledFor(Level.ERROR)) {
				logger.error("Exception occurred while email sending message:",e);
			}
			throw new EmailException(e);
		}
	}
}
