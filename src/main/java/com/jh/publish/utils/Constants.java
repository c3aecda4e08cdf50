/*
 * Holds the publish module's message category codes, media type codes and request codes, plus
 * server addresses for uploading files and publishing content. Each base address is looked up by
 * key from the AddressConfig singleton when this class is first initialized. The upload getters
 * append one shared upload path to their base on every call, while the publish URLs are
 * concatenated once, at initialization.
 */
package com.jh.publish.utils;

import com.jh.common.app.application.AddressConfig;

public class Constants {

    // 传过来的消息类别
    public static final int TYPE_LIST_LEFT = 0;//消息在左侧
    public static final int TYPE_LIST_RIGHT = 1;//消息在右侧
    public static final int TYPE_IMAGE_COLLECTIONS = 2;//图集
    public static final int TYPE_IMAGE_CARD = 3;//多图卡片消息
    public static final int TYPE_FORUM = 5;//论坛

    /**
     * 上传图片的拦截器地址
     */
    public static String PIC_UPLOAD_BASE_URL = AddressConfig.getInstance().getAddress("FileServerAddress");

    /**
     * Not final, unlike the audio and video bases; getNbPicUploadUrl reads it on every call, so a
     * reassigned value is picked up there.
     */
    public static String PIC_NB_UPLOAD_BASE_URL=AddressConfig.getInstance().getAddress("FileNBServerAddress");

    /**
     * 上传音频的拦截器地址
     */
    public static final String AUDIO_UPLOAD_BASE_URL = AddressConfig.getInstance().getAddress("AudioFileServerAddress");


    public static String getAudioUploadUrl() {
        // The audio, picture, NB picture and video getters all append the identical upload path,
        // so they differ only in which configured base address comes first.
        return AUDIO_UPLOAD_BASE_URL + "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";
    }

    public static String getPicUploadUrl(){
        return PIC_UPLOAD_BASE_URL + "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";
    }


    public static String getNbPicUploadUrl(){
        return PIC_NB_UPLOAD_BASE_URL + "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";
    }


    /**
     * 上传视频的拦截器地址
     */
    public static final String VIDEO_UPLOAD_BASE_URL = AddressConfig.getInstance().getAddress("VideoFileServerAddress");

    public static String getVideoUploadUrl() {
        return VIDEO_UPLOAD_BASE_URL + "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";
    }


    /**
     * 发布图文的拦截器地址
     */
    public static final String BASE_NEWS = AddressConfig.getInstance().getAddress("NewsAddress");

    /**
     * Built once during class initialization from BASE_NEWS, so it keeps whatever address was
     * configured at that moment.
     */
    public static final String PUBLISH_IMAGE_URL = BASE_NEWS + "Pelmedor.AMP.News.SV.MPulishedSV.svc/AddMNewsData";

    //查询应用模板是否配置群主存储根目录
    public static String getTemplatePublishUrl(){
        return BASE_NEWS + "Pelmedor.AMP.News.SV.TemplateSV.svc/HasTemplate";
    }

    public static final String PUBLISH_AUDIO_URL = AddressConfig.getInstance().getAddress("MVPAddress") + "Pelmedor.AMP.MVP.SV.EnterpriseSV.svc/CreateStory";

    /**
     * 数据类型
     */
    public static final int IMAGE = 1;
    public static final int RADIO = 2;
    public static final int VIDEO = 3;

    //视频
   public static final int RECORD_TYPE_CREATE = 10;
    public static final int RECORD_TYPE_EDIT = 20;
    public static final int RECORD_TYPE_UPLOAD = 30;

    //音频
    public static final int REQ_CODE_AUDIO_LOCAL=5;
    public static final int AUDIO_FROM_PUBLISH=50;
    public static final int SELECT_AUDIO=40;

    public static final int TYPE_MEDIA = 6;
}
