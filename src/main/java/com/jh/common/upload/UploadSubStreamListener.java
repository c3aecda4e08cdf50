/*
 * Callbacks for segmented uploads, delivered by the service on the main thread. The url given to
 * setUploadedSize is the local path, "@@", then the current remote path.
 */
package com.jh.common.upload;

/**
 * 文件上传接口
 *
 */
public interface UploadSubStreamListener {
    public void success(String localPath, String predixUrl);

    /**
     * 文件上传成功
     *
     * @param localPath
     *            文件本地地址
     * @param result
     *            上传成功后文件ID
     */
    public void success(String localPath, UploadResultEntity result);

    public void failed(String localPath, Exception e);

    public void setUpAllSize(String url, float size);

    public void setUploadedSize(String url, float size);
}
