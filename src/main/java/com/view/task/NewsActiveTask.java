/*
 * Fetches a page of news-activity items and caches it. doTask builds a JSON request, posts it
 * gzip-compressed to the HttpUtil address, keeps only the Data.List string from the reply and
 * saves it through SharePreferenceUtils. success later hands that same string to the callback, so
 * the field result carries data from doTask to success.
 */
package com.view.task;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.exception.JHException;
import com.jh.getparameter.GetParameterManager;
import com.jh.net.JHHttpClient;
import com.jh.news.com.utils.HttpUtil;
import com.jh.util.LogUtil;
import com.view.Interface.IResultCallBack;
import com.view.utils.SharePreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsActiveTask extends BaseTask {
	
	private int dataType;
	private int opType;
	private String lastDataId;
	private String lbsCode;
	private String mLayoutID;
	private String result;
	private IResultCallBack iResultCallBack;
	public NewsActiveTask(int dataType,int opType,String lastDataId, String lbsCode,String layoutID,
			IResultCallBack result){
		this.dataType =dataType;
		this.opType =opType;
		this.lastDataId = lastDataId;
		this.lbsCode = lbsCode;
		mLayoutID = layoutID;
		this.iResultCallBack = result;
		
	}
	
	@Override
	public void doTask() throws JHException {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			JsonObject object = new JsonObject();
			object.addProperty("appId",GetParameterManager.getAppId(mLayoutID));
			object.addProperty("userId", ContextDTO.getCurrentUserIdWithEx());
			object.addProperty("isAnonymousUser", !ILoginService.getIntance().isUserLogin());
			object.addProperty("clientType", 2);
			
			object.addProperty("dataType", dataType);
			object.addProperty("dataCount", 20);
			object.addProperty("opType", opType);
			object.addProperty("lbsCode", lbsCode);
			// The key is left out of the request entirely when lastDataId is null or empty,
			// instead of being sent blank.
			if(!TextUtils.isEmpty(lastDataId)){
				object.addProperty("lastDataId", lastDataId);
			}
			
			// result first holds the raw response text and is then replaced by the extracted list
			// string.
			result = client.requestGzip(HttpUtil.GetNewsActive(), object.toString());
			LogUtil.println("JHHttpClient_result:"+result);
			// An empty response clears the cache to "" and leaves result empty, so the callback
			// receives that empty value.
			if(!TextUtils.isEmpty(result)){
				JSONObject jobject = new JSONObject(result);	
				// A missing Data object or List field throws JSONException, which is rethrown as
				// JHException before anything is cached.
				result = jobject.getJSONObject("Data").getString("List");
				SharePreferenceUtils.getInstance(AppSystem.getInstance().getContext()).saveNewsActive(result);
			}else {
				SharePreferenceUtils.getInstance(AppSystem.getInstance().getContext()).saveNewsActive("");
			}
			
			
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(e);
		} catch (JSONException e) {
			e.printStackTrace();
			throw new JHException(e);
		}
		
		
	}

	@Override
	public void success() {
		super.success();
		// The callback is optional; when it is null the result is only cached.
		if(iResultCallBack!=null){
			iResultCallBack.success(result);
		}
		
	}

	@Override
	public void fail(String mssage) {
		super.fail(mssage);
	}

	
	
}
