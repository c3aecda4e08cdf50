package com.jh.common.download;

import android.os.Handler;
import android.os.Looper;

import com.jh.net.JHHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 文件下载队列：每个队列用固定数目的线程下载，同一地址同时只下载一次。文件先写入 .tmp，完成后替换目标文件。
 */
public class DownloadService {
	/**
	 * Progress is reported at most once per this many bytes.
	 */
	private static final int PROGRESS_STEP = 64 * 1024;
	private static DownloadService instance;
	private final ExecutorService executor;
	private final Map<String, Future<?>> tasks = new ConcurrentHashMap<String, Future<?>>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<GlobalDownLoadListener> globalListeners = new CopyOnWriteArrayList<GlobalDownLoadListener>();

	private DownloadService(int threads) {
		executor = Executors.newFixedThreadPool(threads);
	}

	public static synchronized DownloadService getInstance() {
		if (instance == null) {
			instance = new DownloadService(3);
		}
		return instance;
	}

	/**
	 * The address as a Uri, with the characters that need it URL-encoded.
	 */
	public static android.net.Uri encodeUTF8(String url) throws java.io.UnsupportedEncodingException {
		return android.net.Uri.parse(UriEncoder.encode(url));
	}

	/**
	 * A queue of its own, so its downloads do not wait behind the shared one.
	 */
	public static DownloadService newDownLoadQueue(int threads) {
		return new DownloadService(threads);
	}

	/**
	 * Reports success at once when the file is already there and not empty; otherwise downloads it.
	 */
	public void executeDownloadTask(String srcUrl, String saveLocation, DownloadListener listener) {
		if (new File(saveLocation).length() > 0) {
			success(listener, srcUrl, saveLocation);
		} else {
			executeAdvanceDownloadTask(srcUrl, saveLocation, listener);
		}
	}

	/**
	 * Always downloads anew. A call for an address already being downloaded is ignored.
	 */
	public synchronized void executeAdvanceDownloadTask(final String srcUrl, final String saveLocation,
			final DownloadListener listener) {
		if (!tasks.containsKey(srcUrl)) {
			tasks.put(srcUrl, executor.submit(new Runnable() {
				@Override
				public void run() {
					download(srcUrl, saveLocation, listener);
				}
			}));
		}
	}

	/**
	 * Cancels the address's download; its listener hears nothing more.
	 */
	public synchronized void stopDownload(String srcUrl) {
		Future<?> task = tasks.remove(srcUrl);
		if (task != null) {
			task.cancel(true);
		}
	}

	/**
	 * The listener hears of every download of this queue, on the main thread, until removed.
	 */
	public void addGlobalListener(GlobalDownLoadListener listener) {
		if (listener != null && !globalListeners.contains(listener)) {
			globalListeners.add(listener);
		}
	}

	public void removeGlobalListener(GlobalDownLoadListener listener) {
		globalListeners.remove(listener);
	}

	private void download(final String srcUrl, String saveLocation, final DownloadListener listener) {
		File target = new File(saveLocation);
		File temp = new File(saveLocation + ".tmp");
		try {
			JHHttpClient.HttpContent content = new JHHttpClient().getContent(srcUrl);
			final float all = content.getContentLength();
			post(new Runnable() {
				@Override
				public void run() {
					listener.setDownAllSize(all);
					for (GlobalDownLoadListener global : globalListeners) {
						global.setDownloadAllSize(srcUrl, all);
					}
				}
			});
			if (target.getParentFile() != null) {
				target.getParentFile().mkdirs();
			}
			InputStream in = content.getStream();
			OutputStream out = new FileOutputStream(temp);
			try {
				byte[] buffer = new byte[8192];
				long done = 0;
				long reported = 0;
				int n;
				while ((n = in.read(buffer)) != -1) {
					if (Thread.interrupted()) {
						// Cancelled by stopDownload, which already dropped the task.
						temp.delete();
						return;
					}
					out.write(buffer, 0, n);
					done += n;
					if (done - reported >= PROGRESS_STEP) {
						reported = done;
						progress(listener, srcUrl, done, all);
					}
				}
				progress(listener, srcUrl, done, all);
			} finally {
				in.close();
				out.close();
			}
			if (!temp.renameTo(target)) {
				throw new IOException("can not save " + saveLocation);
			}
			finished(srcUrl);
			success(listener, srcUrl, saveLocation);
		} catch (final Exception e) {
			temp.delete();
			finished(srcUrl);
			post(new Runnable() {
				@Override
				public void run() {
					listener.failed(srcUrl, e);
					for (GlobalDownLoadListener global : globalListeners) {
						global.failed(srcUrl, e);
					}
				}
			});
		}
	}

	/**
	 * Synchronized with executeAdvanceDownloadTask, so a fast task cannot finish before it is
	 * recorded.
	 */
	private synchronized void finished(String srcUrl) {
		tasks.remove(srcUrl);
	}

	private void progress(final DownloadListener listener, final String srcUrl, final long done, final float all) {
		post(new Runnable() {
			@Override
			public void run() {
				listener.setDownloadedSize(done);
				for (GlobalDownLoadListener global : globalListeners) {
					global.setDownloadedSize(srcUrl, done);
					global.setDownloadedSize(srcUrl, done, all);
				}
			}
		});
	}

	private void success(final DownloadListener listener, final String srcUrl, final String saveLocation) {
		post(new Runnable() {
			@Override
			public void run() {
				listener.success(srcUrl, saveLocation);
				for (GlobalDownLoadListener global : globalListeners) {
					global.success(srcUrl, saveLocation);
				}
			}
		});
	}

	private void post(Runnable runnable) {
		mainHandler.post(runnable);
	}
}
