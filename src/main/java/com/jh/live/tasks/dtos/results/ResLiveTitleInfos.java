package com.jh.live.tasks.dtos.results;

import java.util.List;

public class ResLiveTitleInfos {
    private boolean IsSuccess;
    private String Message;
    private List<LiveTitleInfo> infos;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public List<LiveTitleInfo> getInfos() {
        return infos;
    }
}
