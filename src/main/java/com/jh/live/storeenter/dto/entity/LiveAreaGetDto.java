/*
 * Pairs one key string with a list of area value entries. The setter keeps the caller's list
 * reference, and the list is null until set.
 */
package com.jh.live.storeenter.dto.entity;

import java.util.List;

public class LiveAreaGetDto
{

	private String Key;
	private List<LiveAreaValueGetDto> Value;

	public String getKey()
	{
		return Key;
	}

	public void setKey(String key)
	{
		Key = key;
	}

	public List<LiveAreaValueGetDto> getValue()
	{
		return Value;
	}

	public void setValue(List<LiveAreaValueGetDto> value)
	{
		Value = value;
	}

}
