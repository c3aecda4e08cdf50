package com.pelmedor.guardian.Interface;

/**
 * Callback order and threading come from the caller; each method carries no arguments.
 */
public interface IGuardianCallback {
    //登陆失败
    void loginFail();
    //登陆成功
    void loginSuccess();
    //无法建立P2P通道
    void p2pOffline();
    //播放失败
    void playFail();
    //播放成功
    void playSuccess();
}
