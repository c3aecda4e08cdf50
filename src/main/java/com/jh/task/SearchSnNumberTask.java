/*
 * Runs a background search for an SN number and reports the result to a SpeedCallback. A subclass
 * supplies the request body through initRequest. doTask checks connectivity, posts that body as
 * JSON to the search URL and parses the reply into resSnDto. success then hands resSnDto to the
 * callback, and fail hands over an error text plus whether the failure came from having no
 * network.
 */
package com.jh.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.callback.SpeedCallback;
import com.jh.common.bean.ContextDTO;
import com.jh.dto.CameraSnDto;
import com.jh.dto.ResSeachSnDto;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.jh.utils.HttpUtils;

public abstract class SearchSnNumberTask extends JHBaseTask {
	private static final String ERRMSG = "没有搜索到SN号";
	private ResSeachSnDto resSnDto;
	private SpeedCallback<ResSeachSnDto> callback;
	private Context mContext;
	private boolean mIsNoNetWork = false;
	public SearchSnNumberTask(Context context, SpeedCallback<ResSeachSnDto> callback) {
	    this.callback = callback;
	    mContext = context;
	}

	public abstract CameraSnDto initRequest();

	@Override
	public void doTask() throws JHException {
		//判断是否有网络
	    if (!NetStatus.hasNet(mContext)) {
            // Set before throwing so that fail can tell the callback this error means the device
            // is offline.
            mIsNoNetWork = true;
            throw new JHException("当前网络异常,请检查您的网络状态");
        }
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			// One retry, 20 s to connect and 10 s to read, all set on the client returned by
			// ContextDTO before the request is sent.
			client.setRetryTimes(1);
			client.setConnectTimeout(20000);
			client.setReadTimeout(10000);
			String result = client.request(HttpUtils.seachSnNumber(),
			        GsonUtil.format(initRequest()));
			resSnDto = GsonUtil.fromJson(result,
			        ResSeachSnDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// An uninitialised client is reported with the generic not-found text, not with the
			// exception's own message.
			throw new JHException(ERRMSG);
		}
		
	}
	
	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (callback != null) {
			String string = errorMessage;
			// A null or empty message becomes ERRMSG, so the callback always receives some text.
			if (TextUtils.isEmpty(errorMessage)) {
			    string = ERRMSG;
			}
			callback.fail(string, mIsNoNetWork);
		}
	}

	@Override
	public void success() {
		if (callback != null) {
			callback.success(resSnDto);
		}
	}

	public void cancle() {
		cancel(true);
	}

}
