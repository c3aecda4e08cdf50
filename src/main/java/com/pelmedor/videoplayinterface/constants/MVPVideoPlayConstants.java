/*
 * Holds a single module tag string for the video player.
 */
package com.pelmedor.videoplayinterface.constants;

/**
 * 视频控件相关联的常量类
 */
public class MVPVideoPlayConstants {


    public static String MVPVideoPlay = "mvpvideoplay";//标识关联的模块
}
