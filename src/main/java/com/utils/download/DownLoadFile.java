/*
 * Downloads a file into an app cache file, resuming from its current length, then copies it into a
 * download folder, reporting progress, success and failure on the main thread. A singleton owns an
 * unbounded queue drained by five Depatch workers; downLoadFile builds each task on a
 * RunnableExecutor thread and queues it. A pause flag in DownLoadState ends the read loop early,
 * leaving the partial cache file to resume from.
 */
package com.utils.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.jh.app.util.RunnableExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.Md5Util;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.persistence.file.FileUtil;
import com.utils.download.callback.DownLoadState;
import com.utils.download.callback.FileDownBaseTask;
import com.utils.download.db.DBFileDownHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 下载数据的作用
 * 
 */
public class DownLoadFile {
	/**
	 * Volatile so the double-checked lock in getInstance publishes a fully built instance.
	 */
	private static volatile DownLoadFile mDownLoadFile;

	private LinkedBlockingQueue<FileDownBaseTask> queue;
	private Handler handler;
	private String cacheFilePath;

	private String downFilePath;
	private DBFileDownHelper helper;


	/**
	 * Five workers share the queue, so at most five downloads run at once. Downloads go to
	 * jhDownLoad on external storage when it is mounted, else under the app's files directory.
	 */
	private DownLoadFile() {
		queue = new LinkedBlockingQueue<FileDownBaseTask>();
		for (int i = 0; i < 5; i++) {
			new Depatch(queue);
		}
		handler = new Handler(Looper.getMainLooper());
		// 获取缓存的文件夹
		cacheFilePath = AppSystem.getInstance().getContext().getCacheDir()
				.getAbsolutePath()
				+ File.separator;
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {// 判断有没有sd卡
			// 获取sd卡的路径，并且添加下载文件夹
			downFilePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator
					+ "jhDownLoad"
					+ File.separator;

		} else {
			// 获取内存的路径，并且添加下载文件夹
			downFilePath = AppSystem.getInstance().getContext().getFilesDir()
					.getAbsolutePath()
					+ File.separator
					+ "jhDownLoad"
					+ File.separator;
		}
		File file = new File(downFilePath);
		if (!file.exists()) {
			file.mkdirs();
		}

		helper = DBFileDownHelper.getInstance(AppSystem.getInstance()
				.getContext());

	}

	// 下载文件的地址
	public String getDownFilePath() {
		return downFilePath;
	}

	public static DownLoadFile getInstance() {
		if (mDownLoadFile == null) {
			synchronized (DownLoadFile.class) {
				if (mDownLoadFile == null) {
					mDownLoadFile = new DownLoadFile();
				}
			}
		}
		return mDownLoadFile;
	}

