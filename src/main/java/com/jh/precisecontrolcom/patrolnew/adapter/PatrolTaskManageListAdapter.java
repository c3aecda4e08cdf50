/*
 * Shows one row per patrol task with its name, a start-end time range, a labelled checker remark,
 * a store count with a unit suffix and a method remark. Tapping a row opens
 * PatrolSubTaskManageActivity with that task's id and name. The rows come from the list given to
 * the constructor, and getItemCount reports that list's size.
 */
package com.jh.precisecontrolcom.patrolnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.patrolnew.activity.PatrolSubTaskManageActivity;
import com.jh.precisecontrolcom.patrolnew.net.dto.PatrolTaskManageDto;

import java.util.ArrayList;
import java.util.List;

public class PatrolTaskManageListAdapter
        extends RecyclerView.Adapter<PatrolTaskManageListAdapter.ViewHolder> {

    private Context context = null;
    /**
     * Empty unless the three-argument constructor swaps in the caller's list reference, so changes
     * to that list appear after the caller notifies.
     */
    private List<PatrolTaskManageDto.PatrolTaskManageDetail> otherList = new ArrayList<>();
    private OnMenuClickListener mOnMenuClickListener;

    public PatrolTaskManageListAdapter(Context mcontext) {
        this.context = mcontext;
    }

    public PatrolTaskManageListAdapter(Context mcontext, List<PatrolTaskManageDto.PatrolTaskManageDetail>
            mOtherList, OnMenuClickListener onMenuClickListener) {
        this.context = mcontext;
        this.mOnMenuClickListener = onMenuClickListener;
        this.otherList = mOtherList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.patrol_rv_item_task_manage, parent, false);
        ViewHolder ret = new ViewHolder(v);
        return ret;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes the list as given, so the list must not have shrunk since the last
        // notify.
        final PatrolTaskManageDto.PatrolTaskManageDetail patrolTaskManageDetail = otherList.get(position);
        // Only the first row shows the divider. Both branches set visibility because a recycled
        // holder may still carry the other state.
        if (position == 0) {
            holder.view_line.setVisibility(View.VISIBLE);
        } else {
            holder.view_line.setVisibility(View.GONE);
        }
        holder.patrol_tv_task_name.setText(patrolTaskManageDetail.getTaskName());
        // The remarks are joined with a hyphen: "08:00" and "18:00" give "08:00-18:00". With
        // string concatenation, a null remark shows as the text "null".
        holder.patrol_tv_task_time.setText(patrolTaskManageDetail.getStartTimeRemark() + "-" + patrolTaskManageDetail.getEndTimeRemark());
        // A fixed label prefix is placed before the checker type remark.
        holder.patrol_tv_manage_name.setText("巡查人:" + patrolTaskManageDetail.getCheckerTypeRemark());
        // The store sum is concatenated with a fixed unit suffix, so a sum of 12 shows as "12"
        // followed by that suffix.
        holder.patrol_tv_task_num.setText(patrolTaskManageDetail.getStoreSum()+"家");
        holder.patrol_tv_times.setText(patrolTaskManageDetail.getByMethodRemark());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the task id and name are forwarded to the next screen.
                PatrolSubTaskManageActivity.startActivity(context, patrolTaskManageDetail.getTaskId(), patrolTaskManageDetail.getTaskName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return otherList.size();
    }


    /**
     * Caches the row's child views so each bind skips repeated findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View view_line;

        public TextView patrol_tv_task_name;
        public TextView patrol_tv_task_time;
        public TextView patrol_tv_manage_name;
        public TextView patrol_tv_task_num;
        public TextView patrol_tv_times;

        public ViewHolder(View itemView) {
            super(itemView);

            view_line = itemView.findViewById(R.id.view_line);
            patrol_tv_task_name = (TextView) itemView.findViewById(R.id.patrol_tv_task_name);
            patrol_tv_task_time = (TextView) itemView.findViewById(R.id.patrol_tv_task_time);
            patrol_tv_manage_name = (TextView) itemView.findViewById(R.id.patrol_tv_manage_name);
            patrol_tv_task_num = (TextView) itemView.findViewById(R.id.patrol_tv_task_num);
            patrol_tv_times = (TextView) itemView.findViewById(R.id.patrol_tv_times);
        }
    }

    /**
     * Receives the adapter position of the row that triggered it.
     */
    public interface OnMenuClickListener {
        void onDelMenu(int position);
    }
}
