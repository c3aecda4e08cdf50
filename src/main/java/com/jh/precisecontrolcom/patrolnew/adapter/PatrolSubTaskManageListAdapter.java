/*
 * Binds one row per sub-task detail, showing its name, its finished and unfinished counts, a rate
 * text taken as is from the DTO, and a progress bar whose percent is worked out here from the two
 * counts. Tapping a row opens TaskManagerActivity with the sub-task's task id, name and identify
 * number, plus an OptionCheckLocation built from the values given to setLocation and setAddress.
 * Those setters only store fields that the click listener reads when the tap happens, so values
 * set after binding still reach later taps without a refresh.
 */
package com.jh.precisecontrolcom.patrolnew.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jh.commonlib.precisecontrolcom.R;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.precisecontrolcom.patrolnew.net.dto.PatrolSubTaskManageDto;
import com.jh.precisecontrolcom.selfexamination.activitys.TaskManagerActivity;
import com.jh.precisecontrolcom.selfexamination.model.OptionCheckLocation;

import java.util.ArrayList;
import java.util.List;

public class PatrolSubTaskManageListAdapter
        extends RecyclerView.Adapter<PatrolSubTaskManageListAdapter.ViewHolder> {

    private Context context = null;
    /**
     * Empty by default, so the one-argument constructor gives a zero-row adapter. The two-argument
     * constructor keeps the caller's list itself, not a copy, so later edits to it show once the
     * caller notifies.
     */
    private List<PatrolSubTaskManageDto.PatrolSubTaskManageDetail> otherList = new ArrayList<>();

    /**
     * Null means no fix is known, and taps then send empty coordinates.
     */
    private LocationInfo mLocation;
    /**
     * Passed unchanged into OptionCheckLocation on both click paths, so it stays null until
     * setAddress is called.
     */
    private String mAddress;

    public PatrolSubTaskManageListAdapter(Context mcontext) {
        this.context = mcontext;
    }

    public PatrolSubTaskManageListAdapter(Context mcontext, List<PatrolSubTaskManageDto.PatrolSubTaskManageDetail>
            mOtherList) {
        this.context = mcontext;
        this.otherList = mOtherList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.patrol_rv_item_sub_task_manage, parent, false);
        ViewHolder ret = new ViewHolder(v);
        return ret;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes otherList directly, so the list must match the last notify for this
        // lookup to stay in range.
        final PatrolSubTaskManageDto.PatrolSubTaskManageDetail patrolSubTaskManageDetail = otherList.get(position);
        holder.patrol_tv_task_name.setText(patrolSubTaskManageDetail.getSubTaskName());
        holder.patrol_tv_finish_num.setText(String.valueOf(patrolSubTaskManageDetail.getFinishCount()));
        holder.patrol_tv_unfinish_num.setText(String.valueOf(patrolSubTaskManageDetail.getUnFinishCount()));
        // The rate text is shown as supplied and is not derived from the counts, so it can differ
        // from the bar below.
        holder.patrol_tv_finish_rate.setText(patrolSubTaskManageDetail.getFinishRate());
        int totalCount = patrolSubTaskManageDetail.getFinishCount() + patrolSubTaskManageDetail.getUnFinishCount();
        // Multiplying before dividing keeps integer precision: 2 finished of 3 total gives 200/3 =
        // 66, while 2/3*100 would give 0. The totalCount check avoids dividing by zero when both
        // counts are 0.
        holder.progress.setProgress(totalCount > 0 ? patrolSubTaskManageDetail.getFinishCount()*100/totalCount : 0);
        // Keeps the secondary bar at zero so only the finished share is drawn.
        holder.progress.setSecondaryProgress(0);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Coordinates become strings through concatenation. Without a location, both are
                // empty strings and only the address is passed.
                if (mLocation != null) {
                    TaskManagerActivity.startActivity(context,
                            new OptionCheckLocation("" + mLocation.getLongitude(), "" + mLocation.getLatitude(), mAddress),
                            patrolSubTaskManageDetail.getTaskId(), patrolSubTaskManageDetail.getSubTaskName(), patrolSubTaskManageDetail.getIdentifyNumber());
                } else {
                    TaskManagerActivity.startActivity(context,
                            new OptionCheckLocation("", "", mAddress),
                            patrolSubTaskManageDetail.getTaskId(), patrolSubTaskManageDetail.getSubTaskName(), patrolSubTaskManageDetail.getIdentifyNumber());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return otherList.size();
    }

    /**
     * Only stores the value, with no notify, because it is read at tap time and not at bind time.
     */
    public void setLocation(LocationInfo location) {
        mLocation = location;
    }

    public void setAddress(String address) {
        mAddress = address;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView patrol_tv_task_name;
        public TextView patrol_tv_finish_num;
        public TextView patrol_tv_unfinish_num;
        public TextView patrol_tv_finish_rate;
        public ProgressBar progress;

        public ViewHolder(View itemView) {
            super(itemView);
            patrol_tv_task_name = (TextView) itemView.findViewById(R.id.patrol_tv_task_name);
            patrol_tv_finish_num = (TextView) itemView.findViewById(R.id.patrol_tv_finish_num);
            patrol_tv_unfinish_num = (TextView) itemView.findViewById(R.id.patrol_tv_unfinish_num);
            patrol_tv_finish_rate = (TextView) itemView.findViewById(R.id.patrol_tv_finish_rate);
            progress = (ProgressBar) itemView.findViewById(R.id.progress);
        }
    }
}
