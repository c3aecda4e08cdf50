package com.jh.common.upload;

/**
 * 文件上传接口
 *
 */
public interface UploadFileListener extends UploadListener{
    /**
     * 文件上传成功
     *
     * @param localPath
     *            文件本地地址
     * @param fileId
     *            上传成功后文件ID
     */
    public void success(String localPath, UploadResultEntity fileId);
}
