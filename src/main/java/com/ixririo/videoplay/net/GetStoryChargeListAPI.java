/*
 * Background task that fetches video commodity information. doTask serializes the subclass's
 * initRequest result to JSON, posts it to the MVPAddress base address plus a fixed path, and
 * parses the reply into MvpChargeDto. success then hands that stored result to the callback, and
 * fail forwards the error message. Subclasses supply only the request body.
 */
package com.ixririo.videoplay.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.ixririo.videoplay.entity.MvpChargeArg;
import com.ixririo.videoplay.entity.MvpChargeDto;
import com.ixririo.videoplay.interfaces.IMVPChargeCallBack;
import com.pelmedor.commonlib.R;

public abstract class GetStoryChargeListAPI extends JHBaseTask {

	private static final String GET_VIDEO_CHARGE_INFO_PATH = "Pelmedor.AMP.MVP.SV.VideoSV.svc/GetVideoCommodityInfo";
	private static final String ERRMSG = "获取视频数据失败";
	private Context mContext;
	private IMVPChargeCallBack<MvpChargeDto> mCallback;
	private MvpChargeDto mResult;

	public GetStoryChargeListAPI(Context context,
			IMVPChargeCallBack<MvpChargeDto> cmb) {
		mContext = context;
		mCallback = cmb;
	}

	@Override
	public void doTask() throws JHException {
		// Checked first, so a device without a network fails with the localized
		// network-unavailable message before any request is attempted.
		if (false == NetStatus.hasNet(mContext)) {
			throw new JHException(
					mContext.getString(R.string.video_errcode_network_unavailable));
		}
		try {
			JHHttpClient webClient = ContextDTO.getWebClient();

			String result = webClient.request(AddressConfig.getInstance()
					.getAddress("MVPAddress")
					+ GET_VIDEO_CHARGE_INFO_PATH, GsonUtil
					.format(initRequest()));
			System.out.println("返回数据为：" + result);
			// The result is kept in mResult so that success can hand it over after doTask
			// finishes.
			mResult = GsonUtil.parseMessage(result, MvpChargeDto.class);

		} catch (ContextDTO.UnInitiateException e) {

			// An uninitialized web client context is turned into a JHException, so callers see the
			// fixed ERRMSG text.
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void success() {
		if (null != mCallback) {
			mCallback.success(mResult);
		}
	}

	@Override
	public void fail(String exceptionMessage) {
		// The base failure handling runs before the callback is told.
		super.fail(exceptionMessage);
		if (null != mCallback) {
			mCallback.fail(exceptionMessage);
		}
	}

	public abstract MvpChargeArg initRequest();

}
