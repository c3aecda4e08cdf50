/*
 * Pairs a refresh flag with an integer reorganize type, set through the two-argument constructor
 * or the setters; the no-argument constructor leaves them false and 0.
 */
package com.jh.precisecontrolcom.selfexamination.model;

public class SelfExamineImgEvent {

    public SelfExamineImgEvent(){

    }
    public SelfExamineImgEvent(boolean isRefresh,int reorganizeType){
        this.isRefresh = isRefresh;
        this.reorganizeType = reorganizeType;
    }

    public int getReorganizeType() {
        return reorganizeType;
    }

    public void setReorganizeType(int reorganizeType) {
        this.reorganizeType = reorganizeType;
    }

    private int reorganizeType;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    private boolean isRefresh;//是否刷新界面
}
