/*
 * Loads a ResCkoStoreListsDto from HttpUtils.getCkoStoreRelatLists() as a JHBaseTask. doTask
 * serialises the subclass's ReqStoreListDto and parses the reply with com.jh.util.GsonUtil rather
 * than the GsonUtils used by the other tasks. success and fail deliver the stored result, or a
 * message with the offline flag, to the ICallBack.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqStoreListDto;
import com.jh.live.tasks.dtos.results.ResCkoStoreListsDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class GetCkoStoreTask extends JHBaseTask {

	/**
	 * Records that doTask stopped for lack of a network; fail hands it to the callback.
	 */
	private boolean mIsNoNetWork = false;
	
	private Context mContext;
	
	private ICallBack<ResCkoStoreListsDto> mCallback;
	
	private ResCkoStoreListsDto mResult;
	
	public static final String ERRMSG = "获取选择门店记录失败";
	public GetCkoStoreTask(Context context, ICallBack<ResCkoStoreListsDto> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}
	
	@Override
	public void doTask() throws JHException {
		// Checking connectivity first avoids fetching the client when there is no network.
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
		}
		
		try {
			JHHttpClient httpClient = ContextDTO.getWebClient();
			// The DTO from initRequest is converted by TextUtil.parseHttpVersionRequst, and the
			// reply is parsed into mResult by GsonUtil.parseMessage.
			String res = httpClient.request(HttpUtils.getCkoStoreRelatLists(),  TextUtil.parseHttpVersionRequst(initRequest()));
			mResult = GsonUtil.parseMessage(res, ResCkoStoreListsDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			// An uninitialised ContextDTO is reported as ERRMSG.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}
	
	@Override
	public void fail(String ex) {
		super.fail(ex);
		if (mCallback != null) {
			if (TextUtils.isEmpty(ex)) {
				// null or "" becomes ERRMSG before the callback is invoked.
				ex = ERRMSG;
			}
			mCallback.fail(ex, mIsNoNetWork);
		}
	}
	
	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}
	
	public abstract ReqStoreListDto initRequest();

}
