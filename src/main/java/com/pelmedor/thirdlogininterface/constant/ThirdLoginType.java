package com.pelmedor.thirdlogininterface.constant;

/**第三方登录类型*/
public enum ThirdLoginType {
	/**新浪微博*/
	sinaWB, 
	/**微信*/
	tencentWX, 
	/**QQ*/
	tencentQQ
}
