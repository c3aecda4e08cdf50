package com.jh.log.appender.impl.upload;

import android.content.Context;

import com.jh.common.app.application.AppSystem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The log lines waiting for upload, kept in crashLogUpload.txt in the app's external files folder
 * (internal storage when there is none).
 */
public class FileServiceImpl {
	private static final String CRASH_LOG = "crashLogUpload.txt";

	private static File file(Context context, String name) {
		File dir = context.getExternalFilesDir(null);
		return new File(dir != null ? dir : context.getFilesDir(), name);
	}

	/** Appends the text, in UTF-8. */
	public static synchronized void writeToSD(String content) {
		try {
			FileOutputStream out = new FileOutputStream(file(AppSystem.getInstance().getContext(), CRASH_LOG), true);
			try {
				out.write(content.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static synchronized boolean deleteCrashLogFile(String name) {
		return file(AppSystem.getInstance().getContext(), name).delete();
	}

	/** The waiting log lines, or null when there are none. */
	public synchronized String read(Context context) throws IOException, InterruptedException {
		File f = file(context, CRASH_LOG);
		if (!f.exists() || f.length() == 0) {
			return null;
		}
		InputStream in = new FileInputStream(f);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
