/*
 * Request parameter that carries a single Id on top of the inherited common fields.
 */
package com.jh.device.net.param;

public class DeviceDeleteOneParam extends CommonParam {
	private String Id;

	public DeviceDeleteOneParam(String id) {
		super();
		Id = id;
	}

	public DeviceDeleteOneParam() {

	}

	/**
	 * Sets only the common fields and leaves Id null.
	 */
	public DeviceDeleteOneParam(String orgId, String appId, String userId, String clientType) {
		super(orgId, appId, userId, clientType);
	}


	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	/**
	 * Builds the parameter for the given Id, then fills the app id, client type, user id and org
	 * id through ParamBeanUtils.
	 */
	public static DeviceDeleteOneParam getCommonStoreParam(String Id){
		DeviceDeleteOneParam param = new DeviceDeleteOneParam(Id);
		ParamBeanUtils<CommonParam> paramUtils = new ParamBeanUtils<CommonParam>();
		paramUtils.setParamValue(param);
		return param;
	}
}
