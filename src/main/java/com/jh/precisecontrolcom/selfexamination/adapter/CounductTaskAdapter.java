/*
 * Builds each row of a task list from ResTaskManger.ContentBean items, showing name, publisher, a
 * start–end date range, store count, check frequency and planned, finished and rate figures.
 * onBindViewHolder reads every value from the bound item at that position. It re-renders the two
 * date strings with a year/month/day pattern and uses the two fields sTime1 and eTime1 as scratch
 * space during each bind. A tap on a row is passed to the listener set through
 * setOnItemClickListener, if one is set, as the task id and task name.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.model.res.ResTaskManger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 任务列表适配器类
 */
public class CounductTaskAdapter extends RecyclerView.Adapter<CounductTaskAdapter.ViewHolder> {
    private Context mContext;

    /**
     * Callback for a tapped row; it receives the item's task id and name, read from the list when
     * the tap happens.
     */
    public interface IOnItemClickListener {
        void onClick(String taskId,String TaskName);
    }
    /**
     * The constructor replaces this with the caller's list reference, which may be null;
     * getItemCount reports zero rows in that case.
     */
    private List<ResTaskManger.ContentBean> list = new ArrayList<ResTaskManger.ContentBean>();// 提供绑定到适配器的数据

    public CounductTaskAdapter(Context context, List<ResTaskManger.ContentBean> result) {
        mContext = context;
        list = result;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_task_manager, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvTaskName.setText(list.get(position).getName());
        holder.tvPublisherName.setText(list.get(position).getSubName());

        String startTime = list.get(position).getStartTime();
        String endTime = list.get(position).getEndTime();

        // Each date string is parsed with this pattern and formatted again with the pattern below;
        // if parsing throws ParseException, the raw string from the item is shown instead.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-mm-dd");   //日期格式化方法

        try {
            sTime1 = sdf1.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
            // Resetting to null is required because sTime1 is a field shared by every bind;
            // without it a failed parse would show the previous row's start date.
            sTime1 = null;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy年mm月dd日");
        //开始时间
        String sTime = sTime1 != null ? format.format(sTime1) : startTime;
        try {
            eTime1 = sdf1.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
            // Same reset as for the start date, so a failed end-date parse falls back to the raw
            // endTime and not to another row's value.
            eTime1 = null;
        }
//         结束时间
        String eTime = eTime1 != null ? format.format(eTime1) : endTime;

        // Start and end are joined with a single hyphen, giving "start-end" in one TextView.
        holder.tvTaskTime.setText(sTime + "-" + eTime);
        // Concatenating with a string makes setText receive text; a bare int would be read as a
        // resource id.
        holder.tvTaskStores.setText(list.get(position).getStoreCount() + "家");
        int byMethod = list.get(position).getByMethod();
        int frequencyCompary = list.get(position).getFrequencyCompary();

        // Frequency text is built only for byMethod 1: for example frequency 3 with
        // frequencyCompary 2 gives "3次/周". A frequencyCompary outside 1–6 leaves the text as it
        // was.
        if (byMethod == 1) {//周期
            holder.tvTaskFreq.setVisibility(View.VISIBLE);
            if (frequencyCompary == 1) {//按天周期
                holder.tvTaskFrequency.setText(list.get(position).getFrequency() + "次/天");
            } else if (frequencyCompary == 2) {//按周周期
                holder.tvTaskFrequency.setText(list.get(position).getFrequency() + "次/周");
            } else if (frequencyCompary == 3) {//按月周期
                holder.tvTaskFrequency.setText(list.get(position).getFrequency() + "次/月");
            } else if (frequencyCompary == 4) {//按季度周期
                holder.tvTaskFrequency.setText(list.get(position).getFrequency() + "次/季度");
            } else if (frequencyCompary == 5) {//按半年周期
                holder.tvTaskFrequency.setText(list.get(position).getFrequency() + "次/半年");
            } else if (frequencyCompary == 6) {//按年周期
                holder.tvTaskFrequency.setText(list.get(position).getFrequency() + "次/年");
            }
        } else if (byMethod == 2) {//2次不定
            // For byMethod 2 the text is cleared and the frequency row hidden; any byMethod other
            // than 1 or 2 changes neither view.
            holder.tvTaskFrequency.setText("");
            holder.tvTaskFreq.setVisibility(View.GONE);
        }


        holder.tvTaskNums.setText(list.get(position).getAnyStoreCount() + "次/家");
        holder.tvTaskTotal.setText(list.get(position).getSubTaskCount() + "次");
        holder.tvTaskPlannums.setText(list.get(position).getPlanCount() + "次");
        holder.tvTaskCtualanums.setText(list.get(position).getFinishCount() + "次");
        holder.tvTaskRate.setText(list.get(position).getProbability() + "%");
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onClick(list.get(position).getTaskId(),list.get(position).getName());
                }
            }
        });
    }

    /**
     * Scratch values written and read only inside onBindViewHolder; each bind sets them again
     * before use.
     */
    private Date sTime1;
    private Date eTime1;

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();// 返回绑定到RecyclerView的数据数量
    }

    private IOnItemClickListener mClickListener;// 定义一个接口使外部实现自定义的点击事件
    public IOnItemClickListener onItemClickListeners;

    /**
     * Replaces any earlier listener; passing null makes row taps do nothing.
     */
    public void setOnItemClickListener(IOnItemClickListener listener) {
        this.mClickListener = listener;
    }

    /**
     * Looks up the row's TextViews once per inflated view, so binding a recycled row needs no
     * further findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTaskName;
        private final TextView tvPublisherName;
        private final TextView tvTaskTime;
        private final TextView tvTaskNums;
        private final TextView tvTaskStores;
        private final TextView tvTaskFrequency;
        private final TextView tvTaskTotal;
        private final TextView tvTaskPlannums;
        private final TextView tvTaskCtualanums;
        private final TextView tvTaskRate;
        private final TextView tvTaskFreq;

        public ViewHolder(View view) {
            super(view);

            tvTaskName = view.findViewById(R.id.tv_task_name);
            tvPublisherName = view.findViewById(R.id.tv_publisher_name);
            tvTaskTime = view.findViewById(R.id.tv_task_time);
            tvTaskNums = view.findViewById(R.id.tv_task_nums);

            tvTaskStores = view.findViewById(R.id.tv_task_stores);
            tvTaskFrequency = view.findViewById(R.id.tv_task_frequency);
            tvTaskTotal = view.findViewById(R.id.tv_task_total);

            tvTaskPlannums = view.findViewById(R.id.tv_task_plannums);
            tvTaskCtualanums = view.findViewById(R.id.tv_task_ctualanums);
            tvTaskRate = view.findViewById(R.id.tv_task_rate);
            tvTaskFreq = view.findViewById(R.id.tv_task_freq);
        }
    }

}
