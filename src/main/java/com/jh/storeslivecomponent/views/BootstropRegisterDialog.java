/*
 * Full-screen dialog with exit, register and no-speak controls and an optional replacement
 * message; the back key and outside touches cannot close it. Callers build it, register one
 * OnDialogViewClick through addOnDialogViewClick, then call showBootstrop. showBootstrop inflates
 * the layout, stretches the window to the display size, shows it, and only then binds views and
 * click handlers. Every control dismisses the dialog: exit and register notify the listener before
 * dismissing, and no-speak notifies it afterwards.
 */
package com.jh.storeslivecomponent.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

/**
 * 类描述:积分提示 注册框
 */
public class BootstropRegisterDialog extends Dialog{

	/**
	 * Used for inflating the layout and for reading resources and display metrics in showBootstrop
	 * and rectRoundBitmap.
	 */
	private Context context;

	private DisplayMetrics display;

	private Button exitBtn;
	private TextView noSpeakBtn;
	private Button rigesterBtn;
	
	/**
	 * A single listener: a later addOnDialogViewClick call replaces it, and while it is null the
	 * controls only dismiss the dialog.
	 */
	private OnDialogViewClick onDialogViewClick;

	public BootstropRegisterDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context=context;
	}

	public BootstropRegisterDialog(Context context, int theme) {
		super(context, theme);
		this.context=context;
	}

	public BootstropRegisterDialog(Context context) {
		// Without an explicit theme the dialog uses the library's Dialog_Fullscreen style.
		this(context, R.style.Dialog_Fullscreen);
	}

	/**
	 * Each call inflates a fresh layout and rebinds every view, so the button fields always point
	 * at the content currently shown.
	 */
	public void showBootstrop(String text) {
		LayoutInflater inflater=LayoutInflater.from(context);
		View dialogView=inflater.inflate(R.layout.livestore_bootstrop_layout, null);
		setContentView(dialogView);
		WindowManager.LayoutParams lp=new WindowManager.LayoutParams();
		Window window=getWindow();
		lp.copyFrom(window.getAttributes());
		display=context.getResources().getDisplayMetrics();
		// Width and height come from display metrics in pixels, so the window covers the whole
		// screen, e.g. 1080 by 1920 on such a display.
		lp.width=display.widthPixels;
		lp.height=display.heightPixels;
		show();
		window.setAttributes(lp);
		// With cancelable off, only the three controls or dismissDialog can close the dialog.
		setCancelable(false);
		
		initDialogView(dialogView, text);
		initDialogListener();
	}

	private void initDialogView(View view, String text) {
		exitBtn=(Button) view.findViewById(R.id.btn_exit);
		rigesterBtn=(Button) view.findViewById(R.id.btn_register);
		noSpeakBtn=(TextView)view.findViewById(R.id.btn_nospeak);
		// Null or empty text keeps the message text the layout already holds.
		if (!TextUtils.isEmpty(text)){
			((TextView)view.findViewById(R.id.text_registe_integrat)).setText(text);
		}
		rectRoundBitmap(view.findViewById(R.id.llayout),R.drawable.bg_livestore_sign_bg);
		rectRoundBitmap(view.findViewById(R.id.relative_boot),R.drawable.bg_livestore_sign_top);
	}
	
	
	
	/**
	 * 画圆角图
	 * @param v
	 * @param id
	 */
	private void rectRoundBitmap(View v,int id){
		Bitmap image=BitmapFactory.decodeResource(context.getResources(),id);
		RoundedBitmapDrawable roundImg=RoundedBitmapDrawableFactory.create(context.getResources(),image);
		roundImg.setAntiAlias(true);
		// The radius is 36.5dp converted to pixels, e.g. 73px at density 2.
		roundImg.setCornerRadius(36.5f*context.getResources().getDisplayMetrics().density);
		v.setBackgroundDrawable(roundImg);
	}

	private void initDialogListener() {
		exitBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(onDialogViewClick!=null){
					onDialogViewClick.onExit(BootstropRegisterDialog.this, exitBtn);
				}
				dismiss();
			}
		});
		
		
		rigesterBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(onDialogViewClick!=null){
					onDialogViewClick.onRegister(BootstropRegisterDialog.this, rigesterBtn);
				}
				dismiss();
			}
		});
		
		
		noSpeakBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Unlike the other two controls, this one dismisses first and notifies the
				// listener afterwards.
				dismiss();
				if(onDialogViewClick!=null){
					onDialogViewClick.onNoSpeak(BootstropRegisterDialog.this, noSpeakBtn);
				}
			}
		});
		
		
	}

	public void addOnDialogViewClick(OnDialogViewClick onDialogViewClick){
		this.onDialogViewClick=onDialogViewClick;
	}
	
	
	public interface OnDialogViewClick {
		public void onExit(Dialog dialog, View view);
		
		public void onRegister(Dialog dialog, View view);
		
		public void onNoSpeak(Dialog dialog, View view);
	}
	
	/**
	 * Closes the dialog from outside without calling any listener method.
	 */
	public void  dismissDialog(){
		dismiss();
	}
	
	
}
