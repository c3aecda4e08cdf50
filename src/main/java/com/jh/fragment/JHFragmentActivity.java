/*
 * Base activity that adds shared behavior to the lifecycle. onCreate applies the theme and starts
 * CollectUtil recording before calling super, then creates a CancelProcessor and a
 * DialogProcessor. The loading and dialog methods delegate to the dialog processor and do nothing
 * while it is null. onResume passes the last stop time to the recorder and marks the app as in the
 * foreground for forced updates, and onPause clears that mark. onDestroy and finish both mark the
 * activity destroyed and dispose of the dialog processor.
 */
package com.jh.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.jh.common.application.PublicActivityChangeManager;
import com.jh.common.application.PublicApplication;
import com.jh.common.appmanager.AppManager;
import com.jh.common.appmanager.CancelProcessor;
import com.jh.common.appmanager.IRootCancel;
import com.jh.common.collect.CollectUtil;
import com.jh.common.collect.LocationRegesiter;
import com.jh.common.image.ImageLoader;
import com.jh.common.update.ForceUpdate;
import com.jh.dialog.DialogProcessor;
import com.jh.dialog.IDialog;
import com.jh.style.ThemeSetting;
import com.jh.utils.StatusBarUtils;

public class JHFragmentActivity extends FragmentActivity implements IDialog,
        IRootCancel, CollectUtil.IRegisterLocationListener {
    /**
     * Set by both finish and onDestroy; showDialog1 checks it so no dialog is shown on a window
     * that is going away.
     */
    private boolean isDestory = false;
    protected boolean mIsShowActionBar = true;
    private CollectUtil collectUtil;
    /**
     * Time of the last onStop, handed to CollectUtil on resume; it starts as the construction
     * time, so the first resume already has a value.
     */
    private long stopTime = System.currentTimeMillis();

    public boolean isDestory() {
        return isDestory;
    }

    public void setDestory(boolean isDestory) {
        this.isDestory = isDestory;
    }

    public void showLoading(String loadingString) {
        if (dialogProcessor != null) {
            dialogProcessor.showLoading(loadingString);
        }
    }

    public void hideLoading() {
        if (dialogProcessor != null) {
            dialogProcessor.hideLoading();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            PublicApplication application = (PublicApplication) getApplication();
            // Whichever activity last gained window focus is recorded as the application's current
            // activity.
            application.setCurrentActivity(JHFragmentActivity.this);
        }
    }

    private DialogProcessor dialogProcessor;

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        if (dialogProcessor != null) {
            Dialog rDialog = dialogProcessor.onCreateDialog(id, args);
            if (rDialog != null) {
                return rDialog;
            }
        }
        // Falls back to the framework when the processor is missing or returns no dialog for this
        // id; args are not passed on to the fallback.
        return super.onCreateDialog(id);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        super.onPrepareDialog(id, dialog, args);
        if (dialogProcessor != null) {
            dialogProcessor.onPrepareDialog(id, dialog, args);
        }
    }

    @Override
    protected void onDestroy() {// 在界面销毁前释放资源
        isDestory = true;
        if (dialogProcessor != null) {
            dialogProcessor.destory();
        }
        // Notifies the change manager with this activity's local class name before the framework
        // teardown.
        PublicActivityChangeManager.getInstance().activityChanged(getLocalClassName());
        super.onDestroy();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs intents delivered to the running instance through the same CancelProcessor that
        // checks the launch intent in onCreate.
        if (processor.process(intent)) {
        }
    }

    private CancelProcessor processor;

    public void onCreate(Bundle savedInstanceState) {
        // Theme and CollectUtil setup run before super.onCreate, so the theme is in place before
        // the framework creates the window.
        ThemeSetting.setTheme(this);
        collectUtil = CollectUtil.newInstanceFromActivity(this);
        collectUtil.setListener(this);
        collectUtil.beginRecord();
        super.onCreate(savedInstanceState);
        processor = new CancelProcessor(this);
        // Until this line runs, the dialog helpers do nothing, because dialogProcessor is still
        // null.
        dialogProcessor=new DialogProcessor(this);
        if (processor.process(getIntent())) {
        }
    }

    @Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Subclasses that clear mIsShowActionBar before calling setContentView skip the status bar
		// styling.
		if (mIsShowActionBar) {
			StatusBarUtils.control(this);
		}
	}

    protected void onResume() {
        super.onResume();

        // Passes the last stop time to CollectUtil each time the activity comes back to the
        // foreground.
        collectUtil.resetRecord(stopTime);
        ForceUpdate.getInstance().setRunningForeground(true);
        AppManager.checkforceUpdate();
    }

    protected void onPause() {
        super.onPause();
        ForceUpdate.getInstance().setRunningForeground(false);
    }

    protected void onStop() {
        super.onStop();
        stopTime = System.currentTimeMillis();

    };

    public void cancel() {
        // Depends on processor, which onCreate creates, so this must not be called before
        // onCreate.
        processor.cancel();
    }

    public void showDialog(int dialogCode, String title, String message,
                           DialogInterface.OnClickListener oklistener) {
        if (dialogProcessor != null) {
            dialogProcessor.showDialog(dialogCode, title, message, oklistener);
        }
    }

    public void dismissDialog1(int id) {
        if (dialogProcessor != null) {
            dialogProcessor.dismissDialog1(id);
        }
    }

    @Override
    public void registerListener() {
        LocationRegesiter.regesiterListener(this);
    }

    @Override
    public void showLoading(String loadingString, boolean cancelable) {
        if (dialogProcessor != null) {
            dialogProcessor.showLoading(loadingString, cancelable);
        }
    }

    @Override
    public void showLoading() {
        if (dialogProcessor != null) {
            dialogProcessor.showLoading();
        }
    }

    @Override
    public void showLoading(int resId) {
        if (dialogProcessor != null) {
            dialogProcessor.showLoading(resId);
        }
    }

    @Override
    public void showLoading(String title, String loadingString) {
        if (dialogProcessor != null) {
            dialogProcessor.showLoading(title,loadingString);
        }
    }

    @Override
    public void showLoading(String title, String loadingString,
                            boolean cancelable) {
        if (dialogProcessor != null) {
            dialogProcessor.showLoading(title, loadingString, cancelable);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoader.getInstance(JHFragmentActivity.this).clearLoad();
    }

    /**
     * Both showDialog1 variants skip the dialog once the activity is marked destroyed, and both
     * swallow the BadTokenException that the window manager throws when the window token is no
     * longer valid; the Bundle variant then returns false.
     */
    public void showDialog1(int id) {
        if (!isDestory()) {
            try {
                showDialog(id);
            } catch (WindowManager.BadTokenException e) {
            }
        }
    }

    @SuppressLint("NewApi")
    public boolean showDialog1(int id, Bundle args) {
        if (!isDestory()) {
            try {
                return showDialog(id, args);
            } catch (WindowManager.BadTokenException e) {
            }
        }
        return false;
    }

    @Override
    public void finish() {
        // Marks the activity destroyed and disposes of dialogs as soon as finishing starts;
        // onDestroy repeats the same steps later.
        isDestory = true;
        if (dialogProcessor != null) {
            dialogProcessor.destory();
        }
        super.finish();
    }
    /**
     * true turns a landscape request back to portrait, clears FLAG_FULLSCREEN and passes true to
     * StatusBarUtils; false requests landscape, sets FLAG_FULLSCREEN and passes false.
     */
    public void changeFullScreen(boolean b) {  
        if (b) {  
        	if (this != null && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        		setRequestedOrientation(
        			ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        	}
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            StatusBarUtils.control(this, true);
        } else {  
        	if (this != null && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        		setRequestedOrientation(
        			ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        	}

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);  
            StatusBarUtils.control(this, false);
        }  
        
    } 
}
