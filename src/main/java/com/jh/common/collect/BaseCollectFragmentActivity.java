package com.jh.common.collect;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.jh.common.application.PublicActivityChangeManager;
import com.jh.common.application.PublicApplication;
import com.jh.common.appmanager.AppManager;
import com.jh.common.appmanager.IRootCancel;
import com.jh.dialog.DialogProcessor;
import com.jh.dialog.IDialog;
import com.jh.fragment.JHFragmentActivity;
import com.jh.style.ThemeSetting;

public class BaseCollectFragmentActivity extends JHFragmentActivity implements IDialog, CollectUtil.IRegisterLocationListener,IRootCancel,IActivityPause {
	private CollectUtil collectUtil;
	private DialogProcessor dialogProcessor;
	private String interfaceId;
	private long stopTime = System.currentTimeMillis();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Same ordering as the other base page: recording starts and the theme is set before
		// super.onCreate.
		collectUtil = CollectUtil.newInstanceFromActivity(this);
		collectUtil.setListener(this);
		collectUtil.beginRecord();
		ThemeSetting.setTheme(this);
		super.onCreate(savedInstanceState);
		dialogProcessor = new DialogProcessor(this);
	}
	
	public void registerListener(){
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
			((PublicApplication)getApplication()).setCurrentActivity(this);			
		}
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		collectUtil.resetRecord(stopTime);
			isPaused = false;
			Log.e("onResume",this.getClass().getName());
			// Unlike the other base page, the update check is not limited to the default process
			// here.
			AppManager.checkforceUpdate();
	}
	@Override
	protected void onStop() {
	
		super.onStop();
		stopTime = System.currentTimeMillis();
	}
	
	@Override
	protected void onDestroy() {
		PublicActivityChangeManager.getInstance().activityChanged(getLocalClassName());
		super.onDestroy();
	}


	@Override
	public void showDialog(int dialogCode, String title, String message, DialogInterface.OnClickListener oklistener) {
		dialogProcessor.showDialog(dialogCode, title, message, oklistener);
	}

	@SuppressLint("NewApi")
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		// Ids the dialog processor does not recognise fall back to the platform's own dialog
		// creation.
		dialog = dialogProcessor.onCreateDialog(id, args);
		if (dialog == null) {
			dialog = super.onCreateDialog(id, args);
		}
		return dialog;
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		super.onPrepareDialog(id, dialog, args);
		// The processor fills the dialog after the platform's own preparation has run.
		dialogProcessor.onPrepareDialog(id, dialog, args);
	}

	@Override
	public void dismissDialog1(int id) {
		dialogProcessor.dismissDialog1(id);
	}
	
	 @Override
	    public void showLoading(String loadingString) {
	        dialogProcessor.showLoading(loadingString);
	    }

	    @Override
	    public void hideLoading() {
	        dialogProcessor.hideLoading();
	    }
	/**
	 * 取消
	 */
	@Override
	public void cancel() {
	}
	

	    @Override
	    public void showLoading(String loadingString, boolean cancelable) {
	        dialogProcessor.showLoading(loadingString, cancelable);
	    }

	    @Override
	    public void showLoading() {
	        dialogProcessor.showLoading();
	    }

	    @Override
	    public void showLoading(int resId) {
	        dialogProcessor.showLoading(resId);
	    }


	@Override
    public void showLoading(String title, String loadingString) {
        dialogProcessor.showLoading(title, loadingString);
    }

    @Override
    public void showLoading(String title, String loadingString, boolean cancelable) {
        dialogProcessor.showLoading(title, loadingString, cancelable);
    }
    
	@Override
	protected void onPause() {
		super.onPause();
		isPaused = true;
	}
	/**
	 * Updated in onResume and onPause; callers check it through isPause.
	 */
	private boolean isPaused = false;
	@Override
	public boolean isPause() {
		return isPaused;
	}
}
