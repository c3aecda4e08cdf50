/*
 * Shows store application replies as rows holding a store name and an audit state. The constructor
 * and notifyDataChanged both fill the adapter's own list from the given one, and notifyDataChanged
 * also redraws. getView turns each reply's audit status into a label through StoreAuditType.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.live.storeenter.utils.StoreAuditType;
import com.jh.live.tasks.dtos.results.ResBusinessReplyData;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class RecruitmentListAdapter extends BaseAdapter
{
    private List<ResBusinessReplyData> applyList;
    private LayoutInflater inflater;

    public void notifyDataChanged(List<ResBusinessReplyData> applyList) {
        addListData(applyList);
        notifyDataSetChanged();
    }

    /**
     * Clearing and then adding makes each call a full replacement, not an append. Changes the
     * caller later makes to its own list are not shown until this runs again.
     */
    private void addListData(List<ResBusinessReplyData> applyList) {
        if (this.applyList == null) {
            this.applyList = new ArrayList<ResBusinessReplyData>();
        }
        this.applyList.clear();
        this.applyList.addAll(applyList);
    }

    public RecruitmentListAdapter(Context context, List<ResBusinessReplyData> applyList) {
        this.addListData(applyList);
        // The inflater is created only from a non-null context, and getView needs it to build new
        // rows.
        if (context != null) {
            this.inflater = LayoutInflater.from(context);
        }
    }

    public int getCount() {
        return applyList != null ? applyList.size() : 0;
    }

    public Object getItem(int position) {
        // Returns null when the list is absent or empty rather than indexing into it.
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
            convertView = inflater.inflate(R.layout.layout_recruitmentlist_item, null);
            viewHolder.apply_item_name = (TextView) convertView.findViewById(R.id.apply_item_name);
            viewHolder.apply_item_state = (TextView) convertView.findViewById(R.id.apply_item_state);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHodler) convertView.getTag();
        }

        ResBusinessReplyData info = (ResBusinessReplyData) applyList.get(position);
        viewHolder.apply_item_name.setText(info.getStoreName());
        // The state text is disabled only for NON_APPROVAL. Every other status enables it, which
        // also resets a recycled row that was disabled before.
        if (info.getAuditStatus() == StoreAuditType.NON_APPROVAL.getState()) {
            viewHolder.apply_item_state.setEnabled(false);
        } else {
            viewHolder.apply_item_state.setEnabled(true);
        }

        String value = StoreAuditType.valueOf(info.getAuditStatus());
        // For UNFINISHED, the label from StoreAuditType.valueOf is replaced with a fixed text.
        if (info.getAuditStatus() == StoreAuditType.UNFINISHED.getState()) {
            value = "待完善";
        }
        viewHolder.apply_item_state.setText(value);

        return convertView;
    }

    public class ViewHodler
    {
        TextView apply_item_name;
        TextView apply_item_state;
    }
}
