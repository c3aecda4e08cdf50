package com.jh.common.cache;

import android.content.Context;

import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.JHIOException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Fetches url, on the calling thread, into the cache's TEMP area under fileName. The answer's
 * content type must be one of contentTypes ("image/*" takes any image type).
 */
public class SaveToLocalSync {
	private final String url;
	private final String fileName;
	private final Context context;
	private final String[] contentTypes;

	public SaveToLocalSync(String url, String fileName, Context context, String[] contentTypes) {
		this.url = url;
		this.fileName = fileName;
		this.context = context;
		this.contentTypes = contentTypes;
	}

	/** Downloads the file and returns its local path. */
	public String getFile() {
		JHHttpClient client = new JHHttpClient();
		JHHttpClient.HttpContent content = client.getContent(url);
		InputStream in = content.getStream();
		File file = new File(FileCache.getInstance(context).getLocalFileAbsoluteName(fileName, FileCache.FileEnum.TEMP));
		OutputStream out = null;
		try {
			String type = client.getResponse().header("Content-Type", "");
			if (!accepts(type)) {
				throw new JHException("unexpected content type " + type);
			}
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			file.delete();
			throw new JHIOException(e);
		} finally {
			try {
				in.close();
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
	}

	private boolean accepts(String type) {
		type = type.split(";")[0].trim().toLowerCase();
		for (String t : contentTypes) {
			if (t.equals(type) || (t.endsWith("/*") && type.startsWith(t.substring(0, t.length() - 1)))) {
				return true;
			}
		}
		return false;
	}
}
