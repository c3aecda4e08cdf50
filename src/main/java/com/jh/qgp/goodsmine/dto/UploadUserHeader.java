/*
 * Keeps one file's path, name, guid and listener, and hands them all to UpLoadService's retry
 * upload when doTask runs.
 */
package com.jh.qgp.goodsmine.dto;

import com.jh.common.upload.UpLoadService;
import com.jh.common.upload.UploadListener;

/**
 * 类描述：通用的图片，视频，音频上传类
 *
 */

public class UploadUserHeader {
    private String filename;
    private String filepath;
    private String guid;
    private UploadListener listener;

    /**
     * The constructor takes the file path first and then the name, which is the reverse of the
     * field order.
     */
    public UploadUserHeader(String filepath,String filename, String guid, UploadListener listener) {
        this.filename = filename;
        this.filepath=filepath;
        this.guid = guid;
        this.listener = listener;
    }


    public void doTask() {
        // Progress and results reach the caller only through the listener passed to the
        // constructor.
        UpLoadService.getInstance().executeRetryUploadTask(filepath,filename, guid, listener);
    }
}
