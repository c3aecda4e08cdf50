package com.jh.qgp.view;

public class RelativeGoodsGridView {
    private Object onItemClickListener;
    private RelativeGoodsAdapter adapter;
    private int visibility;

    public void setOnItemClickListener(Object value) {
        onItemClickListener = value;
    }

    public void setAdapter(RelativeGoodsAdapter value) {
        adapter = value;
    }

    public void setVisibility(int value) {
        visibility = value;
    }
}
