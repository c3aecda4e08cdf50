package com.jh.qgp.goodsmineinterface.constants;

public class GoodsMineContants {
	// 我的（商城）组件名称
	public static final String QGPGOODSMINECOMPONENTNAME = "qgpgoodsminecomponent";
}
