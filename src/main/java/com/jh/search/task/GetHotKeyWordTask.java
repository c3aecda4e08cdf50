/*
 * Fetches a hot-keyword list. doTask asks the subclass's initReqUrl for a URL and reads it with
 * the shared web client. It then URL-decodes the body as GBK, parses it into HotKeyResultDTO and
 * keeps its content list. success and fail hand that list, or the message plus the no-network
 * flag, to the callback, so they depend on state that doTask leaves behind.
 */
package com.jh.search.task;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.IHttpRetryService;
import com.jh.net.JHHttpClient;
import com.jh.net.NoNetWorkException;
import com.jh.search.dto.HotKeyResultDTO;
import com.jh.search.dto.HotKeyWordDTO;
import com.jh.search.task.callback.ISearchCallBack;
import com.jh.util.GsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * 获取热词接口
 */
public abstract class GetHotKeyWordTask extends BaseTask {

	private ISearchCallBack<List<HotKeyWordDTO>> mCallBack;
	private List<HotKeyWordDTO> mResult;//返回的数据
	private final String ERRORMESSAGE = "获取热词失败";
	/**
	 * Set only in the NoNetWorkException branch, so the callback can tell an offline failure from
	 * the others.
	 */
	private boolean mIsNoNetWork = false;

	public GetHotKeyWordTask(ISearchCallBack<List<HotKeyWordDTO>> callback) {
		this.mCallBack = callback;
	}
	
	@Override
	public void doTask() throws JHException {
		try {
			String url = initReqUrl();
			
			JHHttpClient webClient = ContextDTO.getWebClient();
			String str = webClient.getData(url);
			str = URLDecoder.decode(str, IHttpRetryService.JHChaset.GBK.toString());
			
			HotKeyResultDTO resultdto = GsonUtil.parseMessage(str, HotKeyResultDTO.class);
			// mResult stays null when any step above throws.
			mResult = resultdto.getJContent();
			
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRORMESSAGE);
		} catch (NoNetWorkException e) {
			mIsNoNetWork = true;
			e.printStackTrace();
			throw new JHException(ERRORMESSAGE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new JHException("服务器返回数据编码错误");
		}
	}
	
	/**
	 * 构造请求热词的url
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