	/**
	 * 进行下载
	 * 
	 * @param fileInfo
	 *            下载文件的信息 mListener 监听下载的进度 mDownLoadState 控制下载文件状态
	 * 
	 */
	public void downLoadFile(final FileInfo fileInfo,
			IDownLoadListener<FileInfo> mListener, DownLoadState mDownLoadState) {
		// The queue is unbounded, so put never waits for space; an interrupt is reported as a
		// failure.
		RunnableExecutor.getInstance().executeTask(new Runnable() {
			public void run() {
				FileDownBaseTask<FileInfo> fileDownBaseTask = new FileDownBaseTask<FileInfo>() {
					public void run() {
						if (!NetStatus.hasNet(AppSystem.getInstance()
								.getContext())) {
							fail("无网络");
							return;
						}
						// 文件下载完成后放到的缓存地址
						JHHttpClient client = new JHHttpClient();
						// The cache name joins the MD5 of the link with the description, so
						// repeating the same link and description reuses one cache file and
						// resumes it.
						fileInfo.setCacheFilePath(cacheFilePath
								+ Md5Util.getMD5Str(fileInfo.getLinkAddress())
								+ fileInfo.getDescription());
						if (!isInsideFolder(cacheFilePath,
								fileInfo.getCacheFilePath())) {
							fail("文件路径错误");
							return;
						}
						long startPosition = 0;// 断点开始的起点
						File file = new File(fileInfo.getCacheFilePath());
						// An existing cache file means a resume: e.g. 400 cached bytes sends Range
						// bytes=400- and later writes append after them.
						if (file.exists()) {
							startPosition = file.length();
							client.addHeader("RANGE", "bytes=" + startPosition
									+ "-");
						} else {
							try {
								file.createNewFile();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						JHHttpClient.HttpContent httpContent = null;
						try {
							httpContent = client.getContent(fileInfo
									.getLinkAddress());
						} catch (JHException e1) {
							e1.printStackTrace();
							fail("无网络");
							return;
						}
						// Full size is cached bytes plus the reported remaining length: 400 cached
						// and 600 remaining gives 1000.
						long maxLength = httpContent.getContentLength()
								+ startPosition;
						fileInfo.setMaxLength(maxLength);
						fileInfo.setCopy(false);
						// Reached when the reported remaining length is zero or less; the stream
						// is closed unread and success runs, copying only when the total is 0.
						if (startPosition >= fileInfo.getMaxLength()) {
							if (fileInfo.getMaxLength() == 0) {
								fileInfo.setCopy(true);
							}
							try {
								InputStream unusedStream = httpContent.getStream();
								if (unusedStream != null) {
									unusedStream.close();
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
							success(fileInfo);
							return;
						} else {
							fileInfo.setDown(false);
							helper.insertPart(fileInfo);
						}
						InputStream inputStream = httpContent.getStream();
						FileOutputStream outputStream = null;
						BufferedInputStream bufferedInputStream = null;
						try {
							outputStream = new FileOutputStream(file, true);
							progress(0, fileInfo.getMaxLength());
							byte[] bytes = new byte[1024];
							int len = -1;
							bufferedInputStream = new BufferedInputStream(
									inputStream);
							// Pause is checked before each chunk is written, so the chunk just
							// read is dropped; stop runs on this worker thread, not through the
							// handler.
							while ((len = bufferedInputStream.read(bytes)) != -1) {
								if (mDownLoadState.isPause()) {
									mListener.stop();
									break;
								}
								outputStream.write(bytes, 0, len);
								// Each call passes only this chunk's byte count, not a running
								// total, after the initial call with 0.
								progress(len, fileInfo.getMaxLength());
							}
							// Only a read to end of stream marks the file for copying; a paused
							// one leaves the partial cache to resume.
							if (!mDownLoadState.isPause()) {
								fileInfo.setCopy(true);
								success(fileInfo);
							}
						} catch (FileNotFoundException e) {
							fail(e.getMessage());
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
							fail(e.getMessage());
						} finally {
							try {
								// Closing the wrapper closes the raw stream too, so the raw one is
								// closed alone only if no wrapper was made.
								if (bufferedInputStream != null) {
									bufferedInputStream.close();
								} else if (inputStream != null) {
									inputStream.close();
								}
								if (outputStream != null) {
									outputStream.close();
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
						}

					};

					// 下载进度
					private void progress(final long current,
							final long maxLength) {
						handler.post(new Runnable() {
							public void run() {
								mListener.progress(current, maxLength);
							}
						});
					};

					@Override
					public void success(final FileInfo mFileInfo) {
						if (mFileInfo.isCopy()) {
							File file = new File(downFilePath);
							if (!file.exists()) {
								file.mkdirs();
							}
							mFileInfo
									.setDownFilePath(downFilePath + mFileInfo.getFileName());
							File file2 = new File(
									mFileInfo.getDownFilePath());
							String strFile = null;
							int num = 0;
							// If a.txt exists, a(0).txt, a(1).txt and so on are tried until one is
							// free; a name without a dot gets the number at its end.
							while (file2.isFile() && file2.exists()) {// 判断文件是否存在
								if (mFileInfo.getFileName()
										.contains(".")) {
									// 在最后一个扩展名之前插入序号
									int dot = mFileInfo.getFileName()
											.lastIndexOf(".");
									strFile = mFileInfo.getFileName()
											.substring(0, dot)
											+ "(" + num + ")"
											+ mFileInfo.getFileName()
													.substring(dot);
								} else {
									strFile = mFileInfo
											.getFileName()
											+ "(" + num + ")";
								}
								file2 = new File(downFilePath
										+ strFile);
								num++;
							}
							if (strFile != null) {
								mFileInfo.setDownFilePath(downFilePath + strFile);
								
							}
							// The final path must resolve inside the download folder, so a file
							// name with .. segments fails instead of copying elsewhere.
							if (!isInsideFolder(downFilePath,
									mFileInfo.getDownFilePath())) {
								fail("文件路径错误");
								return;
							}
							FileUtil.copyFile(mFileInfo.getCacheFilePath(),
									mFileInfo.getDownFilePath());
						} else {
							mFileInfo.setDownFilePath(downFilePath
									+ mFileInfo.getFileName());
						}
						fileInfo.setDown(true);
						helper.insertPart(mFileInfo);
						handler.post(new Runnable() {
							public void run() {
								mListener.success(mFileInfo);
							}
						});
					}

					@Override
					public void fail(final String msgError) {
						handler.post(new Runnable() {
							public void run() {
								mListener.fail(msgError);
							}
						});
					}
				};
				try {
					queue.put(fileDownBaseTask);
				} catch (InterruptedException e) {
					e.printStackTrace();
					handler.post(new Runnable() {
						public void run() {
							mListener.fail(e.getMessage());
						}
					});
				}

			}
		});
	}

	/**
	 * Compares canonical paths, so .. and links resolve first; the appended separator keeps /x/dl2
	 * from counting as inside /x/dl. An IOException counts as outside.
	 */
	private boolean isInsideFolder(String folder, String path) {
		try {
			String base = new File(folder).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			return target.startsWith(base.endsWith(File.separator) ? base
					: base + File.separator);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns the tail from the last /, or from the last backslash if any, keeping that separator;
	 * null when neither appears.
	 */
	private String getFileNameAndType(String url) {
		String fileName = null;
		if (url.contains("/")) {
			fileName = url.substring(url.lastIndexOf("/"), url.length());
		}
		if (url.contains("\\")) {
			fileName = url.substring(url.lastIndexOf("\\"), url.length());
		}
		return fileName;
	}

	/**
	 * 监听下载进度
	 */
	public interface IDownLoadListener<T> {
		// 下载成功
		public void success(T fileInfo);

		// 开始下载
		public void start();

		// 终止下载
		public void stop();

		// 下载失败的监听
		public void fail(String msgError);

		// 下载中获取进度值
		public void progress(long current, long maxLength);
	}
}
