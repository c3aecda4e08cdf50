/*
 * Renders a list of tab label strings as clickable text items in a RecyclerView and marks the item
 * at the stored position as selected. A click does not change the selection by itself. It only
 * reports the position to the registered listener, so the selection moves only when
 * setCurrectSelectedPos is called, which then rebinds every row.
 */
package com.jh.qgp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class YijieSortListAdapter extends RecyclerView.Adapter<YijieSortListAdapter.MyHolder> {
    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list reference, so getItemCount
     * and binding read the caller's list directly.
     */
    private List<String> tabLists = new ArrayList<>();
    /**
     * Starts at 0, so the first tab shows as selected before any call to setCurrectSelectedPos.
     */
    private int currect_selected_pos = 0;   //当前选中tab的position

    public YijieSortListAdapter(Context mContext, List<String> tabLists) {
        this.mContext = mContext;
        this.tabLists = tabLists;
    }

    public void setCurrectSelectedPos(int pos) {
        currect_selected_pos = pos;
        // A full rebind is needed because both the old and the new selected rows must update their
        // selected state.
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout params declared on the item's root are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.yijie_sort_list_item, null);
        MyHolder holder = new MyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tv_yijie_sort_tag.setText(tabLists.get(position));
        // Exactly one row, the one matching currect_selected_pos, gets the selected state; an
        // out-of-range value leaves every row unselected.
        holder.tv_yijie_sort_tag.setSelected(position == currect_selected_pos);
        // A new listener is set on every bind, so it always captures the position this holder is
        // currently bound to.
        holder.tv_yijie_sort_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectSortClickListener != null) {
                    onSelectSortClickListener.onSelectSort(position);
                }
            }
        });
    }
    /**
     * Stays null until set, and while it is null, clicks on tabs do nothing.
     */
    public OnSelectSortClickListener onSelectSortClickListener;

    public void setOnSelectSortClickListener(OnSelectSortClickListener onSelectSortClickListener) {
        this.onSelectSortClickListener = onSelectSortClickListener;
    }

    public interface OnSelectSortClickListener{
        void onSelectSort(int position);
    }

    @Override
    public int getItemCount() {
        return tabLists.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_yijie_sort_tag;

        public MyHolder(View itemView) {
            super(itemView);
            tv_yijie_sort_tag = itemView.findViewById(R.id.tv_yijie_sort_tag);
        }
    }
}
