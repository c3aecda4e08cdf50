/*
 * Holds the upload options that the page sends inside businessJson, which
 * UploadFileForJCController parses with GsonUtil. Every value, including the file count and size
 * limit, is kept as a String and passed on without conversion.
 */
package com.jh.jhwebview.uploadforjc;

public class FileFormatDTO {
	private String SwitchModule;
	private String AllowUploadFileNumber;
	private String SingleFileSize;
	private String UploadURL;

	public String getSwitchModule() {
		return SwitchModule;
	}

	public void setSwitchModule(String switchModule) {
		SwitchModule = switchModule;
	}

	public String getAllowUploadFileNumber() {
		return AllowUploadFileNumber;
	}

	public void setAllowUploadFileNumber(String allowUploadFileNumber) {
		AllowUploadFileNumber = allowUploadFileNumber;
	}

	public String getSingleFileSize() {
		return SingleFileSize;
	}

	public void setSingleFileSize(String singleFileSize) {
		SingleFileSize = singleFileSize;
	}

	public String getUploadURL() {
		return UploadURL;
	}

	public void setUploadURL(String uploadURL) {
		UploadURL = uploadURL;
	}
}
