package com.jh.jhwebview.video;

/**
 * 网页传来的视频选择参数
 */
public class VideoSelectWTCParam {
}
