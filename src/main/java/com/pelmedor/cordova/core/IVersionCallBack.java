/*
 * Receives the version response JSON, or a failure message, from a version query.
 */
package com.pelmedor.cordova.core;

public interface IVersionCallBack {
    void success(String responseJson);

    void fail(String message);
}
