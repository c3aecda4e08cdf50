package com.jh.qgp.goodsmine.task;

import android.content.Context;

import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.goodsmine.dto.MyCollectDelGoodsDTO;
import com.jh.qgp.utils.HttpUtils;

/**
 * Deletes collected goods. The caller supplies the request in initReqDto().
 */
public abstract class MyCollectGoodsDelTask<T> extends BaseNetTask<T, MyCollectDelGoodsDTO> {

	public MyCollectGoodsDelTask(Context context, IGetDataCallBack<MyCollectDelGoodsDTO> callBack) {
		super(context, callBack, HttpUtils.DeleteCollectGoodsfoUrl(), "删除收藏商品失败", MyCollectDelGoodsDTO.class);
	}
}
