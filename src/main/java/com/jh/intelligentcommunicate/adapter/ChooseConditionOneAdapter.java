/*
 * Shows a list of filter blocks, each one a titled row with an icon picked from the block code and
 * a nested ListView of labels backed by ChooseConditionTwoAdapter. RefreshData keeps the given
 * list itself, not a copy, and resetView clears the selection flags on those same label and
 * sub-label objects before everything is drawn again.
 */
package com.jh.intelligentcommunicate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.intelligentcommunicate.R;
import com.jh.intelligentcommunicate.dto.result.ChooseConditionRes;
import com.jh.intelligentcommunicate.model.ChooseThreeModel;

import java.util.List;

public class ChooseConditionOneAdapter extends RecyclerView.Adapter<ChooseConditionOneAdapter.ChooseConDitionVH> {

    private Context context;

    public ChooseConditionOneAdapter(Context context) {
        super();
        this.context = context;
    }

    private List<ChooseConditionRes.BookBlockList> list;

    /**
     * A null list is allowed and shows no rows, since getItemCount treats null as empty.
     */
    public void RefreshData(List<ChooseConditionRes.BookBlockList> labelList) {
        this.list = labelList;
        notifyDataSetChanged();
    }

    @Override
    public ChooseConDitionVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChooseConDitionVH(LayoutInflater.from(context).inflate(R.layout.item_choose_conditions, null));
    }

    @Override
    public void onBindViewHolder(ChooseConDitionVH holder, int position) {
        ChooseConditionRes.BookBlockList bookBlockList = list.get(position);
        // Each bind reloads the holder's nested adapter with this block's labels and show type, so
        // a recycled row never keeps the previous block's labels.
        holder.adapter.refreshData(bookBlockList.getBlockLabelList(), list.get(position).getShowType());
        String name = bookBlockList.getBlockName();
        // A null or empty name clears the text so a recycled row does not show an old title.
        if (!TextUtils.isEmpty(name))
            holder.textView.setText(name);
        else
            holder.textView.setText("");
        String type = bookBlockList.getBlockCode();
        // Block codes are compared without regard to case. Any other code shows no image.
        holder.img.setImageDrawable(null);
        // A null or empty code leaves the image cleared.
        if (!TextUtils.isEmpty(type)) {
            if (type.equalsIgnoreCase("block_Area")) {
                holder.img.setImageResource(R.drawable.icon_area);
            } else if (type.equalsIgnoreCase("block_OperType")) {
                holder.img.setImageResource(R.drawable.icon_business_type);
            } else if (type.equalsIgnoreCase("block_StoreState")) {
                holder.img.setImageResource(R.drawable.icon_business_state);
            } else if (type.equalsIgnoreCase("block_Role")) {
                holder.img.setImageResource(R.drawable.icon_contact);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Each holder creates its own nested label adapter once; binding only swaps that adapter's
     * data.
     */
    public class ChooseConDitionVH extends RecyclerView.ViewHolder {
        public ListView list;
        public LinearLayout ImageView;
        public ImageView img;
        public ChooseConditionTwoAdapter adapter;
        public TextView textView;

        public ChooseConDitionVH(View itemView) {
            super(itemView);
            list = (ListView) itemView.findViewById(R.id.list_choose_child);
            adapter = new ChooseConditionTwoAdapter(context);
            list.setAdapter(adapter);
            img = (ImageView) itemView.findViewById(R.id.img_type);
            textView = (TextView) itemView.findViewById(R.id.text_aren_name);

        }
    }

    /**
     * Clears the selection on every label and on each label's sub-labels across all blocks,
     * skipping null lists at any level.
     */
    public void resetView() {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                List<ChooseThreeModel> threes = list.get(i).getBlockLabelList();
                if (threes != null) {
                    for (int j = 0; j < threes.size(); j++) {
                        ChooseThreeModel model = threes.get(j);
                        model.isSelected = false;
                        List<ChooseThreeModel.labelSubList> listSub = model.getLabelSubList();
                        if (listSub != null) {
                            for (int k = 0; k < listSub.size(); k++) {
                                listSub.get(k).isSelected = false;
                            }
                        }
                    }
                }
            }
            // Rebinding hands each nested adapter the same, now cleared, label lists, so they draw
            // without selections.
            notifyDataSetChanged();
        }
    }
}
