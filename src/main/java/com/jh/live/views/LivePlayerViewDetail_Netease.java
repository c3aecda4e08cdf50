/*
 * Detail-page player view that asks LivePlayerFactory for a player view matching mLiveType and
 * makes it the only child of rl_live_player. The back, home-key, default-image and setData hooks
 * of LivePlayerViewDetail are overridden with empty bodies, so those calls do nothing in this
 * class.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jh.live.factorys.LivePlayerFactory;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.liveinterface.dto.FactoryParamDto;

/**
 * 作用:  网易播放器
 */
public class LivePlayerViewDetail_Netease extends LivePlayerViewDetail{
    
    public LivePlayerViewDetail_Netease(Context context) {
        // The context-only constructor fixes the type to LiveType.ALI and turns playback support
        // off.
        super(context, LiveEnum.LiveType.ALI, false);
    }

    public LivePlayerViewDetail_Netease(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }
    
    public LivePlayerViewDetail_Netease(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public LivePlayerViewDetail_Netease(Context context, LiveEnum.LiveType liveType) {
        // Playback support defaults to false when only a type is given.
        super(context, liveType, false);
    }
    
    public LivePlayerViewDetail_Netease(Context context, LiveEnum.LiveType liveType, boolean isSupportPlayBack) {
        super(context, liveType, isSupportPlayBack);
    }
    @Override
    public void initLivePlayerView() {
        // The factory gets a null third argument; when it returns null, rl_live_player keeps
        // whatever it already held.
        mLiveView=LivePlayerFactory.getLivePlayerView(getContext(),mLiveType,null);
        if (mLiveView!=null) {
            // Clearing first keeps rl_live_player down to a single player view when this method
            // runs again.
            if (rl_live_player.getChildCount()>0) {
                rl_live_player.removeAllViews();
             }
             rl_live_player.addView((View)mLiveView);
             
        }
    }
    
    @Override
    protected void onBackClick() {
       
    }
    @Override
    public void stopLiveForHomeKey() {
       
    }
    @Override
    public void stopLiveForHomeKeyOnResume() {
      
    }
    public void setDefImag(String picUrl) {
      
        
    }
    
    public void changSelfView(){
        // rl_live_player is emptied before it is handed to changView, so the inherited method
        // starts from an empty container.
        if (rl_live_player!=null) {
            rl_live_player.removeAllViews();
        }
        changView(rl_live_player,getContext());

    }

    @Override
    public void setData(FactoryParamDto params, LiveEnum.LiveType type, boolean isSupportBarrage,
            boolean isSupportPlayBack, String pic, String reportInfo, String reportTel,
            String storeName, boolean isAutoPlay) {
        
    }
    
    @Override
    public boolean onKeyGoBack() {
        // Always reports false, whatever state the player is in.
        return false;
    }
}
