package com.jh.common.login.task;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.common.login.callback.ITaskCallBack;
import com.jh.common.regisiter.bean.ReturnAuthCodeDTO;
import com.jh.exception.JHException;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;

/**
 * 正式登录后用登录上下文登录组织（OA），结果记入SharedPreferencesUtil的组织登录状态。
 */
public class OrgLoginTask extends BaseTask {
	private Context mContext;
	private String userId;
	private String contextDTO;
	private ITaskCallBack callBack;
	private ReturnAuthCodeDTO returnInfo;

	/**
	 * @param contextDTO 登录返回的ContextDTO的json
	 */
	public OrgLoginTask(Context context, String userId, String contextDTO, ITaskCallBack callBack) {
		this.mContext = context;
		this.userId = userId;
		this.contextDTO = contextDTO;
		this.callBack = callBack;
	}

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			throw new JHException("无网络");
		}
		String url = AddressConfig.getInstance().getAddress("EBCAddress")
				+ "Pelmedor.AMP.EBC.SV.OrganizationInfoSV.svc/OrgLogin";
		try {
			String result = ContextDTO.getWebClient().request(url,
					"{\"userId\":\"" + userId + "\",\"contextDTO\":" + contextDTO + "}");
			returnInfo = GsonUtil.parseMessage(result, ReturnAuthCodeDTO.class);
		} catch (ContextDTO.UnInitiateException e) {
			throw new JHException(e);
		}
		if (returnInfo == null || !returnInfo.isIsSuccess()) {
			throw new JHException(returnInfo == null ? null : returnInfo.getMessage());
		}
	}

	@Override
	public void success() {
		SharedPreferencesUtil.getInstance().saveOrgloginState(true);
		if (callBack != null) {
			callBack.success(returnInfo.getMessage());
		}
	}

	@Override
	public void fail(String errorMessage) {
		SharedPreferencesUtil.getInstance().saveOrgloginState(false);
		if (callBack != null) {
			callBack.fail(errorMessage);
		}
	}
}
