/*
 * Outcome callback: success receives a result string, and fail carries no data.
 */
package com.view.Interface;

public interface IResultCallBack {


    void success(String rstdata);

    void fail();
}
