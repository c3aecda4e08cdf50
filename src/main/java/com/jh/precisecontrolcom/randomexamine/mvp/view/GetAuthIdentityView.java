/*
 * Callback contract that receives either the parsed RespGetAuthIdentity or a failure message.
 */
package com.jh.precisecontrolcom.randomexamine.mvp.view;

import com.jh.precisecontrolcom.randomexamine.dto.resp.RespGetAuthIdentity;

public interface GetAuthIdentityView {
    void getAuthIdentitySuccess(RespGetAuthIdentity result);
    void getAuthIdentityFail(String msg);
}
