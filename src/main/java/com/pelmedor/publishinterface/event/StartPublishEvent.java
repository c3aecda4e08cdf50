package com.pelmedor.publishinterface.event;

/**
 * 启动发布模块 传递的信息
 */
public class StartPublishEvent {
}
