package com.jh.organizationinterface.data;

import java.util.List;

/**
 * 批量获取用户信息的请求参数
 */
public class RequestDTO {
	public String AppId;
	public String LoginAppId;
	public String UserId;
	public String OuterOrgId;
	public String InvokeId;
	public String CallerBiz;
	public List<String> UserIds;
}
