/*
 * Loads the initial data for a store comment screen. doTask checks the network, sends the
 * subclass's ReqStoreCommentDto to getStoreInitCommentUrl and parses the reply into a
 * ResStoreCommentDto. success reads that stored result and gives it to the callback. fail gives
 * the callback an error message and the offline flag that doTask recorded.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqStoreCommentDto;
import com.jh.live.tasks.dtos.results.ResStoreCommentDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public abstract class GetLiveStoreInitCommentTask extends JHBaseTask {
	
	/**
	 * Becomes true only when doTask finds no network, and is then reported through the callback's
	 * fail.
	 */
	private boolean mIsNoNetWork = false;

	private Context mContext;

	private ICallBack<ResStoreCommentDto> mCallback;

	private ResStoreCommentDto mResult;
	
	private static final String ERRMSG = "获取评价初始化数据失败";
	
	public GetLiveStoreInitCommentTask(Context context,
			ICallBack<ResStoreCommentDto> callback){
		this.mContext = context;
		this.mCallback = callback;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			// Offline failures use the store-specific errcode_network_unavailable_store message.
			throw new JHException(
					mContext.getString(R.string.errcode_network_unavailable_store));
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String requestStr = client.request(
					HttpUtils.getStoreInitCommentUrl(), TextUtil.parseHttpVersionRequst(initRequest()));
			mResult = GsonUtils.parseMessage(requestStr, ResStoreCommentDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}
	
	@Override
	public void fail(String err) {
		super.fail(err);
		// An empty or null err falls back to ERRMSG, so the callback never gets a blank message.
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
	
	public abstract ReqStoreCommentDto initRequest();

}
