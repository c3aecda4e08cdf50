/*
 * Background task that posts the request from initRequest as JSON to the EBC CheckOrgUser endpoint
 * and keeps the parsed GetOrgUserResDto for success. A missing network is flagged and thrown
 * before any request is made. fail passes that flag to the ICallBack together with the error text,
 * or ERRMSG when the text is empty. Subclasses provide only the request body.
 */
package com.jh.jhpersonal.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhpersonal.dto.GetOrgUserResDto;
import com.jh.jhpersonal.dto.RequestOrgUserDto;
import com.jh.jhpersonal.task.callback.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * <pre>
 * 描    述：查看机构用户信息
 * </pre>
 */
public abstract class GetOrgUserTask extends JHBaseTask {
	
    /**
     * Composed from EBCAddress once per task instance.
     */
    public String CHECK_ORG_USER_STATUS = AddressConfig.getInstance().getAddress("EBCAddress") + "Pelmedor.AMP.EBC.SV.OrganizationQuerySV.svc/CheckOrgUser";
	
	private static final String ERRMSG = "获取组织信息失败";;
	
	private boolean mIsNoNetWork = false;
	
	private ICallBack<GetOrgUserResDto> mCallback;
	
	private Context mContext;
	
	
	private GetOrgUserResDto mResult;
	
	public GetOrgUserTask(ICallBack<GetOrgUserResDto> callBack, Context context) {
		mCallback = callBack;
		mContext = context;
	}
	
	@Override
	public void doTask() throws JHException {
		// 判断网络
		if (!NetStatus.hasNet(mContext)) {
			// This is the only path that makes fail report isNoNetWork as true.
			mIsNoNetWork = true;
			throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
		}
		
		try {
			JHHttpClient webClient = ContextDTO.getWebClient();
			// Calls initRequest when the task runs, so the subclass can read current values such
			// as the user id at execution time.
			String result = webClient.request(CHECK_ORG_USER_STATUS,GsonUtil.format(initRequest()));
			mResult = GsonUtil.parseMessage(result,GetOrgUserResDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			// Only an uninitialised web client is caught here; it is logged and reported with the
			// generic ERRMSG.
			throw new JHException(ERRMSG);
		} 
	}

	@Override
	public void fail(String error) {
		super.fail(error);
		
		if (mCallback != null) {
			// Replaces an empty error text with ERRMSG before it reaches the callback.
			if(TextUtils.isEmpty(error)) {
				error = ERRMSG;
			}
			mCallback.fail(error, mIsNoNetWork);
		}
	}

	@Override
	public void success() {
		if (mCallback != null) {
			// The result may be null when parsing fails; the presenter treats that as a failure.
			mCallback.success(mResult);
		}
	}
	
	/**
	 * 子类实现，返回需要请求的参数
	 */
	public abstract RequestOrgUserDto initRequest();

}
