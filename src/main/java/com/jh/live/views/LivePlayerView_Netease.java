/*
 * Player view built on LivePlayerView that places the factory-built player for mLiveType in
 * rl_live_player.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jh.live.factorys.LivePlayerFactory;
import com.jh.liveinterface.contants.LiveEnum;

public class LivePlayerView_Netease extends LivePlayerView {

    public LivePlayerView_Netease(Context context, LiveEnum.LiveType liveType) {
        super(context, liveType);
    }

    public LivePlayerView_Netease(Context context) {
        // The context-only constructor uses LiveType.ALI.
        super(context,LiveEnum.LiveType.ALI);
    }

    public LivePlayerView_Netease(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public LivePlayerView_Netease(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    

    /**
     * 初始化
     *
     */
    @Override
    public void initLivePlayerView() {
        // A null factory result leaves rl_live_player untouched; otherwise it is cleared first so
        // only the new player view remains.
        mLiveView=LivePlayerFactory.getLivePlayerView(getContext(),mLiveType,null);
        if (mLiveView!=null) {
            if (rl_live_player.getChildCount()>0) {
                rl_live_player.removeAllViews();
            }
            rl_live_player.addView((View)mLiveView);
        }
    }


   
}
