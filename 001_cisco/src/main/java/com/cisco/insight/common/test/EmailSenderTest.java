package com.cisco.insight.common.test;

import com.cisco.insight.common.EmailSender;
import com.cisco.insight.entities.EmailAttachment;
import com.cisco.insight.entities.EmailEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import junit.framework.Assert;
import junit.framework.TestCase;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

public class EmailSenderTest extends TestCase
{	

	EmailSender emailSender;

	@BeforeClass
	public void setUp() throws Exception	{

		// The path is resolved by FileSystemXmlApplicationContext, so the test only finds the
		// context file when it runs from a matching working directory.
		ApplicationContext applicationContext =  new FileSystemXmlApplicationContext("/src/main/resources/test/conf/common/email_context.xml");		
		// The bean name must match the id in email_context.xml, or getBean fails before any test
		// runs.
		emailSender =(EmailSender) applicationContext.getBean("emailSender");
	}

	/**
	 * @throws java.lang.Exception
	 */
	@Override
	@AfterClass
	public void tearDown() throws Exception {
		super.tearDown();
	}

	/*
	 * Entity EmailEntity 
	 * Mail is sent using a valid SMTP server.
	 * The test fails if sending the mail throws any exception.
	 * 
	 * Requires the attachment files to exist at the given paths on drive D.
	 */	
    @Test
	public final void testSendMail() {

		// Mail entity data
		EmailEntity emailEntity = new EmailEntity();
		// From address
		emailEntity.setFrom("sender@mail.example");
		// Mail goes to both addresses in one send, so a bad address here can fail the whole test.
		String[] toAddresses = { "tester@mail.example","recipient@mail.example"};
		emailEntity.setTo(toAddresses);
		// Mail Subject
		emailEntity.setSubject("Email Sender Testing");
		// Mail Body
		emailEntity.setBodyText("please ignore this mail");
		// Mail Date
		emailEntity.setSentDate(new java.util.Date());
		// Mail Priority for sending
		emailEntity.setPriority(1);

		// Attachment 1
		EmailAttachment emailAttach1 = new EmailAttachment();
		// These files have absolute Windows paths, so the test fails on any machine that lacks
		// them.
		File file1 = new File("D:\\test.txt");
		emailAttach1.setFile(file1);
		// The file name set here is separate from the name on disk, so the attachment can be named
		// independently of the file.
		emailAttach1.setFileName("test");
		// Attachment list
		ArrayList<EmailAttachment> attachList = new ArrayList<EmailAttachment>();
		attachList.add(emailAttach1);

		// Attachment 2
		EmailAttachment emailAttach2 = new EmailAttachment();
		File file2 = new File("D:\\config.xml");
		emailAttach2.setFile(file2);		
		emailAttach2.setFileName("configuration");
		// Add attachment
		attachList.add(emailAttach2);

		// Both attachments have to be in the list before it is set on the entity, because sendMail
		// reads the entity as it is at call time.
		emailEntity.setListOfAttachments(attachList);
		try {
			emailSender.sendMail(emailEntity);
		} catch (Exception e) {
			// The trace is printed before failing because Assert.fail() gives no message of its
			// own.
			e.printStackTrace();
			Assert.fail();
		}		
	}	
}
