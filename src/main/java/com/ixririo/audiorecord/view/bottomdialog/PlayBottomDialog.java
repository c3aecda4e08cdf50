/*
 * Previews one existing recording in a bottom dialog. onCreate inflates the layout and configures
 * the PlayStoryView found in it. setRecordAudioData then points that view at the recording's path
 * in upload mode. Results arriving through onAIUIResult go on to the RecordBottomResultCallBack,
 * and clicks or onDismiss simply close the dialog.
 */
package com.ixririo.audiorecord.view.bottomdialog;

import android.content.Context;
import android.view.View;

import com.ixririo.audiorecord.view.PlayStoryView;
import com.pelmedor.audiorecordinterface.entity.RecordAudioData;
import com.pelmedor.audiorecordinterface.interfaces.IPlayAudioView;
import com.jh.xfunaiui.widget.bottomdialog.BottomDialogBase;
import com.pelmedor.commonlib.R;

/**
 * 录音下部弹窗预览层
 */
public class PlayBottomDialog extends BottomDialogBase implements View.OnClickListener,RecordBottomView.Callback {

    private PlayStoryView mRecordBottomView;
    private RecordBottomResultCallBack mRecordBottomResultCallBack;
    private RecordAudioData mRecordAudioData; //预览的录音

    public PlayBottomDialog(Context context) {
        super(context);
    }

    public void setRecordBottomResultCallBack(RecordBottomResultCallBack recordBottomResultCallBack) {
        mRecordBottomResultCallBack = recordBottomResultCallBack;
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.record_dialog_bottom);

        mRecordBottomView = (PlayStoryView) findViewById(R.id.play_view_id);
        mRecordBottomView.setPlayStoryView(R.layout.pretiffy_sound_effect);//设置播放控件布局
    }

    /**
     * mRecordBottomView is assigned only in onCreate, so this must be called after the dialog is
     * created and with a non-null recordAudioData; both are dereferenced without checks.
     */
    public void setRecordAudioData(RecordAudioData recordAudioData){
        this.mRecordAudioData = recordAudioData;
        mRecordBottomView.setDataSourseType(IPlayAudioView.DataSourseType.upload);
        mRecordBottomView.setDataUrl(mRecordAudioData.getRecordPath());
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
        if (mRecordBottomResultCallBack != null) {
            mRecordBottomResultCallBack.getRecordAudio(recordAudioData);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
