/*
 * Callback contract with a success and fail pair for each of three push replies (state, path and
 * end); each success takes its parsed response and each fail takes a message.
 */
package com.jh.precisecontrolcom.randomexamine.mvp.view;

import com.jh.precisecontrolcom.randomexamine.dto.resp.RespPushEnd;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespPushPath;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespPushState;

public interface PushLiveView {
    void pushStateSuccess(RespPushState result);
    void pushStateFail(String msg);
    void pushPathSuccess(RespPushPath result);
    void pushPathFail(String msg);
    void pushEndSuccess(RespPushEnd result);
    void pushEndFail(String msg);
}
