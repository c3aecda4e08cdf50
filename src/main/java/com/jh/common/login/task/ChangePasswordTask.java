package com.jh.common.login.task;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jh.app.util.BaseTask;
import com.jh.app.util.BaseToastV;
import com.jh.common.bean.ContextDTO;
import com.jh.common.bean.UpdatePassword;
import com.jh.common.login.ILoginService;
import com.jh.exception.JHException;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;

/**
 * Changes the logged-in user's password: checks the three entries (old password given, new
 * password given and confirmed alike), sends the change, and shows a toast with the outcome.
 */
public class ChangePasswordTask extends BaseTask {
	private Context context;
	private String oldPassword;
	private String newPassword;
	private String confirmPassword;

	public ChangePasswordTask(Context context, String oldPassword, String newPassword, String confirmPassword) {
		this.context = context;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		this.confirmPassword = confirmPassword;
	}

	@Override
	public void doTask() throws JHException {
		if (TextUtils.isEmpty(oldPassword)) {
			throw new JHException("请输入原密码");
		}
		if (TextUtils.isEmpty(newPassword)) {
			throw new JHException("请输入新密码");
		}
		if (!newPassword.equals(confirmPassword)) {
			throw new JHException("两次输入的新密码不一致");
		}
		if (!NetStatus.hasNet(context)) {
			throw new JHException("网络连接失败，请检查网络");
		}
		ILoginService loginService = ILoginService.getIntance();
		JsonObject json = new JsonObject();
		json.addProperty("Account", loginService.getAccount());
		json.addProperty("UserId", ContextDTO.getCurrentUserId());
		json.addProperty("OldPassword", oldPassword);
		json.addProperty("NewPassword", newPassword);
		ContextDTO.ReturnInfo info;
		try {
			info = loginService.updatePassword(GsonUtil.parseMessage(json.toString(), UpdatePassword.class));
		} catch (JHException e) {
			throw e;
		} catch (Exception e) {
			throw new JHException(e);
		}
		if (info == null || !info.isIsSuccess()) {
			throw new JHException(info == null || TextUtils.isEmpty(info.getMessage()) ? "修改密码失败" : info.getMessage());
		}
	}

	@Override
	public void success() {
		BaseToastV.getInstance(context).showToastShort("修改密码成功");
	}

	@Override
	public void fail(String errorMessage) {
		BaseToastV.getInstance(context).showToastShort(TextUtils.isEmpty(errorMessage) ? "修改密码失败" : errorMessage);
	}
}
