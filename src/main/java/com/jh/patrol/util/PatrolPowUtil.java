/*
 * Shows a pick-list dialog of strings at the bottom of the screen and reports the user's choice or
 * cancel to a callback. showPatrolPow stores the lists, flag and callback in one shared instance
 * and then has showDialogList build a new dialog, closing any earlier one first. A tap on a row
 * hands back the element of the parallel list at that position together with the flag. A tap on
 * the cancel text or the empty area calls powClickCancle.
 */
package com.jh.patrol.util;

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

import com.jh.patrol.adapter.PatrolPowAdapter;
import com.jh.patrol.interfaces.IGetPatrolPowClickBack;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 授权用户
 *
 */
public class PatrolPowUtil {
	/**
	 * Static so that the static setNoCancle can reach the dialog currently shown; showDialogList
	 * replaces it with each new dialog.
	 */
	static Dialog dialog =null;
	static Context mcontext=null;
	ListView patrol_pow_list;
	TextView patrol_pow_cancle;
	int width=0;
	int height=0;
	/**
	 * Parallel to strList: row i shows strList's i-th string and a click returns list's i-th
	 * element, so both need the same order and list needs at least as many entries.
	 */
	private   List<?> list = null;
	private   List<String> strList = new ArrayList<String>();
	private IGetPatrolPowClickBack mcliclBack =null;
	LinearLayout patrol_pow_line;
	private static PatrolPowUtil mPatrolPowUtil=null;
	PatrolPowAdapter powAdapter=null;
	/**
	 * Given to the adapter and echoed back in powClickBack, so the caller can tell which kind of
	 * list was picked from.
	 */
	private int flag=1;
	public static PatrolPowUtil getInStance(){
		if(mPatrolPowUtil == null){
			mPatrolPowUtil = new PatrolPowUtil();
		}
		return mPatrolPowUtil;
		
	}
	/**
	 * 巡店授权监听
	 */
	public void showPatrolPow(final Context context,final View item,List<?> mlist,List<String> mStrList,
			IGetPatrolPowClickBack cliclBack, int mflag) {
		
		if (context != null) {
			flag = mflag;
			list = mlist;
			strList=mStrList;
			mcontext = context;
			mcliclBack = cliclBack;
			// Screen size is read only once and reused after that. getSysNum casts the context to
			// Activity, so the first context passed must be one.
			if (width == 0 || height == 0) {
				getSysNum(mcontext);
			}
			// showDialogList also dismisses an existing dialog before creating its replacement, so
			// both branches end with a single visible dialog.
			if(dialog == null){
				showDialogList(mcontext);
			}else{
				hiddenPatrolPow();
				showDialogList(mcontext);
			}
			
			
		}
	}
	/**
	 * 关闭弹窗
	 *
	 */
	public void hiddenPatrolPow(){
			if(mcontext != null && dialog != null && dialog.isShowing()){
				dialog.dismiss();
			}
	}
	public void getSysNum(Context mContext) {// 获取系统宽度,高度
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
	}
	public void showDialogList(final Context context) {
		if (context != null) {
		try {
			mcontext = context;
			View view = View.inflate(context, R.layout.patrol_pow_list_choice,
					null);
			View emptyView1 = view.findViewById(R.id.patrol_pow_empty_view1);
			patrol_pow_list=(ListView) view.findViewById(R.id.patrol_pow_list);
			patrol_pow_cancle = (TextView) view.findViewById(R.id.patrol_pow_cancle);
			patrol_pow_line = (LinearLayout) view.findViewById(R.id.patrol_pow_line);
			powAdapter=new PatrolPowAdapter(strList,context,flag);
			patrol_pow_list.setAdapter(powAdapter);
			patrol_pow_line.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
			patrol_pow_cancle.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The callback is used without a null check, so showPatrolPow must be given a
					// non-null one.
					mcliclBack.powClickCancle();
					dialog.dismiss();
				}
			});
			// The empty view in the layout takes taps outside the list panel and treats them like
			// cancel.
			emptyView1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mcliclBack.powClickCancle();
					dialog.dismiss();
				}
			});
			patrol_pow_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    mcliclBack.powClickBack(list.get(position),flag);
                    dialog.dismiss();
                }
            });
			
			view.measure(0, 0);
			if (dialog != null) {
				dialog.dismiss();
			}
			// Window attributes are applied after show(). Width and height come from getSysNum, so
			// the window is screen-sized with bottom gravity.
			dialog = new Dialog(context, R.style.patrol_dialog);
			dialog.show();
			dialog.setContentView(view);
			Window dialogWindow = dialog.getWindow();
			dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
			dialogWindow.setWindowAnimations(R.style.patrol_dialog_animal); // 添加动画
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			dialogWindow.setGravity(Gravity.BOTTOM);
			lp.width = width; // 宽度
			lp.height = height; // 高度
			lp.alpha = 1.0f; // 透明度
			dialogWindow.setAttributes(lp);

		} catch (Resources.NotFoundException e) {
			// Only missing-resource errors are caught; in that case no new dialog is shown.
			e.printStackTrace();
		}
		}
	}
	/**
	 * 设置不可点击后退取消
	 */
	public static void setNoCancle(){
		
		// This applies only to the dialog now held; the next showDialogList creates a fresh dialog
		// with the default cancelable setting.
		if (mcontext != null&& dialog!=null) {
			dialog.setCancelable(false);
		}
	}
}
