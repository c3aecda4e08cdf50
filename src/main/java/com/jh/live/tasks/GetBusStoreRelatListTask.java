/*
 * Runs one network request as a JHBaseTask. doTask checks connectivity, sends the subclass-built
 * ReqStoreListDto to HttpUtils.getLiveStoreList() and parses the reply into ResBusStoreRelatDto.
 * success or fail then relays the outcome to the ICallBack, reading the state doTask left in
 * mResult and mIsNoNetWork.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqStoreListDto;
import com.jh.live.tasks.dtos.results.ResBusStoreRelatDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * Description:获取所有连锁门店Task<br>
 * 
 */
public abstract class GetBusStoreRelatListTask extends JHBaseTask {

	/**
	 * Set to true only on the no-connection path of doTask and handed to the callback, so a caller
	 * can tell an offline device from other failures; nothing here resets it.
	 */
	private boolean mIsNoNetWork = false;
	
	private Context mContext;
	
	private ICallBack<ResBusStoreRelatDto> mCallback;
	
	private ResBusStoreRelatDto mResult;
	
	public static final String ERRMSG = "获取门店记录失败";
	public GetBusStoreRelatListTask(Context context, ICallBack<ResBusStoreRelatDto> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}
	
	@Override
	public void doTask() throws JHException {
		// Checked before any request, so an offline device fails with the localized
		// network-unavailable text instead of attempting the call.
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
		}
		
		try {
			JHHttpClient httpClient = ContextDTO.getWebClient();
			String res = httpClient.request(HttpUtils.getLiveStoreList(),  TextUtil.parseHttpVersionRequst(initRequest()));
			
			mResult = GsonUtils.parseMessage(res, ResBusStoreRelatDto.class);
			
		} catch (ContextDTO.UnInitiateException e) {
			// An uninitialised ContextDTO is reported with ERRMSG rather than the exception text,
			// and mIsNoNetWork stays false on this path.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
		
	}
	
	@Override
	public void fail(String ex) {
		super.fail(ex);
		if (mCallback != null) {
			// TextUtils.isEmpty is true for both null and "", so either becomes ERRMSG before
			// reaching the callback.
			if (TextUtils.isEmpty(ex)) {
				ex = ERRMSG;
			}
			mCallback.fail(ex, mIsNoNetWork);
		}
	}
	
	@Override
	public void success() {
		if (mCallback != null) {
			// Hands over whatever doTask stored; the field is null if doTask never assigned it.
			mCallback.success(mResult);
		}
	}
	
	public abstract ReqStoreListDto initRequest();

}
