package com.jh.cplusmessagecomponent.message.domain;

/**
 * 一条离线消息：msgtype, msgid, msg, sendtime, createtime, description, title
 */
public class CplusMsgEntity {
	private String msgtype;
	private String msgid;
	private String msg;
	private String sendtime;
	private String createtime;
	private String description;
	private String title;

	public String getMsgtype() {
		return msgtype;
	}

	public void setMsgtype(String msgtype) {
		this.msgtype = msgtype;
	}

	public String getMsgid() {
		return msgid;
	}

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
