package com.cisco.insight.webentities;

/**
 * The stored output of a gallery report (or of several merged ones) with its file type (for example
 * pdf, csv or png) and the file name to offer.
 */
public class ReportGalleryFileContainer {

	/**
	 * Getter and setter pass the same array reference, so a change to it shows through both sides.
	 */
	private byte[] output;

	private String fileType;

	private String fileName;

	public byte[] getOutput() {
		return output;
	}

	public void setOutput(byte[] output) {
		this.output = output;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
