package com.jh.editshare.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.editshare.task.callback.ICallBack;
import com.jh.editshare.task.dto.request.RequestShareArticlesDto;
import com.jh.editshare.task.dto.result.ResultShareArticlesDto;
import com.jh.editshare.utils.HttpUtils;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * Requests share articles: doTask sends the JSON of initRequest() to the share-articles URL and
 * stores the parsed ResultShareArticlesDto, and success and fail relay to the constructor's
 * ICallBack. It fails with the localized network message when offline. It fails with ERRMSG when
 * ContextDTO reports its client is not initiated.
 */
public abstract class GetShareArticlesTask extends JHBaseTask {

	private static final String ERRMSG = "获取推荐文章失败";
	/**
	 * Filled by doTask and read by success; null if the response does not parse.
	 */
	private ResultShareArticlesDto mResult;
	private Context mContext;
	private ICallBack<ResultShareArticlesDto> mCallback;

	public GetShareArticlesTask(Context context, ICallBack<ResultShareArticlesDto> callback) {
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
			
			String json = client.request(HttpUtils.getShareArticlesUrl(), GsonUtil.format(initRequest()));
			
			mResult = GsonUtil.parseMessage(json, ResultShareArticlesDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}
	
	@Override
	public void fail(String errorMessage) {
		// super.fail runs first; the callback is notified only when non-null.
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
	 * Builds the request body that doTask serializes on each run.
	 */
	public abstract RequestShareArticlesDto initRequest();
}
