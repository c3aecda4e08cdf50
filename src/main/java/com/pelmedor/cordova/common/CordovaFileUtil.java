package com.pelmedor.cordova.common;

import com.jh.common.app.application.AppSystem;
import com.jh.persistence.file.FileUtil;
import com.pelmedor.cordova.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * File work on the H5 resource packages.
 */
public class CordovaFileUtil {

	/**
	 * Copies everything inside srcDir into destDir, replacing files of the same name; comName
	 * names the package for the log.
	 */
	public static boolean copyFile(String srcDir, String destDir, String comName) {
		File src = new File(srcDir);
		if (!src.isDirectory()) {
			System.out.println("CordovaFileUtil: nothing to copy for " + comName);
			return false;
		}
		return copyDir(src, new File(destDir));
	}

	private static boolean copyDir(File src, File dest) {
		dest.mkdirs();
		File[] files = src.listFiles();
		if (files == null) {
			return false;
		}
		for (File f : files) {
			File to = new File(dest, f.getName());
			boolean ok = f.isDirectory() ? copyDir(f, to)
					: FileUtil.copyFile(f.getPath(), to.getPath());
			if (!ok) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Deletes a file, or a folder with all that it holds.
	 */
	public static void deleteFiles(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFiles(child);
			}
		}
		file.delete();
	}

	/**
	 * The package that a page address belongs to: the first folder after the assets www folder
	 * or the formal directory, and "www" for the OA files that sit there directly. Empty when the
	 * address is not a local package page.
	 */
	public static String getComNameByUrl(String url) {
		if (url == null) {
			return "";
		}
		String rest;
		int loc = url.indexOf(ComAddressUtil.ASSETS_URL);
		if (loc >= 0) {
			rest = url.substring(loc + ComAddressUtil.ASSETS_URL.length());
		} else if ((loc = url.indexOf(ComAddressUtil.SD_FORMAL)) >= 0) {
			rest = url.substring(loc + ComAddressUtil.SD_FORMAL.length());
		} else {
			return "";
		}
		int end = rest.indexOf('/');
		if (end < 0) {
			return Arrays.asList(Constant.FilesOA).contains(rest) ? Constant.COMNAME_OA : "";
		}
		String name = rest.substring(0, end);
		if (Arrays.asList(Constant.FilesOA).contains(name)) {
			return Constant.COMNAME_OA;
		}
		return name;
	}

	/**
	 * Whether the file exists; a path whose leading '/' was cut off with "file:///" is read from
	 * the root.
	 */
	public static boolean isSDCardFileExist(String path) {
		if (path == null || path.length() == 0) {
			return false;
		}
		return new File(path.startsWith("/") ? path : "/" + path).exists();
	}

	/**
	 * Copies assets/assetsDir/fileName to destDir/fileName.
	 */
	public static void copyAssetsFileToSDCard(String assetsDir, String fileName, String destDir)
			throws IOException {
		File dir = new File(destDir);
		dir.mkdirs();
		InputStream in = AppSystem.getInstance().getContext().getAssets()
				.open(assetsDir + "/" + fileName);
		OutputStream out = null;
		try {
			out = new FileOutputStream(new File(dir, fileName));
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
			if (out != null) {
				out.close();
			}
		}
	}
}
