package com.jh.shoppingcartcomponent.interfaces;

/**
 * 线程获取的购物车数据成功标识
 */
public interface IGetDataBack {
    /**
     * @param o         数据返回参数
     * @param errorType 数据来源类型
     */
    void getDataSuccess(Object o, int errorType);

    void getDataFailed(String failError);
}
