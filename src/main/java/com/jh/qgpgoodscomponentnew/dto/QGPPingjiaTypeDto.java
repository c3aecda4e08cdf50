package com.jh.qgpgoodscomponentnew.dto;

public class QGPPingjiaTypeDto {
    private boolean select;
    private String type;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean value) {
        select = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        type = value;
    }
}
