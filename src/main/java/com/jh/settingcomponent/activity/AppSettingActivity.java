/*
 * Shows the Settings screen: the cached-image size with a clear option, and rows for account
 * management, photo loading, notifications, message reminders, gesture lock and permissions.
 * onCreate finds the views, binds the listeners and computes the cache size, then lets the
 * optional components show or hide their rows. Optional features come from ImplerControl or
 * Components lookups, and their rows are hidden or do nothing when the feature is absent. The
 * cache label also serves as state: the text in CLEARAFTER marks an empty cache for the
 * clear-cache tap. Entering and leaving the screen are reported to DataCollectManager under one
 * page code.
 */
package com.jh.settingcomponent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.BrateBex.AccountManagerReflection;
import com.jh.collect.manager.DataCollectManager;
import com.jh.common.cache.FileCache;
import com.jh.common.image.ImageLoader;
import com.jh.common.image.MemoryCache;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.utils.ElementJudgeUtil;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.permissioninterface.interfaces.IPermissionControl;
import com.jh.settingcomponent.view.SettingDialog;
import com.jh.ui.JHTopTitle;
import com.jh.ui.interfaces.IWidget;
import com.pelmedor.commonlib.GetGestureLockView;
import com.pelmedor.commonlib.IStartMessageRemind;
import com.pelmedor.commonlib.R;

import java.text.DecimalFormat;
import java.text.ParsePosition;

