/*
 * Fetches the supplier type list from the store service and hands the parsed AddSupplierDetailRes
 * to an ICallBack. doTask() makes the network call and stores the reply in mRes. success() and
 * fail() then pass that state on to the callback, so they rely on doTask() having run first. With
 * no network, doTask() sets mIsNoNetWork before throwing, so fail() can tell the callback that the
 * failure came from connectivity.
 */
package com.jh.live.storeenter.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhjsoncom.util.GsonUtils;
import com.jh.live.storeenter.dto.resp.AddSupplierDetailRes;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

public class GetSupplierTypeTask extends JHBaseTask {

	private Context mContext;
	private ICallBack<AddSupplierDetailRes> mCallback;
	private AddSupplierDetailRes mRes;

	/**
	 * Built in the field initializer from the IuStoreAddress base address plus a fixed service
	 * path, so the URL is fixed when the task is constructed.
	 */
	private String url = AddressConfig.getInstance().getAddress(
			"IuStoreAddress")
			+ "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/getSupplierTypeList";
	
	private boolean mIsNoNetWork = false;

	public GetSupplierTypeTask(Context context,
			ICallBack<AddSupplierDetailRes> mCallback) {
		this.mContext = context;
		this.mCallback = mCallback;
	}

	@Override
	public void doTask() throws JHException {

		if (NetStatus.hasNet(mContext)) {
			try {
				JHHttpClient client = ContextDTO.getWebClient();

				String result = client.request(url, TextUtil.parseHttpVersionRequst(""));// 调用获取供应商类型接口
				mRes = GsonUtils.parseMessage(result,
						AddSupplierDetailRes.class);
			} catch (ContextDTO.UnInitiateException e) {
				e.printStackTrace();
				throw new JHException("请求异常");
			}
		} else {
			
			// The flag is set before the throw because fail() reads it when it notifies the
			// callback.
			mIsNoNetWork = true;
			throw new JHException(
					mContext.getResources().getString(R.string.errcode_network_unavailable));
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
	public void fail(String obj) {
		super.fail(obj);
		if (mCallback != null) {
			mCallback.fail(obj,mIsNoNetWork);
		}
	}
}
