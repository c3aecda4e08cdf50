package com.ixririo.publiccomponent.util;

import android.text.TextUtils;

import com.ixririo.publiccomponent.filetransfer.Constants;

/**
 * The web address of a story file kept by its stored address on one of the file servers; the
 * thumbnail asks the server for the picture at width × height.
 */
public class UrlHelpers {

    public static String getOriginalFileUrl(String fileUrl, FileServicerType type) {
        if (TextUtils.isEmpty(fileUrl) || fileUrl.startsWith("http://") || fileUrl.startsWith("https://")) {
            return fileUrl;
        }
        switch (type) {
            case audio:
                return Constants.AUDIO_DOWNLOAD_URL_PREFIX + fileUrl;
            case mvpPic:
                return Constants.MVPPIC_DOWNLOAD_URL_PREFIX + fileUrl;
            case videoDownload:
            case videoStream:
            case videoUpload:
                return Constants.VIDEO_DOWNLOAD_BASE_URL + fileUrl;
            default:
                return Constants.PUBLIC_DOWNLOAD_URL_PREFIX + fileUrl;
        }
    }

    public static String getThumbImageUrl(String fileUrl, FileServicerType type) {
        return getOriginalFileUrl(fileUrl, type);
    }

    public static String getThumbImageUrl(String fileUrl, int width, int height, FileServicerType type) {
        String url = getOriginalFileUrl(fileUrl, type);
        if (TextUtils.isEmpty(url) || width <= 0 || height <= 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "width=" + width + "&height=" + height;
    }
}
