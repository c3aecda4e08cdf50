/*
 * Saves an edited article to the server as a background task: a subclass builds the request in
 * initRequest, doTask sends it as JSON to the saveEditArticle endpoint and stores the parsed reply
 * in mResult, and success or fail then hands the outcome to the optional callback. success reads
 * mResult, so it carries data only after doTask has finished without throwing.
 */
package com.jh.editshare.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.editshare.task.callback.ICallBack;
import com.jh.editshare.task.dto.request.RequestSaveEditArticleDto;
import com.jh.editshare.task.dto.result.ResultSaveEditArticleDto;
import com.jh.editshare.utils.HttpUtils;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class SaveEditArticleTask extends JHBaseTask {

	private Context mContext;
	private ICallBack<ResultSaveEditArticleDto> mCallback;
	private ResultSaveEditArticleDto mResult;
	
	private static final String ERRMSG = "保存编辑内容失败";

	public SaveEditArticleTask(Context context, ICallBack<ResultSaveEditArticleDto> callback){
		mContext = context;
		mCallback = callback;
	}

	/**
	 * Called inside doTask on each run, after the network check; its return value is serialized
	 * with GsonUtil as the whole request body.
	 */
	public abstract RequestSaveEditArticleDto initRequest();

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
		} else {
			try {
				JHHttpClient client = ContextDTO.getWebClient();
				String url = HttpUtils.getSaveEditArticleUrl();				
				String dataStr = GsonUtil.format(initRequest());
				String result = client.request(url, dataStr);
				mResult = GsonUtil.parseMessage(result, ResultSaveEditArticleDto.class);
			} catch (ContextDTO.UnInitiateException e) {
				e.printStackTrace();
				throw new JHException(ERRMSG);
			}
		}
	}

	@Override
	public void fail(String errcode) {
		super.fail(errcode);
		if(mCallback!=null){
			mCallback.fail(errcode);
		}
	}
	
	@Override
	public void success() {
		if(mCallback!=null){
			mCallback.success(mResult);
		}
	}

}
