package com.pelmedor.filemanagernewcomponent.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Storage helpers of the file manager.
 */
public class FileUtil {

    /** The root of a removable card, or null when there is none. */
    public static String getStoragePath(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        for (File dir : dirs) {
            if (dir != null && Environment.isExternalStorageRemovable(dir)) {
                String path = dir.getAbsolutePath();
                int android = path.indexOf("/Android/");
                return android > 0 ? path.substring(0, android) : path;
            }
        }
        return null;
    }
}
