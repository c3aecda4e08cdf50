/*
 * In map mode, loads the data for all stores. doTask posts the JSON of the
 * PatrolRectangleMapParam2 returned by initRequest() to the map list URL and parses the reply into
 * a PatrolStoreMapDto kept in mResult. success() delivers it and fail() relays the error text.
 */
package com.jh.patrol.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.model.PatrolRectangleMapParam2;
import com.jh.patrol.model.PatrolStoreMapDto;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 功能描述：地图模式下，查看所有门店的数据
 * 
 * @category com.jh.patrol.net
 * 
 */
public abstract class PatrolStoreMapTask extends JHBaseTask {
	private PatrolStoreMapDto mResult;
	private Context mContext;
	/**
	 * Optional; when it is null, results and errors are dropped after the base class handles
	 * failures.
	 */
	private IPatrolCallBack<PatrolStoreMapDto> mCallback;
	private static final String ERRMSG ="查数据失败";
	public PatrolStoreMapTask(Context context, IPatrolCallBack<PatrolStoreMapDto> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)){
			throw new JHException(mContext.getString(R.string.patrol_errcode_network_unavailable));
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String result = client.request(PatrolManagerContants.getPatrolMapList(),
					GsonUtil.format(initRequest()));
			System.out.println("执行了,结果为"+result);
			mResult = GsonUtil.parseMessage(result, PatrolStoreMapDto.class);
			
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException("查数据失败");
		}
		
	}

	/**
	 * Called once per doTask run, after the network check and the client lookup, so it is not
	 * reached while offline.
	 */
	public abstract PatrolRectangleMapParam2 initRequest();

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
