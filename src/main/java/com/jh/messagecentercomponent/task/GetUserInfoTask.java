/*
 * Fetches organization user details for a batch of user IDs over HTTP and hands the parsed reply
 * to a GetUserInfoCallBack. doTask builds a RequestDTO from the app ID, the current user and an
 * outer organization ID, posts it as JSON and keeps the parsed reply in the res field. success
 * later reads that same field, so it only has data after doTask has filled it.
 */
package com.jh.messagecentercomponent.task;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.component.getImpl.ImplerControl;
import com.jh.exception.JHException;
import com.jh.messagecentercomponent.interfaces.GetUserInfoCallBack;
import com.jh.messagecentercomponent.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.organizationinterface.data.RequestDTO;
import com.jh.organizationinterface.data.UsserInfoMessage;
import com.jh.organizationinterface.interfaces.IOrganizationView;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;

import java.util.List;

/**
 * 批量获取用户信息
 *
 */
public class GetUserInfoTask extends BaseTask {

	/**
	 * Optional listener: success and fail both check it for null, so the request still runs
	 * without one.
	 */
	private GetUserInfoCallBack iCallBack;
	private String result;
	private UsserInfoMessage res;
	private List<String> mUserIDs;
	private String mType;
	public GetUserInfoTask(GetUserInfoCallBack callBack,List<String> userIDs,String type) {
		iCallBack = callBack;
		mUserIDs = userIDs;
		mType = type;
	}

	@Override
	public void doTask() throws JHException {
		try {
			IOrganizationView mIOrganizationView = (IOrganizationView) ImplerControl
					.getInstance().getImpl("jh_organization", "IOrganizationView", null);

			// Defaults to the app ID. It is replaced by the outer organization ID only when the
			// organization implementation is found and returns organization data.
			String OuterOrgId = AppSystem.getInstance().getAppId();
			if (mIOrganizationView != null && mIOrganizationView.getOrganizationData() != null ) {
				OuterOrgId = mIOrganizationView.getOrganizationData().getOuterOrgId();
			}
			JHHttpClient client = ContextDTO.getWebClient();
			// 请求参数的实体类
			RequestDTO requestDTO = new RequestDTO();
			requestDTO.AppId = AppSystem.getInstance().getAppId();
			requestDTO.LoginAppId = AppSystem.getInstance().getAppId();
			requestDTO.UserId = ContextDTO.getCurrentUserIdWithEx();
			requestDTO.OuterOrgId = OuterOrgId;
			requestDTO.InvokeId = AppSystem.getInstance().getAppId();//调用者
			requestDTO.CallerBiz = AppSystem.getInstance().getAppId();
			requestDTO.UserIds = mUserIDs;
			String json = GsonUtil.format(requestDTO);
			LogUtil.println("JHHttpClient_url:" + HttpUtils.getOrganizationUserMessage());
			LogUtil.println("JHHttpClient_req:" + json);
			result = client.request(HttpUtils.getOrganizationUserMessage(), json);
			LogUtil.println("JHHttpClient_result:" + result);
			res = GsonUtil.parseMessage(result,
					UsserInfoMessage.class);
		
		} catch (Exception e) {
			// Any exception, including a network or parse failure, is only printed here. The null
			// check below turns a missing result into a JHException, so the task still fails.
			e.printStackTrace();
		}
		if (res == null) {
			throw new JHException();
		}
	}

	@Override
	public void success() {
		super.success();
		if (iCallBack != null) {
			iCallBack.success(res);
		}
	}
	@Override
	public void fail(String errorMessage) {
		if (iCallBack!=null) {
			iCallBack.fail(errorMessage);
		}
	}
}
