/*
 * Fetches search hints. doTask gets a URL from the subclass's initReqUrl and reads it with the
 * shared web client. It URL-decodes the body as GBK, parses it into SearchHintResultDTO and keeps
 * its list. success hands the list to the callback, and fail hands over the message with the
 * no-network flag. The search type given at construction is not read inside this class and is only
 * exposed through getSearchType.
 */
package com.jh.search.task;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.IHttpRetryService;
import com.jh.net.JHHttpClient;
import com.jh.net.NoNetWorkException;
import com.jh.search.dto.SearchHintDTO;
import com.jh.search.dto.SearchHintResultDTO;
import com.jh.search.task.callback.ISearchCallBack;
import com.jh.searchinterface.contants.SearchEnum;
import com.jh.util.GsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 获取搜索提示接口
 */
public abstract class SearchHintTask extends BaseTask {

	private ISearchCallBack<List<SearchHintDTO>> mCallBack;
	private List<SearchHintDTO> mResult;//返回的数据
	private final String ERRORMESSAGE = "获取搜索提示失败";
	private SearchEnum.SearchType mSearchType;
	private boolean mIsNoNetWork = false;

	public SearchHintTask(ISearchCallBack<List<SearchHintDTO>> callback, SearchEnum.SearchType searchType) {
		this.mCallBack = callback;
		this.mSearchType = searchType;
	}
	
	/**
	 * The only access from outside this class to the private search type.
	 */
	public SearchEnum.SearchType getSearchType(){
		return mSearchType;
	}
	
	@Override
	public void doTask() throws JHException {
		try {
			String url = initReqUrl();
			
			JHHttpClient webClient = ContextDTO.getWebClient();
			String str = webClient.getData(url);
			str = URLDecoder.decode(str, IHttpRetryService.JHChaset.GBK.toString());// URLDecoder 为解码。方法中需要传递编码，否则会出现乱码。
			
			SearchHintResultDTO resultdto = GsonUtil.parseMessage(str, SearchHintResultDTO.class);
			
			mResult = resultdto.getJcontent();
			
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRORMESSAGE);
		} catch (NoNetWorkException e) {
			// Only this branch sets the flag, so the callback can tell an offline failure apart
			// from the others.
			mIsNoNetWork = true;
			e.printStackTrace();
			throw new JHException(ERRORMESSAGE);
		} catch (UnsupportedEncodingException e) {
			// Raised by URLDecoder if the GBK charset name is not supported.
			e.printStackTrace();
			throw new JHException("服务器返回数据编码错误");
		}
	}
	
	/**
	 * 构造请求搜索提示的url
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
			mCallBack.fail(errorMessage, mIsNoNetWork);
		}else{
			super.fail(errorMessage);
		}
	}
}
