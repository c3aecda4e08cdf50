/*
 * Runs file uploads to an HTTP endpoint in chunks that can resume part-way, and reports their
 * progress and results on the main thread. Callers either queue a task (keyed by GUID, else by
 * file path) in a shared map and a bounded queue and start UploadAndroidService, or run a task on
 * their own thread. A running UploadTask reads the file in chunks and posts each chunk with
 * headers giving its start offset and the total size. After each response it records progress in
 * UploadDBCache and posts a message to the main-thread handler, which notifies the task's own
 * listener and every registered GlobalUploadListener. On completion the handler drops the task
 * from the map and queue and marks it succeeded or failed in UploadDBCache.
 */
package com.jh.common.upload;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.comuploadinterface.constants.UploadConstants;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/*****
 * 断点上传
 */
public class UpLoadStreamService {
	/**
	 * Created lazily by getInstance on its first call and shared from then on.
	 */
	private static UpLoadStreamService instance;
	/**
	 * Active tasks keyed as getFileTag computes (GUID, or file path when GUID is empty);
	 * stopUpload, removeUploadCache and hasTask all look tasks up by this key.
	 */
	private Map<String, BaseTask> taskMap = new HashMap<String, BaseTask>(0);
	/**
	 * Bounded to 100 entries; offers beyond that return false and the task is failed at once.
	 */
	private BlockingQueue<BaseTask> taskQueue = new LinkedBlockingQueue<BaseTask>(100);
	/**
	 * Size of one read from the file; a chunk is built from several such reads, so it can overrun
	 * packSize by up to one buffer.
	 */
	private final static int maxBufferSize = 100 * 1024;
	private final String UPLOADEDSIZESTRING = "uploadedSize";
	private final String AllSIZESTRING = "allFileSize";
	/**
	 * Runs on the main looper, so listener callbacks always arrive on the UI thread. A message
	 * counts as progress only when its bundle holds progresss=true; messages sent by fail() carry
	 * no bundle and so take the completion path.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			UploadTask task = (UploadTask) msg.obj;
			// The sizes are read from the task's fields when the message is handled, not from the
			// bundle keys written in updateProcess.
			long uploadedSize = task.uploadedSize;
			long allFileSize = task.allSize;
			Bundle bundle = msg.getData();
			boolean progresss = false;
			if (bundle != null) {
				progresss = bundle.getBoolean("progresss", false);
			}

			// Cancelled tasks get no callback of any kind, neither progress nor completion.
			if (!task.isCancel()) {
				if (!progresss) {
					// The branch follows task.isSuccess(), not which method sent the message.
					if (task.isSuccess()) {
						removeUploadCache(getFileTag(task));
						if (task.listener != null)
							task.listener.success(getFileTag(task), task.resultEntity);
						synchronized (globalListeners) {
							for (GlobalUploadListener listener : globalListeners) {
								if (listener != null) {
									// Global listeners get only the local URL from the result
									// entity, while the task's own listener gets the whole entity.
									listener.success(getFileTag(task), task.resultEntity.getLocalUrl());
								}
							}
						}
						// The DB record is matched by GUID when one is set, otherwise by file
						// path, mirroring getFileTag.
						if (!TextUtils.isEmpty(task.GUID))
							UploadDBCache.getInstance(AppSystem.getInstance().getContext()).setSuccess(task.GUID);
						else
							UploadDBCache.getInstance(AppSystem.getInstance().getContext())
									.setSuccessByPath(task.filePath);
					} else {
						removeUploadCache(getFileTag(task));
						if (task.listener != null)
							task.listener.failed(getFileTag(task), task.getException());
						synchronized (globalListeners) {
							for (GlobalUploadListener listener : globalListeners) {
								if (listener != null) {
									listener.failed(getFileTag(task), task.getException());
								}
							}
						}
						if (!TextUtils.isEmpty(task.GUID))
							UploadDBCache.getInstance(AppSystem.getInstance().getContext()).setFailed(task.GUID);
						else
							UploadDBCache.getInstance(AppSystem.getInstance().getContext())
									.setFailedByPath(task.filePath);
					}
				} else {
					// Progress updates do not touch the map or the DB here; updateProcess already
					// wrote the progress to UploadDBCache.
					if (task.listener != null) {
						task.listener.setUpAllSize(allFileSize);
						task.listener.setUploadedSize(uploadedSize);
					}
					synchronized (globalListeners) {
						for (GlobalUploadListener listener : globalListeners) {
							if (listener != null) {
								listener.setUpAllSize(getFileTag(task), allFileSize);
								listener.setUploadedSize(getFileTag(task), uploadedSize);
							}
						}
					}
				}
			}

		}

	};
	/**
	 * Guarded by synchronizing on the list itself, both when it is changed and while the handler
	 * iterates over it.
	 */
	private List<GlobalUploadListener> globalListeners;

