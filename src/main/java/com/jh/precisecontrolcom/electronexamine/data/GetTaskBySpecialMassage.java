package com.jh.precisecontrolcom.electronexamine.data;

public class GetTaskBySpecialMassage {
    private String Content;

    public String getContent() {
        return Content;
    }
}
