/*
 * A full-screen dialog with exit, share and mute buttons that forwards each click to a
 * caller-supplied OnSharedClick after dismissing itself. Callers construct it, may register the
 * callback with setOnSharedClick, then call showShared. showShared inflates the layout, sizes the
 * window to the screen and shows it, then binds the button views and their click handlers. Because
 * it is made non-cancelable, the back key and outside touches do not close it; the buttons dismiss
 * it.
 */
package com.jh.live.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

/**
 * 分享弹出 dialog
 *
 */
public class SharedDialog extends Dialog {
	private Context context;
	private DisplayMetrics display;
	private View btnExit;// 删除
	private View sharedBtn;// 分享按钮
	private TextView noSpeakBtn;// 禁言
	private Button exitBtn;
	public SharedDialog(Context context, boolean flag,
			DialogInterface.OnCancelListener listener) {
		super(context, flag, listener);
		this.context = context;
	}

	public SharedDialog(Context context, int defStyle) {
		super(context, defStyle);
		this.context = context;
	}

	public SharedDialog(Context context) {
		this(context, R.style.Dialog_Fullscreen_toBoss);
	}

	public void showShared() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.livestore_shared_layout, null);
		setContentView(v);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		Window dialogWindow = getWindow();
		// Copying the current window attributes keeps every other setting, so only width and
		// height change. Both come from the context's display metrics, which give the screen's
		// pixel size.
		params.copyFrom(dialogWindow.getAttributes());
		display = context.getResources().getDisplayMetrics();
		params.width = display.widthPixels;
		params.height = display.heightPixels;
		show();
		dialogWindow.setAttributes(params);
		// With cancelling off, the three button handlers are what close the dialog on user input.
		setCancelable(false);
		// Views are looked up in the freshly inflated v, so each showShared call binds handlers to
		// a new layout. initDialogListener depends on initDialogView having run first; otherwise
		// the button fields are still null.
		initDialogView(v);
		initDialogListener();
	}

	/**
	 * 初始化title 和btn
	 */
	private void initDialogView(View v) {
		btnExit = v.findViewById(R.id.btn_exit);
		sharedBtn = v.findViewById(R.id.btn_shared);
		noSpeakBtn = (TextView) v.findViewById(R.id.btn_nospeak);

	}


	/**
	 * 再次show
	 */
	private void showagain() {
		show();
	}

	/**
	 * 初始化点击事件，每个按钮点击事件一不同，每个按钮点击后都让外面的点击接口让其自己实现，因为事件里面的逻辑并不是共用的
	 */
	private void initDialogListener() {
		btnExit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each handler dismisses before calling back, so the callback receives an already
				// dismissed dialog. With no callback set, the click only closes the dialog.
				dismiss();
				if (onSharedClick != null) {
					onSharedClick.onExit(SharedDialog.this);
				}
			}
		});
		sharedBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				if (onSharedClick != null) {
					onSharedClick.onShared(SharedDialog.this);
				}
			}
		});
		noSpeakBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				if (onSharedClick != null) {
					onSharedClick.onNoSpeak(SharedDialog.this);
				}
			}
		});

	}

	private void dismissDialog() {
		dismiss();
	}

	public interface OnSharedClick {
		public void onExit(SharedDialog dialog);

		public void onShared(SharedDialog dialog);

		public void onNoSpeak(SharedDialog dialog);
	}

	/**
	 * Read at click time, so setting it after showShared still takes effect; null means clicks
	 * only dismiss.
	 */
	private OnSharedClick onSharedClick;

	public void setOnSharedClick(OnSharedClick onSharedClick) {
		this.onSharedClick = onSharedClick;
	}
}
