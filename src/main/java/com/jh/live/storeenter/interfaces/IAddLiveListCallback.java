/*
 * Callback for a live-list screen that receives list, area and image data, loading messages and
 * submit results. It also answers its caller's queries for a type name, an app name and the kind
 * of app, and it does not extend IBaseViewCallback.
 */
package com.jh.live.storeenter.interfaces;

import com.jh.live.storeenter.dto.entity.LiveAreaGetDto;
import com.jh.live.tasks.dtos.results.ResBusniessLiveInfo;

import java.util.List;

public interface IAddLiveListCallback {
    void setAdapterData(List<ResBusniessLiveInfo> infos);
    void getDataFail(String msg,boolean isNetReq);

    void showLoadDataMes(String msg);

    void hidenLoadDataMes();
    String getEuqTypeName();

    /**
     * 政务APP
     */
    boolean isGovApp();

    String getAppName();

    void setData(String title, List<LiveAreaGetDto> dtos);
    void setImageUrl(int maxCount, String imgUrl);

    void submitDataSuccess(String msg);
    void submitDataFail(String msg,boolean isNetReq);
}
