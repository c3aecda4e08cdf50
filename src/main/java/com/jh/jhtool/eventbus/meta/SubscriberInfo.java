package com.jh.jhtool.eventbus.meta;

import java.lang.reflect.Method;

/**
 * Prebuilt subscriber info of one class: its methods annotated with JHSubscribe.
 */
public interface SubscriberInfo {

    Class<?> getSubscriberClass();

    Method[] getSubscriberMethods();
}
