package com.jh.common.messagecenter.protocal;

/**
 * 业务消息(BUSI_MSG)的处理者；业务消息经 Configuration.handleMessage 分发给各组件
 */
public class BusinessHandler {
}
