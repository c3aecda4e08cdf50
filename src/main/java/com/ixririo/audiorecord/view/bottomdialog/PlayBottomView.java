/*
 * Playback panel shown after a recording is made. initPlayStoryView binds and wires the controls
 * from the inflated layout. setViews hands the play button, seek bar and left time label to
 * BasePlayStoryView, which drives playback and calls back into updatePlayTimerView and the
 * play-button image setters. setRecordAudioData supplies the recording whose duration fills the
 * labels and whose file is deleted on confirm. User choices leave through PlayCallBack (re-record,
 * back) and RecordBottomResultCallBack (upload).
 */
package com.ixririo.audiorecord.view.bottomdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jh.util.DensityUtil;
import com.ixririo.audiorecord.util.TimeUtil;
import com.ixririo.audiorecord.view.BasePlayStoryView;
import com.pelmedor.audiorecordinterface.entity.RecordAudioData;
import com.pelmedor.commonlib.R;

import java.io.File;

public class PlayBottomView extends BasePlayStoryView {

    private ImageView mPlayButton;//再听一次
    private TextView mReRecordButton;//重录
    private TextView mReUploadButton;//重传
    private SeekBar mPlayProgess;//录音播放进度条
    private TextView mPlayTime;//录音时长显示
    private TextView mPlayTimeLeft;//录音时间左
    private TextView mPlayTimeRight;//录音时间右
    private ImageView mRecordFileDel;//录音文件删除

    private RecordAudioData mRecordAudioData;
    private PlayCallBack mPlayCallBack;
    private RecordBottomResultCallBack mRecordBottomResultCallBack;

    public void setmRecordBottomResultCallBack(RecordBottomResultCallBack mRecordBottomResultCallBack) {
        this.mRecordBottomResultCallBack = mRecordBottomResultCallBack;
    }

    public void setPlayCallBack(PlayCallBack mPlayCallBack) {
        this.mPlayCallBack = mPlayCallBack;
    }

    public PlayBottomView(Context context) {
        super(context);
    }

    public PlayBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initPlayStoryView(View view) {
        mPlayButton = (ImageView) view.findViewById(R.id.play_button);
        mReRecordButton = (Button) view.findViewById(R.id.rerecording);
        mReUploadButton = (Button) view.findViewById(R.id.reuploading);
        mPlayProgess = (SeekBar) view.findViewById(R.id.seeker);

        mPlayTime = (TextView) view.findViewById(R.id.play_time);
        mPlayTimeLeft = (TextView) view.findViewById(R.id.play_time_left);
        mPlayTimeRight = (TextView) view.findViewById(R.id.play_time_right);

        mRecordFileDel = (ImageView) view.findViewById(R.id.record_file_del);

        mPlayProgess.setOnSeekBarChangeListener(this);

        mPlayButton.setOnClickListener(this);
        // Re-record does not touch the file here; what happens is left to the PlayCallBack owner.
        mReRecordButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayCallBack != null) {
                    mPlayCallBack.play_ReRecord();
                }
            }
        });

        mReUploadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upload sends whatever mRecordAudioData holds, which is null if
                // setRecordAudioData never received data, so the receiver must handle null.
                if (mRecordBottomResultCallBack != null) {
                    mRecordBottomResultCallBack.getRecordAudio(mRecordAudioData);
                }
            }
        });

        mRecordFileDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancleAudioPrompt(getResources().getString(R.string.record_del_prop_msg));
            }
        });

        // An empty listener makes the panel consume taps so they do not reach views underneath it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止下边击穿
            }
        });
        // The panel is added at full width and a fixed height of 224 dp, converted to pixels for
        // the current screen density.
        addView(view, LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 224));
    }

    @Override
    public void setViews() {
        setmPlayButton(mPlayButton);
        setmPlayProgess(mPlayProgess);
        setmPlayTime(mPlayTimeLeft);
    }

    @Override
    public void updateCurTime(int current) {
        // The left label shows the elapsed value via TimeUtil.durationFormatTwo. The right label
        // shows the total with getRecordDuration divided by 1000, so a duration of 65000 is passed
        // as 65.
        if (mPlayTimeLeft != null) {
            String curStr = TimeUtil.durationFormatTwo(current);
            mPlayTimeLeft.setText(curStr);
        }
        if (mPlayTime != null && mRecordAudioData != null) {
            String timeStr = TimeUtil.durationFormatTwo(mRecordAudioData.getRecordDuration() / 1000);
            mPlayTimeRight.setText(timeStr);
        }
    }

    @Override
    public void updatePlayTimerView(boolean end) {
        // The base class updates first, then the labels refresh; when playback has ended or
        // mAudioTime equals 1, mAudioTime is shown instead of the seek bar's progress.
        super.updatePlayTimerView(end);
        int progress = getProgress();
        if (end || mAudioTime == 1) {
            progress = mAudioTime;
        }
        updateCurTime(progress);
    }

    /**
     * 将录音回调到主界面
     */
    public void upLoadSound() {
        //执行结束回调到主界面
        if (mRecordBottomResultCallBack != null) {
            // Same path as the re-upload button; RecordBottomDialog calls this when the user
            // answers yes to its prompt.
            mRecordBottomResultCallBack.getRecordAudio(mRecordAudioData);
        }
    }

    @Override
    public void setPlayButtonStartImageResource() {
        mPlayButton.setImageResource(R.drawable.record_start_but);//设置图片
    }

    @Override
    public void setPlayButtonPauseImageResource() {
        mPlayButton.setImageResource(R.drawable.record_playing_but);//设置图片
    }

    public void setRecordAudioData(RecordAudioData recordAudioData) {
        // A null argument keeps the previously set recording instead of clearing it. Labels are
        // filled only once initPlayStoryView has bound them, and updateCurTime(0) resets the
        // elapsed label and sets the total.
        if (recordAudioData != null) {
            mRecordAudioData = recordAudioData;
        }
        if (mPlayTime != null && mRecordAudioData != null) {
            // The full-length label uses TimeUtil.durationFormat, while the left and right labels
            // use durationFormatTwo.
            mPlayTime.setText(TimeUtil.durationFormat(mRecordAudioData.getRecordDuration() / 1000));
            updateCurTime(0);
        }
    }

    protected void showCancleAudioPrompt(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示");
        builder.setMessage(message);

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // On confirm the recording file is deleted if it exists, then onPlay_Back lets the
                // owner close, even when there was nothing to delete.
                if (mRecordAudioData != null) {
                    File f = new File(mRecordAudioData.getRecordPath());
                    if (f.exists()) {
                        f.delete();
                    }
                }
                if (mPlayCallBack != null) {
                    mPlayCallBack.onPlay_Back();
                }
            }
        });
        AlertDialog dialog = builder.create();
        // The prompt cannot be cancelled with back or outside taps, so the user must pick one of
        // the two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Implemented by RecordBottomDialog: play_ReRecord returns to recording, and onPlay_Back
     * discards and closes.
     */
    public interface PlayCallBack {
        void play_ReRecord(); //再录制

        void onPlay_Back();
    }
}
