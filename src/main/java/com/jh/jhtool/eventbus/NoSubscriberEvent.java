/*
 * Immutable value that pairs an event bus with an event it published, signalling that the event
 * reached no subscriber.
 */
package com.jh.jhtool.eventbus;

/**
 * 事件没有绑定者回调
 */
public final class NoSubscriberEvent {


    /**
     * 事件发布中心
     */
    public final JHEventBus eventBus;

    /**
     * 发布的订阅事件
     */
    public final Object originalEvent;

    public NoSubscriberEvent(JHEventBus eventBus, Object originalEvent) {
        this.eventBus = eventBus;
        this.originalEvent = originalEvent;
    }
}
