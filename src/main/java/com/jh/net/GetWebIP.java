package com.jh.net;

/**
 * 登录页持有的取服务器IP的服务；调用方只保存它，不调用其方法。
 */
public interface GetWebIP {
}
