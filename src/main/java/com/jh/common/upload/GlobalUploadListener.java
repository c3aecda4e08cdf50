package com.jh.common.upload;

/**
 * Told about every upload of a service, each known by its GUID or, without one, its file path.
 */
public interface GlobalUploadListener {

	void success(String tag, String uploadSrc);

	void failed(String tag, Exception e);

	void setUpAllSize(String tag, float size);

	void setUploadedSize(String tag, float size);
}
