/*
 * Screen that hosts StroeMapFragment and tracks whether the soft keyboard is open. A global layout
 * listener compares the root view height with the visible window frame on every layout pass. It
 * updates three shared fields: whether the keyboard is shown, whether it was just hidden, and when
 * it was hidden. The back key and hideSoftInput read these fields. With the keyboard open, they
 * close it. Otherwise they finish the activity, except that a back release within 200 ms of the
 * keyboard closing is swallowed. This stops the same press that closed the keyboard from also
 * leaving the screen.
 */
package com.jh.storeslivecomponent.activity;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.jh.common.login.LoginActivity;
import com.jh.fragment.JHFragmentActivity;
import com.jh.storeslivecomponent.fragment.StroeMapFragment;
import com.pelmedor.commonlib.R;

/**
 * 类StoresLiveListActivity.java的实现描述：商家直播列表页
 */
public class StroresLiveListActivity extends JHFragmentActivity {
    //判断键盘是否弹出
    private boolean isSoftKeyBoardShow = false;
    //如果上一次键盘按键是弹出状态，则为true；否则为false
    private boolean lastSoftKeyBoardStatus = false;
    //键盘最小的隐藏时间，如果隐藏时，则不能退出activity。
    private long softKeyBoardHidenTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the window is created with a translucent pixel format.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stores_live_activity);

        initFragment();
        final View activityRootView = findViewById(R.id.loginactivityrootlayout1);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                activityRootView.getWindowVisibleDisplayFrame(r);
                // For example, with a root height of 1920 and a visible frame from 75 to 1920, the
                // difference is 75, which is taken as hidden. With a frame from 0 to 1100, the
                // difference is 820, which is taken as shown.
                int heightDiff = activityRootView.getRootView().getHeight() - (r.bottom - r.top);
                if (heightDiff > 100) { // 高度差超过100像素，视为键盘弹出
                    isSoftKeyBoardShow = true;
                    lastSoftKeyBoardStatus = false;
                    softKeyBoardHidenTime = 0;
                } else {
                    // The hide time is recorded only on the transition from shown to hidden, not
                    // on every later layout pass.
                    if (isSoftKeyBoardShow){
                        lastSoftKeyBoardStatus = true;
                        softKeyBoardHidenTime = System.currentTimeMillis();
                    }
                    isSoftKeyBoardShow = false;
                }
            }
        });

    }


    private void initFragment() {
        StroeMapFragment fragmentLeft = new StroeMapFragment(true);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.rl_fragment_container, fragmentLeft);
        // Allows the commit even after state has been saved, so it cannot throw for that reason.
        ft.commitAllowingStateLoss();
    }

    /**
     * Same keyboard-first rule as the back key, but without the 200 ms window.
     */
    public void hideSoftInput() {
        if (isSoftKeyBoardShow)
        {
            lastSoftKeyBoardStatus = false;
            softKeyBoardHidenTime = 0;
            LoginActivity.hideSoftInputMethod(this);
        } else
        {
            finish();
        }
    }

    /**
     * Not calling super means no view or fragment state is saved, so a recreated activity starts
     * over in onCreate and adds a fresh fragment.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (isSoftKeyBoardShow)
            {
                lastSoftKeyBoardStatus = false;
                softKeyBoardHidenTime = 0;
                LoginActivity.hideSoftInputMethod(this);
            } else
            {
                //键盘按键，第一次弹出成功后，同时点击退出键，第一次会隐藏键盘，但是不退出activity；第2次按退出键才退出父类activity
                if (lastSoftKeyBoardStatus){
                    long curTime = System.currentTimeMillis();
                    // For example, if the keyboard hid at 1000 ms, a back release at 1150 ms (150
                    // < 200) is consumed, while one at 1300 ms finishes the activity.
                    if (curTime - softKeyBoardHidenTime < 200){
                        lastSoftKeyBoardStatus = false;
                        softKeyBoardHidenTime = 0;
                        return true;
                    }

                }
                finish();
            }
        }
        // Every key release is consumed here and never reaches super, not just back.
        return true;
    }
}
