package com.jh.svpncomponentinterface;

/**
 * Posted when an SVPN login ends: success tells whether the VPN is connected.
 */
public class SVPNConnectEvent {
	private boolean success;

	public SVPNConnectEvent(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}
}
