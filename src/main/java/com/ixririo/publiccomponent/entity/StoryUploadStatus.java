/*
 * Defines int codes for the stages of a content upload and the content-create call: default,
 * running, pending, then success or failure of each step, with no code assigned to 3 or 4.
 */
package com.ixririo.publiccomponent.entity;

public class StoryUploadStatus {
    /**
     * 默认状态
     */
    public static final int STATUS_DEFAULT = 0;
    /**
     * 上传中
     */
    public static final int STATUS_RUNNING = 1;
    /**
     * 未开始
     */
    public static final int STATUS_PENDING = 2;
    /**
     * 上传失败
     */
    public static final int STATUS_UPLOAD_ERROR = 5;
    /**
     * 上传成功
     */
    public static final int STATUS_UPLOAD_SUCCESS = 6;
    /**
     * 调用自建content创建接口成功
     */
    public static final int STATUS_CREATE_STORY_SUCCESS = 7;
    /**
     * 调用自建content创建接口失败
     */
    public static final int STATUS_CREATE_STORY_ERROR = 8;

}
