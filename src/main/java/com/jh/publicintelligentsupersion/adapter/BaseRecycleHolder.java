package com.jh.publicintelligentsupersion.adapter;

public class BaseRecycleHolder {
    private String itemView;

    public String getItemView() {
        return itemView;
    }
}
