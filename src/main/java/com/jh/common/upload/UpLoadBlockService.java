/*
 * Uploads files as multipart POST requests and reports progress and results on the main thread.
 * Queued uploads are stored in taskMap under a key, the GUID or the file path when the GUID is
 * empty, and offered to the bounded taskQueue. UploadAndroidService is then started with upload
 * type Block, and the queue is handed out through getTaskQueue. Each UploadTask streams its file
 * and posts progress and final messages to a main-looper handler. The handler notifies the task's
 * own listener, every global listener and UploadDBCache, and removes the key from the map and
 * queue once the task ends. The sync methods run doTask on the caller's thread.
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
import com.jh.util.GsonUtil;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 上传块级类文件
 * 
 */
public class UpLoadBlockService {
	/**
	 * Maps each key to its queued task and is used for cancellation and hasTask; the entry is
	 * removed when the handler sees the task finish or when stopUpload or cancelAll runs.
	 */
	private Map<String, BaseTask> taskMap = new HashMap<String, BaseTask>(0);
	/**
	 * Bounded to 100 entries; offer() returns false when the queue is full, and the task is then
	 * failed at once.
	 */
	private BlockingQueue<BaseTask> taskQueue = new LinkedBlockingQueue<BaseTask>(
			100);
	private static UpLoadBlockService instance;
	private final String UPLOADEDSIZESTRING = "uploadedSize";
	private final String AllSIZESTRING = "allFileSize";
	
	
	/**
	 * Guarded by its own monitor in every add, remove and notify loop, so listeners can be
	 * registered from any thread while the handler iterates.
	 */
	private List<GlobalUploadListener> globalListeners ;

	public class UploadTask extends BaseTask {
		private String actionUrl;
		private String filePath;
		String GUID;
		private String filename;
		private UploadFileListener listener;
		UploadResultEntity resultEntity;
		/**
		 * Running byte count for this task's upload; the handler reads this field directly rather
		 * than the value in the message bundle.
		 */
		long uploadedSize = 0;
		long allSize = 0;

		/**
		 * 上传块级数据
		 * 
		 * @param _actionUrl
		 *            接口地址
		 * @param _filePath
		 *            文件路径
		 * @param fileID
		 *            唯一标识
		 */
		public UploadTask(String _actionUrl, String _filePath, String fileID,
				String filename,UploadFileListener _listener) {
			actionUrl = _actionUrl;
			filePath = _filePath;
			GUID = fileID;
			this.filename = filename;
			listener = _listener;
		}
		
		/**
		 * Returns true once uploadedSize reaches allSize. For a 2500-byte file read in 1024-byte
		 * chunks it is called with 1024, 2048 and 2500, and only the last call returns true. Each
		 * call also stores the progress in UploadDBCache before posting the message.
		 */
		private boolean updateProcess(long uploadedSize, long allSize){
			boolean finish = false;
			if(uploadedSize < allSize){
				
			}else{
				finish = true;
			}
			Message msg = handler.obtainMessage();
			msg.obj = this;
			Bundle  bundle = new Bundle();
			// The "progresss" flag is what tells the handler this is a progress update rather than
			// a final result.
			bundle.putBoolean("progresss", true);
			bundle.putLong(UPLOADEDSIZESTRING, uploadedSize);
			bundle.putLong(AllSIZESTRING, allSize);
			msg.setData(bundle);
			UploadDBCache.getInstance(AppSystem.getInstance().getContext()).updateUploadProcess(GUID, filePath, actionUrl, uploadedSize);
			handler.sendMessage(msg);
			return finish;
		}

		/**
		 * 做文件上传
		 * 
		 * @throws JHException
		 */
		@Override
		public void doTask() throws JHException {
			// uploadFile returns an empty string on any failure, and that is turned into a
			// JHException here so the task is reported as failed.
			String resultString = uploadFile(actionUrl, filePath, GUID,
					filename);
			if (TextUtils.isEmpty(resultString))
				throw new JHException("服务器返回错误");
			resultEntity = (UploadResultEntity) GsonUtil.parseMessage(
					resultString, UploadResultEntity.class);
		}

