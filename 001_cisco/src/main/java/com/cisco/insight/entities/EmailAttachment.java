package com.cisco.insight.entities;

import java.io.File;

/**
 * A file attached to an e-mail and the name it is attached under. Not stored.
 */
public class EmailAttachment {

	private File file;
	/**
	 * Name the file is attached under; it can differ from the name of the file on disk.
	 */
	private String fileName;

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

}
