/*
 * Shows a bottom-anchored dialog with a days line, a description and submit and cancel buttons,
 * and reports the pressed button to an OpinionContract.IOpinionClickBackListener. One shared
 * instance from getInStance holds the listener and the cached screen size, while the dialog and
 * its context sit in static fields. showPatrolPow stores the context and listener, measures the
 * screen once, closes any open dialog and builds a new one through showDialogList. When the
 * current dialog is dismissed, the context, listener and dialog reference are cleared.
 */
package com.jh.precisecontrolcom.controlopinion.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.controlopinion.contract.OpinionContract;

public class PatrolControlOpinionPowUtil {
	private static PatrolControlOpinionPowUtil mPatrolPowUtil;
	static Dialog dialog;
	static Context mcontext;
	int width = 0;
	int height = 0;
    private OpinionContract.IOpinionClickBackListener mcliclBack;
	static {
		mPatrolPowUtil = null;
		dialog = null;
		mcontext = null;
	}

	public PatrolControlOpinionPowUtil() {
        mcliclBack=null;
	}

	/**
	 * Creates the shared instance on first call; later calls return the same object, so width,
	 * height and the listener carry over between dialogs.
	 */
	public static PatrolControlOpinionPowUtil getInStance() {
		if (mPatrolPowUtil == null) {
			mPatrolPowUtil = new PatrolControlOpinionPowUtil();
		}
		return mPatrolPowUtil;
	}

	public  void showPatrolPow( Context context, String dayText, String des, OpinionContract.IOpinionClickBackListener cliclBack){
		if (context != null) {
			mcontext = context;
            mcliclBack=cliclBack;
			// The screen size is read once and cached; a zero in either value triggers a new read.
			if (width == 0 || height == 0) {
				getSysNum(mcontext);
			}
				if (dialog == null) {
					showDialogList(mcontext, dayText, des);
				} else {
					hiddenPatrolPow();
					showDialogList(mcontext, dayText, des);
				}
		}
	}

	public  void hiddenPatrolPow() {
		if ((mcontext != null) && dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	/**
	 * Requires an Activity context, since it is cast to reach the window manager; stores the full
	 * display width and height in pixels.
	 */
	public void getSysNum(Context mContext) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
	}

	public void showDialogList(Context context, String dayText, String des) {
		if (context != null) {
			try {
				mcontext = context;
				View view = View.inflate(context,
						R.layout.precise_patrol_pow_control_opinion, null);
				view.findViewById(R.id.patrol_pow_empty_view1);
				TextView opinion_pow_days=(TextView)view.findViewById(R.id.opinion_pow_days);
				TextView opinion_pow_submit=(TextView)view.findViewById(R.id.opinion_pow_submit);
				TextView opinion_pow_des=(TextView)view.findViewById(R.id.opinion_pow_des);
				TextView opinion_pow_cancle=(TextView)view.findViewById(R.id.opinion_pow_cancle);
				opinion_pow_cancle.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Each button reports to the listener before closing the dialog; closing
						// then runs the dismiss listener that clears the shared state.
						mcliclBack.powCancleClickCancle();
						dialog.dismiss();
					}
				});
				opinion_pow_submit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mcliclBack.powSubmitClickBack();
						dialog.dismiss();
					}
				});
				opinion_pow_days.setText(dayText);
				opinion_pow_des.setText(des);
                view.measure(0,0);
				// An earlier dialog is closed before the new one takes its place in the static
				// field.
				if (dialog != null) {
					dialog.dismiss();
				}
				final Dialog shown = new Dialog(context, R.style.inspect_self_dialog);
				dialog = shown;
				shown.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface d) {
						// Only the dialog still held in the static field clears state, so closing
						// a replaced dialog cannot wipe the context and listener set for a newer
						// one.
						if (dialog == shown) {
							dialog = null;
							mcontext = null;
							mcliclBack = null;
						}
					}
				});
				// Window attributes are applied after show; with the sizes from getSysNum the
				// dialog spans the whole screen, sits at the bottom and is fully opaque.
				dialog.show();
				dialog.setContentView(view);
				Window dialogWindow = dialog.getWindow();
				dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
				dialogWindow.setWindowAnimations(R.style.inspect_self_dialog_animal);
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialogWindow.setGravity(Gravity.BOTTOM);
				lp.width = width;// 定义宽度
				lp.height = height ;// 定义高度
				lp.alpha = 1.0f; // 设置透明度
				dialogWindow.setAttributes(lp);
				setNoCancle();
			} catch (Resources.NotFoundException e) {
				// A missing layout or style resource is only logged; the exception is not rethrown
				// to the caller.
				e.printStackTrace();
			}
		}
	}


	/**
	 * 点击屏幕外侧无法隐藏
	 */
	public static void setNoCancle() {
		// Besides outside touches, the back key also no longer closes the dialog, leaving its two
		// buttons and hiddenPatrolPow as the ways to close it.
		if (mcontext != null && dialog != null) {
			dialog.setCancelable(false);
		}
	}

}
