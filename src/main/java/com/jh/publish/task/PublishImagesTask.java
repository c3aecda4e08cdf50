package com.jh.publish.task;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.publish.domain.PublishContentDto;
import com.jh.publish.utils.Constants;
import com.jh.util.GsonUtil;

/**
 * Sends a picture news item to the news server (AddMNewsData).
 */
public class PublishImagesTask extends BaseTask {
	private static final String ERRMSG = "发布失败";
	private final PublishContentDto dto;
	private final ICallBack<ResultDTO> callBack;
	private ResultDTO result;

	public PublishImagesTask(PublishContentDto dto, ICallBack<ResultDTO> callBack) {
		this.dto = dto;
		this.callBack = callBack;
	}

	@Override
	public void doTask() throws JHException {
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String json = client.request(Constants.PUBLISH_IMAGE_URL, GsonUtil.format(dto));
			result = GsonUtil.parseMessage(json, ResultDTO.class);
		} catch (ContextDTO.UnInitiateException e) {
			throw new JHException(ERRMSG);
		}
		if (result == null) {
			throw new JHException(ERRMSG);
		}
	}

	@Override
	public void success() {
		callBack.success(result);
	}

	@Override
	public void fail(String errorMessage) {
		callBack.fail(result);
	}

	/**
	 * The server's answer; Data is the id of the new item.
	 */
	public static class ResultDTO {
		public boolean IsSuccess;
		public String Message;
		public String Data;
	}
}
