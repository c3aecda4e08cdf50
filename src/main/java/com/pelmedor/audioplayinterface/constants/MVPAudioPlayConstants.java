package com.pelmedor.audioplayinterface.constants;

public class MVPAudioPlayConstants {
    // 音频播放组件名称
    public static final String MVPAudioPlay = "MVPAudioPlay";
}
