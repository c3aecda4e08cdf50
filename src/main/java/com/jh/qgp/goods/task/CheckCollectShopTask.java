package com.jh.qgp.goods.task;

import android.content.Context;

import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.goods.dto.shop.CollectShopResDTO;
import com.jh.qgp.goods.dto.shop.ISCollectShopReqDTO;
import com.jh.qgp.utils.HttpUtils;

/**
 * Asks whether a shop is in the user's collection; the caller builds the request in initReqDto.
 */
public abstract class CheckCollectShopTask extends BaseNetTask<ISCollectShopReqDTO, CollectShopResDTO> {

    public CheckCollectShopTask(Context context, IGetDataCallBack<CollectShopResDTO> callBack) {
        super(context, callBack, HttpUtils.ISCollectUrl(), "判断是否收藏失败", CollectShopResDTO.class);
    }
}
