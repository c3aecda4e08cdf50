package com.jh.qgp.goodsmine.task;

import android.content.Context;

import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.goodsmine.dto.MyCollectGoodsResDTO;
import com.jh.qgp.utils.HttpUtils;

import java.util.List;

/**
 * Loads the user's collected goods. The caller supplies the request in initReqDto().
 */
public abstract class MyCollectGoodsTask<T> extends BaseNetTask<T, List<MyCollectGoodsResDTO>> {

	public MyCollectGoodsTask(Context context, IGetDataCallBack<List<MyCollectGoodsResDTO>> callBack) {
		super(context, callBack, HttpUtils.getCollectGoodsfoUrl(), "获取收藏商品失败", MyCollectGoodsResDTO.class, true);
	}
}
