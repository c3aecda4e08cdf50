/*
 * Recording panel built on BaseRecordStoryView. initRecordStoryView binds and wires the controls,
 * and setViews hands them to the base class. The base class records to fileUrl and calls the image
 * setters and updateVolume as state changes. When recording stops through pause or upload, a
 * RecordAudioData holding fileUrl goes to the Callback, which RecordBottomDialog uses to switch to
 * playback.
 */
package com.ixririo.audiorecord.view.bottomdialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.util.DensityUtil;
import com.jh.util.LogUtil;
import com.ixririo.audiorecord.util.TimeUtil;
import com.ixririo.audiorecord.view.BaseRecordStoryView;
import com.pelmedor.audiorecordinterface.entity.RecordAudioData;
import com.pelmedor.commonlib.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 录音下部录制控件
 */
public class RecordBottomView extends BaseRecordStoryView {

    private ImageView mRecordPauseRecorder;//录音/播放
    private ImageView mStopRecorder;//录音结束/再次录音
    private TextView mRecordTime;//录音时间
    private Callback mCallback;
    private VoiceLineView mRecordVolume;//录音
    private TextView mRecordStatus;

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public RecordBottomView(Context context) {
        super(context);
    }

    public RecordBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initRecordStoryView(View view) {
        mRecordPauseRecorder = (ImageView) view.findViewById(R.id.recorder_pause);
        mStopRecorder = (ImageView) view.findViewById(R.id.recorder_stop);
        mRecordTime = (TextView) view.findViewById(R.id.record_time);
        mRecordVolume = (VoiceLineView) view.findViewById(R.id.voicLine);//得到录音音量波形

        // The stop button goes to this view's inherited click handler, while the pause button gets
        // its own listener below.
        mStopRecorder.setOnClickListener(this);
        mRecordStatus = (TextView) view.findViewById(R.id.record_Status);

        mRecordPauseRecorder.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickPauseRecoder();
            }
        });
        addView(view, LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 224));

        // Keeps the screen awake while the panel is visible.
        setKeepScreenOn(true);//设置屏幕常亮
    }

    @Override
    public void setViews() {
        setmRecordPauseRecorder(mRecordPauseRecorder);
        setmRecordTime(mRecordTime);
        setmStopRecorder(mStopRecorder);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        LogUtil.println("record_bottom_onAudioFocusChange:" + focusChange);
        // Focus changes are ignored while mIsPauseRecord is set; RecordBottomDialog sets it when
        // switching to playback, so focus changes then do not reach the recording logic.
        if (!mIsPauseRecord) {
            super.onAudioFocusChange(focusChange);
        }
    }

    @Override
    public void setRecordPauseImageResource() {
        // Recording state: waveform animates, the pause icon shows and the status label appears.
        mRecordVolume.setContinue();//开始画动画
        mRecordPauseRecorder.setImageResource(R.drawable.record_puse_but);//设置图片
        mRecordStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void setRecordPlayImageResource() {
        // Paused state: waveform stops, the start icon shows and the status label is hidden but
        // keeps its space.
        mRecordVolume.setPause();//暂停动画
        mRecordPauseRecorder.setImageResource(R.drawable.record_start_but);//设置图片
        mRecordStatus.setVisibility(View.INVISIBLE);
    }

    @Override
    public void updateVolume(float volume) {
        LogUtil.println("record_bottom_updateVolume:" + volume);
        // The cast truncates, so 37.8 becomes 37.
        mRecordVolume.setVolume((int) (volume));
    }

    @Override
    public void stopRecoder() {
        super.stopRecoder();
    }

    //点击录制暂停按钮
    @Override
    public void clickPauseRecoder() {
        // Recordings of 1000 or less, as measured by TimeUtil.getRingDuring, are refused with a
        // toast and recording goes on; 800 shows the toast, 1500 pauses.
        long time = TimeUtil.getRingDuring(fileUrl);
        if (time > 1000L) {
            pauseRecoder();
            //暂停录音切记设置录音结束
            if (!isRecording() && mCallback != null) {
                RecordAudioData recordAudioData = new RecordAudioData();
                recordAudioData.setRecordPath(fileUrl);
                mCallback.onAIUIResult(true, recordAudioData);
            }
        } else {
            BaseToastV.getInstance(getContext()).showToastLong(this.getResources().
                    getString(R.string.record_save_error_short_two));
        }
    }

    //点击上传录音结束
    @Override
    public void upLoadSoundRecording() {
        // Same hand-off as pausing but without the length check.
        super.upLoadSoundRecording();
        //暂停录音切记设置录音结束
        if (!isRecording() && mCallback != null) {
            RecordAudioData recordAudioData = new RecordAudioData();
            recordAudioData.setRecordPath(fileUrl);
            mCallback.onAIUIResult(true, recordAudioData);
        }
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public String getRecordFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Quotes make ITOLD a literal prefix, giving ITOLD_ then yyyyMMdd, an underscore and
        // HHmmss, then .mp3; two recordings started in the same second get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'ITOLD'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".mp3";
    }

    /**
     * Implemented by both dialogs; every call in this class passes isRecord as true.
     */
    public interface Callback {

        void onDismiss();

        void onAIUIResult(boolean isRecord, RecordAudioData recordAudioData);
    }
}
