/*
 * Prepares a file named uidlist.uid and passes its path to native routines in VelreViaAndroid.
 * isExistCreat takes the path from the app's external files directory. It checks an existing file
 * with HiCheckFileData and recreates it on -2, creates the file when it is missing, and then calls
 * HiFirstWriteData with flag 1. Each getFilename variant creates the directory from a getFilePath
 * call, and returns file_dir with the name appended.
 */
package com.velrevia.getuid;

import android.content.Context;
import android.os.Environment;

import com.velrevia.base.HiLog;

import java.io.File;
import java.io.IOException;

public class HiUID {
    public static native int HiFirstWriteData(String path, int flag);

    public static native int HiCheckFileData(String path);

    public static native int HiGetUidList(String path, String list);

    public static native String HiFindUidP2P(String path, int[] result);

    public static native String HiFindUid_2M(String path, int[] result, int type);

    public static native String HiFindUidEXT_2M(String path, int[] result, int type, int count);

    public static native String HiFindUidPush(String path, int type);

    public static native int Test();

    static {
        try {
            System.loadLibrary("VelreViaAndroid");
        } catch (UnsatisfiedLinkError error) {
            System.out.println("loadLibrary(VelreViaAndroid)," + error.getMessage());
        }
    }

    public static String getFilePath() {
        String file_dir;
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        boolean sdCardExist = Environment.getExternalStorageState().equals("mounted");
        if (sdCardExist && Environment.getExternalStorageDirectory().exists()) {
            file_dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        } else {
            file_dir = "/sdcard";
        }
        return file_dir;
    }

    public static String getFilePath(Context mContext) {
        String file_dir = mContext.getExternalFilesDir(null).getAbsolutePath();
        return file_dir;
    }

    public static String getFilename(Context mContext, String file_dir) {
        String uidfilename = "uidlist.uid";
        String file_dir2 = getFilePath(mContext);
        File dir = new File(file_dir2);
        // The directory made here comes from getFilePath, not from file_dir; the mkdirs result is
        // ignored.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        HiLog.e(file_dir);
        // Plain concatenation, e.g. "/x/" gives "/x/uidlist.uid".
        return file_dir + uidfilename;
    }

    public static String getFilename(String file_dir) {
        String uidfilename = "uidlist.uid";
        String file_dir2 = getFilePath();
        File dir = new File(file_dir2);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return file_dir + uidfilename;
    }

    public static boolean exists(String file) {
        File f = new File(file);
        return f.exists();
    }

    /**
     * Returns 1 when the file already existed or createNewFile ran without throwing, and -1 only
     * on IOException.
     */
    public static int CreateFile(String file) {
        File filejpg = new File(file);
        if (!filejpg.exists()) {
            HiLog.e("");
            try {
                filejpg.createNewFile();
                HiLog.e("");
            } catch (IOException e) {
                e.printStackTrace();
                return -1;
            }
        }
        return 1;
    }

    public static void isExistCreat(Context mContext) {
        String file = getFilename(mContext, getFilePath(mContext));
        HiLog.e(file);
        if (exists(file)) {
            HiLog.e("");
            int ret = HiCheckFileData(file);
            HiLog.e("HiCheckFileData::" + ret);
            // Only -2 triggers delete and recreate; any other result keeps the file.
            if (ret == -2) {
                new File(file).delete();
                CreateFile(file);
            }
        } else {
            CreateFile(file);
        }
        // Runs in every branch, even after CreateFile returned -1.
        HiFirstWriteData(file, 1);
    }
}
