/*
 * Shows a bottom-anchored, full-screen choice dialog whose rows are labels from one list. A tapped
 * row maps back to the element at the same position in a second list. Callers go through the
 * lazily created singleton and call showPatrolPow. That call stores both lists and the callback in
 * the singleton, caches the screen size on first use, and rebuilds the dialog. Tapping a row
 * reports list.get(position) with the flag, while tapping cancel or either empty area reports a
 * cancel. Every one of these taps closes the dialog. Because the lists and callback are
 * overwritten on each call, list and strList must have the same order and length for positions to
 * match.
 */
package com.jh.device.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.device.adapter.PatrolPowAdapter;
import com.jh.device.interfaces.IGetPatrolPowClickBack;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示周期列表的工具类
 * 
 * */
@SuppressLint("InflateParams")
public class PatrolPowUtil {

	/**
	 * Lazily created in getInStance and reused for every later call.
	 */
	private static PatrolPowUtil mPatrolPowUtil = null;
	static Dialog dialog = null;
	static Context mcontext = null;
	int width = 0;
	int height = 0;
	LinearLayout patrol_pow_line;
	ListView patrol_pow_list;
	TextView patrol_pow_cancle;
	/**
	 * Passed with each row selection. No shown code changes it from 1.
	 */
	private int flag = 1;
	private List<?> list = null;
	private List<String> strList = new ArrayList<String>();
	private IGetPatrolPowClickBack mcliclBack = null;
	PatrolPowAdapter powAdapter = null;

	/**
	 * Creates the instance on first call and returns the same one afterwards.
	 */
	public static PatrolPowUtil getInStance() {
		if (mPatrolPowUtil == null) {
			mPatrolPowUtil = new PatrolPowUtil();
		}
		return mPatrolPowUtil;
	}

	/**
	 * 显示选择列表弹框
	 * 
	 * @param context
	 *            上下文
	 */
	public void showPatrolPow(Context context, View backgroup, List<?> mlist, List<String> mStrList, IGetPatrolPowClickBack cliclBack) {
		if (context != null) {
			list = mlist;
			strList = mStrList;
			mcontext = context;
			mcliclBack = cliclBack;
			// Screen size is measured only once. Later calls reuse the cached width and height,
			// even with a different context.
			if (width == 0 || height == 0) {
				getSysNum(mcontext);
			}
			if (dialog == null) {
				showDialogList(mcontext);
			} else {
				// Hides an existing dialog before rebuilding. showDialogList also dismisses it, so
				// the old dialog is closed either way.
				hiddenPatrolPow();
				showDialogList(mcontext);
			}
		}
	}

	/**
	 * 隐藏选择列表弹框
	 */
	public void hiddenPatrolPow() {
		if (mcontext != null && dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * 获取系统的宽度和高度
	 */
	public void getSysNum(Context mContext) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
	}

	public void showDialogList(Context context) {
		try {
			if (context != null) {
				mcontext = context;
				View view = View.inflate(context, R.layout.device_pow_list_choice, null);
				View patrol_pow_empty_view1 = view.findViewById(R.id.patrol_pow_empty_view1);
				View patrol_pow_empty_view2 = view.findViewById(R.id.patrol_pow_empty_view2);
				patrol_pow_list = (ListView) view.findViewById(R.id.patrol_pow_list);
				patrol_pow_cancle = (TextView) view.findViewById(R.id.patrol_pow_cancle);
				patrol_pow_line = (LinearLayout) view.findViewById(R.id.patrol_pow_line);
				// Rows display strList. Positions from clicks index into list, so both must line
				// up.
				powAdapter = new PatrolPowAdapter(strList, context);
				patrol_pow_list.setAdapter(powAdapter);
				// The content panel slides in from the bottom, independently of the window
				// animation set below.
				patrol_pow_line.startAnimation(AnimationUtils.loadAnimation(context, R.anim.device_pow_bottom_in));
				patrol_pow_cancle.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Cancel is reported before the dialog closes. The two empty areas below
						// behave the same way.
						mcliclBack.powClickCancle();
						dialog.dismiss();
					}
				});
				patrol_pow_empty_view1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mcliclBack.powClickCancle();
						dialog.dismiss();
					}
				});
				patrol_pow_empty_view2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mcliclBack.powClickCancle();
						dialog.dismiss();
					}
				});
				patrol_pow_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The row position picks the matching element of list. A list shorter than
						// strList throws IndexOutOfBoundsException here.
						mcliclBack.powClickBack(list.get(position), flag);
						dialog.dismiss();
					}
				});
				view.measure(0, 0);
				if (dialog != null) {
					dialog.dismiss();
				}
				// The static dialog is replaced by a new one on every build.
				dialog = new Dialog(context, R.style.device_dialog);
				dialog.show();
				dialog.setContentView(view);
				Window dialogWindow = dialog.getWindow();
				dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
				dialogWindow.setWindowAnimations(R.style.device_dialog_animal);
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialogWindow.setGravity(Gravity.BOTTOM);
				// Width and height come from getSysNum, so the transparent window covers the
				// screen while the content sits at the bottom.
				lp.width = width;
				lp.height = height;
				lp.alpha = 1;
				dialogWindow.setAttributes(lp);
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置点击空白处不消失dialog
	 */
	public static void setNoCancle() {
		// Unlike the other helpers, this one does not check isShowing, so it also applies to a
		// built but hidden dialog.
		if (mcontext != null && dialog != null) {
			dialog.setCancelable(false);
		}
	}

}
