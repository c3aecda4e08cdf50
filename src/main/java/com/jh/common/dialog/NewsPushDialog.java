/*
 * Builds a two-button message dialog from the push_dialog_pub layout: the main constructor sets
 * the content view, looks up the message text and the left and right buttons, then applies the
 * message and the cancelable flag. The message, button text, visibility and click-listener setters
 * write straight to those looked-up views, so they depend on the constructor having run first.
 */
package com.jh.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

public class NewsPushDialog extends Dialog {

	private Context mContext;
	private TextView mMessage;
	private Button mLeftButton;
	private Button mRightButton;

	public NewsPushDialog(Context context) {
		this(context, "", false);
	}

	public NewsPushDialog(Context context, String message) {
		this(context, message, false);
	}

	public NewsPushDialog(Context context, boolean cancable) {
		this(context, "", cancable);
	}

	public NewsPushDialog(Context context, String message, boolean cancalble) {
		super(context, R.style.process_dialog);
		// The content view must be set before init runs, because findViewById only finds the
		// message and button views once the layout is in place; without it the fields stay null
		// and the setters throw.
		setContentView(R.layout.push_dialog_pub);
		mContext = context;
		init(context);
		setMessage(message);
		setCancelable(cancalble);
	}

	private void init(Context context) {
		setCanceledOnTouchOutside(false); // 设置触摸屏幕上时，对话框不消失
		mMessage = (TextView) findViewById(R.id.news_dialog_message);
		mLeftButton = (Button) findViewById(R.id.btnIgnore);
		mRightButton = (Button) findViewById(R.id.btnSee);
	}

	/**
	 * Has an empty body, so calls have no effect on this dialog.
	 */
	public void setProgressStyle(int styleSpinner) {
	}

	public void setMessage(String string) {
		// A null message is skipped, so the text from the layout stays.
		if (string != null)
			mMessage.setText(string);
	}

	public void setLeftButtonOnClickListener(View.OnClickListener listener) {
		mLeftButton.setOnClickListener(listener);
	}

	public void setRightButtonOnClickListener(View.OnClickListener listener) {
		mRightButton.setOnClickListener(listener);
	}
	
	public void setLeftMsg(String msg){
		mLeftButton.setText(msg);
	}
	
	public void setRightMsg(String msg){
		mRightButton.setText(msg);
	}
	
	/**
	 * @Description 设置取消按钮是否显示
	 * @param vis
	 */
	public void setLeftBtVisibility(int vis){
		mLeftButton.setVisibility(vis);
	}
	/**
	 * @Description 设置确定按钮是否显示
	 * @param vis
	 */
	public void setRightVisibility(int vis){
		mRightButton.setVisibility(vis);
	}

}
