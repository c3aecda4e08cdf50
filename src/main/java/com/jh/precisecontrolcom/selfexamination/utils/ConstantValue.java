/*
 * Holds string keys and small integer codes as compile-time constants for the self-examination
 * code; nothing here has behaviour.
 */
package com.jh.precisecontrolcom.selfexamination.utils;

public class ConstantValue {

	public static final String STOREIDS_KEY = "storeIds";
	public static final String IS_REORGANIZE_MANAGER_KEY = "is_reorganize_manager";
	public static final String REORGANIZE_DATA_KEY = "reorganize_data";
	public static final String REQUEST_CODE_KEY = "request_code";
	public static final String ID_KEY = "id";
	
	public static final String REORGANIZE_KEY = "reorganize_key";
	/**
	 * REQUEST_EXPLAIN_CODE has the same value, 0x0a, as REORGANIZE_REVIEW, so a comparison against
	 * the number alone cannot tell the two apart.
	 */
	public static final int REQUEST_EXPLAIN_CODE = 0x0a;
	public static final String EXAMINE_EXPLAIN_KEY = "examine_explain";
	/**
	 * The codes 0x01 to 0x0e form one consecutive run, and each value is distinct within that run,
	 * but two request codes in this class reuse values from it.
	 */
	public static final int REORGANIZE_TABLE = 0x01;
	public static final int REORGANIZE_TABLE_MORE = 0x02;
	public static final int REORGANIZE_SUPERVISE = 0x03;//督导检查
	public static final int REORGANIZE_RE_EXAMINE = 0x04;//督导复检检查
	public static final int REORGANIZE_EXAMINE_SUCCESS = 0x05;
	public static final int SELFEXAMINE_WAIT = 0x06;//自检检查任务
	public static final int SELFEXAMINE_SUCCESS = 0x07;//自检检查任务
	public static final int SELFEXAMINE_OUT_TIME = 0x08;//自检检查任务过期
	public static final int REORGANIZE_HISTORY_DETAIL = 0x09;//整改历史明细页面
	public static final int REORGANIZE_REVIEW = 0x0a;//待检查
	public static final int PATROL_DETAIL = 0x0b;//抽查检查
	public static final int REORGANIZE_ONLINE_TABLE = 0x0c;//整改线下表
	public static final int REORGANIZE_DIAN_ZIXUNC = 0x0d;//整改电子顾问
	public static final int REORGANIZE_AI = 0x0e;
	public static final String SOURCEID = "SourceId";
	public static final String HANDLETYPE = "handleType";
	public static final String IMGS_KEY = "imgs_key";
	public static final String TITILE_KEY = "title";
	/**
	 * REQUEST_IMG_CODE equals PATROL_DETAIL at 0x0b, so the same number matches both constants.
	 */
	public static final int REQUEST_IMG_CODE = 0x0b;
	public static final String ID_ENFOR = "EnforcingId";
}
