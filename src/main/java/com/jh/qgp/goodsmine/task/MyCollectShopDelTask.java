package com.jh.qgp.goodsmine.task;

import android.content.Context;

import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.goodsmine.dto.MyCollectDelResDTO;
import com.jh.qgp.utils.HttpUtils;

/**
 * Deletes collected shops. The caller supplies the request in initReqDto().
 */
public abstract class MyCollectShopDelTask<T> extends BaseNetTask<T, MyCollectDelResDTO> {

	public MyCollectShopDelTask(Context context, IGetDataCallBack<MyCollectDelResDTO> callBack) {
		super(context, callBack, HttpUtils.DeleteCollectShopfoUrl(), "删除收藏店铺失败", MyCollectDelResDTO.class);
	}
}
