package com.jh.live.storeenter.utils;

/**
 * Audit states of a store application, each pairing an integer code 0–3 with a display label, plus
 * lookups from a code to its constant or its label.
 */
public enum StoreAuditType {
	UNFINISHED(0, "未完成"), AUDITING(1, "审核中"), COMPLETE(2, "已通过"), NON_APPROVAL(3, "审核不通过,待修改");
	private String value;
	private int state;
	StoreAuditType(int state,String value){
		this.value = value;
		this.state = state;
	}
	public int getState() {
		return state;
	}
	/**
	 * Changes the shared constant everywhere; the lookups below match literal codes, not this
	 * field.
	 */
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
	 * Any code outside 0–3 falls back to UNFINISHED.
	 */
	public static StoreAuditType getStoreAuditTypte(int state){
		
		StoreAuditType type = UNFINISHED;
		if(state == 0){
			type = UNFINISHED;
		}else if(state == 1){
			type = AUDITING;
		}else if(state == 2){
			type = COMPLETE;
		}else if(state == 3){
			type = NON_APPROVAL;
		}
		return type;
	}

	/**
	 * Overloads the built-in valueOf(String) and returns an empty string for unknown codes.
	 */
	public static String valueOf(int state) {
		String value = "";
		switch (state) {
		case 0:
			value = UNFINISHED.value;
			break;
		case 1:
			value = AUDITING.value;
			break;
		case 2:
			value = COMPLETE.value;
			break;
		case 3:
			value = NON_APPROVAL.value;
			break;
		default:
			break;
		}
		return value;
	}
}
