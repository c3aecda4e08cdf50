package com.pelmedor.audiorecordinterface.constants;

public class MVPAudioRecordConstants {
    // 录音组件名称
    public static final String MVPAudioRecord = "MVPAudioRecord";
}
