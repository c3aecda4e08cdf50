// Stand-in for the WeChat open SDK: what every request to WeChat is.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
