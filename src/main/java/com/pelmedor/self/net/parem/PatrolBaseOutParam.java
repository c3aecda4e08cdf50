/*
 * Generic wrapper that carries a single value of type T as commonParam, set either through the
 * one-argument constructor or the setter.
 */
package com.pelmedor.self.net.parem;

public class PatrolBaseOutParam<T>
{
	/**
	 * 构造函数
	 */
	public PatrolBaseOutParam()
	{

	}

	public PatrolBaseOutParam(T clientTime)
	{
		this.commonParam = clientTime;
	}

	private T commonParam;

	public T getCommonParam()
	{
		return commonParam;
	}

	public void setCommonParam(T commonParam)
	{
		this.commonParam = commonParam;
	}
}
