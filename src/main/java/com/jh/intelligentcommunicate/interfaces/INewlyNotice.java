/*
 * View contract for posting a notice: show and hide a load message, the submit result, and failure
 * text.
 */
package com.jh.intelligentcommunicate.interfaces;

import com.jh.intelligentcommunicate.dto.result.SubmitNewlyNoticeRes;

public interface INewlyNotice {
    void showLoadDataMes(String str);
    void hidenLoadDataMes();
    void submitResult(SubmitNewlyNoticeRes res);
    void showLoadDataFailView(String msg, boolean useDefaultMsg);
}
