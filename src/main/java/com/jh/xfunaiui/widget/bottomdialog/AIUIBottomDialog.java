/*
 * Shows a bottom dialog holding a voice layout. The layout reports recognition results, which are
 * passed on to an optional callback. Every way of closing the dialog also stops the layout's
 * voice.
 */
package com.jh.xfunaiui.widget.bottomdialog;

import android.content.Context;
import android.view.View;

import com.jh.xfunaiui.R;
import com.jh.xfunaiui.mvp.AIUIResultCallBack;
import com.jh.xfunaiui.widget.XfunAIUILayout;

public class AIUIBottomDialog extends BottomDialogBase implements View.OnClickListener, XfunAIUILayout.Callback {
	
	private XfunAIUILayout mXfunAIUILayout;
	private AIUIResultCallBack mAIUIResultCallBack;
	
	public AIUIBottomDialog(Context context) {
		super(context);
	}
	
	public void setAIUIResultCallBack(AIUIResultCallBack mAIUIResultCallBack) { 
		this.mAIUIResultCallBack = mAIUIResultCallBack; 
	} 

	@Override
	protected void onCreate() {
		setContentView(R.layout.xfun_aiui_dialog_bottom);
		
		mXfunAIUILayout = (XfunAIUILayout)findViewById(R.id.xfun_view_id);
		// Registering this dialog lets the layout send results through onAIUIResult and ask to
		// close through onDismiss.
		mXfunAIUILayout.setCallback(this); 
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}

	@Override
	public void onDismiss() {
		dismiss();
		mXfunAIUILayout.destroyVoice();
	}
	
	@Override
	public void dismiss() {
		// The voice is stopped after the base dismiss, so a click, a layout request or a direct
		// call each release it. This expects onCreate to have found the layout first.
		super.dismiss();
		mXfunAIUILayout.destroyVoice();
	}

	@Override
	public void onAIUIResult(boolean isSuccess, String resultJson) {
		// Results are dropped when no callback has been set.
		if (mAIUIResultCallBack!=null) {
			mAIUIResultCallBack.onAIUIResult(isSuccess, resultJson);
		}
	}

}
