/*
 * Re-sends a stored cache item as a synchronous POST to its saved URL with its saved body, and
 * serves as its own callback. The item is deleted from the CacheManager only when the server's
 * response reports a true status, so failed uploads stay cached.
 */
package com.ixririo.publiccomponent.netbase;

import com.ixririo.publiccomponent.cache.CacheItem;
import com.ixririo.publiccomponent.cache.CacheManager;
import com.pelmedor.mvpPublicComponentInterface.model.BasicResponse;

public class CacheApi extends BBStoryServerAPI implements BasicResponse.APIFinishCallback {
    private static final String TAG = "CacheApi";
    private CacheItem mItem;
    private CacheManager mCacheManager;

    public CacheApi(CacheItem item, CacheManager cm) {
        super(item.getUrl());
        mItem = item;
        mCacheManager = cm;
    }

    public void upload() {
        // The handler is created first because its constructor attaches it to this API, which
        // executeSync then reads.
        new HttpResponseSyncHandler(this, this);
        BBStoryRestClient.executeSync(this);
    }

    @Override
    protected String getRequestParams() {
        return mItem.getParam();
    }

    @Override
    public void onRemoteApiFinish(BasicResponse response, String displayErrMessage) {
        boolean isSuccess = false;
        if (response != null) {
            isSuccess = response.getStatus();
        }
        if (isSuccess) {
            mCacheManager.delete(mItem);
        }
    }
}
