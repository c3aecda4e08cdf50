package com.jh.orgManage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.orgManage.serviceProcessing.OrganizationStructureServiceProcessing;
import com.jh.orgManage.serviceProcessing.task.OrganizationStructureTask;
import com.jh.orgManage.ui.activity.OrgManageMainActivity;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

/**
 * Departments of the level currently shown; a tap opens that department's own level.
 */
public class RecyclerViewOrganizationStructureAdapter extends RecyclerView.Adapter<RecyclerViewOrganizationStructureAdapter.ViewHolder> {
    private ArrayList<OrganizationStructureTask.Department> mData;
    private OrganizationStructureServiceProcessing processing;

    public RecyclerViewOrganizationStructureAdapter(OrganizationStructureServiceProcessing processing) {
        this.mData = new ArrayList<>();
        this.processing = processing;
    }

    /**
     * Copies the given departments into the adapter's own list and redraws it.
     */
    public void setmData(ArrayList<OrganizationStructureTask.Department> mData) {
        this.mData.clear();
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.orgmanage_department_recycler_view_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        OrganizationStructureTask.Department data = mData.get(position);
        holder.department_name.setText(data.getName());
        holder.employee_count.setText("(" + data.getEmployeeCount() + ")");
        holder.layout_department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrganizationStructureTask.Department dep = mData.get(holder.getLayoutPosition());
                ((OrgManageMainActivity) v.getContext()).showLoading("加载中...", true);
                processing.getOrganizationStructureChild(dep.getOrgid(), dep.getDepId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView department_name;
        TextView employee_count;
        RelativeLayout layout_department;

        public ViewHolder(View itemView) {
            super(itemView);
            department_name = (TextView) itemView.findViewById(R.id.department_name);
            employee_count = (TextView) itemView.findViewById(R.id.employee_count);
            layout_department = (RelativeLayout) itemView.findViewById(R.id.layout_department);
        }
    }
}
