/*
 * Runs as a foreground task that sends one goods list request and hands the parsed reply to a
 * callback. The subclass supplies the request through initReqDto, which doTask calls after
 * checking the network. doTask serializes the request to JSON, posts it to the coupon shop goods
 * URL and parses the reply into ShopListResultCDTO. The reply is kept in returnInfo, and success
 * passes it on. fail falls back to the fixed ERRMSG text when its message is empty, then calls
 * getDataFailed.
 */
package com.jh.qgp.goods.factory.coupon;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.qgp.goods.dto.common.ShopListResultCDTO;
import com.jh.qgp.goods.dto.shop.ShopGoodsReqYJDTO;
import com.jh.qgp.utils.HttpUtils;
import com.jh.util.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class GetCouponShopDataTask extends ForeGroundTask {
	/**
	 * Used for every error in doTask after the network check, and in place of an empty message in
	 * fail.
	 */
	private static final String ERRMSG = "获取店铺商品列表失败";
	private ShopGoodsReqYJDTO reqDto;
	private ShopListResultCDTO returnInfo;
	private IGetDataCallBack<ShopListResultCDTO> callback;
	private Context mContext;

	public GetCouponShopDataTask(Context context, IGetDataCallBack<ShopListResultCDTO> callback) {
		this.mContext = context;
		this.callback = callback;
	}
	
	/**
	 * Called once per run. A null return makes doTask throw JHException with ERRMSG.
	 */
	public abstract ShopGoodsReqYJDTO initReqDto();
	
	public void doTask() throws JHException {
		GsonBuilder builder = new GsonBuilder();
		Gson gson = builder.create();
		// With no network, the task throws before initReqDto is called, so no request object is
		// built.
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException("无网络");
		}
		reqDto = initReqDto();
		String result = null;
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			if (reqDto == null) {
				throw new JHException(ERRMSG);
			}
			result = client.request(HttpUtils.getCouponShopGoodsListUrlNew(),
					GsonUtil.format(reqDto));
			if (result == null) {
				throw new JHException(ERRMSG);
			}
			// Passing the text through JSONObject first means a malformed reply raises
			// JSONException, which is rethrown as JHException with ERRMSG.
			JSONObject rSet = new JSONObject(result);
			returnInfo = gson.fromJson(rSet.toString(),
					new TypeToken<ShopListResultCDTO>() {
					}.getType());
			if (returnInfo == null) {
				throw new JHException(ERRMSG);
			}
		} catch (ContextDTO.UnInitiateException e) {
			// An uninitialised web client is reported by calling fail directly; doTask then
			// returns without throwing.
			this.fail(ERRMSG);
		} catch (JSONException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}

	}

	public void success() {
		super.success();
		if (callback != null) {
			// The second argument is always null; only the parsed reply is passed on.
			callback.getDataSuccess(returnInfo, null);
		}
	}

	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (callback != null) {
			// Null or empty messages become ERRMSG, so the callback always gets some text.
			if (TextUtils.isEmpty(errorMessage)) {
				errorMessage = ERRMSG;
			}
			callback.getDataFailed(errorMessage, null);
		}
	}

}
