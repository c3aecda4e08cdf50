/*
 * Callback for a live authorization query: it supplies the store id and live ids to ask about,
 * then receives the result or an error.
 */
package com.jh.callback;

import com.jh.dto.ResLiveAuthDto;

import java.util.List;

public interface IGetLiveAuthCallback {

    void getSuccessed(ResLiveAuthDto dto);

    void getFailed(String errMsg, boolean noNet);

    String getStoreId();

    List<String> getLiveIds();
}
