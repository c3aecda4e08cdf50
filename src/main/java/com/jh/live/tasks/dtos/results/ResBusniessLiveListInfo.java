package com.jh.live.tasks.dtos.results;

import java.util.List;

public class ResBusniessLiveListInfo {
    private boolean IsSuccess;
    private List<ResBusniessLiveInfo> infos;
    private String Message;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public List<ResBusniessLiveInfo> getInfos() {
        return infos;
    }

    public String getMessage() {
        return Message;
    }
}
