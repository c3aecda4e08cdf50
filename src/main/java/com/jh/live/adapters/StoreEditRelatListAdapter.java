/*
 * Lists related stores by name, with an optional state label. The list copy is kept the same way
 * as in the other store list adapters. isItemState, which the constructor sets to true and
 * setItemState can change, decides whether getView shows the state view. The state comes from the
 * store's isFormal string and maps to one of four fixed labels.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.RelatiListDto;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class StoreEditRelatListAdapter extends BaseAdapter
{
    private List<RelatiListDto> applyList;
    private LayoutInflater inflater;

    /**
     * Changing this flag does not redraw anything by itself. Rows change only after
     * notifyDataSetChanged or notifyDataChanged runs.
     */
    private boolean isItemState;

    public void notifyDataChanged(List<RelatiListDto> applyList) {
        addListData(applyList);
        notifyDataSetChanged();
    }

    private void addListData(List<RelatiListDto> applyList) {
        if (this.applyList == null) {
            this.applyList = new ArrayList<RelatiListDto>();
        }
        List<RelatiListDto> tempStoreLoginListDto;
        if (applyList == null) {
            tempStoreLoginListDto = new ArrayList<RelatiListDto>();
        } else {
            tempStoreLoginListDto = applyList;
        }
        this.applyList.clear();
        // The caller's items are copied into the adapter's own list, so the caller's list object
        // is never held.
        this.applyList.addAll(tempStoreLoginListDto);
    }

    public StoreEditRelatListAdapter(Context context, List<RelatiListDto> applyList)
    {
        // The state column is shown by default.
        isItemState = true;
        this.addListData(applyList);
        if (context != null) {
            this.inflater = LayoutInflater.from(context);
        }
    }

    public boolean isItemState() {
        return isItemState;
    }

    public void setItemState(boolean itemState) {
        this.isItemState = itemState;
    }

    public int getCount() {
        return applyList != null ? applyList.size() : 0;
    }

    public Object getItem(int position) {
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
            convertView = inflater.inflate(R.layout.layout_store_edit_item, null);
            viewHolder.apply_item_name = (TextView) convertView.findViewById(R.id.edit_item_name);
            viewHolder.apply_item_status = (TextView) convertView.findViewById(R.id.edit_item_state);
            convertView.setTag(viewHolder);
        }else
        {
            viewHolder = (ViewHodler) convertView.getTag();
        }
        RelatiListDto info = (RelatiListDto) applyList.get(position);
        viewHolder.apply_item_name.setText(info.getStoreName());

        // Visibility is set in both branches so a recycled row takes the current flag instead of
        // the last one.
        if(isItemState)
        {
            viewHolder.apply_item_status.setVisibility(View.VISIBLE);
            // Only the codes "0", "1", "3" and "4" set a text. Any other value leaves whatever
            // text the view already had, such as a label from a store this recycled row showed
            // before.
            if(info.getIsFormal().equals("0"))
            {
                viewHolder.apply_item_status.setText("待上线");
            }else if(info.getIsFormal().equals("1"))
            {
                viewHolder.apply_item_status.setText("已上线");
            }else if(info.getIsFormal().equals("3"))
            {
                viewHolder.apply_item_status.setText("待认领");
            }else if(info.getIsFormal().equals("4"))
            {
                viewHolder.apply_item_status.setText("待完善");
            }
        }else
        {
            // GONE, not INVISIBLE, so the hidden label takes no space in the row.
            viewHolder.apply_item_status.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHodler
    {
        TextView apply_item_name;
        TextView apply_item_status;
    }
}
