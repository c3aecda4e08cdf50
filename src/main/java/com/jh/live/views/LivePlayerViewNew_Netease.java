/*
 * Player view built on LivePlayerViewNew that fills rl_live_player with the player view
 * LivePlayerFactory returns for mLiveType. setData is overridden with an empty body, so its
 * arguments are ignored.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jh.live.factorys.LivePlayerFactory;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.liveinterface.dto.FactoryParamDto;

/**
 * 作用: 网易播放器
 */
public class LivePlayerViewNew_Netease extends LivePlayerViewNew {
    
    public LivePlayerViewNew_Netease(Context context) {
        // The context-only constructor fixes the type to LiveType.ALI with playback support off.
        super(context, LiveEnum.LiveType.ALI, false);
    }
    
    public LivePlayerViewNew_Netease(Context context, LiveEnum.LiveType liveType, boolean isSupportPlayBack) {
        super(context, liveType, isSupportPlayBack);
    }
    
    public LivePlayerViewNew_Netease(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public LivePlayerViewNew_Netease(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public LivePlayerViewNew_Netease(Context context, LiveEnum.LiveType liveType) {
        // Playback support defaults to false when only a type is given.
        super(context, liveType, false);
    }
    
    
    
    @Override
    public void initLivePlayerView() {
        // The factory gets a null third argument; a null result skips the container update.
        mLiveView=LivePlayerFactory.getLivePlayerView(getContext(),mLiveType,null);
        if (mLiveView!=null) {
            if (rl_live_player.getChildCount()>0) {
                // Removing existing children keeps a single player view when initialization
                // repeats.
                rl_live_player.removeAllViews();
            }
            rl_live_player.addView((View)mLiveView);
        }
    }

    @Override
    public void setData(FactoryParamDto params, LiveEnum.LiveType type, boolean isSupportBarrage,
            boolean isSupportPlayBack, String pic, String reportInfo, String reportTel,
            String storeName, boolean isAutoPlay) {
        
    }
    
}
