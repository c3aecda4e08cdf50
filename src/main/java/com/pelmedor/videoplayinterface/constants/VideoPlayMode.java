/*
 * Lists the three ways a video can be played; ordinals run from 0 to 2 in declaration order.
 */
package com.pelmedor.videoplayinterface.constants;

/**
 * 播放模式：直接播，下载后播，下载播放
 */
public enum VideoPlayMode {
    SIMPLE,DOWNLOAD,COMBINE
}
