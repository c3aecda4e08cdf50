/*
 * Player control contract. The render mode, rotation and play-config setters each take an integer
 * mode constant, and the comments below name the allowed constants. startPlayer, pausePlayer,
 * resumePlayer and onDestroy drive playback, and startPlayer is the only call that takes a stream
 * URL.
 */
package com.jh.liveinterface.interfaces;

/*
* 腾讯点播，直播，回放界面
* */
public interface ITencentPlayerView {
    /************************************************腾讯播放控制*****************************************************/

    /*
    * 视频的比例填充，缩放，铺满,高，宽，中心
    * mode的值为：RENDER_MODE_FULL_FILL_SCREEN，RENDER_MODE_ADJUST_RESOLUTION,RENDER_MODE_FULL_FILL_HEIGHT,
    *RENDER_MODE_FULL_FILL_WIDTH,RENDER_MODE_FULL_FILL_CENTER
    * */
    void setRenderMode(int mode);
    /*
    * 图像顺时针旋转的角度：默认是横向(CLOCKWISE_ANGLE.CLOCKWISE_0),竖向(CLOCKWISE_ANGLE.CLOCKWISE_270)
    * */
    void setRenderRotation(int mode);
    /*
    * 播放控制器的设置：最快，流畅，慎用
    * mode的值为：PLAY_TYPE_LIVE_REALTIME,PLAY_TYPE_LIVE_FLUENCY,PLAY_TYPE_VOD_SEEK
    * */
    void setPlayConfig(int mode);
    /*
    * 播放控制：开始，暂停，恢复，销毁
    * */
    void startPlayer(String url);
    void pausePlayer();
    void resumePlayer();
    void onDestroy();
}
