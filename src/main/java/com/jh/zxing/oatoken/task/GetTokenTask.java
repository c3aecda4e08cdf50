/*
 * Requests an OAuth access token over HTTP as a task and reports it through IResultCallBack.
 * doTask builds the request from the stored account, password and domain. It chooses a URL-only
 * request when the saved service type is jc6, and otherwise sends the parameters separately to the
 * bare token endpoint. It then parses the JSON response and keeps the token in a field, which the
 * success override hands to the callback, so doTask must complete before success is invoked.
 */
package com.jh.zxing.oatoken.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.task.ImmediateTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.jh.zxing.oatoken.callback.IResultCallBack;
import com.jh.zxing.oatoken.dto.CPlusLoginTokenDto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GetTokenTask extends ImmediateTask{
	/**
	 * Query suffix carrying fixed client credentials, appended after the password in both request
	 * forms.
	 */
	public static final String URL_REQ = "&client_id=m1&client_secret=s1";
	public static final String URL_TOKEN1 = "oauth/token";
	public static final String URL_TOKEN = "oauth/token?grant_type=password&username=";
	private static final String ERRMSG = "请求失败";
	private IResultCallBack callback;
	private Context mContext;
	private String mAccount;
	private String mPsw;
	private String result;
	private String mDomain;
	
	private String access_token;
	
	public GetTokenTask(Context context,String account,String psw,String domain,IResultCallBack callback) {
		mContext = context;
		mAccount = account;
		mPsw = psw;
		mDomain = domain;
		this.callback = callback;
	}
	
	@Override
	public void doTask() throws JHException {
		// Without a network the task fails before any client setup.
		if(!NetStatus.hasNet(mContext)){
			throw new JHException("无网络连接，请检查网络！");
		}
		try{
			JHHttpClient client = ContextDTO.getWebClient();
			// Ten-second connect timeout with one retry.
			client.setConnectTimeout(10000);
			client.setRetryTimes(1);
			// Only the case where both account and password are null is rejected here.
			if(mAccount==null&&mPsw==null){
				throw new JHException(ERRMSG);
			}else{
				String url = "";
				// With an empty domain no request is sent, so on a fresh task result stays null
				// and the check below fails the task.
				if(!TextUtils.isEmpty(mDomain)){
					if (CPlusLoginResultSharePreference.getInstance(AppSystem.getInstance().getContext()).getAppServiceType()
							.equals("jc6")) {
						// When a public key is stored, the saved app sign stands in for the
						// username and the password parameter is left empty; otherwise the encoded
						// account and password are used.
						String token = CPlusLoginResultSharePreference.getInstance(AppSystem.getInstance().getContext()).getPublicKey();
						if (!TextUtils.isEmpty(token)) {
							String accountSign = CPlusLoginResultSharePreference.getInstance(AppSystem.getInstance().getContext()).getAppSign();
							if (!TextUtils.isEmpty(accountSign)) {
								// Only '+' is escaped, since a raw '+' in a query decodes as a
								// space; for example, the sign ab+cd becomes ab%2Bcd.
								url = mDomain + URL_TOKEN + accountSign.replaceAll("\\+", "%2B") + "&password=" + URL_REQ;
							} else {
								throw new JHException(ERRMSG);
							}
						} else {
							url = mDomain + URL_TOKEN + encodeParam(mAccount) + "&password=" + encodeParam(mPsw) + URL_REQ;
						}
						result = client.request(url, "");
					} else {
						// C6登陆走post
						String url_c6 = mDomain + URL_TOKEN1;
						String urlc6 = "grant_type=password&username=" + encodeParam(mAccount) + "&password=" + encodeParam(mPsw) + URL_REQ;
						// Here the parameters go in the second argument, where the jc6 branch
						// passes an empty string.
						result = client.request(url_c6, urlc6.trim().toString());
					}
				}
				if(result==null){
					throw new JHException(ERRMSG);
				}
				CPlusLoginTokenDto token = GsonUtil.parseMessage(result,CPlusLoginTokenDto.class);
				// An unparsable response fails the task.
				if(token!=null){
					access_token = token.getAccess_token();
				}else{
					throw new JHException(ERRMSG);
				}
			}
		}catch(ContextDTO.UnInitiateException e){
			e.printStackTrace();
			fail(ERRMSG);
		}
	}

	/**
	 * Form-encodes a value as UTF-8, so "a b+c" becomes "a+b%2Bc". Null stays null, and if the
	 * charset is unsupported the raw value is returned.
	 */
	private static String encodeParam(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
	@Override
	public void success() {
		super.success();
		if(callback != null){
			callback.success(access_token);
		}
	}
	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if(callback != null){
			if(TextUtils.isEmpty(errorMessage)){
				errorMessage = ERRMSG;
			}
			callback.fail(errorMessage);
		}
	}
	
}
