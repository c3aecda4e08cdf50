package com.jh.jhtool.eventbus;

import java.lang.reflect.Method;

/**
 * 一个订阅者的一个订阅方法
 */
final class Subscription {
    final Object subscriber;
    final Method method;
    final JHThreadMode threadMode;
    final int priority;

    Subscription(Object subscriber, Method method, JHSubscribe subscribe) {
        this.subscriber = subscriber;
        this.method = method;
        this.threadMode = subscribe.threadMode();
        this.priority = subscribe.priority();
    }

    void invoke(Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (Exception e) {
            throw new RuntimeException("Could not dispatch event " + event.getClass() + " to " + method, e);
        }
    }
}
