package com.jh.qgp.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Adapter of a GridView of colmns columns whose last row is a "loading more" footer. The last
 * row of items is filled up with empty cells (getNullView) so the footer starts a row of its own;
 * showFooterView(View.VISIBLE / GONE) shows or drops that row.
 */
public abstract class BaseGridviewForFooterViewAdapter<T> extends BaseAdapter {
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_NULL = 1;
    private static final int TYPE_FOOTER = 2;
    protected List<T> list;
    protected Context mContext;
    private int colmns = 2;
    private int footerVisibility = View.GONE;

    public void setColmns(int colmns) {
        this.colmns = Math.max(1, colmns);
        notifyDataSetChanged();
    }

    public void showFooterView(int visibility) {
        footerVisibility = visibility;
        notifyDataSetChanged();
    }

    private int itemCells() {
        int size = list == null ? 0 : list.size();
        return (size + colmns - 1) / colmns * colmns;
    }

    @Override
    public int getCount() {
        return itemCells() + (footerVisibility == View.VISIBLE ? colmns : 0);
    }

    @Override
    public Object getItem(int position) {
        return list != null && position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (list != null && position < list.size()) {
            return TYPE_CONTENT;
        }
        return position == itemCells() ? TYPE_FOOTER : TYPE_NULL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case TYPE_CONTENT:
                return getContentView(position, convertView, parent);
            case TYPE_FOOTER:
                TextView footer = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                footer.setGravity(Gravity.CENTER);
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                footer.setPadding(0, pad, 0, pad);
                footer.setText("正在加载...");
                return footer;
            default:
                View view = getNullView(position, convertView, parent);
                if (position >= itemCells()) {
                    view.setVisibility(View.INVISIBLE);
                }
                return view;
        }
    }

    protected abstract View getContentView(int position, View convertView, ViewGroup parent);

    protected abstract View getNullView(int position, View convertView, ViewGroup parent);
}
