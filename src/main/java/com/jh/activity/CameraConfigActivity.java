/*
 * Shows a camera-setup screen with an on/off row, an add button and a return icon. Tapping the row
 * flips a pair of indicator images and whether the add button is enabled. The add button opens the
 * camera search screen and closes this one, and the return icon just closes it.
 */
package com.jh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseActivity;
import com.pelmedor.commonlib.R;

public class CameraConfigActivity extends BaseActivity implements View.OnClickListener {
	private ImageView iv_return,turn_select,turn_unselect;
	private TextView add_camera_btn;
	private RelativeLayout on_off;
	/**
	 * Tracks the toggle: true after an odd number of taps on the on/off row, which is when the add
	 * button is enabled with the search-again background.
	 */
	private boolean unclick;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera_config);
		add_camera_btn = (TextView) findViewById(R.id.add_camera_btn);
		iv_return = (ImageView) findViewById(R.id.iv_return);
		on_off = (RelativeLayout) findViewById(R.id.turn_on_off);
		turn_select = (ImageView) findViewById(R.id.turn_check);
		turn_unselect = (ImageView) findViewById(R.id.turn_suncheck);
		
		add_camera_btn.setOnClickListener(this);
		iv_return.setOnClickListener(this);
		on_off.setOnClickListener(this);

	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.add_camera_btn) {
			SearchJHCamActivity.startActivity(this);
			finish();
		}else if (v.getId() == R.id.iv_return) {
			finish();
		}else if (v.getId() == R.id.turn_on_off) {
			// Each tap updates the images, the button's enabled flag and its background together,
			// so they always agree with unclick.
			if (unclick) {
				turn_select.setVisibility(View.GONE);
				turn_unselect.setVisibility(View.VISIBLE);
				add_camera_btn.setEnabled(false);
				add_camera_btn.setBackground(getResources().getDrawable(R.drawable.jhcam_complete_continue));
				unclick = false;
			}else {
				turn_select.setVisibility(View.VISIBLE);
				turn_unselect.setVisibility(View.GONE);
				add_camera_btn.setEnabled(true);
				add_camera_btn.setBackground(getResources().getDrawable(R.drawable.jhcam_search_again));
				unclick = true;
			}
		}
	}

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, CameraConfigActivity.class);
		context.startActivity(intent);
	}
	
	
}
