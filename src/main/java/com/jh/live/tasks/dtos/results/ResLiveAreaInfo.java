/*
 * Carries three string flags, isPay, isSign and isBoss, together with the Code, IsSuccess and
 * Message result fields, all through plain accessors.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

public class ResLiveAreaInfo extends BaseDto
{
	/**
	 * The three flags are strings, not booleans, so callers compare text, and any value, including
	 * null, is stored as given.
	 */
	private String isPay;
	private String isSign;
	private String isBoss;
	/** 请求结果状态 */
	private String Code;
	/**
	 * 是否执行成功
	 */
	private Boolean IsSuccess;

	/**
	 * 结果描述
	 */
	private String Message;

	public void setIsPay(String isPay)
	{
		this.isPay = isPay;
	}

	public String getIsPay()
	{
		return this.isPay;
	}

	public void setIsSign(String isSign)
	{
		this.isSign = isSign;
	}

	public String getIsSign()
	{
		return this.isSign;
	}

	public void setIsBoss(String isBoss)
	{
		this.isBoss = isBoss;
	}

	public String getIsBoss()
	{
		return this.isBoss;
	}

	public void setCode(String Code)
	{
		this.Code = Code;
	}

	public String getCode()
	{
		return this.Code;
	}

	/**
	 * IsSuccess is a boxed Boolean, so getIsSuccess returns false if the setter was never called.
	 */
	public void setIsSuccess(boolean IsSuccess)
	{
		// The primitive parameter is autoboxed, so after any call to this setter the field is
		// non-null.
		this.IsSuccess = IsSuccess;
	}

	public boolean getIsSuccess()
	{
		// Boolean.TRUE.equals maps both null and FALSE to false, so reading an unset field cannot
		// throw an unboxing NullPointerException.
		return Boolean.TRUE.equals(this.IsSuccess);
	}

	public void setMessage(String Message)
	{
		this.Message = Message;
	}

	public String getMessage()
	{
		return this.Message;
	}

}
