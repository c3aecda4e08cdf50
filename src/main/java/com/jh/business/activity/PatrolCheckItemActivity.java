/*
 * Lets the user judge one inspection check item as qualified or unqualified and sends that choice
 * back to the caller. The item arrives as a PatrolCheck parcelable, whose text, remark and
 * optional picture are shown. Toggling the choice restyles the two buttons through changeUi, and a
 * show/hide control toggles the picture. The confirm button in the title returns "status" as "1"
 * or "0", together with the caller's "position" extra unchanged. The screen starts with qualified
 * selected and the picture shown.
 */
package com.jh.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.patrol.activity.PatrolBaseActivity;
import com.jh.patrol.model.PatrolCheck;
import com.jh.patrol.util.PatrolImageLoadUtils;
import com.pelmedor.commonlib.R;

public class PatrolCheckItemActivity extends PatrolBaseActivity implements View.OnClickListener {

	private ImageView backImage;
	private TextView topTitle;
	private TextView topTitleRight;
	private TextView patrol_check_quafilied;
	private TextView patrol_check_unquafilied;
	private TextView patrol_check_des;
	private TextView patrol_check_text;
	private TextView patrol_check_showtext;
	private LinearLayout patrol_check_show;
	private ImageView patrol_check_showimg;
	private SimpleDraweeView patrol_check_desimg;
	
	/**
	 * Whether the description picture is visible; the screen starts with it shown.
	 */
	boolean isShow = true;
	/**
	 * True means qualified; because it starts true, confirming without tapping either button
	 * returns "1".
	 */
	boolean checked = true;
	private PatrolCheck check = null;
	/**
	 * Passed back untouched so the caller can tell which item the result belongs to.
	 */
	private String position = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patrolnew_check_item);
		check = getIntent().getParcelableExtra("checkItem");
		position = getIntent().getStringExtra("position");
		initView();
	}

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
		// Without a check item the buttons keep their layout styling until tapped, but confirming
		// still returns a result.
		if(check != null){
			patrol_check_text.setText(check.getText());
			patrol_check_des.setText(check.getRemark());
			changeDesImageVisiable();
			// Style index 0 matches the default checked = true, so the highlighted button agrees
			// with what confirm will return.
			changeUi(0);
			if(!TextUtils.isEmpty(check.getPicture())){
				// Load errors are caught and printed, so a bad picture value leaves the image
				// empty instead of stopping the screen.
				try {
					PatrolImageLoadUtils.loadImage(patrol_check_desimg, check.getPicture());
				} catch (Exception e) {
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
		}
		else if (v.getId() == R.id.patrol_check_unquafilied) {
			checked = false;
			changeUi(1);
		}
		else if (v.getId() == R.id.patrol_check_show) {
			isShow = !isShow;
			changeDesImageVisiable();
		} else if (v.getId() == R.id.patrol_title_right) {
			backCheckResult();
		} else if (v.getId() == R.id.patrol_title_cancel) {
			finish();
		}
	}
	/**
	 * Flag 0 highlights the qualified button in white on green; any other value highlights the
	 * unqualified button in white on red. The other button gets grey text on the patrol_0_color
	 * background.
	 */
	private void changeUi(int flag){
		if(flag == 0){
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
	 * INVISIBLE hides the picture but keeps its space, so the layout does not shift when toggled.
	 */
	private void changeDesImageVisiable() {
		if (isShow) {

			patrol_check_desimg.setVisibility(View.VISIBLE);
			patrol_check_showimg.setImageResource(R.drawable.patrol_shouqi);
			patrol_check_showtext.setText(getResources().getString(R.string.patrol_checkimg_hidden));
		} else {
			patrol_check_desimg.setVisibility(View.INVISIBLE);
			patrol_check_showimg.setImageResource(R.drawable.patrol_zhankai);
			patrol_check_showtext.setText(getResources().getString(R.string.patrol_checkimg_show));
		}
	}
	/**
	 * Turns the boolean into the string "1" or "0" that the caller reads from "status", then
	 * finishes.
	 */
	private void backCheckResult(){
		String s = "1";
		if(checked){
			s = "1";
		}else{
			s = "0";
		}
		Intent tent = new Intent();
		tent.putExtra("status", s);
		tent.putExtra("position", position);
		setResult(Activity.RESULT_OK, tent);
		finish();
	}
}
