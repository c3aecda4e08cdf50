package com.jh.messageremindcomponent.event;

/**
 * 业务消息提醒的开关有了变化，设置页的业务列表需刷新
 */
public class MessageBusinessRefushEvent {
}
