/*
 * A placeholder store view that hides itself as soon as it is built and does nothing in any
 * lifecycle hook.
 */
package com.jh.live.livegroup.singleview;

import android.content.Context;

import com.jh.live.livegroup.impl.ALiveStoreView;

public class LiveStoreDefaltView extends ALiveStoreView {
    public LiveStoreDefaltView(Context context) {
        super(context);
        setThisVisibility(GONE);
    }

    @Override
    public void onViewCreate() {

    }

    @Override
    public void onViewResume() {

    }

    @Override
    public void onViewStop() {

    }

    @Override
    public void onViewDestory() {

    }
}
