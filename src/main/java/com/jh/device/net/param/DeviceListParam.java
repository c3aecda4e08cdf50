/*
 * Request parameter that carries a store id on top of the inherited common fields.
 */
package com.jh.device.net.param;

public class DeviceListParam extends CommonParam {
	private String storeId;

	public DeviceListParam(String StoreId) {
		super();
		storeId = StoreId;
	}

	public DeviceListParam() {

	}

	/**
	 * Sets only the common fields and leaves storeId null.
	 */
	public DeviceListParam(String orgId, String appId, String userId, String clientType) {
		super(orgId, appId, userId, clientType);
	}


	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String StoreId) {
		storeId = StoreId;
	}

	/**
	 * Builds the parameter for storeId, then fills the app id, client type, user id and org id
	 * from ParamUtils through ParamBeanUtils.
	 */
	public static DeviceListParam getCommonStoreParam(String storeId){
		DeviceListParam param = new DeviceListParam(storeId);
		ParamBeanUtils<CommonParam> paramUtils = new ParamBeanUtils<CommonParam>();
		paramUtils.setParamValue(param);
		return param;
	}
}
