/*
 * Holds the result of a shop list query: a success flag, a message, a MyLBList, a MyLiveActivity,
 * a list of MyComdtyList entries and a count. Each value is stored and returned as given.
 */
package com.jh.qgp.goods.dto;

import java.util.List;

public class QGPShopListDataResult {

    private MyLBList LBList;
    private MyLiveActivity LiveActivity;
    private String Message;
    private List<MyComdtyList> comdtyList;
    //数据长度
    private int realCount;

    /**
     * The accessor pair is isSuccess and setSuccess. The field they use is declared below them and
     * is false until set.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    private boolean isSuccess;

    public void setLBList(MyLBList LBList) {
        this.LBList = LBList;
    }

    public MyLBList getLBList() {
        return this.LBList;
    }

    public void setLiveActivity(MyLiveActivity LiveActivity) {
        this.LiveActivity = LiveActivity;
    }

    public MyLiveActivity getLiveActivity() {
        return this.LiveActivity;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMessage() {
        return this.Message;
    }

    /**
     * The parameter is named ComdtyList but the field is comdtyList. The list reference is stored
     * without a copy.
     */
    public void setComdtyList(List<MyComdtyList> ComdtyList) {
        this.comdtyList = ComdtyList;
    }

    public List<MyComdtyList> getComdtyList() {
        return this.comdtyList;
    }

    public void setRealCount(int realCount) {
        this.realCount = realCount;
    }

    public int getRealCount() {
        return this.realCount;
    }

}
