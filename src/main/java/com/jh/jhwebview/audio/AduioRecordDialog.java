/*
 * Presents a recording dialog that moves through three panels: ready, recording and playback.
 * Every button click goes through onClick to one action. startRecord attaches volume, status and
 * timer callbacks to the injected record controller. When recording stops without being cancelled,
 * the dialog switches to playback and loads the recorded file into the injected play control.
 * Upload builds an AudioFileInfo for the complete listener. Both controllers must be set through
 * their setters before the start button is pressed, otherwise starting does nothing.
 * mRecordSeconds, audioTotleSize and isTracking are shared between the recording, playback and
 * seekbar callbacks.
 */
package com.jh.jhwebview.audio;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmedor.audioplayinterface.constants.PlayState;
import com.pelmedor.audioplayinterface.interfaces.IAudioPlayControl;
import com.pelmedor.audioplayinterface.listener.OnPlayStateListener;
import com.pelmedor.audiorecordinterface.callback.IRecordSecondUpdateListener;
import com.pelmedor.audiorecordinterface.callback.RecordStatusChangedListener;
import com.pelmedor.audiorecordinterface.callback.VolumeChangeListener;
import com.pelmedor.audiorecordinterface.interfaces.IAudioRecordController;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.ArrayList;
import java.util.List;

public class AduioRecordDialog extends Dialog  implements View.OnClickListener{
	/** 布局初始状态为预录制布局 **/
	private LinearLayout preLayout;
	/** 布局为录制状态 **/
	private LinearLayout recordLayout;
	/** 布局为播放状态 **/
	private LinearLayout playLayout;
	/** 开始录制 **/
	private ImageView preStartView;
	/** 取消录制 **/
	private Button preCancleButton;
	/** 左音量视图 **/
	private ImageView recordVolumnLeftView;
	/** 时间视图 **/
	private TextView recordTimeView;
	/** 右音量视图 **/
	private ImageView recordVolumnRightView;
	/** 暂停录制 **/
	private ImageView recordPauseView;
	/** 停止录制 **/
	private ImageView recordStopView;
	/** 取消录制 **/
	private Button recordCancleButton;
	/** 当前播放时间视图 **/
	private TextView playCurTimeView;
	/** 总播放时间视图 **/
	private TextView playTotleTimeView;
	/** 播放进度条 **/
	private SeekBar playSeekBar;
	/** 开始播放 **/
	private ImageView playStartView;
	/** 上传 **/
	private Button playUploadButton;
	/** 取消播放 **/
	private Button playCancleButton;

	/**
	 * Injected through the setters and null until then; the start, pause, stop and play actions
	 * check for null before use.
	 */
	private IAudioRecordController recordController;
	private IAudioPlayControl playControl;

	/**
	 * Supplies the minimum and maximum recording length in milliseconds, the same unit as
	 * mRecordSeconds; the messages divide by 1000 to show seconds.
	 */
	private AudioRecordWTCParam recordParam;


	private IAudioRecordCompleteListener completeListener;
	private IAudioRecordCancleListener cancleListener;
	private IAudioRecordErrorListener errorListener;

	/**
	 * Elapsed recording time in milliseconds, written by the timer callback as second * 1000; 0
	 * means nothing has been recorded yet and blocks saving.
	 */
	private long mRecordSeconds = 0;

	/**
	 * Playback length in milliseconds, last set by onProgressChanged; the seekbar uses it to turn
	 * its 0..1000 position back into a time.
	 */
	private long audioTotleSize;

	/**
	 * True while the user drags the seekbar; playback progress updates are skipped during that
	 * time so they do not move the thumb under the finger.
	 */
	private boolean isTracking;

	/**
	 * Set by cancleRecord so the onStop callback raised by stopping does not open the playback
	 * panel; reset to false on each start.
	 */
	private boolean isRecordCancled;

	/**
	 * Scale of the seekbar position; the seekbar listener and onPlayCompleted write the same value
	 * as the literal 1000.
	 */
	private static final int MAX_SEEKBAR_LENGTH = 1000;


	private Context context;


