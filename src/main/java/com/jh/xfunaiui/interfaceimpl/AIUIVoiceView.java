/*
 * Adapts the bottom voice dialog to IAIUIVoiceView: showAIUIVoice builds and shows a fresh dialog
 * whose result is forwarded to the caller's callback, and closeAIUIVoice dismisses the latest one.
 */
package com.jh.xfunaiui.interfaceimpl;

import android.content.Context;

import com.jh.xfunaiui.widget.bottomdialog.AIUIBottomDialog;
import com.jh.xfunaiuinterface.interfaces.AIUIResultCallBack;
import com.jh.xfunaiuinterface.interfaces.IAIUIVoiceView;

public class AIUIVoiceView implements IAIUIVoiceView {
    private AIUIBottomDialog dialog;
    @Override
    public void showAIUIVoice(Context context, final AIUIResultCallBack callBack) {
            // Each call replaces the stored dialog, so only the most recent one can be closed.
            dialog = new AIUIBottomDialog(context);
            dialog.setAIUIResultCallBack(new com.jh.xfunaiui.mvp.AIUIResultCallBack() {
                @Override
                public void onAIUIResult(boolean isSuccess, String data) {
                    callBack.onResultCallBack(isSuccess,data);
                }
            });
            dialog.show();
    }

    @Override
    public void closeAIUIVoice() {
        if(dialog != null){
            dialog.dismiss();
        }
    }
}
