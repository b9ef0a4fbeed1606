/*
 * Holds twelve on/off flags, one per toolbar action: print, email, share, schedule, save,
 * remember, duplicate, save to dashboard, open in Excel, open in PDF, open as image, and refresh.
 * Every flag is a primitive boolean, so a new object has each one false and none can be null. It
 * matches ToolbarProfile flag for flag except for the extra refresh flag. It defines no toString,
 * so printing one shows only the class name and hash code.
 */
package com.cisco.insight.webentities;

public class ToolbarPreferences {
	
	private boolean print;
	private boolean email;
	private boolean share;
	private boolean schedule;
	private boolean save;
	private boolean remember;
	private boolean duplicate;
	private boolean saveToDashboard;
	private boolean openInExcel;
	private boolean openInPDF;
	private boolean openAsImage;
	/**
	 * refresh is the one flag ToolbarProfile lacks, so no ToolbarProfile field corresponds to it.
	 */
	private boolean refresh;
	public boolean isPrint() {
		return print;
	}
	public void setPrint(boolean print) {
		this.print = print;
	}
	public boolean isEmail() {
		return email;
	}
	public void setEmail(boolean email) {
		this.email = email;
	}
	public boolean isShare() {
		return share;
	}
	public void setShare(boolean share) {
		this.share = share;
	}
	public boolean isSchedule() {
		return schedule;
	}
	public void setSchedule(boolean schedule) {
		this.schedule = schedule;
	}
	public boolean isSave() {
		return save;
	}
	public void setSave(boolean save) {
		this.save = save;
	}
	public boolean isRemember() {
		return remember;
	}
	public void setRemember(boolean remember) {
		this.remember = remember;
	}
	public boolean isDuplicate() {
		return duplicate;
	}
	public void setDuplicate(boolean duplicate) {
		this.duplicate = duplicate;
	}
	public boolean isSaveToDashboard() {
		return saveToDashboard;
	}
	public void setSaveToDashboard(boolean saveToDashboard) {
		this.saveToDashboard = saveToDashboard;
	}
	public boolean isOpenInExcel() {
		return openInExcel;
	}
	public void setOpenInExcel(boolean openInExcel) {
		this.openInExcel = openInExcel;
	}
	public boolean isOpenInPDF() {
		return openInPDF;
	}
	public void setOpenInPDF(boolean openInPDF) {
		this.openInPDF = openInPDF;
	}
	public boolean isOpenAsImage() {
		return openAsImage;
	}
	public void setOpenAsImage(boolean openAsImage) {
		this.openAsImage = openAsImage;
	}
	public boolean isRefresh() {
		return refresh;
	}
	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}
	

}
