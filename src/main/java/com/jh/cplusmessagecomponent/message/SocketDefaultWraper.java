package com.jh.cplusmessagecomponent.message;

import android.content.Context;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.messagecenter.protocal.SocketApi;

public class SocketDefaultWraper {
	private static SocketApi jcSocket;
	private static SocketApi oaSocket;

	public static SocketApi getInstance(Context context, String msgType) {
		if ("jc_msg".equalsIgnoreCase(msgType)) {
			if (jcSocket == null) {
				synchronized (SocketApi.class) {
					if (jcSocket == null) {
						jcSocket = SocketApi.newInstance(context);
						jcSocket.setMessageCenterIp(AddressConfig.getInstance()
								.getAddress("CplusAddress"));
						jcSocket.setMessageCenterPort(7999);
					}
				}
			}
			return jcSocket;
		} else if ("oa_msg".equalsIgnoreCase(msgType)) {
			if (oaSocket == null) {
				synchronized (SocketApi.class) {
					if (oaSocket == null) {
						oaSocket = SocketApi.newInstance(context);
						oaSocket.setMessageCenterIp(AddressConfig.getInstance()
								.getAddress("CplusAddress"));
						oaSocket.setMessageCenterPort(7999);
					}
				}
			}
			return oaSocket;
		} else {
			return null;
		}
	}

}
