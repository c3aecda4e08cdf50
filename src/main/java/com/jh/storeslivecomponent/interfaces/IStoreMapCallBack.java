/*
 * Receives a GetLiveMapListResNew on success or a failure message.
 */
package com.jh.storeslivecomponent.interfaces;

import com.jh.storeslivecomponent.dto.GetLiveMapListResNew;

public interface IStoreMapCallBack {
    void success(GetLiveMapListResNew getLiveMapListResNew);
    void fail(String msg);

}
