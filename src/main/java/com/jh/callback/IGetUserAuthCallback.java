/*
 * Callback for a user authorization query, with a separate failure path for a missing login
 * alongside the normal success and error paths.
 */
package com.jh.callback;

import com.jh.dto.ResUserLiveAuthDto;

import java.util.List;

public interface IGetUserAuthCallback {

    void getSuccessed(List<ResUserLiveAuthDto> dto);

    void getFailed(String errMsg, boolean noNet);

    void getFailedByNoLogin();

}
