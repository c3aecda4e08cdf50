/*
 * Contract for sending a request string to a URL and getting back text or bytes, with failures
 * thrown as JHException.
 */
package com.jh.network.netconent;

import com.jh.network.exception.JHException;

public interface IClient {
	String request(String url, String req) throws JHException;

	byte[] requestByte(String url, String req) throws JHException;

	byte[] requestURLByte(String url, String req) throws JHException;
}
