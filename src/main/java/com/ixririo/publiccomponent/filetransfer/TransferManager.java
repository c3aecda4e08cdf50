/*
 * Coordinates story downloads and uploads through one lazily created instance. For a download, it
 * derives the remote URL and an MD5-named local path from the server type, records the task in the
 * download database for the last logged-in user, and hands it to the shared DownloadService
 * together with the listener set by setDownloadListener. The resume methods update database rows
 * and then start TransferService with the id. The pause and cancel methods send local broadcasts
 * carrying the id and a Transfer control code, and most of them update rows first. Every Android
 * call uses getContext, which returns the currently running activity.
 */
package com.ixririo.publiccomponent.filetransfer;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.jh.callback.PublicActivityLifeCycleCallback;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.Md5Util;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.common.login.ILoginService;
import com.ixririo.publiccomponent.db.DownloadDBService;
import com.ixririo.publiccomponent.db.MySpeakStorysDBService;
import com.ixririo.publiccomponent.db.StoryDBService;
import com.ixririo.publiccomponent.entity.MyDowloadStoryDTO;
import com.ixririo.publiccomponent.entity.MyUploadStoryDTO;
import com.ixririo.publiccomponent.util.FileServicerType;
import com.ixririo.publiccomponent.util.NetworkHelper;
import com.ixririo.publiccomponent.util.NetworkUtils;
import com.ixririo.publiccomponent.util.StoryUtil;
import com.ixririo.publiccomponent.util.UrlHelpers;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TransferManager {

	// 定义各种事件
	// 扩展
	public static final String ACTION_CMD_DOWNLOAD = "com.jh.bbstory.action.DOWNLOAD_CMD";
	/**
	 * Local broadcast actions sent by the pause and cancel methods. Each intent carries the target
	 * under COLUMN_ID and a Transfer.CONTROL_* code under CMD.
	 */
	public static final String ACTION_CMD_UPLOAD = "com.jh.bbstory.action.UPLOAD_CMD";
	
	public static final String ACTION_DOWNLOAD_PAUSED = "com.jh.bbstory.action.DOWNLOAD_PAUSED";
	public static final String ACTION_NOTIFICATION_CLICKED = "android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED";
	public static final String ACTION_VIEW_DOWNLOADS = "android.intent.action.VIEW_DOWNLOADS";
	public static final String EXTRA_DOWNLOAD_ID = "extra_download_id";
	public static final String EXTRA_DOWNLOAD_STATUS = "extra_download_status";
	
	/**
	 * Extra key whose int value is one of the Transfer.CONTROL_* codes.
	 */
	public static final String CMD = "command";
	
	/**
	 * 传输的服务
	 */
	public static final String TRANSFER_KEY = "transfer";
	/**
	 * 下载的story
	 */
	public static final String DOWNLOAD_STORY = "download_story";
	/**
	 * 上传的story
	 */
	public static final String UPLOAD_STORY = "upload_story";
	/**
	 * 下载story重新发的广播
	 */
	public static final String DOWNLOAD_PIC = "download_pic";
	/**
	 * 上传story重新发的广播
	 */
	public static final String UPLOAD_PIC = "upload_pic";

	/**
	 * 通知用户：存储空间不足以成功下载
	 */
	public static final int ERROR_INSUFFICIENT_SPACE = 1006;

	/**
	 * 通知用户：请求的目标文件已存在
	 */
	public static final int ERROR_FILE_ALREADY_EXISTS = 1009;

	/**
	 * 通知用户：在发生外部media被移除的情况下，请求的propagated下载被取消
	 */
	public static final int ERROR_DEVICE_NOT_FOUND = 1007;

	public static final int ERROR_CANNOT_RESUME = 1008;

	public static final int ERROR_FILE_ERROR = 1001;

	public static final int ERROR_HTTP_DATA_ERROR = 1004;

	public static final int ERROR_TOO_MANY_REDIRECTS = 1005;

	public static final int ERROR_UNHANDLED_HTTP_CODE = 1002;

	public static final int ERROR_UNKNOWN = 1000;

	/**
	 * 被暂停状态的下载，因为网络不可用，正在等待建立网络连接
	 */
	public static final int PAUSED_WAITING_FOR_NETWORK = 2;

	/**
	 * 临时中断状态的下载（如果网络连接失败），等待重试
	 */
	public static final int PAUSED_WAITING_TO_RETRY = 1;

	/**
	 * 被暂停状态的下载，因为wifi网络不可用，等待其可用
	 */
	public static final int PAUSED_QUEUED_FOR_WIFI = 3;

	/**
	 * 被暂停状态的下载，未知原因的延迟
	 */
	public static final int PAUSED_UNKNOWN = 4;

	/**
	 * 请求状态：等待执行
	 */
	public static final int STATUS_PENDING = 1;

	/**
	 * 请求状态：运行中
	 */
	public static final int STATUS_RUNNING = 2;

	/**
	 * 请求状态：失败
	 */
	public static final int STATUS_FAILED = 16;

	/**
	 * 请求状态：成功
	 */
	public static final int STATUS_SUCCESSFUL = 8;

	/**
	 * 请求状态：被暂停状态
	 */
	public static final int STATUS_PAUSED = 4;

	/**
	 * 已下载完成
	 */
	public static final int DOWLOAD_COMPLETE = -3;

	/**
	 * 重复
	 */
	public static final int ALREADY_EXIST = -2;

	/**
	 * Fields for accessing a download: URI 请求的远程URI（String）
	 */
	public static final String COLUMN_URI = "uri";

	/**
	 * Fields for accessing a download: local URI 本地URI（String）
	 */
	public static final String COLUMN_LOCAL_URI = "local_uri";

	/**
	 * Fields for accessing a download: status 请求状态（Integer）
	 */
	public static final String COLUMN_STATUS = "status";

	/**
	 * Fields for accessing a download: reason 失败/延迟的原因编号（Integer）
	 */
	public static final String COLUMN_REASON = "reason";

	/**
	 * Fields for accessing a download: bytes downloaded so far 迄今为止下载的字节数（Long）
	 */
	public static final String COLUMN_BYTES_DOWNLOADED_SO_FAR = "bytes_so_far";

	/**
	 * Fields for accessing a download: IToldId 谈论ID(uuid)
	 */
	public static final String COLUMN_ID = "IToldId";

	/**
	 * Fields for accessing a download: total size of the file if it is known
	 * 文件的总大小（如果已知）（long）
	 */
	public static final String COLUMN_TOTAL_SIZE_BYTES = "total_size";

	/**
	 * Fields for accessing a download: the last modification timestamp of the
	 * file
	 */
	public static final String COLUMN_LAST_MODIFIED_TIMESTAMP = "last_modified_timestamp";

	/**
	 * Fields for current size
	 */
	public static final String CURRENT_BYTES = "current_bytes";

	/**
	 * Fields for total size
	 */
	public static final String TOTAL_BYTES = "total_bytes";

	private static TransferManager mTransferManager;

	private List<String> uploadList = new ArrayList<String>();

	/**
	 * Passed to every task that enqueue starts; it stays null until setDownloadListener is called.
	 */
	private DownloadListener listener;

	/**
	 * The Context argument matters only on the first call, and the constructor does not keep it;
	 * all later work uses getContext.
	 */
	public static TransferManager getInstance(Context c) {
		if (mTransferManager == null)
			mTransferManager = new TransferManager(c);
		return mTransferManager;
	}

	private TransferManager(Context c) {

	}

	/**
	 * A null or empty transfer or id leaves that extra out, so the service receives an intent
	 * without it.
	 */
	private Intent getTransferIntent(String transfer, String id) {
		Intent i = new Intent(getContext(), TransferService.class);
		if (!TextUtils.isEmpty(transfer))
			i.putExtra(TRANSFER_KEY, transfer);
		if (!TextUtils.isEmpty(id))
			i.putExtra(COLUMN_ID, id);
		return i;
	}

	/**
	 * 发送消息，让service开始执行任务
	 * 
	 * @param transfer
	 * @param id
	 */
	public void startTransferService(String transfer, String id) {
		getContext().startService(getTransferIntent(transfer, id));
	}

	/**
	 * 根据storyId判断story是否在下载中或已下载完成
	 * 
	 * @return
	 */
	public boolean isDownload(String storyId) {
		// Checks the unfinished-download table first, then the finished one. A returned row whose
		// id is empty counts as absent in both cases.
		boolean result = false;

		DownloadDBService downloadservice = new DownloadDBService(
				getContext().getApplicationContext());
		MyDowloadStoryDTO dto = downloadservice.queryUnDownloadStory(
				ILoginService.getIntance().getLastUserId(), storyId);
		if (null != dto && !TextUtils.isEmpty(dto.getId())) {
			// 这个story未下载完成
			result = true;
		} else {
			dto = downloadservice.queryDownloadedStory(ILoginService
					.getIntance().getLastUserId(), storyId);
			if (null != dto && !TextUtils.isEmpty(dto.getId())) {
				// 这个story已下载完成
				result = true;
			}
		}
		return result;
	}

	/**
	 * Builds the external storage path, then "/com.jh.mvp/record/", then the MD5 of the same full
	 * URL that enqueue builds. For example, pub with "a.mp3" gives record/ plus MD5 of
	 * PUBLIC_DOWNLOAD_URL_PREFIX + "a.mp3", with no extension. One media URL used under different
	 * prefixes therefore gets separate files.
	 */
	public static String getDownloadPath(String mediaUrl,
			FileServicerType servicerType) {
		StringBuffer store = new StringBuffer();
		store.append(Environment.getExternalStorageDirectory().getPath())
				.append("/com.jh.mvp/record").append(File.separator);

		// servicerType must not be null, because equals is called on it.
		if (servicerType.equals(FileServicerType.pub)) {
			store.append(Md5Util.getMD5Str(Constants.PUBLIC_DOWNLOAD_URL_PREFIX
					+ mediaUrl));
		} else if (servicerType.equals(FileServicerType.audio)) {
			// For the package name checked here, the audio branch and the default branch both use
			// the public prefix; enqueue makes the same choice so that its URL and this path stay
			// paired.
			if (AppSystem.getInstance().getPackageName()
					.equals("com.jh.bbstory")) {
				store.append(Md5Util.getMD5Str(Constants.PUBLIC_DOWNLOAD_URL_PREFIX
						+ mediaUrl));
			} else {
				store.append(Md5Util.getMD5Str(Constants.AUDIO_DOWNLOAD_URL_PREFIX
						+ mediaUrl));
			}
		} else if (servicerType.equals(FileServicerType.videoDownload)) {
			store.append(Md5Util.getMD5Str(Constants.VIDEO_DOWNLOAD_BASE_URL + mediaUrl));
		} else {
			if (AppSystem.getInstance().getPackageName()
					.equals("com.jh.bbstory")) {
				store.append(Md5Util.getMD5Str(Constants.PUBLIC_DOWNLOAD_URL_PREFIX
						+ mediaUrl));
			} else {
				store.append(Md5Util.getMD5Str(Constants.MVPPIC_DOWNLOAD_URL_PREFIX
						+ mediaUrl));
			}
		}
		return store.toString();
	}

	/**
	 * 添加下载状态监听
	 * 
	 * @param listener
	 */
	public void setDownloadListener(DownloadListener listener) {
		this.listener = listener;
	}

	/**
	 * Enqueue a new download.
	 * 
	 * @param request
	 *            the parameters specifying this download
	 * @return the inserted record id, DOWLOAD_COMPLETE if the story is already
	 *         downloaded, or ALREADY_EXIST if it is already in the download list
	 */
	public long enqueue(Request request, FileServicerType servicerType) {
		// Returns DOWLOAD_COMPLETE (-3), ALREADY_EXIST (-2), or the result of the insert, which is
		// -1 when the insert fails.
		long returnId = 0;
		String url;

		DownloadDBService downloadservice = new DownloadDBService(
				getContext().getApplicationContext());

		// The prefix chosen in each branch must match getDownloadPath, otherwise the downloaded
		// URL and the stored path would describe different media.
		if (servicerType.equals(FileServicerType.pub)) {
			url = Constants.PUBLIC_DOWNLOAD_URL_PREFIX + request.mStory.getMediaUrl();
		} else if (servicerType.equals(FileServicerType.audio)) {
			if (AppSystem.getInstance().getPackageName()
					.equals("com.jh.bbstory")) {
				url = Constants.PUBLIC_DOWNLOAD_URL_PREFIX + request.mStory.getMediaUrl();
			} else {
				url = Constants.AUDIO_DOWNLOAD_URL_PREFIX
						+ request.mStory.getMediaUrl();
			}
		} else if (servicerType.equals(FileServicerType.videoDownload)) {
			url = Constants.VIDEO_DOWNLOAD_BASE_URL + request.mStory.getMediaUrl();
		} else {
			if (AppSystem.getInstance().getPackageName()
					.equals("com.jh.bbstory")) {
				url = Constants.PUBLIC_DOWNLOAD_URL_PREFIX + request.mStory.getMediaUrl();
			} else {
				url = Constants.MVPPIC_DOWNLOAD_URL_PREFIX
						+ request.mStory.getMediaUrl();
			}
		}

		String userId = ILoginService.getIntance().getLastUserId();
		String storyId = request.mStory.getId();

		// 判断该story是否已下载完成
		MyDowloadStoryDTO downDto = downloadservice.queryDownloadedStory(userId, storyId);
		// Checked before the unfinished table, so a finished story returns -3 even if an
		// unfinished row also exists.
		if(downDto!=null && !TextUtils.isEmpty(downDto.getId())){
			return DOWLOAD_COMPLETE;
		}
		
		// 先判断story是否存在
		MyDowloadStoryDTO dto = downloadservice.queryUnDownloadStory(userId, storyId);
		if (dto != null && !TextUtils.isEmpty(dto.getId())) {
			// A status of 192 is treated as already running. Any other status restarts the
			// download on the existing row without inserting a new one, and -2 is still returned.
			int status = dto.getDownloadStatus();
			returnId = ALREADY_EXIST;
			// 该条数据存在，正在下载则不重复执行
			if (status == 192) {
				return returnId;
			}
			String storePath = getDownloadPath(request.mStory.getMediaUrl(), servicerType);
			DownloadService.getInstance().executeAdvanceDownloadTask(url,
					storePath, request.mStory.getId(), listener);
			return returnId;
		}

		String storePath = getDownloadPath(request.mStory.getMediaUrl(), servicerType);
		
		// If the insert yields -1, no row exists, so no task is started and -1 is returned.
		returnId = downloadservice.insertUnDownloadStory(ILoginService
				.getIntance().getLastUserId(), request.mStory.getId(), url,
				storePath, request.mStory.getNewsType());
		
		// 插入
		if (returnId != -1) {
			DownloadService.getInstance().executeAdvanceDownloadTask(url,
					storePath, request.mStory.getId(), listener);
		}

		return returnId;
	}

	/**
	 * Only resumes an existing unfinished upload and never inserts a row. It returns "-1" when no
	 * row exists and "-2" when one does, whether or not resumeUpload actually restarted it.
	 */
	public String enqueueUpload(UploadRequest request) {
		MySpeakStorysDBService db = new MySpeakStorysDBService(getContext()
				.getApplicationContext());
		String returnId = "-1";
		MyUploadStoryDTO dto = db.queryUnUploadSpeakStory(
				request.mUserID, request.mStory.getId());
		if (null != dto) {
			returnId = dto.getToldID();
			// 判断action是否已经在队列中
			resumeUpload(returnId);
			returnId = "-2";
		}
		return returnId;
	}

	/**
	 * 暂停指定下载
	 * 
	 * @param ids
	 */
	public void pauseDownload(String... ids) {
		// Makes one database update for all ids, then sends one local broadcast per id; an empty
		// id list sends no broadcast.
		ContentValues values = new ContentValues();
		values.put("Control", Transfer.CONTROL_PAUSED);
		DownloadDBService downloadservice = new DownloadDBService(
				getContext().getApplicationContext());
		downloadservice.updateUnDownLoadedStory(values, ids);

		for (String id : ids) {
			Intent intent = new Intent(TransferManager.ACTION_CMD_DOWNLOAD);
			intent.putExtra(COLUMN_ID, id);
			intent.putExtra(CMD, Transfer.CONTROL_PAUSED);
			LocalBroadcastManager.getInstance(getContext()).sendBroadcast(
					intent);
		}
	}

	/**
	 * id is the row's _id, not a story id. Besides setting Control, this also clears the story's
	 * media name.
	 */
	public void cancelDownload(long id, String storyID) {
		ContentValues values = new ContentValues();
		values.put("Control", Transfer.CONTROL_CANCEL);
		DownloadDBService downloadservice = new DownloadDBService(
				getContext().getApplicationContext());
		downloadservice.updateUnDownLoadedStory(values, "_id = ?", new String[] { String.valueOf(id) });
		StoryDBService storyDbService = new StoryDBService(
				getContext().getApplicationContext());
		storyDbService.updateStoryMediaName(storyID, "");
		Intent intent = new Intent(TransferManager.ACTION_CMD_DOWNLOAD);
		// The id extra is a long here but a String in pauseDownload, so a receiver must read
		// COLUMN_ID with the matching type.
		intent.putExtra(COLUMN_ID, id);
		intent.putExtra(CMD, Transfer.CONTROL_CANCEL);
		LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
	}

	/**
	 * 恢复指定下载
	 * 
	 * @param id
	 */
	public void resumeDownload(String id) {
		// With no network, nothing happens. With a network but downloads disallowed by the
		// setting, a toast is shown and the row is left unchanged.
		if (NetworkUtils.isNetworkAvaliable(getContext())) {
			if (!NetworkHelper.getInst().isStoryCanDownload()) {
				Toast.makeText(getContext(), R.string.download_setting_toast,
						Toast.LENGTH_LONG).show();
				return;
			}
			ContentValues values = new ContentValues();
			// The row is set to status 190 and CONTROL_RUN before TransferService is started with
			// DOWNLOAD_STORY and the id.
			values.put("Status", 190);
			values.put("Control", Transfer.CONTROL_RUN);
			DownloadDBService downloadservice = new DownloadDBService(
					getContext().getApplicationContext());
			downloadservice.updateUnDownLoadedStory(values, id);
			startTransferService(DOWNLOAD_STORY, id);
		}
	}

	/**
	 * 暂停指定上传
	 * 
	 * @param ids
	 */
	public void pauseUpload(String... ids) {

		// Same shape as pauseDownload, except that it also writes Status 2 to the upload rows.
		ContentValues values = new ContentValues();
		values.put("Control", Transfer.CONTROL_PAUSED);
		values.put("Status", 2);
		MySpeakStorysDBService downloadservice = new MySpeakStorysDBService(
				getContext().getApplicationContext());
		downloadservice.updateUnUploadSpeakStory(values, ids);

		for (String id : ids) {

			Intent intent = new Intent(TransferManager.ACTION_CMD_UPLOAD);
			intent.putExtra(COLUMN_ID, id);
			intent.putExtra(CMD, Transfer.CONTROL_PAUSED);
			LocalBroadcastManager.getInstance(getContext()).sendBroadcast(
					intent);
		}
	}

	/**
	 * Only broadcasts; unlike cancelDownload, it changes no database row.
	 */
	public void cancelUpload(String storyId) {
		Intent intent = new Intent(TransferManager.ACTION_CMD_UPLOAD);
		intent.putExtra(COLUMN_ID, storyId);
		intent.putExtra(CMD, Transfer.CONTROL_CANCEL);
		LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
	}

	/**
	 * 恢复指定上传
	 * 
	 * @param id
	 */
	public boolean resumeUpload(String id) {
		// Returns true only when a network is available and uploads are allowed. In that case the
		// row goes to STATUS_PENDING and CONTROL_RUN before the service starts.
		boolean flag = false;
		if (NetworkUtils.isNetworkAvaliable(getContext())) {
			if (!NetworkHelper.getInst().isStoryCanUpload()) {
				Toast.makeText(getContext(),
						R.string.upload_setting_story_toast, Toast.LENGTH_LONG)
						.show();
				return flag;
			}
			ContentValues values = new ContentValues();
			values.put("Status", STATUS_PENDING);
			values.put("Control", Transfer.CONTROL_RUN);
			MySpeakStorysDBService downloadservice = new MySpeakStorysDBService(
					getContext().getApplicationContext());
			downloadservice.updateUnUploadSpeakStory(values, id);
			startTransferService(UPLOAD_STORY, id);
			flag = true;
		}
		return flag;
	}

	/**
	 * Request 中保存下载关键数据
	 */
	public static class Request {
		private Uri mUri;
		/**
		 * Headers are appended by addRequestHeader in call order.
		 */
		private List<Pair<String, String>> mRequestHeaders = new ArrayList<Pair<String, String>>();
		private DownloadStoryDTO mStory;

		/**
		 * Indicates that this download should not be performed automatically
		 * over a metered connection because this might potentially result in
		 * data charges.
		 */
		public static final int NETWORK_MOBILE = 1 << 0;

		public static final int NETWORK_WIFI = 2;

		/**
		 * Video media resolves its URL with videoDownload, and every other type uses audio. A null
		 * story or media URL throws NullPointerException, and a resolved URL without an http or
		 * https scheme throws IllegalArgumentException.
		 */
		public Request(DownloadStoryDTO story) {
			if (story == null || story.getMediaUrl() == null) {
				throw new NullPointerException();
			}
			FileServicerType serverType = FileServicerType.audio;
			if(story.getMediaType()==StoryUtil.MediaType.video.value())
				serverType=FileServicerType.videoDownload;
			Uri uri = Uri.parse(UrlHelpers.getOriginalFileUrl(
					story.getMediaUrl(), serverType));
			String scheme = uri.getScheme();
			if (scheme == null
					|| (!scheme.equals("http") && !scheme.equals("https"))) {
				throw new IllegalArgumentException(
						"Can only download HTTP URIs: " + uri);
			}
			mUri = uri;
			mStory = story;
		}

		/**
		 * Set an HTTP header to be included with the download request. The
		 * header will be added to the end of the list.
		 * 
		 * @param header
		 *            HTTP header name
		 * @param value
		 *            header value
		 * @return this object
		 */
		public Request addRequestHeader(String header, String value) {
			// A null name or a name containing ':' is rejected before anything is added; a null
			// value is stored as an empty string.
			if (header == null) {
				throw new NullPointerException("header cannot be null");
			}
			if (header.contains(":")) {
				throw new IllegalArgumentException(
						"header may not contain ':'");
			}
			if (value == null) {
				value = "";
			}
			mRequestHeaders.add(Pair.create(header, value));
			return this;
		}

		/**
		 * The assert runs only when assertions are enabled; the constructor already guarantees
		 * that mUri is set.
		 */
		ContentValues toDownloadValues() {
			ContentValues values = new ContentValues();
			assert mUri != null;
			values.put("Uri", mUri.toString());
			values.put("StoryId", mStory.getId());
			return values;
		}
	}

	/**
	 * Carries the story and user id that enqueueUpload uses to look up the unfinished upload.
	 * There are no null checks, so a null story fails in enqueueUpload at getId.
	 */
	public static class UploadRequest {
		private DownloadStoryDTO mStory;
		private String mUserID;

		public UploadRequest(DownloadStoryDTO story, String userID) {

			mStory = story;
			mUserID = userID;
		}

		ContentValues toUploadValues() {
			ContentValues values = new ContentValues();
			assert mStory != null;
			values.put("StoryId", mStory.getId());
			values.put("UserID", mUserID);
			values.put("Control", Transfer.CONTROL_RUN);
			return values;
		}
	}

	/**
	 * Returns the activity that the lifecycle callback reports as running, not an application
	 * context. Intents, toasts and broadcasts use it directly, while the database services take
	 * its application context.
	 */
	private Context getContext() {
		Activity activity = PublicActivityLifeCycleCallback.isRunningActivity();
		return activity;
	}

	public List<String> getUploadList() {
		return uploadList;
	}

	/**
	 * Replaces the list reference; getUploadList hands out this same list, not a copy.
	 */
	public void setUploadList(List<String> uploadList) {
		this.uploadList = uploadList;
	}
}
