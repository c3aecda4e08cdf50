/*
 * Binds each TaskOverViewDto to a row of three text views showing its name, total value and down
 * value, inflating item_future_task_overview for each new holder.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.model.TaskOverViewDto;

import java.util.List;

public class TaskOverviewAdapter extends RecyclerView.Adapter<TaskOverviewAdapter.ViewHolder> {
    private List<TaskOverViewDto> mdto;
    private Context context;

    public TaskOverviewAdapter(Context context, List<TaskOverViewDto> dto) {
        this.context = context;
        mdto = dto;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_future_task_overview, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TaskOverViewDto taskOverViewDto = mdto.get(position);
        holder.tv_check_name.setText(taskOverViewDto.getName());
        holder.tv_checked_total.setText(taskOverViewDto.getTotalValue());
        holder.tv_checked_value.setText(taskOverViewDto.getDownValue());
    }

    @Override
    public int getItemCount() {
        // There is no null check here, unlike the other adapters, so the list passed to the
        // constructor must be non-null.
        return mdto.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_check_name;
        TextView tv_checked_total;
        TextView tv_checked_value;

        public ViewHolder(View view) {
            super(view);
            tv_check_name = (TextView) view.findViewById(R.id.tv_check_name);
            tv_checked_value = (TextView) view.findViewById(R.id.tv_checked_value);
            tv_checked_total = (TextView) view.findViewById(R.id.tv_checked_total);
        }
    }
}
