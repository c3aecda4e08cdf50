package com.jh.publish.task;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.publish.domain.PublishTemplateReqDTO;
import com.jh.publish.domain.PublishTemplateResDTO;
import com.jh.publish.utils.Constants;
import com.jh.util.GsonUtil;

/**
 * Asks the news server whether the section has publish templates.
 */
public class GetPublishTemplateTask extends BaseTask {
	private static final String ERRMSG = "获取发布模板失败";
	private final Context context;
	private final PublishTemplateReqDTO reqDTO;
	private final ICallBack<PublishTemplateResDTO> callBack;
	private PublishTemplateResDTO result;

	public GetPublishTemplateTask(Context context, PublishTemplateReqDTO reqDTO,
			ICallBack<PublishTemplateResDTO> callBack) {
		this.context = context;
		this.reqDTO = reqDTO;
		this.callBack = callBack;
	}

	@Override
	public void doTask() throws JHException {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String json = client.request(Constants.getTemplatePublishUrl(), GsonUtil.format(reqDTO));
			result = GsonUtil.parseMessage(json, PublishTemplateResDTO.class);
		} catch (ContextDTO.UnInitiateException e) {
			throw new JHException(ERRMSG);
		}
		if (result == null) {
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void success() {
		callBack.success(result);
	}

	@Override
	public void fail(String errorMessage) {
		callBack.fail(result);
	}
}
