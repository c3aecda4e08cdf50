package com.jh.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.swipelayout.view.SwipeLayout;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A store's business hours, one "HH:mm-HH:mm" string per row. A row swipes open to show its delete
 * button, whose tag holds the row's time string; only one row stays open at a time.
 */
public class BusinessHourListAdapter extends BaseAdapter implements SwipeLayout.SwipeListener {

    private LayoutInflater inflater;

    private List<String> times = new ArrayList<String>();

    private View.OnClickListener onClickListener;

    private List<SwipeLayout> openLayouts = new ArrayList<SwipeLayout>();

    public BusinessHourListAdapter(Context c, List<String> list) {
        inflater = LayoutInflater.from(c);
        addListData(list);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    public void notifyDataChanged(List<String> list) {
        addListData(list);
        notifyDataSetChanged();
    }

    private void addListData(List<String> list) {
        times.clear();
        if (list != null) {
            times.addAll(list);
        }
    }

    public void closeAllItems() {
        for (SwipeLayout layout : new ArrayList<SwipeLayout>(openLayouts)) {
            layout.close();
        }
    }

    @Override
    public int getCount() {
        return times.size();
    }

    @Override
    public Object getItem(int position) {
        return times.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_live_business_hour, parent, false);
            ((SwipeLayout) convertView).addSwipeListener(this);
            convertView.findViewById(R.id.business_hour_del).setOnClickListener(onClickListener);
        } else {
            ((SwipeLayout) convertView).close();
        }
        String time = times.get(position);
        ((TextView) convertView.findViewById(R.id.business_hour_tv)).setText(time);
        convertView.findViewById(R.id.business_hour_del).setTag(time);
        return convertView;
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        closeAllItems();
        openLayouts.add(layout);
    }

    @Override
    public void onClose(SwipeLayout layout) {
        openLayouts.remove(layout);
    }
}
