/*
 * Two-way result callback: success receives any result object, fail receives the error value.
 */
package com.jh.qgp.goodsmine.callback;

public interface IResult {

    public void success(Object result);

    void fail(Object errmesage);

}
