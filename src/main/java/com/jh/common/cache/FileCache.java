package com.jh.common.cache;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.Md5Util;

import java.io.File;

/**
 * The app's files on disk, under its external cache folder (the internal one when there is no
 * external storage): one folder a kind (FileEnum), each file named by the MD5 of its key (an
 * address or a name).
 */
public class FileCache {
	public enum FileEnum {
		IMAGE, TEMP, COMPRESSIONIMAGE
	}

	private static FileCache instance;

	private final File root;

	public FileCache() {
		this(AppSystem.getInstance().getContext());
	}

	private FileCache(Context context) {
		File dir = context.getExternalCacheDir();
		root = dir != null ? dir : context.getCacheDir();
	}

	public static synchronized FileCache getInstance(Context context) {
		if (instance == null) {
			instance = new FileCache(context.getApplicationContext());
		}
		return instance;
	}

	/** Where the file of this kind for key is kept; its folder is made if missing. */
	public String getLocalFileAbsoluteName(String key, FileEnum type) {
		// pictures keep an extension: their callers take the file's type from it
		String name = Md5Util.getMD5Str(key) + (type == FileEnum.TEMP ? "" : ".jpg");
		return file(type.name().toLowerCase(), name).getAbsolutePath();
	}

	/** The cached file for key (pages and other data kept by address). */
	public File getFile(String key) {
		return file("file", Md5Util.getMD5Str(key));
	}

	/** A path of this kind that no file has yet. */
	public String createTempFile(FileEnum type) {
		return getLocalFileAbsoluteName(System.currentTimeMillis() + "_" + System.nanoTime(), type);
	}

	/** Bytes held in all the cached files. */
	public long getFileCacheSize() {
		return size(root);
	}

	/** Deletes all the cached files. */
	public void clear() {
		delete(root);
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}

	private File file(String folder, String name) {
		File dir = new File(root, folder);
		dir.mkdirs();
		return new File(dir, name);
	}

	private static long size(File f) {
		File[] children = f.listFiles();
		if (children == null) {
			return f.isFile() ? f.length() : 0;
		}
		long sum = 0;
		for (File c : children) {
			sum += size(c);
		}
		return sum;
	}
}
