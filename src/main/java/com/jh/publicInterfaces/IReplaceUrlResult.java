package com.jh.publicInterfaces;

/**
 * 替换 url 参数的结果回调
 */
public interface IReplaceUrlResult {

	public void success(String url);

	public void fail();
}
