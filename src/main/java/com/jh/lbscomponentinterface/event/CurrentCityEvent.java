package com.jh.lbscomponentinterface.event;

/**
 * 定位得到当前城市；tag 0 且 obj 为城市信息时表示定位成功
 */
public class CurrentCityEvent {
	private int tag;
	private Object obj;

	public CurrentCityEvent(int tag, Object obj) {
		this.tag = tag;
		this.obj = obj;
	}

	public int getTag() {
		return tag;
	}

	public Object getObj() {
		return obj;
	}
}
