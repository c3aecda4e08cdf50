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
	public void executeAdvanceDownloadTask(String srcUrl, String saveLocation, DownloadListener listener) {
		executeAdvanceDownloadTask(srcUrl, saveLocation, srcUrl, listener);
	}

	/**
	 * The download is known by id (stopDownloadById, and the address in every callback) instead of
	 * its address.
	 */
	public synchronized void executeAdvanceDownloadTask(final String srcUrl, final String saveLocation,
			final String id, final DownloadListener listener) {
		if (!tasks.containsKey(id)) {
			tasks.put(id, executor.submit(new Runnable() {
				@Override
				public void run() {
					download(id, srcUrl, saveLocation, listener);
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

	/**
	 * Whether the address is being downloaded; saveLocation is not compared.
	 */
	public boolean hasTask(String srcUrl, String saveLocation) {
		return tasks.containsKey(srcUrl);
	}

	/**
	 * Stops the download known by this id, its address.
	 */
	public void stopDownloadById(String id) {
		stopDownload(id);
	}

	/**
	 * Downloads on the calling thread, unless the address is being downloaded already; only the
	 * global listeners are told.
	 */
	public void syncAdvanceTask(String srcUrl, String saveLocation) {
		if (!tasks.containsKey(srcUrl)) {
			download(srcUrl, srcUrl, saveLocation, null);
		}
	}

	private void download(final String key, String srcUrl, String saveLocation, final DownloadListener listener) {
		File target = new File(saveLocation);
		File temp = new File(saveLocation + "." + Thread.currentThread().getId() + ".tmp");
		try {
			JHHttpClient.HttpContent content = new JHHttpClient().getContent(srcUrl);
			final float all = content.getContentLength();
			post(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.setDownAllSize(all);
					}
					for (GlobalDownLoadListener global : globalListeners) {
						global.setDownloadAllSize(key, all);
					}
				}
			});
			if (target.getParentFile() != null) {
				target.getParentFile().mkdirs();
			}
			InputStream in = content.getStream();
			OutputStream out;
			try {
				out = new FileOutputStream(temp);
			} catch (IOException e) {
				in.close();
				throw e;
			}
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
						progress(listener, key, done, all);
					}
				}
				progress(listener, key, done, all);
			} finally {
				in.close();
				out.close();
			}
			if (!temp.renameTo(target)) {
				throw new IOException("can not save " + saveLocation);
			}
			finished(key);
			success(listener, key, saveLocation);
		} catch (final Exception e) {
			temp.delete();
			finished(key);
			post(new Runnable() {
				@Override
				public void run() {
					if (listener != null) {
						listener.failed(key, e);
					}
					for (GlobalDownLoadListener global : globalListeners) {
						global.failed(key, e);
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
				if (listener != null) {
					listener.setDownloadedSize(done);
				}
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
				if (listener != null) {
					listener.success(srcUrl, saveLocation);
				}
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
