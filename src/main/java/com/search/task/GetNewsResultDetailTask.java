/*
 * Abstract background task that fetches the details of a news item. A subclass supplies the
 * request through initReqDto, and doTask posts it as JSON to the news-detail address and parses
 * the reply. success or fail then hand the parsed reply or an error text to the callback.
 * returnInfo is shared between doTask and success, so success reports whatever doTask stored.
 */
package com.search.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;
import com.search.callback.IGetNewsResultDetailCallBack;
import com.search.dto.NewsResultReqDTO;
import com.search.dto.NewsResultResDTO;
import com.search.utils.HttpUtil;

public abstract  class GetNewsResultDetailTask extends BaseTask {

	private final String ERRORMESSAGE = "获取详细数据失败";

	private Context mContext;

	private IGetNewsResultDetailCallBack<NewsResultResDTO> callback;

	private NewsResultReqDTO reqDto;

	private NewsResultResDTO returnInfo;

	public GetNewsResultDetailTask(Context mContext,
			IGetNewsResultDetailCallBack<NewsResultResDTO> callback) {
		this.mContext = mContext;
		this.callback = callback;
	}
	
	/**
	 * Called from doTask after the network check; returning null makes the task fail with the
	 * fixed message.
	 */
	public  abstract NewsResultReqDTO initReqDto() ;

	@Override
	public void doTask() throws JHException {

		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(mContext.getString(R.string.no_work_no_regist));
		}

		reqDto = initReqDto();

		try {
			JHHttpClient client = ContextDTO.getWebClient();

			if (reqDto == null) {
				throw new JHException(ERRORMESSAGE);
			}

			String url = HttpUtil.getNewsDetailDataUrl();

			String result = client.request(url, GsonUtil.format(reqDto));
			if (result == null) {
				throw new JHException(ERRORMESSAGE);
			}

			returnInfo = GsonUtil.parseMessage(result, NewsResultResDTO.class);
			if (returnInfo == null) {
				throw new JHException(ERRORMESSAGE);
			}

			// A reply that parses but reports failure uses the server's error text when it has
			// one, and the fixed message otherwise.
			if (!returnInfo.isIsSuccess()) {
				if (!TextUtils.isEmpty(returnInfo.getErrorMessage())) {
					throw new JHException(returnInfo.getErrorMessage());
				}
				throw new JHException(ERRORMESSAGE);
			}

		} catch (ContextDTO.UnInitiateException e) {
			// An uninitialised web client ends in fail with the fixed message instead of an
			// exception leaving doTask.
			e.printStackTrace();
			fail(ERRORMESSAGE);
		}
	}

	@Override
	public void success() {
		super.success();
		if (callback != null) {
			callback.success(returnInfo);
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (callback != null) {
			// Within this method, an empty or null message is swapped for the fixed message, so
			// the callback never receives blank text.
			if (TextUtils.isEmpty(errorMessage)) {
				errorMessage = ERRORMESSAGE;
			}
			callback.fail(errorMessage);
		}
	}
}
