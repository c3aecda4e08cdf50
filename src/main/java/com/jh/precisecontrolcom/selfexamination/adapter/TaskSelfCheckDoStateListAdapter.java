/*
 * Binds a list of store task entries to rows that each show a task name and its progress as
 * completed count over total count. The list is given at construction and may later be swapped
 * through setData, which redraws every row.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.net.dto.TMStoreListBySekfDto;

import java.util.List;

public class TaskSelfCheckDoStateListAdapter extends RecyclerView.Adapter<TaskSelfCheckDoStateListAdapter.ViewHolder> {

    private Context context;
    private List<TMStoreListBySekfDto.StoreTaskList> mdto;

    public TaskSelfCheckDoStateListAdapter(Context context, List<TMStoreListBySekfDto.StoreTaskList> dto) {
        this.context = context;
        this.mdto = dto;
    }

    /**
     * Replaces the list only when the new one is non-null and non-empty; otherwise the previous
     * rows stay on screen, so an empty result cannot clear the list through this method.
     */
    public void setData(List<TMStoreListBySekfDto.StoreTaskList> dto) {
        if (dto != null && dto.size() > 0){
            this.mdto = dto;
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_self_task_do_states, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TMStoreListBySekfDto.StoreTaskList storeTaskList = mdto.get(position);

        holder.tv_self_task_do_name.setText(storeTaskList.getName());
        // Concatenates the two counts, so 3 finished out of 5 tasks shows as "3/5".
        holder.tv_self_task_do_value.setText(storeTaskList.getOverTaskCount()+"/"+storeTaskList.getTaskCount());

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind happens before data arrives.
        return mdto != null && mdto.size() > 0 ? mdto.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_self_task_do_name,tv_self_task_do_value;

        public ViewHolder(View view) {
            super(view);
            tv_self_task_do_name = (TextView) view.findViewById(R.id.tv_self_task_do_name);
            tv_self_task_do_value = (TextView) view.findViewById(R.id.tv_self_task_do_value);
        }
    }

}
