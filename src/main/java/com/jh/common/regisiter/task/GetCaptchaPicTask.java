package com.jh.common.regisiter.task;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.exception.JHException;
import com.jh.net.IHttpRetryService;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.network.netconent.bean.JHHeader;
import com.jh.utils.PublicUrls;

import org.apache.http.Header;

import java.io.IOException;
import java.util.List;

/**
 * 获取图形验证码图片，同时保存服务端返回的cookie，之后获取短信验证码时带上。
 */
public class GetCaptchaPicTask extends BaseTask {
	private static final String PWD_TYPE = "retrievepwd_type";
	private Context mContext;
	private String reqType;
	private byte[] picture;
	private Header[] head;
	private IGetCaptchaPicCallback callback;

	public interface IGetCaptchaPicCallback {
		/** 图片内容，失败时为null */
		void notifyCaptchaView(byte[] picture);
	}

	public GetCaptchaPicTask(Context context, String reqType) {
		this.mContext = context;
		this.reqType = reqType;
	}

	public void setCallback(IGetCaptchaPicCallback callback) {
		this.callback = callback;
	}

	public Header[] getHead() {
		return head;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException("无网络");
		}
		String url = PWD_TYPE.equals(reqType) ? PublicUrls.GetValidateCodePwd() : PublicUrls.GetValidateCode();
		JHHttpClient client = new JHHttpClient();
		try {
			picture = IHttpRetryService.readStream(client.getContent(url).getStream());
		} catch (IOException e) {
			throw new JHException(e);
		}
		List<String> cookies = client.getResponse().headers("Set-Cookie");
		head = new Header[cookies.size()];
		for (int i = 0; i < head.length; i++) {
			JHHeader header = new JHHeader();
			header.setName("Set-Cookie");
			header.setValue(cookies.get(i));
			head[i] = header;
		}
	}

	@Override
	public void success() {
		if (callback != null) {
			callback.notifyCaptchaView(picture);
		}
	}

	@Override
	public void fail(String errorMessage) {
		if (callback != null) {
			callback.notifyCaptchaView(null);
		}
	}
}
