package com.jh.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.DistrictInfoDto;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List of provinces, cities or districts, one name per row; the same adapter is refilled for each
 * level.
 */
public class SelectDistrictAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<DistrictInfoDto> districts = new ArrayList<DistrictInfoDto>();

    public SelectDistrictAdapter(Context c, List<DistrictInfoDto> list) {
        inflater = LayoutInflater.from(c);
        addListData(list);
    }

    public void notifyDataChanged(List<DistrictInfoDto> list) {
        addListData(list);
        notifyDataSetChanged();
    }

    private void addListData(List<DistrictInfoDto> list) {
        districts.clear();
        if (list != null) {
            districts.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return districts.size();
    }

    @Override
    public Object getItem(int position) {
        return districts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_live_text, parent, false);
        }
        ((TextView) convertView).setText(districts.get(position).getName());
        return convertView;
    }
}
