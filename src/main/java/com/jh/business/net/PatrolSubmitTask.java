package com.jh.business.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.model.PatrolSubmitDto;
import com.jh.business.model.PatrolSubmitInit;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * Posts a patrol check to the save address and hands the parsed answer to the callback;
 * subclasses give the request body through initRequest().
 */
public abstract class PatrolSubmitTask extends JHBaseTask {
	private PatrolSubmitDto mResult;
	private Context mContext;
	private IPatrolCallBack<PatrolSubmitDto> mCallback;

	public PatrolSubmitTask(Context context, IPatrolCallBack<PatrolSubmitDto> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException(mContext.getString(R.string.patrol_errcode_network_unavailable));
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String result = client.request(PatrolManagerContants.getPatrolSaveUrl(), GsonUtil.format(initRequest()));
			mResult = GsonUtil.parseMessage(result, PatrolSubmitDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException("提交数据失败");
		}
	}

	public abstract PatrolSubmitInit initRequest();

	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (mCallback != null) {
			mCallback.fail(errorMessage);
		}
	}
}
