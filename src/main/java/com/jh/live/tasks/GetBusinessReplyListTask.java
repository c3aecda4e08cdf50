/*
 * Fetches a ResBusinessReplyLists in a JHBaseTask. doTask sends the subclass's
 * ReqBusinessReplyLists to HttpUtils.BusinessReplyUrl() and parses the reply. success and fail
 * then pass the stored result, or an error text with an offline flag, to the ICallBack.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqBusinessReplyLists;
import com.jh.live.tasks.dtos.results.ResBusinessReplyLists;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * Description: Task获取申请开店信息列表<br>
 */
public abstract class GetBusinessReplyListTask extends JHBaseTask {

	/**
	 * Distinguishes the offline failure from other failures; it is only ever set to true, in
	 * doTask.
	 */
	private boolean mIsNoNetWork = false;
	
	private Context mContext;
	
	private ICallBack<ResBusinessReplyLists> mCallback;
	
	private ResBusinessReplyLists mResult;
	
	private static final String ERRMSG = "获取餐厅申请开店记录列表失败";
	public GetBusinessReplyListTask(Context context, ICallBack<ResBusinessReplyLists> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}
	
	@Override
	public void doTask() throws JHException {
		// Without a connection the task throws at once; mIsNoNetWork is set first so fail can
		// report the cause.
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
		}
		
		try {
			JHHttpClient httpClient = ContextDTO.getWebClient();
			// The request DTO is produced by initRequest on each run and converted by
			// TextUtil.parseHttpVersionRequst; the string reply is then parsed by
			// GsonUtils.parseMessage into mResult.
			String res = httpClient.request(HttpUtils.BusinessReplyUrl(),  TextUtil.parseHttpVersionRequst(initRequest()));
			mResult = GsonUtils.parseMessage(res, ResBusinessReplyLists.class);
			
		} catch (ContextDTO.UnInitiateException e) {
			// Converts the ContextDTO initialisation failure into the fixed ERRMSG text.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
		
	}
	
	@Override
	public void fail(String ex) {
		super.fail(ex);
		if (mCallback != null) {
			// A failure arriving with a null or empty message is shown with ERRMSG instead.
			if (TextUtils.isEmpty(ex)) {
				ex = ERRMSG;
			}
			mCallback.fail(ex, mIsNoNetWork);
		}
	}
	
	@Override
	public void success() {
		if (mCallback != null) {
			// Delivers mResult as left by doTask; nothing is checked or copied here.
			mCallback.success(mResult);
		}
	}
	
	/**
	 * Builds the request each time doTask runs.
	 */
	public abstract ReqBusinessReplyLists initRequest();

}
