/*
 * Shows a local agreement page in a WebView, with a checkbox and a button to confirm it.
 * Confirming stores a per-user true flag in shared preferences and finishes the activity. However
 * the activity ends, onDestroy posts an AgreementDTO on the event bus carrying whether the user
 * confirmed, this activity and the IntentDTO received at start.
 */
package com.jh.publish.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import com.jh.app.util.BaseToastV;
import com.jh.common.bean.ContextDTO;
import com.jh.common.collect.BaseCollectFragmentActivity;
import com.jh.eventControler.EventControler;
import com.jh.publish.domain.AgreementDTO;
import com.jh.publish.domain.IntentDTO;
import com.jh.ui.JHTopTitle;
import com.pelmedor.commonlib.R;

/**
 * 类描述：用户认证
 * 
 */
public class BandAgreementActivity extends BaseCollectFragmentActivity {

	/**
	 * 隐私条款
	 */
	private WebView mWebView;

	/**
	 * 同意隐私条款
	 */
	private CheckBox mAgreementcb;

	/**
	 * 下一步
	 */
	private Button mButton;

	/**
	 * topnav
	 */
	private JHTopTitle include_nav_return_layout;

	/**
	 * 事件传递对象
	 */
	private AgreementDTO agreementDTO;

	/**
	 * 是否绑定
	 */
	private boolean isBand;

	/**
	 * 用户绑定类
	 */
	private IntentDTO intentDTO;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first: initView looks up views in it, and loadURL uses the
		// WebView that initView assigns.
		setContentView(R.layout.agreement_activity);
		initView();
		loadURL();
		initData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		Intent intent = getIntent();
		// intentDTO stays null if the extra is absent, and that null goes out in the posted event.
		if (intent != null)
			intentDTO = (IntentDTO) intent.getSerializableExtra("IntentDTO");
	}

	/**
	 * 功能描述：加载url
	 */
	@SuppressLint("NewApi")
	private void loadURL() {
		String filePath = " file:///android_asset/www/submissionreadme.html ";
		WebSettings webSettings = mWebView.getSettings();

		// JavaScript, automatic window opening and all zoom controls are turned off, while file
		// access is allowed.
		webSettings.setJavaScriptEnabled(false);
		webSettings.setAllowFileAccess(true);
		webSettings.setNeedInitialFocus(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportZoom(false);
		webSettings.setDisplayZoomControls(false);
		mWebView.loadUrl(filePath);
	}

	/**
	 * 功能描述：初始化view
	 */
	private void initView() {
		mWebView = (WebView) findViewById(R.id.use_exp_wv);
		mAgreementcb = (CheckBox) findViewById(R.id.agreement_cb);
		include_nav_return_layout = (JHTopTitle) findViewById(R.id.include_nav_return_layout);
		mButton = (Button) findViewById(R.id.account_regg_bt);
		agreementDTO = new AgreementDTO();
		include_nav_return_layout
				.setOnDefaultClickListener(1, 0);
		mButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With the box unchecked, the click only shows a toast and the activity stays
				// open.
				if (isCheckedAgreement()) {
					setUserIsBand();// 创建共享数据
					isBand = true;
					finish();
				} else {
					BaseToastV
							.getInstance(BandAgreementActivity.this)
							.showToastShort(
									getResources().getString(
											R.string.read_agree_deal));
				}
			}
		});
	}

	/**
	 * 设置用户绑定
	 */
	private void setUserIsBand() {
		// Mode 0 is the private mode. The key is the current user id, so the flag is kept
		// separately for each user.
		SharedPreferences.Editor sharedata = getSharedPreferences("USERBANDAGREEMENT",
				0).edit();
		sharedata.putBoolean(ContextDTO.getCurrentUserId(), true);
		sharedata.commit();
	}

	/**
	 * 是否勾选条款
	 */
	private boolean isCheckedAgreement() {
		return mAgreementcb.isChecked();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This runs on every destroy, including after a back press, so listeners get isBand false
		// unless the button path set it to true.
		agreementDTO.setIsBand(isBand);
		agreementDTO.setContext(this);
		agreementDTO.setIntentDTO(intentDTO);
		EventControler.getDefault().post(agreementDTO);
	}

	@Override
	public void onBackPressed() {
		// Clears the flag before leaving so that the event posted in onDestroy reports no
		// confirmation.
		isBand = false;
		super.onBackPressed();
	}
}
