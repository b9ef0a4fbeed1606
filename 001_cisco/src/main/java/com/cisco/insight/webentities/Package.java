package com.cisco.insight.webentities;

/**
 * A subscriber package of a network or master device. packageID is the package's row id, pkgcntId
 * the package usage counter id the collection database reports it under; the natural order is by
 * label.
 */
public class Package implements Comparable<Package> {

	private int packageID;

	/**
	 * A separate id from packageID; the collection data reports usage under this one, so don't
	 * swap them.
	 */
	private int pkgcntId;

	private String label;

	private String color;

	private boolean selected;

	public int getPackageID() {
		return packageID;
	}

	public void setPackageID(int packageID) {
		this.packageID = packageID;
	}

	public int getPkgcntId() {
		return pkgcntId;
	}

	public void setPkgcntId(int pkgcntId) {
		this.pkgcntId = pkgcntId;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Orders packages by label, ignoring case, so lists are shown alphabetically; a null label
	 * sorts first.
	 */
	@Override
	public int compareTo(Package other) {
		// Null labels tie with each other and sort before any text, so sorting a list never throws
		// on them.
		if (label == null) {
			return other.label == null ? 0 : -1;
		}
		if (other.label == null) {
			return 1;
		}
		// "abc" and "ABC" compare as 0 while equals stays identity, so a TreeSet of packages keeps
		// only one of them.
		return label.compareToIgnoreCase(other.label);
	}

	@Override
	public String toString() {
		return "Package [packageID=" + packageID + ", pkgcntId=" + pkgcntId + ", label=" + label + ", color=" + color + ", selected=" + selected + "]";
	}
}
