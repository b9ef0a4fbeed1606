package com.cisco.insight.webentities;

/**
 * What the report file servlet sends back: the service Response (its result code tells whether
 * the file could be made), the file bytes, the file type (for example pdf, csv or png) and the
 * file name to offer, which may be null.
 */
public class ExportReportContainer {

	private Response response;

	private byte[] fileBytes;

	private String fileType;

	private String fileName;

	/**
	 * Leaves fileName null; use the four-argument constructor to name the file.
	 */
	public ExportReportContainer(Response response, byte[] fileBytes, String fileType) {
		this.response = response;
		this.fileBytes = fileBytes;
		this.fileType = fileType;
	}

	public ExportReportContainer(Response response, byte[] fileBytes, String fileType, String fileName) {
		// Delegates so that both constructors set the first three fields the same way.
		this(response, fileBytes, fileType);
		this.fileName = fileName;
	}

	public Response getResponse() {
		return response;
	}

	public byte[] getFileBytes() {
		// Returns the array itself, not a copy, so writing to it changes this container's bytes.
		return fileBytes;
	}

	public String getFileType() {
		return fileType;
	}

	public String getFileName() {
		return fileName;
	}
}
