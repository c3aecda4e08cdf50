/*
 * Fetches the floating action menu for the current app from a web service and reports it to a
 * callback. doTask posts a JSON body holding only the app id to the FloatMenuSV address under the
 * configured PIP base, parses the reply into QuickMenuResult and keeps it on a field. success and
 * fail then forward that result or the error message to the callback when one was given.
 */
package com.jh.news.news.task;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.news.news.task.callback.IGetFloatActionMenuCallback;
import com.jh.quickmenuinterface.dto.QuickMenuResult;
import com.jh.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

public class GetFloatActionMenuTask extends BaseTask {
	private IGetFloatActionMenuCallback callBack;
	private String result;
	private QuickMenuResult resultDto;

	public GetFloatActionMenuTask(IGetFloatActionMenuCallback callBack) {
		this.callBack = callBack;
	}

	@Override
	public void doTask() throws JHException {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String url;
			Map<String, String> reqs = new HashMap<String, String>();

			reqs.put("appId", AppSystem.getInstance().getAppId());

			String httpString = AddressConfig.getInstance().getAddress("PIPAddress");

			url = httpString
					+ "Pelmedor.AMP.PIP.SV.FloatMenuSV.svc/GetFloatMenuInfo";

			String newsRequest = GsonUtil.format(reqs);

			result = client.request(url, newsRequest);
			resultDto = GsonUtil.parseMessage(
					result, QuickMenuResult.class);

		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// An uninitialised web client is rethrown as a JHException, without the original
			// exception attached as its cause.
			throw new JHException();
		}
	}

	@Override
	public void success() {
		super.success();
		// An empty answer reaches the callback too, as a success with no menu.
		if(callBack != null){
			callBack.success(resultDto);
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if(callBack != null){
			callBack.fail(errorMessage);
		}
	}
}
