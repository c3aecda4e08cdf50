package com.jh.qgp.goods.task;

import android.content.Context;

import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.goods.dto.common.GoodListMainDTO;
import com.jh.qgp.goods.dto.common.GoodListMainNewReqDTO;
import com.jh.qgp.goods.dto.common.GoodListReqDTO;

/**
 * Network task for the goods list; the request body is built in initReqDto from whichever
 * parameter object a constructor stored.
 */
public class GetWebDataTask extends BaseNetTask {
	private GoodListMainDTO queryActCommodityParam;
	private GoodListMainNewReqDTO queryActCommodityNewParam;

	/*******************************************************************
	 * 方法描述：
	 *
	 * @param context       :上下文
	 * @param callBack      :回调接口
	 * @param url           :服务地址
	 * @param requestKey    :缓存表key
	 * @param responseClass :响应类型class
	 * @param flag          :静默标志
	 * @param param         :请求参数
	 ******************************************************************/
	public GetWebDataTask(Context context, IGetDataCallBack callBack,
			String url, String requestKey, Class responseClass,
			boolean parseListData, String flag, GoodListMainDTO param) {
		super(context, callBack, url, requestKey, responseClass, parseListData, flag);
		queryActCommodityParam = param;
	}
	
	public GetWebDataTask(Context context, IGetDataCallBack callBack,
			String url, String requestKey, Class responseClass,
			boolean parseListData, boolean isGet, String flag, GoodListMainNewReqDTO param) {
		// The flag argument is not passed on; the base receives false in its place, and the
		// new-style parameter is stored in a separate field.
		super(context, callBack, url, requestKey, responseClass, parseListData, isGet, false);
		// initReqDto sends this request object as the request body when it is set.
		queryActCommodityNewParam = param;
	}

	/*******************************************************************
	 * 方法描述：
	 *
	 * @param context       :上下文
	 * @param url           :服务地址
	 * @param requestKey    :缓存表key
	 * @param responseClass :响应类型class
	 * @param param         :请求参数
	 ******************************************************************/
	public GetWebDataTask(Context context, IGetDataCallBack callBack,
			String url, String requestKey, Class responseClass,
			boolean parseListData, GoodListMainDTO param) {
		super(context, callBack, url, requestKey, responseClass,
				parseListData);
		queryActCommodityParam = param;
	}

	/*******************************************************************
	 * 方法描述：
	 *
	 * @param context       :上下文
	 * @param url           :服务地址
	 * @param requestKey    :缓存表key
	 * @param responseClass :响应类型class
	 * @param param         :请求参数
	 ******************************************************************/
	public GetWebDataTask(Context context, IGetDataCallBack callBack,
			String url, String requestKey, Class responseClass, GoodListMainDTO param) {
		super(context, callBack, url, requestKey, responseClass);
		queryActCommodityParam = param;
	}


	/*******************************************************************
	 * 方法描述：构建提交请求参数对象
	 * 
	 * @return 类型：Object 请求参数对象
	 ******************************************************************/

	@Override
	public Object initReqDto() {
		if (queryActCommodityNewParam != null) {
			return queryActCommodityNewParam;
		}
        GoodListReqDTO param = new GoodListReqDTO();
		// Wraps the stored list parameter.
		param.setParam(queryActCommodityParam);
		return param;
	}
}
