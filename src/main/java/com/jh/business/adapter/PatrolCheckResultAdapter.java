/*
 * Shows result categories, each with a name and count, as a single-choice RecyclerView list where
 * the checked row is drawn orange and the rest grey. setData copies the given results into the
 * adapter's own list and marks the first one checked. Tapping a row marks only that row checked
 * and redraws the list.
 */
package com.jh.business.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.business.model.PatrolResult;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class PatrolCheckResultAdapter extends RecyclerView.Adapter<PatrolCheckResultAdapter.ViewHolder> {
	/**
	 * Starts as an empty list and is only cleared and refilled, never replaced.
	 */
	private List<PatrolResult> otherList = new ArrayList<>();
	
    private Context context = null;

    public PatrolCheckResultAdapter(Context mcontext){
   	 	this.context = mcontext;
    }

    public void setData(List<PatrolResult> mOtherList) {
        if (otherList != null) {
            otherList.clear();
        }
        otherList.addAll(mOtherList);
        if (otherList != null && !otherList.isEmpty()) {
            // Only the first item is set here; the others keep whatever checked flag they arrived
            // with. Loading three results marks index 0 checked.
            otherList.get(0).setChecked(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.activity_patrolnew_statuscheck_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PatrolResult result = otherList.get(position);
        holder.check_item_name.setText(result.getName());
        holder.check_item_count.setText(result.getCount());
        // Colors depend on the checked flag: the checked row is orange and the others grey.
        if (result.isChecked()) {
            holder.check_item_count.setTextColor(context.getResources().getColor(R.color.patrol_orange_color));
            holder.check_item_name.setTextColor(context.getResources().getColor(R.color.patrol_orange_color));
        } else {
            holder.check_item_count.setTextColor(context.getResources().getColor(R.color.patrol_grey_color));
            holder.check_item_name.setTextColor(context.getResources().getColor(R.color.patrol_grey_color));
        }
    }

    /**
     *  适配器中数据集中数据的个数
     */
    @Override
    public int getItemCount() {
        return otherList.size();
    }
    /**获取指定行对应的ID*/
    @Override
    public long getItemId(int position) {
        return 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView check_item_name;
        public TextView check_item_count;

        public ViewHolder(View itemView) {
            super(itemView);
            check_item_name = (TextView) itemView.findViewById(R.id.check_item_name);
            check_item_count = (TextView) itemView.findViewById(R.id.check_item_count);
            // The whole row is the click target, handled by onClick below.
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // getAdapterPosition gives -1 when the holder has no position; changeClickUi then
            // matches no index and unchecks every row.
            final int position = this.getAdapterPosition();
            PatrolCheckResultAdapter.this.changeClickUi(position);
        }
    }
    // RecyclerView默认单选，点击时更改ui
    private void changeClickUi(int position) {
        // Exactly the tapped index ends checked: tapping index 2 of four rows sets 2 true and 0, 1
        // and 3 false.
        for (int i = 0; i < otherList.size(); i++) {
            if (i == position) {
                otherList.get(i).setChecked(true);
            } else {
                otherList.get(i).setChecked(false);
            }
        }
        // A full refresh redraws both the old and new checked rows.
        notifyDataSetChanged();
    }
}
