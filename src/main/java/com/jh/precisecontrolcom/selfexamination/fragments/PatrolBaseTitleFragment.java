/*
 * Base fragment that sets up a shared title bar and gives its subclasses two helpers. initTitle
 * finds the title, back, right-image and bar views in a given layout, fills and styles them, and
 * keeps them in public fields. setRightImgRes depends on that lookup having run first. getSysNum
 * stores the screen size in width and height, and showMessage shows a short toast.
 */
package com.jh.precisecontrolcom.selfexamination.fragments;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.commonlib.precisecontrolcom.R;

/**
 * 基样式的基础父类Fragment
 */
public class PatrolBaseTitleFragment extends BaseCollectFragment {
	public TextView topTitle;// 标题
	public ImageView backImage;// 返回键
	public ImageView patrol_title_rightimg;// 顶部导航右侧图片
	/**
	 * Both stay 0 until getSysNum runs, after which they hold pixel counts of the default display.
	 */
	public int width = 0, height = 0;// 获取屏幕的宽高
	public LinearLayout self_base_title;

	/**
	 *
	 * @param view
	 *      view
	 * @param isShowRightImg
	 *     是否显示右图默认日历图标，请修改setRightImgRes设置其他图片
	 * @param isBaseTitleColor
	 *     是否使用 R.color.self_inspect_0 作为标题背景色
	 * @param titlename
	 *      标题名称
	 * @param titleColor
	 *      标题颜色
	 * @param backImg
	 *      返回图标
	 * @param resId
	 *      未使用，右图固定为 R.drawable.icon_inspect_self_calendar_add
	 *
	 */
	public void initTitle(View view, boolean isShowRightImg, boolean isBaseTitleColor, String titlename, int titleColor, int backImg, int resId) {

		topTitle = (TextView) view.findViewById(R.id.patrol_title);
		topTitle.setText(titlename);
		// A titleColor of 0 keeps the color set by the layout; any other value is applied as a
		// color.
		if (titleColor!= 0){
			topTitle.setTextColor(titleColor);
		}
		backImage = (ImageView) view.findViewById(R.id.patrol_title_cancel);
		patrol_title_rightimg = (ImageView) view.findViewById(R.id.patrol_title_rightimg);
		self_base_title = (LinearLayout) view.findViewById(R.id.self_base_title);
		if (isBaseTitleColor){
			self_base_title.setBackgroundColor(getResources().getColor(R.color.self_inspect_0));
		}
		if (backImg != 0){
			backImage.setImageResource(backImg);
		}
		// The back button is shown on every call, while the right image is only changed and shown
		// when isShowRightImg is true.
		backImage.setVisibility(View.VISIBLE);
		if (isShowRightImg) {
			patrol_title_rightimg.setImageResource( R.drawable.icon_inspect_self_calendar_add);
			patrol_title_rightimg.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Needs initTitle to have run first, because initTitle fills patrol_title_rightimg.
	 */
	public void setRightImgRes(int resId){
		patrol_title_rightimg.setImageResource( resId);
	}

	public void showMessage(Context mContext, String msg) {
		if (mContext != null)
			BaseToastV.getInstance(mContext.getApplicationContext()).showToastShort(msg);
	}


    public void getSysNum(Context mContext) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		height = dm.heightPixels;
	}
}
