package com.jh.qgpgoodscomponentnew.dto;

import com.jh.qgp.goods.dto.GoodsNotice;

/**
 * 设置到货提醒结果: the notice's new state.
 */
public class SetArriveGoodsRemindResp {
    private boolean IsSuccess;
    private String Message;
    private GoodsNotice Data;

    public boolean isSuccess() {
        return IsSuccess;
    }

    public void setSuccess(boolean success) {
        IsSuccess = success;
    }

    public String getMessage() {
        return Message;
    }

    public GoodsNotice getData() {
        return Data;
    }

    public void setData(GoodsNotice data) {
        Data = data;
    }
}
