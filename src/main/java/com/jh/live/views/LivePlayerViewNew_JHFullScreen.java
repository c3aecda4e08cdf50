/*
 * Full-screen variant of LivePlayerViewNew in which the share, report, praise and full-screen
 * buttons stay hidden whether the control header is shown or hidden, so only the return button can
 * appear. Showing the header with isHideReturn set schedules mRunnableHideControlView after 5
 * seconds. initLivePlayerView embeds the factory-built player in rl_live_player.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jh.live.factorys.LivePlayerFactory;
import com.jh.liveinterface.contants.LiveEnum;

/**
 * 作用: 直接进入全屏
 */
public class LivePlayerViewNew_JHFullScreen extends LivePlayerViewNew {
    
    public LivePlayerViewNew_JHFullScreen(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public LivePlayerViewNew_JHFullScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public LivePlayerViewNew_JHFullScreen(Context context) {
        // The context-only constructor uses LiveType.ALI.
        super(context, LiveEnum.LiveType.ALI);
    }
    
    public LivePlayerViewNew_JHFullScreen(Context context, LiveEnum.LiveType liveType) {
        super(context, liveType);
    }
    
  /**
     * 隐藏控制头
     */
    @Override
    protected void hideControlView(boolean isHideReturn) {
        // The return button is hidden only when isHideReturn is true; otherwise it keeps its
        // current visibility.
        if (isHideReturn) {
            iv_return.setVisibility(View.GONE);
        }

        iv_share.setVisibility(View.GONE);
        lsdp_iv_report.setVisibility(View.GONE);
        iv_praise.setVisibility(View.GONE);
        iv_full_screen.setVisibility(View.GONE);

    }
    
    /**
     * 显示控制头
     */
    @Override
    protected void showControlView(boolean isHideReturn) {


        // Return is made visible on every show, regardless of isHideReturn.
        iv_return.setVisibility(View.VISIBLE);
        iv_share.setVisibility(View.GONE);
        lsdp_iv_report.setVisibility(View.GONE);
        iv_praise.setVisibility(View.GONE);
        iv_full_screen.setVisibility(View.GONE);
        if (isHideReturn) {
            // Removing the pending callback before posting restarts the 5000 ms countdown, so
            // repeated shows leave one queued hide task instead of several.
            mHandler.removeCallbacks(mRunnableHideControlView);
            mHandler.postDelayed(mRunnableHideControlView,5000);
        }
    }




    
    @Override
    public void initLivePlayerView() {
        // A null factory result leaves rl_live_player unchanged; otherwise old children are
        // cleared so only the new player remains.
        mLiveView=LivePlayerFactory.getLivePlayerView(getContext(),mLiveType,null);
        if (mLiveView!=null) {
            if (rl_live_player.getChildCount()>0) {
                rl_live_player.removeAllViews();
             }
             rl_live_player.addView((View)mLiveView);
        }
    }
}
