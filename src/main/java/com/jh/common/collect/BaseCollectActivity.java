package com.jh.common.collect;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.jh.app.util.BaseActivity;
import com.jh.common.app.application.JHApplication;
import com.jh.common.application.PublicActivityChangeManager;
import com.jh.common.application.PublicApplication;
import com.jh.common.appmanager.AppManager;
import com.jh.common.appmanager.CancelProcessor;
import com.jh.common.appmanager.IRootCancel;
import com.jh.common.image.ImageLoader;
import com.jh.common.messagecenter.notification.unusedforlongtime.UnusedForLongTime;
import com.jh.common.update.ForceUpdate;
import com.jh.dialog.IDialog;
import com.jh.style.ThemeSetting;
import com.jh.utils.StatusBarUtils;

/**
 * Activity基类
 */
public abstract class BaseCollectActivity extends BaseActivity implements
		IDialog, CollectUtil.IRegisterLocationListener, IRootCancel,IActivityPause {
	private CollectUtil collectUtil;
	private CancelProcessor processor;
	private boolean showTitle = false;
	private boolean isPaused = false;
	
	private long stopTime = System.currentTimeMillis();
	
	protected boolean isSetting(){
		return false;
	}

	public void setShowTitle(boolean showTitle) {
		this.showTitle = showTitle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The collector is created and its recording started before super.onCreate, so the time
		// spent creating the page is inside the recording.
		collectUtil = CollectUtil.newInstanceFromActivity(this);
		collectUtil.setListener(this);	
		// requestWindowFeature is only honoured before any content is set, so this must stay ahead
		// of super.onCreate and any setContentView.
		if(!showTitle){
			requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除Activity的标题
		}
		collectUtil.beginRecord();
		// Subclasses that return true from isSetting skip the shared theme and apply their own.
		if( !isSetting() ){
			ThemeSetting.setTheme(this);// 设置应用样式
		}
		super.onCreate(savedInstanceState);
		processor = new CancelProcessor(this);
		// The cancel processor can only read the intent once super.onCreate has run; the early
		// return leaves room for steps after it.
		if(processor.process(this.getIntent())){
			return;
		}
	}

	public void registerListener() {
		LocationRegesiter.regesiterListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus){
			((PublicApplication) getApplication()).setCurrentActivity(this);
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		StatusBarUtils.control(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		isPaused = false;
		// stopTime is set in onStop, so this passes the time the page was last hidden; on the
		// first resume it is the construction time.
		collectUtil.resetRecord(stopTime);
		ForceUpdate.getInstance().setRunningForeground(true);
		// The forced update check runs only in the default process.
		if(((JHApplication)getApplication()).isDefaultProcess()){
			AppManager.checkforceUpdate();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPaused = true;

		if (((JHApplication) getApplication()).isDefaultProcess()) {
			UnusedForLongTime.record(this, false);
		}
		ForceUpdate.getInstance().setRunningForeground(false);

	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Read by resetRecord on the next onResume.
		stopTime = System.currentTimeMillis();
	}

	@Override
	protected void onDestroy() {
		// Called before super.onDestroy, while the class name can still be read.
		PublicActivityChangeManager.getInstance().activityChanged(
				getLocalClassName());
		super.onDestroy();
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		return super.onCreateDialog(id, args);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		 super.onPrepareDialog(id, dialog, args);
	}
	
	/**
	 * 取消
	 */
	@Override
	public void cancel() {
		processor.cancel();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(processor.process(intent)){
			return;
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		ImageLoader.getInstance(this).clearLoad();
	}

	/**
	 * 获取页面暂停状态，在异步回调是否刷新界面和dismiss dialog
	 */
	public boolean isPause() {
		return isPaused;
	}
	
	/**
	 * 切换半屏和全屏
	 * @param isFullScreen
	 */
	public void changeFullScreen(boolean isFullScreen) {
		if(isFullScreen){
			if (this != null) {
				if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        StatusBarUtils.control(this, true);
		}else{
			if (this != null) {
				if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			}
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        StatusBarUtils.control(this, false);
		 
		}
	}


}
