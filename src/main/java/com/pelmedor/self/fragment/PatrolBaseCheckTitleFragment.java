/*
 * Fragment base whose initTitle binds the shared title bar views and applies the caller's text,
 * color, background and icons; updateUi is left empty.
 */
package com.pelmedor.self.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.patrolupload.fragment.BasePartlFragment;
import com.jh.patrolupload.model.PatrolCompressImageBean;
import com.pelmedor.commonlib.R;

/**
 * 巡检公用标题文件
 * */
public class PatrolBaseCheckTitleFragment extends BasePartlFragment {
	
	public LinearLayout self_base_title;
	public TextView  topTitle;
	public ImageView backImage  ,patrol_title_rightimg;

	@Override
	public void updateUi(PatrolCompressImageBean imageBean,boolean isUpload ,String flag){
		
	}
	
	//初始化标题
	public void initTitle(View v,boolean rightImage,boolean isBaseTitleColor,String titleString ,int Color, int res,int rightRes){
		// titleString is shown as given; a Color of 0 keeps the layout's text color.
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
		// A res of 0 keeps the back icon defined in the layout.
		if(res!=0){
			backImage.setImageResource(res);
		}
		backImage.setVisibility(View.VISIBLE);
		// When rightImage is false, the right icon keeps whatever visibility the layout gives it.
		if(rightImage){
			patrol_title_rightimg.setImageResource(R.drawable.patrol_self_calendar_add);
			patrol_title_rightimg.setVisibility(View.VISIBLE);
		}
	}
}
