/*
 * Recording screen variant that keeps all of the base behavior, including its icons and the focus
 * handling that pauses on loss. initRecordStoryView looks up the pause, stop, time and volume
 * widgets, sends pause and stop clicks to the base onClick and attaches the layout. setViews then
 * copies the widgets into the base fields it reads.
 */
package com.ixririo.audiorecord.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

public class RecordStoryView extends BaseRecordStoryView {


    private ImageView mRecordPauseRecorder;

    private ImageView mStopRecorder;

    private TextView mRecordTime;

    private ImageView mRecordVolume;

    public RecordStoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordStoryView(Context context) {
        super(context);
    }

    public RecordStoryView(Context context, AttributeSet attrs,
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

        mRecordPauseRecorder.setOnClickListener(this);
        mStopRecorder.setOnClickListener(this);

        // This must run before setViews, which copies these fields.
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setViews() {
        setmRecordPauseRecorder(mRecordPauseRecorder);
        setmRecordTime(mRecordTime);
        setmStopRecorder(mStopRecorder);
        setmRecordVolume(mRecordVolume);
    }

}
