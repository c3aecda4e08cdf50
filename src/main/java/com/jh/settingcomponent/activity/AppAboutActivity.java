/*
 * Shows the About screen: a title bar with a return widget, the app's version name, an update
 * checker, and rows for feedback, publisher info, H5 update and the yijie_test_iv button. onCreate
 * finds the views, then wires the listeners, then fills in the version. bindListeners depends on
 * checkupdateView having been found first. onClick routes taps by view id. Optional features are
 * looked up through ImplerControl, and they are skipped or hidden when no implementation is
 * returned.
 */
package com.jh.settingcomponent.activity;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.common.about.activity.FeedBackActivityNew;
import com.jh.common.about.view.CheckUpdateView;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginAPPTypeManager;
import com.jh.common.login.LoginActivity;
import com.jh.common.login.LoginAppTypeCallBack;
import com.jh.common.org.GetOrgInfoActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.yijieinterface.interfaces.IGoYiJieTest;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.pelmedor.commonlib.R;
import com.pelmedor.cordovaInterface.Interface.IgetDownLoadUpData;
import com.pelmedor.cordovaInterface.constants.CordovaConstants;

public class AppAboutActivity extends SettingBaseActivity implements View.OnClickListener {

	/** APP类型 普通应用 */
	public static final int ABOUT = 2;

	private JHTopTitle jhTopTitle;
	private TextView versionTextView;
	private CheckUpdateView checkupdateView;  //检查更新车轮组件
	private LinearLayout publishInfo;  //出品方访问
	private LinearLayout setting_H5update;  //H5版本更新出口
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appabout);
		initTitle();
		buildComponents();
		bindListeners();
		initDatas();
	}

	private void initTitle() {
		jhTopTitle = (JHTopTitle) findViewById(R.id.jhtoptitle_lereturn);
		// Widget 1 of the title bar is made visible with its default click handling, and text slot
		// 0 gets the screen title.
		IWidget widget = jhTopTitle.getWidget(1);
		widget.setVisible(View.VISIBLE);
		widget.setOnDefaultClickListener(0);
		jhTopTitle.setText(0, getString(R.string.app_about));
	}

	private void buildComponents() {
		versionTextView = (TextView)findViewById(R.id.activity_about_version);
		
		checkupdateView = (CheckUpdateView) findViewById(R.id.common_about_checkupdate_view);
		checkupdateView.setTag(this);
		setting_H5update=(LinearLayout)findViewById(R.id.setting_H5update);
		publishInfo = (LinearLayout)findViewById(R.id.setting_orginfo);

		// The callback reads publishInfo and setting_H5update, so both are found before this call.
		// When apptype equals ABOUT (2), the publisher row gets the middle-frame background and
		// the H5 update row is shown. For any other type, both rows keep the look the layout gives
		// them.
		LoginAPPTypeManager.getInstance().getUserIdentity(new LoginAppTypeCallBack() {
			@Override
			@SuppressLint("NewApi")
			public void apptype(int apptype, String orgId, String orgCreatorId) {
				if (apptype == ABOUT) {
					publishInfo.setBackground(getResources().getDrawable(R.drawable.setting_frame_middle));
					setting_H5update.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void bindListeners() {
		// 意见反馈
		findViewById(R.id.feedback_ll).setOnClickListener(this);
		// 检查更新
		findViewById(R.id.ll_common_about_checkupdate_view)
				.setOnClickListener(checkupdateView.onClickListener);

		// 出品方信息
		findViewById(R.id.setting_orginfo).setOnClickListener(this);
	
		// This row gets a listener even while hidden. Once the layout or the identity callback
		// makes it visible, onClick handles the tap.
		findViewById(R.id.setting_H5update).setOnClickListener(this);//H5版本更新
		findViewById(R.id.yijie_test_iv).setOnClickListener(this);
	}

	private void initDatas() {
		//当前版本
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info;
			// Flag 0 asks for no extra package details, since only versionName is used. If the
			// lookup throws, the stack trace is printed and the version text stays as the layout
			// set it.
			info = manager.getPackageInfo(this.getPackageName(), 0);
			String version = info.versionName;
			versionTextView.setText(getString(R.string.current_version_code)+version);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @Override
    public void onClick(View view) {
    		int id = view.getId();
    		// 意见反馈
		if (id == R.id.feedback_ll) {
		    // Feedback needs a logged-in user. Otherwise the login screen opens instead, and this
		    // code does not go on to feedback afterwards.
		    if (ILoginService.getIntance().isUserLogin()) {
				show(FeedBackActivityNew.class);
			} else {
				show(LoginActivity.class);
			}
		} else if (id == R.id.setting_orginfo) {
			show(GetOrgInfoActivity.class);
		} else if (id == R.id.setting_H5update) {
			// Looks up the H5 update implementation in the Cordova component. When none is
			// returned, the row is made INVISIBLE. It keeps its space in the layout but no longer
			// receives taps.
			IgetDownLoadUpData downLoadUpdata = (IgetDownLoadUpData) ImplerControl
					.getInstance().getImpl(
							CordovaConstants.CORDOVA_COMPONENT_NAME,
							"IgetDownLoadUpData", null);
			if (downLoadUpdata != null) {
				// Passes 2, the same value as ABOUT.
				downLoadUpdata.getDownLoadUpdata(this,
						2);
			} else {
				setting_H5update.setVisibility(View.INVISIBLE);
			}
		} else if (id == R.id.yijie_test_iv) {
			// When the qgpyijiecomponent implementation is absent, the tap does nothing.
			IGoYiJieTest iGoYiJieTest = (IGoYiJieTest) ImplerControl.getInstance()
					.getImpl("qgpyijiecomponent", "IGoYiJieTest", null);
			if(iGoYiJieTest!=null){
				iGoYiJieTest.goToYiJieTest(this);
			}
		}
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity here, and the key event still goes on to the superclass
		// handler, whose result is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
