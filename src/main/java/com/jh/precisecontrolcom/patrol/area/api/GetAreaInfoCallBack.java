/*
 * Callback pair for an area-list request: the parsed message on success, or an error text on
 * failure.
 */
package com.jh.precisecontrolcom.patrol.area.api;

import com.jh.precisecontrolcom.patrol.area.data.AreaInfoMessage;

public interface GetAreaInfoCallBack {
    void success(AreaInfoMessage resMsg);
    void fail(String error);
}
