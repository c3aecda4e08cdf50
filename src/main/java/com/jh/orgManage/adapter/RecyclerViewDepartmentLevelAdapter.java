/*
 * Shows department names as a level path and lets the user jump back to an earlier level. setmData
 * replaces the list; the last entry is the current level, drawn in blue with no arrow and no
 * clicks, while earlier entries are grey and clickable. A tap shows a loading indicator on the
 * hosting activity and asks the shared OrganizationStructureServiceProcessing to load the
 * structure for that entry's org id and department id.
 */
package com.jh.orgManage.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.orgManage.serviceProcessing.OrganizationStructureServiceProcessing;
import com.jh.orgManage.serviceProcessing.task.OrganizationStructureTask;
import com.jh.orgManage.ui.activity.OrgManageMainActivity;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class RecyclerViewDepartmentLevelAdapter extends RecyclerView.Adapter<RecyclerViewDepartmentLevelAdapter.ViewHolder>{
    private OnItemClickListener onItemClickListener;
    private ArrayList<OrganizationStructureTask.Department> mData;
    private OrganizationStructureServiceProcessing processing;

    public RecyclerViewDepartmentLevelAdapter(OrganizationStructureServiceProcessing processing) {
        this.mData = new ArrayList<>();
        this.processing = processing;
        // Click handling is built here and has no setter, so every tap on a level goes through
        // this service call.
        onItemClickListener = new OnItemClickListener (){
            // The cast assumes the RecyclerView sits inside OrgManageMainActivity; any other
            // Context throws ClassCastException before loading starts.
            @Override
            public void onItemClick(View view, int position) {
                ((OrgManageMainActivity)view.getContext()).showLoading("加载中...",true);
                processing.getOrganizationStructureByLevel(mData.get(position).getOrgid(),mData.get(position).getDepId());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        };
    }

    /**
     * Copies the given items into the adapter's own list and redraws all rows; a null argument
     * throws from addAll, and an empty list clears the path.
     */
    public void setmData(ArrayList<OrganizationStructureTask.Department> mData) {
        if (this.mData != null) {
            this.mData.clear();
            this.mData.addAll(mData);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerViewDepartmentLevelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.department_level_recycler_view_item, parent, false);
        RecyclerViewDepartmentLevelAdapter.ViewHolder viewHolder = new RecyclerViewDepartmentLevelAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewDepartmentLevelAdapter.ViewHolder holder, int position) {

        if (mData != null && mData.size() > 0) {
            final OrganizationStructureTask.Department data = mData.get(position);
            holder.department_name.setText(data.getName());

            holder.layout_department.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The position is read at click time so the department looked up matches
                        // the row as it now stands.
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(v, pos);
                    }
                }
            });

            // Example: with three entries, positions 0 and 1 are grey, clickable and show the
            // arrow, and position 2 is blue, not clickable and has no arrow. setClickable(false)
            // must come after setOnClickListener, because setting a listener makes the view
            // clickable again; both branches set every property since holders are recycled.
            if(position == mData.size() -1){
                holder.department_name.setTextColor(Color.parseColor("#3F96FF"));
                holder.layout_department.setClickable(false);
                holder.next_icon.setVisibility(View.GONE);
            }else {
                holder.department_name.setTextColor(Color.parseColor("#999999"));
                holder.layout_department.setClickable(true);
                holder.next_icon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView department_name;
        RelativeLayout layout_department;
        SimpleDraweeView next_icon;
        public ViewHolder(View itemView) {
            super(itemView);
            department_name = (TextView) itemView.findViewById(R.id.department_name);
            layout_department = (RelativeLayout)itemView.findViewById(R.id.layout_department);
            next_icon = (SimpleDraweeView)itemView.findViewById(R.id.next_icon);
        }
    }
}
