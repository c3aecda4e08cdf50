/*
 * Holds the upload and publish endpoint addresses plus integer codes for media types, record
 * sources and upload modes. Each address joins a base read from AddressConfig by key with a fixed
 * service path, and all static fields are set once when the class first loads, so AddressConfig
 * must already have its addresses by then.
 */
package com.jh.foodorigin.upload.utils;

import com.jh.common.app.application.AddressConfig;

public class Constants {
    /**
     * This base and the NB one below are not final, so code can reassign them, and getPicUploadUrl
     * and getNbPicUploadUrl read the current value on each call; the final bases keep their value
     * from class load.
     */
    public static String PIC_UPLOAD_BASE_URL = AddressConfig.getInstance().getAddress("FileServerAddress");
    public static String PIC_NB_UPLOAD_BASE_URL = AddressConfig.getInstance().getAddress("FileNBServerAddress");
    public static final String AUDIO_UPLOAD_BASE_URL = AddressConfig.getInstance().getAddress("AudioFileServerAddress");//音频上传地址
    public static final String VIDEO_UPLOAD_BASE_URL = AddressConfig.getInstance().getAddress("VideoFileServerAddress");//视频上传地址
    public static final String BASE_NEWS = AddressConfig.getInstance().getAddress("NewsAddress");
    //发布图片接口
    public static final String PUBLISH_IMAGE_URL = BASE_NEWS + "Pelmedor.AMP.News.SV.MPulishedSV.svc/AddMNewsData";
    //广播类型
    public static final int RADIO = 2;
    /**
     * Media type codes: IMAGE is 1, RADIO is 2 and VIDEO is 3.
     */
    public static final int VIDEO = 3;
    public static final int IMAGE = 1;


    /**
     * 音频列表草稿箱来源：创作
     */
    public static final int RECORD_TYPE_CREATE = 10;
    /**
     * 音频列表草稿箱来源：编辑
     */
    public static final int RECORD_TYPE_EDIT = 20;
    /**
     * 音频列表来源：上传
     */
    public static final int RECORD_TYPE_UPLOAD = 30;

    public static final int SELECT_AUDIO = 40;

    /**
     * 发布音频入口
     */
    public static final int AUDIO_FROM_PUBLISH = 50;
    public static final int REQ_CODE_AUDIO_LOCAL = 5;

    //音频上传接口地址
    public static String getAudioUploadUrl() {
        // All four upload getters add the same file-server path, so they differ only in which
        // configured base address they start from.
        return AUDIO_UPLOAD_BASE_URL + "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";
    }

    //图片上传接口地址
    public static String getPicUploadUrl() {
        return PIC_UPLOAD_BASE_URL + "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";
    }

    /**
     * Same as getPicUploadUrl but built on the NB file server base.
     */
    public static String getNbPicUploadUrl() {
        return PIC_NB_UPLOAD_BASE_URL + "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";
    }

    public static String getVideoUploadUrl() {
        return VIDEO_UPLOAD_BASE_URL + "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";
    }

    //移动采编 稿件发布url
    public static final String PUBLISH_AUDIO_URL = AddressConfig.getInstance().getAddress("MVPAddress") + "Pelmedor.AMP.MVP.SV.EnterpriseSV.svc/CreateStory";
    //上传一图
    public static final int TYPE_IMAGE_COLLECTIONS = 2;
    //上传方式：论坛
    public static final int TYPE_FORUM = 5;
    //设置名片
    public static final int TYPE_IMAGE_CARD =3 ;

    //左右边距一致的List
    public static final int  TYPE_LIST_LEFT=0;
    //左右边距一致的List
    public static final int  TYPE_LIST_RIGHT=1;
    //上传方式：企业号
    public static final int TYPE_MEDIA = 6;

    /**
     * 获取模板文章的URL地址
     */
    public static String getTemplatePublishUrl(){

        // Concatenates to BASE_NEWS followed by "Pelmedor.AMP.News.SV.TemplateSV.svc/HasTemplate".
        return  BASE_NEWS + "Pelmedor.AMP.News.SV.TemplateSV" + ".svc/" + "HasTemplate";

    }
}
