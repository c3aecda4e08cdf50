package com.jh.qgp.dto.share;

/**
 * What to share: the business object (goods, shop...) by id and name, and the share type.
 */
public class ShareReqMainDTO {
	private String BizId;
	private String BizName;
	private int ShareType;
	private String AppId;

	public void setBizId(String bizId) {
		BizId = bizId;
	}

	public void setBizName(String bizName) {
		BizName = bizName;
	}

	public void setShareType(int shareType) {
		ShareType = shareType;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}
}
