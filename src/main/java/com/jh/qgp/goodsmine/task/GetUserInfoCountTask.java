/*
 * Fetches a user-info count result for a request that a subclass builds in initReqDto, and reports
 * it through an IGetDataCallBack. doTask checks the network first, then gets the request DTO,
 * posts it as JSON and parses the reply. A missing DTO, reply or parse result throws JHException
 * with the generic message. success and fail forward to the callback with null as the second
 * argument.
 */
package com.jh.qgp.goodsmine.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.task.ForeGroundTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.qgp.goodsmine.dto.user.GetUserInfoCountReqDTO;
import com.jh.qgp.goodsmineinterface.dto.GetUserInfoCountResDTO;
import com.jh.qgp.utils.HttpUtils;
import com.jh.util.GsonUtil;

public abstract class GetUserInfoCountTask extends ForeGroundTask {
	private static final String ERRMSG = "获取用户信息数量失败";
	private GetUserInfoCountReqDTO reqDto;
	private GetUserInfoCountResDTO returnInfo;
	private IGetDataCallBack<GetUserInfoCountResDTO> callback;
    private Context mContext;

	public GetUserInfoCountTask(Context context,
			IGetDataCallBack<GetUserInfoCountResDTO> callback) {
		this.mContext = context;
		this.callback = callback;
	}

	@Override
	public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            throw new JHException("无网络");
        }
		reqDto = initReqDto();
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			if (reqDto == null) {
				throw new JHException(ERRMSG);
			}
			String result = client.request(HttpUtils.getUserInfoCountUrl(),
					GsonUtil.format(reqDto));
			if (result == null) {
				throw new JHException(ERRMSG);
			}

			returnInfo = GsonUtil.parseMessage(result,
					GetUserInfoCountResDTO.class);
			if (returnInfo == null) {
				throw new JHException(ERRMSG);
			}
		} catch (ContextDTO.UnInitiateException e) {
			fail(ERRMSG);
		}

	}

	@Override
	public void success() {
		super.success();
		if (callback != null) {
			callback.getDataSuccess(returnInfo, null);
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);

		if (callback != null) {
			// Only the callback gets the generic message in place of an empty one; super.fail
			// above still saw the original.
			if(TextUtils.isEmpty(errorMessage)){
				errorMessage = ERRMSG;
			}
			callback.getDataFailed(errorMessage, null);
		}
	}

	/**
	 * 初始化请求所需的DTO，子类必须实现此方法
	 */
	public abstract GetUserInfoCountReqDTO initReqDto();

}
