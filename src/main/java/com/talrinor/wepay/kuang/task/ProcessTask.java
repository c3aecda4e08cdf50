package com.talrinor.wepay.kuang.task;

import com.google.gson.Gson;
import com.talrinor.maframe.ResultHandler;
import com.talrinor.maframe.ResultNotifier;
import com.talrinor.maframe.concurrent.Callbackable;
import com.talrinor.wepay.core.WePayApp;
import com.talrinor.wepay.core.WePayNet;
import com.talrinor.wepay.kuang.model.ProcessResult;
import com.talrinor.wepay.util.ResourceUtil;

import org.json.JSONObject;

/** One step of a payment: posts to the pay server and hands its ProcessResult to the handler. */
public final class ProcessTask implements Callbackable {
	private final ResultNotifier notifier;

	private ProcessTask(ResultHandler handler) {
		notifier = new ResultNotifier(handler);
	}

	public static void post(String path, JSONObject body, ResultHandler handler) {
		ProcessTask task = new ProcessTask(handler);
		if (task.notifier.notifyStart()) {
			WePayNet.postAsync(path, body.toString(), task);
		}
	}

	@Override
	public final void callback(Object o) {
		try {
			JSONObject json = new JSONObject((String) o);
			if (json.getInt("resultCode") != 0) {
				notifier.notifyFailure(-1, json.optString("resultMsg"));
				return;
			}
			ProcessResult r = new Gson().fromJson(json.getString("resultData"), ProcessResult.class);
			notifier.notifySuccess(r, json.optString("resultMsg"));
		} catch (Exception e) {
			notifier.notifyFailure(-1, WePayApp.sAppContext.getString(ResourceUtil.getStringRes("wepay_error_network")));
		}
	}
}
