package com.jh.qgp.goods.task;

import android.content.Context;

import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.goods.dto.shop.CollectShopReqDTO;
import com.jh.qgp.goods.dto.shop.CollectShopResDTO;
import com.jh.qgp.utils.HttpUtils;

/**
 * Adds a shop to the user's collection; the caller builds the request in initReqDto.
 */
public abstract class AddCollectShopTask extends BaseNetTask<CollectShopReqDTO, CollectShopResDTO> {

    public AddCollectShopTask(Context context, IGetDataCallBack<CollectShopResDTO> callBack) {
        super(context, callBack, HttpUtils.AddCollectUrl(), "收藏失败", CollectShopResDTO.class);
    }
}
