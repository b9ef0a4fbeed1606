/*
 * Plain holder with no persistence: each field is set and read through its get and set pair. Those
 * pairs store and return the same references without copying, so the recipient array and
 * attachment list given to a setter are the objects a later getter hands back.
 */
package com.cisco.insight.entities;

import java.util.ArrayList;
import java.util.Date;

/**
 * An e-mail for EmailSender to send: sender, recipients, subject, body, date, priority and
 * attachments. Not stored.
 */
public class EmailEntity {

	private String from;
	/**
	 * Holds every recipient address; the field is null until setTo is called.
	 */
	private String[] to;
	private String subject;
	private String bodyText;
	private Date sentDate;
	/**
	 * Priority as given to MimeMessageHelper.setPriority (1 highest to 5 lowest).
	 */
	private int priority;
	/**
	 * Declared as ArrayList rather than List, so callers must pass that class.
	 */
	private ArrayList<EmailAttachment> listOfAttachments;

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String[] getTo() {
		return to;
	}

	public void setTo(String[] to) {
		this.to = to;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBodyText() {
		return bodyText;
	}

	public void setBodyText(String bodyText) {
		this.bodyText = bodyText;
	}

	public Date getSentDate() {
		return sentDate;
	}

	public void setSentDate(Date sentDate) {
		this.sentDate = sentDate;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public ArrayList<EmailAttachment> getListOfAttachments() {
		return listOfAttachments;
	}

	public void setListOfAttachments(ArrayList<EmailAttachment> listOfAttachments) {
		this.listOfAttachments = listOfAttachments;
	}

}
