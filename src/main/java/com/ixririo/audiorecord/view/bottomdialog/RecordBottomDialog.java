/*
 * Runs a record-then-review flow in a bottom dialog. onCreate starts recording at once in
 * RecordBottomView. A finished recording arrives through onAIUIResult and swaps in PlayBottomView,
 * where the user re-records, uploads or discards. The dialog is also PlayBottomView's result
 * callback, so an upload returns through getRecordAudio before reaching the outer
 * RecordBottomResultCallBack. Only modificationNO (deletes the file) and getRecordAudio (keeps it)
 * really close it; both stop recorder and player and unregister the receiver registered in
 * onCreate.
 */
package com.ixririo.audiorecord.view.bottomdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.ixririo.audiorecord.util.TimeUtil;
import com.pelmedor.audiorecordinterface.entity.RecordAudioData;
import com.jh.xfunaiui.widget.bottomdialog.BottomDialogBase;
import com.pelmedor.commonlib.R;

import java.io.File;

/**
 * 录音下部弹窗
 */
public class RecordBottomDialog extends BottomDialogBase implements View.OnClickListener, RecordBottomView.Callback
        , HomeWatcherReceiver.ReceiverBack, PlayBottomView.PlayCallBack, RecordBottomResultCallBack {

    /**
     * Captured once in onCreate, before recording starts, so re-recordings keep it; copied into
     * the result with setAttTime on upload.
     */
    private String mStartTime;
    private PlayBottomView mPlayStoryView;
    private RecordBottomView mRecordBottomView;
    private RecordBottomResultCallBack mRecordBottomResultCallBack;
    /**
     * Set once an upload result is delivered so that later dismiss calls no longer show the
     * prompt.
     */
    private boolean mISUpload = false;
    private HomeWatcherReceiver mHomeKeyReceiver = null;
    /**
     * Path of the last finished recording, set in onAIUIResult; while still null, discarding
     * deletes nothing.
     */
    private String mRecordPath;

    public RecordBottomDialog(Context context) {
        super(context);
    }

    public void setRecordBottomResultCallBack(RecordBottomResultCallBack recordBottomResultCallBack) {
        mRecordBottomResultCallBack = recordBottomResultCallBack;
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.record_dialog_bottom);

        //初始化值
        mISUpload = false;
        mStartTime = TimeUtil.getNowDate();

        mPlayStoryView = (PlayBottomView) findViewById(R.id.play_view_id);
        mPlayStoryView.setPlayStoryView(R.layout.play_bottom_layout);//设置播放控件布局
        mPlayStoryView.setPlayCallBack(this);
        mPlayStoryView.setmRecordBottomResultCallBack(this);

        mRecordBottomView = (RecordBottomView) findViewById(R.id.record_view_id);

        mRecordBottomView.setRecordStoryView(R.layout.record_story_bottom);//设置录音控件布局
        mRecordBottomView.setCallback(this);
        mRecordBottomView.initRecoder();
        mRecordBottomView.startRecoder();

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the search key while the dialog is open; every other key
                // gets default handling.
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                return false;
            }
        });

        registerHomeKeyReceiver(getContext());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

    @Override
    public void onAIUIResult(boolean isRecord, RecordAudioData recordAudioData) {
        // Marks recording as paused before hiding the recorder, so RecordBottomView ignores audio
        // focus changes while the playback panel shows.
        mRecordBottomView.setIsPauseRecord(true);
        mRecordBottomView.setVisibility(View.GONE);//隐藏控件
        mPlayStoryView.setVisibility(View.VISIBLE);//显示播放控件
        mRecordPath = recordAudioData.getRecordPath();
        mPlayStoryView.setDataUrl(recordAudioData.getRecordPath());
        // Duration is read from the file and stored before the data reaches the play view, which
        // divides it by 1000 for its labels.
        long time = TimeUtil.getRingDuring(recordAudioData.getRecordPath());
        recordAudioData.setRecordDuration(time);
        mPlayStoryView.setRecordAudioData(recordAudioData);
    }

    @Override
    public void dismiss() {
        // Closes nothing by itself. In recording mode or after an upload the call does nothing,
        // and in playback mode it only shows the keep-or-discard prompt. This is why onClick and
        // onDismiss cannot close the dialog while recording.
        if (!mISUpload && mRecordBottomView.getVisibility() == View.GONE) {//播放界面
            showCancleAudioPrompt(getContext().getResources().getString(R.string.record_back_prop_msg));
        }
    }

    //重录
    @Override
    public void play_ReRecord() {
        // Returning to recording stops playback and calls reRecoder; if either view is missing the
        // dialog discards and closes instead.
        if (mPlayStoryView != null && mRecordBottomView != null) {
            mPlayStoryView.setVisibility(View.GONE);//隐藏播放控件
            mPlayStoryView.stopStory();//结束播放

            mRecordBottomView.setIsPauseRecord(true);
            mRecordBottomView.setVisibility(View.VISIBLE);//显示录音控件
            mRecordBottomView.reRecoder();//重新录制
        } else {
            modificationNO();
        }
    }

    @Override
    public void onPlay_Back() {
        // Reached after PlayBottomView has already deleted the file, so modificationNO's own
        // delete finds nothing and it just closes.
        modificationNO();
    }

    private void registerHomeKeyReceiver(Context context) {
        Log.i("MtaSDK", "registerHomeKeyReceiver");
        mHomeKeyReceiver = new HomeWatcherReceiver();
        mHomeKeyReceiver.setmReceiverBack(this);
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // The system sends ACTION_CLOSE_SYSTEM_DIALOGS, for example when the home key is pressed;
        // the receiver reports back through onReceiverBack.
        context.registerReceiver(mHomeKeyReceiver, homeFilter);
    }

    private void unregisterHomeKeyReceiver(Context context) {
        Log.i("MtaSDK", "unregisterHomeKeyReceiver");
        // Clearing the field makes a second call do nothing, since both close paths unregister.
        if (null != mHomeKeyReceiver) {
            context.unregisterReceiver(mHomeKeyReceiver);
            mHomeKeyReceiver = null;
        }
    }

    @Override
    public void onReceiverBack(String reason) {
        //这里接收home键通知消息,暂不处理
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.i("MtaSDK", "dispatchKeyEvent: keyCode -- " + event.getKeyCode());
        return super.dispatchKeyEvent(event);
    }

    protected void showCancleAudioPrompt(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提示");
        builder.setMessage(message);

        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // No means discard: the file is deleted and the dialog closes.
                modificationNO();
            }
        });
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Yes goes through PlayBottomView.upLoadSound, which calls back into this dialog's
                // getRecordAudio with the play view's data.
                if (mPlayStoryView != null) {
                    mPlayStoryView.upLoadSound();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Discard path. Deletes the recording file reported when recording finished.
     */
    private void modificationNO() {
        if (mRecordBottomView != null && mRecordPath != null) {
            File f = new File(mRecordPath);
            if (f.exists()) {
                f.delete();
            }
        }

        super.dismiss();
        if (mRecordBottomView != null) {
            mRecordBottomView.stopRecoder();//停止录音
        }
        if (mPlayStoryView != null) {
            mPlayStoryView.stopStory();//结束播放
        }
        unregisterHomeKeyReceiver(getContext());
        TimeUtil.isFastClick();
    }

    //接口回去 RecordBottomResultCallBack
    @Override
    public void getRecordAudio(RecordAudioData recordAudioData) {
        //上传的返回
        if (recordAudioData == null) {
            // A null result falls back to dismiss, which shows the prompt again while the playback
            // panel is visible.
            dismiss();
        } else {
            //记录开始录音时间
            recordAudioData.setAttTime(mStartTime);
            // Set before closing, so any later dismiss call skips the prompt.
            mISUpload = true;
            super.dismiss();
            if (mRecordBottomView != null) {
                mRecordBottomView.stopRecoder();//停止录音
            }
            if (mPlayStoryView != null) {
                mPlayStoryView.stopStory();//结束播放
            }
            unregisterHomeKeyReceiver(getContext());
            if (mRecordBottomResultCallBack != null) {
                // The outer callback runs last, after recording, playback and the receiver are
                // shut down.
                mRecordBottomResultCallBack.getRecordAudio(recordAudioData);
            }
        }
    }
}
