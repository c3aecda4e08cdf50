/*
 * Reports resource work as success with a flag or failure text.
 */
package com.pelmedor.cordova.core;

public interface IResourcesCallBack {
    void success(boolean doDate);

    void fail(String info);
}
