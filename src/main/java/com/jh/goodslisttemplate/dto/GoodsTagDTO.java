package com.jh.goodslisttemplate.dto;

public class GoodsTagDTO {
    private String GoodsTag;
    private boolean Selected;
    private String Id;

    public String getGoodsTag() {
        return GoodsTag;
    }

    public void setGoodsTag(String goodsTag) {
        GoodsTag = goodsTag;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
