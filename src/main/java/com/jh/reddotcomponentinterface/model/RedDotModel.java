package com.jh.reddotcomponentinterface.model;

/**
 * 红点控件的注册信息；key 是红点数据的键，两个注册信息的 key 相同即视为同一个
 */
public class RedDotModel {
	protected boolean isChild = false;
	private String key;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof RedDotModel)) {
			return false;
		}
		String other = ((RedDotModel) o).key;
		return key == null ? other == null : key.equals(other);
	}

	@Override
	public int hashCode() {
		return key == null ? 0 : key.hashCode();
	}
}
