package com.jh.editshare.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.editshare.task.callback.ICallBack;
import com.jh.editshare.task.dto.request.RequestGetShareShortUrlDto;
import com.jh.editshare.task.dto.result.ResultGetShareShortUrlDto;
import com.jh.editshare.utils.HttpUtils;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * Requests a short share URL: doTask posts the JSON of initRequest() to the short-URL endpoint and
 * parses a ResultGetShareShortUrlDto for the ICallBack. Before sending, it sets connect and read
 * timeouts of 5000 and one retry on the client. Offline runs fail with the localized network
 * message, and an uninitiated ContextDTO client fails with ERRMSG.
 */
public abstract class GetShareShortUrlTask extends JHBaseTask {

	private static final String ERRMSG = "获取分享短地址失败";
	private ResultGetShareShortUrlDto mResult;
	private Context mContext;
	private ICallBack<ResultGetShareShortUrlDto> mCallback;

	public GetShareShortUrlTask(Context context, ICallBack<ResultGetShareShortUrlDto> callback) {
		mContext = context;
		mCallback = callback;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
        	// These settings are applied to the client fetched above before the request goes out.
        	client.setConnectTimeout(5000);
        	client.setReadTimeout(5000);
        	client.setRetryTimes(1);
			String json = client.request(HttpUtils.getShareShortUrl(), GsonUtil.format(initRequest()));
			
			mResult = GsonUtil.parseMessage(json, ResultGetShareShortUrlDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}
	
	@Override
	public void fail(String errorMessage) {
		// Runs super first, then the callback when one exists.
		super.fail(errorMessage);
		if (mCallback != null) {
			mCallback.fail(errorMessage);
		}
	}

	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}

	/**
	 * Invoked on every doTask run to produce the serialized request.
	 */
	public abstract RequestGetShareShortUrlDto initRequest();
}
