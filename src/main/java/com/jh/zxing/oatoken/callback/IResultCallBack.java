/*
 * Receives the outcome of a token request: the access token, or an error message.
 */
package com.jh.zxing.oatoken.callback;

public interface IResultCallBack {
void success(String accessToken);
void fail(String errMsg);
}
