/*
 * A full-width, bottom-anchored dialog with a text box for typing a reply. It resizes with the
 * soft keyboard and ignores touches outside the window. The send button passes the trimmed text
 * and the current comment id to the callback. Tapping the background area hides the keyboard and
 * closes the dialog.
 */
package com.jh.live.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.util.CommonUtils;
import com.jh.live.interfaces.IMessageCallBack;
import com.pelmedor.commonlib.R;

public class LiveMessageDialog extends Dialog {
	
    private View lsdc_reply_bg;
	private EditText liveMsgET;
	private TextView liveMsgSendTV;
	private IMessageCallBack callback;
	private Context  context;
	/**
	 * Set by show(String), starting as null, and passed back to the callback with each message.
	 */
	private String commentId;

	public LiveMessageDialog(final Context context) {
		super(context, R.style.FirstDialog);
		this.context=context;
		setContentView(R.layout.view_lsdc_reply_dialog);
		Window window = getWindow();
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setGravity(Gravity.BOTTOM);
		window.setAttributes(lp);
		// Outside touches are ignored. The in-layout background view handles closing instead.
		setCanceledOnTouchOutside(false);
		liveMsgET=(EditText)findViewById(R.id.lsdc_reply_et);
		liveMsgSendTV=(TextView)findViewById(R.id.lsdc_reply_send);
		lsdc_reply_bg=findViewById(R.id.lsdc_reply_bg);

		lsdc_reply_bg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the keyboard before dismissing, so it does not stay open over the
				// underlying screen.
				CommonUtils.hideSoftInputFromWindow(liveMsgET);
				dismiss();
			}
		});

		liveMsgSendTV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String inputMsg=liveMsgET.getText().toString().trim();
				// The trimmed text is checked, so input made only of spaces counts as empty and
				// triggers the toast.
				if(TextUtils.isEmpty(inputMsg)){
					BaseToastV.getInstance(context).showToastShort("信息不能为空...");
				}else{
					// Without a callback, the send button does nothing and the text is kept.
					if (callback != null) {
						dismiss();
						callback.sendMessage(inputMsg, commentId);
						// The text is cleared only after a successful send, so a cancelled reply
						// keeps its draft.
						liveMsgET.setText("");
					}
				}
			}
		});

		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {

			}
		});
	}

	public EditText getEditText() {
		return liveMsgET;
	}

	public void show(String comId) {
		// comId must not be null. Switching to a different comment discards the draft, while
		// reopening the same comment keeps it. The first show always clears the text, because
		// commentId starts as null.
		if(!comId.equals(commentId)){
			liveMsgET.setText("");
		}
		commentId = comId;
		show();

	}
	
	

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	public IMessageCallBack getCallback() {
		return callback;
	}

	public void setCallback(IMessageCallBack callback) {
		this.callback = callback;
	}

}
