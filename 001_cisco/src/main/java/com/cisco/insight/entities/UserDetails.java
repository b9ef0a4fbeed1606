/*
 * Maps one row of the user_details table through JPA/Hibernate, together with the user's profile,
 * the groups joined through user_accountgroup_mapping and the visibility filters joined through
 * user_visibility_rights. Because @Id sits on getId, Hibernate uses property access: it reads and
 * writes through the annotated getters and setters rather than the fields, so each mapping
 * annotation must stay on a getter. Both collections load with the user, and saving a user
 * cascades to its linked groups and filters.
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
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
@Table(name = "user_details")
public class UserDetails {

	/**
	 * Stored as a bare int in authentication_mode; nothing here checks which values are allowed.
	 */
	@Column(name="authentication_mode")
	public int getAuthenticationMode() {
		return authenticationMode;
	}

	public void setAuthenticationMode(int authenticationMode) {
		this.authenticationMode = authenticationMode;
	}
	
	private int authenticationMode;
	/**
	 * The database generates the id on insert, so a user built in code keeps the default 0 until
	 * it is saved.
	 */
	@Id
	@GeneratedValue
	@Column(name = "id")
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * With property access the property is named createById after this getter and setter, while
	 * the column is createdbyid.
	 */
	@Column(name="createdbyid")
	public int getCreateById() {
		return createById;
	}
	
	/**
	 * Uses a get prefix on a boolean; Hibernate still maps it as the showHelp property.
	 */
	@Column(name = "show_help")
	public boolean getShowHelp() {
		return showHelp;
	}

	public void setShowHelp(boolean showHelp) {
		this.showHelp = showHelp;
	}

	public void setCreateById(int createById) {
		this.createById = createById;
	}

	@Column(name = "username")
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * The authstring column is exposed under the name password.
	 */
	@Column(name = "authstring")
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Column(name = "email")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Column(name = "country")
	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	@Column(name = "locale")
	public String getLocale() {
		return locale;
	}

	public void setLocale(String locale) {
		this.locale = locale;
	}

	@Column(name = "user_preferenceid")
	public int getUserPreferenceId() {
		return userPreferenceId;
	}

	public void setUserPreferenceId(int userPreferenceId) {
		this.userPreferenceId = userPreferenceId;
	}

	/**
	 * Joins through the profileid column of user_details; no cascade is declared here, so saving a
	 * user does not save its Profile.
	 */
	@OneToOne
	@JoinColumn(name = "profileid")
	public Profile getUserProfile() {
		return userProfile;
	}

	public void setUserProfile(Profile userProfile) {
		this.userProfile = userProfile;
	}

	private boolean showHelp;
	/**
	 * userName, password, fullName, country and locale start as empty strings, while email,
	 * telephone, timezoneid, description and subscriberFilter start as null.
	 */
	private String userName = "";
	private String password = "";
	private String fullName = "";
	private int id;
	private int createById;
	private String email;
	private String country = "";
	private String telephone;
	
	@Column(name = "telephone")
	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	private String locale = "";
	private int userPreferenceId;
	private String timezoneid;
	private int daylightsaving_flag;
	private String description;

	/**
	 * Mapped as an int column, unlike notification_flag and show_help, which are booleans.
	 */
	@Column(name = "daylightsaving_flag")
	public int getDaylightsaving_flag() {
		return daylightsaving_flag;
	}

	public void setDaylightsaving_flag(int daylightsaving_flag) {
		this.daylightsaving_flag = daylightsaving_flag;
	}

	@Column(name = "timezoneid")
	public String getTimezoneid() {
		return timezoneid;
	}

	public void setTimezoneid(String timezoneid) {
		this.timezoneid = timezoneid;
	}

	@Column(name = "description")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	private Profile userProfile;
	private boolean notification_flag;

	@Column(name = "notification_flag")
	public boolean isNotification_flag() {
		return notification_flag;
	}

	public void setNotification_flag(boolean notification_flag) {
		this.notification_flag = notification_flag;
	}

	@Column(name = "fullname")
	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	@Column(name = "subscriber_filter")
	public String getSubscriberFilter() {
		return subscriberFilter;
	}

	public void setSubscriberFilter(String subscriberFilter) {
		this.subscriberFilter = subscriberFilter;
	}

	private String subscriberFilter;
	/**
	 * Both lists start empty rather than null, so callers can add to them on a new user without a
	 * null check.
	 */
	private List<VisibilityRightsFilter> userVisibilityRights = new ArrayList<>(
			0);
	private List<UserGroup> userGroups = new ArrayList<>(0);

	/**
	 * Groups are linked through user_accountgroup_mapping; saving a user also saves its linked
	 * groups, while deleting a user removes only its mapping rows. LazyCollection FALSE makes the
	 * list load with the user despite FetchType.LAZY.
	 */
	@OneToMany(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH }, fetch = FetchType.LAZY)
	@org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
	@LazyCollection(LazyCollectionOption.FALSE)
	@JoinTable(name = "user_accountgroup_mapping", joinColumns = { @JoinColumn(table = "user_details", name = "UserID", referencedColumnName = "id") }, inverseJoinColumns = { @JoinColumn(table = "user_group", name = "UserGroupID", referencedColumnName = "ID") })
	public List<UserGroup> getUserGroups() {
		return userGroups;
	}

	public void setUserGroups(List<UserGroup> userGroups) {
		this.userGroups = userGroups;
	}

	/**
	 * Visibility filters are linked through user_visibility_rights, from UserID to the filter's
	 * ID. The cascades match the groups list, so saving a user saves its filters, and each filter
	 * then saves its own packages.
	 */
	@OneToMany(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH }, fetch = FetchType.LAZY)
	@org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
	@LazyCollection(LazyCollectionOption.FALSE)
	@JoinTable(name = "user_visibility_rights", joinColumns = { @JoinColumn(table = "user_details", name = "UserID", referencedColumnName = "id") }, inverseJoinColumns = { @JoinColumn(table = "visibility_rights_filter", name = "VisibilityID", referencedColumnName = "ID") })
	public List<VisibilityRightsFilter> getUserVisibilityRights() {
		return userVisibilityRights;
	}

	public void setUserVisibilityRights(
			List<VisibilityRightsFilter> userVisibilityRights) {
		this.userVisibilityRights = userVisibilityRights;
	}

	/**
	 * Leaves out password, telephone and description. Printing userGroups and userVisibilityRights
	 * calls each element's toString, and each filter in turn prints its package list.
	 */
	@Override
	public String toString() {
		return "UserDetails [country=" + country + ", createById="
				+ createById + ", email=" + email + ", fullName=" + fullName
				+ ", id=" + id + ", locale=" + locale
				+ ", notification_flag=" + notification_flag
				+ ", subscriberFilter=" + subscriberFilter
				+ ", timezoneid=" + timezoneid + ", userGroups=" + userGroups
				+ ", userName=" + userName + ", userPreferenceId="
				+ userPreferenceId + ", userProfile=" + userProfile
				+ ", authenticationMode=" + authenticationMode
				+ ", daylightsaving_flag=" + daylightsaving_flag + 
				", showHelp=" + showHelp + ", userVisibilityRights="
				+ userVisibilityRights + "]";
	}

}
