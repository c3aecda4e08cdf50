package com.jh.live.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.ResLiveBoxChannel;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * The channels of a live box, each with its number and an add button; a channel whose isAdd is "1"
 * shows as added. A tap on the button is passed to the clickAddDevice callback with the row's
 * position.
 */
public class ChannelNumberAdapter extends BaseAdapter {

    public interface clickAddDevice {
        void click(int position);
    }

    private List<ResLiveBoxChannel.Data> mData;
    private LayoutInflater mInflater;
    private clickAddDevice mClick;

    public ChannelNumberAdapter(Context context, List<ResLiveBoxChannel.Data> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    public void setmClick(clickAddDevice click) {
        mClick = click;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_live_channel, parent, false);
        }
        ResLiveBoxChannel.Data data = mData.get(position);
        ((TextView) convertView.findViewById(R.id.live_channel_name)).setText("通道" + data.getChannelNumber());
        TextView add = (TextView) convertView.findViewById(R.id.live_channel_add);
        boolean added = "1".equals(data.getIsAdd());
        add.setText(added ? "已添加" : "添加");
        add.setTextColor(added ? Color.parseColor("#999999") : Color.parseColor("#FF6600"));
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClick != null) {
                    mClick.click(position);
                }
            }
        });
        return convertView;
    }
}
