/*
 * Listener that LoginReceiver notifies on login, on logout and on a cancelled login.
 */
package com.jh.common.login.callback;

public interface LoginCallback {

    void login(String loginParam, boolean isAnonymous);

    void logout(String logoutParam);

    void loginCancel();

}
