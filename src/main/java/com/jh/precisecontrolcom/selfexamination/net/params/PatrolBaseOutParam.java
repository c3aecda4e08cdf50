/*
 * Generic wrapper that places any request object under a single commonParam field. The
 * one-argument constructor sets it at once; the empty one leaves it null.
 */
package com.jh.precisecontrolcom.selfexamination.net.params;

/**
 * 接口参数最基础类
 * @param <T>
 */
public class PatrolBaseOutParam<T>{

    private  T commonParam;

    public PatrolBaseOutParam(){
        super();
    }

    public T getCommonParam() {
        return commonParam;
    }

    public void setCommonParam(T commonParam) {
        this.commonParam = commonParam;
    }

    public PatrolBaseOutParam(T rectangleMap){
        this.commonParam = rectangleMap;
    }
}
