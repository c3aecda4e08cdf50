package com.jh.jhtool.eventbus;

/**
 * 执行方法
 */
interface Poster {

    /**
     * 事件入队执行
     * @param subscription 事件对象
     * @param event        事件绑定的参数
     */
    void enqueue(Subscription subscription, Object event);

}
