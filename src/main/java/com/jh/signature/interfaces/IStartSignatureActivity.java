package com.jh.signature.interfaces;

import android.content.Context;

/**
 * 
 * 调起硬件进入签名界面的接口
 * 
 */

public interface IStartSignatureActivity {
	/**
	 * <调起硬件进入签名界面>
	 * @param context
	 * @param height		背景高度
	 * @param width		背景宽度
	 * @param backImgPath	设置签名的背景(认证/业务签名背景图)
	 * @param callBack	回调（签名的结果）
	 * @param accessIcon (审批下发物品使用)
	 */
	public void startSignatureActivity(Context context, int height, int width,int accessIcon,ISignatureCallBack callBack, String backImgPath);
}
