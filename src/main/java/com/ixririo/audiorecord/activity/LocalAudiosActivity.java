/*
 * Lists MP3 files from the device media store, lets the user preview one with a MediaPlayer and
 * pick one, then copies the pick into a fixed record directory and passes its path and length on.
 * onCreate builds the adapter and loads rows through getAudioListFromSDCard, which pull-down
 * refresh also calls; onResume then reads the upload type and preselects the row whose path
 * matches the passed audioLocalUrl. The adapter reports select and play taps through a callback
 * that updates selectPos and playPos. The confirm button copies the file with saveFileToRecordDir
 * and, depending on isFromMVP and the upload type, returns a result or opens RecordAudioActivity.
 */
package com.ixririo.audiorecord.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Audio.Media;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixririo.audiorecord.adapter.LocalAudiosAdapter;
import com.ixririo.audiorecord.adapter.LocalAudiosAdapter.LocalAduioOperate;
import com.ixririo.audiorecord.entity.LocalAudioDTO;
import com.ixririo.publiccomponent.activity.MVPBaseActivity;
import com.ixririo.publiccomponent.refreshable.PullToRefreshBase;
import com.ixririo.publiccomponent.refreshable.PullToRefreshBase.Mode;
import com.ixririo.publiccomponent.refreshable.PullToRefreshBase.OnRefreshListener2;
import com.ixririo.publiccomponent.refreshable.RefreshableListView;
import com.ixririo.publiccomponent.util.Helpers;
import com.pelmedor.commonlib.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 本地音频列表页面
 */
public class LocalAudiosActivity extends MVPBaseActivity implements OnClickListener , OnRefreshListener2<ListView> {
	private LinearLayout topnav_left_area;
	private TextView topnav_center_area_txt;
	private RefreshableListView mListViewControl;
	private ListView listView;
	private List<LocalAudioDTO> audioDTOs;
	private LocalAudiosAdapter adapter;
	/**
	 * Index into audioDTOs of the chosen row; -1 means none, which the confirm button checks
	 * before copying.
	 */
	private int selectPos = -1;
	/**
	 * Read from the intent in onResume, not in onCreate; UPLOAD_TYPE_RE makes both confirm and
	 * back return a result to the caller instead of moving on.
	 */
	private int uploadType = UPLOAD_TYPE_NEW;
	private MediaPlayer mPlayer;
	/**
	 * Row whose audio was last started; the completion listener and the confirm button use it to
	 * clear that row's playing flag.
	 */
	private int playPos = -1;
	/**
	 * Set only by pausePlayStory, so onResume knows to restart the paused player.
	 */
	private boolean isPause = false;
	private boolean isFromMVP = true;

