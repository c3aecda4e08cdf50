/*
 * Posts the JSON of the subclass's initRequest() to the check-edit URL and keeps the parsed
 * ResultCheckEditDto; success and fail then relay to the ICallBack given to the constructor.
 * doTask throws JHException with the localized network message when there is no connection. It
 * throws one with ERRMSG when ContextDTO's web client is not initiated.
 */
package com.jh.editshare.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.editshare.task.callback.ICallBack;
import com.jh.editshare.task.dto.request.RequestArticleIdUserIdDto;
import com.jh.editshare.task.dto.result.ResultCheckEditDto;
import com.jh.editshare.utils.HttpUtils;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class CheckArticleIsEditTask extends JHBaseTask {

	private static final String ERRMSG = "检查文章是否编辑过失败";
	/**
	 * Set by doTask and read by success; it stays null if parsing yields nothing.
	 */
	private ResultCheckEditDto mResult;
	private Context mContext;
	private ICallBack<ResultCheckEditDto> mCallback;

	public CheckArticleIsEditTask(Context context, ICallBack<ResultCheckEditDto> callback) {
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
			
			String json = client.request(HttpUtils.getCheckArticleIsEditUrl(), GsonUtil.format(initRequest()));
			
			mResult = GsonUtil.parseMessage(json, ResultCheckEditDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}
	
	@Override
	public void fail(String errorMessage) {
		// Calls super first, then passes the message on when a callback was given.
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
	 * Called inside doTask on every run; its result is what gets serialized as the request body.
	 */
	public abstract RequestArticleIdUserIdDto initRequest();
}
