package com.jh.common.collect.db.task.bean;

/**
 * 采集记录的公共字段(bi)：应用、实例、记录时间、用户和消息标识
 */
public class CollectUpLoadContentBase {
	private String appid;
	private String sessionid;
	private String recoredtime;
	private String userid;
	private String realuserid;
	private String msgid;

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public void setRecoredtime(String recoredtime) {
		this.recoredtime = recoredtime;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setRealuserid(String realuserid) {
		this.realuserid = realuserid;
	}

	/**
	 * The message id also keys the record's row in CollectDBHelper.
	 */
	public String getMsgid() {
		return msgid;
	}

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}
}
