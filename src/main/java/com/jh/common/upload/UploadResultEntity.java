package com.jh.common.upload;

import java.io.Serializable;

/**
 * The file server's answer to an upload: the stored file's address and its attachment id.
 */
public class UploadResultEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String LocalUrl;
	private String AttachmentId;

	public String getLocalUrl() {
		return LocalUrl;
	}

	public void setLocalUrl(String localUrl) {
		LocalUrl = localUrl;
	}

	public String getAttachmentId() {
		return AttachmentId;
	}

	public void setAttachmentId(String attachmentId) {
		AttachmentId = attachmentId;
	}
}
