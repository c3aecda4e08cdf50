package com.jh.cplusmessagecomponent.message.domain;

/**
 * 接收到的 C+ 消息；jsonObject 和 listParams 为 JSON 文本，createTime 为入库时间（毫秒）
 */
public class MessageResult {
	private String msgType;
	private String title;
	private String url;
	private String reddot;
	private String jsonObject;
	private String listParams;
	private String body;
	private String msgFromWhere;// 消息来自哪里, oa_msg是oa团队消息
	private String msgId;
	private long createTime;
	private String pcMsgUrl;

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getReddot() {
		return reddot;
	}

	public void setReddot(String reddot) {
		this.reddot = reddot;
	}

	public String getJsonObject() {
		return jsonObject;
	}

	public void setJsonObject(String jsonObject) {
		this.jsonObject = jsonObject;
	}

	public String getListParams() {
		return listParams;
	}

	public void setListParams(String listParams) {
		this.listParams = listParams;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getMsgFromWhere() {
		return msgFromWhere;
	}

	public void setMsgFromWhere(String msgFromWhere) {
		this.msgFromWhere = msgFromWhere;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getPcMsgUrl() {
		return pcMsgUrl;
	}
}
