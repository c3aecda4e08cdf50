package com.jh.jhwebview.video;

/**
 * 网页传来的录像参数
 */
public class VideoRecordWTCParam {
}
