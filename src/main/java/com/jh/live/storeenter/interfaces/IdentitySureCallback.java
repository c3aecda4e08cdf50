/*
 * Callback for identity confirmation: success delivers a ReqResultBase, and failure delivers a
 * message and an isNetReq flag.
 */
package com.jh.live.storeenter.interfaces;

import com.jh.live.storeenter.dto.entity.ReqResultBase;

public interface IdentitySureCallback {
    void identitySureSuccess(ReqResultBase result);
    void identitySureFail(String msg, boolean isNetReq);



}
