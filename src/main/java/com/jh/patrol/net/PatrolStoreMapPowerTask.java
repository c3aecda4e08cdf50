/*
 * In map mode, fetches the patrol entry permissions for a single store. Once a network is present,
 * doTask serializes the PatrolStorePowerParam from initRequest(), posts it to the one-store-power
 * URL and stores the parsed PatrolStoreMapPowerDto. success() hands it to the callback and fail()
 * forwards the message.
 */
package com.jh.patrol.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.model.PatrolStoreMapPowerDto;
import com.jh.patrol.model.PatrolStorePowerParam;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 功能描述：地图模式下，单个门店录入的巡查权限
 * 
 * @category com.jh.patrol.net
 * 
 */
public abstract class PatrolStoreMapPowerTask extends JHBaseTask {
	/**
	 * Written in doTask and read in success; a success call without a completed doTask passes
	 * null.
	 */
	private PatrolStoreMapPowerDto mResult;
	private Context mContext;
	private IPatrolCallBack<PatrolStoreMapPowerDto> mCallback;
	private static final String ERRMSG ="获取最后一次巡查记录失败";
	public PatrolStoreMapPowerTask(Context context, IPatrolCallBack<PatrolStoreMapPowerDto> callback) {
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
			String result = client.request(PatrolManagerContants.getPatrolOneStorePower(),
					GsonUtil.format(initRequest()));
			System.out.println("执行了,结果为"+result);
			mResult = GsonUtil.parseMessage(result, PatrolStoreMapPowerDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException("获取最后一次巡查记录失败");
		}
		
	}

	public abstract PatrolStorePowerParam initRequest();

	@Override
	public void success() {
		if (mCallback != null){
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