	private UpLoadStreamService() {
		globalListeners = new ArrayList<GlobalUploadListener>();
	}

	public static UpLoadStreamService getInstance() {
		if (instance == null) {
			instance = new UpLoadStreamService();
		}
		return instance;
	}

	/**
	 * Passes a null upload URL; the URL is only read when the task builds its HTTP request.
	 */
	public synchronized void executeRetryUploadTask(String filePath, String fileName, String GUID,
			UploadFileListener listener) throws UploadException {
		executeRetryUploadTask(null, null, filePath, fileName, GUID, listener);
	}

	/**
	 * 重试上传
	 * @param uploadurl
	 * @param dowloadPredix
	 * @param filePath
	 * @param fileName
	 * @param GUID
	 * @param listener
	 * @throws UploadException
	 */
	public synchronized void executeRetryUploadTask(String uploadurl, String dowloadPredix, String filePath,
			String fileName, String GUID, UploadFileListener listener) throws UploadException {
		// The plain task is wrapped in AdvanceUploadTask, which hands retry handling to
		// IRetryTask; the wrapper, not the inner task, is what goes into the map and queue.
		UploadTask task = new UploadTask(uploadurl, filePath, GUID, fileName, listener);
		AdvanceUploadTask advanceUploadTask = new AdvanceUploadTask(task);
		// The map key must match getFileTag so that removeUploadCache and stopUpload can find the
		// task later. An earlier task under the same key is cancelled first.
		String key = TextUtils.isEmpty(GUID) ? filePath : GUID;
		stopUpload(key);
		taskMap.put(key, advanceUploadTask);
		// When 100 are already queued the task is failed at once.
		if (!taskQueue.offer(advanceUploadTask))
			task.fail("upload queue is full");
		// The service is started on every call, even when the offer failed.
		Intent intent = new Intent(AppSystem.getInstance().getContext(), UploadAndroidService.class);
		intent.putExtra("params_upload_type", UploadConstants.UploadType.Stream);
		AppSystem.getInstance().getContext().startService(intent);
	}

	public synchronized void executeUploadTask(String actionUrl, String filePath, String fileID, String fileName)
			throws UploadException {
		executeUploadTask(actionUrl, filePath, fileID, fileName, null);
	}

	public synchronized void executeAdvanceTask(String filePath, String fileName) throws UploadException {
		executeAdvanceTask(filePath, fileName, null);
	}

	public int getTaskSize(){
		return taskMap.size();
	}

	public synchronized void executeAdvanceTask(String filePath, String fileName, UploadFileListener listener)
			throws UploadException {
		// No GUID is given, so the task is keyed and tracked by filePath.
		executeRetryUploadTask(filePath, fileName, null, listener);
	}

	public synchronized void executeRetryUploadTask(String uploadurl, String dowloadPredix, String filePath,
			String fileName, UploadFileListener listener) throws UploadException {
		executeRetryUploadTask(uploadurl, dowloadPredix, filePath, fileName, null, listener);
	}

	public synchronized void executeUploadTask(String actionUrl, String filePath, String fileID, String fileName,
			UploadFileListener listener) throws UploadException {
		// Any earlier upload of the same file is cancelled first, so at most one queued task
		// exists per file. The map key must match getFileTag.
		String key = TextUtils.isEmpty(fileID) ? filePath : fileID;
		stopUpload(key);
		UploadTask task = new UploadTask(actionUrl, filePath, fileID, fileName, listener);
		taskMap.put(key, task);
		if (!taskQueue.offer(task))
			task.fail("upload queue is full");
		Intent intent = new Intent(AppSystem.getInstance().getContext(), UploadAndroidService.class);
		intent.putExtra("params_upload_type", UploadConstants.UploadType.Stream);
		AppSystem.getInstance().getContext().startService(intent);
	}

