/*
 * Contract for opening the black box screens: the sign-in map with the phone's photo and video
 * capture, the recording screen, and the work menu screen.
 */
package com.jh.blackboxinterface.interfaces;

import android.content.Context;

/**
 * 黑匣子界面接口
 */
public interface IShowBlackBoxView {
    /**
     * Name constant kept on the interface; the text differs from the interface's own name, so
     * match it exactly wherever it is used.
     */
    public  final String InterfaceName = "IShowBlackBoxMapSignView";
    /**
     * 跳转签到地图界面 并且对接手机系统的拍照录像功能
     * 传入参数为签到流水ID
     */
    public void startMapSignActivity(Context context,String signFlowId);

    /**
     * 跳转黑匣子录制界面
     */
    public void startRecordActivity(Context context);

    /**
     * 跳转黑匣子工作菜单界面
     */
    public void startWorkMenuActivity(Context context);
}
