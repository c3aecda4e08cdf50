package com.jh.common.login.sendmsgtoappowner;

import android.content.Context;

import com.jh.app.util.BaseTask;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.util.GsonUtil;
import com.jh.utils.PublicUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a message from the logged-in user to the owner of the app (SendMesToAppOwner), in the
 * background; a failure is only logged.
 */
public class DefaultILoginSendMsgToAppOwnerInfo {

	public void sendMsg(Context context, final String message) {
		ConcurrenceExcutor.getInstance().appendTask(new BaseTask() {
			@Override
			public void doTask() throws JHException {
				Map<String, String> req = new HashMap<String, String>();
				req.put("appId", AppSystem.getInstance().getAppId());
				req.put("userId", ContextDTO.getCurrentUserId());
				req.put("message", message);
				try {
					ContextDTO.getWebClient().request(PublicUrls.SendMesToAppOwner(), GsonUtil.format(req));
				} catch (Exception e) {
					throw new JHException(e);
				}
			}
		});
	}
}
