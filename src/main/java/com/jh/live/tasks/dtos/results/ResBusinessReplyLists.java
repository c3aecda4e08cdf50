package com.jh.live.tasks.dtos.results;

import java.util.List;

public class ResBusinessReplyLists {
    private boolean IsSuccess;
    private List<ResBusinessReplyData> busReplyListsRes;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public List<ResBusinessReplyData> getBusReplyListsRes() {
        return busReplyListsRes;
    }
}
