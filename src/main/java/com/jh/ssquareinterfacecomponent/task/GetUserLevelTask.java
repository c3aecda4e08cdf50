package com.jh.ssquareinterfacecomponent.task;

import com.google.gson.JsonObject;
import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.ssquareinterfacecomponent.callback.GetUserLevelCallback;
import com.jh.ssquareinterfacecomponent.dto.UserLevelDTO;
import com.jh.util.GsonUtil;

/**
 * Loads a user's level; the callback gets it on success and null on failure.
 */
public class GetUserLevelTask extends BaseTask {
	private String userId;
	private GetUserLevelCallback callback;
	private UserLevelDTO userLevelDTO;

	public GetUserLevelTask(String userId, GetUserLevelCallback callback) {
		this.userId = userId;
		this.callback = callback;
	}

	@Override
	public void doTask() throws JHException {
		try {
			JsonObject json = new JsonObject();
			json.addProperty("userId", userId);
			String reply = ContextDTO.getWebClient().request(AddressConfig.getInstance().getAddress("PIPAddress")
					+ "Pelmedor.AMP.PIP.SV.UserLevelSV.svc/GetUserLevel", json.toString());
			userLevelDTO = GsonUtil.parseMessage(reply, UserLevelDTO.class);
		} catch (Exception e) {
			throw new JHException(e);
		}
	}

	@Override
	public void success() {
		if (callback != null) {
			callback.getUserLevelDTO(userLevelDTO);
		}
	}

	@Override
	public void fail(String errorMessage) {
		if (callback != null) {
			callback.getUserLevelDTO(null);
		}
	}
}
