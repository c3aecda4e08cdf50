package com.jh.jhwebview.audio;

/**
 * 网页传来的音频选择参数
 */
public class AudioSelectWTCParam {
}
