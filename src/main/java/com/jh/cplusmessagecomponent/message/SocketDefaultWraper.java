/*
 * Keeps one lazily built SocketApi for "jc_msg" and one for "oa_msg", both aimed at the
 * "CplusAddress" address on port 7999, and returns null for any other type. Double-checked locking
 * over volatile fields builds each at most once.
 */
package com.jh.cplusmessagecomponent.message;

import android.content.Context;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.messagecenter.protocal.SocketApi;

public class SocketDefaultWraper {
	private static volatile SocketApi jcSocket;
	private static volatile SocketApi oaSocket;

	public static SocketApi getInstance(Context context, String msgType) {
		if ("jc_msg".equalsIgnoreCase(msgType)) {
			if (jcSocket == null) {
				// Both types lock SocketApi.class, so building one blocks building the other.
				synchronized (SocketApi.class) {
					if (jcSocket == null) {
						// The context of the first caller for a type builds the socket; contexts
						// passed later are ignored.
						SocketApi socket = SocketApi.newInstance(context);
						socket.setMessageCenterIp(AddressConfig.getInstance()
								.getAddress("CplusAddress"));
						socket.setMessageCenterPort(7999);
						// Published only after ip and port are set, so other threads never get a
						// half-configured socket.
						jcSocket = socket;
					}
				}
			}
			return jcSocket;
		} else if ("oa_msg".equalsIgnoreCase(msgType)) {
			if (oaSocket == null) {
				synchronized (SocketApi.class) {
					if (oaSocket == null) {
						SocketApi socket = SocketApi.newInstance(context);
						socket.setMessageCenterIp(AddressConfig.getInstance()
								.getAddress("CplusAddress"));
						socket.setMessageCenterPort(7999);
						oaSocket = socket;
					}
				}
			}
			return oaSocket;
		} else {
			return null;
		}
	}

}