	public AduioRecordDialog(Context context,
			AudioRecordWTCParam recordParam){
		// The content view must be set before initView, because findViewById searches it.
		super(context, R.style.webviewDialogTheme);
		this.context=context;
		this.recordParam=recordParam;
		setContentView(R.layout.wvar_layout);
		initView();
	}

	private void initView() {
		preLayout = (LinearLayout) findViewById(R.id.wvar_pre_layout);
		recordLayout = (LinearLayout) findViewById(R.id.wvar_recording_layout);
		playLayout = (LinearLayout) findViewById(R.id.wvar_play_layout);
		preStartView = (ImageView) findViewById(R.id.wvar_pre_start);
		preCancleButton = (Button) findViewById(R.id.wvar_pre_cancle);
		recordVolumnLeftView = (ImageView) findViewById(R.id.wvar_recording_left);
		recordTimeView = (TextView) findViewById(R.id.wvar_recording_time);
		recordVolumnRightView = (ImageView) findViewById(R.id.wvar_recording_right);
		recordPauseView = (ImageView) findViewById(R.id.wvar_recording_pause);
		recordStopView = (ImageView) findViewById(R.id.wvar_recording_stop);
		recordCancleButton = (Button) findViewById(R.id.wvar_recording_cancle);
		playCurTimeView = (TextView) findViewById(R.id.wvar_play_playtime);
		playTotleTimeView = (TextView) findViewById(R.id.wvar_play_totaltime);
		playSeekBar = (SeekBar) findViewById(R.id.wvar_play_seeker);
		playStartView = (ImageView) findViewById(R.id.wvar_play_start);
		playUploadButton = (Button) findViewById(R.id.wvar_play_upload);
		playCancleButton = (Button) findViewById(R.id.wvar_play_cancle);
		initClickListener();
		changeLayout(1);
	}

	private void initClickListener() {
		preStartView.setOnClickListener(this);
		preCancleButton.setOnClickListener(this);
		recordPauseView.setOnClickListener(this);
		recordStopView.setOnClickListener(this);
		recordCancleButton.setOnClickListener(this);
		playStartView.setOnClickListener(this);
		playUploadButton.setOnClickListener(this);
		playCancleButton.setOnClickListener(this);
		playSeekBar.setOnSeekBarChangeListener(seekBarChangeListener);
	}