	public static final int UPLOAD_TYPE_NEW = 0;
	public static final int UPLOAD_TYPE_RE = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.localaudioslayout);

		if(getIntent()!=null){
			isFromMVP = getIntent().getBooleanExtra("isFromMVP", true);
		}

		topnav_left_area = (LinearLayout) findViewById(R.id.topnav_left_area);
		topnav_center_area_txt = (TextView) findViewById(R.id.topnav_center_area_txt);
		findViewById(R.id.topnav_right_area).setVisibility(View.INVISIBLE);
		findViewById(R.id.topnav_right_separator).setVisibility(View.INVISIBLE);
		topnav_center_area_txt.setText(getString(R.string.local_audio));
		topnav_left_area.setOnClickListener(this);
		findViewById(R.id.localaudio_ok).setOnClickListener(this);
		findViewById(R.id.localaudio_cancle).setOnClickListener(this);

		mListViewControl = (RefreshableListView) findViewById(R.id.localaudio_listview);
		mListViewControl.setMode(Mode.PULL_DOWN_TO_REFRESH);
		mListViewControl.setOnRefreshListener(this);
		mListViewControl.setShowIndicator(false);
		listView = mListViewControl.getRefreshableView();

		audioDTOs = new ArrayList<LocalAudioDTO>();
		adapter = new LocalAudiosAdapter(LocalAudiosActivity.this, audioDTOs);
		// The row's playing flag decides the action: when it reads true the file is played from
		// the start, otherwise the current player is paused. The size check guards against a
		// position from a list that a refresh has since cleared.
		adapter.setAduioOperate(new LocalAduioOperate() {
			@Override
			public void select(int pos) {
				selectPos = pos;
			}

			@Override
			public void play(int pos) {
				if(pos < audioDTOs.size())
				if (audioDTOs.get(pos).isPlaying()) {
					playPos = pos;
					startPlayStory(audioDTOs.get(pos).getAudioLocalUrl());
				} else {
					pausePlayStory();
				}
			}

		});
		listView.setAdapter(adapter);

		// Shows the refresh indicator; the load below runs synchronously and calls
		// onRefreshComplete itself.
		mListViewControl.setRefreshing();
		getAudioListFromSDCard();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.topnav_left_area) {
			backDeal();
		} else if (v.getId() == R.id.localaudio_ok) {
			if (selectPos == -1) {
				showToast(R.string.selectaudio_first);
			} else {
				// Copying returns null when the source is missing or an I/O error occurs, which
				// leads to the failure toast.
				String fleiPath = saveFileToRecordDir(audioDTOs.get(selectPos).getAudioLocalUrl());
				if (TextUtils.isEmpty(fleiPath)) {
					showToast(R.string.file_convert_fail);
				} else {
					// Three outcomes: from the MVP flow in re-upload mode the copy goes back to
					// the caller; from the MVP flow for a new upload RecordAudioActivity opens;
					// otherwise the caller gets filepath and fileSecond extras with RESULT_OK.
					if(isFromMVP){
						if (uploadType == UPLOAD_TYPE_RE) {
							setResult(fleiPath,audioDTOs.get(selectPos).getSeconds());
							finish();
						} else {
							RecordAudioActivity.startRecordActivityByLocal(this, fleiPath,audioDTOs.get(selectPos).getSeconds(),isFromMVP);
						}
					}else{
						Intent intent = new Intent();
						intent.putExtra("filepath", fleiPath);
						intent.putExtra("fileSecond", audioDTOs.get(selectPos).getSeconds());
						setResult(RESULT_OK,intent);
						finish();
					}
				}
				// Whatever the outcome, the playing row is reset and playback stopped so no audio
				// continues after leaving.
				if (playPos > -1 && playPos < audioDTOs.size())
					audioDTOs.get(playPos).setPlaying(false);
				adapter.notifyDataSetChanged();
				stopPlayStory();
			}

		} else if (v.getId() == R.id.localaudio_cancle) {
			backDeal();
		}
	}

	/**
	 * 保存音频文件到指定目录
	 * @param url
	 * @return
	 */
	private String saveFileToRecordDir(String url) {
		// Each copy gets a fresh timestamped name, so picking the same file twice produces
		// separate copies.
		String mRecordName = getRecordFileName();
		RECORD_MP3_FILE.mkdirs();
		File mp3_file = new File(RECORD_MP3_FILE, mRecordName);

		File file = new File(url);
		if (file.exists()) {
			FileInputStream fileInputStream = null;
			FileOutputStream fileOutputStream = null;
			try {
				fileInputStream = new FileInputStream(file);
				// Reads the file into a buffer sized by available() and writes that buffer out in
				// one call.
				byte[] bufferByte = new byte[fileInputStream.available()];
				fileInputStream.read(bufferByte);
				fileInputStream.close();
				fileOutputStream = new FileOutputStream(mp3_file);
				fileOutputStream.write(bufferByte);
				fileOutputStream.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Success is judged only by whether the target exists afterwards; when the source is
		// missing nothing is created and null is returned.
		return mp3_file.exists() ? mp3_file.getAbsolutePath() : null;
	}

	/**
	 * 拿到录音Mp3文件名称
	 * @return
	 */
	private String getRecordFileName() {
		final Date date = new Date(System.currentTimeMillis());
		// The quoted literal yields names like ITOLD_ followed by eight date digits, an
		// underscore, six time digits and .mp3; the list loader skips names with this prefix, so
		// copies the media store has indexed are not offered again.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'ITOLD'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".mp3";
	}

	private void backDeal() { // 返回
		String path = null;
		long second = 0l;
		// In re-upload mode the caller receives RESULT_OK with a null localUrl and 0 seconds
		// rather than a cancel.
		if (uploadType == UPLOAD_TYPE_RE) {
			setResult(path,second);
		}
		finish();
	}

	private void setResult(String url,long seconds){
		Intent intent = new Intent();
		// Keys localUrl and seconds are what re-upload callers receive; the non-MVP path uses
		// filepath and fileSecond instead.
		intent.setClass(this, RecordAudioActivity.class);
		intent.putExtra("localUrl", url);
		intent.putExtra("seconds", seconds);
		this.setResult(RESULT_OK, intent);
	}

	@Override
	public void onBackPressed() {
		// backDeal sets any result first, before the default back handling closes the screen.
		backDeal();
		super.onBackPressed();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		getAudioListFromSDCard();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	/**
	 * 从SDcard中获取mp3音频文件
	 */
	private void getAudioListFromSDCard() {
		// Cleared first so a pull-down refresh replaces rows instead of appending duplicates.
		audioDTOs.clear();
		String[] projection = new String[] { Media._ID, Media.DISPLAY_NAME, Media.DATA, Media.DURATION, Media.DATE_MODIFIED };
		Cursor cur = null;
		LocalAudioDTO formB = null;
		try {
			// Only audio/mpeg rows are requested, ordered by the media store title key; the column
			// indexes below follow the projection: 1 name, 2 path, 3 duration in ms, 4 modified
			// time in seconds.
			cur = getContentResolver().query(Media.EXTERNAL_CONTENT_URI, projection, "mime_type=?", new String[] { "audio/mpeg" }, Media.TITLE_KEY);

			if (null != cur && cur.moveToFirst()) {
				do {
					// Clips of 10 seconds or less are dropped; 10001 ms passes and becomes 10
					// seconds after integer division.
					if (cur.getInt(3) > 10000) {
						if(cur.getString(1) != null){
							formB = new LocalAudioDTO();
							formB.setAudioName(cur.getString(1));
							formB.setAudioLocalUrl(cur.getString(2));
							formB.setAudioPlayLength(toTime(cur.getInt(3)));
							formB.setSeconds(cur.getInt(3) / 1000);
							// DATE_MODIFIED is in seconds, hence the multiplication to
							// milliseconds before formatting.
							formB.setAudioCreateTime(DateFormat.format("yyyy-MM-dd kk:mm:ss", cur.getLong(4)*1000).toString());
							formB.setFirstPingYing(Helpers.converterToSpell(cur.getString(1)));
							if (!(formB.getAudioName()!=null && formB.getAudioName().startsWith("ITOLD_"))) {
								audioDTOs.add(formB);
							}
						}
					}
				} while (cur.moveToNext());
			}

		} catch (final Exception ex) {

		} finally {
			if (null != cur) {
				cur.close();
			}
		}
		// Runs also after a failed query, whose exception is swallowed, so the refresh indicator
		// is dismissed and any rows added before the failure are shown.
		adapter.notifyDataSetChanged();
		mListViewControl.onRefreshComplete();
	}

	/**
	 * 将毫秒数转换为00:00:00格式时间
	 */
	private String toTime(int time) {
		// Example: 3725000 ms becomes 3725 s, minute 62, hour 1, second 5, then minute 2, giving
		// 01:02:05. Hours are not wrapped.
		time /= 1000;
		int minute = time / 60;
		int hour = minute / 60;
		int second = time % 60;
		minute %= 60;
		return String.format("%02d:%02d:%02d", hour, minute, second);
	}

	/**
	 * 启动LocalAudiosActivity
	 * @param uploadType 上传类型
	 * @param reqCode 用于返回结果识别
	 * @param audioLocalUrl 本地音频文件地址
	 */
	public static void startLocalAudiosActivity(Activity cxt,int uploadType,int reqCode,String audioLocalUrl,boolean isFromMVP) {
		Intent intent = new Intent();
		intent.setClass(cxt,LocalAudiosActivity.class);
		intent.putExtra("uploadType", uploadType);
		intent.putExtra("audioLocalUrl", audioLocalUrl);
		intent.putExtra("isFromMVP", isFromMVP);
		cxt.startActivityForResult(intent,reqCode);
	}

	/**
	 * Uses the fixed request code 97, the one this class's onActivityResult checks.
	 */
	public static void startLocalAudiosActivity(Activity cxt,int uploadType,String audioLocalUrl,boolean isFromMVP) {
		Intent intent = new Intent();
		intent.setClass(cxt,LocalAudiosActivity.class);
		intent.putExtra("uploadType", uploadType);
		intent.putExtra("audioLocalUrl", audioLocalUrl);
		intent.putExtra("isFromMVP", isFromMVP);
		cxt.startActivityForResult(intent,97);
	}

	/**
	 * Same extras as the other launchers, with the request code supplied by the caller.
	 */
	public static void startActivityForResult(Activity cxt,int uploadType,String audioLocalUrl,boolean isFromMVP,int requestCode) {
		Intent intent = new Intent();
		intent.setClass(cxt,LocalAudiosActivity.class);
		intent.putExtra("uploadType", uploadType);
		intent.putExtra("audioLocalUrl", audioLocalUrl);
		intent.putExtra("isFromMVP", isFromMVP);
		cxt.startActivityForResult(intent, requestCode);
	}

	/**
	 * 重新创建播放器并设置播放完成监听
	 */
	private void initOrigPlay(){
		// Any earlier player is stopped and released before a new one is made, so only one is held
		// at a time.
		if(mPlayer!=null){
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
		mPlayer = new MediaPlayer();
		try {
			// On completion the row at playPos is marked not playing and the list redrawn; the
			// bound check covers a list shrunk by a refresh.
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mediaPlayer) {
					if (playPos != -1 && playPos < audioDTOs.size()) {
						audioDTOs.get(playPos).setPlaying(false);
						adapter.notifyDataSetChanged();
					}
				}
			});

		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开始播放音频
	 * @param absPath 文件本地地址
	 */
	private void startPlayStory(String absPath){
		// Each start builds a fresh player, so playback begins at the file's start; failures are
		// only logged, leaving the player unstarted.
		initOrigPlay();
		if(mPlayer!=null){
			if(!TextUtils.isEmpty(absPath)){
				try {
					mPlayer.setDataSource(absPath);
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
	}

	/**
	 * 结束播放音频
	 */
	private void stopPlayStory(){
		// Stops only if currently playing; the player itself is kept until onDestroy or the next
		// start releases it.
		if(mPlayer!=null&&mPlayer.isPlaying()){
			mPlayer.stop();
		}
	}

	/**
	 * 暂停播放音频
	 */
	private void pausePlayStory(){
		if(mPlayer!=null&&mPlayer.isPlaying()){
			mPlayer.pause();
			isPause = true;
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Restarts audio paused through the list callback; the flag is cleared whether or not a
		// player exists.
		if(isPause){
			if(mPlayer!=null){
				mPlayer.start();
			}
		}
		isPause = false;
		super.onResume();
		// The intent is reread on every resume, so the preselection of the row whose path equals
		// audioLocalUrl is applied again each time; the first match wins.
		if(getIntent()!=null){
			uploadType = getIntent().getIntExtra("uploadType", UPLOAD_TYPE_NEW);
			String audioLocalUrl = getIntent().getStringExtra("audioLocalUrl");
			if(!TextUtils.isEmpty(audioLocalUrl)){
				for(int i = 0 ; i < audioDTOs.size() ; i++){
					if(audioDTOs.get(i).getAudioLocalUrl().equals(audioLocalUrl)){
						audioDTOs.get(i).setSelected(true);
						selectPos = i;
						adapter.setOldPosSlected(i);
						break;
					}
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the native player so it does not outlive the screen.
		if(mPlayer!=null){
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result for request 97 with any code other than 101 is passed back as cancelled and this
		// screen closes too.
		if(requestCode == 97){
			if(resultCode != 101){
				setResult(RESULT_CANCELED, data);
				finish();
			}
		}
	}

    /**
     * 按名称拼音比较音频
     */
    public Comparator<LocalAudioDTO> comparation = new Comparator<LocalAudioDTO>() {
        // Orders by the pinyin string computed from each name when the list was loaded.
        public int compare(final LocalAudioDTO object1, final LocalAudioDTO object2) {
    		return 	object1.getFirstPingYing().compareTo(object2.getFirstPingYing());
        }
    };

	/**
	 * Fixed directory on external storage where selected audio copies are written.
	 */
	private static final File RECORD_MP3_FILE = new File(Environment.getExternalStorageDirectory() + "/com.jh.mvp/record");

}
