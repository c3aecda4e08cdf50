/*
 * Recording screen variant that replaces the base icons with a blue volume set and with pause and
 * start images on the pause button. Its audio focus handler is empty, so losing focus does not
 * pause recording here. initRecordStoryView looks up the widgets, routes their clicks to the base
 * onClick and attaches the layout; setViews then copies the widgets into the base class.
 */
package com.ixririo.audiorecord.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RecordAudioView extends BaseRecordStoryView {

    /**
     * These are separate from the base class's private fields of the same names; setViews copies
     * them there.
     */
    private ImageView mRecordPauseRecorder;

    private ImageView mStopRecorder;

    private TextView mRecordTime;

    private ImageView mRecordVolume;

    public RecordAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordAudioView(Context context) {
        super(context);
    }

    public RecordAudioView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public void initRecordStoryView(View view) {
        mRecordPauseRecorder = (ImageView) view
                .findViewById(R.id.recorder_pause);
        mStopRecorder = (ImageView) view.findViewById(R.id.recorder_stop);
        
        mRecordTime = (TextView) view.findViewById(R.id.record_time);
        mRecordVolume = (ImageView) view.findViewById(R.id.volume);

        // Clicks go to the base onClick, which tells the pause and stop buttons apart by id.
        mRecordPauseRecorder.setOnClickListener(this);
        mStopRecorder.setOnClickListener(this);

        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setViews() {
        setmRecordPauseRecorder(mRecordPauseRecorder);
        setmRecordTime(mRecordTime);
        setmStopRecorder(mStopRecorder);
        setmRecordVolume(mRecordVolume);
    }

    /**
     * Empty override: focus loss is neither logged nor pauses recording in this variant.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {}
    
    /**
     * Unlike the base method there is no null check, so initRecordStoryView must have run first.
     * Called on start and resume.
     */
    @Override
    public void setRecordPauseImageResource() {
        mRecordPauseRecorder.setImageResource(R.drawable.record_pause);
    }

    /**
     * Also unguarded; called on pause, on stop and when a start fails the free-space check.
     */
    public void setRecordPlayImageResource() {
        mRecordPauseRecorder.setImageResource(R.drawable.record_start);
    }

    /** 更新音量 */
    public void updateVolume(float volume) {
        // Same 70-wide buckets as the base method, using blue images; for example 75 shows the
        // second icon.
        if (volume < 70) {
            mRecordVolume.setImageResource(R.drawable.sound1_blue);
        } else if (volume < 140) {
            mRecordVolume.setImageResource(R.drawable.sound2_blue);
        } else if (volume < 210) {
            mRecordVolume.setImageResource(R.drawable.sound3_blue);
        } else if (volume < 280) {
            mRecordVolume.setImageResource(R.drawable.sound4_blue);
        } else {
            mRecordVolume.setImageResource(R.drawable.sound5_blue);
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public String getRecordFileName() {
        // 以当前的系统时间为录音文件命名
        Date recordDate = new Date(System.currentTimeMillis());

        // Same naming as the base method: a literal ITOLD, then the date and time to the second,
        // then the .mp3 suffix.
        SimpleDateFormat format = new SimpleDateFormat(
                "'ITOLD'" + "_yyyyMMdd_HHmmss");

        String dateStr = format.format(recordDate);
        return dateStr + ".mp3";
    }
}
