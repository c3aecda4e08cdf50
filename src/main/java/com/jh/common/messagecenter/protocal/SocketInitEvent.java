package com.jh.common.messagecenter.protocal;

/**
 * socket 连接已建立
 */
public class SocketInitEvent extends SocketEvent {
}
