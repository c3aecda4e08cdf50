package com.jh.placerTemplate.event;

/**
 * 结束下拉刷新或加载更多
 */
public class StopRefreshEvent {
	private String level;
	private int refreshType;
	private boolean success;
	private boolean load;

	public String getLevel() {
		return level;
	}

	public int getRefreshType() {
		return refreshType;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isLoad() {
		return load;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setRefreshType(int refreshType) {
		this.refreshType = refreshType;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setLoad(boolean load) {
		this.load = load;
	}
}
