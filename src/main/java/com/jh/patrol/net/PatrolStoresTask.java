/*
 * Loads all store data. After a connectivity check, doTask takes the shared web client, posts the
 * JSON-serialized StoreId from initRequest() to the stores URL and parses the answer into a
 * PatrolStoresDto. success() hands it to the callback and fail() forwards the error message.
 */
package com.jh.patrol.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.model.PatrolStoresDto;
import com.jh.patrol.model.StoreId;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 功能描述：获取所有门店数据
 * 
 * @category com.jh.patrol.net
 * 
 */
public abstract class PatrolStoresTask extends JHBaseTask {
	/**
	 * Stays null until doTask has parsed a response.
	 */
	private PatrolStoresDto mResult;
	private Context mContext;
	private IPatrolCallBack<PatrolStoresDto> mCallback;
	private static final String ERRMSG ="获取门店数据失败";

	public PatrolStoresTask(Context context, IPatrolCallBack<PatrolStoresDto> callback) {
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
			String result = client.request(PatrolManagerContants.getPatrolStoresUrl(),
					GsonUtil.format(initRequest()));
			System.out.println("返回的门店数据为："+result);
			mResult = GsonUtil.parseMessage(result, PatrolStoresDto.class);
			
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException("获取门店数据失败");
		}
		
	}

	/**
	 * Subclasses decide the StoreId contents for each call.
	 */
	public abstract StoreId initRequest();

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
