/*
 * Mutable bean for an account group: an id, label, description and sharing flag, plus a flag that
 * marks the object as a request to add a user to the group and the id of the user who created it.
 */
package com.cisco.insight.webentities;

public class AccountGroup {
	/**
	 * Primitive, so an unset id reads as 0 rather than null; the same holds for createdByUserId.
	 */
	private int accountGroupID;
	private String label;
	private String description;
	private boolean sharingAllowed;
	// Field to check if accountGroup object is for adding a user
	// to an account group
	private boolean addUserToAccountGroup;
    private int createdByUserId;

	public boolean isSharingAllowed() {
		return sharingAllowed;
	}

	public void setSharingAllowed(boolean sharingAllowed) {
		this.sharingAllowed = sharingAllowed;
	}

	public int getAccountGroupID() {
		return accountGroupID;
	}

	public void setAccountGroupID(int accountGroupID) {
		this.accountGroupID = accountGroupID;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Leaves out addUserToAccountGroup and createdByUserId, so two objects that print alike can
	 * still differ in those fields.
	 */
	@Override
	public String toString() {
		return "AccountGroup [accountGroupID=" + accountGroupID
				+ ", description=" + description + ", label=" + label
				+ ", sharingAllowed=" + sharingAllowed + "]";
	}

	public boolean isAddUserToAccountGroup() {
		return addUserToAccountGroup;
	}

	public void setAddUserToAccountGroup(boolean addUserToAccountGroup) {
		this.addUserToAccountGroup = addUserToAccountGroup;
	}

    public int getCreatedByUserId() {
        return createdByUserId;
    }

    public void setCreatedByUserId(int createdByUserId) {
        this.createdByUserId = createdByUserId;
    }
}
