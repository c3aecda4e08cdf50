package com.jh.editshare.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.editshare.task.callback.ICallBack;
import com.jh.editshare.task.dto.request.RequestGetNewsContentDto;
import com.jh.editshare.task.dto.result.ResultGetNewsContentDto;
import com.jh.editshare.utils.HttpUtils;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * Requests article content: doTask posts the JSON of initRequest() to the news-content URL and
 * parses a ResultGetNewsContentDto, which success hands to the ICallBack. Unlike the plain
 * requests, it sets connect and read timeouts of 5000 and one retry on the client before sending.
 * No connection gives JHException with the localized network message, and an uninitiated client
 * gives ERRMSG.
 */
public abstract class GetNewsContentTask extends JHBaseTask {

	private static final String ERRMSG = "获取文章详情失败";
	private ResultGetNewsContentDto mResult;
	private Context mContext;
	private ICallBack<ResultGetNewsContentDto> mCallback;

	public GetNewsContentTask(Context context, ICallBack<ResultGetNewsContentDto> callback) {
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
        	// Timeouts and retry count are set on the client obtained just above, before the
        	// request is sent.
        	client.setConnectTimeout(5000);
        	client.setReadTimeout(5000);
        	client.setRetryTimes(1);
			String json = client.request(HttpUtils.GetNewsContentHtmlUrl(), GsonUtil.format(initRequest()));
			
			mResult = GsonUtil.parseMessage(json, ResultGetNewsContentDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}
	
	@Override
	public void fail(String errorMessage) {
		// Calls super first, then the callback if present.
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
	 * Called each time doTask runs, to build the request body.
	 */
	public abstract RequestGetNewsContentDto initRequest();
}
