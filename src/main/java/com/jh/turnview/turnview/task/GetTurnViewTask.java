/*
 * Background task that fetches a URL through the web client's getData and parses the reply as a
 * JSON list of TurnViewDto, then reports the list to an ICallBack in success or fail.
 */
package com.jh.turnview.turnview.task;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.turnview.turnview.dto.TurnViewDto;
import com.jh.util.GsonUtil;

import java.util.List;

/**
 * 获取轮播图--task
 */
public class GetTurnViewTask extends JHBaseTask {
	private String url;
	private String result;
	private ICallBack<List<TurnViewDto>> callBack;
	private List<TurnViewDto> resultDto;

	public GetTurnViewTask(String url, ICallBack<List<TurnViewDto>> callBack) {
		super();
		this.url = url;
		this.callBack = callBack;
	}

	@Override
	public void doTask() throws JHException {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			// No userId check runs here, unlike the other two tasks; the URL is fetched as given.
			result = client.getData(url);
			resultDto = GsonUtil.parseList(result, TurnViewDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// Keeps the cause, so the uninitialised-client error stays visible inside the
			// JHException.
			throw new JHException(e);
		}

	}

	@Override
	public void success() {
		super.success();
		if (callBack != null && resultDto != null) {
			callBack.success(resultDto);
		}
	}
	
	@Override
	public void fail(String str) {
		super.fail(str);
		if(callBack != null) {
			callBack.fail(resultDto);
		}
	}

}
