package com.jh.publicintelligentsupersion.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list, every item in one layout; subclasses bind an item to its
 * holder in onBindData.
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseRecycleHolder> {
    protected Context context;
    protected List<T> datas;
    private int layoutId;
    private int itemWidth;
    private int itemHeight;
    private boolean fixedSize;

    public BaseRecycleAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    public void setData(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Gives every item view created from now on this size; a value below 0 keeps the layout's
     * own size in that direction.
     */
    public void setItemWidthAndHeight(int itemWidth, int itemHeight) {
        this.fixedSize = true;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public BaseRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        if (fixedSize) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (itemWidth >= 0) {
                params.width = itemWidth;
            }
            if (itemHeight >= 0) {
                params.height = itemHeight;
            }
            view.setLayoutParams(params);
        }
        return new BaseRecycleHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecycleHolder holder, int position) {
        onBindData(holder, datas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    protected abstract void onBindData(BaseRecycleHolder baseHolder, T item, int position);
}
