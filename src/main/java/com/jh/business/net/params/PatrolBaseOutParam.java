package com.jh.business.net.params;

/**
 * 接口参数最基础类：commonParam 包着请求对象（与自查的相同）
 */
public class PatrolBaseOutParam<T> extends com.jh.precisecontrolcom.selfexamination.net.params.PatrolBaseOutParam<T> {

    public PatrolBaseOutParam() {
    }

    public PatrolBaseOutParam(T commonParam) {
        super(commonParam);
    }
}
