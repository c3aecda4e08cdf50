/*
 * Callback for an SVPN login: success, or failure with a message.
 */
package com.jh.svpncomponentinterface.interfaces;

public interface SVPNLoginStatusInterface {

	void loginSuccess();
	void loginFail(String msg);
}
