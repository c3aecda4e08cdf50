/*
 * Background task that posts the request built by initRequest as JSON to the UGM
 * GetIsShowMyAppGroup endpoint and parses the reply into a GetIsShowMyAppGroupDto. doTask runs
 * first and stores the result or the offline flag, which success or fail then hand to the
 * ICallBack given at construction. Subclasses supply only the request body.
 */
package com.jh.jhpersonal.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.jhpersonal.dto.GetIsShowMyAppGroupDto;
import com.jh.jhpersonal.dto.RequestIsShowMyAppGroupDto;
import com.jh.jhpersonal.task.callback.ICallBack;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * <pre>
 * 描    述：查询是否显示“用户组管理”入口
 * </pre>
 */
public abstract class GetIsShowMyAppGroupTask extends JHBaseTask {
	
    /**
     * Built from the UGM address when the task object is created.
     */
    public String CHECK_ORG_USER_STATUS = AddressConfig.getInstance().getAddress("UGMAddress") + "Mobile/AppGroupManage/GetIsShowMyAppGroup";
	
	private static final String ERRMSG = "获取否显示“用户组管理”入口信息失败";;
	
	private boolean mIsNoNetWork = false;
	
	private ICallBack<GetIsShowMyAppGroupDto> mCallback;
	
	private Context mContext;
	
	
	private GetIsShowMyAppGroupDto mResult;
	
	public GetIsShowMyAppGroupTask(ICallBack<GetIsShowMyAppGroupDto> callBack, Context context) {
		mCallback = callBack;
		mContext = context;
	}
	
	@Override
	public void doTask() throws JHException {
		// 判断网络
		if (!NetStatus.hasNet(mContext)) {
			// Set before throwing so that fail can tell the callback the cause was a missing
			// network rather than a server error.
			mIsNoNetWork = true;
			throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
		}
		
		try {
			JHHttpClient webClient = ContextDTO.getWebClient();
			// Calls initRequest here, when the task runs, so the subclass builds its request at
			// execution time rather than at construction.
			String result = webClient.request(CHECK_ORG_USER_STATUS,GsonUtil.format(initRequest()));
			// The parsed object, which may be null, is what success later delivers.
			mResult = GsonUtil.parseMessage(result,GetIsShowMyAppGroupDto.class);
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			throw new JHException(ERRMSG);
		} 
	}

	@Override
	public void fail(String error) {
		super.fail(error);
		
		if (mCallback != null) {
			// Replaces an empty error text with ERRMSG so the callback always receives a message.
			if(TextUtils.isEmpty(error)) {
				error = ERRMSG;
			}
			mCallback.fail(error, mIsNoNetWork);
		}
	}

	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}
	
	/**
	 * 子类实现，返回需要请求的参数
	 */
	public abstract RequestIsShowMyAppGroupDto initRequest();

}
