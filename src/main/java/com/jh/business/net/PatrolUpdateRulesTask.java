package com.jh.business.net;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.business.model.PatrolUpdateRulesDto;
import com.jh.business.net.returnDto.PatrolUpdateRules;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.patrol.interfaces.IPatrolCallBack;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * Abstract task that saves an edited rule of a store; initRequest supplies the posted data.
 */
public abstract class PatrolUpdateRulesTask extends JHBaseTask {
	private Context mContext;
	private IPatrolCallBack<PatrolUpdateRules> mCallback;
	private PatrolUpdateRules mResult;
	private static final String ERRMSG = "获取数据失败";
	
	public PatrolUpdateRulesTask(Context context,IPatrolCallBack<PatrolUpdateRules> callback){
		this.mContext = context;
		this.mCallback = callback;
	}
	
	@Override
	public void doTask() throws JHException {
		if(NetStatus.hasNet(mContext)){
			try {
				JHHttpClient client = ContextDTO.getWebClient();
				String res = client.request(PatrolManagerContants.SaveRulesByStore(), 
						GsonUtil.format(initRequest()));
				System.out.println("返回的门店数据为：" + res);
				mResult = GsonUtil.parseMessage(res, PatrolUpdateRules.class);
			} catch (ContextDTO.UnInitiateException e) {
				e.printStackTrace();
				throw new JHException(ERRMSG);
			}
	  	}else{
			throw new JHException(mContext.getString(R.string.patrol_errcode_network_unavailable));
		}
	}
	
	@Override
	public void success() {
		// The result is handed over only when a callback was given.
		if(null != mCallback){
			mCallback.success(mResult);
		}
	}
	
	@Override
	public void fail(String errorMsg) {
		// The base class sees the failure before the callback does.
		super.fail(errorMsg);
		if(null != mCallback){
			mCallback.fail(errorMsg);
		}
	}
	
	public abstract PatrolUpdateRulesDto initRequest();

}
