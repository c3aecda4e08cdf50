package com.jh.publicInterfaces;

import java.util.Map;

/**
 * 红点数据接口
 */
public interface IPublicRedEvent {
	/**
	 * 查询所有红点，key 为业务类型，value 为数量
	 */
	public Map<String, Integer> selectAll();

	/**
	 * 删除某业务类型的红点
	 */
	public void delete(String partType);
}
