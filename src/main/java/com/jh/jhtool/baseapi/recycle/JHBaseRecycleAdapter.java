/*
 * Generic RecyclerView adapter that holds a data list and one or more item layout ids. It creates
 * holders through JHBaseRecycleHolder.getHolder and passes each row's item to the subclass's
 * onBindData. The view type given to onCreateViewHolder indexes layoutIds directly. The default
 * view type 0 picks the first layout, so extra layouts are used only when a subclass returns other
 * indexes from getItemViewType.
 */
package com.jh.jhtool.baseapi.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecycleView 的基础适配器
 */

public abstract class JHBaseRecycleAdapter<T> extends RecyclerView.Adapter<JHBaseRecycleHolder> {

    protected List<T> mDatas;
    protected Context mContext;
    private boolean isSetWidthAndHeight;
    private int itemWidth, itemHeight;
    /**
     * Indexed by view type; the single-layout constructor wraps its id in a one-element array.
     */
    int[] layoutIds;

    public JHBaseRecycleAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        layoutIds = new int[]{layoutId};
    }

    public JHBaseRecycleAdapter(Context context, List<T> datas, int[] layoutIds) {
        mContext = context;
        mDatas = datas;
        this.layoutIds = layoutIds;
    }

    /**
     * 刷新数据
     */
    public void setData(List<T> datas) {
        mDatas = datas;
        // Keeps the caller's list reference and redraws every row; a null list shows zero rows
        // through getItemCount.
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     */
    public List<T> getData() {
        return mDatas;
    }


    @Override
    public JHBaseRecycleHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The fixed size applies only to holders created after setItemWidthAndHeight; holders that
        // already exist keep their size.
        return isSetWidthAndHeight ? JHBaseRecycleHolder.getHolder(mContext, viewGroup, layoutIds[viewType], itemWidth, itemHeight) : JHBaseRecycleHolder.getHolder(mContext, viewGroup, layoutIds[viewType]);
    }


    /***
     * 设置子项的大小
     */
    public void setItemWidthAndHeight(int itemWidth, int itemHeight) {
        isSetWidthAndHeight = true;
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
    }


    @Override
    public void onBindViewHolder(JHBaseRecycleHolder baseHolder, int postion) {
        // The position indexes mDatas directly, so the list must not shrink without a notify call.
        onBindData(baseHolder, mDatas.get(postion), postion);
    }


    /**
     * 提供给子类绑定数据使用的抽象方法
     *
     * @param baseHolder 加载视图
     * @param item       对象数据
     */
    protected abstract void onBindData(JHBaseRecycleHolder baseHolder, T item, int position);


    @Override
    public int getItemCount() {
        // Null is treated as empty, so an adapter built with a null list shows nothing instead of
        // throwing.
        return mDatas == null ? 0 : mDatas.size();
    }


}
