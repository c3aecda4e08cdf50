package com.jh.editshare.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.editshare.task.callback.ICallBack;
import com.jh.editshare.task.dto.request.RequestFormTempIdsDto;
import com.jh.editshare.task.dto.result.ResultFormTemplateDto;
import com.jh.editshare.utils.HttpUtils;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * Fetches a list of form templates: doTask posts the JSON of initRequest() to the template-list
 * URL and parses the reply as an array of ResultFormTemplateDto. success and fail pass the outcome
 * to the ICallBack. No connection raises JHException with the localized network message, and an
 * uninitiated ContextDTO client raises one with ERRMSG.
 */
public abstract class GetTemplateFormListTask extends JHBaseTask {
	
	private static final String ERRMSG = "获取表单模板列表失败";
	/**
	 * An array, because the reply is parsed as ResultFormTemplateDto[]; null if nothing parses.
	 */
	private ResultFormTemplateDto[] mResult;
	private Context mContext;
	private ICallBack<ResultFormTemplateDto[]> mCallback;

	public GetTemplateFormListTask(Context context, ICallBack<ResultFormTemplateDto[]> callback) {
		mContext = context;
		mCallback = callback;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
		}

		try {
			JHHttpClient client = ContextDTO.getWebClient();
			
			String json = client.request(HttpUtils.getTemplateFormListUrl(), GsonUtil.format(initRequest()));
			
			mResult = GsonUtil.parseMessage(json, ResultFormTemplateDto[].class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		}
	}
	
	@Override
	public void fail(String errorMessage) {
		// Calls super first, then notifies the callback if present.
		super.fail(errorMessage);
		if (mCallback != null) {
			mCallback.fail(errorMessage);
		}
	}

	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}

	/**
	 * Supplies the template-id request that doTask serializes on each run.
	 */
	public abstract RequestFormTempIdsDto initRequest();
}
