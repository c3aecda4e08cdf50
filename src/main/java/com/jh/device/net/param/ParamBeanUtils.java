/*
 * Copies the app id, client type, user id and org id from ParamUtils into a request parameter. The
 * target is either an existing object or a new CommonParam.
 */
package com.jh.device.net.param;

public class ParamBeanUtils<T extends CommonParam > {
	public void setParamValue(T t){
		t.setAppId(ParamUtils.getAppId());
		t.setClientType(ParamUtils.getClientType());
		t.setUserId(ParamUtils.getUserId());
		t.setOrgId(ParamUtils.getOrgId());
	}
	
	public static CommonParam getCommonParam(){
		CommonParam param = new CommonParam();
		param.setAppId(ParamUtils.getAppId());
		param.setClientType(ParamUtils.getClientType());
		param.setUserId(ParamUtils.getUserId());
		param.setOrgId(ParamUtils.getOrgId());
		return param;
	}
}
