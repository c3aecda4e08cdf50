/*
 * Loads the user's browsed goods and browsed shops, and deletes one browsed goods entry, each
 * through a BaseNetTask queued with addTask. Every request targets a URL from HttpUtils and builds
 * its request DTO from the method's arguments in initReqDto. Results are not stored in a model.
 * Instead each callback wraps the outcome in a newly created event object and posts it through
 * mEventHandler. Browse results count as success only when the returned list is non-empty, while a
 * successful delete forwards the server's own response object.
 */
package com.jh.qgp.goodsmine.control;

import android.content.Context;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.goodslisttemplate.utils.DataUtils;
import com.jh.qgp.base.BaseQGPFragmentController;
import com.jh.qgp.goodsmine.dto.MyCollectShopResDTO;
import com.jh.qgp.goodsmine.dto.MyGoodsBrowseHistoryEventDTO;
import com.jh.qgp.goodsmine.dto.MyGoodsBrowseHistoryReqDTO;
import com.jh.qgp.goodsmine.dto.MyGoodsBrowseHistoryReqestDTO;
import com.jh.qgp.goodsmine.dto.MyGoodsBrowseHistoryResDTO;
import com.jh.qgp.goodsmine.dto.MyShopsBrowseHistoryEventDTO;
import com.jh.qgp.goodsmine.dto.MyYiJieDelBrowseHistoryReqDTO;
import com.jh.qgp.goodsmine.dto.MyYiJieDelBrowseHistoryRespDTO;
import com.jh.qgp.goodsmine.dto.user.CardPackageReqDto;
import com.jh.qgp.goodsmine.model.MyCollectBrowseHistoryModel;
import com.jh.qgp.utils.HttpUtils;

import java.util.List;

