package com.jh.liveinterface.interfaces;

import android.graphics.Bitmap;

/**
 * Publisher control surface. rotation and resolution take the TXLiveConstants values listed below.
 */
public interface ITencentPublisherView {

        /************************************************腾讯推流控制********************************************************/
    /*
    * 参数：屏幕旋转角度，流的清晰度，是否横向分享，是否开启硬件加速
    * rotation是旋转角度，可以为TXLiveConstants.VIDEO_ANGLE_HOME_RIGHT(home键在右侧),
    * TXLiveConstants.VIDEO_ANGLE_HOME_BOTTOM(home键在下方)，TXLiveConstants.VIDEO_ANGLE_HOME_LEFT（home键在左侧）
    * resolution是分辨率，可以为TXLiveConstants.VIDEO_RESOLUTION_TYPE_360_640,TXLiveConstants.VIDEO_RESOLUTION_TYPE_720_1280
    * TXLiveConstants.VIDEO_RESOLUTION_TYPE_540_960
    * share：是否横向分享，屏幕会变黑边
    * soft：是否开启硬件加速
    * */
    void setHomeOrientation(int rotation);
    /**
     * The soft flag is described above as the hardware acceleration switch, despite its name.
     */
    void setVideoQuality(int resolution,boolean share,boolean soft);
    /*
    * 美颜设置 美白等级，磨皮等级，红润等级
    * beauty参数为：0为ImageSDK Normal 美颜算法， 1为 ImageSDK Nature 美颜 ，2为 ImageSDK Pitu 美颜
    * */
    void setBeautyFilter(int beauty,int beautyLvl, int whiteningLvl, int ruddyLvl);
    void switchCamera();
    /*
    * 参数：背景，画面的x，y，坐标
    * */
    void setWatermark(Bitmap bitmap,int x,int y);
    /*
    * 设置背景
    * */
    void setPauseImg(Bitmap bitmap);
    /*
    * 控制前后台推流是否继续，也就是后台可以退后台，但是流的传输不会被断开
    * */
    void onResume();

    /**
     * Paired with onResume. According to the comment above, the stream may keep going in the
     * background.
     */
    void onStop();
    /*
    * 使用摄像头进行推流
    * */
    void cameraPreview(String  pushURL);
    /*
    * 停止推流
    * */
    void stopRtmpPublish();
    /*
    * 打开闪光灯
    * */
    void turnOnFlashLight();
}
