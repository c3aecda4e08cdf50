/*
 * Carousel data source that reads the part's items from TurnViewsDBHelper when the device is
 * offline, and otherwise fetches them from the Carousels endpoint through GetTurnViewTask on
 * JHTaskExecutor. A network success converts each TurnViewDto into a TurnViewsDTO and hands the
 * new list to the callback. A network failure falls back to the database copy. The list field
 * holds whatever was last loaded from the database or built from a response.
 */
package com.jh.turnview.turnview.model;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.turnview.db.TurnViewsDBHelper;
import com.jh.turnview.turnview.dto.TurnViewDto;
import com.jh.turnview.turnview.interfaces.ITurnViewDataChange;
import com.jh.turnview.turnview.interfaces.ITurnViewModel;
import com.jh.turnview.turnview.task.GetTurnViewTask;
import com.jh.turnview.turnview.task.ICallBack;
import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class TurnViewModel implements ITurnViewModel {

    private List<TurnViewsDTO> list;
    private String mPartId;
    private TurnViewConstants.TurnViewBizType mTurnType;

    public TurnViewModel(String partId, TurnViewConstants.TurnViewBizType turnViewBizType) {
        this.mPartId = partId;
        this.mTurnType = turnViewBizType;
    }

    @Override
    public void getDatas(ITurnViewDataChange callBack) {

        // Connectivity is checked on every call, so a refresh can switch between database and
        // network.
        if (!NetUtils.isNetworkConnected(AppSystem.getInstance().getContext()))
            getDatasLocal(callBack);
        else
            getDatasNet(callBack);
    }

    @Override
    public void onRefresh(ITurnViewDataChange callBack) {
        getDatas(callBack);
    }

    @Override
    public void setDatas(List<TurnViewsDTO> datas) {
    }

    private void getDatasLocal(ITurnViewDataChange callBack) {
        list = TurnViewsDBHelper.getInstance().getPartHotSpotNewsDTO(mPartId);
        if (callBack != null) {
            callBack.onChange(list);
        }
    }

    private void getDatasNet(final ITurnViewDataChange callBack) {
        String appId = AppSystem.getInstance().getAppId();
        String address = AddressConfig.getInstance().getAddress("YJBTPAddress");
        // The request carries only the app id, while partId is used only for database reads; the
        // address is joined to the path with no separator, so any slash has to come from the
        // configured YJBTPAddress value.
        String httpUrl = address + "api/v1/Carousels?appId=" + appId;
        GetTurnViewTask getTurnViewPicTask = new GetTurnViewTask(httpUrl,
                new ICallBack<List<TurnViewDto>>() {

                    @Override
                    public void success(List<TurnViewDto> obj) {
                        succes(obj, callBack);
                    }

                    @Override
                    public void fail(List<TurnViewDto> obj) {
                        // On failure the cached items for this part are delivered instead, and the
                        // list field is left as it was.
                        List<TurnViewsDTO> mDatas = TurnViewsDBHelper
                                .getInstance().getPartHotSpotNewsDTO(mPartId);
                        if (callBack != null) {
                            callBack.onChange(mDatas);
                        }
                    }

                });
        JHTaskExecutor.getInstance().addTask(getTurnViewPicTask);

    }

    /**
     * A null response list produces no callback at all; otherwise, for example, three DTOs yield a
     * fresh three-element list that replaces the field. The result is not written to the database
     * here.
     */
    public void succes(List<TurnViewDto> mDatas, ITurnViewDataChange callBack) {
        if (mDatas != null) {
            list = new ArrayList<TurnViewsDTO>();
            for (int i = 0; i < mDatas.size(); i++) {
                TurnViewsDTO newDto = new TurnViewsDTO();
                newDto.setBizJsonStr(mDatas.get(i).getBizJsonStr());
                newDto.setBizType(mDatas.get(i).getBizType());
                newDto.setImageUrl(mDatas.get(i).getImage2Url());
                newDto.setLinkUrl(mDatas.get(i).getLinkUrl());
                newDto.setTurnViewType(mDatas.get(i).getTurnViewType());
                newDto.setTitle(mDatas.get(i).getTitle());
                list.add(newDto);
            }
            if (callBack != null) {
                callBack.onChange(list);
            }
        }
    }



}
