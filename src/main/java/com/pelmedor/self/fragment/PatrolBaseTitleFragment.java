/*
 * Fragment base offering the same title bar setup as PatrolBaseCheckTitleFragment, plus a short
 * toast helper and a screen-size reader that fills width and height. initTitle must run on an
 * inflated view before topTitle, backImage, patrol_title_rightimg or self_base_title are used,
 * since it is what assigns them.
 */
package com.pelmedor.self.fragment;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.collect.BaseCollectFragment;
import com.pelmedor.commonlib.R;

public class PatrolBaseTitleFragment extends BaseCollectFragment {
	public LinearLayout self_base_title;
	public TextView  topTitle;
	public ImageView backImage  ,patrol_title_rightimg;
	
	
	//初始化标题
	public void initTitle(View v,boolean rightImage,boolean isBaseTitleColor,String titleString ,int Color, int res,int rightRes){
		// A Color of 0 keeps the layout's text color, and a res of 0 keeps the layout's back icon.
		topTitle = (TextView) v.findViewById(R.id.patrol_title);
		topTitle.setText(titleString);
		if(Color != 0)
		topTitle.setTextColor(Color);
		backImage = (ImageView) v.findViewById(R.id.patrol_title_cancel);
		patrol_title_rightimg = (ImageView) v.findViewById(R.id.patrol_title_rightimg);
		self_base_title = (LinearLayout) v.findViewById(R.id.self_base_title);
		if(isBaseTitleColor){
			self_base_title.setBackgroundColor(getResources().getColor(R.color.patrol_self_0_color));
		}
		if(res!=0){
			backImage.setImageResource(res);
		}
		backImage.setVisibility(View.VISIBLE);
		// When rightImage is false, the right icon keeps the visibility set in the layout.
		if(rightImage){
			patrol_title_rightimg.setImageResource(R.drawable.patrol_self_calendar_add);
			patrol_title_rightimg.setVisibility(View.VISIBLE);
		}
	}
	
	public int width = 0;
	public int height = 0;
	public void showMessage(Context context,String message) {

		// A null context skips the toast; otherwise the message is shown through the application
		// context.
		if (context != null) {
			BaseToastV.getInstance(context.getApplicationContext()).showToastShort(message);
		}

	}
	/**
	 * 获取手机最大宽度
	 * @param context
	 */
	public void getSysNum(Context context) {
		// context must be an Activity, or the cast throws ClassCastException; width and height
		// stay 0 until this runs.
		DisplayMetrics dm = new DisplayMetrics();
		Activity a = (Activity) context;
        a.getWindowManager().getDefaultDisplay().getMetrics(dm);

        width = dm.widthPixels;
        height = dm.heightPixels;

	}

	
}