	/**
	 * 在线程内部 同步执行
	 * @param actionUrl
	 * @param filePath
	 * @param fileName
	 * @param listener
	 */
	public void synExecuteUploadTask(String actionUrl, String filePath, String fileName, UploadFileListener listener) {
		// The task is never put in the map or queue, so stopUpload and cancelAll cannot reach it;
		// completion still goes through the shared handler.
		UploadTask task = new UploadTask(actionUrl, filePath, null, fileName, listener);
		task.doTask();
		if (task.isSuccess())
			task.success();
		else
			task.fail(task.getException() != null ? task.getException().getMessage() : null);
	}

	/**
	 * Cancels tasks that were already taken off the queue as well, since it walks the map rather
	 * than the queue.
	 */
	public synchronized void cancelAll() {
		taskQueue.clear();
		Collection<BaseTask> allTasks = taskMap.values();
		for (BaseTask task : allTasks) {
			task.cancelTask();
		}
		taskMap.clear();
	}

	public synchronized void stopUpload(String localPath) {
		BaseTask task = taskMap.remove(localPath);
		// A missing key gives null here, and LinkedBlockingQueue.remove returns false for null, so
		// the queue is left as it is.
		taskQueue.remove(task);
		if (task != null) {
			task.cancelTask();
		}
	}

	/**
	 * Unlike stopUpload it does not cancel; the handler calls it once a task has already finished.
	 */
	private synchronized void removeUploadCache(String filePath) {
		BaseTask task = taskMap.remove(filePath);
		taskQueue.remove(task);
	}

	public boolean hasTask(String filePath) {
		return taskMap.get(filePath) != null;
	}

	private String getFileTag(UploadTask task) {
		// An empty or null GUID falls back to the path; for example GUID "" with path /a/b.jpg
		// gives the key /a/b.jpg.
		return TextUtils.isEmpty(task.GUID) ? task.filePath : task.GUID;
	}

	/**
	 * Returns the live FIFO queue, not a copy, so whoever takes tasks from it changes what
	 * stopUpload later finds in it.
	 */
	public BlockingQueue<BaseTask> getTaskQueue() {
		return taskQueue;
	}

	/**
	 * Replaces every registered global listener with this one.
	 */
	public void setListener(GlobalUploadListener listener) {
		synchronized (globalListeners) {
			globalListeners.clear();
			globalListeners.add(listener);
		}
	}

	/**
	 * The list allows duplicates, so adding the same listener twice makes it receive each event
	 * twice.
	 */
	public void addListener(GlobalUploadListener listener) {
		synchronized (globalListeners) {
			globalListeners.add(listener);
		}
	}

	public void removeListener(GlobalUploadListener listener) {
		synchronized (globalListeners) {
			globalListeners.remove(listener);
		}
	}

