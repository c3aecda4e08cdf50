/*
 * Fills in the shared title bar inside mainView: the title text, an optional text color, an
 * optional background color, the back icon and an optional right-hand add icon.
 */
package com.pelmedor.self.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

/**
 * 公共标题设置类
 */
public class  PatrolTitleViewUtils {
	public void initTitleView(Context context, View mainView,TextView mTopTitle, ImageView patrol_title_back, 
			ImageView organize_title_add, LinearLayout self_base_title, 
			boolean isShowSync, boolean isBscoLoar, String titletext, 
			int titleTextColor, int backImageId, int rightImage) {
		mTopTitle = (TextView) mainView.findViewById(R.id.patrol_title);
		mTopTitle.setText(titletext);
		// A value of 0 keeps the text color set in the layout, and backImageId uses the same rule
		// below.
		if (titleTextColor != 0) {
			mTopTitle.setTextColor(titleTextColor);
		}

		patrol_title_back = (ImageView) mainView.findViewById(R.id.patrol_title_cancel);
		organize_title_add = (ImageView) mainView.findViewById(R.id.patrol_title_rightimg);
		self_base_title = (LinearLayout) mainView.findViewById(R.id.self_base_title);
		if(isBscoLoar){
			// When the flag is set, the layout background is replaced with a fixed color resource.
			self_base_title.setBackgroundColor(context.getResources().getColor(R.color.patrol_self_0_color));
		}
		if (backImageId != 0) {
			patrol_title_back.setImageResource(backImageId);
		}
		
		// The back button is always made visible, but the right image is changed only when
		// isShowSync is true and otherwise keeps its layout visibility.
		patrol_title_back.setVisibility(View.VISIBLE);

		if (isShowSync) {
			organize_title_add.setImageResource(R.drawable.patrol_self_calendar_add);
			organize_title_add.setVisibility(View.VISIBLE);
		}

	}
}
