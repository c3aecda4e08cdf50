package com.ixririo.publiccomponent.util;

import com.jh.common.app.application.AppSystem;

/**
 * Whether stories may be transferred now: both need a connected network.
 */
public class NetworkHelper {
    private static NetworkHelper inst;
    private final SystemFacade mSystemFacade;

    private NetworkHelper() {
        mSystemFacade = new RealSystemFacade(AppSystem.getInstance().getContext());
    }

    public static synchronized NetworkHelper getInst() {
        if (inst == null) {
            inst = new NetworkHelper();
        }
        return inst;
    }

    public boolean isStoryCanDownload() {
        return mSystemFacade.getActiveNetworkType() != null;
    }

    public boolean isStoryCanUpload() {
        return mSystemFacade.getActiveNetworkType() != null;
    }
}
