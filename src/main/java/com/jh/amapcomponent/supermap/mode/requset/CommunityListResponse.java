/*
 * Response holding a list of CommunityBean options and a success flag; getContent returns null
 * when no list was set.
 */
package com.jh.amapcomponent.supermap.mode.requset;

import java.util.List;

public class CommunityListResponse {
    private String Code;

    private List<CommunityBean> Content;
    private String Data;
    private String Detail;
    private boolean IsSuccess;
    private String Message;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public List<CommunityBean> getContent() {
        return Content;
    }
}
