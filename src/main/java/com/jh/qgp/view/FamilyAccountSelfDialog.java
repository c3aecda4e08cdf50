/*
 * Builds a two-button confirmation dialog with a title and content, kept as one shared instance
 * until it is dismissed. Callers chain the setters, which only store values, and then call show,
 * which copies those values into the views before displaying. Either button dismisses the dialog
 * before running its own listener. Dismissal clears the shared instance, so a later getInstance
 * builds a fresh dialog.
 */
package com.jh.qgp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

/**
 * 自定义弹出窗口
 */
public class FamilyAccountSelfDialog extends Dialog implements DialogInterface.OnDismissListener {

	/**
	 * Shared instance: getInstance sets it and onDismiss clears it, so it holds the context passed
	 * at first creation until then.
	 */
	private static FamilyAccountSelfDialog selfDialog;

	/**
	 * 返回单例对象
	 */
	public static FamilyAccountSelfDialog getInstance(Context context) {

		if (selfDialog == null) {
			selfDialog = new FamilyAccountSelfDialog(context);
		}

		return selfDialog;
	}

	// 标题
	private String title;
	private TextView tv_familyAccount_self_title;

	// 内容
	private CharSequence content;
	private TextView tv_familyAccount_self_content;

	// 左边按钮文字
	private String leftBT_Text;
	private View.OnClickListener leftBT_Listener;
	private Button bt_familyAccount_self_leftBT;

	// 中间分隔线
	private View tv_familyAccount_self_middleDividing;

	// 右边按钮文字
	private String rightBt_Text;
	private View.OnClickListener rightBT_Listener;
	private Button bt_familyAccount_self_rightBT;

	/**
	 * 构造方法
	 */
	private FamilyAccountSelfDialog(Context context) {
		super(context, R.style.dialog);
		setContentView(R.layout.familyaccount_self_dialog_layout);

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		dialogWindow.setGravity(Gravity.CENTER);
		dialogWindow.setAttributes(layoutParams);

		// Touching outside also dismisses the dialog, which runs onDismiss and clears the shared
		// instance.
		setCanceledOnTouchOutside(true);// 设置点击对话框以外部分，对话框消失
		setOnDismissListener(this);// 设置Dialog被销毁时的事件响应
		initview();
	}

	private void initview() {

		tv_familyAccount_self_title = (TextView) findViewById(R.id.tv_familyAccount_self_title);
		tv_familyAccount_self_content = (TextView) findViewById(R.id.tv_familyAccount_self_content);
		bt_familyAccount_self_leftBT = (Button) findViewById(R.id.bt_familyAccount_self_leftBT);// 左边按钮
		tv_familyAccount_self_middleDividing = findViewById(R.id.tv_familyAccount_self_middleDividing);
		bt_familyAccount_self_rightBT = (Button) findViewById(R.id.bt_familyAccount_self_rightBT);// 右边按钮

	}

	// 标题
	public FamilyAccountSelfDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	// 内容
	public FamilyAccountSelfDialog setContent(CharSequence content) {
		this.content = content;
		return this;
	}

	// 左边按钮
	public FamilyAccountSelfDialog setLeftBT_Text(String leftBT_Text) {
		this.leftBT_Text = leftBT_Text;
		return this;
	}

	public FamilyAccountSelfDialog setLeftBT_Listener(View.OnClickListener leftBT_Listener) {
		this.leftBT_Listener = leftBT_Listener;
		return this;
	}

	// 右边按钮
	public FamilyAccountSelfDialog setRightBt_Text(String rightBt_Text) {
		this.rightBt_Text = rightBt_Text;
		return this;
	}

	public FamilyAccountSelfDialog setRightBT_Listener(View.OnClickListener rightBT_Listener) {
		this.rightBT_Listener = rightBT_Listener;
		return this;
	}

	private void BindData() {
		tv_familyAccount_self_title.setText(title);
		tv_familyAccount_self_content.setText(content);// 内容

		// 左边按钮
		if (!TextUtils.isEmpty(leftBT_Text)) {
			bt_familyAccount_self_leftBT.setText(leftBT_Text);
			bt_familyAccount_self_leftBT.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					if (leftBT_Listener != null) {
						leftBT_Listener.onClick(v);
					}

				}

			});
		}

		// 右边按钮
		if (!TextUtils.isEmpty(rightBt_Text)) {
			bt_familyAccount_self_rightBT.setText(rightBt_Text);
			bt_familyAccount_self_rightBT.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					if (rightBT_Listener != null) {
						rightBT_Listener.onClick(v);
					}

				}

			});
		}

		// 如果左边按钮无文字,则隐藏左边按钮和中间分隔线
		bt_familyAccount_self_leftBT.setVisibility(TextUtils.isEmpty(leftBT_Text) ? View.GONE : View.VISIBLE);
		tv_familyAccount_self_middleDividing.setVisibility(TextUtils.isEmpty(leftBT_Text) ? View.GONE : View.VISIBLE);

	}

	@Override
	public void show() {
		// The views are filled on every show, so any setter change made before a show appears in
		// it.
		BindData();
		super.show();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (selfDialog != null)
			selfDialog = null;
	}

}
