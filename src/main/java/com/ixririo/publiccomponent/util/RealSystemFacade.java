package com.ixririo.publiccomponent.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * SystemFacade over the device's clock and connectivity service.
 */
public class RealSystemFacade implements SystemFacade {
    private final Context mContext;

    public RealSystemFacade(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public Integer getActiveNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return null;
        }
        return info.getType();
    }
}
