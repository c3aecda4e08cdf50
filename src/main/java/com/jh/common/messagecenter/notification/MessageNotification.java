package com.jh.common.messagecenter.notification;

/**
 * 消息提醒工具类，API 16 以下使用。NotificationCompat 在旧版本上同样可用，所以沿用 JellyBeanNotification 的实现。
 */
public class MessageNotification extends JellyBeanNotification {
}
