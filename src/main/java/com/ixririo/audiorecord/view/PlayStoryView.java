/*
 * Playback screen variant without the time texts. initPlayStoryView finds the play, back,
 * re-record, re-upload and commit buttons, the two overlay views, the seek bar and the play time
 * text. It registers this view as their click and seek bar listener and attaches the layout at
 * full width. setViews then gives these widgets to the base class, so playback, focus handling and
 * timer updates come from BasePlayStoryView unchanged.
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

public class PlayStoryView extends BasePlayStoryView {

    private ImageView mPlayButton;

    private Button mBackButton;

    private SeekBar mPlayProgess;

    private TextView mPlayTime;

    private Button mReRecordButton;

    private Button mReUploadButton;

    private Button mCommitButton;

    private View reRecordSplit;    //重录喇叭选中遮罩

    private View reUploadSplit;  //重传按钮灰掉遮罩

    private TextView mRadioPlayingTime;

    private TextView mRadioLastTime;

    public PlayStoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayStoryView(Context context) {
        super(context);
    }

    public PlayStoryView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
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

        // Every click and seek event from these widgets reaches this view's inherited handlers.
        mPlayProgess.setOnSeekBarChangeListener(this);
        mBackButton.setOnClickListener(this);
        mReRecordButton.setOnClickListener(this);
        mReUploadButton.setOnClickListener(this);
        mPlayButton.setOnClickListener(this);
        mCommitButton.setOnClickListener(this);
        // initPlayStoryView must run first, since setViews only copies the fields assigned here.
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void setViews() {
        // Hands over the same references, because the base class works on its own copies of these
        // fields.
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

}
