package com.jh.jhtool.baseapi.recycle;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecycleView 的基础Holder：按id找子视图并缓存
 */
public class JHBaseRecycleHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<View>();

    public JHBaseRecycleHolder(View itemView) {
        super(itemView);
    }

    public static JHBaseRecycleHolder getHolder(Context context, ViewGroup parent, int layoutId) {
        return new JHBaseRecycleHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    /** The item view gets the given width and height in pixels. */
    public static JHBaseRecycleHolder getHolder(Context context, ViewGroup parent, int layoutId, int width, int height) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
        return new JHBaseRecycleHolder(view);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }
}
