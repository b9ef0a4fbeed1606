/*
 * Each row links a topic id string to a visibility id, and each row has a generated integer key.
 */
package com.cisco.insight.entities;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The persistent class for the topic_visibility_filter table.
 * 
 */
@Entity
@Table(name="topic_visibility_filter")
public class TopicVisibilityFilter {
	private int id;
	private int visibilityPackageId;
	private String topicId;

	
	/**
	 * The annotations are on the getter, so JPA uses property access and reads every column
	 * through the getters. The persistence provider fills in the id on insert.
	 */
	@Id
	@GeneratedValue
    @Column(name="ID")
	public int getId() {
		return this.id;
	}
	public void setId(int id) {
		this.id = id;
	}


	@Column(name="VisibilityID")
	public int getVisibilityPackageId() {
		return this.visibilityPackageId;
	}
	public void setVisibilityPackageId(int visibilityPackageId) {
		this.visibilityPackageId = visibilityPackageId;
	}


	@Column(name="TopicID")
	public String getTopicId() {
		return this.topicId;
	}
	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}


}
