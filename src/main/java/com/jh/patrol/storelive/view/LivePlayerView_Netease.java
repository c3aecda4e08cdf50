/*
 * Concrete player frame that asks LivePlayerFactory for an ILiveView matching mLiveType, with no
 * extra argument, and places it as the only child of the base class's player container.
 */
package com.jh.patrol.storelive.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jh.liveinterface.contants.LiveEnum;
import com.jh.patrol.storelive.factory.LivePlayerFactory;

public class LivePlayerView_Netease extends LivePlayerViewNew {

    public LivePlayerView_Netease(final Context context) {
        // The one-argument constructor passes ALI explicitly, the same as the base default.
        super(context, LiveEnum.LiveType.ALI);
    }

    public LivePlayerView_Netease(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LivePlayerView_Netease(final Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePlayerView_Netease(final Context context, LiveEnum.LiveType liveType) {
        super(context, liveType);
    }

    @Override
    public void initLivePlayerView() {
        mLiveView = LivePlayerFactory.getLivePlayerView(getContext(), mLiveType, null);
        if (mLiveView != null) {
            // Clearing the old views keeps exactly one player view in the container if this runs
            // again.
            if (rl_live_player.getChildCount() > 0) {
                rl_live_player.removeAllViews();
            }
            rl_live_player.addView((View) mLiveView);
        }
    }
}
