package com.jh.common.upload;

/**
 * Told, on the main thread, how an upload goes: the file's size, the bytes sent so far, and at
 * the end the address of the uploaded file or the error.
 */
public interface UploadListener {
	void success(String localPath, String uploadSrc);

	void failed(String localPath, Exception e);

	void setUpAllSize(float size);

	void setUploadedSize(float size);
}
