/*
 * Shows inspection statistics in a RecyclerView, one cell per PatrolStatistics entry, each with a
 * done-over-total count and a type label. Callers push data through setData, which copies the
 * entries into the adapter's own list and redraws every cell; onBindViewHolder then reads that
 * list by position.
 */
package com.pelmedor.self.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmedor.commonlib.R;
import com.pelmedor.self.model.PatrolStatistics;

import java.util.ArrayList;
import java.util.List;

/**
 * 日历统计
 */
public class PatrolCalendarStatisticsAdapter extends RecyclerView.Adapter<PatrolCalendarStatisticsAdapter.ViewHolder>{

    /**
     * Owned by the adapter and never replaced, so setData can clear and refill it; item count and
     * binding both read it.
     */
    private List<PatrolStatistics> otherList = new ArrayList<PatrolStatistics>();
    private Context context = null;

    public PatrolCalendarStatisticsAdapter(Context mcontext){
        context = mcontext;
    }

    public void setData(List<PatrolStatistics> mOtherList){
        if (otherList != null){
            otherList.clear();
        }
        // Copies the entries, so later changes to the caller's list do not show until setData runs
        // again; a null argument makes addAll throw.
        otherList.addAll(mOtherList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_patrol_self_calendar_bottom_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PatrolStatistics result = otherList.get(position);
        // Builds the count text by string concatenation, for example 3 inspected out of 5 gives
        // "3/5".
        holder.calendar_num.setText(result.getInspectTimes() + "/" + result.getAllTimes());
        holder.calendar_text.setText(result.getSelfInspectType());
    }

    @Override    public long getItemId(int position) {        return 0;    }

    @Override
    public int getItemCount() {
        return otherList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public TextView calendar_num;
        public TextView calendar_text;

        public ViewHolder(View itemView) {
            super(itemView);

            calendar_num = (TextView) itemView.findViewById(R.id.calendar_num);
            calendar_text = (TextView) itemView.findViewById(R.id.calendar_text);
            
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            getAdapterPosition();
        }

    }
}
