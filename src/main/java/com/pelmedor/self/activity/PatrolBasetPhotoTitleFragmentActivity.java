/*
 * Gives photo-taking screens built on BasePhotographActivity a shared title bar set up in one call
 * to initTitle, plus a short-toast helper. initTitle looks up the title views by id, so it only
 * works after setContentView has installed a layout that contains them. It also stores those views
 * in public fields for subclasses to use later.
 */
package com.pelmedor.self.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.utils.watermark.BasePhotographActivity;
import com.pelmedor.commonlib.R;

public class PatrolBasetPhotoTitleFragmentActivity extends BasePhotographActivity{
	public TextView topTitle;
	public ImageView backImage, patrol_title_rightimg;
    public LinearLayout self_base_title;
    public TextView patrol_title_right;
    
	/**
	 * A titleColor of 0 keeps the layout's text color, and a backImageResource of 0 keeps the
	 * layout's back icon. The back icon is always made visible. When isShowRightImg is true, the
	 * right image shows the calendar-add drawable.
	 */
	public void initTitle(boolean isShowRightImg, boolean isBaseTitleColor, String title, int titleColor, int backImageResource, int rightImageResource){
		 topTitle=(TextView) findViewById(R.id.patrol_title);
		 topTitle.setText(title);
		 if(titleColor!=0){
			 topTitle.setTextColor(titleColor);
		 }
		 backImage=(ImageView) findViewById(R.id.patrol_title_cancel);
		 patrol_title_rightimg=(ImageView)findViewById(R.id.patrol_title_rightimg);
		 patrol_title_right = (TextView)findViewById(R.id.patrol_title_right);
		 self_base_title = (LinearLayout)findViewById(R.id.self_base_title);
		 
		 if(isBaseTitleColor){
			 self_base_title.setBackgroundColor(this.getResources().getColor(R.color.patrol_self_0_color));
		 }
		 
		 if(backImageResource!=0){
			 backImage.setImageResource(backImageResource);
		 }
		 backImage.setVisibility(View.VISIBLE);
		 
		 if(isShowRightImg){
			 patrol_title_rightimg.setImageResource(R.drawable.patrol_self_calendar_add);
			 patrol_title_rightimg.setVisibility(View.VISIBLE);
		 }
	}
 

	/**
	 * Uses the application context, so the toast does not hold on to the activity. A null context
	 * shows nothing.
	 */
	public void showMessage(Context context, String msg){
		if(context!=null){
			BaseToastV.getInstance(context.getApplicationContext()).showToastShort(msg);
		}
	}
	

    
}
