/*
 * Plain holder of an integer code and string content, both publicly mutable.
 */
package com.jh.network.netconent;

public class HttpResult {

	public int		code;

	public String	content;
}