		/**
		 * 上传文件
		 * 
		 * @param actionUrl
		 * @param filePath
		 * @param fileID
		 * @param filename
		 * @return
		 */
		private String uploadFile(String actionUrl, String filePath,
				String fileID, String filename) {
			// Builds the multipart body by hand: a DocId part carrying fileID, then a file part
			// carrying the file bytes, each opened with "--" plus the boundary and the whole body
			// closed with "--" plus the boundary plus "--".
			String end = "\r\n";
			String twoHyphens = "--";
			String boundary = "----WebKitFormBoundaryofuYSW4tN8LvXnbn";

			String contentType = "";
			HttpURLConnection con = null;
			DataOutputStream ds = null;
			FileInputStream fStream = null;
			InputStream is = null;
			try {
				File file = new File(filePath);
				// Taken before sending, so allSize is the total used for every progress update of
				// this upload.
				allSize = file.length();
					URL url = new URL(actionUrl);
					con = (HttpURLConnection) url
							.openConnection();
					con.setDoInput(true);
					con.setDoOutput(true);
					con.setUseCaches(false);

					con.setRequestMethod("POST");
					con.setRequestProperty("X-Requested-With",
							"XMLHttpRequest");

					con.setRequestProperty("Connection", "Keep-Alive");
					con.setRequestProperty("Charset", "UTF-8");
					con.setRequestProperty("Content-Type",
							"multipart/form-data;boundary=" + boundary);

					ds = new DataOutputStream(
							con.getOutputStream());

					ds.writeBytes(twoHyphens + boundary + end);
					// The header text is encoded as UTF-8 here, whereas writeBytes keeps only the
					// low byte of each character, so a non-ASCII fileID or filename must go
					// through this path.
					ds.write(("Content-Disposition: form-data; "
							+ "name=\"DocId\"" + end + end+ fileID + end).getBytes("UTF-8"));

					ds.writeBytes(twoHyphens + boundary + end);
					ds.write(("Content-Disposition: form-data; "
							+ "name=\"file\";filename=\"" + filename
							+ "\"" + end).getBytes("UTF-8"));
					ds.writeBytes("Content-Type: "
							+ "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
							+ end);
					ds.writeBytes(end);

					fStream = new FileInputStream(filePath);
					int bufferSize = 1024;
					byte[] buffer = new byte[bufferSize];

					int length = -1;
					// Each 1024-byte read is written and counted before progress is posted, so the
					// reported size never exceeds what has been handed to the stream.
					while ((length = fStream.read(buffer)) != -1) {
						ds.write(buffer, 0, length);
						uploadedSize+=length;
						updateProcess(uploadedSize, allSize);
						
					}
					ds.writeBytes(end);
					ds.writeBytes(twoHyphens + boundary + twoHyphens + end);

					fStream.close();
					ds.flush();
					is = con.getInputStream();
					InputStreamReader reader = new InputStreamReader(is, "UTF-8");
					int ch;
					StringBuffer b = new StringBuffer();
					// Reads the whole response one character at a time as UTF-8 and returns it
					// trimmed.
					while ((ch = reader.read()) != -1) {
						b.append((char) ch);
					}
					ds.close();
					contentType = b.toString().trim();

			} catch (Exception e) {

			} finally {
				closeQuietly(fStream);
				closeQuietly(ds);
				closeQuietly(is);
				// The streams are closed again here, which also covers the early-exit paths;
				// closeQuietly ignores a second close.
				if (con != null) {
					con.disconnect();
				}
			}
			return contentType;
		}

		private void closeQuietly(Closeable c) {
			if (c != null) {
				try {
					c.close();
				} catch (Exception e) {
				}
			}
		}

		@Override
		public void fail(String errorString) {
			super.fail(errorString);
			Message msg = handler.obtainMessage();
			msg.obj = this;
			handler.sendMessage(msg);
		}

		@Override
		public void success() {
			super.success();
			Message msg = handler.obtainMessage();
			msg.obj = this;
			Bundle  bundle = new Bundle();
			bundle.putBoolean("progresss", false);
			bundle.putSerializable("resultEntity", resultEntity);
			msg.setData(bundle);
			handler.sendMessage(msg);
		}
	}
	
