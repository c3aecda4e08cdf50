/*
 * Contract through which other code gets video views and drives playback: creating views,
 * attaching a media address, starting, pausing, seeking, querying and destroying.
 */
package com.jh.qgp.goodsvideocomponent.interfaces;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 第三方类请使用此类提供的某个方法获取视频控件
 *
 */
public interface IGoodsVideoShowInterface {
    /**
     * 获取播放视频的控件类
     * @param context
     * <param>viewGroup 视频控件要放入的布局</param>
     * <param>videoUrl 用于设置视频播放的链接地址</param>
     * <param>showPic 视频没有点击播放时，中间的展示图片</param>
     */
    IGoodsNewVideoView getVideoView2(Context context, ViewGroup viewGroup, String videoUrl, String showPic);

    /**
     * Name string equal to the interface's simple name.
     */
    public static final String InterfaceName = "IGoodsVideoShowInterface";

    /**
     * Returns the LinearLayout-based view type, unlike the four-argument overloads, which return
     * IGoodsNewVideoView.
     */
    public IGoodsVideoView getVideoView(Context context);

    /**
     *
     * @param context
     * <param>videoUrl 用于设置视频播放的链接地址</param>
     * <param>showPic 视频没有点击播放时，中间的展示图片</param>
     */
    public IGoodsVideoView getVideoView(Context context, String videoUrl, String showPic);

    /**
     * 挂接多媒体地址
     * @param context
     * @param url
     */
    void getUrl(Context context, String url, String seriesNum);
    /**
     * Same parameters and return type as getVideoView2.
     */
    public IGoodsNewVideoView getVideoView(Context context, ViewGroup viewGroup, String videoUrl, String showPic);
    /**
     * 开始播放视频
     */
    public void startVideo();

    /**
     * 暂停播放视频
     */
    public void pauseVideo();

    /**
     * 初始化底层库
     */
    public void initVitamioBase(Context context);

    /**
     * 销毁播放资源
     */
    void destroyVideo();

    /**
     * Reports whether playback is currently running.
     */
    boolean isPlaying();

    /**
     * 设置当前的播放位置
     * @param position
     */
    void setCurrentPlayPosition(long position);

    /**
     * Restarts playback with a new address; same parameter shape as IGoodsNewVideoView.resetVideo.
     */
    public void reStartVideo(String url, String pModels);

}
