/*
 * Reports a sender's notify list load as a response object, or a failure message with a flag.
 */
package com.jh.intelligentcommunicate.interfaces;

import com.jh.intelligentcommunicate.dto.result.GetSenderNotifyListRes;

public interface ISenderNotifyCallback {
    void getSenderNotifyListFail(String msg,boolean isNa);
    void getSenderNotifyListSuccess(GetSenderNotifyListRes senderNotifyListRes);
}
