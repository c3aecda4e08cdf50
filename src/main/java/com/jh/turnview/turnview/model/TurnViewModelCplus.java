/*
 * Carousel data source used when Components.hasCPlus() is true. Offline it delivers the part's
 * items from TurnViewsDBHelper; online it sends a string-typed RequestTurnViewOfCPlusDto through
 * GetTurnViewPicOfCPlusTask on JHTaskExecutor. A successful response is saved to the database for
 * the part before it is delivered, so a later offline or failed load sees it. A failed request
 * delivers the saved copy. No list is kept on the instance.
 */
package com.jh.turnview.turnview.model;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.utils.CPlusSharePreference;
import com.jh.turnview.db.TurnViewsDBHelper;
import com.jh.turnview.turnview.dto.RequestTurnViewOfCPlusDto;
import com.jh.turnview.turnview.dto.ResultTurnViewDto;
import com.jh.turnview.turnview.interfaces.ITurnViewDataChange;
import com.jh.turnview.turnview.interfaces.ITurnViewModel;
import com.jh.turnview.turnview.task.GetTurnViewPicOfCPlusTask;
import com.jh.turnview.turnview.task.ICallBack;
import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.utils.NetUtils;

import java.util.List;

public class TurnViewModelCplus implements ITurnViewModel {
    private String mPartId;
    private TurnViewConstants.TurnViewBizType mTurnType;

    public TurnViewModelCplus(String partId, TurnViewConstants.TurnViewBizType turnViewBizType) {
        this.mPartId = partId;
        this.mTurnType = turnViewBizType;
    }

    @Override
    public void getDatas(ITurnViewDataChange callBack) {
        // Connectivity is checked again on each call, refreshes included.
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
    public void setDatas(List<TurnViewsDTO> list) {

    }

    private void getDatasLocal(ITurnViewDataChange callBack) {
        List<TurnViewsDTO> mDatas = TurnViewsDBHelper.getInstance().getPartHotSpotNewsDTO(mPartId);
        if (callBack != null) {
            callBack.onChange(mDatas);
        }
    }

    private void getDatasNet(final ITurnViewDataChange callBack) {
        RequestTurnViewOfCPlusDto dto = new RequestTurnViewOfCPlusDto();
        // ReqDto is an inner class, so m only supplies its enclosing instance; the request
        // actually sent is dto.
        RequestTurnViewOfCPlusDto m = new RequestTurnViewOfCPlusDto();
        RequestTurnViewOfCPlusDto.ReqDto reqDto = m.new ReqDto();

        AppSystem app= AppSystem.getInstance();
        reqDto.setAppId(app.getAppId());
        //客户端类型
        reqDto.setClientType("2");
        //获取数据数量
        reqDto.setCount("5");
        //是否匿名
        reqDto.setIsAnonymousUser("1");
        //轮播类型
        reqDto.setPosType( String.valueOf(mTurnType.getValue()));
        // The part id is sent as PosBizId, the same key the local cache is stored under.
        reqDto.setPosBizId(mPartId);
        CPlusSharePreference sp = CPlusSharePreference.getInstance(app.getContext());
        // The user id is the stored login account, read at the time of each request.
        String userid = sp.getLoginAccount();
        reqDto.setUserId(userid);

        dto.setArg(reqDto);

        final GetTurnViewPicOfCPlusTask getTurnViewPicTask = new GetTurnViewPicOfCPlusTask(dto, new ICallBack<ResultTurnViewDto>() {
            @Override
            public void success(ResultTurnViewDto obj) {
                // A null result gives no callback; otherwise getNewsDTOs returns at least an empty
                // list, and that list is still written to the database before delivery.
                if (obj != null) {
                    List<TurnViewsDTO> mDatas = obj.getNewsDTOs();
                    TurnViewsDBHelper.getInstance().insertHotNewsIntoPart(mDatas, mPartId);
                    if (callBack != null) {
                        callBack.onChange(mDatas);
                    }
                }
            }

            @Override
            public void fail(ResultTurnViewDto obj) {
                // On failure the callback gets whatever the database holds for this part.
                List<TurnViewsDTO> mDatas = TurnViewsDBHelper.getInstance().getPartHotSpotNewsDTO(mPartId);
                if (callBack != null) {
                    callBack.onChange(mDatas);
                }
            }
        });
        JHTaskExecutor.getInstance().addTask(getTurnViewPicTask);
    }


}
