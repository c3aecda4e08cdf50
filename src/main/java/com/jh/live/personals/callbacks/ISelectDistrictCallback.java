/*
 * Receives district data as a ResDistrictInfoDto through successed, or an error message and a flag
 * through failed.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResDistrictInfoDto;

/**
 * 类名：ISelectDistrictCallback.java 。
 * 包名：com.jh.live.personals.callbacks
 * 功能：选择区县
 */
public interface ISelectDistrictCallback extends IBasePresenterCallback {

    void successed(ResDistrictInfoDto res);
    void failed(String msgerror,  boolean isSye);

}
