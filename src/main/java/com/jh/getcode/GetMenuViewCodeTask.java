/*
 * Fetches the code in the background, reads it from a local cache file or over HTTP, and parses it
 * into GetCodeResponseDTO. doTask fills res, and success then stores its code in GetCodeManager
 * before passing res to the callback. fail only forwards the message.
 */
package com.jh.getcode;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.utils.ReplaceInitWebParameters;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;
import com.jh.utils.HttpUtil;
import com.jh.utils.LocalDataCacheUtil;

public class GetMenuViewCodeTask extends BaseTask{
	private String result;
	private GetCodeResponseDTO res;
	private ReplaceInitWebParameters.ReplaceCallBack iCallBack;
	public GetMenuViewCodeTask(ReplaceInitWebParameters.ReplaceCallBack iCallBack){
		this.iCallBack=iCallBack;
	}
	@Override
	public void doTask() throws JHException {
		  try {
			  JHHttpClient client = ContextDTO.getWebClient();
			  // When the assets setting "C+ProjectType" equals "1", the code comes from the local
			  // file GetCode.txt instead of the network.
			  if(AppSystem.getInstance().readXMLFromAssets("appId.xml", "C+ProjectType").equals("1")) {
				  result = LocalDataCacheUtil.getLocalInfo("GetCode.txt");
			  }else {
				  result = client.request(HttpUtil.GETVIEWURLCODE(), "");
			  }
              res = GsonUtil.parseMessage(result, GetCodeResponseDTO.class);
		} catch (Exception e) {
			// Request and parse errors are only printed; the check below turns them into a
			// failure.
			e.printStackTrace();
		}
		 // A parsed reply without a code counts as failure, just like a missing reply.
		 if(res == null || res.getCode()==null){
			 throw new JHException();
	        }
	}
	@Override
	public void success() {
        super.success();
        // The cache is updated before the callback, so a getCode call made from inside the
        // callback sees the fresh code.
        if (res!=null) {
        	GetCodeManager.setOaCode(res.getCode());
		}
        if (iCallBack != null) {
        	 iCallBack.success(res);
		}
	}
	@Override
	public void fail(String errorMessage) {
		if (iCallBack != null) {
			iCallBack.fail(errorMessage);
		}
	}

}
