package com.jh.editshare.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.editshare.task.callback.ICallBack;
import com.jh.editshare.task.dto.request.RequestArticleIdUserIdDto;
import com.jh.editshare.task.dto.result.ResultGetEditContentsDto;
import com.jh.editshare.utils.HttpUtils;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * Fetches stored edit contents for an article: doTask serializes initRequest() to JSON, posts it
 * to the edit-contents URL and parses a ResultGetEditContentsDto. success and fail pass the
 * outcome to the constructor's ICallBack. A missing connection raises JHException with the
 * localized network message, and an uninitiated ContextDTO client raises one with ERRMSG.
 */
public abstract class GetEditContentsTask extends JHBaseTask {

	private static final String ERRMSG = "获取编辑内容失败";
	/**
	 * Written by doTask and delivered by success; it is null when parsing gives no object.
	 */
	private ResultGetEditContentsDto mResult;
	private Context mContext;
	private ICallBack<ResultGetEditContentsDto> mCallback;

	public GetEditContentsTask(Context context, ICallBack<ResultGetEditContentsDto> callback) {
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
			
			String json = client.request(HttpUtils.getEditContentsUrl(), GsonUtil.format(initRequest()));
			
			mResult = GsonUtil.parseMessage(json, ResultGetEditContentsDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}
	
	@Override
	public void fail(String errorMessage) {
		// super.fail runs before the callback, which is skipped when none was given.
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
	 * Supplies the article and user ids; it is called once per doTask run.
	 */
	public abstract RequestArticleIdUserIdDto initRequest();
}
