/*
 * Runs a search and keeps the reply as a SearchResultDTO. doTask takes the subclass's URL, rejects
 * an empty one and reads it. It splits the JSON object into a Gson-parsed Head plus the raw
 * ObjA_Price and Paragraph strings. When the head carries a bury point, that point is reported
 * through CoreApi. success passes the result to the callback, and fail always reports the fixed
 * ERRORMESSAGE.
 */
package com.jh.search.task;

import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NoNetWorkException;
import com.jh.qgp.core.CoreApi;
import com.jh.search.task.callback.ISearchCallBack;
import com.jh.searchinterface.dto.ResultHeadDTO;
import com.jh.searchinterface.dto.SearchResultDTO;
import com.jh.util.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索
 */
public abstract class SearchTask extends BaseTask {

	private ISearchCallBack<SearchResultDTO> mCallBack;

	private SearchResultDTO mResult;//返回的数据
	private final String ERRORMESSAGE = "搜索失败";
	private boolean mIsNoNetWork = false;

	public SearchTask(ISearchCallBack<SearchResultDTO> callback) {
		this.mCallBack = callback;
	}
	
	@Override
	public void doTask() throws JHException {
		try {
			String url = initReqUrl();
			
			// HttpUtils.getSearchUrl returns an empty string when it gives up, and such a URL
			// fails here before any request is sent.
			if (TextUtils.isEmpty(url)) {
				throw new JHException(ERRORMESSAGE);
			}
			
			JHHttpClient webClient = ContextDTO.getWebClient();
			
			String str = webClient.getData(url);
			// (1)“Head”：头部
			// (2)“ObjA_Price”：一级部件
			// (3)“Paragraph”：段落
			
			JSONObject jobject = new JSONObject(str);
			mResult = new SearchResultDTO();
			// getString throws JSONException when a key is absent, which the handler below turns
			// into the search error.
			mResult.setHead(GsonUtil.parseMessage(jobject.getString("Head"), ResultHeadDTO.class));
			mResult.setObjA_Price(jobject.getString("ObjA_Price"));
			mResult.setParagraph(jobject.getString("Paragraph"));
			
			// Guards against a missing head as well as an empty bury point before reporting.
			if (mResult.getHead() != null && !TextUtils.isEmpty(mResult.getHead().getBuryPoint())) {
				// add bury point
				CoreApi.getInstance().collectDataNew("0x006a", null, "0x004a"
					, "0x019a", mResult.getHead().getBuryPoint());
			}
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRORMESSAGE);
		} catch (JSONException e) {
			e.printStackTrace();
			throw new JHException(ERRORMESSAGE);
		} catch (NoNetWorkException e) {
			mIsNoNetWork = true;
			e.printStackTrace();
			throw new JHException(ERRORMESSAGE);
		}
	}
	
	/**
	 * 构造搜索请求的url
	 * 
	 * @return
	 */
	public abstract String initReqUrl();

	@Override
	public void success() {
		if(mCallBack != null){
			mCallBack.success(mResult);
		}
	}

	@Override
	public void fail(String errorMessage) {
		if(mCallBack != null){
			// The errorMessage argument is not used; the callback and super.fail always get
			// ERRORMESSAGE.
			mCallBack.fail(ERRORMESSAGE, mIsNoNetWork);
		}else{
			super.fail(ERRORMESSAGE);
		}
	}
}
