package com.jh.precisecontrolcom.common.model;

/**
 * One choice of store state: the state code sent to the server, its text, and whether it is chosen.
 */
public class StoreStateModel {

    private int flag;//状态码
    private String data;//显示文字
    private boolean isClick;//是否选中

    public StoreStateModel(int flag, String data, boolean isClick) {
        this.flag = flag;
        this.data = data;
        this.isClick = isClick;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}
