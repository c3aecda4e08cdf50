/*
 * Sends a supplier state change to the store service. doTask checks connectivity, converts mReq
 * with TextUtil.parseHttpVersionRequst and posts it to url. No callback is held, so the caller
 * learns only whether doTask threw a JHException.
 */
package com.jh.live.storeenter.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.live.storeenter.dto.req.SupplierChangeStateReq;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.TextUtil;
import com.pelmedor.commonlib.R;

/**
 * 编辑供应商取消供货
 */
public class SupplierChangeStateTask extends JHBaseTask {

	private Context mContext;
	private SupplierChangeStateReq mReq;
	private String url = AddressConfig.getInstance().getAddress(
			"IuStoreAddress")
			+ "Pelmedor.AMP.Store.SV.BusinessLayOutDiodeSV.svc/changeSupState";

	public SupplierChangeStateTask(Context context,
			SupplierChangeStateReq req) {
		this.mContext = context;
		this.mReq = req;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			// There is no flag here, so a no-network failure looks like any other failure.
			throw new JHException(mContext
					.getString(R.string.errcode_network_unavailable));
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String req = TextUtil.parseHttpVersionRequst(mReq);
			// The reply text is not read; success means only that no exception was thrown.
			client.request(url, req);

		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException("请求异常");
		}
	}
}
