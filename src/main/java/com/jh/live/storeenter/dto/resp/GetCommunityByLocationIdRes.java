package com.jh.live.storeenter.dto.resp;

import java.util.List;

/**
 * 按区域编号获取小区列表的返回：每个小区是一对键（编号）和值（名称）
 */
public class GetCommunityByLocationIdRes extends StoreEnterBaseResp {
	private List<Community> list;

	public List<Community> getList() {
		return list;
	}

	public static class Community {
		private String key;
		private String value;

		public String getKey() {
			return key;
		}

		public String getValue() {
			return value;
		}
	}
}
