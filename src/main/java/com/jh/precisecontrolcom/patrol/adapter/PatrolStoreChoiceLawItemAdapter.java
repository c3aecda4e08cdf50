/*
 * Shows the type chips of one group as a horizontal list where taps toggle selection. A tapped
 * item with an empty id unchecks every item in the group, flips its own flag and asks the parent
 * adapter to rebind the whole group row. A tapped item with a non-empty id unchecks item 0, flips
 * its own flag and redraws only those two rows. Flags are set on the ReturnLawStoreType objects
 * shared with the parent's data, so the parent's rebind shows the same state.
 */
package com.jh.precisecontrolcom.patrol.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrol.interfaces.IPatrolChildChangeListener;
import com.jh.precisecontrolcom.patrol.model.ReturnLawStoreType;

import java.util.ArrayList;
import java.util.List;

public class PatrolStoreChoiceLawItemAdapter extends RecyclerView.Adapter<PatrolStoreChoiceLawItemAdapter.ViewHolder> {

    /**
     * The index of the outer group row, passed back to the listener so the parent rebinds the
     * right row.
     */
    private int parentPosition =0;
    private List<ReturnLawStoreType> otherList = new ArrayList<>();
    private Context context = null;

    private IPatrolChildChangeListener changeListener;

    public PatrolStoreChoiceLawItemAdapter(Context mcontext, int parentPosition,IPatrolChildChangeListener changeListener) {
        context = mcontext;
        this.parentPosition = parentPosition;
        this.changeListener = changeListener;
    }

    /**
     * Copies references, so flag changes made here reach the objects held by the parent's group.
     */
    public void setData(List<ReturnLawStoreType> mOtherList) {
        if (otherList != null) {
            otherList.clear();
        }
        otherList.addAll(mOtherList);
        notifyDataSetChanged();
    }

    @Override
    public PatrolStoreChoiceLawItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_patrol_check_store_choice_law_item, parent, false);
        PatrolStoreChoiceLawItemAdapter.ViewHolder ret = new PatrolStoreChoiceLawItemAdapter.ViewHolder(v);
        return ret;
    }

    @Override
    public void onBindViewHolder(PatrolStoreChoiceLawItemAdapter.ViewHolder holder, int position) {
        ReturnLawStoreType result = otherList.get(position);
        holder.choice_item.setText(result.getName());
        // Both branches set the colour and background, so recycled chips do not keep a previous
        // state.
        if (result.isCheck()) {
            holder.choice_item.setTextColor(context.getResources().getColor(R.color.self_inspect_70AB29));
            holder.choice_item.setBackgroundResource(R.drawable.border_patrol_check_white_8abb4f);
        } else {
            holder.choice_item.setTextColor(context.getResources().getColor(R.color.self_inspect_454545));
            holder.choice_item.setBackgroundResource(R.drawable.precise_patrol_border_bdbdbd);
        }
    }

    @Override
    public int getItemCount() {
        return otherList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView choice_item;
        public ViewHolder(View itemView) {
            super(itemView);
            choice_item = (TextView) itemView.findViewById(R.id.choice_item);
            choice_item.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            changeClickUi(position);
        }
    }

    private synchronized void changeClickUi(int position){
        // Rejects NO_POSITION (-1) and any index past the end. With an empty list, size minus one
        // is -1, so every position is rejected.
        if (position < 0 || position > otherList.size()-1) {
            return;
        }

        ReturnLawStoreType type = otherList.get(position);
        // Read before any flags are cleared, so an empty-id item that was checked toggles off
        // instead of staying on.
        boolean beforeIsCheck = type.isCheck();
        // Worked example with [A (empty id, checked), B, C]: tapping C unchecks A, checks C and
        // redraws rows 2 and 0. Tapping A afterwards clears all three and then sets A to true.
        if (TextUtils.isEmpty(type.getId())) {
            for (ReturnLawStoreType typeInside : otherList) {
                typeInside.setCheck(false);
            }
            type.setCheck(!beforeIsCheck);
            // Rebinds the parent row here instead of redrawing only this list, because every
            // chip's flag may have changed.
            changeListener.notifyChildChangeListener(parentPosition);
        } else {
            // Item 0 is unchecked whatever its id, so the code relies on item 0 being the entry
            // that excludes the others.
            otherList.get(0).setCheck(false);
            type.setCheck(!beforeIsCheck);
            notifyItemChanged(position);
            notifyItemChanged(0);
        }
    }

}
