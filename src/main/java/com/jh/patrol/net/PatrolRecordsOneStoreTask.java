/*
 * Loads every patrol record for one store. The task checks connectivity, serializes the
 * PatrolRecondsLastParam from initRequest() as JSON, and posts it to the one-store records URL. It
 * parses the reply into a PatrolRecordsDto that success() passes to the callback, while fail()
 * passes on the error message.
 */
package com.jh.patrol.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.model.PatrolRecondsLastParam;
import com.jh.patrol.model.PatrolRecordsDto;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 功能描述：获取一个门店中的所有巡查记录
 * 
 * @category com.jh.patrol.net
 * 
 */
public abstract class PatrolRecordsOneStoreTask extends JHBaseTask {
	private PatrolRecordsDto mResult;
	private Context mContext;
	private IPatrolCallBack<PatrolRecordsDto> mCallback;
	private static final String ERRMSG ="获取单个门店记录门店数据失败";

	public PatrolRecordsOneStoreTask(Context context, IPatrolCallBack<PatrolRecordsDto> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}

	@Override
	public void doTask() throws JHException {
		// Checked first, so no request is built or sent while offline; the thrown message comes
		// from the string resources.
		if (!NetStatus.hasNet(mContext)){
			throw new JHException(mContext.getString(R.string.patrol_errcode_network_unavailable));
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String result = client.request(PatrolManagerContants.getPatrolOneStoreReconds(),
					GsonUtil.format(initRequest()));
			System.out.println("返回的数据为："+result);
			mResult = GsonUtil.parseMessage(result, PatrolRecordsDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException("获取单个门店记录门店数据失败");
		}
		
	}

	/**
	 * Called inside doTask once per run, and only after the network check passes.
	 */
	public abstract PatrolRecondsLastParam initRequest();

	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}
	@Override
	public void fail(String errorMessage) {
		// super.fail runs before the callback, so the base handling always happens first.
		super.fail(errorMessage);
		if (mCallback != null){
			mCallback.fail(errorMessage);
		}
	}
}