	/**
	 * 1 shows the ready panel, 2 the recording panel and 3 the playback panel; any other value
	 * hides all three.
	 */
	private void changeLayout(int id) {
		preLayout.setVisibility(id==1? View.VISIBLE : View.GONE);
		recordLayout.setVisibility(id==2? View.VISIBLE : View.GONE);
		playLayout.setVisibility(id ==3? View.VISIBLE : View.GONE);

	}

	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.wvar_pre_start){			
			startRecord();
		}else if(view.getId() == R.id.wvar_pre_cancle){
			cancleDialog();
		}else if(view.getId() == R.id.wvar_recording_pause){
			pauseRecord();
		}else if(view.getId() == R.id.wvar_recording_stop){
			// Saving needs at least minLength of audio, e.g. with minLength 3000 and 2000 ms
			// recorded, a toast shows the limit as 3 seconds and recording goes on.
			if(mRecordSeconds == 0){//判断没有录音的情况
				Toast.makeText(context, R.string.story_save_error_norecord, Toast.LENGTH_SHORT).show();
			}else if(mRecordSeconds < recordParam.getMinLength()){
				String eStr = context.getString(R.string.record_save_error_short_start)+(recordParam.getMinLength()/1000)+context.getString(R.string.record_save_error_short_stop);
				Toast.makeText(context, eStr, Toast.LENGTH_SHORT).show();
			}
			else{
				stopRecord();
				// Fills in the total-time label now, before the first playback progress report
				// arrives.
				playTotleTimeView.setText(formatTime((int)mRecordSeconds));
			}
		}else if(view.getId() == R.id.wvar_recording_cancle){
			cancleRecord();
		}else if(view.getId() == R.id.wvar_play_start){
			playStart();
		}else if(view.getId() == R.id.wvar_play_upload){
			complete();
		}else if(view.getId() == R.id.wvar_play_cancle){
			canclePlay();
		}
	}

	/**
	 * 开始录制
	 * @method startRecord
	 */
	private void startRecord(){
		// The callbacks are attached before initRecoder and startRecoder, so the first updates
		// from the recorder already reach this dialog.
		if(recordController!=null){
			isRecordCancled = false;
			changeLayout(2);
			recordController.setVolumeChangeListener(new VolumeChangeListener() {
				@Override
				public void update(float volumn) {
					recordVolumnUpdate(volumn);
				}
			});
			recordController.setRecordStatusChangedListener(new RecordStatusChangedListener() {
				@Override
				public void onStop() {
					// A stop caused by cancelling leaves the dialog as it is; only a real stop
					// moves to playback.
					if(isRecordCancled)
						return;
					changeLayout(3);
					initPlay();
				}
				@Override
				public void onResume() {
					// Resuming shows the pause icon and pausing shows the play icon, so the button
					// always offers the opposite action.
					recordPauseView.setImageResource(R.drawable.wvar_recording_pause);
				}
				@Override
				public void onRecording() {
				}
				@Override
				public void onPause() {
					recordPauseView.setImageResource(R.drawable.wvar_recording_play);
				}
				@Override
				public void onInit() {
				}
			});
			recordController.setRecordSecondUpdateListener(new IRecordSecondUpdateListener() {
				@Override
				public void onUpdate(long second, String timeStr) {

					recordTimeView.setText(timeStr);
					// The timer reports whole seconds, so the maximum is hit by an exact match,
					// e.g. maxLength 60000 matches when second is 60; recording is then paused and
					// stopped, and the stop leads to the playback panel through onStop.
					mRecordSeconds = second * 1000;
					if (mRecordSeconds == recordParam.getMaxLength()){
						String str = context.getString(R.string.record_save_error_max_start)+
								(recordParam.getMaxLength()/1000)+context.getString(R.string.record_save_error_max_stop);
						if (mRecordSeconds >= recordParam.getMaxLength()) {
							playTotleTimeView.setText(formatTime((int)recordParam.getMaxLength()));
						}
						pauseRecord();
						stopRecord();
						Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
					}
				}
			});
			recordController.initRecoder();
			recordController.startRecoder();			
		}
	}

	/**
	 * 暂停录制
	 * @method pauseRecord
	 */
	private void pauseRecord(){
		if(recordController!=null)
			recordController.pauseRecoder();
	}

	/**
	 * 停止录制
	 * @method stopRecord
	 */
	private void stopRecord(){
		if(recordController!=null)
			recordController.stopRecoder();
	}

	private void playStart(){
		if(playControl!=null){
			// The button toggles play and pause. If the current-time text equals the total-time
			// text, playback has reached the end, so it rewinds to 0 before starting again.
			if(playControl.getPlayState()==PlayState.Playing){
					playControl.pausePlay();
			}else{
				CharSequence totalTime = playTotleTimeView.getText();
				CharSequence curTime = playCurTimeView.getText();
				if (curTime.equals(totalTime)) {
					playSeekBar.setProgress(0);
					playCurTimeView.setText(formatTime((int)0));
					playControl.setPlayProgress(0);
				}
				playControl.startPlay(true);
			}
		}

	}

	/**
	 * Wraps the recorded file path in a single MediaDTO with no URL and an id taken from the
	 * current time. Auto-advance is turned off because the list holds only this one item.
	 */
	private void initPlay(){
		if(playControl!=null){
			MediaDTO media=new MediaDTO();
			media.setId(String.valueOf(System.currentTimeMillis()));
			media.setMediaUrl(null);
			media.setName(recordController.getAudioFilePath());
			media.setMediaType(0);
			media.setMediaFileName(recordController.getAudioFilePath());
			List<MediaDTO> list=new ArrayList<MediaDTO>();
			list.add(media);
			playControl.setPlayMedias(list);
			playControl.registPlayStateListener(playStateListener);
			playControl.setAutoPlayNext(false);
		}
	}

	/**
	 * 完成操作
	 * @method complete
	 */
	private void complete(){
		// The state listener is removed before playback stops, so no further updates reach this
		// dialog's views.
		if(playControl!=null){
			playControl.unRegistPlayStateListener(playStateListener);
			playControl.stopPlay();
		}
		AudioFileInfo audioFileInfo = new AudioFileInfo();
		String localPath = recordController.getAudioFilePath();
		audioFileInfo.setFileLocalPath(localPath);
		// The name keeps the leading slash, e.g. "/sdcard/rec/a1" gives "/a1.mp3". A path with no
		// slash, or whose first slash is at index 0, leaves the name unset.
		if (localPath.indexOf("/") > 0) {
			String name = localPath.substring(localPath.lastIndexOf("/"));
			audioFileInfo.setFileName(name+".mp3");
		}
		// The value stored as the file size is whatever the controller's getRecordSeconds returns.
		audioFileInfo.setFileSize(recordController.getRecordSeconds());
		audioFileInfo.setFileType(".mp3");
		if(completeListener!=null)
			completeListener.onComplete(audioFileInfo);
	}


	/**
	 * 取消录制
	 * @method cancleRecord
	 */
	private void cancleRecord(){
		// The flag must be set before stopRecord so the onStop callback sees the cancel.
		isRecordCancled = true;
		stopRecord();
		cancleDialog();
	}

	/**
	 * 取消播放
	 * @method canclePlay
	 */
	private void canclePlay(){
		if(playControl!=null){
			playControl.unRegistPlayStateListener(playStateListener);
			playControl.stopPlay();
		}
		cancleDialog();

	}

	/**
	 * 通知取消监听
	 * @method cancleDialog
	 */
	private void cancleDialog(){
		// Only notifies the cancel listener; the dialog does not dismiss itself here.
		if(cancleListener!=null)
			cancleListener.onCancle();

	}


	/**
	 * 音量更新
	 * @method recordVolumnUpdate
	 * @param volumn
	 */
	private void recordVolumnUpdate(float volumn){
		// Volume maps to seven icon levels in bands of 5 from 50 to 75, e.g. 62 falls below 65 and
		// shows level four, below 50 shows level one, and 75 or more shows level seven.
		if(volumn<50f){
			recordVolumnLeftView.setImageResource(R.drawable.wvar_volume_left_one);
			recordVolumnRightView.setImageResource(R.drawable.wvar_volume_right_one);
		}else if(volumn<55f){
			recordVolumnLeftView.setImageResource(R.drawable.wvar_volume_left_two);
			recordVolumnRightView.setImageResource(R.drawable.wvar_volume_right_two);
		}else if(volumn<60f){
			recordVolumnLeftView.setImageResource(R.drawable.wvar_volume_left_three);
			recordVolumnRightView.setImageResource(R.drawable.wvar_volume_right_three);
		}else if(volumn<65f){
			recordVolumnLeftView.setImageResource(R.drawable.wvar_volume_left_four);
			recordVolumnRightView.setImageResource(R.drawable.wvar_volume_right_four);
		}else if(volumn<70f){
			recordVolumnLeftView.setImageResource(R.drawable.wvar_volume_left_five);
			recordVolumnRightView.setImageResource(R.drawable.wvar_volume_right_five);
		}else if(volumn<75f){
			recordVolumnLeftView.setImageResource(R.drawable.wvar_volume_left_six);
			recordVolumnRightView.setImageResource(R.drawable.wvar_volume_right_six);
		}else{
			recordVolumnLeftView.setImageResource(R.drawable.wvar_volume_left_seven);
			recordVolumnRightView.setImageResource(R.drawable.wvar_volume_right_seven);
		}

	}



	/**
	 * Turns milliseconds into mm:ss, or hh:mm:ss above 3600 seconds, e.g. 125000 gives "02:05" and
	 * 3723000 gives "01:02:03". Exactly 3600000 is not above the limit and gives "60:00".
	 */
	private String formatTime(int milSeconds) {
		int hour = 0;
		int min = 0;
		int sec = 0;

		if(milSeconds/1000>3600){
			hour = milSeconds/1000/3600;
			min = (milSeconds/1000 - hour*3600)/60;
			sec = (milSeconds/1000 - hour*3600)%60;
		}else{
			min = milSeconds/1000/60;
			sec = milSeconds/1000%60;
		}

		String tHour = hour < 10 ? "0" + hour : "" + hour;
		String tMin = min < 10 ? "0" + min : "" +min  ;
		String tSec = sec < 10 ? "0" + sec : "" + sec;

		if(milSeconds/1000>3600)
			return tHour+":"+tMin + ":" +tSec;
		return tMin+":"+tSec; 
	}

	private OnPlayStateListener playStateListener = new OnPlayStateListener() {

		@Override
		public void onProgressChanged(long total, long progress, int bufProgress) {
			// Maps the playback position onto the 0..1000 seekbar, e.g. 15000 of 60000 gives 250.
			// A recording that reached the maximum uses maxLength as its length instead of the
			// reported total. A total of 0 resets the bar instead of dividing by zero.
			if (!isTracking) {
				if(total!=0){
					if(mRecordSeconds==recordParam.getMaxLength()){
						audioTotleSize = recordParam.getMaxLength();
						playSeekBar.setProgress((int)( (progress * MAX_SEEKBAR_LENGTH)/recordParam.getMaxLength()));
						playCurTimeView.setText(formatTime((int)progress));
						playTotleTimeView.setText(formatTime((int)recordParam.getMaxLength()));
					}else{
						audioTotleSize = total;
						playSeekBar.setProgress( (int)((progress * MAX_SEEKBAR_LENGTH)/total));
						playCurTimeView.setText(formatTime((int)progress));
						playTotleTimeView.setText(formatTime((int)total));
					}
				}else{
					playSeekBar.setProgress(0);
				}
			}
		}

		@Override
		public void onPlayStoryChanged(MediaDTO info) {
		}

		@Override
		public void onPlayStateChanged(PlayState stateType) {
			if(stateType == PlayState.Playing){
				playStartView.setImageResource(R.drawable.wvar_recording_pause);
			}else{
				playStartView.setImageResource(R.drawable.wvar_recording_play);
			}
		}

		@Override
		public void onPlayError(MediaDTO info) {
			if(errorListener!=null)
				errorListener.onError();
		}

		@Override
		public void onPlayCompleted(MediaDTO info) {
			// For a recording that hit the maximum, playback completion pins the bar, the time
			// label and the player position to the end.
			if(mRecordSeconds==recordParam.getMaxLength()){
				playSeekBar.setProgress(1000);
				playCurTimeView.setText(formatTime((int)recordParam.getMaxLength()));
				playControl.setPlayProgress(recordParam.getMaxLength());
			}
		}
	};

	private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			int progress = seekBar.getProgress();
			// Converts the bar position back to milliseconds, e.g. 250 with audioTotleSize 60000
			// seeks to 15000. Tracking is cleared after the seek so progress updates resume.
			int changeProgress = (int) (audioTotleSize * (progress * 1.0F / 1000.0F));
			playControl.setPlayProgress(changeProgress);
			isTracking = false;
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			isTracking = true;
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Runs for user drags and for setProgress calls from the playback listener, so the
			// current-time label follows the bar in both cases.
			int changeProgress = (int) (audioTotleSize * (progress * 1.0F / 1000.0F));
			playCurTimeView.setText(formatTime((int)changeProgress));
		}
	};

	/**
	 * @param completeListener the completeListener to set
	 */
	public void setCompleteListener(
			IAudioRecordCompleteListener completeListener) {
		this.completeListener = completeListener;
	}

	/**
	 * @param cancleListener the cancleListener to set
	 */
	public void setCancleListener(IAudioRecordCancleListener cancleListener) {
		this.cancleListener = cancleListener;
	}


	/**
	 * 错误监听
	 * @param errorListener
	 */
	public void setErrorListener(IAudioRecordErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	/**
	 * @param recordController the recordController to set
	 */
	public void setRecordController(IAudioRecordController recordController) {
		// Must be called before recording starts; startRecord does nothing while this is null.
		this.recordController = recordController;
	}

	/**
	 * @param playControl the playControl to set
	 */
	public void setPlayControl(IAudioPlayControl playControl) {
		// Must be set before recording stops for initPlay to load the recorded file; otherwise the
		// playback controls do nothing.
		this.playControl = playControl;
	}
}