	private UpLoadBlockService(){
		globalListeners = new ArrayList<GlobalUploadListener>();
	}
	
	/**
	 * Creates the single instance on the first call and returns it on every later call.
	 */
	public static UpLoadBlockService getInstance(){
		if(instance == null){
			instance = new UpLoadBlockService();
		}
		return instance;
	}
	
	/**
	 * Bound to the main looper, so every listener callback and cache update below runs on the UI
	 * thread whichever thread sent the message.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			UploadTask task = (UploadTask) msg.obj;
			long uploadedSize = task.uploadedSize;
			long allFileSize = task.allSize;
			Bundle  bundle = msg.getData();
			boolean progresss = false;
			if(bundle!=null){
				progresss = bundle.getBoolean("progresss",false);
			}
			// A cancelled task gets no callbacks at all, neither progress nor result.
			if (!task.isCancel()) {
				if (!progresss) {
					if (task.isSuccess()) {
						// Removing by key before the callbacks means a listener that queues the
						// same key again is not undone by this cleanup.
						removeUploadCache(getFileTag(task));
						if (task.listener != null) {
							task.listener.success(getFileTag(task),
									task.resultEntity);
						}
						
						synchronized (globalListeners) {
							for(GlobalUploadListener tempListener :globalListeners){
								if (tempListener != null) {
									// Global listeners receive the result's local URL instead of
									// the whole result entity.
									tempListener.success(getFileTag(task),task.resultEntity.getLocalUrl());
								}
							}
						}
						
						// The cache entry is marked by GUID when there is one, and by file path
						// otherwise, matching the key rule used everywhere else.
						if(!TextUtils.isEmpty(task.GUID)){
							UploadDBCache.getInstance(AppSystem.getInstance().getContext()).setSuccess(task.GUID);
						}else{
							UploadDBCache.getInstance(AppSystem.getInstance().getContext()).setSuccessByPath(task.filePath);
						}
					} else {
						removeUploadCache(getFileTag(task));
						if (task.listener != null) {
							task.listener.failed(getFileTag(task),
									task.getException());
						}
						
						synchronized (globalListeners) {
							for(GlobalUploadListener tempListener :globalListeners){
								if (tempListener != null) {
									tempListener.failed(getFileTag(task),task.getException());
								}
							}
						}
						
						if(!TextUtils.isEmpty(task.GUID)){
							UploadDBCache.getInstance(AppSystem.getInstance().getContext()).setFailed(task.GUID);
						}else{
							UploadDBCache.getInstance(AppSystem.getInstance().getContext()).setFailedByPath(task.filePath);
						}
					}
				} else {
					if (task.listener != null) {
						task.listener.setUpAllSize(allFileSize);
						task.listener.setUploadedSize(uploadedSize);
					}
					synchronized (globalListeners) {
						for(GlobalUploadListener tempListener :globalListeners){
							if (tempListener != null) {
								tempListener.setUpAllSize(getFileTag(task),allFileSize);
								tempListener.setUploadedSize(getFileTag(task),uploadedSize);
							}
						}
					}
				}
			}

		}
	};

	/**
	 * Wraps an UploadTask in an IRetryTask with 1000 as its retry interval; fail and success are
	 * forwarded to the wrapped task, so results still go through its handler messages.
	 */
	public class AdvanceUploadTask extends IRetryTask {
		public AdvanceUploadTask(BaseTask task) {
			super(task);
			setRetryInterval(1000);
		}

		public void fail(JHException e) {
			task.fail(e);
		}

		public void success() {
			task.success();
		}

	}

