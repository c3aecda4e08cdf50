package com.jh.publicshareinterface.interfaces;

import android.content.Context;

/**
 * 从服务端获取各分享平台的 AppId
 */
public interface IShareAppIdServiceFromServer {
	void getShareAppId(Context context);
}
