/*
 * Loads a store's comment list into a ResLiveCommentListDto. A subclass supplies both the
 * endpoint, via initRequestUrl, and the request DTO, via initRequest. doTask checks connectivity,
 * then posts the request and keeps the parsed reply for success to hand to the callback. fail
 * reports the error message, falling back to ERRMSG, together with the offline flag.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqLiveCommentListDto;
import com.jh.live.tasks.dtos.results.ResLiveCommentListDto;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class GetLiveStoreCommentListTask extends JHBaseTask {
	
	private boolean mIsNoNetWork = false;

	private Context mContext;

	private ICallBack<ResLiveCommentListDto> mCallback;

	private ResLiveCommentListDto mResult;
	
	private static final String ERRMSG = "获取门店评论列表数据失败";
	
	public GetLiveStoreCommentListTask(Context context,
			ICallBack<ResLiveCommentListDto> callback){
		this.mContext = context;
		this.mCallback = callback;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(
					mContext.getString(R.string.errcode_network_unavailable_store));
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String requestStr = client.request(
					initRequestUrl(), TextUtil.parseHttpVersionRequst(initRequest()));
			mResult = GsonUtils.parseMessage(requestStr, ResLiveCommentListDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// An uninitiated web client is reported as ERRMSG, since doTask may only throw
			// JHException.
			throw new JHException(ERRMSG);
		}
	}
	
	@Override
	public void fail(String err) {
		super.fail(err);
		if (mCallback != null) {
			mCallback.fail(TextUtils.isEmpty(err) ? ERRMSG : err,
					mIsNoNetWork);
		}
	}

	@Override
	public void success() {
		if(mCallback!=null){
			mCallback.success(mResult);
		}
	}
	
	public abstract ReqLiveCommentListDto initRequest();
	
	/**
	 * Called inside doTask to choose the endpoint, so a subclass decides both where the request
	 * goes and, through initRequest, what it carries.
	 */
	public abstract String initRequestUrl();

}
