/*
 * Pins a comment to the top through one blocking request and reports the outcome to an ICallBack.
 * The subclass supplies the body via initRequest, and doTask posts it to the pin endpoint and
 * parses the answer into a ResulLivePraiseDto. That field and the no-network flag carry state from
 * doTask to success and fail.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqLiveCommentTopDto;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 置顶评论
 **/
abstract public class LiveStoreCommentTopTask extends JHBaseTask {

	/**
	 * Default failure text used when fail gets an empty message, and for an uninitialised web
	 * client.
	 */
	private static final String ERRMSG = "置顶失败";
	private ICallBack<ResulLivePraiseDto> mCallback;
	private Context mContext;
	private ResulLivePraiseDto mResult;
	/**
	 * Becomes true only when doTask finds no network before any request is built.
	 */
	private boolean mIsNoNetWork = false;

	public LiveStoreCommentTopTask(Context context, ICallBack<ResulLivePraiseDto> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}

	public abstract ReqLiveCommentTopDto initRequest();

	@Override
	public void doTask() throws JHException {
		// Checked first, so initRequest and the HTTP call are skipped entirely when offline.
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(mContext.getString(R.string.errcode_network_unavailable_store));
		}
		JHHttpClient client = null;
		String response = "";
		try {
			String url = HttpUtils.LiveStoreCommentTop();
			client = ContextDTO.getWebClient();
			String reqDto = TextUtil.parseHttpVersionRequst(initRequest());
			response = client.request(url, reqDto);
			mResult = GsonUtils.parseMessage(response, ResulLivePraiseDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void fail(String message) {
		super.fail(message);
		if (null != mCallback) {
			// TextUtils.isEmpty treats null and "" alike, so both are replaced by ERRMSG before
			// reaching the callback.
			if (TextUtils.isEmpty(message)) {
				message = ERRMSG;
			}
			mCallback.fail(message, mIsNoNetWork);
		}
	}

	@Override
	public void success() {
		if (null != mCallback) {
			mCallback.success(mResult);
		}
	}
}
