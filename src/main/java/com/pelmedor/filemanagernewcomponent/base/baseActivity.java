package com.pelmedor.filemanagernewcomponent.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.pelmedor.filemanagernewcomponent.bean.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the file manager's screens: shows getLayoutId, then initViewAndEvent; with
 * isBindEventBusHere the screen hears EventCenter events in onEventComming.
 */
public abstract class baseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        initViewAndEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        onEventComming(eventCenter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
    }

    public abstract int getLayoutId();

    public abstract void initViewAndEvent();

    public abstract boolean isBindEventBusHere();

    public abstract void onEventComming(EventCenter eventCenter);
}
