package com.jh.customerservice.task;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.customerservice.callback.ICallBack;
import com.jh.exception.JHException;
import com.jh.publiccomtactinterface.model.NewlyContactsDto;
import com.jh.publiccontact.db.NewlyContactsHelperNew;
import com.jh.publiccontact.util.AdvertiseSetting;

import java.util.List;

/**
 * Loads the stored customer service conversations of the signed-in user: those of the user's scene
 * whose user status is userCode, the latest first.
 */
public class GetCSMsgListTask extends BaseTask {
	private Context context;
	private int userCode;
	private ICallBack<List<NewlyContactsDto>> callBack;
	private List<NewlyContactsDto> contacts;

	public GetCSMsgListTask(Context context, int userCode, ICallBack<List<NewlyContactsDto>> callBack) {
		this.context = context;
		this.userCode = userCode;
		this.callBack = callBack;
	}

	@Override
	public void doTask() throws JHException {
		String userId = ContextDTO.getCurrentUserId();
		String sceneType = AdvertiseSetting.getInstance().getUserSceneType(userId);
		contacts = NewlyContactsHelperNew.getInstance().queryNewlyContacts(
				"logined_userid=? and scene_type=? and user_status=?",
				new String[] { userId, sceneType, String.valueOf(userCode) });
	}

	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public void success() {
		if (callBack != null) {
			callBack.success(contacts);
		}
	}

	@Override
	public void fail(String errorMessage) {
		if (callBack != null) {
			callBack.fail(contacts);
		}
	}
}
