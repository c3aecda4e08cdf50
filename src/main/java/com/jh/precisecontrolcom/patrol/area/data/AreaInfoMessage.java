package com.jh.precisecontrolcom.patrol.area.data;

import java.util.List;

/**
 * The areas that the user may patrol, all levels in one list.
 */
public class AreaInfoMessage {
    private boolean IsSuccess;
    private String Message;
    private List<AreaInfoData> Content;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public List<AreaInfoData> getContent() {
        return Content;
    }
}
