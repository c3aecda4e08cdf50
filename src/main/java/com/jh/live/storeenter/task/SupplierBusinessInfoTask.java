/*
 * Fetches a filtered list of business suppliers from the store service and delivers it to a
 * callback as an AddSupplierListRes. doTask checks connectivity, converts the request object and
 * posts it, keeping the parsed reply in mRes for success. fail passes the message and whether the
 * connectivity check caused it.
 */
package com.jh.live.storeenter.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.req.SupplierBusinessInfoReq;
import com.jh.live.storeenter.dto.resp.AddSupplierListRes;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 查看供应商主体资料
 */
public class SupplierBusinessInfoTask extends JHBaseTask {

	private Context mContext;
	private SupplierBusinessInfoReq mReq;
	private AddSupplierListRes mRes;
	private ICallBack<AddSupplierListRes> mCallback;
	private String url = AddressConfig.getInstance().getAddress(
			"IuStoreAddress")
			+ "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/getBusinessSupplierFilterList";
	/**
	 * Set to true only when doTask finds no network.
	 */
	private boolean mIsNoNetWork = false;

	public SupplierBusinessInfoTask(Context context, SupplierBusinessInfoReq req,
			ICallBack<AddSupplierListRes> calllBack) {
		this.mContext = context;
		this.mReq = req;
		this.mCallback = calllBack;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(mContext
					.getString(R.string.errcode_network_unavailable));
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			// The request object itself goes to parseHttpVersionRequst here, with no requestDto
			// wrapper around it.
			String req = TextUtil.parseHttpVersionRequst(mReq);
			String result = client.request(url, req);
			mRes = GsonUtils.parseMessage(result,
					AddSupplierListRes.class);

		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// Replaces a missing web-client error with a fixed message.
			throw new JHException("请求异常");
		}
	}

	@Override
	public void success() {
		super.success();
		if (mCallback != null) {
			mCallback.success(mRes);
		}
	}

	@Override
	public void fail(String failMsg) {
		super.fail(failMsg);
		if (mCallback != null) {
			mCallback.fail(failMsg, mIsNoNetWork);
		}
	}

}
