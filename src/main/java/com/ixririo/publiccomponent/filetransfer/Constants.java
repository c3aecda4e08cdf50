package com.ixririo.publiccomponent.filetransfer;

import android.os.Environment;

import com.jh.common.app.application.AddressConfig;

/**
 * Addresses and folders of the stories' files: where pictures are uploaded, where each server
 * serves files by their stored address (the prefix is followed by that address), and where the
 * app keeps its files on the device.
 */
public class Constants {
    private static final String FILE_SERVICE = "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/";
    public static final String PIC_UPLOAD_BASE_URL = AddressConfig.getInstance().getAddress("FileServerAddress");
    public static final String PUBLIC_DOWNLOAD_URL_PREFIX = PIC_UPLOAD_BASE_URL + FILE_SERVICE + "GetFile?fileURL=";
    public static final String MVPPIC_DOWNLOAD_URL_PREFIX = AddressConfig.getInstance().getAddress("FileNBServerAddress")
            + FILE_SERVICE + "GetFile?fileURL=";
    public static final String AUDIO_DOWNLOAD_URL_PREFIX = AddressConfig.getInstance().getAddress("AudioFileServerAddress")
            + FILE_SERVICE + "GetFile?fileURL=";
    public static final String VIDEO_DOWNLOAD_BASE_URL = AddressConfig.getInstance().getAddress("VideoFileServerAddress");
    public static final String JH_FILES_DIR = Environment.getExternalStorageDirectory().getPath() + "/jh/files/";
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory().getPath() + "/jh/cache/";

    public static String getPicUploadUrl() {
        return PIC_UPLOAD_BASE_URL + FILE_SERVICE + "UploadFile";
    }
}
