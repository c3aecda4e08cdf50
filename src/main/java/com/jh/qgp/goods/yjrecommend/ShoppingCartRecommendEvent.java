package com.jh.qgp.goods.yjrecommend;

import com.jh.qgp.contacts.ActionModeEnum;

public class ShoppingCartRecommendEvent {
    private RecommendGoodsListViewModel Tag;
    private boolean Success;
    private ActionModeEnum Mode;
    private String ErrorMsg;

    public RecommendGoodsListViewModel getTag() {
        return Tag;
    }

    public void setTag(RecommendGoodsListViewModel tag) {
        Tag = tag;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public ActionModeEnum getMode() {
        return Mode;
    }

    public void setMode(ActionModeEnum mode) {
        Mode = mode;
    }

    public void setErrorMsg(String errorMsg) {
        ErrorMsg = errorMsg;
    }
}
