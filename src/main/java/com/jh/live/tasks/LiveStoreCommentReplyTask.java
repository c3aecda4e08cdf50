/*
 * Posts a reply to a comment as one blocking request and hands the parsed answer to an ICallBack.
 * doTask checks connectivity, asks the subclass for the body through initRequest, posts it to the
 * reply endpoint and keeps the parsed ResulLivePraiseDto in a field. success later passes that
 * stored result on, while fail passes a message and whether the connectivity check tripped.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqLiveCommentReplyDto;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 回复评论
 **/
abstract public class LiveStoreCommentReplyTask extends JHBaseTask {

	/**
	 * Fallback text given to the callback when fail receives a null or empty message, and the
	 * message used when the web client is not initialised.
	 */
	private static final String ERRMSG = "评论失败";
	private ICallBack<ResulLivePraiseDto> mCallback;
	private Context mContext;
	private ResulLivePraiseDto mResult;
	/**
	 * Set only by the connectivity check in doTask, so the callback can tell a missing network
	 * apart from other failures.
	 */
	private boolean mIsNoNetWork = false;

	public LiveStoreCommentReplyTask(Context context, ICallBack<ResulLivePraiseDto> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}

	/**
	 * Called once per doTask run, after the connectivity check; its object is turned into the
	 * request body by TextUtil.parseHttpVersionRequst.
	 */
	public abstract ReqLiveCommentReplyDto initRequest();

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(mContext.getString(R.string.errcode_network_unavailable_store));
		}
		JHHttpClient client = null;
		String response = "";
		try {
			String url = HttpUtils.LiveStoreCommentReply();
			client = ContextDTO.getWebClient();
			String reqDto = TextUtil.parseHttpVersionRequst(initRequest());
			response = client.request(url, reqDto);
			mResult = GsonUtils.parseMessage(response, ResulLivePraiseDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			// Initialisation failure is rethrown as a JHException carrying ERRMSG, so the task
			// framework sees a single exception type.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void fail(String message) {
		super.fail(message);
		if (null != mCallback) {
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
