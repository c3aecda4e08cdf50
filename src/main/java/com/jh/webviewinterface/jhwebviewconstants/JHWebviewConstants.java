package com.jh.webviewinterface.jhwebviewconstants;

public class JHWebviewConstants {
	// 网页组件名称
	public static final String COMPONENTNAME = "jhwebview";
	// 传递 JHWebViewData 的 key
	public static final String PASSDATA = "passData";
	// 是否以 fragment 方式显示
	public static final String ISFRAGMENT = "isFragment";
	// 是否显示在主页面中
	public static final String ISMAINACTIVITY = "isMainActivity";
}
