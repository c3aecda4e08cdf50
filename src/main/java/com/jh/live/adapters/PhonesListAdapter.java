/*
 * Feeds phone number strings into a ListView, one text row per entry. The adapter keeps its own
 * list, which notifyDataChanged refills before asking the view to redraw.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PhonesListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<String> phonesList;

    /*
     * 增加数据，并且更新
     * */

    public void notifyDataChanged(List<String> arrayList) {
        addListData(arrayList);
        notifyDataSetChanged();
    }

    /*
     * 增加数据的具体方法
     * */
    private void addListData(List<String> arrayList) {
        if (phonesList == null) {
            phonesList = new ArrayList<String>();
        }
        phonesList.clear();
        phonesList.addAll(arrayList);
    }


    public PhonesListAdapter(Context c, List<String> phones) {
        addListData(phones);
        if (c != null) {
            inflater = LayoutInflater.from(c);
        }
    }

    @Override
    public int getCount() {
        return phonesList != null ? phonesList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when no data was ever set or the list is empty.
        return phonesList != null && phonesList.size() != 0 ? phonesList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler vh;
        if (convertView == null) {
            vh = new ViewHodler();
            convertView = inflater.inflate(R.layout.phone_dialog_item, null);
            vh.phones = (TextView) convertView.findViewById(R.id.phones_tv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHodler) convertView.getTag();
        }
        vh.phones.setText(phonesList.get(position));
        return convertView;
    }

    public class ViewHodler {
        TextView phones;
    }
}
