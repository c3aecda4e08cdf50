package com.jh.qgp.goods.task;

import android.content.Context;

import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.goods.dto.common.ShopListResultCDTO;
import com.jh.qgp.goods.dto.shop.ShopGoodsReqNewDTO;
import com.jh.qgp.utils.HttpUtils;

/**
 * Loads one page of a shop's goods list; the caller builds the request in initReqDto.
 */
public abstract class GetShopDataTask extends BaseNetTask<ShopGoodsReqNewDTO, ShopListResultCDTO> {

    public GetShopDataTask(Context context, IGetDataCallBack<ShopListResultCDTO> callBack) {
        super(context, callBack, HttpUtils.getShopGoodsListUrlNew(), "获取店铺商品列表失败", ShopListResultCDTO.class);
    }
}
