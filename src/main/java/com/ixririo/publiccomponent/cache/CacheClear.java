/*
 * Deletes the cache directory tree on external storage and reports the outcome both to a listener
 * and as the return value.
 */
package com.ixririo.publiccomponent.cache;

import android.content.Context;
import android.os.Environment;

import com.ixririo.publiccomponent.filetransfer.Constants;
import com.ixririo.publiccomponent.util.LogUtils;

import java.io.File;

/**
 *
 * @ClassName: CacheClear
 * @Description: 缓存清理类
 *
 */
public class CacheClear {
	private static String CACHE_DIR = Constants.CACHE_DIR;
	private static String RECORD_DIR = Environment
			.getExternalStorageDirectory().getPath()
			+ "/com.jh.mvp/record";
	private static String TAG = "CacheClear";

	public interface Listener {
		public void onResult(boolean isSuccess);
	}

	public static boolean clearCache(Context context, Listener listener) {
		boolean ret = true;

		// When external storage is not mounted, nothing is deleted and the result stays true.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)
				&& ret) {
			ret = deleteFile(new File(CACHE_DIR));
		}

		// The listener is called synchronously on the caller's thread before the method returns,
		// and it must not be null.
		listener.onResult(ret);
		return ret;
	}

	/**
	 * Deletes depth-first, files before their directory. A missing path counts as success, and a
	 * directory that cannot be listed returns true without being deleted. After the first child
	 * fails, the remaining children are skipped and the directory is kept, so the result is false.
	 */
	private static boolean deleteFile(File f) {
		boolean ret = true;
		if (f.exists()) {
			if (f.isFile()) {
				if (ret) {
					ret = f.delete();
				} else {
					ret = false;
				}
				if (!ret) {
					LogUtils.getInst().logV(TAG,
							"file " + f.getAbsolutePath() + " can not delete");
				}
			} else if (f.isDirectory()) {
				File[] files = f.listFiles();
				if (files == null) {
					return ret;
				}
				for (int i = 0; i < files.length; i++) {
					if (ret) {
						ret = deleteFile(files[i]);
					} else {
						ret = false;
					}
				}
				if (ret) {
					ret = f.delete();
				} else {
					ret = false;
				}
			}
		}
		return ret;
	}
}
