package com.jh.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps a copy of the message-centre socket traffic in socketInfos.txt in the app's external files
 * folder (internal storage when there is none).
 */
public class FileService {

	private static final String SOCKET_INFOS = "socketInfos.txt";

	private final Context context;

	public FileService(Context context) {
		this.context = context;
	}

	private File socketInfosFile() {
		File dir = context.getExternalFilesDir(null);
		return new File(dir != null ? dir : context.getFilesDir(), SOCKET_INFOS);
	}

	/** Appends the text, in UTF-8. */
	public void saveSocketInfosToSD(String content) throws IOException {
		FileOutputStream out = new FileOutputStream(socketInfosFile(), true);
		try {
			out.write(content.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	public boolean deleteSochetInfosFile() {
		return socketInfosFile().delete();
	}
}
