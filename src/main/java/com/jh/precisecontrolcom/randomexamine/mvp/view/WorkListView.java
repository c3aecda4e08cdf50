/*
 * Callback contract driven by WorkListPresenter: list loading and cancelling each report a parsed
 * response or a failure message.
 */
package com.jh.precisecontrolcom.randomexamine.mvp.view;

import com.jh.precisecontrolcom.randomexamine.dto.resp.RespCancleWork;
import com.jh.precisecontrolcom.randomexamine.dto.resp.RespWorkList;

public interface WorkListView {
    void workListSuccess(RespWorkList result);
    void workListFail(String msg);
    void cancelWorkSuccess(RespCancleWork result);
    void cancelWorkFail(String msg);

}
