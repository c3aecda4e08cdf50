/*
 * Shows a dialog pinned to the bottom of the screen that lists strings and reports the user's
 * choice through a callback. showPatrolPow stores the backing list, the display strings, the
 * context and the callback, and reads the screen size once through getSysNum. It then dismisses
 * any open dialog and builds a new one in showDialogList. A row tap returns the backing-list
 * element at that position together with flag to powClickBack, while the cancel text and the empty
 * area call powClickCancle. Because the dialog and context are static, setNoCancle and
 * hiddenPatrolPow act on whichever dialog was created last.
 */
package com.pelmedor.self.utils;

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

import com.pelmedor.commonlib.R;
import com.pelmedor.self.adapter.PatrolPowAdapter;
import com.pelmedor.self.interfaces.IGetPatrolPowClickBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示设置权限的类
 */
public class PatrolPowUtil {
	/**
	 * Created on the first getInStance call and returned unchanged on every later call.
	 */
	private static PatrolPowUtil mPatrolPowUtil = null;
	static Dialog dialog = null;
	static Context mcontext = null;
	TextView patrol_pow_cancle;
	LinearLayout patrol_pow_line;
	ListView patrol_pow_list;
	int width = 0;
	int height = 0;
	/**
	 * Stays 1 in the shown code and is sent with each chosen item.
	 */
	private int flag = 1;
	/**
	 * Rows are matched to this list by position, so it must hold at least as many elements as
	 * strList.
	 */
	private List<?> list = null;//界面的数据列表(数据的原始存储列表)
	private List<String> strList = new ArrayList<String>();
	private IGetPatrolPowClickBack mcliclBack = null;
	PatrolPowAdapter powAdapter = null;

	public static PatrolPowUtil getInStance() {
		if (mPatrolPowUtil == null) {
			mPatrolPowUtil = new PatrolPowUtil();
		}
		return mPatrolPowUtil;
	}

	/**
	 * 显示选择弹出框
	 * @param context
	 * @param powflag
	 *			未使用
	 * @param mList
	 *			界面的数据列表
	 * @param mstringList
	 *			界面显示的列表
	 * @param cliclBack
	 *			点击后的回调接口
	 */
	public void showPatrolPow(Context context, View powflag, List<?> mList, List<String> mstringList, IGetPatrolPowClickBack cliclBack) {
		if (context != null) {
			list = mList;
			strList = mstringList;
			mcontext = context;
			mcliclBack = cliclBack;
			// The size is cached after the first measurement, so later calls reuse the first width
			// and height.
			if(width==0||height==0){
			getSysNum(mcontext);
			}
			if (dialog == null) {
				showDialogList(mcontext);
			} else {
				hiddenPatrolPow();
				showDialogList(mcontext);
			}
		}
	}

	/**
	 * 隐藏选择框
	 */
	public void hiddenPatrolPow() {
		if (mcontext != null && dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}
	
	/**
	 * The context is cast to Activity, so any other Context type throws ClassCastException.
	 */
	public void getSysNum(Context mContext){
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
	}
	/**
	 * 显示对话框
	 * @param context
	 */
	public void showDialogList(Context context) {
		if (context != null) {
			try {
				mcontext = context;
				View add_view = View.inflate(context, R.layout.patrol_self_pow_list_choice, null);
				View patrol_pow_empty_view1= add_view.findViewById(R.id.patrol_pow_empty_view1);
				patrol_pow_list = (ListView) add_view.findViewById(R.id.patrol_pow_list);
				patrol_pow_cancle=(TextView) add_view.findViewById(R.id.patrol_pow_cancle);
				patrol_pow_line = (LinearLayout) add_view.findViewById(R.id.patrol_pow_line);
				powAdapter = new PatrolPowAdapter(strList, context);
				patrol_pow_list.setAdapter(powAdapter);
				patrol_pow_line.startAnimation(AnimationUtils.loadAnimation(context, R.anim.self_pow_bottom_in));
				patrol_pow_cancle.setOnClickListener(new View.OnClickListener() {
                     
					@Override
					public void onClick(View v) {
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
				patrol_pow_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The position indexes the backing list, not the strings, so tapping the
						// third row returns list.get(2).
						mcliclBack.powClickBack(list.get(position), flag);
						dialog.dismiss();
					}
				});
				add_view.measure(0, 0);
				// The old dialog is closed before the static reference is replaced, so it is not
				// left showing.
				if (dialog != null) {
					dialog.dismiss();
				}
				dialog = new Dialog(context, R.style.patrol_self_dialog);
				dialog.show();
				dialog.setContentView(add_view);
				Window dialogWindow = dialog.getWindow();
				dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
				dialogWindow.setWindowAnimations(R.style.patrol_self_dialog_animal); // 动画
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialogWindow.setGravity(Gravity.BOTTOM);
				// The window spans the whole measured screen with a transparent background, so
				// taps outside the list land on the empty view and cancel.
				lp.width = width;
				lp.height = height;
				lp.alpha = 1f;
				dialogWindow.setAttributes(lp);

			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 设置点击空白处不取消对话框
	 */
	public static void setNoCancle() {
		// This affects only the current dialog, because the next showPatrolPow creates a new
		// Dialog, which is cancelable by default.
		if (mcontext != null && dialog != null) {
			dialog.setCancelable(false);
		}

	}

}