public class AppSettingActivity extends SettingBaseActivity implements
		OnClickListener {

	/**
	 * Label shown when the cache is under 0.1 MB or was just cleared. onClick compares the label
	 * text with it to decide whether there is anything to clear.
	 */
	private final String CLEARAFTER = "0M";
	private TextView cacheSize_tv;
	private JHTopTitle jhTopTitle;    //标题
	private LinearLayout ll_gesture_lock;//手势密码
	/**
	 * Set in bindListeners. It is null when the MessageRemind component returns nothing, which
	 * hides the reminder row and makes its tap a no-op.
	 */
	private IStartMessageRemind messageRemind;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appsetting);

		buildComponents();
		bindListeners();
		initDatas();
		// Runs after bindListeners, so the account row already has its click listener when this
		// may hide it.
		initAccountManagerComponent();
		initPermissionComponent();
	}

	private void initPermissionComponent() {
		// The permission row is shown and wired only when the permissionmanager component exists.
		// Otherwise it keeps the visibility the layout gives it.
		if(Components.hasComponent("permissionmanager")){
			LinearLayout permissionManagerLL = (LinearLayout) findViewById(R.id.setting_permission_manager);
			permissionManagerLL.setVisibility(View.VISIBLE);
			permissionManagerLL.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					IPermissionControl permissionControl = (IPermissionControl) ImplerControl
							.getInstance().getImpl("permissionmanager",
									"IPermissionControl", null);
					// The implementation is looked up again on every tap, and a null result makes
					// the tap do nothing.
					if(permissionControl != null){
						permissionControl.gotoPermissionSettingActivity(AppSettingActivity.this);
					}
				}
			});
		}
	}

	private void buildComponents() {
		cacheSize_tv = (TextView) findViewById(R.id.setting_cache_size);
		jhTopTitle = (JHTopTitle) findViewById(R.id.jhtoptitle_lereturn);
		IWidget widget = jhTopTitle.getWidget(1);
		widget.setVisible(View.VISIBLE);
		widget.setOnDefaultClickListener(0);
		jhTopTitle.setText(0,getResources().getString(R.string.app_setting));
		ll_gesture_lock = (LinearLayout) findViewById(R.id.setting_gesture_lock);
		// When the gesture-lock provider returns a view, that view fills the container. With null,
		// the row is set to GONE and takes no space.
		View view = GetGestureLockView.getView(this);
		if (view != null) {
			LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			view.setLayoutParams(layoutParams);
			ll_gesture_lock.setVisibility(View.VISIBLE);
			// Clears any earlier child so the container holds only this view.
			ll_gesture_lock.removeAllViews();
			ll_gesture_lock.addView(view);
		} else {
			ll_gesture_lock.setVisibility(View.GONE);
		}
	}

	private void bindListeners() {
		messageRemind = (IStartMessageRemind) ImplerControl.getInstance().getImpl(
				"MessageRemind", "IStartMessageRemind",
				null);
		if(messageRemind!=null){
			findViewById(R.id.setting_message_remind).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.setting_message_remind).setVisibility(View.GONE);
		}
		// setting_message_remind gets this listener even when it is hidden, so onClick checks
		// messageRemind again before using it.
		findViewById(R.id.setting_account_manage).setOnClickListener(this);
		findViewById(R.id.setting_photo_load_manage).setOnClickListener(this);
		findViewById(R.id.setting_clear_cache).setOnClickListener(this);
		findViewById(R.id.setting_notification).setOnClickListener(this);
		findViewById(R.id.setting_message_remind).setOnClickListener(this);
	}
	
	private void initAccountManagerComponent() {
		ElementJudgeUtil.accountManagerElement(new ElementJudgeUtil.IElementJudgeBack() {
			@Override
			public void success() {
			}
			@Override
			public void faild(int elementType, String elementName) {
				// On a failed account-manager element check, the account row is hidden and the
				// photo-load row switches to the top-frame background.
				findViewById(R.id.setting_photo_load_manage).setBackgroundResource(R.drawable.setting_frame_up);
				findViewById(R.id.setting_account_manage).setVisibility(View.GONE);
			}
		});
	}

	private void initDatas() {

		// 图片缓存大小 MemoryCache
		double memorySize = MemoryCache.getInstance(this)
				.getMemoryCacheSize();
		// 文件缓存大小 FileCache
		double fileSize = FileCache.getInstance(this)
				.getFileCacheSize();
        // Converts bytes to megabytes.
        double size= (memorySize+fileSize)/1024.00/1024.00;
        // "#.##" rounds to at most two decimals, and parsing with the same DecimalFormat reads the
        // text back in the same locale, so the check below uses the rounded value. Example:
        // 100,000 bytes is 0.0954 MB, shown as "0.1", which is not below 0.1, so the label is
        // "0.1M". 50,000 bytes is 0.0477 MB, shown as "0.05", which is below 0.1, so the label is
        // "0M". 5,242,880 bytes gives "5M".
        DecimalFormat df = new DecimalFormat("#.##");
        String sizeText=df.format(size);
        // 图片的总缓存
		if (df.parse(sizeText, new ParsePosition(0)).doubleValue() < 0.1) {
			cacheSize_tv.setText(CLEARAFTER);
		} else {
			cacheSize_tv.setText(sizeText + "M");
		}
		
	}

    @Override
    public void onClick(View view) {
    		int id = view.getId();
    		// Logged-in users go straight to account management. Others get the login screen,
    		// started for a result with request code 1005.
    		if (id == R.id.setting_account_manage) {
				if (ILoginService.getIntance().isUserLogin()) {
					AccountManagerReflection.gotoAccountManager(AppSettingActivity.this);
				}else{
					Intent logintent = new Intent(this, LoginActivity.class);
					startActivityForResult(logintent, 1005);
				}
			} else if (id == R.id.setting_photo_load_manage) {
				show(PhotoLoadManagerActivity.class);
			} else if (id == R.id.setting_clear_cache) {
				// An empty-cache label means there is nothing to clear, so a toast is shown
				// instead of the dialog.
				if (CLEARAFTER.equals(cacheSize_tv.getText())) {
					showToastShort(getString(R.string.no_cache));
				} else {
					
						final SettingDialog newsdialog = new SettingDialog(this, getString(R.string.clear_cache),true);
						newsdialog.setLeftButtonOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// The left button clears through a new ImageLoader, then sets the
								// label to CLEARAFTER without recomputing the sizes, so a later
								// tap reports that there is no cache.
								ImageLoader imageLoader = new ImageLoader(AppSettingActivity.this);
								imageLoader.clearCache();
								cacheSize_tv.setText(CLEARAFTER);
								showToastShort(getString(R.string.clear_cache_success));
								newsdialog.dismiss();
							}
						});
						newsdialog.setRightButtonOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								// The right button only closes the dialog and leaves the cache
								// alone.
								newsdialog.dismiss();
							}
						});
						newsdialog.show();

				}

			} else if (id == R.id.setting_notification) {
				show(SettingNotificationActivity.class);
			} else if (id == R.id.setting_message_remind) {//消息提醒
				// messageRemind is checked again because this row can still receive taps after a
				// failed lookup.
				if(messageRemind!=null){
					messageRemind.startMessageRemind(this);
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

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the same page code on entry here as onPause reports on exit.
		DataCollectManager.collectDataEntrancePager("0x0011");
	}

	@Override
	protected void onPause() {
		super.onPause();
		DataCollectManager.collectDataExitPager("0x0011");
	}
}
