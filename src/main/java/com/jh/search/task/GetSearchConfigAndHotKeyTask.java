/*
 * Requests the search settings and hot keywords for one module. doTask wraps the app id and the
 * search type in a request DTO and nests it under a param DTO. It serializes that with GsonUtil
 * and sends it to the settings address that HttpUtils builds. The reply is parsed whole into
 * SearchConfigAndHotKeyResultDTO, which success passes to the callback; fail passes the message
 * and the no-network flag instead.
 */
package com.jh.search.task;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NoNetWorkException;
import com.jh.search.dto.SearchConfigAndHotKeyRequestDTO;
import com.jh.search.dto.SearchConfigAndHotKeyRequestParamDTO;
import com.jh.search.dto.SearchConfigAndHotKeyResultDTO;
import com.jh.search.task.callback.ISearchCallBack;
import com.jh.search.utils.HttpUtils;
import com.jh.searchinterface.contants.SearchEnum;
import com.jh.util.GsonUtil;

/**
 * 获取搜索设置及热词接口
 */
public class GetSearchConfigAndHotKeyTask extends BaseTask {

	private ISearchCallBack<SearchConfigAndHotKeyResultDTO> mCallBack;
	private SearchConfigAndHotKeyResultDTO mResult;//返回的数据
	private final String ERRORMESSAGE = "获取搜索设置及热词失败";
	private SearchEnum.SearchType mSearchType;//区分模块
	private boolean mIsNoNetWork = false;

	public GetSearchConfigAndHotKeyTask(ISearchCallBack<SearchConfigAndHotKeyResultDTO> callback, SearchEnum.SearchType searchtype) {
		this.mCallBack = callback;
		this.mSearchType = searchtype;
	}
	
	@Override
	public void doTask() throws JHException {
		try {
			String url = HttpUtils.getSearchConfigAndHotKey();
			
			SearchConfigAndHotKeyRequestParamDTO requestdto = new SearchConfigAndHotKeyRequestParamDTO();
			SearchConfigAndHotKeyRequestDTO reqeustDto = new SearchConfigAndHotKeyRequestDTO();
			reqeustDto.setAppId(AppSystem.getInstance().getAppId());
			// The search type given to the constructor is sent as the project field.
			reqeustDto.setProject(mSearchType);
			requestdto.setParam(reqeustDto);
			
			JHHttpClient webClient = ContextDTO.getWebClient();
			String str = webClient.request(url, GsonUtil.format(requestdto));
			
			mResult = GsonUtil.parseMessage(str, SearchConfigAndHotKeyResultDTO.class);
			
		} catch (NoNetWorkException e) {
			// Only this branch sets the flag; its catch sits before the general Exception catch,
			// which would otherwise take this case.
			mIsNoNetWork = true;
			e.printStackTrace();
			throw new JHException(ERRORMESSAGE);
		} catch (Exception e) {
			// Every other failure, unchecked ones included, becomes a JHException with a different
			// message and leaves the no-network flag false.
			e.printStackTrace();
			throw new JHException("请求搜索设置及热词数据");
		}
	}
	
	@Override
	public void success() {
		if(mCallBack != null){
			mCallBack.success(mResult);
		}
	}

	@Override
	public void fail(String errorMessage) {
		if(mCallBack != null){
			mCallBack.fail(errorMessage, mIsNoNetWork);
		}else{
			super.fail(errorMessage);
		}
	}
}
