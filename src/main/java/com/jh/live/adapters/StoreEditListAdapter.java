/*
 * Shows store names for a store editing list. The adapter holds its own list, which the
 * constructor or notifyDataChanged replaces in full, treating null as empty. getView writes only
 * the name, although each row holder also finds a status view.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.StoreListDto;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class StoreEditListAdapter extends BaseAdapter
{
    private List<StoreListDto> applyList;
    private LayoutInflater inflater;

    public void notifyDataChanged(List<StoreListDto> applyList) {
        addListData(applyList);
        notifyDataSetChanged();
    }

    private void addListData(List<StoreListDto> applyList) {
        if (this.applyList == null) {
            this.applyList = new ArrayList<StoreListDto>();
        }
        List<StoreListDto> tempStoreLoginListDto;
        // Substituting an empty list for null lets the clear-and-add below leave the adapter with
        // zero rows instead of throwing.
        if (applyList == null) {
            tempStoreLoginListDto = new ArrayList<StoreListDto>();
        } else {
            tempStoreLoginListDto = applyList;
        }
        // Clearing before adding means a call with fewer items shrinks the list. For example, 5
        // rows followed by a call with 1 item leaves 1 row.
        this.applyList.clear();
        this.applyList.addAll(tempStoreLoginListDto);
    }

    public StoreEditListAdapter(Context context, List<StoreListDto> applyList) {
        this.addListData(applyList);
        if (context != null) {
            this.inflater = LayoutInflater.from(context);
        }
    }

    public int getCount() {
        return applyList != null ? applyList.size() : 0;
    }

    /**
     * Returns null only when the list is absent or empty.
     */
    public Object getItem(int position) {
        return applyList == null ? null : (applyList.size() == 0 ? null : applyList.get(position));
    }


    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHodler viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHodler();
            convertView = inflater.inflate(R.layout.layout_store_edit_item, null);
            viewHolder.apply_item_name = (TextView) convertView.findViewById(R.id.edit_item_name);
            viewHolder.apply_item_status = (TextView) convertView.findViewById(R.id.edit_item_state);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHodler) convertView.getTag();
        }
        // The view holder is reused across rows, so the name is set on every bind to overwrite the
        // text of the row it last showed.
        StoreListDto info = (StoreListDto) applyList.get(position);
        viewHolder.apply_item_name.setText(info.getStoreName());
        return convertView;
    }

    public class ViewHodler
    {
        TextView apply_item_name;
        TextView apply_item_status;
    }
}
