package com.jh.jhtool.eventbus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 订阅事件方法注解
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface JHSubscribe {

    /**
     * 处理方法在哪个线程中执行
     */
    JHThreadMode threadMode() default JHThreadMode.POSTING;

    /**
     * 是否为粘性事件
     */
    boolean sticky() default false;

    /**
     * 同一事件中优先级
     */
    int priority() default 0;
}
