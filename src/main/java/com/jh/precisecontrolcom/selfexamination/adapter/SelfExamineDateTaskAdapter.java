/*
 * Shows task names as selectable chips, exactly one of which is highlighted. The highlighted index
 * starts at 0, so the first chip looks selected before any click. A click moves the highlight,
 * reports the task id and redraws every row. Nothing changes on a click when no listener was
 * given.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.net.dto.TaskNameListDto;

import java.util.List;

public class SelfExamineDateTaskAdapter extends RecyclerView.Adapter<SelfExamineDateTaskAdapter.ViewHolder>{

    private Context mContext;
    private List<TaskNameListDto.ContentBean> mDateTasks;
    /**
     * Index of the highlighted row, not a task id, so if the list changes the highlight stays on
     * the same index.
     */
    private int mSelect;
    private OnDateTaskItemClickListener mOnDateTaskItemClickListener;

    public SelfExamineDateTaskAdapter(Context context, List<TaskNameListDto.ContentBean> dateTasks, OnDateTaskItemClickListener onDateTaskItemClickListener) {
        mContext = context;
        this.mDateTasks = dateTasks;
        mOnDateTaskItemClickListener = onDateTaskItemClickListener;
        this.mSelect = 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_selfexamine_task, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // An index outside the list throws from get, so the list must not shrink without a notify
        // call.
        final TaskNameListDto.ContentBean result = mDateTasks.get(position);
        // An empty or null name clears the recycled text.
        if(result.getTaskName() != null && result.getTaskName().length() > 0){
            holder.tvExamineTask.setText(result.getTaskName());
        }else {
            holder.tvExamineTask.setText("");
        }
        // Both branches set the text colour and the background, so a recycled chip never keeps the
        // other style.
        if(mSelect == position){
            holder.tvExamineTask.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tvExamineTask.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_slefexamine_task_bg_select));
        }else {
            holder.tvExamineTask.setTextColor(mContext.getResources().getColor(R.color.gover_selfexamine_tab_color));
            holder.tvExamineTask.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_slefexamine_task_bg));
        }

        holder.tvExamineTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnDateTaskItemClickListener != null){
                    // Example: with row 0 highlighted, clicking row 2 sets mSelect to 2, sends row
                    // 2's task id, and the full rebind repaints row 0 plain and row 2 selected.
                    mSelect = position;
                    mOnDateTaskItemClickListener.onDateTaskClick(result.getTaskId());
                    // A full refresh is used because two rows change at once, the old highlight
                    // and the new one.
                    notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mDateTasks.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView tvExamineTask;

        public ViewHolder(View itemView) {
            super(itemView);

            tvExamineTask = (TextView) itemView.findViewById(R.id.tv_examine_task);
        }
    }

    public interface OnDateTaskItemClickListener{

        void onDateTaskClick(String id);
    }
}
