/*
 * Posts appId, userId, name and type as JSON to the parameter endpoint and parses the reply into
 * GetParameterResponseDTO. When a reply is parsed, success saves it through
 * GetParameterManager.setParameter and then passes it to the callback; fail only forwards the
 * message. Request and parse errors are caught and printed, and a missing result ends doTask with
 * JHException.
 */
package com.jh.getparameter;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;
import com.jh.utils.HttpUtil;
import com.jh.utils.TextUtil;

import org.json.JSONObject;

public class GetParameterTask extends BaseTask{
	private String result;
	private GetParameterResponseDTO res;
	private GetParameterCallBack iCallBack;
	private String mName;
	private String mType;
	public GetParameterTask(GetParameterCallBack iCallBack,String name,String type){
		this.iCallBack=iCallBack;
		this.mName = name;
		this.mType = type;
	}
	@Override
	public void doTask() throws JHException {
		  try {
			  JHHttpClient client = ContextDTO.getWebClient();
			  JSONObject jsonObject=new JSONObject();
			  jsonObject.put("appId", AppSystem.getInstance().getAppId());
			  jsonObject.put("userId", ContextDTO.getCurrentUserIdWithEx());
			  jsonObject.put("name", mName);
			  jsonObject.put("type", mType);
			  // The JSON body is wrapped by TextUtil.parseHttpVersionRequst with the argument 130
			  // before sending.
			  result = client.request(HttpUtil.getTranParameter(), TextUtil.parseHttpVersionRequst(jsonObject,130));
				LogUtil.println("JHHttpClient_result:" + result);
              res = GsonUtil.parseMessage(result, GetParameterResponseDTO.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		 // Only a missing reply fails; a reply with a non-"2000" code still counts as success, and
		 // setParameter then resets its menu id.
		 if(res == null){
			 throw new JHException();
	        }
	}
	@Override
	public void success() {
        super.success();
        if (res!=null) {
        	// Stored before the callback, so getParameter called inside the callback returns this
        	// response.
        	GetParameterManager.setParameter(res);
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
