/*
 * Lists the employees of one organization with avatar, name and either the label 管理员 for admins or
 * their position name. Tapping a row builds a personal-info URL from the employee id and opens it
 * in a web view titled 个人信息. In managing mode an edit control is shown that asks the hosting
 * OrgManageMainActivity to open the editor for that employee, passing along the org id and name
 * given at construction. Whether the edit control appears is read from Constants.managing at bind
 * time, so a mode change only shows once rows are rebound.
 */
package com.jh.orgManage.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.orgManage.serviceProcessing.model.EmployeeInfo;
import com.jh.orgManage.ui.activity.OrgManageMainActivity;
import com.jh.orgManage.utils.Constants;
import com.jh.orgManage.utils.HttpUtils;
import com.jh.orgManage.utils.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;

public class RecyclerViewOrganizationEmployeeAdapter extends RecyclerView.Adapter<RecyclerViewOrganizationEmployeeAdapter.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    private ArrayList<EmployeeInfo> mData;
    /**
     * The org id and name are kept only to pass along with the employee id when an edit is
     * requested.
     */
    private String orgId;
    private String orgName;

    public RecyclerViewOrganizationEmployeeAdapter(String orgId,String orgName) {
        this.mData = new ArrayList<>();
        this.orgId = orgId;
        this.orgName = orgName;

        // Click handling is built here with no setter, so row and edit taps always lead to the web
        // view or the editor.
        onItemClickListener = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looks up the employee by the position read at click time, so the tapped row's
                // current item is used.
                String userId = mData.get(position).getEmployeeId();
                String url = HttpUtils.getPersonalInfoUrl(userId);
                JHWebViewData m = new JHWebViewData(url,"个人信息");
                JHWebReflection.startJHWebview(view.getContext(), m);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            // The cast assumes the host is OrgManageMainActivity; another Context throws
            // ClassCastException instead of opening the editor.
            @Override
            public void onItemEditClick(View view, int position) {
                ((OrgManageMainActivity)view.getContext()).startEditEmployeeActivity(orgId,orgName,mData.get(position).getEmployeeId());
            }
        };
    }

    /**
     * Copies the given items into the adapter's own list and redraws all rows; a null argument
     * throws from addAll, and an empty one clears the list.
     */
    public void setmData(ArrayList<EmployeeInfo> mData) {
        if (this.mData != null) {
            this.mData.clear();
            this.mData.addAll(mData);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerViewOrganizationEmployeeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.employee_recycler_view_item, parent, false);
        RecyclerViewOrganizationEmployeeAdapter.ViewHolder viewHolder = new RecyclerViewOrganizationEmployeeAdapter.ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewOrganizationEmployeeAdapter.ViewHolder holder, int position) {

        if (mData != null && mData.size() > 0) {
        EmployeeInfo data = mData.get(position);
        // Falls back to a bundled default avatar when the head image URL is null or empty,
        // otherwise loads the URL.
        if(TextUtils.isEmpty(data.getHeadImg())){
            holder.headerIcon.setImageResource(R.drawable.orgmanage_component_userheaddefault);
        }else {
            holder.headerIcon.setImageURI(data.getHeadImg());
        }
        holder.userName.setText(data.getName());
        // Admins always show the fixed label, whatever their position name holds.
        if(data.isIsAdmin()){
            holder.post.setText("管理员");
        }else {
            holder.post.setText(data.getPositionName());
        }

        holder.layout_employee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(v, pos);
                }
            }
        });

        // The edit control is hidden outside managing mode and its listener is attached only while
        // visible; both branches set visibility because holders are recycled and would keep a
        // previous row's state.
        if(Constants.managing){
            holder.edit.setVisibility(View.VISIBLE);
            holder.edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemEditClick(v, pos);
                    }
                }
            });
        }else {
            holder.edit.setVisibility(View.GONE);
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
        void onItemEditClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView headerIcon;
        TextView userName;
        TextView post;
        LinearLayout edit;
        RelativeLayout layout_employee;
        public ViewHolder(View itemView) {
            super(itemView);
            headerIcon = (SimpleDraweeView) itemView.findViewById(R.id.header_icon);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            post = (TextView) itemView.findViewById(R.id.post);
            layout_employee = (RelativeLayout) itemView.findViewById(R.id.layout_employee);
            edit = (LinearLayout) itemView.findViewById(R.id.edit);
        }
    }
}
