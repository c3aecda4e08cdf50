package com.jh.mypersonalpager;

import com.google.gson.JsonObject;
import com.jh.app.util.BaseTask;
import com.jh.app.util.IResultCallBack;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;

/**
 * Requests the QR code of the current user in this app, with the user's head image in its middle;
 * the callback gets the raw reply (a ReqDto in JSON), or null when the request failed. Two tasks
 * for the same head image are equal, so a queue runs only one of them.
 */
public class GetQRUrlTask extends BaseTask {
	private IResultCallBack<String> callback;
	private String imgUrl;
	private String result;

	public GetQRUrlTask(String imgUrl, IResultCallBack<String> callback) {
		this.imgUrl = imgUrl;
		this.callback = callback;
	}

	@Override
	public void doTask() throws JHException {
		try {
			JsonObject codeInfo = new JsonObject();
			codeInfo.addProperty("AppId", AppSystem.getInstance().getAppId());
			codeInfo.addProperty("UserId", ContextDTO.getCurrentUserIdWithEx());
			codeInfo.addProperty("ImgUrl", imgUrl);
			JsonObject json = new JsonObject();
			json.add("CodeInfoDTO", codeInfo);
			result = ContextDTO.getWebClient().requestGzip(AddressConfig.getInstance().getAddress("PIPAddress")
					+ "Pelmedor.AMP.PIP.SV.QRCodeSV.svc/GetQRCode", json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void success() {
		if (callback != null) {
			callback.success(result);
		}
	}

	@Override
	public void fail(String errorMessage) {
		if (callback != null) {
			callback.fail(errorMessage);
		}
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof GetQRUrlTask && String.valueOf(imgUrl).equals(String.valueOf(((GetQRUrlTask) o).imgUrl));
	}

	@Override
	public int hashCode() {
		return String.valueOf(imgUrl).hashCode();
	}
}
