/*
 * Posts the initStoreExpos request built by the subclass's initRequest and parses the reply into
 * DirectBossDtoRes. doTask checks the network, sends the request and stores the result. success
 * hands that result to the callback, and fail passes on a message together with the no-network
 * flag.
 */
package com.jh.supervisecom.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.jh.supervisecom.R;
import com.jh.supervisecom.entity.callback.ICallBack;
import com.jh.supervisecom.entity.req.GetDirectBossReq;
import com.jh.supervisecom.entity.resp.DirectBossDtoRes;
import com.jh.util.GsonUtil;

/**
 * 直通老板 请求
 */
public abstract class DirectBossTask extends JHBaseTask {
	/**
	 * Read once when the task is created: the IuStoreAddress base address plus the service path.
	 */
	private String url = AddressConfig.getInstance().getAddress("IuStoreAddress") + "Pelmedor.AMP.Store.SV.StoreExposureSV.svc/" + "initStoreExpos";
	private Context mContext;
	private ICallBack<DirectBossDtoRes> mCallback;
	private DirectBossDtoRes mResult;
	public static final String ERRMSG = "获取直通老板信息失败";
	/**
	 * Set just before the no-network throw so fail can report it; it stays false for every other
	 * failure.
	 */
	private boolean mIsNoNetWork = false;
	
	public DirectBossTask(Context context, ICallBack<DirectBossDtoRes> callback) {
		mContext = context;
		mCallback = callback;
	}
	
	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(mContext
					.getString(R.string.errcode_network_unavailable));
		}
		
		try {
			JHHttpClient jhClient = ContextDTO.getWebClient();
			String content = jhClient.request(url, TextUtil
					.parseHttpVersionRequst(initRequest()));
			mResult = GsonUtil.parseMessage(content, DirectBossDtoRes.class);
		} catch (ContextDTO.UnInitiateException e) {
			// A web client that is not ready is reported with ERRMSG.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}
	
	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (mCallback != null) {
			// A null or empty message is replaced by ERRMSG, so the callback always gets text.
			if (TextUtils.isEmpty(errorMessage)) {
				errorMessage = ERRMSG;
			}
			mCallback.fail(errorMessage, mIsNoNetWork);
		}
	}

	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}
	
	public abstract GetDirectBossReq initRequest();
}
