/*
 * Player view variant whose initLivePlayerView gets the concrete player from LivePlayerFactory and
 * places it in rl_live_player. changView passes a new parent on to that player.
 */
package com.jh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.jh.factorys.LivePlayerFactory;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.liveinterface.dto.FactoryParamDto;

public class LivePlayerViewNew_Netease extends LivePlayerViewNew {

	public LivePlayerViewNew_Netease(Context context, LiveEnum.LiveType liveType,
									 boolean is) {
		super(context, liveType, is);
	}

	public LivePlayerViewNew_Netease(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LivePlayerViewNew_Netease(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LivePlayerViewNew_Netease(Context context, LiveEnum.LiveType liveType) {
		super(context, liveType,false);
	}

	/**
	 * Defaults to LiveType ALI and passes false for the flag.
	 */
	public LivePlayerViewNew_Netease(Context context) {
		super(context, LiveEnum.LiveType.ALI,false);
	}

	@Override
	public void initLivePlayerView() {
		// The factory result is cast to View when it is added, so it must be a View. When it is
		// null, the old children of rl_live_player stay in place; otherwise they are removed
		// first, so only one player remains.
		mLiveView = LivePlayerFactory.getLivePlayerView(getContext(), mLiveType,null);
		if(mLiveView != null){
			if(rl_live_player.getChildCount() > 0){
				rl_live_player.removeAllViews();
			}
			rl_live_player.addView((View)mLiveView);
		}
	}

	@Override
	public void setData(FactoryParamDto fParamDto,
						LiveEnum.LiveType liveType, boolean isSupportBarrage,
						boolean isSupportPlayBack, String coverPic, String reportInfo,
						String phone, String account, boolean startLive) {

	}
	/**
	 * Does nothing until initLivePlayerView has produced a player.
	 */
	public void changView(ViewGroup newParent,Context context) {
		if(mLiveView != null){
			mLiveView.changeView(newParent, context);
		}
	}
}
