/*
 * Builds the local save path for an attachment in a jhAttach folder. The folder is on external
 * storage when it is mounted, otherwise in the download cache directory, and it is created if
 * missing.
 */
package com.jh.intelligentcommunicate.utils;

import android.os.Environment;

import java.io.File;

public class FileUtils {

    /**
     * 
     * 自定义方法 [生成附件保存路径]<br/>
     */
    public static String getReleaseUrl(String releaseId, String fileName) {

        String imageDir = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            imageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jhAttach/";
        } else {
            imageDir = Environment.getDownloadCacheDirectory().getAbsolutePath() + "/jhAttach/";
        }

        File file = new File(imageDir);
        if (!file.exists()) {
            file.mkdir();
        }
        // The id part keeps its leading dash: releaseId "a-b7" gives "-b7", so the name becomes
        // "-b7-" plus the last segment of fileName.
        String idPart = new File(releaseId.substring(releaseId.lastIndexOf("-"))).getName();
        String namePart = new File(fileName).getName();
        imageDir = imageDir + idPart + "-" + namePart;

        return imageDir;
    }
}
