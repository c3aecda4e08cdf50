package com.pelmedor.videorecordinterface.constants;

public class MVPVideoRecordConstants {
    // 视频录制组件名称
    public static final String MVPVideoRecord = "MVPVideoRecord";
}
