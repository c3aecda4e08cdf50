/*
 * Shows sub-labels as selectable text chips, where the first entry acts as a "select all" item.
 * refreshData marks element 0 as isAll and keeps it in the field all. Each click then keeps that
 * entry in step with the others: selecting it selects every entry, clearing it clears every entry,
 * and its own flag follows whether all the other entries are selected. Selection is stored on the
 * model objects, so it survives rebinding and is shared with anyone holding the same list.
 */
package com.jh.intelligentcommunicate.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.model.ChooseThreeModel;
import com.jh.util.LogUtil;

import java.util.List;

public class ChooseConditionThreeAdapter extends RecyclerView.Adapter<ChooseConditionThreeAdapter.CCVh> {
    /**
     * The "select all" entry, which is the same object as element 0 of datas.
     */
    public ChooseThreeModel.labelSubList all;
    private Context context;

    public ChooseConditionThreeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CCVh onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CCVh(LayoutInflater.from(context).inflate(R.layout.item_rcy_choose_condition_content, null));
    }

    @Override
    public void onBindViewHolder(CCVh holder, int position) {
        // The click listener below reads and changes this model object directly.
        ChooseThreeModel.labelSubList subList = datas.get(position);
        String text = subList.getLabelSubName();
        if (!TextUtils.isEmpty(text)) {
            ((TextView) holder.itemView).setText(text);
        } else {
            ((TextView) holder.itemView).setText("");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deselecting: clearing the "select all" entry clears every entry; clearing any
                // other entry clears the "select all" flag.
                if (subList.isSelected) {
                    subList.isSelected = false;
                    if (subList.isAll) {
                        for (ChooseThreeModel.labelSubList model : datas) {
                            model.isSelected = false;
                        }
                    } else {
                        all.isSelected=false;
                    }
                } else {
                    subList.isSelected = true;
                    if (!subList.isAll) {
                        // This local shadows the field all, which is why the field is reached
                        // through ChooseConditionThreeAdapter.this below.
                        boolean all = true;
                        for (ChooseThreeModel.labelSubList model : datas) {
                            LogUtil.println("---------" + position + "--" + model.isSelected);
                            // The "select all" entry is left out of the check, so with entries
                            // [All, A, B] and A already chosen, choosing B sets All as well.
                            if (!model.isAll) {
                                if (!model.isSelected) {
                                    all = false;
                                    break;
                                }
                            }
                        }
                        if (all)
                            ChooseConditionThreeAdapter.this.all.isSelected = true;
                    } else {
                        for (ChooseThreeModel.labelSubList model : datas) {
                            model.isSelected = true;
                        }
                    }
                }
                // Redraws every row, because one click can change the flags of many entries.
                ChooseConditionThreeAdapter.this.notifyDataSetChanged();
            }
        });
        // Background and text color show the current flag, so rows reflect changes made by other
        // clicks after the redraw.
        if (subList.isSelected) {
            holder.itemView.setBackgroundResource(R.drawable.bg_rcy_item_choose_selected);
            ((TextView) holder.itemView).setTextColor(Color.parseColor("#87BA4B"));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_rcy_item_choose);
            ((TextView) holder.itemView).setTextColor(Color.parseColor("#666666"));
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    private List<ChooseThreeModel.labelSubList> datas;

    public void refreshData(List<ChooseThreeModel.labelSubList> datas) {
        this.datas = datas;
        // A null or empty list keeps the previous all reference and only clears the rows shown.
        if (datas != null && datas.size() > 0) {
            all = datas.get(0);
            all.isAll = true;
        }
        notifyDataSetChanged();
    }

    /**
     * The item view is the inflated TextView itself, which onBindViewHolder casts to set text and
     * color.
     */
    public class CCVh extends RecyclerView.ViewHolder {
        public CCVh(View itemView) {
            super(itemView);
        }
    }
}
