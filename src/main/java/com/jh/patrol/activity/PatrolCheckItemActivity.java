/*
 * Shows one inspection item passed in the launching Intent, lets the user mark it qualified or
 * unqualified and fold its description picture, and hands the choice back to the caller. onCreate
 * reads the "checkItem" parcel and the "position" string, then initView binds the views and, when
 * an item is present, fills its text, applies the current isShow and checked state through
 * changeDesImageVisiable and changeUi, and loads the picture. onClick routes every tap: the two
 * choice buttons set checked and restyle, the toggle row flips isShow, the confirm button returns
 * the result through backCheckResult, and the cancel image finishes with no result.
 */
package com.jh.patrol.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.patrol.model.PatrolCheck;
import com.jh.patrol.util.PatrolImageLoadUtils;
import com.pelmedor.commonlib.R;

/**
 * 巡查检查项
 */
public class PatrolCheckItemActivity extends PatrolBaseActivity implements OnClickListener {

	private TextView topTitle, topTitleRight;//标题
	private ImageView backImage;//取消
	private TextView patrol_check_text,patrol_check_quafilied,patrol_check_unquafilied;//检查项名字，合格、不合格
	private TextView patrol_check_des,patrol_check_showtext;//检查项描述
	private LinearLayout patrol_check_show;//显示隐藏检查项描述图
	private ImageView patrol_check_showimg;//显示隐藏检查项描述图
	private SimpleDraweeView patrol_check_desimg;//检查项描述图
	
	/**
	 * Starts true, so the description picture is shown when the screen first opens.
	 */
	boolean isShow = true;//显示隐藏描述图片
	/**
	 * Defaults to qualified, matching the changeUi(0) call in initView, so confirming without
	 * tapping either button returns status "1".
	 */
	boolean checked = true;//是否合格
	private PatrolCheck check = null;//检查项数据
	/**
	 * Echoed back unchanged in the result so the caller can match the answer to its item; null
	 * when the extra is missing.
	 */
	private String position = "";//位置
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_patrol_check_item);
		// Null when the extra is missing; initView then leaves the item fields unfilled, but the
		// buttons still work and confirm still returns a result.
		check = (PatrolCheck)this.getIntent().getParcelableExtra("checkItem");
		position = this.getIntent().getStringExtra("position");
		initView();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		topTitle = (TextView) findViewById(R.id.patrol_title);
		topTitleRight = (TextView) findViewById(R.id.patrol_title_right);
		topTitle.setTextColor(getResources().getColor(R.color.patrol_grey_color));
		topTitleRight.setTextColor(getResources().getColor(R.color.patrol_green_color));
		topTitle.setText(getResources().getString(R.string.patrol_checkitem_title));
		topTitleRight.setText(getResources().getString(R.string.patrol_check_sure));
		backImage = (ImageView) findViewById(R.id.patrol_title_cancel);
		backImage.setOnClickListener(this);
		topTitleRight.setOnClickListener(this);
		
		patrol_check_text = (TextView)findViewById(R.id.patrol_check_text);
		patrol_check_quafilied = (TextView)findViewById(R.id.patrol_check_quafilied);
		patrol_check_unquafilied = (TextView)findViewById(R.id.patrol_check_unquafilied);
		patrol_check_des = (TextView)findViewById(R.id.patrol_check_des);
		patrol_check_showtext = (TextView)findViewById(R.id.patrol_check_showtext);
		patrol_check_show = (LinearLayout)findViewById(R.id.patrol_check_show);
		patrol_check_showimg = (ImageView)findViewById(R.id.patrol_check_showimg);
		patrol_check_desimg = (SimpleDraweeView)findViewById(R.id.patrol_check_desimg);
		
		patrol_check_quafilied.setOnClickListener(this);
		patrol_check_unquafilied.setOnClickListener(this);
		patrol_check_show.setOnClickListener(this);
		if(check != null){
			patrol_check_text.setText(check.getText());
			patrol_check_des.setText(check.getRemark());
			changeDesImageVisiable();
			// Always starts with "qualified" highlighted, in line with the initial value of
			// checked.
			changeUi(0);
			// A null or empty picture skips loading; any exception from the loader is caught and
			// printed so one bad picture does not stop the screen from opening.
			if(!TextUtils.isEmpty(check.getPicture())){
				try{
					PatrolImageLoadUtils.loadImage(patrol_check_desimg, check.getPicture());
					
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.patrol_check_quafilied) {
			checked = true;
			changeUi(0);
		} else if (v.getId() == R.id.patrol_check_unquafilied) {
			checked = false;
			changeUi(1);
		} else if (v.getId() == R.id.patrol_check_show) {
			isShow = !isShow;
			changeDesImageVisiable();
		} else if (v.getId() == R.id.patrol_title_right) {
			backCheckResult();
		} else if (v.getId() == R.id.patrol_title_cancel) {
			this.finish();
		} 
	}

	
	/**
	 * 改变ui
	 * @param flag 0 合格 1 不合格
	 */
	private void changeUi(int flag){
		// Flag 0 paints "qualified" with white text on the green border and greys out
		// "unqualified"; any other value, such as 1, does the reverse with the red border.
		if(0 == flag){
			patrol_check_quafilied.setTextColor(getResources().getColor(R.color.white));
			patrol_check_quafilied.setBackgroundResource(R.drawable.patrol_border_green);
			
			patrol_check_unquafilied.setTextColor(getResources().getColor(R.color.patrol_grey_mod_color));
			patrol_check_unquafilied.setBackgroundResource(R.color.patrol_0_color);
		}else{
			patrol_check_quafilied.setTextColor(getResources().getColor(R.color.patrol_grey_mod_color));
			patrol_check_quafilied.setBackgroundResource(R.color.patrol_0_color);
			
			patrol_check_unquafilied.setTextColor(getResources().getColor(R.color.white));
			patrol_check_unquafilied.setBackgroundResource(R.drawable.patrol_border_red);
		}
		
	}
	
	
	/**
	 * 展开隐藏描述图
	 */
	private void changeDesImageVisiable(){
		if(isShow){
			patrol_check_desimg.setVisibility(View.VISIBLE);
			patrol_check_showimg.setImageResource(R.drawable.patrol_shouqi);
			patrol_check_showtext.setText(getResources().getString(R.string.patrol_checkimg_hidden));
		}else{
			// INVISIBLE keeps the picture's space in the layout, so hiding it does not shift the
			// views below.
			patrol_check_desimg.setVisibility(View.INVISIBLE);
			patrol_check_showimg.setImageResource(R.drawable.patrol_zhankai);
			patrol_check_showtext.setText(getResources().getString(R.string.patrol_checkimg_show));
		}
	}
	
	/**
	 * 返回选择结果
	 */
	private void backCheckResult(){
		// Maps checked to a string: after a tap on "unqualified", checked is false and the result
		// carries status "0" plus the original position.
		String quafilied = "1";
		if(!checked){
			quafilied = "0";
		}
		Intent tent  = new Intent();
		tent.putExtra("status", quafilied);
		tent.putExtra("position",position);
		// This is the only path that sets RESULT_OK; the cancel image finishes without setting a
		// result, so the caller gets the platform default RESULT_CANCELED.
		this.setResult(Activity.RESULT_OK, tent);
		this.finish();
	}
	
}
