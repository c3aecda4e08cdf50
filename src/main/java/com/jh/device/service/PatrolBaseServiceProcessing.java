package com.jh.device.service;

/**
 * 巡店service基类，声明处理请求的抽象方法
 */
public abstract class PatrolBaseServiceProcessing {
    
    /**
     * 处理请求
     */
    public abstract void releaseRequest();
    
    /**
     * 请求成功处理方式
     */
    public abstract void releaseSuccess();
    
    /**
     * 请求失败处理方式
     */
    public abstract void releaseFail(String ex);
}
