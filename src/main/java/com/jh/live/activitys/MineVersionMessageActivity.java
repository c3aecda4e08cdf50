/*
 * Displays the firmware version string passed in the FIRM_WARE extra, with a back button that
 * closes the page.
 */
package com.jh.live.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.fragment.JHFragmentActivity;
import com.pelmedor.commonlib.R;

/**
 *  版本信息
 * 
 */
public class MineVersionMessageActivity extends JHFragmentActivity implements
		View.OnClickListener {

	private TextView mine_title; // title textview对象
	private ImageView mine_back; // 返回view对象
	private TextView device_msg_layout;

	private static final String FIRM_WARE = "firmWare";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_version_message);
		initView();
	}

	private void initView() { // 初始化界面方法
		String firmWare = getIntent().getStringExtra(FIRM_WARE);
		device_msg_layout = (TextView) findViewById(R.id.mine_firmware_version);
		mine_title = (TextView) findViewById(R.id.tv_title);
		mine_back = (ImageView) findViewById(R.id.iv_return);
		mine_title.setText("设备版本");
		// A missing or empty version leaves the text view showing whatever its layout defines.
		if(TextUtils.isEmpty(firmWare)){
			
		}else{
			device_msg_layout.setText(firmWare);
		}
		mine_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) { // 返回上一页面
				finish();
			}
		});
		// Taps are routed to this activity's onClick, which acts by view id.
		device_msg_layout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.mine_test_update) {

		}
	}
	
	/**
	 * The parameter is typed as MineDeviceMessageActivity, so this helper can be called only with
	 * that page as the starting context.
	 */
	public static void startActivity(MineDeviceMessageActivity mineDeviceMessageActivity,String firmWare) {
		Intent intent = new Intent(mineDeviceMessageActivity, MineVersionMessageActivity.class);
		intent.putExtra(FIRM_WARE, firmWare);
		mineDeviceMessageActivity.startActivity(intent);
	}
}
