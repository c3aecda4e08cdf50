package com.jh.precisecontrolcom.selfexamination.net.params;

/**
 * Request body that wraps the parameter object under "commonParam", as PatrolBaseOutParam does.
 */
public class BaseOutParam<T> {
    private T commonParam;

    public BaseOutParam() {
    }

    public BaseOutParam(T commonParam) {
        this.commonParam = commonParam;
    }

    public T getCommonParam() {
        return commonParam;
    }

    public void setCommonParam(T commonParam) {
        this.commonParam = commonParam;
    }
}
