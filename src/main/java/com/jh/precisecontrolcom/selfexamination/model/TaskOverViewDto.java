package com.jh.precisecontrolcom.selfexamination.model;

public class TaskOverViewDto {
    private String Name;
    private String TotalValue;
    private String DownValue;

    public String getName() {
        return Name;
    }

    public String getTotalValue() {
        return TotalValue;
    }

    public String getDownValue() {
        return DownValue;
    }
}
