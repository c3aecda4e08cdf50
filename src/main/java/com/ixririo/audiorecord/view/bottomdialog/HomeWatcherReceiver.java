package com.ixririo.audiorecord.view.bottomdialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听Home键、最近任务键（系统关闭对话框的广播），把原因转给ReceiverBack。
 */
public class HomeWatcherReceiver extends BroadcastReceiver {
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";

    public interface ReceiverBack {
        void onReceiverBack(String reason);
    }

    private ReceiverBack mReceiverBack;

    public void setmReceiverBack(ReceiverBack receiverBack) {
        mReceiverBack = receiverBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) && mReceiverBack != null) {
            mReceiverBack.onReceiverBack(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY));
        }
    }
}
