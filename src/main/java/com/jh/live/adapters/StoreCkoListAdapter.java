/*
 * Lists store names for a check list view, working from a private copy of the supplied list.
 * notifyDataChangeds swaps in new contents and redraws, and getView fills in only the name of each
 * row.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.StoreCkoList;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class StoreCkoListAdapter extends BaseAdapter
{
    private List<StoreCkoList> applyList;
    private LayoutInflater inflater;

    public void notifyDataChangeds(List<StoreCkoList> applyList) {
        addListData(applyList);
        notifyDataSetChanged();
    }

    private void addListData(List<StoreCkoList> applyList) {
        if (this.applyList == null) {
            this.applyList = new ArrayList<StoreCkoList>();
        }
        List<StoreCkoList> temp;
        // A null list is treated as empty, so the adapter shows zero rows and addAll never
        // receives null.
        if (applyList == null)
        {
            temp = new ArrayList<StoreCkoList>();
        }
        else
        {
            temp  = applyList;
        }
        // The list is cleared first, so this replaces the contents rather than adding to them. For
        // example, 3 rows followed by a call with 2 items leaves 2 rows.
        this.applyList.clear();
        this.applyList.addAll(temp);
    }

    public StoreCkoListAdapter(Context context, List<StoreCkoList> applyList) {
        this.addListData(applyList);
        if (context != null) {
            this.inflater = LayoutInflater.from(context);
        }
    }

    public int getCount() {
        return applyList != null ? applyList.size() : 0;
    }

    public Object getItem(int position) {
        // Returns null for a missing or empty list; otherwise it indexes directly.
        return applyList == null ? null : (applyList.size() == 0 ? null : applyList.get(position));
    }


    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHodler viewHolder = null;
        if (convertView == null)
        {
            viewHolder = new ViewHodler();
            convertView = inflater.inflate(R.layout.layout_store_cko_item, null);
            // The name view is looked up by the edit_item_name id inside the check item layout.
            viewHolder.apply_item_name = (TextView) convertView.findViewById(R.id.edit_item_name);

            convertView.setTag(viewHolder);
        }else
        {
            viewHolder = (ViewHodler) convertView.getTag();
        }

        // getView reads the list directly, so position must be below getCount.
        StoreCkoList info = (StoreCkoList) applyList.get(position);
        viewHolder.apply_item_name.setText(info.getStoreName());


        return convertView;
    }

    public class ViewHodler
    {
        TextView apply_item_name;
        TextView apply_item_status;
    }
}
