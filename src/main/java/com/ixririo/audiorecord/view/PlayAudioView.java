/*
 * Playback screen variant that also shows elapsed and total time texts. initPlayStoryView finds
 * the widgets, registers this view for clicks and seek bar changes, and attaches the layout.
 * setViews then passes the shared widgets to the base class, while the two time texts stay here
 * for the overrides that format them with getTimeStr. updatePlayTimerView moves the seek bar from
 * the base class's progress and length and keeps rescheduling itself every 200 ms until it is
 * called with stop.
 */
package com.ixririo.audiorecord.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

public class PlayAudioView extends BasePlayStoryView{

    private ImageView mPlayButton;

    private Button mBackButton;

    private SeekBar mPlayProgess;

    private TextView mPlayTime;

    private Button mReRecordButton;

    private Button mReUploadButton;

    private Button mCommitButton;

    private String mTimerFormat;

    private View reRecordSplit;    //重录喇叭选中遮罩

    private View reUploadSplit;  //重传按钮灰掉遮罩

    private TextView mAudioPlayingTime;

    private TextView mAudioLastTime;

    public PlayAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTimerFormat = context.getResources().getString(R.string.timer_format);
    }

    public PlayAudioView(Context context) {
        super(context);
        mTimerFormat = context.getResources().getString(R.string.timer_format);
    }

    public PlayAudioView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        mTimerFormat = context.getResources().getString(R.string.timer_format);
    }

    @Override
    public void initPlayStoryView(View view) {
        mPlayButton = (ImageView) view.findViewById(R.id.play_button);
        mBackButton = (Button) view.findViewById(R.id.back_record);
        mReRecordButton = (Button) view.findViewById(R.id.rerecording);
        reRecordSplit = view.findViewById(R.id.rerecording_split);
        mReUploadButton = (Button) view.findViewById(R.id.reuploading);
        reUploadSplit = view.findViewById(R.id.reuploading_split);
        mPlayProgess = (SeekBar) view.findViewById(R.id.seeker);
        mPlayTime = (TextView) view.findViewById(R.id.play_time);
        mCommitButton = (Button) view.findViewById(R.id.commit);
        mAudioPlayingTime = (TextView) view.findViewById(R.id.radio_playing_time);
        mAudioLastTime = (TextView) view.findViewById(R.id.radio_last_time);

        mPlayProgess.setOnSeekBarChangeListener(this);
        mBackButton.setOnClickListener(this);
        mReRecordButton.setOnClickListener(this);
        mReUploadButton.setOnClickListener(this);
        mPlayButton.setOnClickListener(this);
        mCommitButton.setOnClickListener(this);
        // Added to this layout at full width and wrapped height. This must run before setViews,
        // which reads these fields.
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setViews() {
        // The playing and remaining time texts are not passed on; only this class updates them.
        setmPlayButton(mPlayButton);
        setmBackButton(mBackButton);
        setmReRecordButton(mReRecordButton);
        setmReUploadButton(mReUploadButton);
        setReRecordSplit(reRecordSplit);
        setReUploadSplit(reUploadSplit);
        setmPlayProgess(mPlayProgess);
        setmPlayTime(mPlayTime);
        setmCommitButton(mCommitButton);
    }

	/**
	 * Empty, so this view ignores focus changes.
	 */
	@Override
	public void onAudioFocusChange(int focusChange) {
		
		
	}

    @Override
    public void setPlayButtonPauseImageResource() {
        mPlayButton.setImageResource(R.drawable.record_pause);
    }

    @Override
    public void setPlayButtonStartImageResource() {
        mPlayButton.setImageResource(R.drawable.record_start);
    }

    @Override
    public void initAudioLastTime() {
        // Shows the full length from getAudioTime, formatted by getTimeStr.
        mAudioLastTime.setText(getTimeStr(getAudioTime()));
    }

    @Override
    public void initAudioPlayingTime() {
        mAudioPlayingTime.setText(getTimeStr(0));
    }

    @Override
    public void updatePlayTimerView(boolean stop) {
        int time = 0;
        int max = 0;
        time = getProgress();
        max = getAudioTime();

        // When stopped, or when the length is 1, the full length is shown instead of the current
        // progress.
        if (stop || max == 1) {
            time = max;
        }
        mAudioPlayingTime.setText(getTimeStr(time));

        int position = 0;
        // A zero length leaves the bar at 0 instead of dividing by zero. Example: bar max 100,
        // time 30 and length 120 give 100 * 30 / 120 = 25; multiplying first keeps integer
        // division from truncating to 0.
        if (max != 0){
            position = mPlayProgess.getMax() * time / max;
        }

        mPlayProgess.setProgress(position);

        // Reposts the inherited update runnable, so updates continue every 200 ms until a call
        // passes stop = true.
        if(!stop) {
            mHandler.postDelayed(mUpdateTimer, 200);
        }
    }

    @Override
    public void updateCurTime(int time) {
        // Updates only the elapsed text; the seek bar is left where it is.
        mAudioPlayingTime.setText(getTimeStr(time));
    }
}
