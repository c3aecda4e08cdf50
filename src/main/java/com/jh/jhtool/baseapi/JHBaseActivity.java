/*
 * Base activity that applies the theme, keeps a collection record and a foreground flag in step
 * with the lifecycle, and forwards every dialog and loading call to a DialogProcessor. onCreate
 * must run before any dialog, loading, cancel or new-intent call, because it creates the
 * CancelProcessor and DialogProcessor that those methods use. Both finish and onDestroy set the
 * destroyed flag that showDialog1 checks, so dialog requests after that point are dropped instead
 * of being shown on a dead window. The time captured in onStop is handed to the collector on the
 * next onResume.
 */
package com.jh.jhtool.baseapi;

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

public class JHBaseActivity extends FragmentActivity
        implements IDialog, IRootCancel,
        CollectUtil.IRegisterLocationListener {

    /**
     * Set to true by finish and onDestroy; showDialog1 checks it to refuse new dialogs once the
     * activity is going away.
     */
    private boolean isDestory = false;
    private CancelProcessor processor;
    private DialogProcessor dialogProcessor;
    /**
     * Read inside setContentView, so a subclass must change it before calling setContentView for
     * the change to take effect.
     */
    protected boolean mIsShowActionBar = true;
    private CollectUtil collectUtil;

    public boolean isDestory() {
        return isDestory;
    }

    public void setDestory(boolean isDestory) {
        this.isDestory = isDestory;
    }

    @Override
    public void showLoading(String loadingString) {
        dialogProcessor.showLoading(loadingString);
    }

    @Override
    public void hideLoading() {
        dialogProcessor.hideLoading();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only when focus is gained, so the application's current activity follows whichever
        // activity was focused last; the cast throws ClassCastException if the application is not
        // a PublicApplication.
        if (hasFocus) {
            ((PublicApplication) getApplication()).setCurrentActivity(this);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        // The processor gets the first chance to build the dialog; a null result falls back to the
        // framework default for this id.
        Dialog dialog = dialogProcessor.onCreateDialog(id, args);
        if (dialog == null) {
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    @Override
    @SuppressLint("NewApi")
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        super.onPrepareDialog(id, dialog, args);
        dialogProcessor.onPrepareDialog(id, dialog, args);
    }


    @Override
    protected void onDestroy() {
        setDestory(true);
        // The processor's dialogs are released while the window still exists, before
        // super.onDestroy runs.
        dialogProcessor.destory();

        // Reports the change using the class name relative to the package, as returned by
        // getLocalClassName.
        PublicActivityChangeManager.getInstance().activityChanged(getLocalClassName());

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The CancelProcessor inspects each new intent delivered to this existing instance, just
        // as onCreate does for the launching intent.
        if (processor.process(intent)) {
            return;
        }
    }

    /**
     * Initialised at construction, so the first onResume passes the creation time to resetRecord;
     * after that, each onStop refreshes it.
     */
    private long stopTime = System.currentTimeMillis();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the window is built with it.
        ThemeSetting.setTheme(this);
        // Recording starts before super.onCreate, with this activity registered as the listener
        // that registerListener serves.
        collectUtil = CollectUtil.newInstanceFromActivity(this);
        collectUtil.setListener(this);
        collectUtil.beginRecord();
        super.onCreate(savedInstanceState);

        // Created only after super.onCreate; every dialog, loading and cancel method dereferences
        // these, so calling one earlier throws NullPointerException.
        processor = new CancelProcessor(this);
        dialogProcessor = new DialogProcessor(this);
        if (processor.process(this.getIntent())) {
            return;
        }

    }

    /**
     * 外界控制是否需要显示actionbar
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (mIsShowActionBar) {
            StatusBarUtils.control(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        collectUtil.resetRecord(stopTime);
        // Marks the app as in the foreground before the forced-update check; onPause clears the
        // flag again.
        ForceUpdate.getInstance().setRunningForeground(true);
        AppManager.checkforceUpdate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ForceUpdate.getInstance().setRunningForeground(false);

    }

    @Override
    protected void onStop() {
        super.onStop();
        stopTime = System.currentTimeMillis();
    }

    @Override
    public void cancel() {
        processor.cancel();
    }

    @Override
    public void showDialog(int dialogCode, String title, String message, DialogInterface.OnClickListener oklistener) {
        dialogProcessor.showDialog(dialogCode, title, message, oklistener);
    }

    @Override
    public void dismissDialog1(int id) {
        dialogProcessor.dismissDialog1(id);
    }

    @Override
    public void registerListener() {
        LocationRegesiter.regesiterListener(this);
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
    public void showLoading(String title, String loadingString,
                            boolean cancelable) {
        dialogProcessor.showLoading(title, loadingString, cancelable);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Asks the image loader to clear its loads when the system reports low memory.
        ImageLoader.getInstance(this).clearLoad();
    }

    /**
     * Shows a managed dialog unless the activity is marked destroyed; a BadTokenException from a
     * window that is already gone is swallowed, so the call quietly does nothing.
     */
    public void showDialog1(int id) {
        if (isDestory()) {
            return;
        } else {
            try{
                showDialog(id);
            } catch (WindowManager.BadTokenException e) {
                // window already gone, ignore
            }
        }
    }

    @SuppressLint("NewApi")
    public boolean showDialog1(int id, Bundle args) {
        if (isDestory()) {
            return false;
        } else {
            try{
                return showDialog(id, args);
            } catch (WindowManager.BadTokenException e) {
                // window already gone, ignore
            }
            return false;
        }
    }

    @Override
    public void finish() {
        // Marking destroyed before super.finish means showDialog1 calls made between finish and
        // onDestroy are dropped.
        setDestory(true);
        dialogProcessor.destory();
        super.finish();
    }

    /**
     * 切换屏幕方向与全屏状态
     *
     * @param fullScreenFlag true: 竖屏且退出全屏; false: 横屏且进入全屏
     */
    public void changeFullScreen(boolean fullScreenFlag) {
        // Example: true on an activity requesting landscape switches it to portrait, clears
        // FLAG_FULLSCREEN and calls StatusBarUtils.control with true; false forces landscape, sets
        // FLAG_FULLSCREEN and passes false.
        if (fullScreenFlag) {
            // 竖屏, 非全屏
            if (this != null && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // 非全屏
            StatusBarUtils.control(this, true);
        } else {
            // 横屏, 全屏
            if (this != null && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏
            StatusBarUtils.control(this, false);
        }
    }

}
