package com.jh.jhtool.eventbus;

/**
 * 事件执行所在线程
 * 默认执行线程为发布事件所在线程
 */
public enum JHThreadMode {

    /**
     * 同一线程
     */
    POSTING,

    /**
     * 主线程
     */
    MAIN,

    /**
     * 主线程, 始终排队等待传递, 比MAIN多了事件队列
     */
    MAIN_ORDERED,

    /**
     * 子线程
     */
    BACKGROUND,

    /**
     * 异步线程
     */
    ASYNC
}
