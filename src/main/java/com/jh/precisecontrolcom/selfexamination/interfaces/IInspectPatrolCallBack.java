/*
 * Generic result callback delivering either a typed success value or a failure message.
 */
package com.jh.precisecontrolcom.selfexamination.interfaces;

public interface IInspectPatrolCallBack<T> {

    void success(T dto);

    void fail(String msg);
}
