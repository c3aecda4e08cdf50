package com.BrateBex;

import android.content.Context;

import com.jh.app.util.BaseToast;
import com.jh.component.getImpl.ImplerControl;
import com.jh.ssquareinterfacecomponent.callback.IGotoHome;

public class SquareReflction {
	/*
	 * 跳转到座客的用户主页
	 * 
	 * @param userid 目标用户ID
	 * 
	 * @param username 目标用户名称
	 * 
	 * @param headerIco 目标用户头像
	 * 
	 * @param signature 目标用户个性签名
	 */
    public static void gotoHome(Context context,String userid,String username,String headerIco,String signature,String appId) {
        // The implementation is resolved from "SquareComponent" at call time.
        IGotoHome gotoHome = (IGotoHome) ImplerControl.getInstance().getImpl(
				"SquareComponent", "IGotoHome", null);
		if (gotoHome != null) {
			gotoHome.startHome(context, userid, username, headerIco, signature,appId);
		} else {
			BaseToast.getInstance(context, "不支持此功能!").show();
			System.out.println("--SquareReflction.java gotoHome error");
		}
	}

    /**
     * 跳转用户中心
     * @param mContext
     * @param userid 自己的userId
     * @param username 自己的userName
     * @param headerIco 传null
     * @param signature 传null
     * @param appId 自己的appid
     */
    public static void startPersonalShare(Context mContext, String userid, String username, String headerIco, String signature, String appId) {
        // Same navigation as gotoHome, used with the current user's own details.
        gotoHome(mContext, userid, username, headerIco, signature, appId);
    }

}
