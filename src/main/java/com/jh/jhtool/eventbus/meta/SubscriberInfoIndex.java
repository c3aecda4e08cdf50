/*
 * Lookup that maps a subscriber class to its subscription metadata.
 */
package com.jh.jhtool.eventbus.meta;

public interface SubscriberInfoIndex {

    /**
     * 获取订阅者类的订阅信息
     */
    SubscriberInfo getSubscriberInfo(Class<?> subscriberClass);
}