public class MyCollectBrowseHistoryController extends
        BaseQGPFragmentController<MyCollectBrowseHistoryModel> {

    public MyCollectBrowseHistoryController(Context context) {
        super(context);
    }

    /**
     * Description 获取浏览商品信息
     *
     * @param appId
     * @param pageSize
     * @param pageIndex
     * @param userId
     */
    public void getBroserHistoryData(final String appId, final String userId, final String pageIndex,
            final String pageSize) {
        addTask(new BaseNetTask<MyGoodsBrowseHistoryReqestDTO, List<MyGoodsBrowseHistoryResDTO>>(
                AppSystem.getInstance().getContext(),
                new IGetDataCallBack<List<MyGoodsBrowseHistoryResDTO>>() {
                    @Override
                    public void getDataSuccess(List<MyGoodsBrowseHistoryResDTO> result, String flag) {
                        // The empty string is passed as the message, so a success event carries an
                        // empty message, not null.
                        getBroserHistoryDataSuccess(result, "");
                    }

                    @Override
                    public void getDataFailed(String errMsg, String flag) {
                        getBroserHistoryDataFailed(errMsg);
                    }
                }, HttpUtils.getBroserHistoryData(), "", MyGoodsBrowseHistoryResDTO.class, true) {
            @Override
            public MyGoodsBrowseHistoryReqestDTO initReqDto() {
                // The flat paging arguments are nested: an inner MyGoodsBrowseHistoryReqDTO
                // carries appId, userId, pageIndex and pageSize, and the outer DTO holds it
                // through setPar.
                MyGoodsBrowseHistoryReqestDTO reqestDTO = new MyGoodsBrowseHistoryReqestDTO();
                MyGoodsBrowseHistoryReqDTO reqDTO = new MyGoodsBrowseHistoryReqDTO();
                reqDTO.setAppId(appId);
                reqDTO.setUserId(userId);
                reqDTO.setPageIndex(pageIndex);
                reqDTO.setPageSize(pageSize);
                reqestDTO.setPar(reqDTO);
                return reqestDTO;
            }
        });
    }

    private void getBroserHistoryDataSuccess(List<MyGoodsBrowseHistoryResDTO> result, String errMsg) {

        final MyGoodsBrowseHistoryEventDTO eventDTO = new MyGoodsBrowseHistoryEventDTO();
        // The call can succeed and still post success false. A page with zero entries gives
        // success false, the empty list and msg "", while a failed call gives success false, no
        // list and the server's message.
        eventDTO.setSuccess(!DataUtils.isListEmpty(result));
        eventDTO.setBrowseGoodsLists(result);
        eventDTO.setMsg(errMsg);
        mEventHandler.post(eventDTO);
    }

    private void getBroserHistoryDataFailed(String errMsg) {

        final MyGoodsBrowseHistoryEventDTO eventDTO = new MyGoodsBrowseHistoryEventDTO();
        eventDTO.setSuccess(false);
        eventDTO.setMsg(errMsg);
        mEventHandler.post(eventDTO);
    }


    /**
     * The argument order is userid then appid, the reverse of getBroserHistoryData; the request is
     * a CardPackageReqDto carrying only these two ids.
     */
    public void getBroserHistoryShopInfo(final String userid, final String appid) {
        addTask(new BaseNetTask<CardPackageReqDto, List<MyCollectShopResDTO>>(AppSystem
                .getInstance().getContext(), new IGetDataCallBack<List<MyCollectShopResDTO>>() {
            @Override
            public void getDataSuccess(List<MyCollectShopResDTO> result, String flag) {
                handleSuccessData(result, "");
            }

            @Override
            public void getDataFailed(String errMsg, String flag) {
                handleFailedData(errMsg);
            }
        }, HttpUtils.getBroserHistoryShopInfo(), "", MyCollectShopResDTO.class, true) {

            @Override
            public CardPackageReqDto initReqDto() {
                CardPackageReqDto reqDto = new CardPackageReqDto();
                reqDto.setAppId(appid);
                reqDto.setUserId(userid);
                return reqDto;
            }
        });
    }

    /**
     * Same rule as the goods list: success only when the shop list is non-empty. It is protected,
     * so a subclass can change how shop results are posted.
     */
    protected void handleSuccessData(List<MyCollectShopResDTO> result, String errMsg) {
        final MyShopsBrowseHistoryEventDTO eventDto = new MyShopsBrowseHistoryEventDTO();
        eventDto.setSuccess(!DataUtils.isListEmpty(result));
        eventDto.setShopLists(result);
        eventDto.setMsg(errMsg);
        mEventHandler.post(eventDto);
    }

    protected void handleFailedData(String errMsg) {

        final MyShopsBrowseHistoryEventDTO eventDto = new MyShopsBrowseHistoryEventDTO();
        eventDto.setSuccess(false);
        eventDto.setMsg(errMsg);
        mEventHandler.post(eventDto);
    }


    /**
     * Deletes one browsed goods entry identified by CommdityId; the id is captured by the callback
     * so the success path can echo it back.
     */
    public void DelBroserHistoryGoodsInfo(final String userid, final String appid, final String CommdityId) {
        addTask(new BaseNetTask<MyYiJieDelBrowseHistoryReqDTO, MyYiJieDelBrowseHistoryRespDTO>(AppSystem
                .getInstance().getContext(), new IGetDataCallBack<MyYiJieDelBrowseHistoryRespDTO>() {
            @Override
            public void getDataSuccess(MyYiJieDelBrowseHistoryRespDTO result, String flag) {
                delSuccessData(result, "删除失败！", CommdityId);
            }

            @Override
            public void getDataFailed(String errMsg, String flag) {
                delFailedData(errMsg);
            }
        }, HttpUtils.getDelBroserHistoryGoodsUrl(), "删除失败！", MyYiJieDelBrowseHistoryRespDTO.class, false) {

            @Override
            public MyYiJieDelBrowseHistoryReqDTO initReqDto() {
                MyYiJieDelBrowseHistoryReqDTO reqDTO = new MyYiJieDelBrowseHistoryReqDTO();
                reqDTO.setAppId(appid);
                reqDTO.setUserId(userid);
                reqDTO.setCommdityId(CommdityId);
                return reqDTO;
            }
        });
    }

    /**
     * Stamps the requested commodity id onto the server's response before posting it, so
     * subscribers can tell which entry was removed without tracking the request themselves.
     */
    protected void delSuccessData(MyYiJieDelBrowseHistoryRespDTO result, String errMsg, String CommdityId) {
        result.setCommdityId(CommdityId);
        mEventHandler.post(result);
    }

    protected void delFailedData(String errMsg) {
        // A failed delete posts a new response of the same type as on success, with isSuccess
        // false and the error text, so one subscriber handles both outcomes.
        MyYiJieDelBrowseHistoryRespDTO respDTO = new MyYiJieDelBrowseHistoryRespDTO();
        respDTO.setIsSuccess(false);
        respDTO.setMessage(errMsg);
        mEventHandler.post(respDTO);
    }
}
