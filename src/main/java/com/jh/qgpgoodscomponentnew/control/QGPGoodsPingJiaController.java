/*
 * Fetches a goods item's review statistics and pages of its reviews over the network, and reports
 * each result as an event. Each public method builds a BaseNetTask whose URL carries the query
 * parameters, then queues it with addTask. The reply is handled in a callback that stores the DTO
 * on the shared model and posts an event tagged with that model. Both kinds of event carry the
 * same mModel, which holds the statistics and the current review page side by side.
 */
package com.jh.qgpgoodscomponentnew.control;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.utils.HttpUtils;
import com.jh.qgpgoodscomponentnew.dto.EvaluationDetailsResDto;
import com.jh.qgpgoodscomponentnew.dto.EvaluationStatisDto;
import com.jh.qgpgoodscomponentnew.event.GoodsPingjiaDetailsEvent;
import com.jh.qgpgoodscomponentnew.event.GoodsPingjiaTypeEvent;
import com.jh.qgpgoodscomponentnew.model.QGPGoodsPingjiaModel;

public class QGPGoodsPingJiaController extends BaseQGPFragmentController<QGPGoodsPingjiaModel> {

    public QGPGoodsPingJiaController(Context context) {
        super(context);
    }

    /**
     * @param goodsId 商品Id
     * @Description: 获取评价类型信息
     */
    public void getGoodsPingjiaTyptInfo(String appId, String goodsId) { // 评价列表类型信息
        // The request URL is the statistics endpoint for the goods item plus ?appId=, and
        // initReqDto supplies no request body content.
        JHBaseTask netTask = new BaseNetTask<String, EvaluationStatisDto>(
                AppSystem.getInstance().getContext(), new IGetDataCallBack<EvaluationStatisDto>() {
            @Override
            public void getDataSuccess(EvaluationStatisDto result, String flag) {
                // A null result on success posts no event, so listeners hear nothing for that
                // reply.
                if (result != null) {
                    GoodsPingjiaTypeEvent event = new GoodsPingjiaTypeEvent();
                    mModel.setEvaluationStatisDto(result);
                    event.setSuccess(true);
                    event.setTag(mModel);
                    mEventHandler.post(event);
                }
            }

            @Override
            public void getDataFailed(String error, String flag) {
                // On failure the stored statistics are cleared, so the model does not keep data
                // from an earlier call, and the error text travels with the event.
                GoodsPingjiaTypeEvent event = new GoodsPingjiaTypeEvent();
                mModel.setEvaluationStatisDto(null);
                event.setSuccess(false);
                event.setTag(mModel);
                event.setErrorMsg(error);
                mEventHandler.post(event);
            }
        }, HttpUtils.getQGPGoodsPingjiaTypeInfo(goodsId) + "?appId=" + appId,
                "获取评价类型信息失败", EvaluationStatisDto.class, false,
                true, false) {
            @Override
            public String initReqDto() {
                return "";
            }
        };
        addTask(netTask);
    }

    /**
     * @param states  评价类型
     * @param page    : 当前页
     * @param goodsId 商品Id
     * @Description: 获取评价列表
     */
    public void getGoodsPingjiaDetails(String appId, String goodsId, final int states, final int page) { // 评价列表信息
        // Example: appId a1, goodsId g1, states 2 and page 3 request the evaluations URL for g1
        // followed by ?AppId=a1&Type=2&Page=3. Unlike the statistics call, the key here is AppId.
        JHBaseTask netTask = new BaseNetTask<String, EvaluationDetailsResDto>(
                AppSystem.getInstance().getContext(), new IGetDataCallBack<EvaluationDetailsResDto>() {
            @Override
            public void getDataSuccess(EvaluationDetailsResDto result, String flag) {
                if (result != null) {
                    GoodsPingjiaDetailsEvent event = new GoodsPingjiaDetailsEvent();
                    // Only the latest page is kept, because each success replaces the previous
                    // EvaluationDetailsResDto on the model.
                    mModel.setEvaluationDetailsResDto(result);
                    event.setSuccess(true);
                    event.setTag(mModel);
                    mEventHandler.post(event);
                }
            }

            @Override
            public void getDataFailed(String error, String flag) {
                GoodsPingjiaDetailsEvent event = new GoodsPingjiaDetailsEvent();
                mModel.setEvaluationDetailsResDto(null);
                event.setSuccess(false);
                event.setTag(mModel);
                event.setErrorMsg(error);
                mEventHandler.post(event);
            }
        }, HttpUtils.getQGPGoodsPingjiaEvaluations(goodsId) + "?AppId=" + appId + "&Type=" + states
                + "&Page=" + page, "获取评价列表信息失败", EvaluationDetailsResDto.class, false,
                true, false) {
            @Override
            public String initReqDto() {
                return "";
            }
        };
        addTask(netTask);
    }

}
