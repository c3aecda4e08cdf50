/*
 * Pairs a total Count with a List of UserLogisticsInfo; the two are set separately, and nothing
 * ties Count to the list's size.
 */
package com.jh.qgp.goodsmine.dto.user;

import java.util.List;

/**
 * 物流列表返回参数
 */
public class UserLogisticsInfoResp_Data {
	//总数
	private int Count;
	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

	public List<UserLogisticsInfo> getList() {
		return List;
	}

	public void setList(List<UserLogisticsInfo> list) {
		List = list;
	}

	//list
	private List<UserLogisticsInfo> List;			
}
