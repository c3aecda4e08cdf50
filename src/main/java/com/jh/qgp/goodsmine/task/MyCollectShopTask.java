package com.jh.qgp.goodsmine.task;

import android.content.Context;

import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.goodsmine.dto.MyCollectShopResDTO;
import com.jh.qgp.utils.HttpUtils;

import java.util.List;

/**
 * Loads the user's collected shops. The caller supplies the request in initReqDto().
 */
public abstract class MyCollectShopTask<T> extends BaseNetTask<T, List<MyCollectShopResDTO>> {

	public MyCollectShopTask(Context context, IGetDataCallBack<List<MyCollectShopResDTO>> callBack) {
		super(context, callBack, HttpUtils.getCollectShopfoUrl(), "获取收藏店铺失败", MyCollectShopResDTO.class, true);
	}
}
