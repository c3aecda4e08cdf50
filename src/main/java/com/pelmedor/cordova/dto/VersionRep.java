package com.pelmedor.cordova.dto;

/**
 * The server's answer on the newest H5 resource package: its version, download path (after the
 * version address), size in MB and whether the update is forced ("1").
 */
public class VersionRep {
	private String version;
	private String path;
	private String fileSize;
	private String isforce;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getIsforce() {
		return isforce;
	}

	public void setIsforce(String isforce) {
		this.isforce = isforce;
	}
}
