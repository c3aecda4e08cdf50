package com.pelmedor.thirdlogininterface.callback;

import com.pelmedor.thirdlogininterface.constant.ThirdLoginType;

/**
 * 第三方登陆状态改变接口
 */
public interface IThirdLoginStatusChange {
	/**
	 * 授权开始
	 */
	public void onStart(ThirdLoginType thirdLoginType);

	/**
	 * 授权成功
	 */
	public void onSucess(ThirdLoginType thirdLoginType);

	/**
	 * 取消
	 */
	public void onCancel(ThirdLoginType thirdLoginType);

	/**
	 * 授权异常
	 */
	public void onError(ThirdLoginType thirdLoginType, String msg);

	/**
	 * 绑定用户
	 */
	public void onBind(ThirdLoginType thirdLoginType);
}
