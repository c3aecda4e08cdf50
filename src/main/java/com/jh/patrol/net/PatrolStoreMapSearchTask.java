/*
 * In map mode, searches the list of units. The PatrolSearchStoreParam2 from initRequest() is sent
 * as JSON to the map search URL. The response is parsed into a PatrolStoreMapDto, the same type
 * the full map task returns, so both tasks use the same callback type.
 */
package com.jh.patrol.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.patrol.model.PatrolSearchStoreParam2;
import com.jh.patrol.model.PatrolStoreMapDto;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 功能描述：地图模式下，搜索单位列表
 * 
 * @category com.jh.patrol.net
 * 
 */
public abstract class PatrolStoreMapSearchTask extends JHBaseTask {
	private PatrolStoreMapDto mResult;
	private Context mContext;
	private IPatrolCallBack<PatrolStoreMapDto> mCallback;
	private static final String ERRMSG ="获取巡查单位搜索数据失败";
	public PatrolStoreMapSearchTask(Context context, IPatrolCallBack<PatrolStoreMapDto> callback) {
		this.mContext = context;
		this.mCallback = callback;
	}

	@Override
	public void doTask() throws JHException {
		// No request leaves the device while offline; the error text is the localized
		// network-unavailable string.
		if (!NetStatus.hasNet(mContext)){
			throw new JHException(mContext.getString(R.string.patrol_errcode_network_unavailable));
		}
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String result = client.request(PatrolManagerContants.searchPatrolMapList(),
					GsonUtil.format(initRequest()));
			System.out.println("执行了,结果为"+result);
			mResult = GsonUtil.parseMessage(result, PatrolStoreMapDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException("获取巡查单位搜索数据失败");
		}
		
	}

	public abstract PatrolSearchStoreParam2 initRequest();

	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}
	/**
	 * Runs the base-class handling first, then tells the callback if one was supplied.
	 */
	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if (mCallback != null) {
			mCallback.fail(errorMessage);
		}
	}

}
