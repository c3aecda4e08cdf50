/*
 * Request parameter that adds a public store id to the inherited common fields. Its factory also
 * fills those common fields from the current app and user context.
 */
package com.jh.device.net.param;

public class CommonStoreParam extends CommonParam {

	public String storeId;
	
	/**
	 * 集团id
	 * @return
	 */
	public String getStoreId() {
		return storeId;
	}

	/**
	 * 集团id
	 * @param storeId
	 */
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}


	public CommonStoreParam(String storeId) {
		super();
		this.storeId = storeId;
	}
	
	public  CommonStoreParam() {
		
	}
	
	/**
	 * Unlike the constructors, this also fills the app id, client type, user id and org id through
	 * ParamBeanUtils before returning.
	 */
	public static CommonStoreParam getCommonStoreParam(String storeId){
		CommonStoreParam param = new CommonStoreParam(storeId);
		ParamBeanUtils<CommonParam> paramUtils = new ParamBeanUtils<CommonParam>();
		paramUtils.setParamValue(param);
		return param;
	}
	

}
