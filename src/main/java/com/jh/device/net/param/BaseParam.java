/*
 * Generic wrapper that carries one payload object as commonParam, set through the constructor or
 * the setter.
 */
package com.jh.device.net.param;

public class BaseParam<T> {

    private T commonParam;

    public T getCommonParam() {
        return this.commonParam;
    }

    public void setCommonParam(T commonParam) {
        this.commonParam = commonParam;
    }

    public BaseParam(T rectangleMap) {
        commonParam = rectangleMap;
    }

    public BaseParam() {
    }
}
