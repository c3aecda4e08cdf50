/*
 * Carousel data source that GetTurnView falls back to when neither flag holds. Offline it delivers
 * the part's cached items from TurnViewsDBHelper; online it sends a RequestTurnViewDto through
 * GetTurnViewPicTask on JHTaskExecutor. A successful response replaces mDatas and is saved to the
 * database for the part before delivery. A failed request delivers the database copy instead. The
 * parent id only decides which app id is sent.
 */
package com.jh.turnview.turnview.model;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.getparameter.GetParameterManager;
import com.jh.turnview.db.TurnViewsDBHelper;
import com.jh.turnview.turnview.dto.RequestTurnViewDto;
import com.jh.turnview.turnview.dto.ResultTurnViewDto;
import com.jh.turnview.turnview.interfaces.ITurnViewDataChange;
import com.jh.turnview.turnview.interfaces.ITurnViewModel;
import com.jh.turnview.turnview.task.GetTurnViewPicTask;
import com.jh.turnview.turnview.task.ICallBack;
import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.utils.NetUtils;

import java.util.List;

public class TurnViewModelNet implements ITurnViewModel {

    private String mParentId;
    private String mPartId;
    private TurnViewConstants.TurnViewBizType mTurnType;
    /**
     * Last list delivered from the database or from a successful response; failures do not update
     * it.
     */
    private List<TurnViewsDTO> mDatas;

    /**
     * Leaves mParentId null, so the app id lookup below receives null.
     */
    public TurnViewModelNet(String mPartId, TurnViewConstants.TurnViewBizType mTurnType) {
        this.mPartId = mPartId;
        this.mTurnType = mTurnType;
    }

    public TurnViewModelNet(String mParentId, String mPartId, TurnViewConstants.TurnViewBizType mTurnType) {
        this.mParentId = mParentId;
        this.mPartId = mPartId;
        this.mTurnType = mTurnType;
    }

    @Override
    public void getDatas(ITurnViewDataChange callBack) {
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
        mDatas = TurnViewsDBHelper.getInstance().getPartHotSpotNewsDTO(mPartId);
        if (callBack != null) {
            callBack.onChange(mDatas);
        }
    }

    private void getDatasNet(final ITurnViewDataChange callBack) {
        RequestTurnViewDto dto = new RequestTurnViewDto();
        RequestTurnViewDto m = new RequestTurnViewDto();
        // ReqDto is an inner class; m only supplies its enclosing instance, and dto is what gets
        // sent.
        RequestTurnViewDto.ReqDto reqDto = m.new ReqDto();

        // The app id comes from GetParameterManager for the parent id, not from AppSystem as in
        // the other models.
        reqDto.setAppId(GetParameterManager.getAppId(mParentId));//appid
        //客户端类型
        reqDto.setClientType(2);
        //获取数据数量
        reqDto.setCount(5);
        //是否匿名
        reqDto.setIsAnonymousUser(!ILoginService.getIntance().isUserLogin());
        // The anonymous flag set just above is the negation of the login state, so a logged-in
        // user gives false; the user id is the current context user.
        reqDto.setUserId(ContextDTO.getCurrentUserId());
        //轮播类型
        reqDto.setPosType(mTurnType.getValue());
        reqDto.setPosBizId(mPartId);
        dto.setArg(reqDto);
        final GetTurnViewPicTask getTurnViewPicTask = new GetTurnViewPicTask(dto, new ICallBack<ResultTurnViewDto>() {
            @Override
            public void success(ResultTurnViewDto obj) {
                // A null result gives no callback; because getNewsDTOs never returns null, an
                // empty response still replaces mDatas and is written to the database.
                if (obj != null) {
                    mDatas = obj.getNewsDTOs();
                    TurnViewsDBHelper.getInstance().insertHotNewsIntoPart(mDatas, mPartId);
                    if (callBack != null) {
                        callBack.onChange(mDatas);
                    }
                }
            }

            @Override
            public void fail(ResultTurnViewDto obj) {
                // This local variable shadows the field, so on failure mDatas keeps its previous
                // value.
                List<TurnViewsDTO> mDatas = TurnViewsDBHelper.getInstance().getPartHotSpotNewsDTO(mPartId);
                if (callBack != null) {
                    callBack.onChange(mDatas);
                }
            }
        });
        JHTaskExecutor.getInstance().addTask(getTurnViewPicTask);
    }

}