	/**
	 * Retryable path: the task is keyed by GUID, or by file path when the GUID is empty, and any
	 * existing task under that key is cancelled and replaced. Starts the service to
	 * drain the queue.
	 */
	public synchronized void executeRetryUploadTask(String actionUrl, String filePath,String fileName, String GUID,
			UploadFileListener callback) throws UploadException {
		UploadTask task = new UploadTask(actionUrl, filePath, GUID,fileName, callback);
		AdvanceUploadTask advanceUploadTask = new AdvanceUploadTask(task);
		// The map holds the wrapper, but the queue-full failure goes through the inner task, whose
		// handler message still removes the entry by the same key.
		String key = TextUtils.isEmpty(GUID) ? filePath : GUID;
		stopUpload(key);
		taskMap.put(key, advanceUploadTask);
		// If the queue is full the task is failed at once, but the service is still started below.
		if (!taskQueue.offer(advanceUploadTask)) {
			task.fail("上传队列已满");
		}
		Intent intent = new Intent(AppSystem.getInstance().getContext(),UploadAndroidService.class);
		intent.putExtra("params_upload_type", UploadConstants.UploadType.Block);
		AppSystem.getInstance().getContext().startService(intent);
	}

	/**
	 * 上传任务
	 * 
	 * @param actionUrl
	 *            接口地址
	 * @param filePath
	 *            源文件路径
	 * @param fileID
	 *            唯一标识,且必须是唯一的
	 * @param fileName
	 */
	public synchronized void executeUploadTask(String actionUrl,
			String filePath, String fileID,String fileName
			) throws UploadException {
		executeUploadTask(actionUrl, filePath,fileID,fileName,null);
	}
	
	/**
	 * 异步上传
	 * @param actionUrl
	 * @param filePath
	 * @param fileName
	 * @throws UploadException
	 */
	public synchronized void executeAdvanceTask(String actionUrl,
			String filePath,String fileName
			) throws UploadException {
		// Passes a null listener; the task is keyed by file path because no GUID is given.
		executeAdvanceTask(actionUrl, filePath,fileName,null);
	}
	
	/**
	 * 获取上传队列长度
	 * @return
	 */
	public int getTaskSize(){
		// Counts every task still in the map, including ones already taken from the queue and
		// running.
		return taskMap.size();
	}
	
	/**
	 * 异步上传
	 * @param actionUrl
	 * @param filePath
	 * @param fileName
	 * @param callback
	 * @throws UploadException
	 */
	public synchronized void executeAdvanceTask(String actionUrl,
			String filePath,String fileName,UploadFileListener callback
			) throws UploadException {
		// Passes a null GUID, so the file path becomes the key.
		executeRetryUploadTask(actionUrl, filePath,fileName,null,callback);
	}

	/**
	 * 上传任务
	 * 
	 * @param actionUrl
	 *            接口地址
	 * @param filePath
	 *            源文件路径
	 * @param fileID
	 *            唯一标识,且必须是唯一的
	 * @param fileName
	 * @param callback
	 */
	public synchronized void executeUploadTask(String actionUrl,
			String filePath, String fileID,String fileName,
			UploadFileListener callback
			) throws UploadException {
		// Cancels any earlier task under the same key, so one key has at most one queued task. The
		// key is the fileID, or filePath when the fileID is empty.
		String key = TextUtils.isEmpty(fileID) ? filePath : fileID;
		stopUpload(key);
		UploadTask task = new UploadTask(actionUrl, filePath, fileID,fileName,
				callback);
		taskMap.put(key, task);
		if (!taskQueue.offer(task)) {
			task.fail("上传队列已满");
		}
		Intent intent = new Intent(AppSystem.getInstance().getContext(),UploadAndroidService.class);
		intent.putExtra("params_upload_type", UploadConstants.UploadType.Block);
		AppSystem.getInstance().getContext().startService(intent);
	}
	
	/**
	 * 同步执行上传数据
	 * 
	 * @param actionUrl
	 *            接口地址
	 * @param filePath
	 *            源文件路径
	 * @param fileName
	 * @param callback
	 */
	public void synExecuteUploadTask(String actionUrl,
			String filePath,String fileName,
			UploadFileListener callback
			) {
		// The task is never added to the map or queue, so it cannot be cancelled with stopUpload;
		// progress and results still go through the handler on the main thread.
		UploadTask task = new UploadTask(actionUrl, filePath, null,fileName,
				callback);
		try {
			task.doTask();
			// The success flag must be set before success() so that the handler takes the success
			// branch.
			task.setSuccessFlag(true);
			task.success();
		} catch (JHException e) {
			task.setException(e);
			task.fail(e);
		}
	}

