package com.jh.reddotcomponent.manager;

import com.jh.reddotcomponentinterface.model.RedDotNumModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 红点数据：按组件和键保存最新的数字，并通知该键的红点控件
 */
public class RedDotDataManager {
	private static final RedDotDataManager instance = new RedDotDataManager();
	private final Map<String, Map<String, RedDotNumModel>> nums = new HashMap<String, Map<String, RedDotNumModel>>();

	public static RedDotDataManager getInstance() {
		return instance;
	}

	/**
	 * Replaces the count stored for the key and shows it on the key's views.
	 */
	public void addRedNum(String component, String key, RedDotNumModel num) {
		synchronized (this) {
			Map<String, RedDotNumModel> map = nums.get(component);
			if (map == null) {
				map = new HashMap<String, RedDotNumModel>();
				nums.put(component, map);
			}
			map.put(key, num);
		}
		RedDotViewManager.getInstance().notifyRedView(component, key, num);
	}

	/**
	 * Stores every key's count of the component, as addRedNum does for one key.
	 */
	public void saveRedNum(Map<String, RedDotNumModel> nums, String component) {
		for (Map.Entry<String, RedDotNumModel> entry : nums.entrySet()) {
			addRedNum(component, entry.getKey(), entry.getValue());
		}
	}

	/**
	 * The count last stored for the key, or null.
	 */
	public synchronized RedDotNumModel getRedNum(String component, String key) {
		Map<String, RedDotNumModel> map = nums.get(component);
		return map == null ? null : map.get(key);
	}
}
