package com.jh.net;

import com.jh.exception.JHException;

/**
 * 客户端
 *
 */
public interface IClient {
	/**
	 * 请求方法
	 * @param url  请求地址
	 * @param req  请求内容
	 * @return 响应结果字符串
	 * @throws JHException
	 */
	public String request(String url,String req) throws JHException;
	/**
	 * 请求方法
	 * @param url 请求地址
	 * @return 响应结果字节
	 * @throws JHException
	 */
	public byte[] requestByte(String url,String req) throws JHException;
	/**
	 * Same signature as requestByte, returning the response as bytes.
	 */
	public byte[] requestURLByte(String url,String req) throws JHException;
}
