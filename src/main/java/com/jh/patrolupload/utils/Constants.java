/*
 * Collects constants shared by the upload code: service base addresses read once from
 * AddressConfig when the class is initialized, URL builders that append a fixed file-server path
 * to those bases, and integer codes for list item types, activity results, upload kinds and record
 * types. Codes repeat across groups, such as 1 for TYPE_LIST_RIGHT, FAIL and IMAGE, and 2 for
 * NOTIFY and RADIO, so a value is only meaningful within its group.
 */
package com.jh.patrolupload.utils;

import com.jh.common.app.application.AddressConfig;

/**
 * 常量类
 * 
 */
public class Constants {

	public static final int TYPE_LIST_LEFT = 0;

	public static final int TYPE_LIST_RIGHT = 1;

	public static final String BASE_NEWS = AddressConfig.getInstance()
			.getAddress("NewsAddress");

	/**
	 * This base and PIC_NB_UPLOAD_BASE_URL are not final. A reassignment is seen by
	 * getPicUploadUrl and by any code reading the field directly, while the final URLs built from
	 * other bases stay fixed.
	 */
	public static String PIC_UPLOAD_BASE_URL = AddressConfig.getInstance()
			.getAddress("FileServerAddress");

	public static String PIC_NB_UPLOAD_BASE_URL = AddressConfig.getInstance()
			.getAddress("FileNBServerAddress");

	public static final String AUDIO_UPLOAD_BASE_URL = AddressConfig
			.getInstance().getAddress("AudioFileServerAddress");

	public static final String VIDEO_UPLOAD_BASE_URL = AddressConfig
			.getInstance().getAddress("VideoFileServerAddress");

	/**
	 * The getters concatenate with no separator, so each configured address must already end with
	 * the one the path needs.
	 */
	public static String getAudioUploadUrl() {
		return AUDIO_UPLOAD_BASE_URL
				+ "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";
	}

	public static String getPicUploadUrl() {
		return PIC_UPLOAD_BASE_URL
				+ "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";
	}

	public static String getNbPicUploadUrl() {
		return PIC_NB_UPLOAD_BASE_URL
				+ "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";
	}

	public static String getVideoUploadUrl() {
		return VIDEO_UPLOAD_BASE_URL
				+ "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";
	}

	/** 发表图片的url */
	public static final String PUBLISH_IMAGE_URL = BASE_NEWS
			+ "Pelmedor.AMP.News.SV.MPulishedSV.svc/AddMNewsData";

	/** 检查是否有模板 */
	public static String getTemplatePublishUrl() {
		return BASE_NEWS
				+ "Pelmedor.AMP.News.SV.TemplateSV.svc/HasTemplate";
	}

	/** 发表音频/视频的url */
	public static final String PUBLISH_AUDIO_URL = AddressConfig.getInstance()
			.getAddress("MVPAddress")
			+ "Pelmedor.AMP.MVP.SV.EnterpriseSV.svc/CreateStory";

	public static final int MAP_STATUS_ClOSE = 101;
	// 每条新闻列表(类型为FORUM)
	public static final int TYPE_FORUM = 5;

	// 每条新闻列表(类型为IMAGE)
	public static final int TYPE_IMAGE_CARD = 3;

	// 每条新闻列表(类型为IMAGECOLLECTION)
	public static final int TYPE_IMAGE_COLLECTIONS = 2;

	// Activity返回结果常量 ：成功
	public static final int SUCCESS = 0;

	// Activity返回结果常量 ：失败
	public static final int FAIL = 1;

	// 上传：视频，音频，图片，文件，动态标识
	/** 上传图片 **/
	public static final int IMAGE = 1;

	public static final int NOTIFY = 2;

	/** 视频 **/
	public static final int VIDEO = 3;

	/** 音频 **/
	public static final int RADIO = 2;

	/** 本地音频返回 */
	public static final int REQ_CODE_AUDIO_LOCAL = 5;

	// 设置背景音乐
	public static final int AUDIO_FROM_PUBLISH = 50;

	public static final int SELECT_AUDIO = 40;

	public static final int RECORD_TYPE_CREATE = 10; // 日志记录类型：新增

	public static final int RECORD_TYPE_EDIT = 20; // 日志记录类型：修改

	public static final int RECORD_TYPE_UPLOAD = 30; // 日志记录类型：上传
	
	/*
	 * 图片视频
	 */
	public static final int TYPE_MEDIA = 6;
}
