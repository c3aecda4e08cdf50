package com.jh.publicintelligentsupersion.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list: subclasses name the layout of each view type and fill a row in
 * handleItem; isRecycle tells whether the row's view was reused.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mData = new ArrayList<T>();

    public MyBaseAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        boolean isRecycle = convertView != null;
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getItemLayoutId(type), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        handleItem(type, position, getItem(position), holder, isRecycle);
        return convertView;
    }

    public abstract int getItemLayoutId(int itemViewType);

    public abstract void handleItem(int itemViewType, int position, T item, ViewHolder holder, boolean isRecycle);

    public static class ViewHolder {
        private final SparseArray<View> views = new SparseArray<View>();
        private final View convertView;

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        public View getConvertView() {
            return convertView;
        }

        public View getView() {
            return convertView;
        }

        public View get(int id) {
            View view = views.get(id);
            if (view == null) {
                view = convertView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }

        public <V extends View> V get(int id, Class<V> type) {
            return type.cast(get(id));
        }

        public View get(int id, View.OnClickListener listener) {
            View view = get(id);
            view.setOnClickListener(listener);
            return view;
        }
    }
}
