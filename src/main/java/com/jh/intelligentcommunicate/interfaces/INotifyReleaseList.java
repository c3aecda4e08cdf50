/*
 * Callbacks for loading a release's receiver list and for resubmitting a release: a response on
 * success, or a message plus a flag on failure.
 */
package com.jh.intelligentcommunicate.interfaces;

import com.jh.intelligentcommunicate.dto.result.GetNotifyReceiveListRes;
import com.jh.intelligentcommunicate.entity.BaseRequestRes;

public interface INotifyReleaseList {
    void getReleaseListSuccessed(GetNotifyReceiveListRes getNotifyReceiveListRes);
    void getReleaseListFailed(String msg, boolean isNa);
    void submitAgainReleaseSuccess(BaseRequestRes baseRequestRes);
    void submitAgainReleaseFail(String msg,boolean isNa);
}
