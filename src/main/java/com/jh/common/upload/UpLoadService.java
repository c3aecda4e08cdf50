package com.jh.common.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.exception.JHException;
import com.jh.net.JHFileNotFoundException;
import com.jh.net.JHIOException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 文件上传: posts a whole file to the file server in one request and hands the listener the
 * download prefix followed by the stored path that the server answers. Tasks wait in getTaskQueue
 * until UploadAndroidService (the old upload type) runs them; a task is known by its GUID, or its
 * file path when it has none, which is also the path that the listener is told.
 */
public class UpLoadService {
	private static final String FILE_SERVICE = "Pelmedor.JAP.BaseApp.FileServer.UI/FileManage/";
	private static UpLoadService instance;
	private final Map<String, BaseTask> taskMap = new HashMap<String, BaseTask>();
	private final BlockingQueue<BaseTask> taskQueue = new LinkedBlockingQueue<BaseTask>(100);
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized UpLoadService getInstance() {
		if (instance == null) {
			instance = new UpLoadService();
		}
		return instance;
	}

	/** To the app's file server (FileServerAddress). */
	public void executeUploadTask(String filePath, String fileName, UploadListener listener) {
		executeUploadTask(uploadUrl(), downloadUrl(), filePath, fileName, listener);
	}

	public synchronized void executeUploadTask(String uploadUrl, String downloadUrl, String filePath, String fileName,
			UploadListener listener) {
		UploadTask task = new UploadTask(uploadUrl, downloadUrl, filePath, fileName, null, listener);
		add(filePath, task);
	}

	/** To the app's file server, tried up to three times. */
	public void executeRetryUploadTask(String filePath, String fileName, String GUID, UploadListener listener) {
		UploadTask task = new UploadTask(uploadUrl(), downloadUrl(), filePath, fileName, GUID, listener);
		add(task.tag(), new RetryTask(task));
	}

	/** Tried up to three times, a second apart. */
	public void executeRetryUploadTask(String uploadUrl, String downloadUrl, String filePath, String fileName,
			UploadListener listener) {
		add(filePath, new RetryTask(new UploadTask(uploadUrl, downloadUrl, filePath, fileName, null, listener)));
	}

	/** Cancels the upload of this file (or GUID); its listener hears nothing more. */
	public synchronized void stopUpload(String localPath) {
		BaseTask task = taskMap.remove(localPath);
		if (task != null) {
			taskQueue.remove(task);
			task.cancelTask();
		}
	}

	public synchronized void cancelAll() {
		taskQueue.clear();
		for (BaseTask task : taskMap.values()) {
			task.cancelTask();
		}
		taskMap.clear();
	}

	/** Uploads waiting or running. */
	public synchronized int getTaskSize() {
		return taskMap.size();
	}

	public BlockingQueue<BaseTask> getTaskQueue() {
		return taskQueue;
	}

	private synchronized void add(String tag, BaseTask task) {
		stopUpload(tag);
		taskMap.put(tag, task);
		taskQueue.offer(task);
		// UploadAndroidService runs the queue; named, so that this class builds without the other
		// upload services that it also serves.
		Context context = AppSystem.getInstance().getContext();
		context.startService(new Intent().setClassName(context, "com.jh.common.upload.UploadAndroidService"));
	}

	private synchronized void finished(String tag, BaseTask task) {
		BaseTask current = taskMap.get(tag);
		if (current == task || (current instanceof RetryTask && ((RetryTask) current).task == task)) {
			taskMap.remove(tag);
		}
	}

	private static String uploadUrl() {
		return AddressConfig.getInstance().getAddress("FileServerAddress") + FILE_SERVICE + "UploadFile";
	}

	private static String downloadUrl() {
		return AddressConfig.getInstance().getAddress("FileServerAddress") + FILE_SERVICE + "GetFile?fileURL=";
	}

	private class RetryTask extends IRetryTask {
		RetryTask(UploadTask task) {
			super(task);
			setRetryInterval(1000);
		}

		@Override
		public void fail(JHException e) {
			task.fail(e);
		}

		@Override
		public void success() {
			task.success();
		}
	}

	private class UploadTask extends BaseTask {
		private final String uploadUrl;
		private final String downloadUrl;
		private final String filePath;
		private final String fileName;
		private final String GUID;
		private final UploadListener listener;
		private String resultUrl;

		UploadTask(String uploadUrl, String downloadUrl, String filePath, String fileName, String GUID,
				UploadListener listener) {
			this.uploadUrl = uploadUrl;
			this.downloadUrl = downloadUrl;
			this.filePath = filePath;
			this.fileName = fileName;
			this.GUID = GUID;
			this.listener = listener;
		}

		String tag() {
			return TextUtils.isEmpty(GUID) ? filePath : GUID;
		}

		@Override
		public void doTask() throws JHException {
			File file = new File(filePath);
			if (!file.isFile()) {
				throw new JHFileNotFoundException(new IOException("no file " + filePath));
			}
			final long size = file.length();
			InputStream in = null;
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(uploadUrl).openConnection();
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(60000);
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setFixedLengthStreamingMode((int) size);
				conn.setRequestProperty("Content-Type", "application/octet-stream");
				conn.setRequestProperty("IsClient", "true");
				conn.setRequestProperty("isFromMobilePhone", "2");
				conn.setRequestProperty("StartPosition", "0");
				conn.setRequestProperty("FileSize", String.valueOf(size));
				conn.setRequestProperty("UploadFileName", fileName == null ? "" : URLEncoder.encode(fileName, "utf-8"));
				in = new FileInputStream(file);
				OutputStream out = conn.getOutputStream();
				byte[] buffer = new byte[64 * 1024];
				long sent = 0;
				for (int n; (n = in.read(buffer)) != -1 && !isCancel();) {
					out.write(buffer, 0, n);
					sent += n;
					progress(size, sent);
				}
				out.close();
				if (isCancel()) {
					return;
				}
				if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new JHIOException("upload answered " + conn.getResponseCode());
				}
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				InputStream answer = conn.getInputStream();
				for (int n; (n = answer.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				answer.close();
				String path = body.toString("UTF-8").trim().replace("\"", "");
				if (path.length() == 0) {
					throw new JHIOException("upload answered nothing");
				}
				resultUrl = (downloadUrl == null ? "" : downloadUrl) + path;
			} catch (IOException e) {
				throw new JHIOException(e);
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
		}

		private void progress(final long size, final long sent) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (listener != null && !isCancel()) {
						listener.setUpAllSize(size);
						listener.setUploadedSize(sent);
					}
				}
			});
		}

		@Override
		public void success() {
			finished(tag(), this);
			if (listener != null && !isCancel()) {
				listener.success(tag(), resultUrl);
			}
		}

		@Override
		public void fail(JHException e) {
			finished(tag(), this);
			if (listener != null && !isCancel()) {
				listener.failed(tag(), e);
			}
		}
	}
}
