/*
 * Fetches a ResDistrictInfoDto for a province code inside a JHBaseTask. doTask wraps initRequest's
 * string in a one-property JSON object, sends it to HttpUtils.getCityInfo() and parses the reply
 * into mResult. success then forwards that result to the ICallBack, while fail forwards a message
 * and the offline flag.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResDistrictInfoDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.pelmedor.commonlib.R;

/**
 * 获得城市列表
 * @ClassName GetCityInfoTask
 */
public abstract class GetCityInfoTask extends JHBaseTask {
	
	private static final String ERRMSG = "获取城市列表失败";
	
	/**
	 * True only after doTask's connectivity check fails; fail passes it on to the callback.
	 */
	private boolean mIsNoNetWork = false;
	
	private Context mContext;
	
	private ICallBack<ResDistrictInfoDto> mCallback;
	
	private ResDistrictInfoDto mResult;
	
	public GetCityInfoTask(Context context, ICallBack<ResDistrictInfoDto> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}
	
	@Override
	public void doTask() throws JHException {
		// The network test runs before the JSON body is built, so initRequest is skipped when
		// offline.
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
		}
		
		try {
			JHHttpClient httpClient = ContextDTO.getWebClient();
			// The body is a single property; if initRequest returns "abc", it is
			// {"provinceCode":"abc"}, and a null return becomes JSON null.
			JsonObject object = new JsonObject();
			object.addProperty("provinceCode", initRequest());
			String res = httpClient.request(HttpUtils.getCityInfo(),  object.toString());
			mResult = GsonUtils.parseMessage(res, ResDistrictInfoDto.class);
			
		} catch (ContextDTO.UnInitiateException e) {
			// Printed, then rethrown as a JHException carrying ERRMSG.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
		
	}
	
	@Override
	public void fail(String ex) {
		super.fail(ex);
		if (mCallback != null) {
			if (TextUtils.isEmpty(ex)) {
				// An empty or null message falls back to ERRMSG.
				ex = ERRMSG;
			}
			mCallback.fail(ex,mIsNoNetWork);
		}
	}
	
	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}
	
	/**
	 * Returns the value sent as "provinceCode".
	 */
	public abstract String initRequest();

}
