package com.jh.net;

/**
 * Plain holder of an HTTP status code and body text.
 */
public class HttpResult {
	/** http响应码 ，成功=200*/
	public int code;
	/** http请求响应内容 */
	public String content;
}
