/*
 * Builds JHHttpsClient instances that send the encoded application context in an
 * ApplicationContext header, and adds client version data to request bodies. When no encoded
 * string is given and the context has none, getWebClient first validates the login session. It
 * then queues an app validation on validateAppThreadHandler and returns a client tagged with the
 * current user id. A failed session check is reported through checkUpdateFailed and rethrown.
 * getNoValidateClient does only the session step. parseHttpVersionRequst adds a clientInfo object
 * to a JSON request.
 */
package com.jh.jhtool.netwok;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jh.common.bean.ContextDTO;
import com.jh.common.update.AppValidSetting;
import com.jh.network.netconent.JHHttpsClient;
import com.jh.system.application.AppSystem;
import com.jh.util.GsonUtil;

import org.json.JSONObject;

public class JHHttpClientUtils {
	public static JHHttpsClient getWebClient(final String encodedString)
			throws ContextDTO.UnInitiateException {
		final Handler handler = new Handler(Looper.getMainLooper());
		final AppValidSetting appSet = new AppValidSetting(AppSystem.getInstance().getContext());
		try {

			if (TextUtils.isEmpty(encodedString)) {
				if (!ContextDTO.getInstance().hasContextString()) {
					ContextDTO.validateLoginSession();
				}
			}

			// The validation is posted, not awaited, so the client is returned before it runs, and
			// its own failures are only printed.
			ContextDTO.validateAppThreadHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						ContextDTO.getInstance().validateApp(handler,appSet);
					} catch (ContextDTO.UnInitiateException e) {
						e.printStackTrace();
					}
				}
			});

		} catch (ContextDTO.UnInitiateException e) {
			ContextDTO.getInstance().checkUpdateFailed(appSet, null, handler, e);
			throw e;
		}
		JHHttpsClient client = new JHHttpsClient();
		client.setUserid(ContextDTO.getInstance().getCurrentUserId());
		client.addHeader("ApplicationContext", encodedString);
		return client;
	}

	public static JHHttpsClient getNoValidateClient(String encodedString) throws ContextDTO.UnInitiateException {

		if (TextUtils.isEmpty(encodedString)) {
			if (!ContextDTO.getInstance().hasContextString()) {
				ContextDTO.getInstance().validateLoginSession();
			}
		}

		JHHttpsClient client = new JHHttpsClient();
		client.addHeader("ApplicationContext", encodedString);
		return client;
	}

	public static String parseHttpVersionRequst(Object request){
		String result = "";
		if(request == null)
			return result;

		// Any failure, such as a request that is not a JSON object, returns the empty string
		// instead of the original request.
		try{
			String requestString = "";
			if(request instanceof String){
				requestString = (String)request;
			}else{
				requestString = GsonUtil.format(request);
			}

			JSONObject json = new JSONObject(requestString);
			JSONObject clientInfo = new JSONObject();
			clientInfo.put("device", "android");
			clientInfo.put("version", AppSystem.getInstance().getVersionName());
			clientInfo.put("versionNum", AppSystem.getInstance().getVersionCode());
			// The request gains clientInfo holding device android, the version name and the
			// version code; an existing clientInfo key is overwritten.
			json.put("clientInfo", clientInfo);
			result = json.toString();
		}catch(Exception e){

		}
		return result;
	}
}
