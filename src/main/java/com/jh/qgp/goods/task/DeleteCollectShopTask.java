package com.jh.qgp.goods.task;

import android.content.Context;

import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.goods.dto.shop.CollectShopResDTO;
import com.jh.qgp.goods.dto.shop.DeleteCollectReqDTO;
import com.jh.qgp.utils.HttpUtils;

/**
 * Takes goods or shops out of the user's collection; the caller builds the request in
 * initReqDto.
 */
public abstract class DeleteCollectShopTask extends BaseNetTask<DeleteCollectReqDTO, CollectShopResDTO> {

    public DeleteCollectShopTask(Context context, IGetDataCallBack<CollectShopResDTO> callBack) {
        super(context, callBack, HttpUtils.DeleteCollectUrl(), "取消收藏失败", CollectShopResDTO.class);
    }
}
