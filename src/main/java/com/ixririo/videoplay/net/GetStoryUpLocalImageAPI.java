/*
 * Background task that submits a training record log entry. doTask serializes the subclass's
 * MvpLocalModdleRequest to JSON, posts it to the PatrolBusinessAddress base address plus the
 * AddTrainingRecordLog path, and parses the reply into the inner MvpUpDto. success delivers that
 * stored result to the callback, and fail delivers the error text. It shares the address key and
 * reply fields with GetStoryLocalAddAPI but has its own path, request type and ERRMSG.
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
import com.ixririo.videoplay.entity.MvpLocalModdleRequest;
import com.ixririo.videoplay.interfaces.IMVPChargeCallBack;
import com.pelmedor.commonlib.R;

public abstract class GetStoryUpLocalImageAPI extends JHBaseTask {

	// 添加五定日志记录
	private static final String GET_VIDEO_CHARGE_ADD_PATH = "Pelmedor.AMP.RIP.SV.TrainingSV.svc/AddTrainingRecordLog";
	private static final String ERRMSG = "视频五定提交失败";
	private Context mContext;
	private IMVPChargeCallBack<MvpUpDto> mCallback;
	private MvpUpDto mResult;

	public GetStoryUpLocalImageAPI(Context context,
			IMVPChargeCallBack<MvpUpDto> cmb) {
		mContext = context;
		mCallback = cmb;
	}

	@Override
	public void doTask() throws JHException {
		// Without a network connection, this throws before any request with the localized
		// network-unavailable message.
		if (false == NetStatus.hasNet(mContext)) {
			throw new JHException(
					mContext.getString(R.string.video_errcode_network_unavailable));
		}
		try {
			JHHttpClient webClient = ContextDTO.getWebClient();

			String result = webClient.request(AddressConfig.getInstance()
					.getAddress("PatrolBusinessAddress")
					+ GET_VIDEO_CHARGE_ADD_PATH, GsonUtil
					.format(initRequest()));
			System.out.println("返回数据为：" + result);
			// Stored in mResult so that success can hand it over after doTask finishes.
			mResult = GsonUtil.parseMessage(result, MvpUpDto.class);

		} catch (ContextDTO.UnInitiateException e) {

			// An uninitialized context is reported with the fixed ERRMSG text.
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
		// The base failure handling runs before the callback.
		super.fail(exceptionMessage);
		if (null != mCallback) {
			mCallback.fail(exceptionMessage);
		}
	}

	public abstract MvpLocalModdleRequest initRequest();


	/**
	 * Reply model with the same five fields as MvpLocalDto (Message, IsSuccess, Code, Data and
	 * Detail), filled by parseMessage.
	 */
	public class MvpUpDto {

		private String Message;

		public String getMessage() {
			return Message;
		}

		public void setMessage(String message) {
			Message = message;
		}

		private boolean IsSuccess;

		public boolean isIsSuccess() {
			return IsSuccess;
		}

		public void setIsSuccess(boolean isSuccess) {
			IsSuccess = isSuccess;
		}

		private String Code;

		public String getCode() {
			return Code;
		}

		public void setCode(String code) {
			Code = code;
		}

		private String Data;

		public String getData() {
			return Data;
		}

		public void setData(String data) {
			Data = data;
		}

		private String Detail;

		public String getDetail() {
			return Detail;
		}

		public void setDetail(String detail) {
			Detail = detail;
		}
	}

}