	/**
	 * 全部取消
	 */
	public synchronized void cancelAll() {
		// The queue is cleared first so nothing new is taken while the mapped tasks are being
		// cancelled.
		taskQueue.clear();
		Collection<BaseTask> values = taskMap.values();
		for (BaseTask task : values) {
			task.cancelTask();
		}
		taskMap.clear();
	}

	/**
	 * 取消上传
	 * 
	 * @param localPath
	 *            源文件路径
	 */
	public synchronized void stopUpload(String localPath) {
		// Accepts any key, not only a path. A missing key gives null, which
		// LinkedBlockingQueue.remove ignores, so the call does nothing.
		BaseTask task = taskMap.remove(localPath);
		taskQueue.remove(task);
		if (task != null) {
			task.cancelTask();
		}
	}

	/**
	 * Unlike stopUpload this does not cancel the task; the handler uses it only after the task has
	 * already finished.
	 */
	private synchronized void removeUploadCache(String key) {
		BaseTask task = taskMap.remove(key);
		taskQueue.remove(task);
	}

	/**
	 * 是否正在上传
	 * 
	 * @param localPath
	 *            源文件路径
	 * @return true:存在上传任务
	 */
	public boolean hasTask(String localPath) {
		// Looks up the same key used when queueing, so a task started with a GUID is found by that
		// GUID, not by its path.
		return taskMap.get(localPath) != null;
	}

	/*
	 * GUID 为空时以文件路径作为任务标识
	 */
	private String getFileTag(UploadTask task) {
		return TextUtils.isEmpty(task.GUID) ? task.filePath : task.GUID;
	}

	public BlockingQueue<BaseTask> getTaskQueue() {
		return taskQueue;
	}
	
	/**
	 * Replaces every registered global listener with this one.
	 */
	public void setListener(GlobalUploadListener listener){
		synchronized (globalListeners) {
			globalListeners.clear();
			globalListeners.add(listener);
		}
	}
	
	public void addListener(GlobalUploadListener listener){
		synchronized (globalListeners) {
			globalListeners.add(listener);
		}
	}
	
	public void removeListener(GlobalUploadListener listener){
		synchronized (globalListeners) {
			globalListeners.remove(listener);
		}
	}
	
	/**
	 * 同步
	 * @param actionUrl
	 * @param filePath
	 * @param fileName
	 * @param GUID
	 * @param listener
	 */
	public void syncRetryUploadTask(String actionUrl, final String filePath,final String fileName, String GUID,
			final UploadFileListener listener) {
		// No map, queue or handler bookkeeping here: doTask runs on the calling thread and the
		// result goes straight to the listener, which must be non-null.
		final UploadTask task = new UploadTask(actionUrl, filePath, GUID,fileName, listener);
		final AdvanceUploadTask advanceUploadTask = new AdvanceUploadTask(task);
		advanceUploadTask.doTask();
		long threadId = Thread.currentThread().getId();

		// When called on the main thread the listener runs inline; from any other thread the same
		// checks are posted to the main looper, so callbacks always arrive on the UI thread.
		if (threadId == Looper.getMainLooper().getThread().getId()) {
			if (!advanceUploadTask.isCancel()) {
				if (advanceUploadTask.isSuccess()) {
					listener.success(getFileTag(task),task.resultEntity);
				} else {
					listener.failed(getFileTag(task),advanceUploadTask.getException());
				}
			}

		} else {
			Handler hanlder = new Handler(Looper.getMainLooper());
			hanlder.post(new Runnable() {
				@Override
				public void run() {
					if (!advanceUploadTask.isCancel()) {
						if (advanceUploadTask.isSuccess()) {
							listener.success(getFileTag(task),task.resultEntity);
						} else {
							listener.failed(getFileTag(task),advanceUploadTask.getException());
						}
					}
				}
			});
		}
	}

}
