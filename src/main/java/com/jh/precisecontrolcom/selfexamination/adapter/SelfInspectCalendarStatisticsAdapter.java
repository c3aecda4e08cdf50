/*
 * Feeds a RecyclerView whose first row is a calendar view and whose remaining rows are per-task
 * inspection statistics. Position 0 always uses the header layout, and row n shows element n-1 of
 * the list given to setData, so the calendar shows even when the list is empty. The two booleans
 * passed to the constructor choose the mode. Self-check calendar rows show completed and planned
 * counts with one time; other rows add frequency, total count and a percentage ring. Tapping a row
 * opens the task calendar activity only when neither flag is set.
 */
package com.jh.precisecontrolcom.selfexamination.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.precisecontrolcom.selfexamination.activitys.SelfInspectCalendarActivity;
import com.jh.precisecontrolcom.selfexamination.interfaces.IGetYearChangeListener;
import com.jh.precisecontrolcom.selfexamination.model.InspectStoreStatistics;
import com.jh.precisecontrolcom.selfexamination.utils.PatrolStrUtils;
import com.jh.precisecontrolcom.selfexamination.view.RoundProgressBar;
import com.jh.precisecontrolcom.selfexamination.view.SelfInspectcalendarView;

import java.util.ArrayList;
import java.util.List;

public class SelfInspectCalendarStatisticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Statistics rows in display order; index i is drawn at adapter position i+1 because of the
     * header.
     */
    private List<InspectStoreStatistics> otherList = new ArrayList<>();
    private Context context = null;
    private final int TYPE_HEADER_VIEW = 0;// 头部布局
    private final int TYPE_HEADER_NORMAL = 1;// 普通布局.
    /**
     * When true, rows are not clickable; together with isSelfCalendar it decides whether onClick
     * starts an activity.
     */
    private boolean isTaskCalendar = false;
    private String storeId = "";
    /**
     * Selects the self-check field set during binding and hides the frequency-related views when
     * holders are built.
     */
    private boolean isSelfCalendar = false;
    /**
     * Handed to the header calendar view on each header bind so that view can report year changes.
     */
    private IGetYearChangeListener getYearChangeListener;

    public SelfInspectCalendarStatisticsAdapter(Context mcontext, boolean isTaskCalendar, String storeId,
                                                boolean isSelfCalendar, String storeName, String taskId, String taskName, IGetYearChangeListener getYearChangeListener) {
        super();
        this.context = mcontext;
        this.isTaskCalendar = isTaskCalendar;
        this.storeId = storeId;
        this.storeName = storeName;
        this.getYearChangeListener = getYearChangeListener;
        this.taskId = taskId;
        this.taskName = taskName;
        this.isSelfCalendar = isSelfCalendar;
    }


    /**
     * Replaces the rows with the given entries and redraws everything, which also rebinds the
     * header calendar if it is on screen.
     */
    public void setData(List<InspectStoreStatistics> mOtherList) {
        if (otherList != null) {
            otherList.clear();
        }
        otherList.addAll(mOtherList);
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The type comes from getItemViewType, so only position 0 gets the calendar layout.
        if (viewType == TYPE_HEADER_VIEW) {

            View headerView = LayoutInflater.from(context).inflate(R.layout.fragment_inspect_self_calendar_bottom_item_calendar, parent, false);
            holder = new HeaderViewHolder(headerView);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.fragment_inspect_self_calendar_bottom_item, parent, false);
            holder = new NormalViewHolder(v);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (null == holder) {
            return;
        }
        if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder mHolder = (HeaderViewHolder) holder;
            // Runs on every bind of the header, so the calendar is reloaded with the store and
            // task identity each time RecyclerView rebinds row 0.
            mHolder.calendarView.loadData(storeId, storeName, taskId, taskName, isSelfCalendar, getYearChangeListener);
        } else if (holder instanceof NormalViewHolder) {
            final NormalViewHolder mHolder = (NormalViewHolder) holder;
            // Shift by one to skip the header row.
            final InspectStoreStatistics result = otherList.get(position - 1);
            if (result != null) {
                // Cleared first because holders are recycled, and a blank name must not keep the
                // previous row's title.
                mHolder.task_title.setText("");
                if (result.getName() != null) {
                    // An empty or null name leaves the title blank, as cleared above.
                    if (result.getName().length() > 0) {
                        mHolder.task_title.setText(result.getName());
                    }
                }
                // 自检日历
                if (isSelfCalendar) {
                    // Self-check mode uses completed and planned counts and a single task time;
                    // the progress ring is hidden in this mode, so it is not updated.
                    mHolder.task_tureNum.setText(result.getOverNum());
                    mHolder.task_planNum.setText(result.getPlanNum());
                    mHolder.task_time.setText(PatrolStrUtils.chageDataStr(result.getTaskTime()));
                } else {
                    mHolder.task_tureNum.setText(result.getActualFinish());
                    mHolder.task_planNum.setText(result.getEstimateFinish());
                    mHolder.task_time.setText(PatrolStrUtils.chageDataStr(result.getStartTime()) + " - " + PatrolStrUtils.chageDataStr(result.getEndTime()));

                    // Method "1" means a frequency with a unit code, e.g. frequency 2 with unit
                    // code "2" gives 任务频次2/周; any other value shows one per given days, e.g. days
                    // 3 gives 任务频次1/3天.
                    String ByMethod = result.getByMethod();
                    if ("1".equals(ByMethod)) {
                        mHolder.task_frequency.setText("任务频次" + result.getFrequency() + "/" + getUnit(result.getFrequencyCompary()));
                    } else {
                        mHolder.task_frequency.setText("任务频次1/" + result.getDays() + "天");
                    }
                    mHolder.task_sumtask.setText("任务总数" + result.getTimes());
                    // The ring shows actual finished over estimated finished as a whole percent;
                    // see getProgress.
                    mHolder.task_progress.setProgress(getProgress(result.getActualFinish(), result.getEstimateFinish()));
                }
            }
        }

    }


    /**
     * 普通的view
     */
    public class NormalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView task_sumtask;
        public TextView task_frequency;
        public TextView task_time;
        public TextView task_title;
        public TextView task_planNum;
        public TextView task_tureNum;
        private RoundProgressBar task_progress;
        private LinearLayout task_item_bottom;
        private LinearLayout task_time_line;


        public NormalViewHolder(View itemView) {
            super(itemView);
            task_sumtask = (TextView) itemView.findViewById(R.id.task_sumtask);
            task_frequency = (TextView) itemView.findViewById(R.id.task_frequency);
            task_time = (TextView) itemView.findViewById(R.id.task_time);
            task_planNum = (TextView) itemView.findViewById(R.id.task_planNum);
            task_tureNum = (TextView) itemView.findViewById(R.id.task_tureNum);
            task_title = (TextView) itemView.findViewById(R.id.task_title);
            task_item_bottom = (LinearLayout) itemView.findViewById(R.id.task_item_bottom);
            task_time_line = (LinearLayout) itemView.findViewById(R.id.task_time_line);
            task_progress = (RoundProgressBar) itemView.findViewById(R.id.task_progress);

            // 颜色选择
            task_progress.setCircleColor(ContextCompat.getColor(context, R.color.self_inspect_DCDCDC));//圆环的颜色
            task_progress.setCircleProgressColor(ContextCompat.getColor(context, R.color.self_inspect_2CD773));//填充色
            task_progress.setTextColor(ContextCompat.getColor(context, R.color.self_inspect_2F3856));//字体颜色
            task_progress.setRoundWidth(6); // 圆边框尺寸
            task_progress.setTextSize(sp2px(context, 12)); // 字体大小
            // Initial value only; non-self rows overwrite it in onBindViewHolder, and in
            // self-check mode the ring is hidden.
            task_progress.setProgress(70);
            task_progress.setStyle(0);

            // 如果是自检日历的话，自检的那部分功能将进行隐藏
            if (isSelfCalendar) {
                task_progress.setVisibility(View.GONE);
                task_frequency.setVisibility(View.VISIBLE);
                task_sumtask.setVisibility(View.GONE);
                task_item_bottom.setVisibility(View.GONE);
                task_time_line.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only plain store statistics rows navigate; task and self-check calendars ignore
            // taps.
            if (!isTaskCalendar && !isSelfCalendar) {
                // Subtracts the header row; if the holder is no longer bound, getAdapterPosition
                // gives -1, the index becomes -2 and the tap is ignored.
                int position = getAdapterPosition() - 1;
                if (position < 0) {
                    return;
                }
                // Opens the calendar for this single task, carrying the adapter's store id plus
                // the row's task id and name.
                Intent tent = new Intent(context, SelfInspectCalendarActivity.class);
                tent.putExtra("storeId", storeId);
                tent.putExtra("taskId", otherList.get(position).getTaskId());
                tent.putExtra("taskName", otherList.get(position).getName());
                context.startActivity(tent);
            }
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        private SelfInspectcalendarView calendarView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            calendarView = (SelfInspectcalendarView) itemView.findViewById(R.id.head_calendarView);
        }

    }

    @Override
    public int getItemCount() {
        // Plus one for the header, which is present even when there are no rows.
        return otherList.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER_VIEW : TYPE_HEADER_NORMAL;
    }

    /**
     * sp转换
     *
     * @param context
     * @param spVal
     * @return
     */
    public static int sp2px(Context context, float spVal) {
        // Converts a size in sp to whole pixels using the current display metrics; the cast drops
        // the fraction, e.g. 12sp at a scaled density of 2.0 gives 24.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, context.getResources().getDisplayMetrics());
    }


    /**
     * Set once in the constructor and forwarded to the header calendar's loadData together with
     * storeId.
     */
    String storeName;
    String taskId;
    String taskName;

    /**
     * Maps frequency unit codes "1" to "5" to day, week, month, quarter and half-year; any other
     * code yields year.
     */
    private String getUnit(String type) {
        return type.equals("1") ? "天" : type.equals("2") ? "周" : type.equals("3") ? "月" : type.equals("4") ? "季" : type.equals("5") ? "半年" : "年";
    }

    /**
     * Returns the whole-number percentage of top over bottom, truncated. The cast applies to the
     * ratio times 10000, and integer division by 100 drops the rest, so 2 of 3 gives 6666/100 =
     * 66. A zero bottom gives 0. bottomStr must parse as an integer, and any parse failure leaves
     * progress at 0 because the exception is swallowed.
     */
    private int getProgress(String topStr, String bottomStr) {
        int progress = 0;
        try {
            float top = Float.parseFloat(topStr);
            int bottom = Integer.parseInt(bottomStr);
            progress = bottom == 0 ? 0 : (int) (top / bottom * 10000) / 100;
        } catch (Exception e) {
        }
        return progress;
    }


}
