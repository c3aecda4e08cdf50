package com.pelmedor.mvpPublicComponentInterface.constants;

public class MVPPublicComponentConstants {
	/** 公共组件名称 (IGetMediaData) */
	public static final String COMPONENT_NAME = "MVPPublicComponent";
}
