/*
 * Maps one row of visibility_rights_filter: a named filter with a subscriber filter string, a
 * network id, a creator id and the packages it covers, linked through package_visibility_filter.
 * Users reach these filters through user_visibility_rights in UserDetails. As in UserDetails, @Id
 * on getId makes Hibernate use property access, so the mapping annotations live on the getters and
 * the fields below only hold the values. Two boolean flags record whether the subscriber filter
 * and the package filter are enabled; nothing here applies them.
 */
package com.cisco.insight.entities;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
@Table(name = "visibility_rights_filter")
public class VisibilityRightsFilter {

	@Column(name = "createdById")
	public int getCreatedById() {
		return createdById;
	}

	public void setCreatedById(int createdById) {
		this.createdById = createdById;
	}

	/**
	 * Packages are linked through package_visibility_filter. Saving a filter also saves its linked
	 * packages, while deleting it removes only the links; LazyCollection FALSE loads the list with
	 * the filter despite FetchType.LAZY.
	 */
	@OneToMany(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH }, fetch = FetchType.LAZY)
	@Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
	@LazyCollection(LazyCollectionOption.FALSE)
	@JoinTable(name = "package_visibility_filter", joinColumns = { @JoinColumn(table = "visibility_rights_filter", name = "VisibilityID", referencedColumnName = "ID") }, inverseJoinColumns = { @JoinColumn(table = "packages", name = "PackageID", referencedColumnName = "id") })
	public List<PackageDetails> getPackageList() {
		return packageList;
	}

	public void setPackageList(List<PackageDetails> packageList) {
		this.packageList = packageList;
	}

	/**
	 * The database generates ID on insert, so a filter built in code keeps id 0 until it is saved;
	 * both join tables refer to this ID column.
	 */
	@Id
	@GeneratedValue
	@Column(name = "ID")
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Column(name = "SubscriberFilter")
	public String getSubscriberFilter() {
		return subscriberFilter;
	}

	public void setSubscriberFilter(String subscriberFilter) {
		this.subscriberFilter = subscriberFilter;
	}

	@Column(name = "NetworkID")
	public int getNetworkId() {
		return networkId;
	}

	public void setNetworkId(int networkId) {
		this.networkId = networkId;
	}

	@Column(name = "VisibilityName")
	public String getVisibilityName() {
		return visibilityName;
	}

	public void setVisibilityName(String visibilityName) {
		this.visibilityName = visibilityName;
	}

	@Column(name = "Description")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Both enable flags are plain booleans, so a new filter has both false until they are set.
	 */
	@Column(name = "subscriberFilterEnable")
	public boolean isSubscriberFilterEnable() {
		return subscriberFilterEnable;
	}

	public void setSubscriberFilterEnable(boolean subscriberFilterEnable) {
		this.subscriberFilterEnable = subscriberFilterEnable;
	}

	@Column(name = "packageFilterEnable")
	public boolean isPackageFilterEnable() {
		return packageFilterEnable;
	}

	public void setPackageFilterEnable(boolean packageFilterEnable) {
		this.packageFilterEnable = packageFilterEnable;
	}
	private int id;
	/**
	 * subscriberFilter starts as an empty string and packageList as an empty list, while
	 * visibilityName and description start as null.
	 */
	private String subscriberFilter = "";
	private int networkId;
	private String visibilityName;
	private String description;
	private List<PackageDetails> packageList = new ArrayList<PackageDetails>(0);
	private int createdById;
	private boolean subscriberFilterEnable;
	private boolean packageFilterEnable;
	/**
	 * Includes packageList, so printing a filter prints every linked package through its own
	 * toString, and the toString of UserDetails carries this output along.
	 */
	@Override
	public String toString() {
		return "VisibilityRightsFilter [createdById=" + createdById
				+ ", description=" + description + ", id=" + id
				+ ", networkId=" + networkId + ", packageList=" + packageList
				+ ", subscriberFilter=" + subscriberFilter
				+ ", subscriberFilterEnable=" + subscriberFilterEnable
				+ ", visibilityName=" + visibilityName + ",packageFilterEnable=" + packageFilterEnable + "]";
	}
}
