package com.jh.common.messagecenter.protocal;

/**
 * socket 连接即将关闭
 */
public class SocketCloseEvent extends SocketEvent {
}
