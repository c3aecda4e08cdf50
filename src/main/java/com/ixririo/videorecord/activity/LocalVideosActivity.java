/*
 * Lets the user pick a local MP4 video of 10 seconds to 15 minutes, preview it, and copy it into a
 * record directory on external storage before passing the copy's path on. A background task
 * queries the MediaStore for video/mp4 rows, filters them, sorts them by pinyin and hands them to
 * LocalVideosAdapter. The adapter's select and play callbacks write selectPos and playPos, which
 * the confirm button, the copy task and the MediaPlayer then read. Confirming starts
 * CopyFileAsyncTask, which copies the selected file off the main thread. On success it either
 * returns path and seconds to the caller or opens RecordVideoActivity, depending on isFromMVP and
 * uploadType. Leaving through back or cancel stops any running copy.
 */
package com.ixririo.videorecord.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.dialog.ProgressDialog;
import com.ixririo.publiccomponent.activity.MVPBaseActivity;
import com.ixririo.publiccomponent.filetransfer.Constants;
import com.ixririo.publiccomponent.refreshable.PullToRefreshBase;
import com.ixririo.publiccomponent.refreshable.RefreshableListView;
import com.ixririo.publiccomponent.util.Helpers;
import com.ixririo.videorecord.adapter.LocalVideosAdapter;
import com.ixririo.videorecord.entity.LocalVideoDTO;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 
* 类描述：本地MP4视频选择列表
*/
public class LocalVideosActivity extends MVPBaseActivity implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

	/** 最短时间-10s **/
	private static final int MIN_DURATION = 10 * 1000;
	/** 最长时间-15m **/
	private static final int MAX_DURATION = 15 * 60 * 1000;
	/** 视频格式 **/
	private static final String MP4_NAME = ".mp4";

	private List<LocalVideoDTO> videoDTOs;
	private TextView topnavCenterAreaTxt;
	private LinearLayout topnavLeftArea;
	private RefreshableListView mListViewControl;
	private ListView listView;
	private LocalVideosAdapter adapter;
	private static final String TAG = "LocalVideosActivity";
	private ProgressDialog mProgressDialog;
	/**
	 * Index of the chosen row, or -1 when none is chosen; the confirm button refuses to copy while
	 * it is -1.
	 */
	private int selectPos = -1;
	private Button mButton;
	private static final String UPLOADTYPE = "uploadType";
	private int uploadType = 0;// 0-新上传 1-重新修改上传
	public static final int UPLOAD_TYPE_NEW = 0;
	public static final int UPLOAD_TYPE_RE = 1;
	private static final String VIDEOLOCALURL = "videoLocalUrl";
	private static final String JH_FILE_PATH = Constants.JH_FILES_DIR;
	/**
	 * Copy buffer size in bytes: 3 * 1024 = 3072.
	 */
	private static final int TEN_KB = 3 * 1024;
	/**
	 * Directory on external storage that receives the copied video; it is created on demand before
	 * each copy.
	 */
	private static final File RECORD_MP3_FILE = new File(
			Environment.getExternalStorageDirectory() + "/com.jh.mvp/record");
	/**
	 * Milliseconds per second; divides the MediaStore duration into whole seconds.
	 */
	public static final int ONE_SECOND_TO_M = 1000;
	/**
	 * Request code used by the launcher overload that takes no code, and the only request code
	 * onActivityResult reacts to.
	 */
	public static final int LOCALVIDEO_RESULT_CODE = 97;
	/**
	 * Result code that onActivityResult accepts without closing this screen; any other result for
	 * request 97 cancels and finishes.
	 */
	public static final int LOCALVIDEO_RESULT_CODE1 = 101;
	/**
	 * Running copy task, kept so back, cancel and the progress dialog can cancel it; set to null
	 * once cancelled.
	 */
	private CopyFileAsyncTask mCopyFileAsyncTask;
	/**
	 * Used in toTime both as seconds per minute and as minutes per hour.
	 */
	public static final int ONE_MIN_TO_SECOND = 60;
	/**
	 * Column indexes into the query projection: 3 is DURATION and 4 is DATE_MODIFIED.
	 */
	public static final int CURSOR_TO_FOUR = 4;
	public static final int CURSOR_TO_THREE = 3;
	private MediaPlayer mPlayer;
	private boolean isPause = false;
	/**
	 * True unless the launching intent says otherwise; chooses between the MVP flows and a plain
	 * RESULT_OK carrying filepath and fileSecond extras.
	 */
	private boolean isFromMVP = true;
	/**
	 * Row whose file the player was last started on, or -1; used to clear that row's playing flag
	 * on completion, after a copy and in the resume check.
	 */
	private int playPos = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.localvideoslayout);

		// A missing extra keeps the default of true.
		if (getIntent() != null)
			isFromMVP = getIntent().getBooleanExtra("isFromMVP", true);
		topnavLeftArea = (LinearLayout) findViewById(R.id.topnav_left_area);
		topnavCenterAreaTxt = (TextView) findViewById(R.id.topnav_center_area_txt);
		findViewById(R.id.topnav_right_area).setVisibility(View.INVISIBLE);
		findViewById(R.id.topnav_right_separator).setVisibility(
				View.INVISIBLE);
		topnavCenterAreaTxt.setText(getString(R.string.upload_local_video));
		topnavLeftArea.setOnClickListener(this);

		mButton = (Button) findViewById(R.id.localaudio_ok);
		mButton.setOnClickListener(this);
		findViewById(R.id.localaudio_cancle).setOnClickListener(this);
		mListViewControl = (RefreshableListView) findViewById(R.id.localaudio_listview);
		mListViewControl.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		mListViewControl.setOnRefreshListener(this);
		mListViewControl.setShowIndicator(false);

		listView = mListViewControl.getRefreshableView();
		videoDTOs = new ArrayList<LocalVideoDTO>();
		// The adapter is built on videoDTOs; selectPos and playPos are written by the callbacks
		// below and by the preselection code.
		adapter = new LocalVideosAdapter(this, videoDTOs);
		adapter.setVideoOperate(new LocalVideosAdapter.LocalVideoOperate() {

			@Override
			public void select(int pos) {
				selectPos = pos;
			}

			@Override
			public void play(int pos) {
				if (pos < videoDTOs.size()) {
					if (videoDTOs.get(pos).isPlaying()) {
						playPos = pos;
						startPlayStory(videoDTOs.get(pos).getAudioLocalUrl());
					} else {
						pausePlayStory();
					}
				}

			}
		});
		listView.setAdapter(adapter);
		// Shows the pull-to-refresh indicator; the scan task started next clears it in
		// onRefreshComplete.
		mListViewControl.setRefreshing();
		getVideoListFromSDCard();
		if (getIntent() != null) {
			uploadType = getIntent().getIntExtra(UPLOADTYPE, 0);
			String audioLocalUrl = getIntent().getStringExtra(VIDEOLOCALURL);
			// With no earlier video to preselect there is nothing to match; the scan's
			// onPostExecute repeats this match once rows are loaded.
			if (TextUtils.isEmpty(audioLocalUrl))
				return;
			for (int i = 0; i < videoDTOs.size(); i++) {
				if (videoDTOs.get(i).getAudioLocalUrl()
						.equals(audioLocalUrl)) {
					videoDTOs.get(i).setSelected(true);
					selectPos = i;
					adapter.setOldPosSlected(i);
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.topnav_left_area) {
			backDeal();
		} else if (v.getId() == R.id.localaudio_ok) {
			if (selectPos == -1) {
				showToast(R.string.selectvideo_first);
			} else {
				// The button stays disabled until the copy finishes or the dialog is cancelled, so
				// a second tap cannot start a parallel copy.
				mButton.setEnabled(false);
				showProgressDialog();
				statCopyFileAsyncTask(selectPos);
			}
		} else if (v.getId() == R.id.localaudio_cancle) {
			backDeal();
		}
	}

	private void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setCancelable(true);
			mProgressDialog.setCanceledOnTouchOutside(true);
			// Cancelling the dialog cancels the copy; the copy loop sees this at its next chunk
			// and deletes the partial file.
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					if (mCopyFileAsyncTask != null
							&& !mCopyFileAsyncTask.isCancelled()) {
						mCopyFileAsyncTask.cancel(true);
						mCopyFileAsyncTask = null;
						mButton.setEnabled(true);
					}
				}
			});
			mProgressDialog.setMessage(getString(R.string.copying));
		}
		mProgressDialog.show();
	}

	private void cancelProgressDialog() {
		if (mProgressDialog != null)
			mProgressDialog.cancel();
	}

	/**
	 * The task reads the selectPos field in doInBackground, so the row that is chosen at that
	 * moment is the one copied.
	 */
	private void statCopyFileAsyncTask(int selectPos) {
		mCopyFileAsyncTask = new CopyFileAsyncTask();
		mCopyFileAsyncTask.execute();
	}

	/**
	 * Copies the file at url into RECORD_MP3_FILE under a fresh time-stamped name and returns the
	 * copy's absolute path, or null when the source is missing, the copy fails or the copy does
	 * not exist afterwards.
	 */
	private String saveFileToRecordDir(String url,
			AsyncTask<String, String, String> mAsyncTask) {
		String result = null;
		String mRecordName = getRecordFileName();
		// Creates the directory and any missing parents; an existing directory is left as it is.
		RECORD_MP3_FILE.mkdirs();
		File mp3_file = new File(RECORD_MP3_FILE, mRecordName);
		File file = new File(url);
		if (file.exists()) {
			FileInputStream inputStream = null;
			FileOutputStream outputStream = null;
			boolean copyFailed = false;
			try {
				inputStream = new FileInputStream(file);
				byte[] buffer = new byte[TEN_KB];
				outputStream = new FileOutputStream(mp3_file);
				boolean isCancelled = false;
				Log.d(TAG, "start copy while start");
				int len;
				// Cancellation is polled once per chunk, after the read and before the write, so
				// at most one 3072-byte read is discarded before the loop stops.
				while ((len = inputStream.read(buffer)) != -1) {
					isCancelled = mAsyncTask.isCancelled();
					if (isCancelled) {
						Log.d(TAG, "file copy is cancelled");
						break;
					}
					outputStream.write(buffer, 0, len);
				}
				Log.d(TAG, "start copy while stop");
				outputStream.flush();
				outputStream.close();
				inputStream.close();
				// A cancelled copy is removed, so mp3_file no longer exists below and null is
				// returned.
				if (isCancelled && mp3_file.exists()) {
					mp3_file.delete();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				copyFailed = true;
			}
			// Closes the streams again in case an exception skipped the closes inside the try.
			try {
				if (outputStream != null) {
					outputStream.flush();
					outputStream.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			// After an IOException mid-copy, the partial file is deleted and null is returned.
			if (copyFailed) {
				mp3_file.delete();
			} else if (mp3_file.exists()) {
				result = mp3_file.getAbsolutePath();
			}
		}
		return result;

	}

	/**
	 * The quoted ITOLD is literal text, so names look like ITOLD_ followed by eight date digits,
	 * an underscore, six time digits and .mp4; the scan filter skips display names with this
	 * prefix.
	 */
	private String getRecordFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'ITOLD'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + MP4_NAME;
	}

	class CopyFileAsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			Log.d(TAG, "start copy  doInBackground");
			String fleiPath = saveFileToRecordDir(videoDTOs.get(selectPos)
					.getAudioLocalUrl(), CopyFileAsyncTask.this);
			return fleiPath;
		}

		@Override
		protected void onPostExecute(String result) {
			mButton.setEnabled(true);
			if (!TextUtils.isEmpty(result)) {
				if (isFromMVP) {
					// Re-upload: return the copy's path and whole seconds to the caller through
					// the private setResult overload, then close.
					if (uploadType == UPLOAD_TYPE_RE) {
						setResult(result, videoDTOs.get(selectPos).getSeconds());
						finish();
					} else {
						// New upload: hand the copy to RecordVideoActivity; this screen stays
						// open.
						RecordVideoActivity.startRecordActivityByLocal(
								LocalVideosActivity.this, result,
								videoDTOs.get(selectPos).getSeconds(),isFromMVP);
					}
				} else {
					Intent intent = new Intent();
					intent.putExtra("filepath", result);
					intent.putExtra("fileSecond", videoDTOs.get(selectPos)
							.getSeconds());
					setResult(RESULT_OK, intent);
					finish();
				}
			}
			// Clears the playing flag and stops the preview whether or not the copy produced a
			// file.
			if (playPos > -1 && playPos < videoDTOs.size()) {
				videoDTOs.get(playPos).setPlaying(false);
			}
			stopPlayStory();
			cancelProgressDialog();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Log.d(TAG, "start copy onPreExecute");
		}

	}

	/**
	 * Private overload: puts localUrl and seconds into an intent addressed to RecordVideoActivity
	 * and sets it as RESULT_OK; backDeal calls it with null and 0.
	 */
	private void setResult(String url, long seconds) {
		Intent intent = new Intent();
		intent.setClass(this, RecordVideoActivity.class);
		intent.putExtra("localUrl", url);
		intent.putExtra("seconds", seconds);
		setResult(RESULT_OK, intent);
	}

	@Override
	public void onBackPressed() {
		backDeal();
		super.onBackPressed();
	}

	private void backDeal() {
		// In re-upload mode the caller gets RESULT_OK here, with a null localUrl and 0 seconds.
		if (uploadType == UPLOAD_TYPE_RE) {
			setResult(null, 0);
		}
		// Cancelling ends the copy loop; without it the task would keep writing after the screen
		// closes.
		if (mCopyFileAsyncTask != null && !mCopyFileAsyncTask.isCancelled()) {
			mCopyFileAsyncTask.cancel(true);
			mCopyFileAsyncTask = null;
		}
		finish();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		getVideoListFromSDCard();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	/**
	 * Orders rows by the pinyin spelling of their display names, replacing the TITLE order that
	 * the query returns.
	 */
	private Comparator<LocalVideoDTO> comparation = new Comparator<LocalVideoDTO>() {

		@Override
		public int compare(LocalVideoDTO object1, LocalVideoDTO object2) {

			return object1.getFirstPingYing().compareTo(
					object2.getFirstPingYing());
		}

	};

	private void startAsyncTask() {
		// Each refresh runs a new task that fills its own list off the main thread and passes it
		// to the adapter in onPostExecute.
		final AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
			private List<LocalVideoDTO> mDTOs = new ArrayList<LocalVideoDTO>();

			@Override
			protected Void doInBackground(Void... params) {
				mDTOs.clear();
				LocalVideoDTO dto;
				String[] projection = new String[] { MediaStore.Video.Media._ID, //0
						MediaStore.Video.Media.DISPLAY_NAME, //1
						MediaStore.Video.Media.DATA, //2
						MediaStore.Video.Media.DURATION, //3
						MediaStore.Video.Media.DATE_MODIFIED //4
				};
				Cursor cursor = null;
				try {
					cursor = getContentResolver().query(
							MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
							"mime_type=?", new String[] { "video/mp4" },
							MediaStore.Video.Media.TITLE);
					if (cursor != null && cursor.moveToFirst()) {
						do {
							// Duration bounds are inclusive, in milliseconds, from 10000 to
							// 900000; the display name must also end with .mp4.
							if (cursor.getInt(CURSOR_TO_THREE) >= MIN_DURATION
									&& cursor.getInt(CURSOR_TO_THREE) <= MAX_DURATION
									&& cursor.getString(1) != null
									&& cursor.getString(1).endsWith(MP4_NAME)) {
								dto = new LocalVideoDTO();
								dto.setAudioName(cursor.getString(1));
								dto.setAudioLocalUrl(cursor.getString(2));
								dto.setAudioPlayLength(toTime(cursor.getInt(CURSOR_TO_THREE)));
								// Whole seconds, truncated: 12500 ms gives 12.
								dto.setSeconds(cursor.getInt(CURSOR_TO_THREE) / ONE_SECOND_TO_M);
								// DATE_MODIFIED is in seconds, while DateFormat.format takes
								// milliseconds.
								dto.setAudioCreateTime(DateFormat.format(
										"yyyy-MM-dd kk:mm:ss", cursor.getLong(CURSOR_TO_FOUR) * 1000).toString());
								// 名称转为拼音，用于排序
								dto.setFirstPingYing(Helpers.converterToSpell(cursor
										.getString(1)));
								// Skips this screen's own copies, whose names carry the ITOLD_
								// prefix, and anything under Constants.JH_FILES_DIR.
								if (dto.getAudioName() != null
										&& dto.getAudioLocalUrl() != null
										&& (!dto.getAudioName().startsWith("ITOLD_"))
										&& (!dto.getAudioLocalUrl()
												.startsWith(JH_FILE_PATH))) {
									mDTOs.add(dto);
								}
							}
						} while (cursor.moveToNext());
						// 排序
						Collections.sort(mDTOs, comparation);
					}
				} catch (Exception e) {
					// On any exception the scan stops, and the rows collected so far still reach
					// the adapter, unsorted.
					return null;
				} finally {
					if (cursor != null)
						cursor.close();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				mListViewControl.onRefreshComplete();
				adapter.updateData(mDTOs);
				String oldUrl = getIntent() != null ? getIntent().getStringExtra(VIDEOLOCALURL) : null;
				// Restores the caller's earlier choice only when the user has not picked a row
				// yet, matching by file path.
				if (selectPos == -1 && !TextUtils.isEmpty(oldUrl)) {
					for (int i = 0; i < mDTOs.size(); i++) {
						if (oldUrl.equals(mDTOs.get(i).getAudioLocalUrl())) {
							mDTOs.get(i).setSelected(true);
							selectPos = i;
							adapter.setOldPosSlected(i);
							break;
						}
					}
				}
			}

		};
		task.execute();
	}

	/**
	 * 从SD卡获取视频
	 */
	private void getVideoListFromSDCard() {
		startAsyncTask();

	}

	/**
	 * Formats milliseconds as hh:mm:ss by truncating to seconds; for example, 3725000 gives 3725
	 * s, 62 minutes, 1 hour and 5 seconds, shown as 01:02:05.
	 */
	public String toTime(int time) {

		time /= 1000;
		int minute = time / ONE_MIN_TO_SECOND;
		int hour = minute / ONE_MIN_TO_SECOND;
		int second = time % ONE_MIN_TO_SECOND;
		minute %= ONE_MIN_TO_SECOND;
		return String.format("%02d:%02d:%02d", hour, minute, second);
	}

	/**
	 * 启动视频列表页面
	 * @param context
	 * @param uploadType 0-新上传 1-重新修改上传
	 * @param reqCode 
	 * @param videoLocalUrl
	 */
	public static void startLocalVideosActivity(Activity context,
			int uploadType, int reqCode, String videoLocalUrl,boolean isFromMVP) {
		// reqCode is passed straight to startActivityForResult, so the caller picks which code its
		// onActivityResult receives.
		Intent intent = new Intent();
		intent.setClass(context, LocalVideosActivity.class);
		intent.putExtra(UPLOADTYPE, uploadType);
		intent.putExtra(VIDEOLOCALURL, videoLocalUrl);
		intent.putExtra("isFromMVP", isFromMVP);
		context.startActivityForResult(intent, reqCode);
	}

	/**
	 * 启动视频列表页面
	 * @param context
	 * @param uploadType 0-新上传 1-重新修改上传
	 * @param videoLocalUrl
	 */
	public static void startLocalVideosActivity(Activity context,
			int uploadType, String videoLocalUrl,boolean isFromMVP) {
		Intent intent = new Intent();
		intent.setClass(context, LocalVideosActivity.class);
		intent.putExtra(UPLOADTYPE, uploadType);
		intent.putExtra(VIDEOLOCALURL, videoLocalUrl);
		intent.putExtra("isFromMVP", isFromMVP);
		context.startActivityForResult(intent,LOCALVIDEO_RESULT_CODE);
	}

	/**
	 * 重新创建播放器
	 */
	private void initOrigPlay() {
		// Releases any earlier player so that only one MediaPlayer holds a file at a time.
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
		mPlayer = new MediaPlayer();
		try {
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					// Clears the finished row's flag and refreshes the list so that its play
					// control resets.
					if (playPos != -1 && playPos < videoDTOs.size()) {
						videoDTOs.get(playPos).setPlaying(false);
						adapter.notifyDataSetChanged();
					}
				}
			});
		} catch (IllegalStateException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 播放视频
	 * 
	 * @param url
	 */
	private void startPlayStory(String url) {
		initOrigPlay();
		// prepare() blocks until the file is ready; any failure is only logged, and the player is
		// left unstarted.
		if (mPlayer != null && !TextUtils.isEmpty(url)) {
			try {
				mPlayer.setDataSource(url);
				mPlayer.prepare();
				mPlayer.start();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 停止播放
	 */
	private void stopPlayStory() {
		// A stopped player cannot simply be restarted, so startPlayStory always builds a fresh
		// one.
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.stop();
		}
	}

	/**
	 * 暂停播放
	 */
	private void pausePlayStory() {
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.pause();
			// isPause is set only here; onResume restarts playback only while the row is still
			// marked playing.
			isPause = true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// playPos is range-checked against the current list; isPause is cleared on every resume,
		// so only the first resume after a pause restarts playback.
		if (isPause && mPlayer != null && playPos > -1 && playPos < videoDTOs.size()
				&& videoDTOs.get(playPos).isPlaying()) {
			mPlayer.start();

		}
		isPause = false;
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the player's native resources when the screen is destroyed.
		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result for request 97 other than 101 is passed up as RESULT_CANCELED with the same
		// data, and this screen closes.
		if (requestCode == LOCALVIDEO_RESULT_CODE && resultCode != LOCALVIDEO_RESULT_CODE1) {
			setResult(RESULT_CANCELED, data);
			finish();
		}
	}

}
