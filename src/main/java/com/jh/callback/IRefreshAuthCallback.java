/*
 * Callback for refreshing one live authorization: it supplies the store id, live id and current
 * auth, then gets the refreshed auth with its list position, an error, or a no-login failure.
 */
package com.jh.callback;

import com.jh.dto.ResLiveAuthDto;

public interface IRefreshAuthCallback {

    void refreshSuccessed(int position, ResLiveAuthDto liveAuthDto);

    void refreshFailed(String errMsg, boolean noNet);

    void refreshFailedByNoLogin();

    String getStoreId();

    String getLiveId();

    ResLiveAuthDto getLiveAuth();
}
