package com.jh.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.live.message.MessageDTO;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Violation notices, each with its time, title and content.
 */
public class MessageListAdapter extends BaseAdapter {
    private List<MessageDTO> mDatas = new ArrayList<MessageDTO>();
    private LayoutInflater mInflater;

    public MessageListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void refreshData(List<MessageDTO> list) {
        mDatas.clear();
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public MessageDTO getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_live_msg, parent, false);
        }
        MessageDTO dto = getItem(position);
        ((TextView) convertView.findViewById(R.id.live_msg_time)).setText(dto.getTimeTxt());
        ((TextView) convertView.findViewById(R.id.live_msg_title)).setText(dto.getTitle());
        ((TextView) convertView.findViewById(R.id.live_msg_content)).setText(dto.getMsgContent());
        return convertView;
    }
}
