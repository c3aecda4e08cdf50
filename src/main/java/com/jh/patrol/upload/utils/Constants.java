/*
 * Holds shared codes and server addresses for the upload module: integer codes for results, record
 * kinds, media types, list layouts and request codes, plus endpoint URLs built from addresses that
 * AddressConfig looks up by key. The base addresses are read once, when the class is first loaded,
 * so later configuration changes are not seen unless the two non-final picture bases are
 * reassigned. Each upload getter appends the same file-server upload path to its own base.
 */
package com.jh.patrol.upload.utils;

import com.jh.common.app.application.AddressConfig;

public class Constants {
    public static final int AUDIO_FROM_PUBLISH = 50;
    public static final int SUCCESS = 0;
    public static final int FAIL = 1;
    public static final int NOTIFY = 2;
    public static final int RECORD_TYPE_CREATE = 10;
    public static final int RECORD_TYPE_EDIT = 20;
    public static final int RECORD_TYPE_UPLOAD = 30;
    public static final int IMAGE = 1;
    public static final int VIDEO = 3;
    public static final int RADIO = 2;
    public static final int TYPE_FORUM = 5;
    public static final int TYPE_MEDIA = 6;
    public static final int MAP_STATUS_ClOSE = 101;

    /**
     * These two picture bases are not final, so assigning them elsewhere changes what
     * getPicUploadUrl and getNbPicUploadUrl return.
     */
    public static String PIC_UPLOAD_BASE_URL = AddressConfig.getInstance().getAddress("FileServerAddress");
    public static String PIC_NB_UPLOAD_BASE_URL = AddressConfig.getInstance().getAddress("FileNBServerAddress");
    public static final String AUDIO_UPLOAD_BASE_URL = AddressConfig.getInstance().getAddress("AudioFileServerAddress");
    public static final String VIDEO_UPLOAD_BASE_URL = AddressConfig.getInstance().getAddress("VideoFileServerAddress");

    public static String getAudioUploadUrl() {
        // The path is concatenated on each call with no separator added, so the base address must
        // already end with one.
        return AUDIO_UPLOAD_BASE_URL + "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";
    }

    public static String getPicUploadUrl() {
        return PIC_UPLOAD_BASE_URL + "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";
    }
    public static String getNbPicUploadUrl() {
        return PIC_NB_UPLOAD_BASE_URL + "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";
    }

    public static String getVideoUploadUrl() {
        return VIDEO_UPLOAD_BASE_URL + "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/UploadFile";
    }


    public static final int REQ_CODE_AUDIO_LOCAL = 5;
    public static final int SELECT_AUDIO = 40;
    public static final int TYPE_LIST_LEFT = 0;
    public static final int TYPE_LIST_RIGHT = 1;
    public static final int TYPE_IMAGE_COLLECTIONS = 2;
    public static final int TYPE_IMAGE_CARD = 3;

    public static final String BASE_NEWS = AddressConfig.getInstance().getAddress("NewsAddress");
    /**
     * Unlike the getters, the publish URLs are built once when the class loads and keep the base
     * values read at that moment.
     */
    public static final String PUBLISH_IMAGE_URL = BASE_NEWS + "Pelmedor.AMP.News.SV.MPulishedSV.svc/AddMNewsData";
    public static final String PUBLISH_AUDIO_URL = AddressConfig.getInstance().getAddress("MVPAddress") + "Pelmedor.AMP.MVP.SV.EnterpriseSV.svc/CreateStory";

    public static String getTemplatePublishUrl() {
        return BASE_NEWS + "Pelmedor.AMP.News.SV.TemplateSV.svc/HasTemplate";
    }
}
