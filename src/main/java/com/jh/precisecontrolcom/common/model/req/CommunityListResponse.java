/*
 * Response carrying a list of CommunityBean options. Only the success flag and the list are
 * exposed, and getContent hands back the held list itself.
 */
package com.jh.precisecontrolcom.common.model.req;

import java.util.List;

public class CommunityListResponse {

    private String Message;
    private boolean IsSuccess;
    private String Code;
    private String Detail;
    private String Data;

    private List<CommunityBean> Content;



    public boolean isSuccess() {
        return IsSuccess;
    }



    public List<CommunityBean> getContent() {
        return Content;
    }
}
