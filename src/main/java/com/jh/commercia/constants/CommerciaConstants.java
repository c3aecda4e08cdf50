package com.jh.commercia.constants;

public class CommerciaConstants {
	/** 组件名称 */
	public static final String COMPONENTNAME = "commercia";
}
