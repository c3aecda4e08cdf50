/*
 * Asks the callback for the share content, then obtains a share link. The link is either the short
 * URL given to the constructor or the Content field of a JSON reply from the ShareUrls endpoint.
 * success hands that link to the callback. fail instead reports a short URL, taken from the
 * constructor or fetched from the ShareAddr service, or reports plain failure.
 */
package com.jh.common.share;

import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.common.control.AppShareController;
import com.jh.common.dto.UploadShareInfo;
import com.jh.common.utils.ShareUrls;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.util.Base64Util;
import com.jh.util.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadShareTask extends BaseTask{
	
	/**
	 * Must be non-null; doTask writes the callback's content into it and getShortUrl reads its
	 * URL.
	 */
	private UploadShareInfo uploadShareInfo;
	private String shortUrl;
	// 获取分享链接的接口地址
	private String url = ShareUrls.ShareURL();

	private String content;
	private UploadShareInfoCallBack callBack;
	
	//是否使用短链接直接分享
	private boolean mIsShortUrl = false;
	
	public UploadShareTask(UploadShareInfo uploadShareInfo, String shortUrl, UploadShareInfoCallBack callBack){
		this.uploadShareInfo = uploadShareInfo;
		this.shortUrl = shortUrl;
		this.callBack = callBack;
	}
	public UploadShareTask(UploadShareInfo uploadShareInfo, String shortUrl, UploadShareInfoCallBack callBack,boolean isShortUrl){
		this.uploadShareInfo = uploadShareInfo;
		this.shortUrl = shortUrl;
		this.callBack = callBack;
		this.mIsShortUrl = isShortUrl;
	}

	/**
	 * Leaves content null, and success still reports null, when the content is empty or the web
	 * client returned is null.
	 */
	@Override
	public void doTask() throws JHException {
		
		if(null!=callBack){
			// The callback's content replaces whatever content the info already held, and an empty
			// result skips all link fetching.
			uploadShareInfo.setContent(callBack.onGetShareContent());
		}

		if(!TextUtils.isEmpty(uploadShareInfo.getContent()) ){

			// With the short-URL flag set, no request is made, and the constructor's shortUrl
			// becomes the link even if it is empty.
			if(mIsShortUrl){
				content = shortUrl;
			}else {
				JHHttpClient httpClient = null;
				try {
					httpClient = ContextDTO.getWebClient();
				} catch (ContextDTO.UnInitiateException e) {
					// An uninitialised ContextDTO is reported with the same message as a bad
					// reply, so fail cannot tell the two apart.
					throw new JHException("get shareurl fail");
				}
				if(httpClient != null ){

					httpClient.setConnectTimeout(10 * 1000);
					httpClient.setReadTimeout(10 * 1000);

					// The serialized info is sent as the value of a param key inside an outer JSON
					// object.
					String info = "{\"param\":" + GsonUtil.format(uploadShareInfo) + "}";
					String recmInfo = httpClient.request(url,info);
					try {
						JSONObject jsonObject = new JSONObject(recmInfo);
						// A reply without Content or Code throws JSONException. That case, a Code
						// other than the string 0, and an empty Content all become a JHException.
						content = jsonObject.getString("Content");
						if (!jsonObject.getString("Code").equals("0") || TextUtils.isEmpty(content)) {
							throw new JHException("get shareurl fail");
						}
					} catch (JSONException e) {
						throw new JHException("get shareurl fail");
					}
				}
			}
		}
	}
	
	@Override
	public void success() {
		
		if(null!=callBack){
			callBack.onShortUrlSuccess(content);
			callBack.onTaskSuccess();
		}
		
		super.success();
	}
	
	@Override
	public void fail(String json) {
		// The short-URL fallback starts before the base class fail handling runs, and it does not
		// use the json argument.
		getShortUrl();
		super.fail(json);
	}
	
	//获取短链接提供短链接分享
	private void getShortUrl(){
		// An empty long URL skips any short link and reports only onTaskFail.
		if (!TextUtils.isEmpty(uploadShareInfo.getUrl())) {
			if (!TextUtils.isEmpty(shortUrl)) {
				if(null!=callBack){
					callBack.onShortUrlSuccess(shortUrl);
					callBack.onTaskFail();
				}
			} else {

				// The long URL's bytes, in the platform default charset, are Base64-encoded and
				// appended to the ShareAddr address as the link parameter.
				String sendurl = AddressConfig.getInstance().getAddress("ShareAddr") +
						"S?link="+ Base64Util.encode(uploadShareInfo.getUrl().getBytes());

				// Asynchronous: on success it calls onShortUrlSuccess and then onTaskFail; if this
				// lookup fails, it calls only onShortUrlTaskFail.
				AppShareController.getShortUrlByLongUrl(sendurl, new AppShareController.ShortUrlCallback() {
								@Override
								public void onSuccess(String content) {
									if(null != callBack){
										callBack.onShortUrlSuccess(content);
										callBack.onTaskFail();
									}
								}

								@Override
								public void onFail(Exception e) {
									if(null != callBack){
										callBack.onShortUrlTaskFail();
									}
								}
							});
			}
		}else {
			if(null != callBack){
				callBack.onTaskFail();
			}
		}
	}


	public interface UploadShareInfoCallBack{
		//获取短链接成功
		void onShortUrlSuccess(String shortUrl);
	
		//获取短链接失败,但是还会向自己服务器获取短链接(成功)
		void onTaskFail();
		
		//执行失败且获取短链接也失败
		void onShortUrlTaskFail();
		
		//执行成功
		void onTaskSuccess();
		
		//获取分享参数
		String onGetShareContent();
	}
}
