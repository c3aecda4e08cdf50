/*
 * Reports a notify detail load as a response object, or a failure message with a flag.
 */
package com.jh.intelligentcommunicate.interfaces;

import com.jh.intelligentcommunicate.dto.result.GetNotifyDetailRes;

public interface INotifyDetailCallback {
    void getNotifyDetailFail(String msg,boolean isNa);
    void getNotifyDetailSuccess(GetNotifyDetailRes senderNotifyListRes);
}
