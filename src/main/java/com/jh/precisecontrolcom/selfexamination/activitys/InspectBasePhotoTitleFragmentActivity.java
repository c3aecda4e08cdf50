/*
 * Adds a shared title bar setup and a short toast helper on top of the photograph base activity.
 * Subclasses must set a layout that holds the patrol title views before calling initTitle, because
 * it looks the views up by id. It keeps them in public fields so subclasses can use them later.
 */
package com.jh.precisecontrolcom.selfexamination.activitys;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.commonlib.precisecontrolcom.R;
import com.jh.utils.watermark.BasePhotographActivity;

public class InspectBasePhotoTitleFragmentActivity extends BasePhotographActivity {

	public TextView topTitle;// 头部标题
	public ImageView backImage;// 返回键
	public ImageView patrol_title_rightimg; // 右侧图片
	public ImageView accomplish_text_layout;//完成按钮
	public LinearLayout self_base_title;

	/**
	 * A titleColor or backImageResource of 0 keeps the layout's default. The back image is always
	 * made visible. The right image gets the fixed calendar-add icon and becomes visible only when
	 * isShowRightImg is true.
	 */
	public void initTitle(boolean isShowRightImg,boolean isBaseTitleColor,String titleStr, int titleColor,
			int backImageResource,int rightImageResource) {
		topTitle = (TextView) findViewById(R.id.patrol_title);
		topTitle.setText(titleStr);
		if (titleColor != 0) {
			topTitle.setTextColor(titleColor);
		}
		backImage = (ImageView) findViewById(R.id.patrol_title_cancel);
		patrol_title_rightimg = (ImageView) findViewById(R.id.patrol_title_rightimg);
		accomplish_text_layout = (ImageView) findViewById(R.id.accomplish_text_layout);
		self_base_title = (LinearLayout) findViewById(R.id.self_base_title);
		// The title background is replaced with the self-inspect colour only when asked; otherwise
		// the layout's background stays.
		if (isBaseTitleColor) {
			self_base_title.setBackgroundColor(getResources().getColor(R.color.self_inspect_0));
		}
		if (backImageResource != 0) {
			backImage.setImageResource(backImageResource);
		}
		backImage.setVisibility(View.VISIBLE);
		if (isShowRightImg) {
			patrol_title_rightimg.setImageResource(R.drawable.icon_inspect_self_calendar_add);
			patrol_title_rightimg.setVisibility(View.VISIBLE);
		}
	}
	
	public void showMessage(Context context, String msg) {
		if (null != context) {
			// Uses the application context so the toast does not keep a reference to the passed
			// activity; a null context shows nothing.
			BaseToastV.getInstance(context.getApplicationContext()).showToastShort(msg);
		}
	}
}
