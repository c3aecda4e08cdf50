/*
 * Lists the kinds of store, each pairing an integer state with a display label, and turns integer
 * states back into constants.
 */
package com.jh.live.storeenter.utils;

public enum StoreType {
	CLAIM(-1, "导入门店"),
	AUDIT(0, "入驻申请门店"),
	FORMAL(1, "正式门店"),
	CLAIMED(3,"待认领门店"),
	PERFECTED(4,"待完善门店");

	private String value;
	/**
	 * States are not contiguous: the values run -1, 0, 1, 3 and 4, with no constant for 2.
	 */
	private int state;

	StoreType(int state, String value) {
		this.value = value;
		this.state = state;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Maps a state to its constant; any number without a match, such as 2 or 5, falls back to
	 * AUDIT rather than failing.
	 */
	public static StoreType getStoreType(int state){
		return state == -1?CLAIM:state==0?AUDIT:state==1?FORMAL:state==3?CLAIMED:state==4?PERFECTED:AUDIT;
	}

	public static String valueOf(int storeType) {
		String s = "";
		switch (storeType) {

			case 0:
				s = CLAIM.value;
				break;
			case 1:
				s = AUDIT.value;
				break;
			case 2:
				s = FORMAL.value;
				break;
			case 3:
				s = CLAIMED.value;
				break;
			case 4:
				s = PERFECTED.value;
				break;
		}
		return s;
	}
}
