/*
 * Hosts the payment flow. onCreate initializes WePayApp with the Application, stores the screen
 * height and wires the logo and splash views. Only on a fresh start does it read TradeInfo from
 * the Intent extras and run InitTask. Pressing back closes the activity directly from the
 * close-on-back and finish-on-back fragments, or from a result page showing payment or
 * password-setting success. Everywhere else it asks for confirmation first. finish always returns
 * a payResult extra with RESULT_CANCELED.
 */
package com.talrinor.wepay.kuang.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.talrinor.maframe.UIData;
import com.talrinor.wepay.TradeInfo;
import com.talrinor.wepay.TradeResultInfo;
import com.talrinor.wepay.core.WePayApp;
import com.talrinor.wepay.core.base.BaseActivity2;
import com.talrinor.wepay.kuang.model.PayStatusUtils;
import com.talrinor.wepay.util.ResourceUtil;

public class WePayActivity extends BaseActivity2 {

	private ImageView logoView = null;
	ImageView splashView = null;
	WePayUIData uiData = null;

	/**
	 * The view is made visible before the fade-in starts, and the listener gets both the activity
	 * and the view.
	 */
	static void fadeInView(WePayActivity activity, ImageView view) {
		view.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(activity, ResourceUtil.getAnimRes("wepay_fade_in"));
		animation.setAnimationListener(new FadeInAnimationListener(activity, view));
		view.startAnimation(animation);
	}

	@Override
	protected final UIData createUIData() {
		return new WePayUIData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the ResourceUtil lookups below.
		WePayApp.init(this.getApplication());
		
		uiData = (WePayUIData) mUIData;
		setContentView(ResourceUtil.getLayoutRes("wepay_activity_wepay"));
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Stored in a static field on WePayApp so that other code can read it.
		WePayApp.screenHeight = dm.heightPixels;
		logoView = (ImageView)findViewById(ResourceUtil.getIdRes("wepay_main_img_wepay_logo"));
		logoView.setOnClickListener(clickListener);
		splashView = (ImageView) findViewById(ResourceUtil.getIdRes("wepay_main_img_splash"));
		WePayApp.onEvent(getString(ResourceUtil.getStringRes("wepay_bury_start")));
		// After recreation, the saved state is used and InitTask is not run a second time.
		if (savedInstanceState == null) {
			Bundle b = getIntent().getExtras();
			if (b != null) {
				uiData.tradeInfo = (TradeInfo)b.getSerializable("tradeInfo");
			}
			new InitTask(this).execute();
		}
	}
	
	@Override
	public void onBackPressed() {
		// On the result page, back only closes the activity for payment success or
		// password-setting success. Other result codes ignore the back press.
		if (isCurrentFragment(PayResultFragment.class.getName())) {
			if (PayStatusUtils.isPaySuccess(uiData.processResult.processResDto.processCode))
			{
				finish();
			}
			else if (PayStatusUtils.isSetPwdSuccess(uiData.processResult.processResDto.processCode)) {
				finish();
			}
		}
		else if (isCurrentFragment(CloseOnBackFragment.class.getName()) || isCurrentFragment(FinishOnBackFragment.class.getName())) {
			finish();
		}
		else {
			com.talrinor.wepay.widget.dialog.ConfirmDialog d = new com.talrinor.wepay.widget.dialog.ConfirmDialog(this)
			.setOkListener(new QuitOkListener(this)).setCancelListener(new QuitCancelListener(this));
			d.setMessage(getString(ResourceUtil.getStringRes("wepay_dialog_quite")));
			d.show();
		}
	}
	
	@Override
	public void finish() {
		Intent intent = new Intent();
		// Makes sure the payResult extra is never null. The result code is always RESULT_CANCELED,
		// so the caller must read the outcome from the extra.
		if (uiData.tradeResultInfo == null) {
			uiData.tradeResultInfo = new TradeResultInfo();
		}
		intent.putExtra("payResult", uiData.tradeResultInfo);
		setResult(Activity.RESULT_CANCELED, intent);
		super.finish();
	}
	
	/**
	 * Created when the activity is constructed, before onCreate attaches it to the logo.
	 */
	private View.OnClickListener clickListener = new LogoClickListener(this);
}