	/**
	 * 在当前线程同步执行重试上传，结果在主线程回调
	 * @param actionUrl
	 * @param filePath
	 * @param fileName
	 * @param GUID
	 * @param listener
	 */
	public void syncRetryUploadTask(String actionUrl, String filePath, String fileName, String GUID,
			UploadFileListener listener) {
		final UploadTask task = new UploadTask(actionUrl, filePath, GUID, fileName, listener);
		final AdvanceUploadTask advanceUploadTask = new AdvanceUploadTask(task);
		// Runs on the calling thread; the result is then given straight to the listener, which
		// must not be null, and the task is never entered in the map or queue.
		advanceUploadTask.doTask();
		long threadId = Thread.currentThread().getId();
		// On the main thread the callback runs at once; on any other thread it is posted to the
		// main looper so the listener still runs on the UI thread.
		if (threadId == Looper.getMainLooper().getThread().getId()) {
			if (!advanceUploadTask.isCancel()) {
				if (advanceUploadTask.isSuccess())
					listener.success(getFileTag(task), task.resultUrl);
				else
					listener.failed(getFileTag(task), advanceUploadTask.getException());
			}
		} else {
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {

				@Override
				public void run() {
					if (!advanceUploadTask.isCancel()) {
						if (advanceUploadTask.isSuccess())
							listener.success(getFileTag(task), task.resultUrl);
						else
							listener.failed(getFileTag(task), advanceUploadTask.getException());
					}
				}
			});
		}
	}

	/**
	 * 支持断点续传的上传任务
	 */
	public class UploadTask extends BaseTask {

		/**
		 * Package-visible so the service's handler and getFileTag can read it; empty or null means
		 * the task is keyed by filePath.
		 */
		String GUID;
		private String actionUrl;
		private String filePath;
		private String fileName;
		private UploadFileListener listener;

		// 上传服务地址，文件路径，传入的GUID
		public UploadTask(String actionUrl, String filePath, String fileID, String filename, UploadFileListener listener) {
			this.actionUrl = actionUrl;
			this.filePath = filePath;
			this.GUID = fileID;
			this.fileName = filename;
			this.listener = listener;
		}

		/**
		 * Passes an empty GUID, which getFileTag treats the same as none.
		 */
		public UploadTask(String actionUrl, String filePath, String filename, UploadFileListener listener) {
			this(actionUrl, filePath, "", filename, listener);
		}

		HttpPost conn;
		long uploadedSize = 0;
		long allSize = 0;
		UploadResultEntity resultEntity;
		String resultUrl = null;
		/**
		 * Raw body of the last server response; it is sent back in the FilePath header of the next
		 * chunk so the server can match the chunks up.
		 */
		String tmpUrlString;

		/**
		 * The UploadFileName header comes from the task's fileName field, URL-encoded as UTF-8,
		 * and is sent empty when there is none.
		 */
		private HttpPost initConnection(String urlString, long StartPosition, long FileSize, String UploadFileName,
				String tmpUrlString) throws IOException {
			HttpPost request = new HttpPost(urlString);
			request.setHeader("content-type", "application/json; charset=utf-8");
			request.setHeader("IsClient", "true");
			// 设置开始位置
			request.setHeader("StartPosition", StartPosition + "");
			request.setHeader("FileSize", FileSize + "");
			request.setHeader("isFromMobilePhone", "2");
			// 设置上传后的名字
			if (!TextUtils.isEmpty(fileName))
				request.setHeader("UploadFileName", URLEncoder.encode(fileName, "utf-8"));
			else
				request.setHeader("UploadFileName", "");
			// Left out on the first chunk, when no response has been received yet.
			if (!TextUtils.isEmpty(tmpUrlString))
				request.setHeader("FilePath", tmpUrlString);
			return request;
		}

		/**
		 * 
		 * 更新进度
		 * 
		 * @param response
		 * @param uploaded
		 * @param allLen
		 * @return boolean 判断是否上传结束
		 * @throws IOException
		 */
		private boolean updateProcess(HttpResponse response, long uploaded, long allLen) throws IOException {
			// The response body is read in full and kept as tmpUrlString, which also becomes the
			// next request's FilePath header.
			tmpUrlString = new String(JHHttpClient.readStream(response.getEntity().getContent()));

			LogUtil.println("zjh_updateProcess:" + tmpUrlString);

			try {
				// A body that is not valid JSON for UploadResultEntity is not an error; it is
				// caught below and the raw text is used as the local URL instead.
				if (!TextUtils.isEmpty(tmpUrlString)) {
					resultEntity = (UploadResultEntity) GsonUtil.parseMessage(tmpUrlString, UploadResultEntity.class);
					resultUrl = resultEntity.getLocalUrl();
				}
			} catch (Exception e) {
				e.printStackTrace();
				resultEntity = null;
			}
			if (resultEntity == null) {
				resultEntity = new UploadResultEntity();
				resultEntity.setLocalUrl(tmpUrlString);
				resultUrl = tmpUrlString;
			}
			// An empty body throws JHException, which the catch in doTask turns into a failed
			// task.
			if (TextUtils.isEmpty(tmpUrlString)) {
				throw new JHException();
			} else {
				Message msg = handler.obtainMessage();
				// Upload counts as finished once the bytes sent reach the file length; for a 50 KB
				// file the first 51,200-byte chunk already meets this.
				boolean finish = uploaded >= allLen ? true : false;
				msg.obj = UploadTask.this;
				Bundle bundle = new Bundle();
				bundle.putBoolean("progresss", true);
				bundle.putString("filePath", filePath);
				bundle.putString("uploadPath", resultUrl);
				bundle.putLong(UPLOADEDSIZESTRING, uploaded);
				bundle.putLong(AllSIZESTRING, allLen);
				msg.setData(bundle);
				UploadDBCache.getInstance(AppSystem.getInstance().getContext()).updateUploadProcess(GUID, filePath,
						resultUrl, uploaded);
				handler.sendMessage(msg);
				return finish;
			}

		}

		/**
		 * Kept as a field so the finally block in doTask can close it whichever way the loop
		 * exits.
		 */
		RandomAccessFile randomAccessFile = null;

		@Override
		public void doTask() throws JHException {
			// A missing path or a directory skips the whole upload without setting an exception.
			File file = new File(filePath);
			if (file.exists() && file.isFile()) {

				try {

					randomAccessFile = new RandomAccessFile(filePath, "r");
					// uploadedSize is kept in the task's field, so a later doTask on the same task
					// starts reading past bytes already counted.
					randomAccessFile.seek(uploadedSize);
					allSize = file.length();
					byte[] buf = null;
					// Chunk target is 10% of the file, at least 128 KiB, capped by free heap
					// divided by 16. Example: a 10,485,760-byte file gives 1,048,576, which stays
					// the target when free memory is large enough.
					int packSize = (int) Math.min(Math.max(128 * 1024, (int) (allSize * 0.1f)),
							Runtime.getRuntime().freeMemory() / 16);
					buf = new byte[maxBufferSize];
					// Each pass sends one chunk in its own POST; the loop ends on cancel, on the
					// finishing response, or on any exception.
					while (true) {
						if (isCancel()) {
							break;
						}
						// 断点上传
						int readed = 0;
						BasicHttpParams httpParameters = new BasicHttpParams();
						HttpConnectionParams.setConnectionTimeout(httpParameters, 50000);
						HttpConnectionParams.setSoTimeout(httpParameters, 30000);
						// These keys are the same ones the HttpConnectionParams setters write, so
						// the effective connect timeout is 5000 and the socket timeout 30000.
						httpParameters.setIntParameter("http.connection.timeout", 5000);
						httpParameters.setIntParameter("http.socket.timeout", 30000);
						DefaultHttpClient reqClient = new DefaultHttpClient(httpParameters);
						conn = initConnection(actionUrl, uploadedSize, allSize, file.getName(), tmpUrlString);
						ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
						// Stops after the read that takes the total past packSize, or at end of
						// file. With a 1,048,576 target and 102,400-byte reads that is 11 reads,
						// 1,126,400 bytes.
						while (true) {
							int readLength = randomAccessFile.read(buf);
							if (readLength > 0) {
								outputStream.write(buf, 0, readLength);
								outputStream.flush();
								readed += readLength;
								if (readed > packSize) {
									break;
								}
							} else {
								break;
							}
						}
						// The offset advances before the request is sent, so the next
						// StartPosition follows on from this chunk.
						uploadedSize += readed;
						conn.setEntity(new ByteArrayEntity(outputStream.toByteArray()));
						try {
							HttpResponse response = reqClient.execute(conn);
							// Success is set only when updateProcess reports the whole file sent;
							// a cancelled task leaves the loop without it.
							if (updateProcess(response, uploadedSize, allSize)) {
								setSuccessFlag(true);
								break;
							}
						} finally {
							// A new client is made for each chunk, so each one is shut down here
							// even when execute or updateProcess throws.
							reqClient.getConnectionManager().shutdown();
						}
					}
				} catch (FileNotFoundException e) {
					setSuccessFlag(false);
					setException(new JHException(e));
					e.printStackTrace();
				} catch (IOException e1) {
					setSuccessFlag(false);
					setException(new JHException(e1));
					e1.printStackTrace();
				} catch (Exception e) {
					setSuccessFlag(false);
					setException(new JHException(e));
					e.printStackTrace();
				} finally {
					if (randomAccessFile != null) {
						try {
							randomAccessFile.close();
						} catch (IOException e) {
						}
					}
				}

			}

		}

		@Override
		public void fail(String errorString) {
			super.fail(errorString);
			Message msg = handler.obtainMessage();
			msg.obj = UploadTask.this;
			handler.sendMessage(msg);
		}

		@Override
		public void success() {
			super.success();
			Message msg = handler.obtainMessage();
			msg.obj = UploadTask.this;
			Bundle bundle = new Bundle();
			bundle.putBoolean("progresss", false);
			bundle.putSerializable("resultEntity", resultEntity);
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}

	/**
	 * Retrying wrapper used for the queued and synchronous retry paths; it hands success and
	 * failure on to the wrapped task so the handler receives them.
	 */
	public class AdvanceUploadTask extends IRetryTask {

		public AdvanceUploadTask(BaseTask task) {
			super(task);
			// The unit of 1000 is whatever IRetryTask uses for its retry wait.
			setRetryInterval(1000);
		}

		@Override
		public void fail(JHException exception) {
			task.fail(exception);
		}

		@Override
		public void success() {
			task.success();
		}
	}
}
